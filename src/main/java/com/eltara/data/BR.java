package com.eltara.data;

/**
 * Data binding resource ids.
 */
 public class BR {
  /**
   * Every binding id must be distinct: _all holds 0 and handlers holds 1.
   */
  public static final int _all = 0;

  public static final int handlers = 1;
}
