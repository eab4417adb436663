/*
 * Drives an on-screen KeyboardView that stands in for the system soft keyboard on registered
 * EditText fields. The constructor loads the first layout and tells the window to keep the system
 * keyboard hidden. registerEditText makes each field show this view on click, show or hide it with
 * focus, and handle touches with input disabled so the system keyboard stays closed. The action
 * listener writes each key into whichever EditText has focus and switches among English lowercase
 * and capital, two Urdu pages and numeric layouts, tracking the current one in the boolean flags.
 * Clicks, deletes, language switches and searches are reported through the ViewUpdateInterface
 * given to the constructor.
 */
package com.pelrofen.english.urdu.multi.offline.dictionary.keyuserinterface;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Vibrator;
import android.text.Editable;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.pelrofen.english.urdu.multi.offline.dictionary.R;
import com.pelrofen.english.urdu.multi.offline.dictionary.interfaces.ViewUpdateInterface;

// CUSTOM KEY USER INTERFACE BORD FOR APPLICATION

public class CustomKeyboard {

    /*
     * Important reference to the overall Activity to enable searching the layout for our Views
     */
    private Activity activity;

    /**
     * Called without null checks on clicks, deletes, language switches and searches, so it must be
     * non-null.
     */
    private ViewUpdateInterface viewUpdateInterface;

    /**
     * Looked up in the constructor; every show, hide and layout switch goes through this view.
     */
    private KeyboardView mKeyboardView;

    /**
     * Whether the English layout in use is the capital one. It starts true, and the first letter
     * typed drops it to false while flagStart is still true.
     */
    private boolean flagCapitalCharacters;
    /**
     * True until the first character is typed on the English capital layout; changeKeyBoardView
     * sets it back for non-Urdu layouts.
     */
    private boolean flagStart = true;
    /**
     * Whether a numeric layout is showing; the numeric key uses it to toggle back to letters, and
     * the caps and language keys clear it.
     */
    private boolean flagNumeric;
    /**
     * Which numeric page is showing: false for numeric_view, true for numeric_view2. Only the
     * numeric-caps key changes it.
     */
    private boolean flagNumericCaps;
    /**
     * Whether Urdu is the active language; it decides which layouts the caps, numeric and language
     * keys load.
     */
    private boolean flagUrdu;
    /**
     * Which Urdu page the caps key last loaded: false for urdu_view, true for urdu_view2.
     */
    private boolean flagUrduPage;

    /*
     * Flag to track when a custom keyboard should be visible. Initially, we must not allow it to appear until after an EditText receives focus. Thus, make true when it's about to appear.
     */
    private boolean flagLaunch = false;

    /**
     * viewid must name a KeyboardView in the activity's current layout and layoutid a keyboard
     * XML, so the activity's content must be set before this runs. The flags start as English
     * capitals with numbers off.
     */
    public CustomKeyboard(ViewUpdateInterface viewUpdateInterface, Activity act, int viewid, int layoutid) {

        this.viewUpdateInterface = viewUpdateInterface;
        flagCapitalCharacters = true;
        flagNumeric = false;
        flagNumericCaps = false;
        flagUrdu = false;
        flagUrduPage = false;


        activity = act;

        // Lookup the KeyboardView
        mKeyboardView = activity.findViewById(viewid);
        // Create the Keyboard
        mKeyboardView.setKeyboard(new Keyboard(activity, layoutid));
        // Do not show the preview balloons
        mKeyboardView.setPreviewEnabled(false);
        // Install the key handler
        mKeyboardView.setOnKeyboardActionListener(mOnKeyboardActionListener);

        //Add this to stop the soft keyboard from covering the CustomKeyboard
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /*
     * Check For Custom Keyboard
     */
    public boolean isCustomKeyboardVisible() {
        // Only View.VISIBLE counts as visible; INVISIBLE and GONE both count as hidden.
        return mKeyboardView.getVisibility() == View.VISIBLE;
    }

    /*
     * So that triggered only by a valid EditText view.
     */
    public void showCustomKeyboard(View v) {
        // The view is enabled as well as shown. When a view is given, its window token is used to
        // hide any system keyboard that opened for it.
        mKeyboardView.setVisibility(View.VISIBLE);
        mKeyboardView.setEnabled(true);
        if (v != null) {
            ((InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }


    /*
     * Hide the custom keyboard
     */
    public void hideCustomKeyboard() {
        // GONE rather than INVISIBLE, so the keyboard also gives up its layout space.
        mKeyboardView.setVisibility(View.GONE);
        mKeyboardView.setEnabled(false);
    }

    /*
     * Register <EditText> with resource id <editResourceId> (multiple EditText objects can use this) as an editable client where this key is active
     */
    public void registerEditText(int editResourceId) {

        // Find the EditText 'resource'.
        EditText edittext = activity.findViewById(editResourceId);

        // flagLaunch is shared by every registered field and cleared by changeKeyBoardView for
        // non-Urdu layouts. The skipped focus change is therefore the first one after construction
        // or after such a switch.
        edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Ignore the first focus change, afterwards show or hide with focus
                if (flagLaunch == false) {
                    flagLaunch = true;
                } else {
                    if (hasFocus) {
                        showCustomKeyboard(v);
                    } else {
                        hideCustomKeyboard();
                    }
                }
            }
        });

        // ON CLICK THE TEXT SHOW CUSTOM SHOW
        edittext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The listener is told of the click before the keyboard is shown.
                viewUpdateInterface.ediTextClick();

                showCustomKeyboard(v);
            }
        });

        edittext.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The input type is set to TYPE_NULL only while the native handler runs, so the
                // cursor still moves but the system keyboard does not open. Restoring the saved
                // type keeps the field's other flags.
                EditText edittext = (EditText) v;
                int inType = edittext.getInputType(); // Backup the input type
                edittext.setInputType(InputType.TYPE_NULL); // Disable standard keyboard
                edittext.onTouchEvent(event); // Call native handler
                edittext.setInputType(inType); // Restore input type
                return true; // Consume touch event
            }
        });

        // Disable spellcheck (hence auto-complete)
        edittext.setInputType(edittext.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    }

    /*
     * Change the Keyboard View ...
     */
    public void changeKeyBoardView(int id) {
        // urdu_view marks Urdu active and sets flagLaunch, so the next focus change is acted on.
        // Any other id resets to an English capital start: Urdu and numbers off, capitals and
        // flagStart on, and the next focus change skipped. The layout is loaded from id in both
        // cases.
        if (R.xml.urdu_view == id) {
            flagUrdu = true;
            flagLaunch = true;
        } else {
            flagUrdu = false;
            flagLaunch = false;
            flagStart = true;
            flagCapitalCharacters = true;
            flagNumeric = false;
        }
        mKeyboardView.setKeyboard(new Keyboard(activity, id));
    }

    /*
     * Visibility change for the custom keyboard
     */
    public void setKeyboardVisibility(int visibility) {
        // Only visibility changes here; unlike showCustomKeyboard and hideCustomKeyboard, the
        // enabled state is left as it is.
        mKeyboardView.setVisibility(visibility);
    }

    /*
     * Whether the Urdu layout is active
     */
    public boolean isFlagUrdu() {
        return flagUrdu;
    }

    /*
     * KEYBOARD ACTION LISTNER
     */
    private KeyboardView.OnKeyboardActionListener mOnKeyboardActionListener = new KeyboardView.OnKeyboardActionListener() {

        // Key codes used by the keyboard layouts
        final int CodeDelete = Keyboard.KEYCODE_DELETE; // -5
        final int CodeCancel = Keyboard.KEYCODE_CANCEL; // -3
        // Negative codes and 55000 to 55006 are control keys handled in onKey; any other code is
        // inserted as a character.
        final int CodeNumeric = -2;
        final int CodeCaps = -4;
        final int CodeNumericCaps = -6;
        final int CodeUrduEnglish = -1;
        final int CodeAllLeft = 55001;
        final int CodeLeft = 55002;
        final int CodeRight = 55003;
        final int CodeAllRight = 55004;
        final int CodePrev = 55000;
        final int CodeNext = 55005;
        final int CodeClear = 55006;
        final int CodeSearch = -7;

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            // Each key acts on the view that currently has window focus, treated as an EditText.
            // With no focused view, the key is ignored.
            Vibrator v = (Vibrator) activity.getSystemService(Activity.VIBRATOR_SERVICE);
            EditText edittext;
            View focusCurrent = activity.getWindow().getCurrentFocus();// Get the EditText and its Editable
            if (focusCurrent == null) {
                return;
            }
            edittext = (EditText) focusCurrent;

            Editable editable = edittext.getText();
            // Inserts and deletes use the selection start as the cursor, so a selected range is
            // not replaced.
            int start = edittext.getSelectionStart();

            if (primaryCode == CodeCancel) {
                hideCustomKeyboard();
            } else if (primaryCode == CodeDelete) {
                if (editable != null && start > 0) {
                    // Removes the one character before the cursor; for example, "cat" with the
                    // cursor at 3 becomes "ca". At position 0 nothing is removed, but the listener
                    // is still given the length.
                    editable.delete(start - 1, start);
                }
                viewUpdateInterface.deleteKeyPress(editable.length());
            } else if (primaryCode == CodeClear) {
                if (editable != null) {
                    editable.clear();
                }
            } else if (primaryCode == CodeLeft) {
                // Left and right moves stay within 0 and the text length.
                if (start > 0) {
                    edittext.setSelection(start - 1);
                }
            } else if (primaryCode == CodeRight) {
                if (start < edittext.length()) {
                    edittext.setSelection(start + 1);
                }
            } else if (primaryCode == CodeAllLeft) {
                edittext.setSelection(0);
            } else if (primaryCode == CodeAllRight) {
                edittext.setSelection(edittext.length());
            } else if (primaryCode == CodePrev) {
                // Prev and next move focus to the nearest view to the left or right, if one
                // exists.
                View next = edittext.focusSearch(View.FOCUS_LEFT);
                if (next != null) {
                    next.requestFocus();
                }
            } else if (primaryCode == CodeNext) {
                View next = edittext.focusSearch(View.FOCUS_RIGHT);
                if (next != null) {
                    next.requestFocus();
                }
            } else if (primaryCode == CodeCaps) {

                // In Urdu, the caps key flips between the two Urdu pages; in English, it flips
                // between the lowercase and capital layouts.
                if (flagUrdu) {
                    if (flagUrduPage) {
                        mKeyboardView.setKeyboard(new Keyboard(activity, R.xml.urdu_view));
                        flagUrduPage = false;
                    } else {
                        mKeyboardView.setKeyboard(new Keyboard(activity, R.xml.urdu_view2));
                        flagUrduPage = true;
                    }
                } else {
                    if (flagCapitalCharacters) {
                        mKeyboardView.setKeyboard(new Keyboard(activity, R.xml.english_view));
                        flagCapitalCharacters = false;
                    } else {
                        mKeyboardView.setKeyboard(new Keyboard(activity, R.xml.english_capital_view));
                        flagCapitalCharacters = true;
                    }
                }

                // Any caps press leaves numeric mode, so the next numeric press opens numbers
                // again.
                flagNumeric = false;

            } else if (primaryCode == CodeUrduEnglish) {

                // Switching to English restores the capital or lowercase layout last used and
                // reports true. Switching to Urdu always opens the first Urdu page and reports
                // false.
                if (flagUrdu) {
                    if (flagCapitalCharacters) {
                        mKeyboardView.setKeyboard(new Keyboard(activity, R.xml.english_capital_view));
                    } else {
                        mKeyboardView.setKeyboard(new Keyboard(activity, R.xml.english_view));
                    }
                    flagUrdu = false;
                    viewUpdateInterface.notifyLanguageChange(true);
                } else {
                    mKeyboardView.setKeyboard(new Keyboard(activity, R.xml.urdu_view));
                    flagUrdu = true;
                    viewUpdateInterface.notifyLanguageChange(false);
                }

                flagNumeric = false;

            } else if (primaryCode == CodeNumeric) {

                // From numbers, this returns to the first Urdu page or to the English layout that
                // matches flagCapitalCharacters. Otherwise it opens the Urdu or English numeric
                // layout.
                if (flagNumeric) {
                    if (flagUrdu) {
                        mKeyboardView.setKeyboard(new Keyboard(activity, R.xml.urdu_view));
                    } else {
                        if (flagCapitalCharacters) {
                            mKeyboardView.setKeyboard(new Keyboard(activity, R.xml.english_capital_view));
                        } else {
                            mKeyboardView.setKeyboard(new Keyboard(activity, R.xml.english_view));
                        }
                    }
                    flagNumeric = false;
                } else {
                    if (flagUrdu) {
                        mKeyboardView.setKeyboard(new Keyboard(activity, R.xml.numeric_view_urdu));
                    } else {
                        mKeyboardView.setKeyboard(new Keyboard(activity, R.xml.numeric_view));
                    }
                    flagNumeric = true;
                }

            } else if (primaryCode == CodeNumericCaps) {

                // Flips between the two numeric pages.
                if (flagNumericCaps) {
                    mKeyboardView.setKeyboard(new Keyboard(activity, R.xml.numeric_view));
                    flagNumericCaps = false;
                } else {
                    mKeyboardView.setKeyboard(new Keyboard(activity, R.xml.numeric_view2));
                    flagNumericCaps = true;
                }
            } else if (primaryCode == CodeSearch) {
                viewUpdateInterface.searchKeyboard();
            } else {
                // Ordinary keys vibrate for 15 ms and insert the key code, cast to a single char,
                // at the cursor.
                v.vibrate(15);
                editable.insert(start, Character.toString((char) primaryCode));

                // Only the first English letter typed on the capital layout stays capital. After
                // it, the layout switches to lowercase and flagStart stays false until
                // changeKeyBoardView resets it, so the first key gives a capital and later keys
                // come from the lowercase layout.
                if (flagStart == true && flagCapitalCharacters == true && flagUrdu == false && flagNumeric == false) {
                    flagStart = false;
                    flagCapitalCharacters = false;
                    mKeyboardView.setKeyboard(new Keyboard(activity, R.xml.english_view));
                }
            }
        }

        // Only onKey does any work; text, swipe, press and release events are ignored.
        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeUp() {
        }

        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }
    };
}
