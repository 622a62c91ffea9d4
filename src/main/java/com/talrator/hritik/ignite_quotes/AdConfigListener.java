/*
 * Applies fetched remote config values once a fetch task completes. adInterval is copied into
 * QuotesDisplayActivity and secondaryAdsLimit into AppState.
 */
package com.talrator.hritik.ignite_quotes;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.talrator.hritik.ignite_quotes.util.AppState;

/**
 * Checks for config values.
 */
class AdConfigListener implements OnCompleteListener<Void> {
    final QuotesDisplayActivity activity;
    AdConfigListener(QuotesDisplayActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onComplete(Task<Void> task) {
        // Values are read only when task.isSuccessful() is true, and only after activateFetched() has
        // run.
        if(task.isSuccessful()) {
            activity.remoteConfig.activateFetched();
            try {
                // Both values share one try, so if adInterval is not a whole number, the exception
                // also skips the AppState update. After a failure, both keep their earlier values.
                activity.adInterval = Integer.valueOf(activity.remoteConfig.getString("adInterval"));
                AppState.setSecondaryAdsLimit(Integer.valueOf(activity.remoteConfig.getString("secondaryAdsLimit")));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }
}
