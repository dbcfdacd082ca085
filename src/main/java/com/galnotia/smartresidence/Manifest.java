/*
 * Exposes the custom C2D_MESSAGE permission name as a constant for code.
 */
package com.galnotia.smartresidence;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.giacomini.connect.permission.C2D_MESSAGE";
  }
}
