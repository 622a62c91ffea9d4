/*
 * Mutable pixel width and height pair; zero in either field means no size is stored.
 */
package com.talrator.hritik.ignite_quotes.wallpaper;

public class ScreenSize {
  public int width = 0;
  public int height = 0;

  public ScreenSize() {

  }

  public ScreenSize(int width, int height) {
    this.height = height;
    this.width = width;
  }
}
