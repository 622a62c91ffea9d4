/*
 * Live wallpaper service whose engine draws a quote layout onto its surface. Each surface change
 * stores the new size and queues a MakeWallTask, which builds a QuoteRenderer. The renderer then
 * broadcasts that the wallpaper is made, and the engine's WallReceiver answers by drawing the
 * renderer's container onto a locked canvas. A change-wallpaper broadcast triggers another build.
 * Destroying the service turns off the auto-wallpaper preference and cancels all WorkManager work.
 */
package com.talrator.hritik.ignite_quotes.wallpaper;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;
import androidx.work.WorkManager;

public class IgniteWallService extends WallpaperService {

  /**
   * Set true in the service's onCreate and false in its onDestroy.
   */
  private static boolean running = false;

  /**
   * Writes the auto-wallpaper switch to default shared preferences; apply() saves it
   * asynchronously.
   */
  private void setAutoWallpaper(boolean status)
  {
    SharedPreferences sPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    SharedPreferences.Editor editor = sPrefs.edit();
    editor.putBoolean("switch_auto_wallpaper", status);
    editor.apply();
  }

  /**
   * Each onCreateEngine call makes a new engine; width, height and renderer are written here and
   * by MakeWallTask, and read when drawing.
   */
  class WallEngine extends Engine
  {
    // outer service, gives MakeWallTask its context
    final IgniteWallService service = IgniteWallService.this;

    /**
     * Surface size in pixels from the last onSurfaceChanged; MakeWallTask reads it to size the
     * renderer.
     */
    int width, height;
    SurfaceHolder holder;
    /**
     * Replaced by MakeWallTask each time a wallpaper is built; drawWallpaper draws its container.
     */
    QuoteRenderer renderer;

    /**
     * Receiver bound to this engine; registered in onCreate and unregistered in onDestroy, so each
     * engine has its own registration.
     */
    BroadcastReceiver receiver = new WallReceiver(this);

    @Override
    public void onCreate(SurfaceHolder surfaceHolder) {
      super.onCreate(surfaceHolder);

      Log.i("IgniteWallService", "onCreateEngine");

      // The made action leads to a draw, the change action to a rebuild.
      IntentFilter filter = new IntentFilter();
      filter.addAction("com.talrator.hritik.ignite_quoteswallpaper_made");
      filter.addAction("com.talrator.hritik.ignite_quoteschange_wallpaper");

      LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(receiver, filter);

      holder = surfaceHolder;
    }

    final void drawWallpaper()
    {
      Log.i("IgniteWallService", "draw()");

      // Takes the current holder rather than the one saved in onCreate.
      holder = getSurfaceHolder();
      Canvas canvas = holder.lockCanvas();

      // lockCanvas returns null when the surface is not available, and then nothing is drawn.
      if (null == canvas)
        return;

      RelativeLayout container = renderer.getContainer();
      // The renderer measured and laid out the container to the surface size, so it fills the
      // canvas.
      container.draw(canvas);
      // Posting releases the lock taken by lockCanvas and shows the frame.
      holder.unlockCanvasAndPost(canvas);
    }

    final void makeWallpaper()
    {
      Log.i("IgniteWallService", "makeWallpaper()");
      // Runs on the AsyncTask thread pool, so the renderer's blocking image loads stay off the
      // main thread.
      AsyncTask.execute(new MakeWallTask(this));
    }

    @Override
    public void onDestroy() {
      super.onDestroy();
      Log.i("wall","onDestroyEngine");
      LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(receiver);
    }

    @Override
    public void onSurfaceChanged(final SurfaceHolder holder, int format, final int width, int height) {
      super.onSurfaceChanged(holder, format, width, height);
      Log.i("IgniteWallService", "onSurfaceChanged()");
      // The size is stored before makeWallpaper so that the task renders at the surface's current
      // size.
      this.width = width;
      this.height = height;

      // Every size change, including the first one, builds a fresh wallpaper.
      makeWallpaper();
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
      super.onSurfaceCreated(holder);
      Log.i("IgniteWallService", "onSurfaceCreated()");
    }
  }

  @Override
  public void onCreate() {
    super.onCreate();
    running = true;
    Log.i("IgniteWallService", "onCreateWallService");
  }

  @Override
  public Engine onCreateEngine() {
    // Each engine gets its own receiver and renderer.
    return new WallEngine();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    running = false;
    Log.i("IgniteWallService", "onDestroyWallService");
    setAutoWallpaper(false);
    // Cancels every WorkManager job of the app, not only wallpaper ones.
    WorkManager.getInstance(getApplicationContext()).cancelAllWork();
  }
}
