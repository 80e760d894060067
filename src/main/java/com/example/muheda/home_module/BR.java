/*
 * Defines two fixed integer constants, _all as 0 and handlers as 1.
 */
package com.example.muheda.home_module;

public class BR {
    public static final int _all = 0;
    public static final int handlers = 1;
}
