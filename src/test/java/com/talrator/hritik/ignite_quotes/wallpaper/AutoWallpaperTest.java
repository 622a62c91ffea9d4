/*
 * Exercises the automatic wallpaper from the settings switch to the live wallpaper. Turning the
 * switch on launches the live wallpaper picker, and only an OK result schedules WallpaperWorker as
 * periodic work, tagged with its class name and repeating at the change_time interval. scheduled()
 * allows at most one ENQUEUED entry, so a reschedule must replace the old one. A worker run makes
 * the IgniteWallService engine build a QuoteRenderer from the stored category, font, tint and
 * background choices and draw it. The renderer falls back to Love quotes when only Bookmarks is
 * chosen with none saved, and it still picks a quote when the only candidate is long or no
 * category is chosen.
 */
package com.talrator.hritik.ignite_quotes.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import com.talrator.hritik.ignite_quotes.ManifestProviders;
import com.talrator.hritik.ignite_quotes.R;
import com.talrator.hritik.ignite_quotes.SettingsTest;
import com.talrator.hritik.ignite_quotes.data.database.QuotesDatabase;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** The automatic quote wallpaper: its switch, its schedule, the worker and the live engine. */
@RunWith(RobolectricTestRunner.class)
public class AutoWallpaperTest {

    private Context context;
    /**
     * The default preferences, shared by the settings screen, the service and the renderer.
     */
    private SharedPreferences prefs;

    @Before
    public void startApp() throws Exception {
        ManifestProviders.start();
        context = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    private List<WorkInfo> work() throws Exception {
        // WorkManager adds the worker's class name as a tag, so this finds every WallpaperWorker
        // request in any state; get() blocks on the future.
        return WorkManager.getInstance(context).getWorkInfosByTag(WallpaperWorker.class.getName()).get();
    }

    /**
     * Only ENQUEUED entries count, because cancelled ones stay in the list. Returns null when
     * nothing is pending.
     */
    private WorkInfo scheduled() throws Exception {
        WorkInfo found = null;
        for (WorkInfo info : work()) {
            if (info.getState() == WorkInfo.State.ENQUEUED) {
                assertTrue("one schedule at a time", found == null);
                found = info;
            }
        }
        return found;
    }

    private long intervalOf(WorkInfo info) throws Exception {
        // The work database refuses the main thread.
        WorkSpec spec = Executors.newSingleThreadExecutor().submit(() -> WorkManagerImpl.getInstance(context)
                .getWorkDatabase().workSpecDao().getWorkSpec(info.getId().toString())).get();
        // intervalDuration is in milliseconds.
        return spec.intervalDuration;
    }

    /** Turns the switch on and answers the live wallpaper picker with the given result. */
    private PreferenceFragmentCompat switchOn(int pickerResult) {
        PreferenceFragmentCompat settings = SettingsTest.openSettings();
        ((SwitchPreference) settings.findPreference("switch_auto_wallpaper")).setChecked(true);
        ShadowActivity activity = shadowOf(settings.getActivity());
        // The settings code starts the picker for a result; Robolectric records the request
        // instead of launching it.
        ShadowActivity.IntentForResult picker = activity.getNextStartedActivityForResult();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.intent.getAction());
        assertEquals(new ComponentName(context, IgniteWallService.class),
                picker.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // Masking keeps the low 16 bits, so any bits added above them for a request started from a
        // fragment do not affect the comparison.
        assertEquals(193, picker.requestCode & 0xffff);
        // Matches the recorded request and delivers pickerResult back through onActivityResult.
        activity.receiveResult(picker.intent, pickerResult, null);
        return settings;
    }

    @Test
    public void turningTheSwitchOnSchedulesTheWorkerWhenThePickerReturnsOk() throws Exception {
        // Committed before the switch turns on, so the first schedule reads 30 mins, which is
        // 1,800,000 ms.
        prefs.edit().putString("change_time", "30 mins").commit();
        switchOn(Activity.RESULT_OK);
        assertEquals(TimeUnit.MINUTES.toMillis(30), intervalOf(scheduled()));
    }

    @Test
    public void aCancelledPickerTurnsTheSwitchBackOff() throws Exception {
        PreferenceFragmentCompat settings = switchOn(Activity.RESULT_CANCELED);
        // Reading with a default of true proves false was actually stored.
        assertFalse(prefs.getBoolean("switch_auto_wallpaper", true));
        assertFalse(((SwitchPreference) settings.findPreference("switch_auto_wallpaper")).isChecked());
        assertEquals(null, scheduled());
    }

    @Test
    public void changingTheIntervalReschedulesOnlyWhileTheSwitchIsOn() throws Exception {
        PreferenceFragmentCompat settings = switchOn(Activity.RESULT_OK);
        ListPreference changeTime = settings.findPreference("change_time");
        // A new interval while the switch is on must replace the schedule; scheduled() fails if
        // the old request is still enqueued.
        changeTime.setValue("30 mins");
        assertEquals("30 mins", changeTime.getSummary());
        assertEquals(TimeUnit.MINUTES.toMillis(30), intervalOf(scheduled()));

        ((SwitchPreference) settings.findPreference("switch_auto_wallpaper")).setChecked(false);
        // Turning the switch off cancels the work.
        assertEquals(null, scheduled());
        changeTime.setValue("12 hours");
        assertEquals("12 hours", changeTime.getSummary());
        // Changing the interval while the switch is off must not schedule again.
        assertEquals(null, scheduled());
    }

    @Test
    public void destroyingTheWallpaperServiceTurnsTheSwitchOffAndCancelsTheWork() throws Exception {
        switchOn(Activity.RESULT_OK);
        assertNotNull(scheduled());
        // Creating and destroying the service, with no engine or surface, is enough to turn the
        // switch off and cancel the work.
        Robolectric.buildService(IgniteWallService.class).create().destroy();
        assertFalse(prefs.getBoolean("switch_auto_wallpaper", true));
        assertEquals(null, scheduled());
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Alternates idling the main looper and a 10 ms sleep, for up to 500 rounds (about 5 s),
        // so results posted from other threads can arrive; it then fails if done is still false.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void aWorkerRunMakesTheEngineRenderAQuoteFromTheSettingsAndDrawIt() throws Exception {
        // Nature is the only category, so the quote must be one of the four Nature quotes listed
        // below.
        prefs.edit().putStringSet("auto_wallpaper_categories", new HashSet<>(Arrays.asList("Nature")))
                .putString("key_pfont_style", "fonts/DejaVu-Serif.ttf").putString("tint_mode", "Dark")
                .putString("background_pref", "Solid Random Color").commit();
        IgniteWallService service = Robolectric.setupService(IgniteWallService.class);
        IgniteWallService.WallEngine engine = (IgniteWallService.WallEngine) service.onCreateEngine();
        // onCreate is called by hand because nothing attaches the engine here.
        engine.onCreate(engine.getSurfaceHolder());
        // The renderer sizes its container from these fields, as the width check of 480 at the end
        // confirms.
        engine.width = 480;
        engine.height = 800;
        // The surface is ready to draw on, as it is once the wallpaper shows.
        ReflectionHelpers.setField(engine, "mDrawingAllowed", true);

        // Switched on after the engine exists, so the work it schedules has an engine to update.
        switchOn(Activity.RESULT_OK);
        // JobScheduler, which runs the scheduled work on a device, runs nothing here: run the worker
        // that WorkManager's factory makes for it.
        WorkInfo work = scheduled();
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
        // Empty input data, the request's tags, run attempt 0 and the configured factory, with no
        // progress or foreground updater.
        WorkerParameters parameters = new WorkerParameters(work.getId(), Data.EMPTY, work.getTags(),
                new WorkerParameters.RuntimeExtras(), 0, Executors.newSingleThreadExecutor(),
                workManager.getWorkTaskExecutor(), workManager.getConfiguration().getWorkerFactory(), null, null);
        // The configured factory creates the worker as WorkManager would, falling back to
        // reflection on the class name.
        Worker worker = (Worker) workManager.getConfiguration().getWorkerFactory()
                .createWorkerWithDefaultFallback(context, WallpaperWorker.class.getName(), parameters);
        // doWork returns before the drawing is done, so the checks below wait first for the
        // renderer and then for a canvas.
        assertEquals(ListenableWorker.Result.success(), worker.doWork());
        idleUntil(() -> engine.renderer != null);
        // Robolectric's Surface shadow keeps the canvas from lockCanvas, so a non-null one shows
        // the engine started drawing.
        idleUntil(() -> ReflectionHelpers.getField(Shadow.extract(engine.getSurfaceHolder().getSurface()), "canvas") != null);

        TextView quote = engine.renderer.getContainer().findViewById(R.id.tv_quote);
        List<String> nature = Arrays.asList("Nature does not hurry, yet everything is accomplished.",
                "In all things of nature there is something of the marvelous.",
                "Adopt the pace of nature: her secret is patience.",
                "The clearest way into the Universe is through a forest wilderness.");
        assertTrue(nature.contains(quote.getText().toString()));
        // The font comes from the stored key_pfont_style asset path.
        assertEquals(Typeface.createFromAsset(context.getAssets(), "fonts/DejaVu-Serif.ttf"), quote.getTypeface());
        assertEquals(ContextCompat.getColor(context, R.color.tintDark),
                ((ColorDrawable) engine.renderer.getContainer().findViewById(R.id.bg_tint).getBackground()).getColor());
        // Solid Random Color gives the background image view a background.
        assertNotNull(engine.renderer.getContainer().findViewById(R.id.bgImg).getBackground());
        assertEquals(480, engine.renderer.getContainer().getWidth());
    }

    @Test
    public void onlyBookmarksWithNoneSavedFallsBackToLove() {
        // Only Bookmarks is chosen and nothing is bookmarked in this fresh test, so the renderer
        // must pick from Love instead.
        prefs.edit().putStringSet("auto_wallpaper_categories", new HashSet<>(Arrays.asList("Bookmarks")))
                .putString("background_pref", "Solid Random Color").commit();
        // Built directly on the test thread, with the 480 by 800 size.
        QuoteRenderer renderer = new QuoteRenderer(context, 480, 800);
        String quote = ((TextView) renderer.getContainer().findViewById(R.id.tv_quote)).getText().toString();
        assertTrue(quote, Arrays.asList("Love all, trust a few, do wrong to none.",
                "The course of true love never did run smooth.", "Love looks not with the eyes, but with the mind.",
                "Love is composed of a single soul inhabiting two bodies.").contains(quote));
    }

    private String renderedQuote() throws Exception {
        // A stuck build fails after 20 seconds instead of hanging the test.
        QuoteRenderer renderer = Executors.newSingleThreadExecutor()
                .submit(() -> new QuoteRenderer(context, 480, 800)).get(20, TimeUnit.SECONDS);
        return ((TextView) renderer.getContainer().findViewById(R.id.tv_quote)).getText().toString();
    }

    @Test
    public void aQuoteIsPickedWhenNoneIsShortOrNoCategoryIsSelected() throws Exception {
        // 30 copies of the 19-character sentence joined by 29 spaces make a 599-character quote.
        String longQuote = String.join(" ", java.util.Collections.nCopies(30, "Patience is bitter."));
        QuotesDatabase database = new QuotesDatabase(context);
        database.addBookmark(longQuote, "Someone", "Life");
        // Closed before the renderer reads the database.
        database.close();
        prefs.edit().putStringSet("auto_wallpaper_categories", new HashSet<>(Arrays.asList("Bookmarks")))
                .putString("background_pref", "Solid Random Color").commit();
        // The long bookmark is still chosen because it is the only candidate.
        assertEquals(longQuote, renderedQuote());

        // An empty category set must still yield some quote.
        prefs.edit().putStringSet("auto_wallpaper_categories", new HashSet<>()).commit();
        assertFalse(renderedQuote().isEmpty());
    }
}
