/*
 * Checks the launch path: the launcher activity is the splash screen, it has stored a nonzero
 * word-of-the-day id and created the dictionary database, and once its tasks run it starts the
 * search screen and finishes. The search screen built from that intent shows a word and leaves the
 * stored id unchanged.
 */
package com.pelrofen.english.urdu.multi.offline.dictionary;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.pelrofen.english.urdu.multi.offline.dictionary.utilities.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashHandsOverToSearchScreenShowingTheWordOfTheDay() throws Exception {
        Activity splash = AppStart.launcher().get();
        assertTrue(splash instanceof SplashScreenActivity);
        // 0 is the default passed in, so a nonzero value means the splash stored an id before
        // handing over.
        int wordID = new Preferences(splash).readWordID(0);
        assertNotEquals(0, wordID);
        assertTrue(splash.getDatabasePath("englishdictionary.db").exists());

        AppStart.splashTasks.runAll();
        AppStart.idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SearchDictWordActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself, so going back does not return to it.
        assertTrue(splash.isFinishing());

        SearchDictWordActivity search = Robolectric.buildActivity(SearchDictWordActivity.class, next).setup().get();
        String word = ((TextView) search.findViewById(R.id.wordoftheday)).getText().toString();
        assertFalse(word.isEmpty());
        // The search screen reads the stored id and does not choose a new word of the day.
        assertEquals(wordID, new Preferences(search).readWordID(0));
    }
}
