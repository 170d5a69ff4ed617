/*
 * Empty public class with only a no-argument constructor and no state.
 */
package com.raltetor.hospitalgroupmeals;

public class DataBindingInfo
{
  public DataBindingInfo()
  {
  }
}
