/*
 * Runnable that builds a QuoteRenderer at the engine's stored surface size and hands it to the
 * engine; the renderer itself signals completion.
 */
package com.talrator.hritik.ignite_quotes.wallpaper;

import android.util.Log;

class MakeWallTask implements Runnable {

  final IgniteWallService.WallEngine engine;

  MakeWallTask (IgniteWallService.WallEngine wallEngine) {
    engine = wallEngine;
  }

  @Override
  public void run() {
    engine.renderer = new QuoteRenderer(engine.service.getApplicationContext(), engine.width, engine.height);
    Log.i("IgniteWallService", "MakeWallpaper.AsyncTask");
  }
}
