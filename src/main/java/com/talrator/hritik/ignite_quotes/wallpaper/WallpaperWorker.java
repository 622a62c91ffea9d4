/*
 * WorkManager job that asks a running wallpaper engine for a new quote by sending the
 * change-wallpaper local broadcast, then reports success. Nothing changes unless an engine has its
 * receiver registered.
 */
package com.talrator.hritik.ignite_quotes.wallpaper;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class WallpaperWorker extends Worker {

    private Context context;

    public WallpaperWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        this.context = context;
    }

    @Override
    public ListenableWorker.Result doWork() {
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(new Intent("com.talrator.hritik.ignite_quoteschange_wallpaper"));
        // Returns success at once; the rebuild happens later in the engine, so WorkManager never
        // sees its failures.
        return ListenableWorker.Result.success();
    }
}
