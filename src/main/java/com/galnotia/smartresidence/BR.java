/*
 * Defines the data-binding id class, with _all set to zero.
 */
package com.galnotia.smartresidence;

public class BR {
  public static final int _all = 0;
}
