/*
 * Robolectric tests of the search screen's navigation drawer. They check that the menu image opens
 * it, that back closes it before the screen can finish, which intent each item starts, and that
 * the word-of-the-day item brings the card back. Each test builds the screen through
 * AppStart.searchScreen. settle advances the drawer animation. tapItem clicks an item and returns
 * the intent it started, unwrapped from a chooser when there is one.
 */
package com.pelrofen.english.urdu.multi.offline.dictionary;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    private SearchDictWordActivity search;

    /**
     * Robolectric draws no frames by itself, so the drawer's animation is driven by drawing.
     */
    private void settle() {
        View decor = search.getWindow().getDecorView();
        // The bitmap takes the decor's laid-out size, so the window must already have been
        // measured before this call.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // Fifty steps of 20 ms give one second of main-looper time, and drawing after each step
        // lets the animation read the advanced clock.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            decor.draw(canvas);
        }
    }

    private Intent tapItem(int item) {
        search.findViewById(item).performClick();
        // getNextStartedActivity removes the intent it returns, so each call sees only the
        // activity started by this tap.
        Intent chooser = shadowOf(search).getNextStartedActivity();
        // The share and feedback items may wrap their intent in ACTION_CHOOSER, and the inner
        // intent is the one the asserts check.
        return Intent.ACTION_CHOOSER.equals(chooser.getAction()) ? (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT) : chooser;
    }

    @Test
    public void menuOpensTheDrawerAndBackClosesItBeforeLeaving() throws Exception {
        search = AppStart.searchScreen();
        DrawerLayout drawer = search.findViewById(R.id.drawerLayout);
        search.findViewById(R.id.toolnavigatorview).performClick();
        settle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // The first back press only closes the drawer, so the screen is not finishing yet; the
        // second one finishes it.
        search.onBackPressed();
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(search.isFinishing());
        search.onBackPressed();
        assertTrue(search.isFinishing());
    }

    @Test
    public void drawerItemsOpenTheirScreensAndLinks() throws Exception {
        search = AppStart.searchScreen();
        assertEquals(WordBookmarkActivity.class.getName(), tapItem(R.id.nav_favourit).getComponent().getClassName());

        Intent rate = tapItem(R.id.nav_rateus);
        assertEquals(Uri.parse("market://details?id=" + search.getPackageName()), rate.getData());

        Intent share = tapItem(R.id.nav_shareapp);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + search.getPackageName()));

        Intent feedback = tapItem(R.id.nav_feedBack);
        assertArrayEquals(new String[]{"feedback@mail.example"}, feedback.getStringArrayExtra(Intent.EXTRA_EMAIL));

        assertEquals(Intent.ACTION_VIEW, tapItem(R.id.nav_moreapps).getAction());

        // From here on, startActivity throws for intents that no activity resolves. The rate item
        // then catches that case and shows the toast, whose text begins with a space.
        shadowOf(search.getApplication()).checkActivities(true);
        search.findViewById(R.id.nav_rateus).performClick();
        assertEquals(" Unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wordOfTheDayItemShowsTheCardAgainAndClosesTheDrawer() throws Exception {
        search = AppStart.searchScreen();
        AppStart.openWord(search, "book");
        // Opening a word hides the card before the drawer item is tried, so the test sees the item
        // show it again.
        assertEquals(View.GONE, search.findViewById(R.id.wordofthedayinclude).getVisibility());

        search.findViewById(R.id.toolnavigatorview).performClick();
        settle();
        search.findViewById(R.id.nav_wordoftheday).performClick();
        settle();
        // The item swaps the word pages and the detail view back to the card and also closes the
        // drawer.
        assertEquals(View.VISIBLE, search.findViewById(R.id.wordofthedayinclude).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.viewPagerWord).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.word_detail).getVisibility());
        assertFalse(((DrawerLayout) search.findViewById(R.id.drawerLayout)).isDrawerOpen(GravityCompat.START));
    }
}
