/*
 * Static helpers behind the share, save, copy, store and wallpaper actions. Image actions render a
 * view's drawing cache to a JPEG under Pictures/Ignite, named by the current time, then hand it to
 * a share chooser or the media scanner. Text actions build ACTION_SEND intents with a chooser.
 * Some actions also record a Firebase Analytics event through logEvent, which depends on
 * App.analytics being set elsewhere.
 */
package com.talrator.hritik.ignite_quotes.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.talrator.hritik.ignite_quotes.App;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareHelper {
    /**
     * Used as the link for both openPlayStore and shareApp.
     */
    static String storeUrl = "https://play.google.com/store/apps/details?id=com.example.ignite_quotes";

    /**
     * Returns null instead of throwing when the file cannot be opened, so callers must check for
     * null and show a message.
     */
    private static FileOutputStream openOutputStream(File file) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return out;
    }

    /**
     * mkdir creates only the last folder, and its result is ignored; if it fails, the later file
     * open fails and returns null.
     */
    private static void ensureIgniteDirectory() {
        File directory = new File(Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Ignite");
        if (!directory.exists()) {
            //noinspection ResultOfMethodCallIgnored
            directory.mkdir();
        }
    }

    public static void openPlayStore(Context context){
        logEvent("openGooglePlayFromApp");
        Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl));
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // setFlags replaces the flags set just above, leaving NEW_TASK only; that flag lets a
        // non-activity Context start the activity.
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(in);
    }

    /**
     * The Runnable runs later on the Looper of the calling thread, so the event is logged before
     * the wallpaper is actually set.
     */
    public static void setWallpaper(Context context, View contentView, WindowManager windowManager){
        Handler tasks = new Handler();
        Runnable changeWallpaper = new WallpaperSetter(windowManager, contentView, context);
        tasks.post(changeWallpaper);
        logEvent("WallpaperSet");
    }

    /**
     * Steps run in this order: create the file, open the stream, render the view into it, start
     * the chooser with a content URI, close the stream, then ask the media scanner to index the
     * file.
     */
    public static void shareImage(Context context, View contentView, String subject){
        File siFile = createImageFile(subject);
        FileOutputStream fos = openOutputStream(siFile);
        if(fos == null) {
            Toast.makeText(context, "Please Try Again",Toast.LENGTH_SHORT).show();
            return;
        }
        // Rebuild the drawing cache
        contentView.setDrawingCacheEnabled(true);
        // Dropping the old cache makes getDrawingCache render the view as it looks now rather than
        // return a stale bitmap.
        contentView.destroyDrawingCache();
        contentView.getDrawingCache().compress(
                Bitmap.CompressFormat.JPEG, 100, fos);
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("image/*");
        // The authority must match a FileProvider the app declares, or getUriForFile throws.
        Uri photoURI = FileProvider.getUriForFile(context,
                "com.example.ignite_quotes", siFile);
        sharingIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // This setFlags wipes the earlier flags, and the next line then adds the read grant,
        // giving NEW_TASK plus GRANT_READ_URI_PERMISSION.
        sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(sharingIntent, "Share"));

        // Save the File
        try {
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Scan the Media
        MediaScannerConnection.scanFile(contentView.getContext(),
                new String[] { siFile.getPath() }, new String[] { "image/jpeg"
                }, null);
    }

    public static void shareText(Context context, String quote){
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendIntent.putExtra(Intent.EXTRA_TEXT, quote);
        context.startActivity(Intent.createChooser(sendIntent, "Share via"));
    }

    public static void copyQuote(Context context, String quote, String author){
        // Puts the quote in double quotes with the author on the next line, so "Be kind" by "Anon"
        // becomes "Be kind" in quotes, a newline, then Anon.
        String d_quote = "\"" +quote+ "\"" + "\n" + author;
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Quote", d_quote);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Same rendering as shareImage but without sharing; the error toast uses the view's own
     * context since no Context is passed in.
     */
    public static void saveImage(View contentView, String subject) {
        File siFile = createImageFile(subject);
        FileOutputStream fos = openOutputStream(siFile);
        if(fos == null) {
            Toast.makeText(contentView.getContext(), "Cannot write to storage", Toast.LENGTH_SHORT).show();
            return;
        }
        contentView.setDrawingCacheEnabled(true);
        contentView.destroyDrawingCache();
        contentView.getDrawingCache().compress(Bitmap.CompressFormat.JPEG, 100, fos);
        // Save the File
        try {
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        MediaScannerConnection.scanFile(contentView.getContext(),
                new String[] { siFile.getPath() }, new String[] { "image/jpg"
                }, null);
    }

    public static void shareApp(Context context){
        String shareSub = "Ignite";
        String shareBody = storeUrl;

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
        logEvent("ShareApp");
    }

    /**
     * Spaces are the only characters replaced, so other characters pass through unchanged.
     */
    public static void logEvent(String text){
        // Firebase event names allow only letters, digits and underscores, so "Share App" becomes
        // "Share_App". Calls made before App sets analytics are dropped.
        text = text.replaceAll(" ", "_");
        FirebaseAnalytics analytics = App.analytics;
        if(analytics!= null)
            analytics.logEvent(text, null);
    }

    private static File createImageFile(String subject){
        // Names the file by current milliseconds, so two saves within the same millisecond use the
        // same name and the second overwrites the first.
        String imageFileName = System.currentTimeMillis() + ".jpg";
        ensureIgniteDirectory();
        return new File(Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                + "/" + "Ignite", imageFileName);
    }
}
