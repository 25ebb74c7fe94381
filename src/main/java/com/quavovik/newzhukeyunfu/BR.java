/*
 * Gives each bindable property name a fixed integer id, with _all at zero.
 */
package com.quavovik.newzhukeyunfu;

public class BR {
  public static final int _all = 0;

  public static final int viewHolder = 1;

  public static final int itemEventHandler = 2;

  public static final int model = 3;

  public static final int user = 4;
}
