/*
 * Sets the device wallpaper from a rendered view, posted as a Runnable by
 * ShareHelper.setWallpaper. On API 24 and up it shows a dialog whose WallpaperDialogListener
 * applies the bitmap; below that it sets the wallpaper at once. It then hints the wallpaper size
 * from the display metrics.
 */
package com.talrator.hritik.ignite_quotes.util;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.io.IOException;

final class WallpaperSetter implements Runnable {
    final WindowManager windowManager;
    final View view;
    final Context context;

    WallpaperSetter(WindowManager windowManager, View view, Context context) {
        this.windowManager = windowManager;
        this.view = view;
        this.context = context;
    }

    @Override
    public void run() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Display size is read first so it can be passed to suggestDesiredDimensions at the end.
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        final int height = displayMetrics.heightPixels;
        final int width = displayMetrics.widthPixels;

        view.setDrawingCacheEnabled(true);
        // Clearing the cache forces the next getDrawingCache to render the view's current content.
        view.destroyDrawingCache();

        final Bitmap bitmap = view.getDrawingCache();
        final WallpaperManager manager = WallpaperManager.getInstance(context);

        // Choose the type of wallpaper
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            String[] items = new String[]{"Home Screen", "Lock Screen", "Both"};
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setItems(items,new WallpaperDialogListener(this, manager, bitmap));
            builder.show();
        } else {
            try {
                manager.setBitmap(bitmap);
                Toast.makeText(context, "Wallpaper Set", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(context, "Could not set wallpaper", Toast.LENGTH_SHORT).show();
            }
        }
        // These run right after the dialog is shown, before the user picks a screen, with one
        // offset step in each direction.
        manager.setWallpaperOffsetSteps(1, 1);
        // Suggests the screen's pixel size as the wallpaper size, e.g. a 1080 by 2340 display
        // gives width 1080 and height 2340.
        manager.suggestDesiredDimensions(width, height);
    }
}
