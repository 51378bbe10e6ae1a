/*
 * Holds the app's custom permission name as a string constant.
 */
package au.com.caltavik.nomergyapp;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "au.com.mydna.androidmydna.permission.C2D_MESSAGE";
  }
}
