/*
 * Holds the app's custom C2D_MESSAGE permission name as a constant.
 */
package com.renvibex.urduquran;

public final class Manifest {

  public static final class permission {

    public static final String C2D_MESSAGE = "com.renvibex.urduquran.permission.C2D_MESSAGE";
  }
}
