// Stand-in for the b4xcollections library module: this app only declares it.
package com.pelvania.altius;

public class b4xcollections {
}
