/*
 * Integer ids for binding variables: _all is 0 and handlers is 1.
 */
package com.example.muheda.idas;

public class BR {
  public static final int _all = 0;

  public static final int handlers = 1;
}
