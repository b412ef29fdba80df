package com.pelvania.altius;

/** The starter module: nothing here calls it. */
public class starter {
}
