/*
 * Mutable repeat interval setting, six hours by default.
 */
package com.talrator.hritik.ignite_quotes.wallpaper;

import java.util.concurrent.TimeUnit;

public class WorkInterval {
  public long interval = 6;
  public TimeUnit unit = TimeUnit.HOURS;
}
