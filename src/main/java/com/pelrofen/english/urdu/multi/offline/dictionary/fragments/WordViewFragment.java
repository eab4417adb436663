/*
 * Shows one word-meaning pair passed in the fragment arguments. onCreateView inflates the layout,
 * and setView fills three text views, marks the favourite icon, wires the click and long-click
 * handlers and starts a text-to-speech engine. The favourite button flips the pair's flag in the
 * database through DBInterface and updates the icon only when that write reports success. The
 * speak button reads the word aloud. The shown word, meaning and roman text are also copied into
 * static fields, and onDestroy stops and shuts down the speech engine.
 */
package com.pelrofen.english.urdu.multi.offline.dictionary.fragments;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelrofen.english.urdu.multi.offline.dictionary.R;
import com.pelrofen.english.urdu.multi.offline.dictionary.bean.DataBeanWordMeaningPair;
import com.pelrofen.english.urdu.multi.offline.dictionary.database.DBInterface;
import com.pelrofen.english.urdu.multi.offline.dictionary.utilities.Constants;

import java.util.Locale;

/*
 * All Words and Meaning detail view
 */

public class WordViewFragment extends Fragment implements View.OnClickListener {

    private DataBeanWordMeaningPair wordMeaningPair;
    /**
     * Stays null until setView runs, so textToSpeech and onDestroy check it first. onInit checks
     * it too, because the listener is handed over before the constructor returns and the field is
     * assigned.
     */
    private TextToSpeech wordviewtospeech;
    public TextView wordviewword, wordviewmeaning, wordviewroman;
    private ImageView wordviewfavourite;
    /**
     * These are static, so they hold the text of whichever instance ran setView last, not of this
     * fragment alone.
     */
    public static String word;
    public static String meaning;
    public static String roman;

    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.wordview_fragment, container, false);
        setView(rootView);
        return rootView;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void setView(View rootView) {

        // The fragment must be created with arguments that hold a parcelable under the key
        // Constants.wordMeaningPairTag. Every later step reads from this pair.
        wordMeaningPair = getArguments().getParcelable(Constants.wordMeaningPairTag);

        LinearLayout layout = rootView.findViewById(R.id.layout_detail);
        wordviewword = rootView.findViewById(R.id.wordviewword);
        wordviewmeaning = rootView.findViewById(R.id.wordviewmeaning);
        wordviewroman = rootView.findViewById(R.id.wordviewroman);

        // Apply the Calibri font to the text views
        wordviewword.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Calibri.ttf"));
        wordviewmeaning.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Calibri.ttf"));
        wordviewroman.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Calibri.ttf"));

        wordviewword.setText(wordMeaningPair.getWord());
        wordviewmeaning.setText(wordMeaningPair.getMeaning());
        wordviewroman.setText(wordMeaningPair.getRoman());

        // The values are read back from the views rather than from the pair, so they match what is
        // displayed. A null word shows as empty and is stored here as an empty string.
        word = wordviewword.getText().toString();
        meaning = wordviewmeaning.getText().toString();
        roman = wordviewroman.getText().toString();

        wordviewfavourite = rootView.findViewById(R.id.wordviewfavourite);
        wordviewfavourite.setOnClickListener(this);
        rootView.findViewById(R.id.wordviewspeak).setOnClickListener(this);

        layout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Word and meaning are joined by a comma, so word W and meaning M are copied as
                // "W,M".
                clipboard.setText(wordviewword.getText().toString() + "," + wordviewmeaning.getText().toString());
                Toast.makeText(WordViewFragment.this.getActivity(), "Copied:" + clipboard.getText().toString(), Toast.LENGTH_LONG).show();
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });

        // Only the selected icon is set here; otherwise the icon comes from the layout.
        if (wordMeaningPair.isFlagFavourite()) {
            wordviewfavourite.setImageResource(R.drawable.favorite_selected);
        }

        // TEXT TO SPEECH MECHANISM ... The set up text to speech
        wordviewtospeech = new TextToSpeech(getActivity(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // The language is set to US English only after a successful init.
                if (status == TextToSpeech.SUCCESS) {
                    if (wordviewtospeech != null) {
                        wordviewtospeech.setLanguage(Locale.US);
                    }
                }
            }
        });
    }

    /**
     * Returns the pair read in setView, including any favourite change made by onClick.
     */
    public DataBeanWordMeaningPair getWordMeaningPair() {
        return wordMeaningPair;
    }

    // TEXT TO SPEECH MECHANISM ... The method for text to speech
    @SuppressWarnings("deprecation")
    private void textToSpeech(String wordMeaningPair) {
        // Returns without speaking if setView never ran.
        if (wordviewtospeech == null) {
            return;
        }

        // The four-argument speak, whose last argument is an utterance id (null here), exists only
        // from Lollipop on, so older versions use the three-argument form.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            wordviewtospeech.speak(wordMeaningPair, TextToSpeech.QUEUE_FLUSH, null);
        } else {
            wordviewtospeech.speak(wordMeaningPair, TextToSpeech.QUEUE_FLUSH, null, null);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wordviewfavourite:
                // The database is opened for this one write and closed right after. The second
                // argument is the new state, the opposite of the current flag.
                DBInterface.init(getActivity());
                DBInterface.open();
                boolean added = DBInterface.wordsDataSource.addToFavourite(wordMeaningPair.getWordID(), !wordMeaningPair.isFlagFavourite());
                DBInterface.close();

                // The flag and icon change only when the write succeeds, so a failed write changes
                // nothing and shows no message. For example, with the flag false,
                // addToFavourite(id, true) returns true, the flag becomes true, and the selected
                // icon and the "Added" message appear.
                if (added) {
                    wordMeaningPair.setFlagFavourite(!wordMeaningPair.isFlagFavourite());
                    if (wordMeaningPair.isFlagFavourite()) {
                        wordviewfavourite.setImageResource(R.drawable.favorite_selected);
                        Toast.makeText(getActivity(), "Added to favourites", Toast.LENGTH_LONG).show();
                    } else {
                        wordviewfavourite.setImageResource(R.drawable.favorite);
                        Toast.makeText(getActivity(), "Removed from favourites", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case R.id.wordviewspeak:
                textToSpeech(wordMeaningPair.getWord());
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment destroyed before setView ran. Stop halts any speech
        // before shutdown releases the engine.
        if (wordviewtospeech != null) {
            wordviewtospeech.stop();
            wordviewtospeech.shutdown();
        }
        super.onDestroy();
    }
}
