/*
 * Runs the dictionary's main search screen. A radio group picks English, Urdu or Roman mode, and
 * each edit in the visible field starts a background database query whose rows fill the suggestion
 * list. A tapped suggestion, the custom keyboard's search key, the word-of-the-day card or a
 * bookmarked word all end in setEnglishWordDetail or setUrduWordDetails. These build one ViewPager
 * page per meaning and fill the detail card through setWordView. The shared fields searchType and
 * deActiveAsyncTask decide which table is queried and let a text change made by code skip its own
 * lookup, while word, meaning, roman, def, sym, ant and nearby hold the text that copy and share
 * send. Each database use is wrapped in DBInterface.init, open and close.
 */
package com.pelrofen.english.urdu.multi.offline.dictionary;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.DragEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.pelrofen.english.urdu.multi.offline.dictionary.adapter.WordListRecyclerViewAdapter;
import com.pelrofen.english.urdu.multi.offline.dictionary.adapter.WordViewPagerAdapter;
import com.pelrofen.english.urdu.multi.offline.dictionary.bean.DataBeanMeaning;
import com.pelrofen.english.urdu.multi.offline.dictionary.bean.DataBeanWord;
import com.pelrofen.english.urdu.multi.offline.dictionary.bean.DataBeanWordMeaningPair;
import com.pelrofen.english.urdu.multi.offline.dictionary.database.DBInterface;
import com.pelrofen.english.urdu.multi.offline.dictionary.englishtienglish.EngMainActivity;
import com.pelrofen.english.urdu.multi.offline.dictionary.fragments.WordViewFragment;
import com.pelrofen.english.urdu.multi.offline.dictionary.interfaces.ViewUpdateInterface;
import com.pelrofen.english.urdu.multi.offline.dictionary.keyuserinterface.CustomKeyboard;
import com.pelrofen.english.urdu.multi.offline.dictionary.keyuserinterface.DepthPageTransformer;
import com.pelrofen.english.urdu.multi.offline.dictionary.utilities.Constants;
import com.pelrofen.english.urdu.multi.offline.dictionary.utilities.Preferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Serves as the click listener for toolbar, drawer and detail views, as the TextWatcher for both
 * search fields, and as the ViewUpdateInterface that the suggestion adapter and CustomKeyboard
 * call back into. Both of those are built with this activity passed in.
 */
public class SearchDictWordActivity extends AppCompatActivity implements View.OnClickListener, ViewUpdateInterface, TextWatcher {

    LinearLayout navfavourit, navrateus, navshareapp, navmoreapps, navwordoftheday, navFeedBack;
    RadioGroup radioGroup;
    ImageView toolnavigatorview, toolfav, toolsearchiv, worddetailcopy, worddetailshare, toolvoicesearch;
    private EditText tooledengsearch, tooledurdusearch;
    private ViewPager viewPager;
    private RecyclerView rveduggestions;
    private DrawerLayout drawerLayout;
    private TextView wordoftheday, wordofthedaymeaning, wordofthedayroman;
    private LinearLayout wordofthedaylayout;
    private View wordofthedayincludelay, worddetaillayout;
    private TextToSpeech textToSpeech;
    private WordListRecyclerViewAdapter suggestionSearchRecyclerViewAdapter;
    /**
     * Starts as English because the English field is the one shown at launch. The radio listener
     * rewrites it, and the suggestion task, setWordList, speechToText and searchKeyboard all
     * branch on it.
     */
    private int searchType = Constants.searchTypeEnglish;
    /**
     * One-shot flag. Each selection method sets it before writing text into a field, and
     * updateSuggestions clears it on the next non-empty change instead of starting a query. The
     * detail method then hides the list.
     */
    private boolean deActiveAsyncTask = false;
    private ImageView imageViewLeft, imageViewRight;
    private ImageView wordofthedayfav;

    private AdView adView;

    private CustomKeyboard customKeyboard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchdicword);
        // The Audience Network SDK is initialized before the banner AdView is built, added to the
        // banner_search container and loaded. onDestroy releases the banner.
        AudienceNetworkAds.initialize(this);
        adView = new AdView(this, getString(R.string.faceBook_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_search);
        adContainer.addView(adView);
        adView.loadAd();
        radioGroup = findViewById(R.id.toolRadioGroup);
        // Every branch hides the custom keyboard before swapping its layout, focuses the field for
        // the new mode, and passes the new searchType to the adapter so the adapter and this
        // activity agree on the mode.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.toolRadioEng) {
                    tooledengsearch.setVisibility(View.VISIBLE);
                    tooledurdusearch.setVisibility(View.GONE);
                    tooledengsearch.requestFocus();
                    customKeyboard.hideCustomKeyboard();
                    customKeyboard.changeKeyBoardView(R.xml.english_view);
                    searchType = Constants.searchTypeEnglish;
                    suggestionSearchRecyclerViewAdapter.updateSearchType(searchType);
                } else if (checkedId == R.id.toolRadioUrdu) {
                    tooledengsearch.setVisibility(View.GONE);
                    tooledurdusearch.setVisibility(View.VISIBLE);
                    tooledurdusearch.requestFocus();
                    customKeyboard.hideCustomKeyboard();
                    customKeyboard.changeKeyBoardView(R.xml.urdu_view);
                    searchType = Constants.searchTypeUrdu;
                    suggestionSearchRecyclerViewAdapter.updateSearchType(searchType);
                } else {
                    tooledengsearch.setVisibility(View.VISIBLE);
                    tooledurdusearch.setVisibility(View.GONE);
                    tooledengsearch.requestFocus();
                    customKeyboard.hideCustomKeyboard();
                    customKeyboard.changeKeyBoardView(R.xml.english_view);
                    searchType = Constants.searchTypeRoman;
                    suggestionSearchRecyclerViewAdapter.updateSearchType(searchType);
                }
            }
        });
        // initialized() creates customKeyboard and the suggestion adapter that the radio listener
        // above uses. The listener therefore relies on no check change arriving before this call
        // returns.
        initialized();
    }

    private void initialized() {
        // The engine starts asynchronously, and onInit sets US English whatever status it
        // receives. The speak handler in onClick tests only that the field is not null.
        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {

            @Override
            public void onInit(int status) {
                if (textToSpeech != null) {
                    textToSpeech.setLanguage(Locale.US);
                }
            }
        });
        navwordoftheday = findViewById(R.id.nav_wordoftheday);
        navwordoftheday.setOnClickListener(this);
        navfavourit = findViewById(R.id.nav_favourit);
        navfavourit.setOnClickListener(this);
        navrateus = findViewById(R.id.nav_rateus);
        navrateus.setOnClickListener(this);
        navshareapp = findViewById(R.id.nav_shareapp);
        navshareapp.setOnClickListener(this);
        navFeedBack = findViewById(R.id.nav_feedBack);
        navFeedBack.setOnClickListener(this);
        navmoreapps = findViewById(R.id.nav_moreapps);
        navmoreapps.setOnClickListener(this);
        findViewById(R.id.nav_engdictionary).setOnClickListener(this);
        worddetailcopy = findViewById(R.id.copytext);
        worddetailshare = findViewById(R.id.sharetext);
        worddetailshare.setOnClickListener(this);
        worddetailcopy.setOnClickListener(this);
        suggestionSearchRecyclerViewAdapter = new WordListRecyclerViewAdapter(this, false);
        drawerLayout = findViewById(R.id.drawerLayout);
        // Returns false for every drag event, so the drawer layout takes part in no drag-and-drop.
        drawerLayout.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                return false;
            }
        });
        drawerLayout.setOnClickListener(this);
        toolnavigatorview = findViewById(R.id.toolnavigatorview);
        toolnavigatorview.setOnClickListener(this);
        toolfav = findViewById(R.id.toolfav);
        toolfav.setOnClickListener(this);
        toolsearchiv = findViewById(R.id.toolsearchiv);
        toolsearchiv.setOnClickListener(this);
        toolvoicesearch = findViewById(R.id.toolvoicesearch);
        toolvoicesearch.setOnClickListener(this);
        tooledengsearch = findViewById(R.id.tooledengsearch);
        tooledengsearch.addTextChangedListener(this);
        tooledurdusearch = findViewById(R.id.tooledurdusearch);
        tooledurdusearch.addTextChangedListener(this);
        viewPager = findViewById(R.id.viewPagerWord);
        worddetaillayout = findViewById(R.id.word_detail);
        wordofthedayincludelay = findViewById(R.id.wordofthedayinclude);
        wordofthedaylayout = wordofthedayincludelay.findViewById(R.id.wordofthedaylayout);
        wordoftheday = wordofthedayincludelay.findViewById(R.id.wordoftheday);
        wordofthedayincludelay.findViewById(R.id.wordofthedayview).setOnClickListener(this);
        wordofthedaymeaning = wordofthedayincludelay.findViewById(R.id.wordofthedaymeaning);
        wordofthedayroman = wordofthedayincludelay.findViewById(R.id.wordofthedayroman);
        wordofthedayfav = wordofthedayincludelay.findViewById(R.id.addtofav);
        wordofthedayfav.setOnClickListener(this);
        ((TextView) wordofthedayincludelay.findViewById(R.id.wordofthedaydate)).setText(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
        wordofthedayincludelay.findViewById(R.id.wordofthedayspeak).setOnClickListener(this);
        imageViewLeft = findViewById(R.id.imageViewLeft);
        imageViewLeft.setOnClickListener(this);
        imageViewRight = findViewById(R.id.imageViewRight);
        imageViewRight.setOnClickListener(this);
        // Runs after the word-of-the-day views above are found, because it writes the stored or
        // newly drawn word into them.
        checkWordOfDay(new Preferences(this));
        rveduggestions = findViewById(R.id.rveduggestions);
        rveduggestions.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        rveduggestions.setHasFixedSize(true);
        rveduggestions.setAdapter(suggestionSearchRecyclerViewAdapter);
        // The keyboard starts on the english_capital_view layout and is bound to both fields by
        // id. The radio listener later switches between english_view and urdu_view.
        customKeyboard = new CustomKeyboard(this, this, R.id.keyboardview, R.xml.english_capital_view);
        customKeyboard.registerEditText(R.id.tooledengsearch);
        customKeyboard.registerEditText(R.id.tooledurdusearch);

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Ids with no case, and navigatorview, do nothing.
        switch (v.getId()) {
            case R.id.toolnavigatorview:
                drawerLayout.openDrawer(GravityCompat.START);
                break;
            case R.id.navigatorview:
                break;
            case R.id.toolfav:
                startActivity(new Intent(this, WordBookmarkActivity.class));
                break;
            case R.id.nav_favourit:
                startActivity(new Intent(this, WordBookmarkActivity.class));
                break;
            case R.id.toolvoicesearch:
                // The custom keyboard is hidden before the speech recognizer is started. The
                // result comes back through onActivityResult.
                customKeyboard.hideCustomKeyboard();
                this.speechToText();
                break;
            case R.id.nav_rateus:
                // The market: scheme asks a store app to open this package's page. If no app
                // handles it, the ActivityNotFoundException is caught and a toast is shown.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(gotoMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, " Unable to find market app", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.nav_shareapp:
                // Shares a plain-text message with a store link for this package through a
                // chooser.
                Intent shareintent = new Intent(Intent.ACTION_SEND);
                shareintent.setType("text/plain");
                String sharedBody = "Download our All in One Dictionary App from the below link :" +" \n http://play.google.com/store/apps/details?id=" + getPackageName();
                String sharedSub = "Subject here";
                shareintent.putExtra(Intent.EXTRA_SUBJECT, sharedSub);
                shareintent.putExtra(Intent.EXTRA_TEXT, sharedBody);
                startActivity(Intent.createChooser(shareintent, "Sharing Option"));
                break;
            case R.id.nav_feedBack:

                // Builds a feedback email with a fixed recipient, subject and greeting, and lets
                // the user pick the mail app through a chooser.
                Intent email = new Intent(Intent.ACTION_SEND);
                email.setType("text/email");
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                email.putExtra(Intent.EXTRA_SUBJECT, "MyFeedback");
                email.putExtra(Intent.EXTRA_TEXT, "Dear Dictionary App Team," + "\n");
                startActivity(Intent.createChooser(email, "Send Feedback:"));

                break;
            case R.id.nav_wordoftheday:
                // Hides the suggestion list, the pager and the detail card, shows the
                // word-of-the-day panel, then closes the drawer and the custom keyboard.
                rveduggestions.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
                worddetaillayout.setVisibility(View.GONE);
                wordofthedayincludelay.setVisibility(View.VISIBLE);
                drawerLayout.closeDrawer(GravityCompat.START);
                customKeyboard.hideCustomKeyboard();
                break;
            case R.id.nav_moreapps:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper")));
                break;
            case R.id.nav_engdictionary:
                startActivity(new Intent(this, EngMainActivity.class));
                break;
            case R.id.wordofthedayview:
                // Opens the stored word of the day through searchWordSelected, the same path a
                // tapped English suggestion takes. That path runs its own database open and close
                // for the meanings.
                DBInterface.init(getApplicationContext());
                DBInterface.open();
                searchWordSelected(DBInterface.wordsDataSource.getWordByID(new Preferences(getApplicationContext()).readWordID(1)));
                DBInterface.close();
                break;
            case R.id.addtofav:
                DBInterface.init(getApplicationContext());
                DBInterface.open();
                // isFavourite is read before the toggle and the bean is not read again, so the
                // branch below tests the old state. For example, an old value of true leads to
                // addToFavourite(id, false), the plain star and the Removed toast.
                DataBeanWord dataModelWord = DBInterface.wordsDataSource.getWordByID(new Preferences(getApplicationContext()).readWordID(0));
                DBInterface.wordsDataSource.addToFavourite(dataModelWord.getId(), !dataModelWord.isFavourite());
                DBInterface.close();
                if (dataModelWord.isFavourite()) {
                    wordofthedayfav.setImageResource(R.drawable.favorite);
                    Toast.makeText(getApplicationContext(), "Removed from favorite", Toast.LENGTH_LONG).show();
                } else {
                    wordofthedayfav.setImageResource(R.drawable.favorite_selected);
                    Toast.makeText(getApplicationContext(), "Added to favorite", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.wordofthedayspeak:
                // Lollipop and later use the four-argument speak with a null utterance id, and
                // older versions use the three-argument form. QUEUE_FLUSH drops anything still
                // being spoken.
                if (textToSpeech == null)
                    break;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    textToSpeech.speak(wordoftheday.getText().toString(), TextToSpeech.QUEUE_FLUSH, null, null);
                } else {
                    textToSpeech.speak(wordoftheday.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
                }
                break;
            case R.id.imageViewLeft:
                // Moves back only from index 1 or higher, so the page index never goes below 0.
                if (viewPager.getCurrentItem() > 0) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                }
                break;
            case R.id.imageViewRight:
                // The KITKAT test guards only the bounds check. With three pages and the pager on
                // index 2, the test 2 < 2 fails and nothing moves.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                    if (viewPager.getCurrentItem() < viewPager.getAdapter().getCount() - 1) {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    }
                break;
            case R.id.copytext:
                // Copy and share build the same text from the word, meaning, roman, def, sym, ant
                // and nearby fields, which the detail methods filled.
                shareOrCopyToCBData();
                break;
            case R.id.sharetext:
                shareOrCopyData();
                break;
            default:
                break;
        }
    }

    private void speechToText() {
        // Voice input is offered only in English mode. Urdu and Roman modes get a short toast, and
        // a device with no recognizer activity gets a long one.
        if (searchType == Constants.searchTypeEnglish) {
            try {
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak now");

                startActivityForResult(intent, Constants.speechToTextRequestCode);
            } catch (ActivityNotFoundException a) {
                Toast.makeText(getApplicationContext(), "Feature not available in your phone", Toast.LENGTH_LONG).show();

            }

        } else {
            Toast.makeText(getApplicationContext(), "available for english only", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A stored id of 0 is taken to mean no word is saved yet, so a random word is drawn, its id is
     * written to Preferences, and it is shown. Otherwise the saved word is loaded again by id.
     * Both branches need the word to have at least one meaning.
     */
    private void checkWordOfDay(Preferences preferences) {
        DBInterface.init(getApplicationContext());
        DBInterface.open();
        if (preferences.readWordID(0) == 0) {
            DataBeanWord dataModelWord = DBInterface.wordsDataSource.getRandomWord();
            preferences.writeWordID(dataModelWord.getId());
            setWordOfTheDay(dataModelWord, DBInterface.meaningDataSource.getMeaningByWordID(dataModelWord.getId()));
        } else {
            // The saved word is fetched twice by the same id: once to display it and once for the
            // id used to look up its meanings.
            setWordOfTheDay(DBInterface.wordsDataSource.getWordByID(preferences.readWordID(0)), DBInterface.meaningDataSource.getMeaningByWordID(DBInterface.wordsDataSource.getWordByID(preferences.readWordID(0)).getId()));
        }
        DBInterface.close();
    }

    /**
     * Shows only the first meaning and its roman, so the list must not be empty. The star icon
     * follows the word's stored favourite flag.
     */
    private void setWordOfTheDay(DataBeanWord dataModelWord, ArrayList<DataBeanMeaning> dataModelMeaning) {
        wordoftheday.setText(dataModelWord.getWord());
        wordofthedaymeaning.setText(dataModelMeaning.get(0).getMeaning());
        wordofthedayroman.setText(dataModelMeaning.get(0).getRoman());
        if (dataModelWord.isFavourite()) {
            wordofthedayfav.setImageResource(R.drawable.favorite_selected);
        } else {
            wordofthedayfav.setImageResource(R.drawable.favorite);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Each edit in either field, typed or set by code, goes through updateSuggestions.
        // Clearing a field therefore resets the adapter.
        this.updateSuggestions(s);

    }

    @Override
    public void characterSetUpdate(char characterSet) {
        // Called by the adapter or keyboard with a single character. The word-of-the-day panel is
        // hidden and the list is filled for that character.
        this.setWordList(characterSet);
    }

    /**
     * English mode queries the word table with the character as text and a null second argument.
     * Urdu and Roman modes both go to searchRomanWord.
     */
    private void setWordList(char characterSet) {
        wordofthedaylayout.setVisibility(View.GONE);
        DBInterface.init(getApplicationContext());
        DBInterface.open();
        if (searchType == Constants.searchTypeEnglish) {
            this.suggestionSearchRecyclerViewAdapter.setDataEnglish(DBInterface.wordsDataSource.searchWord(String.valueOf(characterSet), null));
        } else {
            this.suggestionSearchRecyclerViewAdapter.setDataRoman(DBInterface.meaningDataSource.searchRomanWord(String.valueOf(characterSet)));
        }
        // The adapter is set on the list again before the list is made visible.
        this.rveduggestions.setAdapter(suggestionSearchRecyclerViewAdapter);
        this.rveduggestions.setVisibility(View.VISIBLE);
        DBInterface.close();
    }

    @Override
    public void hideKeyboard() {
        customKeyboard.hideCustomKeyboard();
    }

    @Override
    public void notifyLanguageChange(boolean languageFlag) {
        // Clearing both fields fires onTextChanged with empty text, which resets the suggestion
        // data. The adapter goes back to this mode's search type, which an Urdu lookup set to 2.
        suggestionSearchRecyclerViewAdapter.updateSearchType(searchType);
        tooledengsearch.setText("");
        tooledurdusearch.setText("");
    }

    @Override
    public void searchKeyboard() {
        // Continues if either field holds text, then queries by the current mode and opens the
        // first row found. Empty fields and empty results both show the No match found toast.
        if (!tooledengsearch.getText().toString().equals("") || !tooledurdusearch.getText().toString().equals("")) {
            customKeyboard.hideCustomKeyboard();
            DBInterface.init(getApplicationContext());
            DBInterface.open();
            if (searchType == Constants.searchTypeEnglish) {
                // English mode searches the English field's text with "1" as the second argument
                // and takes only the first row.
                ArrayList<DataBeanWord> suggestionData = DBInterface.wordsDataSource.searchWord(tooledengsearch.getText().toString(), "1");
                if (suggestionData.size() != 0) {
                    this.searchWordSelected(suggestionData.get(0));
                } else {
                    Toast.makeText(getApplicationContext(), "No match found", Toast.LENGTH_LONG).show();
                }
            } else if (searchType == Constants.searchTypeRoman) {
                // Roman mode reads the English field, since that is the field shown in this mode.
                ArrayList<DataBeanMeaning> suggestionData = DBInterface.meaningDataSource.searchRomanWord(tooledengsearch.getText().toString());
                if (suggestionData.size() != 0) {
                    this.searchUrduWordSelected(suggestionData.get(0));
                } else {
                    Toast.makeText(getApplicationContext(), "No match found", Toast.LENGTH_LONG).show();
                }
            } else {
                // Urdu mode reads the Urdu field, searches with "1" as the second argument, and
                // opens the first meaning row through the Urdu path.
                ArrayList<DataBeanMeaning> suggestionData = DBInterface.meaningDataSource.searchUrduWord(tooledurdusearch.getText().toString(), "1");
                if (suggestionData.size() != 0) {
                    this.searchUrduWordSelected(suggestionData.get(0));
                } else {
                    Toast.makeText(getApplicationContext(), "No match found", Toast.LENGTH_LONG).show();
                }

            }
            // Closed only after the selection method returns. That method runs its own open and
            // close around its queries.
            DBInterface.close();
        } else {
            Toast.makeText(getApplicationContext(), "No match found", Toast.LENGTH_LONG).show();

        }
    }

    @Override
    public void searchRomanWordSelected(DataBeanMeaning dataModelMeaning) {
        // Writes the roman text into whichever field is visible and moves the cursor to its end.
        // The flag is set first so the text change skips a lookup.
        this.deActiveAsyncTask = true;
        if (tooledengsearch.getVisibility() == View.VISIBLE) {
            tooledengsearch.setText(dataModelMeaning.getRoman());
            tooledengsearch.setSelection(dataModelMeaning.getRoman().length());
        } else {
            tooledurdusearch.setText(dataModelMeaning.getRoman());
            tooledurdusearch.setSelection(dataModelMeaning.getRoman().length());
        }
        this.setUrduWordDetails(dataModelMeaning);
    }

    @Override
    public void searchUrduWordSelected(DataBeanMeaning dataModelMeaning) {
        // Same steps as the Roman selection, but the field receives the meaning text instead of
        // the roman.
        this.deActiveAsyncTask = true;
        if (tooledengsearch.getVisibility() == View.VISIBLE) {
            tooledengsearch.setText(dataModelMeaning.getMeaning());
            tooledengsearch.setSelection(dataModelMeaning.getMeaning().length());
        } else {
            tooledurdusearch.setText(dataModelMeaning.getMeaning());
            tooledurdusearch.setSelection(dataModelMeaning.getMeaning().length());
        }
        this.setUrduWordDetails(dataModelMeaning);
    }

    @Override
    public void searchWordSelected(DataBeanWord dataModelWord) {
        // Puts the English word into the visible field with the cursor at its end, then builds the
        // pages from that word's meanings.
        this.deActiveAsyncTask = true;
        if (tooledengsearch.getVisibility() == View.VISIBLE) {
            tooledengsearch.setText(dataModelWord.getWord());
            tooledengsearch.setSelection(dataModelWord.getWord().length());
        } else {
            tooledurdusearch.setText(dataModelWord.getWord());
            tooledurdusearch.setSelection(dataModelWord.getWord().length());
        }
        this.setEnglishWordDetail(dataModelWord);
    }

    @Override
    public void notifyFavouritesClear() {
    }

    /**
     * Called from onResume when the launch intent carries fromfav. It reads the word that
     * WordBookmarkActivity left in its static dataModelWord field, so that field must hold a word
     * by then.
     */
    public void fromFavourit() {
        this.deActiveAsyncTask = true;
        if (tooledengsearch.getVisibility() == View.VISIBLE) {
            tooledengsearch.setText(WordBookmarkActivity.dataModelWord.getWord());
            tooledengsearch.setSelection(WordBookmarkActivity.dataModelWord.getWord().length());
        } else {
            tooledurdusearch.setText(WordBookmarkActivity.dataModelWord.getWord());
            tooledurdusearch.setSelection(WordBookmarkActivity.dataModelWord.getWord().length());
        }
        this.setEnglishWordDetail(WordBookmarkActivity.dataModelWord);
    }

    @Override
    public void deleteKeyPress(int editTextCharacter) {
        // A count of 0 after a delete hides the suggestion list. Any other count leaves the list
        // as it is.
        if (editTextCharacter == 0) {
            rveduggestions.setVisibility(View.GONE);
        }
    }

    @Override
    public void ediTextClick() {
        // Suggestions are reopened only when hidden and the visible field has text. The query then
        // uses that field.
        EditText visibleField = tooledengsearch.getVisibility() == View.VISIBLE ? tooledengsearch : tooledurdusearch;
        if (rveduggestions.getVisibility() == View.GONE && visibleField.getText().length() != 0) {
            this.updateSuggestions(visibleField.getText());
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class UpdateSearchSuggestionAsyncTask extends AsyncTask<Void, Void, Void> {
        private CharSequence charSequence;
        private ArrayList<DataBeanMeaning> dataModelMeanings = null;
        private ArrayList<DataBeanMeaning> dataModelRoman = null;
        private ArrayList<DataBeanWord> dataModelWords = null;

        UpdateSearchSuggestionAsyncTask(CharSequence charSequence) {
            this.charSequence = charSequence;
        }

        @Override
        protected Void doInBackground(Void... params) {
            DBInterface.init(SearchDictWordActivity.this);
            DBInterface.open();
            // Empty text runs no query and leaves all three lists null.
            if (charSequence.length() > 0) {
                // The Urdu test comes first, so an Urdu key layout on the custom keyboard wins
                // over English or Roman mode. The adapter's search type is switched to Urdu to
                // match.
                if (customKeyboard.isFlagUrdu() || searchType == Constants.searchTypeUrdu) {
                    suggestionSearchRecyclerViewAdapter.updateSearchType(Constants.searchTypeUrdu);
                    dataModelMeanings = DBInterface.meaningDataSource.searchUrduWord(charSequence.toString(), null);
                } else if (searchType == Constants.searchTypeEnglish) {
                    dataModelWords = DBInterface.wordsDataSource.searchWord(charSequence.toString(), null);
                } else if (searchType == Constants.searchTypeRoman) {
                    dataModelRoman = DBInterface.meaningDataSource.searchRomanWord(charSequence.toString());
                }
            }
            DBInterface.close();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Reads searchType and the keyboard flag again at this moment, with the Urdu test
            // first, and passes the list for the matching mode to the adapter.
            if (searchType == Constants.searchTypeUrdu || customKeyboard.isFlagUrdu()) {
                suggestionSearchRecyclerViewAdapter.setDataUrdu(dataModelMeanings);
            } else if (searchType == Constants.searchTypeEnglish) {
                suggestionSearchRecyclerViewAdapter.setDataEnglish(dataModelWords);
            } else if (searchType == Constants.searchTypeRoman) {
                suggestionSearchRecyclerViewAdapter.setDataRoman(dataModelRoman);
            }
        }
    }

    private void updateSuggestions(CharSequence charSequence) {
        if (charSequence.length() != 0) {
            rveduggestions.setVisibility(View.VISIBLE);
            // A word was just picked programmatically; skip the lookup its text change triggers
            if (this.deActiveAsyncTask) {
                this.deActiveAsyncTask = false;
                return;
            }
            // SERIAL_EXECUTOR runs these tasks one at a time in the order they start, so a later
            // keystroke's results reach the adapter after an earlier one's.
            new UpdateSearchSuggestionAsyncTask(charSequence).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
        } else {
            // Empty text clears the adapter instead of querying, and the list's visibility is left
            // unchanged.
            this.suggestionSearchRecyclerViewAdapter.resetData();
        }
    }

    /**
     * Shows the pager and detail card in place of suggestions and word of the day, with the left
     * arrow hidden for the first page. It then makes one page per meaning of the given word.
     */
    private void setEnglishWordDetail(DataBeanWord dataModelWord) {
        this.rveduggestions.setVisibility(View.GONE);
        this.wordofthedayincludelay.setVisibility(View.GONE);
        this.viewPager.setVisibility(View.VISIBLE);  ///word view pager
        this.worddetaillayout.setVisibility(View.VISIBLE);  ////word detail
        findViewById(R.id.imageViewLeft).setVisibility(View.INVISIBLE);
        customKeyboard.hideCustomKeyboard();
        DBInterface.init(getApplicationContext());
        DBInterface.open();
        // Every meaning stored for this word id. Each one becomes a page, in the order returned.
        ArrayList<DataBeanMeaning> dataModelMeaning = DBInterface.meaningDataSource.getMeaningByWordID(dataModelWord.getId());
        DBInterface.close();
        final ArrayList<WordViewFragment> fragments = new ArrayList<>();
        ArrayList<DataBeanWordMeaningPair> dataModelWordMeaningPairs = new ArrayList<>();
        for (int i = 0; i < dataModelMeaning.size(); i++) {
            // Each pair joins the word-level fields (definition, synonyms, antonyms, nearby words,
            // favourite flag) with one meaning's id, text and roman. The pair is handed to its
            // fragment as a Parcelable under wordMeaningPairTag.
            dataModelWordMeaningPairs.add(new DataBeanWordMeaningPair(dataModelWord.getId(), dataModelMeaning.get(i).getId(), dataModelWord.getWord(), dataModelMeaning.get(i).getMeaning(), dataModelMeaning.get(i).getRoman(), dataModelWord.getDefinition(), dataModelWord.getSynonyms(), dataModelWord.getAntonyms(), dataModelWord.getNearByWord(), dataModelWord.isFavourite()));
            WordViewFragment wordViewFragment = new WordViewFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable(Constants.wordMeaningPairTag, dataModelWordMeaningPairs.get(i));
            wordViewFragment.setArguments(bundle);
            fragments.add(wordViewFragment);
        }
        viewPager.setPageTransformer(true, new DepthPageTransformer());
        // A new adapter replaces the previous word's pages.
        viewPager.setAdapter(new WordViewPagerAdapter(getSupportFragmentManager(), fragments));
        // The else belongs to the inner count test, so below KITKAT neither branch runs and word,
        // meaning and roman keep earlier values. Otherwise page 0's values become the share text,
        // and the right arrow shows only with two or more pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            if (viewPager.getAdapter().getCount() > 1) {
                imageViewRight.setVisibility(View.VISIBLE);
                this.word = dataModelWordMeaningPairs.get(0).getWord();
                this.meaning = dataModelWordMeaningPairs.get(0).getMeaning();
                this.roman = dataModelWordMeaningPairs.get(0).getRoman();
            } else {
                imageViewRight.setVisibility(View.INVISIBLE);
                this.word = dataModelWordMeaningPairs.get(0).getWord();
                this.meaning = dataModelWordMeaningPairs.get(0).getMeaning();
                this.roman = dataModelWordMeaningPairs.get(0).getRoman();
            }

        // Listeners from an earlier search are removed first. Otherwise each would still fire and
        // write its own older pair list into word, meaning and roman.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With three pages, position 0 hides the left arrow, position 2 hides the right
                // one, and position 1 shows both.
                if (position == 0) {
                    imageViewLeft.setVisibility(View.INVISIBLE);
                    imageViewRight.setVisibility(View.VISIBLE);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                    if (position == viewPager.getAdapter().getCount() - 1) {
                        imageViewLeft.setVisibility(View.VISIBLE);
                        imageViewRight.setVisibility(View.INVISIBLE);
                    } else {
                        imageViewLeft.setVisibility(View.VISIBLE);
                        imageViewRight.setVisibility(View.VISIBLE);
                    }
                // Only word, meaning and roman follow the page. def, sym, ant and nearby keep what
                // setWordView stored for the first word. Each detail TextView is reset to a
                // hyphen, then given the pair's text when that text is not null.
                if (fragments.size() > position && fragments.get(position) != null) {
                    word = dataModelWordMeaningPairs.get(position).getWord();
                    meaning = dataModelWordMeaningPairs.get(position).getMeaning();
                    roman = dataModelWordMeaningPairs.get(position).getRoman();
                    ((TextView) findViewById(R.id.textViewDefinitionDetail)).setText("-");
                    ((TextView) findViewById(R.id.textViewSynonymsDetail)).setText("-");
                    ((TextView) findViewById(R.id.textViewAntonymsDetail)).setText("-");
                    ((TextView) findViewById(R.id.textViewNearByWordDetail)).setText("-");
                    if (dataModelWordMeaningPairs.get(position).getDefinition() != null)
                        ((TextView) findViewById(R.id.textViewDefinitionDetail)).setText(dataModelWordMeaningPairs.get(position).getDefinition());
                    if (dataModelWordMeaningPairs.get(position).getSynonyms() != null)
                        ((TextView) findViewById(R.id.textViewSynonymsDetail)).setText(dataModelWordMeaningPairs.get(position).getSynonyms());
                    if (dataModelWordMeaningPairs.get(position).getAntonyms() != null)
                        ((TextView) findViewById(R.id.textViewAntonymsDetail)).setText(dataModelWordMeaningPairs.get(position).getAntonyms());
                    if (dataModelWordMeaningPairs.get(position).getNearByWords() != null)
                        ((TextView) findViewById(R.id.textViewNearByWordDetail)).setText(dataModelWordMeaningPairs.get(position).getNearByWords());
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Fills the detail card from the word and records def, sym, ant and nearby for copy and
        // share.
        setWordView(dataModelWord);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, and only a second press, with the drawer shut, leaves
        // the screen.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The text of the page and detail card last shown, read by both copy and share. The detail
     * methods and the page listener keep it current.
     */
    private String word, meaning, roman, def, sym, ant, nearby;


    /**
     * Shows an Urdu or Roman selection. Every English word that has the same Urdu meaning gets its
     * own page.
     */
    private void setUrduWordDetails(DataBeanMeaning dataModelMeaning) {
        this.rveduggestions.setVisibility(View.GONE);
        this.wordofthedayincludelay.setVisibility(View.GONE);
        this.viewPager.setVisibility(View.VISIBLE);
        this.worddetaillayout.setVisibility(View.VISIBLE);
        this.imageViewLeft.setVisibility(View.INVISIBLE);
        customKeyboard.hideCustomKeyboard();
        DBInterface.init(getApplicationContext());
        DBInterface.open();
        // Fetches every meaning row whose Urdu text equals the selected one. Several English words
        // can share that text.
        ArrayList<DataBeanMeaning> dataModelMeanings = DBInterface.meaningDataSource.getMeaningListByUrduWord(dataModelMeaning.getMeaning());
        DBInterface.close();
        final ArrayList<WordViewFragment> fragments = new ArrayList<>();
        ArrayList<DataBeanWordMeaningPair> dataModelWordMeaningPairs = new ArrayList<>();
        for (int i = 0; i < dataModelMeanings.size(); i++) {
            // Only the first row per word id becomes a page. For example, rows with word ids 5, 5
            // and 9 give two pages, for 5 and 9, and each keeps the meaning of its first row.
            boolean duplicate = false;
            for (int j = 0; j < dataModelWordMeaningPairs.size(); j++) {
                if (dataModelWordMeaningPairs.get(j).getWordID() == dataModelMeanings.get(i).getWordID()) {
                    duplicate = true;
                    break;
                }
            }
            if (!duplicate) {
                DBInterface.init(getApplicationContext());
                DBInterface.open();
                // The database is opened and closed around each new word's lookup.
                DataBeanWord dataModelWord = DBInterface.wordsDataSource.getWordByID(dataModelMeanings.get(i).getWordID());
                DBInterface.close();
                dataModelWordMeaningPairs.add(new DataBeanWordMeaningPair(dataModelWord.getId(), dataModelMeanings.get(i).getId(), dataModelWord.getWord(), dataModelMeanings.get(i).getMeaning(), dataModelMeanings.get(i).getRoman(), dataModelWord.getDefinition(), dataModelWord.getSynonyms(), dataModelWord.getAntonyms(), dataModelWord.getNearByWord(), dataModelWord.isFavourite()));
                WordViewFragment wordViewFragment = new WordViewFragment();
                Bundle bundle = new Bundle();
                // The pair just added is the last in the list, so size minus one picks it for this
                // fragment.
                bundle.putParcelable(Constants.wordMeaningPairTag, dataModelWordMeaningPairs.get(dataModelWordMeaningPairs.size() - 1));
                wordViewFragment.setArguments(bundle);
                fragments.add(wordViewFragment);
            }
        }
        viewPager.setPageTransformer(true, new DepthPageTransformer());
        viewPager.setAdapter(new WordViewPagerAdapter(getSupportFragmentManager(), fragments));
        // Same dangling else as on the English path. The first pair must exist, which holds
        // whenever the lookup above returned at least one row.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            if (viewPager.getAdapter().getCount() > 1) {
                imageViewRight.setVisibility(View.VISIBLE);
                this.word = dataModelWordMeaningPairs.get(0).getWord();
                this.meaning = dataModelWordMeaningPairs.get(0).getMeaning();
                this.roman = dataModelWordMeaningPairs.get(0).getRoman();
            } else {
                imageViewRight.setVisibility(View.INVISIBLE);
                this.word = dataModelWordMeaningPairs.get(0).getWord();
                this.meaning = dataModelWordMeaningPairs.get(0).getMeaning();
                this.roman = dataModelWordMeaningPairs.get(0).getRoman();
            }
        // As on the English path, clearing first stops older listeners from writing stale pair
        // lists into the share fields.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    imageViewLeft.setVisibility(View.INVISIBLE);
                    imageViewRight.setVisibility(View.VISIBLE);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                    if (position == viewPager.getAdapter().getCount() - 1) {
                        imageViewLeft.setVisibility(View.VISIBLE);
                        imageViewRight.setVisibility(View.INVISIBLE);
                    } else {
                        imageViewLeft.setVisibility(View.VISIBLE);
                        imageViewRight.setVisibility(View.VISIBLE);
                    }
                if (fragments.size() > position && fragments.get(position) != null) {
                    word = dataModelWordMeaningPairs.get(position).getWord();
                    meaning = dataModelWordMeaningPairs.get(position).getMeaning();
                    roman = dataModelWordMeaningPairs.get(position).getRoman();
                    ((TextView) findViewById(R.id.textViewDefinitionDetail)).setText("-");
                    ((TextView) findViewById(R.id.textViewSynonymsDetail)).setText("-");
                    ((TextView) findViewById(R.id.textViewAntonymsDetail)).setText("-");
                    ((TextView) findViewById(R.id.textViewNearByWordDetail)).setText("-");
                    if (dataModelWordMeaningPairs.get(position).getDefinition() != null)
                        ((TextView) findViewById(R.id.textViewDefinitionDetail)).setText(dataModelWordMeaningPairs.get(position).getDefinition());
                    if (dataModelWordMeaningPairs.get(position).getSynonyms() != null)
                        ((TextView) findViewById(R.id.textViewSynonymsDetail)).setText(dataModelWordMeaningPairs.get(position).getSynonyms());
                    if (dataModelWordMeaningPairs.get(position).getAntonyms() != null)
                        ((TextView) findViewById(R.id.textViewAntonymsDetail)).setText(dataModelWordMeaningPairs.get(position).getAntonyms());
                    if (dataModelWordMeaningPairs.get(position).getNearByWords() != null)
                        ((TextView) findViewById(R.id.textViewNearByWordDetail)).setText(dataModelWordMeaningPairs.get(position).getNearByWords());
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The detail card is filled from a DataBeanWord rebuilt from the first page's pair. It
        // shows the first word's definition, synonyms, antonyms and nearby words.
        setWordView(new DataBeanWord(dataModelWordMeaningPairs.get(0).getWordID(), dataModelWordMeaningPairs.get(0).getWord(), dataModelWordMeaningPairs.get(0).getDefinition(), dataModelWordMeaningPairs.get(0).getSynonyms(), dataModelWordMeaningPairs.get(0).getAntonyms(), dataModelWordMeaningPairs.get(0).getNearByWords(), dataModelWordMeaningPairs.get(0).isFlagFavourite()));
    }

    /**
     * Hides the detail card when all four fields equal the hyphen resource. Otherwise it hides
     * each empty field's label and text, shows the rest, and stores what each shows.
     */
    private void setWordView(DataBeanWord dataModelWord) {
        // All four getters must return non-null here, since equals is called on each. When the
        // whole card is hidden, def, sym, ant and nearby are not assigned and keep values from an
        // earlier call.
        if (dataModelWord.getDefinition().equals(getString(R.string.hyphen)) && dataModelWord.getSynonyms().equals(getString(R.string.hyphen)) && dataModelWord.getAntonyms().equals(getString(R.string.hyphen)) && dataModelWord.getNearByWord().equals(getString(R.string.hyphen)))
            findViewById(R.id.cardViewWordMeaningDetails).setVisibility(View.GONE);
        else {
            findViewById(R.id.cardViewWordMeaningDetails).setVisibility(View.VISIBLE);
            if (dataModelWord.getDefinition().equals(getString(R.string.hyphen))) {
                findViewById(R.id.textViewDefinition).setVisibility(View.GONE);
                findViewById(R.id.textViewDefinitionDetail).setVisibility(View.GONE);
                // A hidden field is shared as a hyphen, and a shown field is shared as the text
                // read back from its TextView.
                def = "-";
            } else {
                ((TextView) findViewById(R.id.textViewDefinitionDetail)).setText(dataModelWord.getDefinition());
                findViewById(R.id.textViewDefinition).setVisibility(View.VISIBLE);
                findViewById(R.id.textViewDefinitionDetail).setVisibility(View.VISIBLE);
                def = ((TextView) findViewById(R.id.textViewDefinitionDetail)).getText().toString();
            }
            if (dataModelWord.getSynonyms().equals(getString(R.string.hyphen))) {
                findViewById(R.id.textViewSynonyms).setVisibility(View.GONE);
                findViewById(R.id.textViewSynonymsDetail).setVisibility(View.GONE);
                sym = "-";
            } else {
                ((TextView) findViewById(R.id.textViewSynonymsDetail)).setText(dataModelWord.getSynonyms());
                findViewById(R.id.textViewSynonyms).setVisibility(View.VISIBLE);
                findViewById(R.id.textViewSynonymsDetail).setVisibility(View.VISIBLE);
                sym = ((TextView) findViewById(R.id.textViewSynonymsDetail)).getText().toString();
            }
            if (dataModelWord.getAntonyms().equals(getString(R.string.hyphen))) {
                findViewById(R.id.textViewAntonyms).setVisibility(View.GONE);
                findViewById(R.id.textViewAntonymsDetail).setVisibility(View.GONE);
                ant = "-";
            } else {
                ((TextView) findViewById(R.id.textViewAntonymsDetail)).setText(dataModelWord.getAntonyms());
                findViewById(R.id.textViewAntonyms).setVisibility(View.VISIBLE);
                findViewById(R.id.textViewAntonymsDetail).setVisibility(View.VISIBLE);
                ant = ((TextView) findViewById(R.id.textViewAntonymsDetail)).getText().toString();
            }
            if (dataModelWord.getNearByWord().equals(getString(R.string.hyphen))) {
                findViewById(R.id.textViewNearByWord).setVisibility(View.GONE);
                findViewById(R.id.textViewNearByWordDetail).setVisibility(View.GONE);
                nearby = "-";
            } else {
                ((TextView) findViewById(R.id.textViewNearByWordDetail)).setText(dataModelWord.getNearByWord());
                findViewById(R.id.textViewNearByWord).setVisibility(View.VISIBLE);
                findViewById(R.id.textViewNearByWordDetail).setVisibility(View.VISIBLE);
                nearby = ((TextView) findViewById(R.id.textViewNearByWordDetail)).getText().toString();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request code matches speechToText. The first entry in EXTRA_RESULTS is the
        // recognizer's top match, and it is written into tooledengsearch, the English field.
        if (resultCode == RESULT_OK && requestCode == Constants.speechToTextRequestCode) {
            // Reads the first entry of the recognizer's result list. Setting the text runs
            // updateSuggestions with deActiveAsyncTask unset, so the spoken word opens suggestions
            // rather than a detail page.
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            tooledengsearch.setText(result.get(0));
            // Moves the cursor to the end of the inserted text.
            tooledengsearch.setSelection(((EditText) findViewById(R.id.tooledengsearch)).length());
        }

    }

    /**
     * The text most recently built for share or copy. Each builder overwrites it.
     */
    String data;

    private void shareOrCopyData() {

        // Seven label lines, each followed by its value, in the order Word, Meaning, Roman,
        // Definition, Antonym, Synonym, Nearby words. For a word cat with meaning M, the text
        // starts Word, cat, Meaning, M, one per line.
        data = "Word" + "\n" + word + "\n" + "Meaning" + "\n" + meaning + "\n" + "Roman" + "\n" + roman + "\n" + "Definition" + "\n" + def + "\n" + "Antonym" + "\n" + ant + "\n" + "Synonym" + "\n" + sym + "\n" + "Nearby words" + "\n" + nearby;
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, "English Urdu Roman Dictionary");//Optional
        share.putExtra(Intent.EXTRA_TEXT, data);//Optional
        startActivity(Intent.createChooser(share, "Share using ..."));
    }

    private void shareOrCopyToCBData() {
        // Builds the same layout as share and places it on the clipboard.
        data = "Word" + "\n" + word + "\n" + "Meaning" + "\n" + meaning + "\n" + "Roman" + "\n" + roman + "\n" + "Definition" + "\n" + def + "\n" + "Antonym" + "\n" + ant + "\n" + "Synonym" + "\n" + sym + "\n" + "Nearby words" + "\n" + nearby;
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(data);
        ShowToast.showMsg(this, "Copy to Clipboard");

    }

    /**
     * The intent read on each resume, so its fromfav extra can be checked and removed.
     */
    Intent launchIntent;

    @Override
    protected void onResume() {
        super.onResume();
        launchIntent = getIntent();
        // The bookmarked word is loaded on the first resume only; the extra is then removed, so
        // returning to this screen keeps the word shown.
        if (launchIntent.getBooleanExtra("fromfav", false)) {
            launchIntent.removeExtra("fromfav");
            fromFavourit();
        }
    }

    @Override
    protected void onDestroy() {
        // The banner is destroyed and the text-to-speech engine shut down before the superclass
        // call.
        if (adView != null) {
            adView.destroy();
        }
        textToSpeech.shutdown();
        super.onDestroy();
    }
}
