/*
 * Robolectric tests of what happens once a word is shown: speaking, favourites, page arrows,
 * copying and sharing. storedWord() reads straight from the database through DBInterface, so
 * favourite checks prove the change was saved and not only drawn. lastSpoken() reads the text from
 * the most recent TextToSpeech instance. Every test starts from a fresh search screen, and most
 * open a word through AppStart.openWord.
 */
package com.pelrofen.english.urdu.multi.offline.dictionary;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.pelrofen.english.urdu.multi.offline.dictionary.bean.DataBeanWord;
import com.pelrofen.english.urdu.multi.offline.dictionary.database.DBInterface;
import com.pelrofen.english.urdu.multi.offline.dictionary.utilities.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The word of the day card, the word pages and the copy and share of the shown entry.
 */
@RunWith(RobolectricTestRunner.class)
public class WordTest {

    private SearchDictWordActivity search;

    /**
     * DBInterface is used statically: init and open must come before wordsDataSource is read, and
     * close follows, so each lookup opens and closes its own connection.
     */
    private static DataBeanWord storedWord(int id) {
        DBInterface.init(RuntimeEnvironment.getApplication());
        DBInterface.open();
        DataBeanWord word = DBInterface.wordsDataSource.getWordByID(id);
        DBInterface.close();
        return word;
    }

    private String lastSpoken() {
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
    }

    @Test
    public void wordOfTheDayCardShowsSpeaksTogglesFavouriteAndOpensTheWord() throws Exception {
        search = AppStart.searchScreen();
        int id = new Preferences(search).readWordID(0);
        String word = storedWord(id).getWord();
        assertEquals(word, AppStart.text(search, R.id.wordoftheday));
        assertFalse(AppStart.text(search, R.id.wordofthedaymeaning).isEmpty());
        // The expected date is today in yyyy-MM-dd form with the US locale, so the card must show
        // the current date in that exact format.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()), AppStart.text(search, R.id.wordofthedaydate));

        search.findViewById(R.id.wordofthedayspeak).performClick();
        assertEquals(word, lastSpoken());

        search.findViewById(R.id.addtofav).performClick();
        assertEquals("Added to favorite", ShadowToast.getTextOfLatestToast());
        // Each click flips the stored flag: the first click sets it and the second clears it, with
        // a different toast for each.
        assertTrue(storedWord(id).isFavourite());
        search.findViewById(R.id.addtofav).performClick();
        assertEquals("Removed from favorite", ShadowToast.getTextOfLatestToast());
        assertFalse(storedWord(id).isFavourite());

        search.findViewById(R.id.wordofthedayview).performClick();
        AppStart.idle();
        assertEquals(View.GONE, search.findViewById(R.id.wordofthedayinclude).getVisibility());
        // Opening the card hides it, and the first page's text begins with the same word and
        // meaning the card showed.
        assertTrue(AppStart.allText(AppStart.page(search, 0)).startsWith(word + " " + AppStart.text(search, R.id.wordofthedaymeaning)));
    }

    @Test
    public void arrowsAndPageChangesFollowThePagesAndUpdateTheDetailCard() throws Exception {
        search = AppStart.searchScreen();
        AppStart.openWord(search, "love");
        ViewPager pager = search.findViewById(R.id.viewPagerWord);
        View left = search.findViewById(R.id.imageViewLeft);
        View right = search.findViewById(R.id.imageViewRight);
        // "love" opens on page 0, so the left arrow is INVISIBLE, keeping its space in the layout,
        // while the right arrow stays visible.
        assertEquals(View.INVISIBLE, left.getVisibility());
        assertEquals(View.VISIBLE, right.getVisibility());

        right.performClick();
        right.performClick();
        AppStart.idle();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, left.getVisibility());
        assertEquals(View.INVISIBLE, right.getVisibility());
        // At index 2, the last page, the right arrow hides and the detail card shows that page's
        // synonyms.
        assertEquals("affection,fondness", AppStart.text(search, R.id.textViewSynonymsDetail));

        left.performClick();
        AppStart.idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, right.getVisibility());
        left.performClick();
        left.performClick();
        // Three left clicks from index 1 stop at 0: the pager does not go below its first page.
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void aPageSpeaksCopiesAndTogglesTheStoredFavourite() throws Exception {
        search = AppStart.searchScreen();
        AppStart.openWord(search, "love");
        // Page 2 of "love" holds the entry with id 40, the id the favourite checks below read
        // back.
        View page = AppStart.page(search, 2);

        page.findViewById(R.id.wordviewspeak).performClick();
        assertEquals("love", lastSpoken());

        page.findViewById(R.id.layout_detail).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) search.getSystemService(Context.CLIPBOARD_SERVICE);
        // A long click copies the word and the page's meaning, joined by a comma.
        assertEquals("love,عشق", clipboard.getText().toString());

        ImageView favourite = page.findViewById(R.id.wordviewfavourite);
        favourite.performClick();
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.favorite_selected, shadowOf(favourite.getDrawable()).getCreatedFromResId());
        assertTrue(storedWord(40).isFavourite());

        AppStart.openWord(search, "love");
        favourite = AppStart.page(search, 0).findViewById(R.id.wordviewfavourite);
        // After reopening, page 0 shows the filled icon, and clicking it clears id 40, so the icon
        // follows the stored flag and not the old page index.
        assertEquals(R.drawable.favorite_selected, shadowOf(favourite.getDrawable()).getCreatedFromResId());
        favourite.performClick();
        assertEquals("Removed from favourites", ShadowToast.getTextOfLatestToast());
        assertFalse(storedWord(40).isFavourite());
    }

    @Test
    public void copyAndShareCarryTheShownEntry() throws Exception {
        search = AppStart.searchScreen();
        AppStart.openWord(search, "able");
        // The expected entry is label and value pairs, each on its own line; the definition is
        // read from the database for id 1, the word "able".
        String entry = "Word\nable\nMeaning\nقابل\nRoman\nqabil\nDefinition\n" + storedWord(1).getDefinition()
                + "\nAntonym\nunable,incapable\nSynonym\ncapable,competent\nNearby words\nabout, above";

        search.findViewById(R.id.copytext).performClick();
        ClipboardManager clipboard = (ClipboardManager) search.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(entry, clipboard.getText().toString());
        assertEquals("Copy to Clipboard", ShadowToast.getTextOfLatestToast());

        search.findViewById(R.id.sharetext).performClick();
        // Sharing starts a chooser, so the ACTION_SEND intent is taken from the chooser's
        // EXTRA_INTENT.
        Intent share = shadowOf(search).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(entry, share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
