/*
 * Declares one data-binding id constant, _all, whose value is 0.
 */
package com.obdeno.melchi.tv;

public class BR {
  public static final int _all = 0;
}
