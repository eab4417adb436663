/*
 * Callbacks through which the custom keyboard informs the search screen. CustomKeyboard calls
 * ediTextClick on a field click, deleteKeyPress with the text length after a delete,
 * notifyLanguageChange with true when switching to English, and searchKeyboard on the search key.
 */
package com.pelrofen.english.urdu.multi.offline.dictionary.interfaces;

import com.pelrofen.english.urdu.multi.offline.dictionary.bean.DataBeanMeaning;
import com.pelrofen.english.urdu.multi.offline.dictionary.bean.DataBeanWord;

/*
 * Interface connects keyboard interaction with search fragments
 */

public interface ViewUpdateInterface {
    void notifyLanguageChange(boolean flag);

    void notifyFavouritesClear();

    void hideKeyboard();

    void searchWordSelected(DataBeanWord wordSelected);

    void searchUrduWordSelected(DataBeanMeaning meaningItemSelected);

    void deleteKeyPress(int length);

    void ediTextClick();

    void searchRomanWordSelected(DataBeanMeaning meaningItemSelected);

    void searchKeyboard();

    void characterSetUpdate(char caption);
}
