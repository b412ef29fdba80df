// Stand-in for the httputils2service library module: this app only declares it.
package com.pelvania.altius;

public class httputils2service {
}
