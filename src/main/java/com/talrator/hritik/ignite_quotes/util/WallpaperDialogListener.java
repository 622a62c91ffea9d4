/*
 * Handles the screen choice from the dialog that WallpaperSetter shows, applying its bitmap to the
 * home screen, lock screen or both. One toast reports the outcome through the setter's context.
 */
package com.talrator.hritik.ignite_quotes.util;

import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.widget.Toast;

import java.io.IOException;

class WallpaperDialogListener implements DialogInterface.OnClickListener {
    final WallpaperSetter parent;
    final WallpaperManager manager;
    final Bitmap bitmap;

    WallpaperDialogListener(WallpaperSetter parent, WallpaperManager manager, Bitmap bitmap) {
        this.parent = parent;
        this.manager = manager;
        this.bitmap = bitmap;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The outcome is told once the chosen screens are set, or when setting them fails.
        String result = "Wallpaper Set";
        // which is the position in WallpaperSetter's item list: 0 "Home Screen", 1 "Lock Screen",
        // 2 "Both".
        switch (which) {
            // Home screen
            case 0:
                try {
                    manager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_SYSTEM);
                } catch (IOException e) {
                    e.printStackTrace();
                    result = "Could not set wallpaper";
                }
                break;
            case 1:
                try {
                    manager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_LOCK);
                } catch (IOException e) {
                    e.printStackTrace();
                    result = "Could not set wallpaper";
                }
                break;
            case 2:
                try {
                    // If the home screen call throws, the lock screen call is skipped and only the
                    // failure message is shown.
                    manager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_SYSTEM);
                    manager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_LOCK);
                } catch (IOException e) {
                    e.printStackTrace();
                    result = "Could not set wallpaper";
                }
                break;
        }
        // Any other which value changes nothing and still reports "Wallpaper Set".
        Toast.makeText(parent.context, result, Toast.LENGTH_SHORT).show();
    }
}
