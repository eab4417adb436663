package com.pelrofen.english.urdu.multi.offline.dictionary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelrofen.english.urdu.multi.offline.dictionary.adapter.WordViewPagerAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way the device does: the manifest's launcher activity runs first. Its
 * AsyncTasks go to a paused executor of their own, so the splash's three-second wait only runs when
 * a test calls splashTasks.runAll(); every later AsyncTask runs at once on the test thread.
 */
class AppStart {

    static PausedExecutorService splashTasks;

    static ActivityController<? extends Activity> launcher() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        splashTasks = new PausedExecutorService();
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

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The texts the list shows now, after the pending work and a layout pass.
     */
    static List<String> rows(ViewGroup list) {
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 2000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(allText(list.getChildAt(i)));
        }
        return texts;
    }

    /**
     * The app's lines that opened a cursor or cursor window in this test and never closed it.
     */
    static List<String> openCursors() {
        List<String> open = new ArrayList<>();
        String app = AppStart.class.getPackage().getName() + ".";
        for (Throwable error : ShadowCloseGuard.getErrors()) {
            if (!String.valueOf(error.getMessage()).contains("Cursor")) continue;
            for (StackTraceElement line : error.getStackTrace()) {
                if (line.getClassName().startsWith(app)) {
                    open.add(line.toString());
                    break;
                }
            }
        }
        return open;
    }

    static List<String> suggestions(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rveduggestions);
        return list.getVisibility() == View.VISIBLE ? rows(list) : new ArrayList<String>();
    }

    /**
     * The row of the list whose text contains the given text.
     */
    static View row(ViewGroup list, String text) {
        List<String> texts = rows(list);
        for (int i = 0; i < texts.size(); i++) {
            if (texts.get(i).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in " + texts);
    }

    /**
     * Types the word into the English field and taps its suggestion, which opens its pages.
     */
    static void openWord(Activity search, String word) {
        EditText field = search.findViewById(R.id.tooledengsearch);
        field.requestFocus();
        field.setText(word);
        row((RecyclerView) search.findViewById(R.id.rveduggestions), word).performClick();
        idle();
    }

    /**
     * Turns the word pages to page i and returns that page's view.
     */
    static View page(Activity search, int i) {
        ViewPager pager = search.findViewById(R.id.viewPagerWord);
        pager.setCurrentItem(i, false);
        idle();
        return ((WordViewPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /**
     * The word, meaning and roman of every page.
     */
    static List<String> pages(Activity search) {
        List<String> pages = new ArrayList<>();
        int count = ((ViewPager) search.findViewById(R.id.viewPagerWord)).getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            pages.add(allText(page(search, i)).trim());
        }
        return pages;
    }

    static String allText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(allText(((ViewGroup) view).getChildAt(i))).append(' ');
            }
        }
        return text.toString();
    }

    /**
     * Presses the key with this code on the keyboard page now shown, by touching its centre.
     */
    static void press(Activity activity, int code) {
        KeyboardView keyboardView = activity.findViewById(R.id.keyboardview);
        for (Keyboard.Key key : keyboardView.getKeyboard().getKeys()) {
            if (key.codes[0] == code) {
                float x = key.x + key.width / 2f;
                float y = key.y + key.height / 2f;
                long time = SystemClock.uptimeMillis();
                keyboardView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
                keyboardView.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, x, y, 0));
                idle();
                return;
            }
        }
        throw new AssertionError("no key " + code + " on this keyboard page");
    }
}
