/*
 * Not an assertion test: it starts the app the way a device would, moves from the splash screen to
 * the search screen through the intent the splash started, and prints the word-of-the-day fields.
 * Native graphics mode makes the decor views really draw, so save() writes actual pixels to the
 * PNG files.
 */
package com.pelrofen.english.urdu.multi.offline.dictionary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: boots the launcher, lets the splash hand over, prints what the
 * search screen shows and saves a picture of each screen under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity splash = AppStart.launcher().get();
        save(splash, "target/screen-splash.png");
        // The splash's queued tasks run and the looper idles before the started intent is read;
        // the search screen is then built from that same intent.
        AppStart.splashTasks.runAll();
        AppStart.idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity search = Robolectric.buildActivity(SearchDictWordActivity.class, next).setup().get();
        AppStart.idle();
        System.out.println("Word of the day (" + AppStart.text(search, R.id.wordofthedaydate) + "): "
                + AppStart.text(search, R.id.wordoftheday) + " = " + AppStart.text(search, R.id.wordofthedaymeaning)
                + " (" + AppStart.text(search, R.id.wordofthedayroman) + ")");
        save(search, "target/screen-search.png");
    }

    /**
     * Renders the window's decor view at its current size into an ARGB_8888 bitmap.
     * Bitmap.createBitmap rejects a zero width or height, so the activity must already be laid
     * out.
     */
    private static void save(Activity activity, String path) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // FileOutputStream fails if target/ does not exist; try-with-resources closes the stream
        // even when compress throws. PNG is lossless, so the quality of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + path);
    }
}
