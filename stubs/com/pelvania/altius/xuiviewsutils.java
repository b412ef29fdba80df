// Stand-in for the xuiviewsutils library module: this app only declares it.
package com.pelvania.altius;

public class xuiviewsutils {
}
