/*
 * Stores and reads the device display size in a private preferences file under two integer keys.
 * getWallpaperSize returns zero for any key not yet saved, and saveScreenSize fills both keys from
 * the default display.
 */
package com.talrator.hritik.ignite_quotes.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

public class WallpaperPrefs {

    public static ScreenSize getWallpaperSize(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("com.talrator.hritik.ignite_quotesWALLPAPER_PREFERENCES", Context.MODE_PRIVATE);
        int width = prefs.getInt("com.talrator.hritik.ignite_quotesWIDTH", 0);
        int height = prefs.getInt("com.talrator.hritik.ignite_quotesHEIGHT", 0);

        return new ScreenSize(width, height);
    }

    public static void saveScreenSize(Context context) {

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        // getSize gives the display area available to apps, which can exclude system decorations,
        // so it can be smaller than the physical screen.
        display.getSize(size);

        int height = size.y;
        int width = size.x;

        SharedPreferences prefs = context.getSharedPreferences("com.talrator.hritik.ignite_quotesWALLPAPER_PREFERENCES", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("com.talrator.hritik.ignite_quotesHEIGHT",height);
        editor.putInt("com.talrator.hritik.ignite_quotesWIDTH",width);

        // apply() writes to disk asynchronously, but later reads see the new values at once.
        editor.apply();
    }
}
