/*
 * Tests favourites in the Urdu dictionary. They cover starring a word from its first page or from
 * the word-of-the-day card, the list in WordBookmarkActivity with its speak and remove icons,
 * opening a favourite on a new search screen, shutting down the list's speech engine, the ad
 * banners, and leaving the list. The static helpers build on AppStart. launch takes the intent
 * started by the tapped view, builds the list activity from it and idles so the list is filled
 * before rows reads it.
 */
package com.pelrofen.english.urdu.multi.offline.dictionary;

import android.app.Activity;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    /** Opens the word from its suggestion and taps its first page's star. */
    static void favourite(SearchDictWordActivity search, String word) {
        AppStart.openWord(search, word);
        // Page 0 holds the word's first meaning, and its star is the one tapped.
        AppStart.page(search, 0).findViewById(R.id.wordviewfavourite).performClick();
    }

    /** Taps the view and builds the favourites screen it started. */
    static ActivityController<WordBookmarkActivity> launch(Activity from, int id) {
        from.findViewById(id).performClick();
        // This removes the started intent, so the next launch sees only the next tap's intent.
        Intent started = shadowOf(from).getNextStartedActivity();
        ActivityController<WordBookmarkActivity> favourites = Robolectric.buildActivity(WordBookmarkActivity.class, started).setup();
        AppStart.idle();
        return favourites;
    }

    static WordBookmarkActivity open(Activity from, int id) {
        return launch(from, id).get();
    }

    static List<String> rows(Activity favourites) {
        List<String> rows = new ArrayList<>();
        // Each row is trimmed because allText ends every child's text with a space.
        for (String row : AppStart.rows((RecyclerView) favourites.findViewById(R.id.rvfavourit))) rows.add(row.trim());
        return rows;
    }

    static View row(Activity favourites, String word) {
        return AppStart.row((RecyclerView) favourites.findViewById(R.id.rvfavourit), word);
    }

    @Test
    public void listShowsFirstMeaningsAndRowIconsSpeakOrRemoveTheWord() throws Exception {
        SearchDictWordActivity search = AppStart.searchScreen();
        favourite(search, "apple");
        favourite(search, "love");
        WordBookmarkActivity favourites = open(search, R.id.toolfav);
        // There is one row per starred word, showing the word, its Urdu meaning and its roman
        // form. Only love's first meaning appears, because only that page was starred.
        assertEquals(Arrays.asList("apple سیب seb", "love محبت mohabbat"), rows(favourites));

        View star = row(favourites, "apple").findViewById(R.id.imageViewFavourite);
        star.performClick();
        // A second tap while the row is going away changes nothing.
        star.performClick();
        // Only one removal happens, and its toast is the last one shown.
        assertEquals("Removed from favorite", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("love محبت mohabbat"), rows(favourites));
        // The moved-up row speaks its own word; reopening shows the removal was saved.
        row(favourites, "love").findViewById(R.id.imageViewSpeak).performClick();
        // The row's engine is created by the list rather than kept in a field, so it is found as
        // the most recently created instance.
        assertEquals("love", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        // Reopening through the drawer item reads the stored list again.
        assertEquals(Arrays.asList("love محبت mohabbat"), rows(open(search, R.id.nav_favourit)));
    }

    @Test
    public void tappingAFavouriteOpensItsPagesOnANewSearchScreen() throws Exception {
        SearchDictWordActivity search = AppStart.searchScreen();
        favourite(search, "apple");
        favourite(search, "love");
        WordBookmarkActivity favourites = open(search, R.id.toolfav);
        row(favourites, "love").performClick();
        Intent intent = shadowOf(favourites).getNextStartedActivity();
        assertEquals(SearchDictWordActivity.class.getName(), intent.getComponent().getClassName());
        // The extra marks that the screen opens a favourite. The list finishes itself and starts
        // nothing else.
        assertTrue(intent.getBooleanExtra("fromfav", false));
        assertTrue(favourites.isFinishing());
        assertNull(shadowOf(favourites).getNextStartedActivity());

        ActivityController<SearchDictWordActivity> screen = Robolectric.buildActivity(SearchDictWordActivity.class, intent).setup();
        SearchDictWordActivity opened = screen.get();
        AppStart.idle();
        // The new screen shows all three meanings of "love" as pages, even though only the first
        // one was starred.
        assertEquals(Arrays.asList("love محبت mohabbat", "love پیار pyar", "love عشق ishq"), AppStart.pages(opened));
        // The page knows the word is a favourite, so its star removes it.
        AppStart.page(opened, 0).findViewById(R.id.wordviewfavourite).performClick();
        // Removing love from its page leaves only apple in the stored list.
        assertEquals(Arrays.asList("apple سیب seb"), rows(open(opened, R.id.toolfav)));
        // A word searched next stays on screen when the screen comes back to the front.
        AppStart.openWord(opened, "apple");
        // After resume the pages are read again, and they must still show apple rather than the
        // favourite named in the starting intent.
        screen.pause().resume();
        AppStart.idle();
        assertEquals(Arrays.asList("apple سیب seb"), AppStart.pages(opened));
    }

    @Test
    public void leavingFavouritesShutsDownTheRowsSpeechEngine() throws Exception {
        SearchDictWordActivity search = AppStart.searchScreen();
        favourite(search, "apple");
        ActivityController<WordBookmarkActivity> favourites = launch(search, R.id.toolfav);
        row(favourites.get(), "apple").findViewById(R.id.imageViewSpeak).performClick();
        TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        favourites.pause().stop().destroy();
        // Destroying the list must shut down the engine that the speak tap created.
        assertTrue(shadowOf(speech).isShutdown());
    }

    @Test
    public void wordOfTheDayStarAddsItsWordAndTakesItAwayAgain() throws Exception {
        SearchDictWordActivity search = AppStart.searchScreen();
        search.findViewById(R.id.addtofav).performClick();
        assertEquals("Added to favorite", ShadowToast.getTextOfLatestToast());
        // The expected row joins the card's word, meaning and roman form, in the same way the list
        // shows its rows.
        String shown = AppStart.text(search, R.id.wordoftheday) + " " + AppStart.text(search, R.id.wordofthedaymeaning)
                + " " + AppStart.text(search, R.id.wordofthedayroman);
        // This opens the drawer so that its favourites item can be tapped.
        search.findViewById(R.id.toolnavigatorview).performClick();
        assertEquals(Arrays.asList(shown), rows(open(search, R.id.nav_favourit)));

        search.findViewById(R.id.addtofav).performClick();
        assertEquals("Removed from favorite", ShadowToast.getTextOfLatestToast());
        // After removal the card's star goes back to the plain favorite drawable.
        assertEquals(R.drawable.favorite, shadowOf(((ImageView) search.findViewById(R.id.addtofav)).getDrawable()).getCreatedFromResId());
        open(search, R.id.toolfav);
        // With nothing stored, the toast is shown when the list opens.
        assertEquals("No Favorite Added", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adsServeNothingAndLeavingFavouritesOnlyFinishes() throws Exception {
        SearchDictWordActivity search = AppStart.searchScreen();
        WordBookmarkActivity favourites = open(search, R.id.toolfav);
        for (ViewGroup banner : new ViewGroup[]{search.findViewById(R.id.banner_search), favourites.findViewById(R.id.banner_bookmark)}) {
            // Each banner holds an ad view that has a width but no height, because the ad serves
            // nothing here.
            assertTrue(banner.getChildAt(0) instanceof AdView);
            assertTrue(banner.getWidth() > 0);
            assertEquals(0, banner.getHeight());
        }
        // The back image and the back key each finish the list without starting another screen.
        favourites.findViewById(R.id.back).performClick();
        WordBookmarkActivity again = open(search, R.id.toolfav);
        again.onBackPressed();
        for (Activity left : new Activity[]{favourites, again}) {
            assertTrue(left.isFinishing());
            assertNull(shadowOf(left).getNextStartedActivity());
        }
    }
}
