/*
 * Starts every content provider the app's manifest declares, as app start-up does on a device, so
 * code that needs them finds them ready. Call start before building any activity that relies on
 * them.
 */
package com.talrator.hritik.ignite_quotes;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric 4.18 leaves the manifest's content providers unstarted; a device starts them with
 * the app. This starts each one the manifest declares (Firebase's and WorkManager's initialisers),
 * in the manifest's initOrder.
 */
public final class ManifestProviders {
    private ManifestProviders() {
    }

    public static void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ProviderInfo[] providers = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        // Sorts in descending order, so a provider with initOrder 100 is created before one with
        // 0.
        java.util.Arrays.sort(providers, (a, b) -> b.initOrder - a.initOrder);
        for (ProviderInfo provider : providers) {
            // Passing the ProviderInfo gives the provider its manifest entry; if a class fails to
            // load, start throws.
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
    }
}
