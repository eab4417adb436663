/*
 * Robolectric tests of the search screen's three modes (English, Urdu and roman), set with the
 * radio group. Text goes into a field either all at once through type() or key by key through
 * AppStart.press. The tests then check the suggestion list, the pages shown for the chosen word,
 * the detail card and any toasts. Several tests also check that AppStart.openCursors() is empty
 * once a word has been shown. Each test builds a fresh screen with AppStart.searchScreen() before
 * it touches the search field.
 */
package com.pelrofen.english.urdu.multi.offline.dictionary;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private SearchDictWordActivity search;

    /**
     * Focuses the field, then sets its whole text in one change; AppStart.idle() runs before any
     * test reads the suggestions that follow from the text.
     */
    private void type(int field, String text) {
        EditText editText = search.findViewById(field);
        editText.requestFocus();
        editText.setText(text);
        AppStart.idle();
    }

    /**
     * Focuses the field and taps it, which shows the app's keyboard.
     */
    private void tapField(int field) {
        search.findViewById(field).requestFocus();
        search.findViewById(field).performClick();
    }

    /**
     * Clicks the suggestion row whose text matches, found by AppStart.row in the suggestion list,
     * then idles so the chosen word's pages are in place before any assertion.
     */
    private void tapSuggestion(String text) {
        AppStart.row((RecyclerView) search.findViewById(R.id.rveduggestions), text).performClick();
        AppStart.idle();
    }

    @Test
    public void englishSearchSuggestsByPrefixAndShowsTheWordsPages() throws Exception {
        search = AppStart.searchScreen();
        type(R.id.tooledengsearch, "Ab");
        // The typed prefix is "Ab", yet lowercase words come back, so the prefix match ignores
        // case.
        assertEquals(Arrays.asList("able", "about", "above", "absent"), AppStart.suggestions(search));

        tapSuggestion("able");
        // Opening a suggestion hides both the suggestion list and the word-of-the-day card.
        assertEquals(View.GONE, search.findViewById(R.id.rveduggestions).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.wordofthedayinclude).getVisibility());
        assertEquals(Arrays.asList("able قابل qabil", "able لائق laiq"), AppStart.pages(search));
        assertEquals("unable,incapable", AppStart.text(search, R.id.textViewAntonymsDetail));
        assertEquals("about, above", AppStart.text(search, R.id.textViewNearByWordDetail));
        assertEquals(View.VISIBLE, search.findViewById(R.id.cardViewWordMeaningDetails).getVisibility());
        // An empty list means no cursor is still open after the search and the page display.
        assertEquals(new ArrayList<String>(), AppStart.openCursors());
    }

    @Test
    public void detailCardHidesEachPartWithoutTextAndItselfWhenAllAreEmpty() throws Exception {
        search = AppStart.searchScreen();
        AppStart.openWord(search, "about");
        // "about" has no antonyms, so both the label and the text are GONE, while its synonyms
        // stay visible.
        assertEquals(View.GONE, search.findViewById(R.id.textViewAntonyms).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.textViewAntonymsDetail).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.textViewSynonymsDetail).getVisibility());

        AppStart.openWord(search, "yonder");
        // "yonder" has text in none of the parts, so the whole card is hidden.
        assertEquals(View.GONE, search.findViewById(R.id.cardViewWordMeaningDetails).getVisibility());
    }

    @Test
    public void urduSearchShowsEveryWordThatHasTheChosenMeaning() throws Exception {
        search = AppStart.searchScreen();
        ((RadioGroup) search.findViewById(R.id.toolRadioGroup)).check(R.id.toolRadioUrdu);
        // In Urdu mode the English field is hidden and the Urdu field takes its place.
        assertEquals(View.GONE, search.findViewById(R.id.tooledengsearch).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.tooledurdusearch).getVisibility());

        type(R.id.tooledurdusearch, "گھ");
        assertEquals(Arrays.asList("گھر", "گھوڑا", "گھڑی"), AppStart.suggestions(search));
        tapSuggestion("گھر");
        // home's meaning row has the id 34, which is house's word id: both words still show.
        assertEquals(Arrays.asList("home گھر ghar", "house گھر ghar"), AppStart.pages(search));
        assertEquals(new ArrayList<String>(), AppStart.openCursors());
    }

    @Test
    public void romanSearchSuggestsRomanSpellingsAndShowsTheirWords() throws Exception {
        search = AppStart.searchScreen();
        ((RadioGroup) search.findViewById(R.id.toolRadioGroup)).check(R.id.toolRadioRoman);
        // Roman mode has no field of its own: the roman spelling is typed into the English field.
        type(R.id.tooledengsearch, "te");
        // Two words share the spelling "tez", yet it is suggested only once; opening it shows both
        // words as pages.
        assertEquals(Arrays.asList("tez"), AppStart.suggestions(search));
        tapSuggestion("tez");
        assertEquals(Arrays.asList("fast تیز tez", "quick تیز tez"), AppStart.pages(search));
        assertEquals(new ArrayList<String>(), AppStart.openCursors());
    }

    @Test
    public void searchKeyOpensTheFirstMatchOrSaysNoMatch() throws Exception {
        search = AppStart.searchScreen();
        tapField(R.id.tooledengsearch);
        AppStart.press(search, -7);
        // The search key with an empty field gives the same toast as a search with no match.
        assertEquals("No match found", ShadowToast.getTextOfLatestToast());

        type(R.id.tooledengsearch, "hou");
        AppStart.press(search, -7);
        assertEquals(Arrays.asList("house گھر ghar", "house مکان makan"), AppStart.pages(search));

        // The toast shadow is cleared so that the last assertion cannot pass on the toast from the
        // empty search.
        ShadowToast.reset();
        type(R.id.tooledengsearch, "xyz");
        AppStart.press(search, -7);
        assertEquals("No match found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchKeyInUrduAndRomanModesOpensTheFirstMeaning() throws Exception {
        search = AppStart.searchScreen();
        ((RadioGroup) search.findViewById(R.id.toolRadioGroup)).check(R.id.toolRadioUrdu);
        type(R.id.tooledurdusearch, "محب");
        AppStart.press(search, -7);
        assertEquals(Arrays.asList("love محبت mohabbat"), AppStart.pages(search));

        ((RadioGroup) search.findViewById(R.id.toolRadioGroup)).check(R.id.toolRadioRoman);
        type(R.id.tooledengsearch, "pan");
        AppStart.press(search, -7);
        assertEquals(Arrays.asList("water پانی pani"), AppStart.pages(search));
    }

    @Test
    public void characterSetUpdateListsEveryWordOrRomanStartingWithTheCharacter() throws Exception {
        search = AppStart.searchScreen();
        search.characterSetUpdate('b');
        AppStart.idle();
        // With 'b' the list holds every English word starting with that letter, compared in order.
        assertEquals(Arrays.asList("bad", "bag", "big", "bird", "book", "brother"), AppStart.suggestions(search));

        // A word is opened first, so the second lookup runs while pages are shown and in roman
        // mode.
        AppStart.openWord(search, "love");
        ((RadioGroup) search.findViewById(R.id.toolRadioGroup)).check(R.id.toolRadioRoman);
        search.characterSetUpdate('k');
        AppStart.idle();
        // The expected roman list is not in alphabetical order, and the assertion fixes the order
        // the lookup returns.
        assertEquals(Arrays.asList("kharab", "khush", "kutta", "kitab", "khana"), AppStart.suggestions(search));
    }

    @Test
    public void englishSuggestionsComeBackAfterTheLanguageKeyWasUsed() throws Exception {
        search = AppStart.searchScreen();
        tapField(R.id.tooledengsearch);
        AppStart.press(search, -1);
        AppStart.press(search, 1583);
        // After the language key, one character gives Urdu suggestions, even though the English
        // field has focus.
        assertEquals(Arrays.asList("درخت", "دروازہ", "دریا", "دل", "دن", "دوست"), AppStart.suggestions(search));

        AppStart.press(search, -1);
        // Pressing the language key again empties the English field, so the 'Z' that follows
        // starts a fresh English search.
        assertEquals("", AppStart.text(search, R.id.tooledengsearch));
        AppStart.press(search, 'Z');
        assertEquals(Arrays.asList("zero"), AppStart.suggestions(search));
    }

    @Test
    public void voiceSearchFillsTheEnglishFieldAndItsSuggestions() throws Exception {
        search = AppStart.searchScreen();
        search.findViewById(R.id.toolvoicesearch).performClick();
        Intent recognize = shadowOf(search).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognize.getAction());

        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("bi", "be")));
        shadowOf(search).receiveResult(recognize, Activity.RESULT_OK, result);
        AppStart.idle();
        assertEquals("bi", AppStart.text(search, R.id.tooledengsearch));
        // Only the first recognition result, "bi", fills the field; the second result, "be", is
        // ignored.
        assertEquals(Arrays.asList("big", "bird"), AppStart.suggestions(search));
    }

    @Test
    public void voiceSearchNeedsEnglishModeAndARecognizer() throws Exception {
        search = AppStart.searchScreen();
        ((RadioGroup) search.findViewById(R.id.toolRadioGroup)).check(R.id.toolRadioUrdu);
        search.findViewById(R.id.toolvoicesearch).performClick();
        assertEquals("available for english only", ShadowToast.getTextOfLatestToast());

        ((RadioGroup) search.findViewById(R.id.toolRadioGroup)).check(R.id.toolRadioEng);
        // With checkActivities(true), Robolectric refuses to start an activity that nothing
        // resolves, so the speech intent fails and the error toast shows.
        shadowOf(search.getApplication()).checkActivities(true);
        search.findViewById(R.id.toolvoicesearch).performClick();
        assertEquals("Feature not available in your phone", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnderscoreIsMatchedLiterallyNotAsAnyCharacter() throws Exception {
        search = AppStart.searchScreen();
        type(R.id.tooledengsearch, "a_");
        // In a SQL LIKE pattern '_' matches any single character; if it were not taken literally,
        // "a_" would match "able" and "about".
        assertEquals(new ArrayList<String>(), AppStart.suggestions(search));
    }

    @Test
    public void deletingTheLastLetterHidesSuggestionsAndTappingTheFieldShowsThemAgain() throws Exception {
        search = AppStart.searchScreen();
        tapField(R.id.tooledengsearch);
        AppStart.press(search, 'S');
        AppStart.press(search, 'u');
        assertEquals(Arrays.asList("sun"), AppStart.suggestions(search));
        AppStart.press(search, -5);
        // One deletion leaves "S", which widens the list back to both words starting with s.
        assertEquals(Arrays.asList("sad", "sun"), AppStart.suggestions(search));
        AppStart.press(search, -5);
        // The second deletion empties the field, and the list is hidden instead of listing every
        // word.
        assertEquals(View.GONE, search.findViewById(R.id.rveduggestions).getVisibility());

        type(R.id.tooledengsearch, "ri");
        tapSuggestion("river");
        assertEquals(View.GONE, search.findViewById(R.id.rveduggestions).getVisibility());
        tapField(R.id.tooledengsearch);
        AppStart.idle();
        // Tapping the field again, without typing, brings back the list that opening "river" had
        // hidden.
        assertEquals(Arrays.asList("river"), AppStart.suggestions(search));
    }
}
