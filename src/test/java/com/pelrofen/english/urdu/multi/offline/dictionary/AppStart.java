package com.pelrofen.english.urdu.multi.offline.dictionary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way the device does: the manifest's launcher activity runs first. Its
 * AsyncTasks go to a paused executor, so the splash's three-second wait only runs when a test asks
 * for it (handOver); every later AsyncTask runs at once on the test thread.
 */
class AppStart {

    static final PausedExecutorService splashTasks = new PausedExecutorService();

    static ActivityController<? extends Activity> launcher() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ShadowPausedAsyncTask.overrideExecutor(splashTasks);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        ActivityController<? extends Activity> splash = Robolectric.buildActivity(type, launch).setup();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        return splash;
    }

    /**
     * Starts the launcher, then the search screen it hands over to.
     */
    static SearchDictWordActivity searchScreen() throws Exception {
        Activity splash = launcher().get();
        return Robolectric.buildActivity(SearchDictWordActivity.class, new Intent(splash, SearchDictWordActivity.class)).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
