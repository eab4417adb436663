/*
 * Shows a long toast; prefixing an empty string turns a null message into the text "null".
 */
package com.pelrofen.english.urdu.multi.offline.dictionary;

import android.content.Context;
import android.widget.Toast;

public class ShowToast {

    public static void showMsg(Context context, String msg){
        Toast.makeText(context, ""+msg, Toast.LENGTH_LONG).show();
    }
}
