/*
 * Declares two public int constants with the distinct values 0 and 1.
 */
package com.eltara;

public class BR {
  public static final int _all = 0;

  public static final int handlers = 1;
}
