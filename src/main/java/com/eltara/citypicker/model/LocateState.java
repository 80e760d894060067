/*
 * Three distinct int constants that tell the locating, failed and success states apart.
 */
package com.eltara.citypicker.model;

public class LocateState {
  public final static int LOCATING = 111;
  public final static int FAILED = 666;
  public final static int SUCCESS = 888;
}
