/*
 * Tests EngMainActivity and DilogDescription against the shipped English–English database. They
 * cover the word list and its prefix filter, the extras a tap sends, which sense parts are shown,
 * speech, bookmarks and the cancel image. openDictionary reaches the list the way a user does,
 * through the launcher, the search screen and the drawer item. The other helpers type, tap and
 * open the word screen, and they read rows only after AppStart.rows has idled the looper and laid
 * the list out.
 */
package com.pelrofen.english.urdu.multi.offline.dictionary;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.pelrofen.english.urdu.multi.offline.dictionary.englishtienglish.DBHelper;
import com.pelrofen.english.urdu.multi.offline.dictionary.englishtienglish.DilogDescription;
import com.pelrofen.english.urdu.multi.offline.dictionary.englishtienglish.EngMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EnglishDictionaryTest {

    private EngMainActivity eng;
    private ListView words;

    private void openDictionary() throws Exception {
        SearchDictWordActivity search = AppStart.searchScreen();
        search.findViewById(R.id.nav_engdictionary).performClick();
        // The activity is built from the intent the drawer item started, so it gets exactly what
        // the search screen sends.
        eng = Robolectric.buildActivity(EngMainActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        words = eng.findViewById(R.id.listViewEngWords);
    }

    private List<String> type(String text) {
        ((EditText) eng.findViewById(R.id.editTextEngSearch)).setText(text);
        return AppStart.rows(words);
    }

    private Intent tap(String word) {
        // Only rows that fit the 2000-pixel layout height become children; the first test expects
        // all 35 words to fit.
        int at = AppStart.rows(words).indexOf(word);
        // performItemClick calls the activity's listener with this position, which picks the word
        // from the adapter.
        words.performItemClick(words.getChildAt(at), at, words.getItemIdAtPosition(at));
        return shadowOf(eng).getNextStartedActivity();
    }

    private static DilogDescription open(Intent intent) {
        return Robolectric.buildActivity(DilogDescription.class, intent).setup().get();
    }

    private static ToggleButton bookmark(DilogDescription word) {
        return word.findViewById(R.id.toggleButton_rate);
    }

    /** Each sense row as "number definition | part ..." with the parts shown; the rest must be GONE. */
    private static List<String> senses(DilogDescription word) {
        ListView list = word.findViewById(R.id.listView);
        List<String> senses = new ArrayList<>();
        for (int i = 0; i < AppStart.rows(list).size(); i++) {
            View row = list.getChildAt(i);
            // allText puts a space after each child, and the replaceAll at the end collapses those
            // runs into one space.
            String sense = AppStart.allText(row.findViewById(R.id.tv_def_number)) + " " + AppStart.allText(row.findViewById(R.id.tv_definition));
            for (int id : new int[]{R.id.linear_synonym, R.id.linear_antonym, R.id.linear_hyponym, R.id.linear_hypernym, R.id.linear_example}) {
                ViewGroup part = row.findViewById(id);
                if (part.getVisibility() == View.VISIBLE) {
                    sense += " | " + AppStart.allText(part);
                } else {
                    // A part with no text must be GONE, not just INVISIBLE, so it takes no space
                    // in the row.
                    assertEquals(View.GONE, part.getVisibility());
                }
            }
            senses.add(sense.replaceAll(" +", " ").trim());
        }
        return senses;
    }

    @Test
    public void listShowsTheDatabaseWordsAndTheFieldNarrowsThemByPrefix() throws Exception {
        openDictionary();
        // Thirty-five words in alphabetical order, which is the ORDER BY word that an empty prefix
        // returns.
        assertEquals(Arrays.asList(("animal book bookcase booklet bright brighten brightly cold dark darken dog fast happily happy"
                + " hot house light lighten lighthouse lightly quick quickly read run runaway rung runner runway slow slowly tree"
                + " water waterfall write zoo").split(" ")), AppStart.rows(words));
        assertEquals(Arrays.asList("run runaway rung runner runway".split(" ")), type("run"));
        // No word starts with "ight", even though several contain it.
        assertTrue(type("ight").isEmpty());
        // Clearing the field lists all 35 words again.
        assertEquals(35, type("").size());
    }

    @Test
    public void tappedWordOpensItsSensesShowingOnlyThePartsWithText() throws Exception {
        openDictionary();
        Intent light = tap("light");
        assertEquals(DilogDescription.class.getName(), light.getComponent().getClassName());
        // 17 is the row id of "light" in the shipped database; the bookmark test checks that same
        // id directly.
        assertEquals(17L, light.getLongExtra("ID", -1));
        assertEquals("light", light.getStringExtra("KEY"));
        assertEquals(3, light.getIntExtra("WHO", -1));

        DilogDescription word = open(light);
        assertEquals("light", AppStart.text(word, R.id.textView_key));
        // Senses come in _id order and are numbered from 1. Parts with empty text are hidden, so
        // sense 4 shows only its definition.
        assertEquals(Arrays.asList(
                "Definition 1. (Noun) the energy that makes things visible | Synonym: illumination | Antonym: darkness"
                        + " | Hyponym: sunlight, moonlight | Hypernym: energy | Example: there was not enough light to read",
                "Definition 2. (Adjective) not heavy | Antonym: heavy | Example: a light bag",
                "Definition 3. (Verb) to make something start burning | Synonym: ignite | Antonym: extinguish",
                "Definition 4. (Adjective) pale in colour"), senses(word));
    }

    @Test
    public void speakImagesSayTheWordAndTheRowsDefinition() throws Exception {
        openDictionary();
        DilogDescription word = open(tap("fast"));
        word.findViewById(R.id.img_title_sound).performClick();
        // The word screen speaks through the static engine of EngMainActivity, so its shadow
        // records the text.
        assertEquals("fast", shadowOf(EngMainActivity.textToSpeech).getLastSpokenText());

        // The row's speak image says only the definition, without the number or the category in
        // brackets.
        AppStart.row((ListView) word.findViewById(R.id.listView), "(Adverb) at high speed").findViewById(R.id.img_sound).performClick();
        assertEquals("at high speed", shadowOf(EngMainActivity.textToSpeech).getLastSpokenText());
    }

    @Test
    public void bookmarkIsStoredForThatWordAndShownOnTheNextOpening() throws Exception {
        openDictionary();
        Intent light = tap("light");
        ToggleButton toggle = bookmark(open(light));
        assertFalse(toggle.isChecked());
        toggle.performClick();
        // The bookmark is stored per row id, so marking "light" leaves "lighten" unmarked.
        assertFalse(bookmark(open(tap("lighten"))).isChecked());

        // Reopening with the same intent reads the state back from the database, so the toggle
        // starts checked.
        toggle = bookmark(open(light));
        assertTrue(toggle.isChecked());
        toggle.performClick();
        // A separate DBHelper reads the row straight from the file to confirm the second click
        // stored 0.
        DBHelper db = new DBHelper(eng);
        db.openDataBase();
        assertEquals(0, db.checkBookMark(17));
    }

    @Test
    public void bookmarkSurvivesTheNextStartOfTheApp() throws Exception {
        openDictionary();
        Intent light = tap("light");
        bookmark(open(light)).performClick();
        // Running the launcher again must keep the existing database file, or the bookmark would
        // be lost.
        AppStart.launcher();
        assertTrue(bookmark(open(light)).isChecked());
    }

    @Test
    public void cancelImageClosesTheWordScreen() throws Exception {
        openDictionary();
        DilogDescription word = open(tap("zoo"));
        word.findViewById(R.id.imageView_cancel).performClick();
        // Cancel finishes the word screen.
        assertTrue(word.isFinishing());
    }
}
