/*
 * Starts whatever activity the manifest marks as launcher and lets its timed hand-off run. It then
 * checks that the hand-off opens the policy acceptor, with the checkbox shown and the continue
 * button hidden.
 */
package com.talrator.hritik.ignite_quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Starts the app as the launcher does: the manifest's launcher activity, then where it leads. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherActivityHandsOnToThePrivacyPolicyScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Asking the package manager instead of naming a class means the test follows whatever the
        // manifest declares as launcher.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

        // Advances the main looper's clock by 1200 ms, running work posted with delays up to that
        // point. A longer splash delay leaves no started intent, and next is then null below.
        ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(PrivacyPolicyAcceptor.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Passing next starts the acceptor with the same intent the splash sent.
        PrivacyPolicyAcceptor acceptor = Robolectric.buildActivity(PrivacyPolicyAcceptor.class, next).setup().get();
        assertEquals(View.VISIBLE, acceptor.findViewById(R.id.pp_checkbox).getVisibility());
        assertEquals(View.INVISIBLE, acceptor.continueButton.getVisibility());
    }
}
