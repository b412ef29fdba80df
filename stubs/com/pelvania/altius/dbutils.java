// Stand-in for the dbutils library module: this app only declares it.
package com.pelvania.altius;

public class dbutils {
}
