/*
 * Robolectric tests that send key codes to the search screen through AppStart.press, then read
 * back the English field's text and cursor and whether the keyboard view is visible. Keys are
 * pressed one at a time in the order given, so each key acts on the page and cursor that the
 * earlier keys left.
 */
package com.pelrofen.english.urdu.multi.offline.dictionary;

import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The app's own keyboard, pressed key by key on the search screen; a press fails when the key is
 * not on the page now shown, so each press also checks the page switches.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyboardTest {

    private SearchDictWordActivity search;
    private EditText field;

    /**
     * The field is focused and clicked before any key is pressed; the first test expects the
     * keyboard view to be visible right after this.
     */
    @Before
    public void tapEnglishField() throws Exception {
        search = AppStart.searchScreen();
        field = search.findViewById(R.id.tooledengsearch);
        field.requestFocus();
        field.performClick();
    }

    private void press(int... codes) {
        for (int code : codes) {
            AppStart.press(search, code);
        }
    }

    @Test
    public void lettersInsertAndTheCapitalPageDropsToLowerCaseAfterTheFirstLetter() {
        assertEquals(View.VISIBLE, search.findViewById(R.id.keyboardview).getVisibility());
        press('A', 'b');
        // The negative codes insert nothing, so only the four letters reach the field, giving
        // "AbCd".
        press(-4, 'C', -4, 'd');
        assertEquals("AbCd", field.getText().toString());
    }

    @Test
    public void pageKeysSwitchBetweenUrduNumericAndEnglishPages() {
        // The five positive codes across these two calls become the five characters of the
        // expected string, in order.
        press(-1, 1575, -4, 1579, -4, 1576);
        press(-2, 1777, -2, 1662);
        assertEquals("اثب۱پ", field.getText().toString());
        press(-1, 'E', -2, '1', -6, '@', -6, '2', -2, 'x');
        assertEquals("E1@2x", field.getText().toString());
    }

    @Test
    public void editingKeysMoveTheCursorDeleteClearAndHide() {
        field.setText("word");
        field.setSelection(4);
        // Starting from "word" with the cursor at 4, the result "wod" means the cursor moved back
        // to 3 before the single deletion, so the 'r' is removed and not the last 'd'.
        press(-2, 55002, -5);
        assertEquals("wod", field.getText().toString());
        press(55001, -5, 55004, 55003);
        assertEquals("wod", field.getText().toString());
        assertEquals(3, field.getSelectionStart());
        press(55006);
        assertEquals("", field.getText().toString());
        press(-3);
        assertEquals(View.GONE, search.findViewById(R.id.keyboardview).getVisibility());
    }
}
