/*
 * Runs the launch screen. It goes full screen, starts the ad SDK, has DBHelper create and open the
 * database and then closes it, and stores a random word id when none is saved. A background task
 * then waits about three seconds and opens SearchDictWordActivity. It finishes this activity, so
 * Back does not return to the splash.
 */
package com.pelrofen.english.urdu.multi.offline.dictionary;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.facebook.ads.AudienceNetworkAds;
import com.pelrofen.english.urdu.multi.offline.dictionary.database.DBInterface;
import com.pelrofen.english.urdu.multi.offline.dictionary.englishtienglish.DBHelper;
import com.pelrofen.english.urdu.multi.offline.dictionary.englishtienglish.WordsUtils;
import com.pelrofen.english.urdu.multi.offline.dictionary.utilities.Preferences;

import java.io.IOException;
import java.util.List;

public class SplashScreenActivity extends AppCompatActivity {

ProgressBar progressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splashsrceen);
        AudienceNetworkAds.initialize(this);

        DBHelper dbHelper = new DBHelper(this);
        // An IOException only shows a short toast and prints the stack trace; startup carries on
        // either way.
        try {
            dbHelper.createDatabase();
            dbHelper.openDataBase();
        } catch (IOException ioe) {
            Toast.makeText(getApplicationContext(), ioe.getMessage(), Toast.LENGTH_SHORT).show();
            ioe.printStackTrace();
        }
        // Close runs whether or not create and open succeeded.
        dbHelper.close();

        Preferences preferences = new Preferences(getApplicationContext());
        // readWordID is given 0 as its argument, and a result of 0 counts as unset, so a random
        // word id is written; later launches that read a non-zero id skip this block.
        if (preferences.readWordID(0) == 0) {
            // DBInterface must be initialised and opened before wordsDataSource is used, and is
            // closed straight after.
            DBInterface.init(getApplicationContext());
            DBInterface.open();
            preferences.writeWordID(DBInterface.wordsDataSource.getRandomWord().getId());
            DBInterface.close();
        }
        progressBar=findViewById(R.id.loadingpb);
        // The loading bar is hidden here and nothing in this class shows it again.
        progressBar.setVisibility(View.GONE);
        // The execute argument is unused; the task only waits.
        new SplashDelayTask().execute("");
    }

    @SuppressLint("StaticFieldLeak")
    public class SplashDelayTask extends AsyncTask<String,String,List<WordsUtils>> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<WordsUtils> doInBackground(String ... strings) {

            try {
                    // Sleeping 3000 ms off the UI thread keeps the splash responsive; an
                    // interruption just ends the wait early.
                    Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // The null result is passed to onPostExecute, which never reads it.
            return null;
        }

        @Override
        protected void onPostExecute(List<WordsUtils> list) {

            // Both branches open the same screen, so extras on the launch intent change nothing
            // here.
            if (getIntent().getExtras() != null) {
                startActivity(new Intent(SplashScreenActivity.this, SearchDictWordActivity.class));
                // Finishing removes the splash from the back stack.
                finish();
            } else {
                startActivity(new Intent(SplashScreenActivity.this, SearchDictWordActivity.class));
                finish();
            }

            super.onPostExecute(list);
        }


    }

}
