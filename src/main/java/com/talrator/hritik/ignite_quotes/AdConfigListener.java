package com.talrator.hritik.ignite_quotes;

import com.talrator.hritik.ignite_quotes.util.AppState;

/**
 * Checks for config values.
 */
class AdConfigListener implements c.e.b.b.g.c_2<Void> {
    final QuotesDisplayActivity activity;
    AdConfigListener(QuotesDisplayActivity activity) {
        this.activity = activity;
    }
    @Override
    public void a(c.e.b.b.g.h_2<Void> task) {
        // Values are read only when task.e() is true, and only after config.a() has run.
        if(task.e()) {
            activity.config.a();
            // A non-numeric value keeps the old settings. If adInterval parses but
            // secondaryAdsLimit does not, only adInterval changes.
            try {
                activity.adInterval = Integer.valueOf(activity.config.a("adInterval"));
                AppState.setPosition(Integer.valueOf(activity.config.a("secondaryAdsLimit")));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }
}
