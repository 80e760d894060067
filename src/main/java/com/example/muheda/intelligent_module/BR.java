/*
 * Declares two public int constants, _all fixed at 0 and handlers at 1.
 */
package com.example.muheda.intelligent_module;

    public class BR {
        public static final int _all = 0;
        public static final int handlers = 1;
    }
