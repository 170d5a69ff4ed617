/*
 * Holds the app's JPush message permission name as a constant.
 */
package com.raltetor.hospitalgroupmeals;

public final class Manifest
{
  public static final class permission
  {
    public static final String JPUSH_MESSAGE = "com.raltetor.hospitalgroupmeals.permission.JPUSH_MESSAGE";
  }
}
