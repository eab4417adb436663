/*
 * Lists the user's favourite words with a banner ad and an interstitial ad. onCreate loads both
 * ads, then a background task reads the favourite words, pairs each with its first meaning, and
 * gives the pairs to FavoriteRecyclerViewAdapter. The adapter calls back through
 * ViewUpdateInterface, and only searchWordSelected acts: it stores the word in a static field and
 * opens SearchDictWordActivity with a fromfav extra. The interstitial is shown only after its load
 * callback has stored it. It can be shown after the list appears, on the back button, on system
 * Back and when a word is picked.
 */
package com.pelrofen.english.urdu.multi.offline.dictionary;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.pelrofen.english.urdu.multi.offline.dictionary.adapter.FavoriteRecyclerViewAdapter;
import com.pelrofen.english.urdu.multi.offline.dictionary.bean.DataBeanMeaning;
import com.pelrofen.english.urdu.multi.offline.dictionary.bean.DataBeanWord;
import com.pelrofen.english.urdu.multi.offline.dictionary.bean.DataBeanWordMeaningPair;
import com.pelrofen.english.urdu.multi.offline.dictionary.database.DBInterface;
import com.pelrofen.english.urdu.multi.offline.dictionary.interfaces.ViewUpdateInterface;

import java.util.ArrayList;

public class WordBookmarkActivity extends AppCompatActivity implements ViewUpdateInterface {

    private AdView adView;
    private InterstitialAd interstitialAd;
    /**
     * Stays null until onAdLoaded stores the loaded ad; comparing it by reference with
     * interstitialAd is how the class tells that the interstitial is ready to show.
     */
    private Ad adfacebook;

    private RecyclerView rvfavourit;
    private ProgressBar mProgressbar;
    /**
     * Filled on the background thread and read in onPostExecute; AsyncTask makes the work done in
     * doInBackground visible to onPostExecute.
     */
    private ArrayList<DataBeanWordMeaningPair> dataModelWordMeaningPairs;
    /**
     * Public and static; searchWordSelected sets it just before starting SearchDictWordActivity
     * with the fromfav extra.
     */
    public static DataBeanWord dataModelWord;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wordbookmark);

        AudienceNetworkAds.initialize(this);

        // The ad unit id comes from a string resource, and the banner uses the 50dp-high size.
        adView = new AdView(this, getString(R.string.faceBook_banner), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_bookmark);

        // Add the ad view to your activity layout
      adContainer.addView(adView);

        // Request an ad
      adView.loadAd();

        interstitialAd = new InterstitialAd(this, getString(R.string.faceBook_interstitial));


        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback

            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Only a successful load sets the field; after onError it stays null, so every
                // later show check fails and the interstitial never appears.
                adfacebook = ad;
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

     interstitialAd.loadAd();


        // The ads are requested before the list loads, so the list task may finish before the
        // interstitial is ready, and then it is not shown then.
        initialized();

    }
    private void initialized() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
       @Override
    public void onClick(View v) {
        finish();

        if (adfacebook==interstitialAd){
            interstitialAd.show();
        }

         }
          });


          rvfavourit = findViewById(R.id.rvfavourit);
          mProgressbar = findViewById(R.id.progressBar);
          // The serial executor runs this task after any earlier tasks queued on it.
          new ShowFavouriteAsyncTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }


    @SuppressLint("StaticFieldLeak")
    private class ShowFavouriteAsyncTask extends AsyncTask<Void, Void, Void> {

        /**
         * The constructor runs on the UI thread, because initialized calls it, so the progress bar
         * may be touched here.
         */
        ShowFavouriteAsyncTask() {
            mProgressbar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {

            // The database is opened and closed inside this background call, not held open for the
            // activity.
            DBInterface.init(getApplicationContext());
            DBInterface.open();
            ArrayList<DataBeanWord> dataModelWords = DBInterface.wordsDataSource.getFavoriteWords();
            dataModelWordMeaningPairs = new ArrayList<>();
            // With zero favourites the list stays empty, and onPostExecute shows a toast instead
            // of the list.
            if (dataModelWords.size() > 0) {
                for (int wordCounter = 0; wordCounter < dataModelWords.size(); wordCounter++) {
                    // Only the first meaning is used, so every favourite word needs at least one
                    // meaning row for get(0) to succeed.
                    ArrayList<DataBeanMeaning> dataModelMeanings = DBInterface.meaningDataSource.getMeaningByWordID(dataModelWords.get(wordCounter).getId());
                    // For a word with meanings A then B, the pair carries A's id, meaning and
                    // roman text next to the word's own id, definition, synonyms, antonyms, nearby
                    // words and favourite flag.
                    dataModelWordMeaningPairs.add(new DataBeanWordMeaningPair(dataModelWords.get(wordCounter).getId(), dataModelMeanings.get(0).getId(), dataModelWords.get(wordCounter).getWord(), dataModelMeanings.get(0).getMeaning(), dataModelMeanings.get(0).getRoman(), dataModelWords.get(wordCounter).getDefinition(), dataModelWords.get(wordCounter).getSynonyms(), dataModelWords.get(wordCounter).getAntonyms(), dataModelWords.get(wordCounter).getNearByWord(), dataModelWords.get(wordCounter).isFavourite()));
                }
            }
            DBInterface.close();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // INVISIBLE hides the bar but keeps its layout space.
            mProgressbar.setVisibility(View.INVISIBLE);
            if (dataModelWordMeaningPairs.size() > 0) {
                rvfavourit.setVisibility(View.VISIBLE);
                rvfavourit.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
                rvfavourit.setHasFixedSize(true);
                // The adapter gets the application context for its speech engine and this activity
                // as its callback.
                rvfavourit.setAdapter(new FavoriteRecyclerViewAdapter(getApplicationContext(), WordBookmarkActivity.this, dataModelWordMeaningPairs));
            } else {
                ShowToast.showMsg( WordBookmarkActivity.this, "No Favorite Added");
            }

             // The interstitial is shown only if it had finished loading by the time the list was
             // shown.
             if (adfacebook==interstitialAd){
                interstitialAd.show();
            }
        }
    }


    // Implemented method of ViewUpdateInterface and other not in use so implemented empty.

    @Override
    public void searchKeyboard() {

    }

    @Override
    public void deleteKeyPress(int lengthAfterDelete) {

    }

    @Override
    public void searchUrduWordSelected(DataBeanMeaning dataModelMeaning) {

    }

    @Override
    public void searchRomanWordSelected(DataBeanMeaning dataModelMeaning) {

    }

    /**
     * The adapter calls this when a row's card is tapped. It stores the word, opens the search
     * screen and closes this one.
     */
    @Override
    public void searchWordSelected(DataBeanWord dataModelWord) {
        WordBookmarkActivity.dataModelWord = dataModelWord;
        Intent intent = new Intent(this, SearchDictWordActivity.class);
        intent.putExtra("fromfav", true);
        startActivity(intent);
        finish();

        if (adfacebook==interstitialAd){
            interstitialAd.show();
        }
    }

    @Override
    public void characterSetUpdate(char character) {

    }

    @Override
    public void notifyLanguageChange(boolean isUrduSearchDefault) {

    }

    /**
     * When the adapter removes the last favourite it calls this empty method, so the screen keeps
     * its empty list and shows no toast.
     */
    @Override
    public void notifyFavouritesClear() {

    }
    @Override
    public void ediTextClick() {
    }

    @Override
    public void hideKeyboard() {
    }

    @Override
    public void onBackPressed() {
        // The interstitial is shown before the default Back handling finishes the activity.
        if (adfacebook==interstitialAd){
            interstitialAd.show();
        }
        super.onBackPressed();

    }

    @Override
    protected void onDestroy() {
        // Both ad objects are released here; the null checks guard against onCreate never having
        // reached their creation.
        if (adView != null) {
            adView.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // Detaching the adapter shuts down its speech engine.
        rvfavourit.setAdapter(null);
        super.onDestroy();
    }
}
