/*
 * Routes the engine's two local broadcasts, on the main thread: the made signal draws the finished
 * wallpaper, the change signal starts a new build.
 */
package com.talrator.hritik.ignite_quotes.wallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class WallReceiver extends BroadcastReceiver {

  final IgniteWallService.WallEngine engine;

  WallReceiver(IgniteWallService.WallEngine wallEngine) {
    engine = wallEngine;
  }

  @Override
  public void onReceive(Context context, Intent intent) {

    // Actions are compared ignoring case; both checks run, though an intent carries only one
    // action.
    if (intent.getAction().equalsIgnoreCase("com.talrator.hritik.ignite_quoteswallpaper_made"))
    {
      Log.i("IgniteWallService", "BroadcastReceiver.onReceive(WALLPAPER_READY)");
      engine.drawWallpaper();
    }

    if (intent.getAction().equalsIgnoreCase("com.talrator.hritik.ignite_quoteschange_wallpaper"))
    {
      Log.i("IgniteWallService", "BroadcastReceiver.onReceive(CHANGE_WALLPAPER)");
      engine.makeWallpaper();
    }
  }
}
