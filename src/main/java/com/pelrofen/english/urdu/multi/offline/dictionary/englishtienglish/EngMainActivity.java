/*
 * Builds the word list from DBHelper, reruns the prefix query on every change to the search field,
 * and opens the tapped word with three extras: ID, the row id that DilogDescription queries by;
 * KEY, the word; and WHO, which is 3. openDataBase is called without createDatabase, so the
 * database file must already sit in the databases folder before this screen starts. The speech
 * engine is a static field that each onCreate replaces.
 */
package com.pelrofen.english.urdu.multi.offline.dictionary.englishtienglish;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.pelrofen.english.urdu.multi.offline.dictionary.R;

import java.util.Locale;

/**
 * Lists the English–English dictionary's words, narrowed by prefix as the field changes; a tapped
 * word opens DilogDescription. It also holds the speech engine that DilogDescription and
 * DilogListAdapter speak through.
 */
public class EngMainActivity extends AppCompatActivity {

	/**
	 * Other screens read this field through the class, so they always use the instance from the
	 * most recent onCreate.
	 */
	public static TextToSpeech textToSpeech;

	private DBHelper db;
	private ArrayAdapter<WordsUtils> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_engmain);

		// The language is set only after initialisation reports back, and the status is not
		// checked first.
		textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
			@Override
			public void onInit(int status) {
				if (textToSpeech != null) {
					textToSpeech.setLanguage(Locale.US);
				}
			}
		});

		db = new DBHelper(this);
		// Opening read-write without the create flag fails if the copy from the assets is not
		// there yet.
		db.openDataBase();
		// An empty prefix becomes LIKE '%', so the list starts with every word in alphabetical
		// order.
		adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, db.getWords(""));
		ListView listView = findViewById(R.id.listViewEngWords);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// WHO 3 makes DilogDescription read the bookmark state from the database.
				WordsUtils word = adapter.getItem(position);
				Intent intent = new Intent(EngMainActivity.this, DilogDescription.class);
				// The item comes from the filtered adapter, so the position maps to the row that
				// is shown now.
				intent.putExtra("ID", word.getId());
				intent.putExtra("KEY", word.getWord());
				intent.putExtra("WHO", 3);
				startActivity(intent);
			}
		});

		((EditText) findViewById(R.id.editTextEngSearch)).addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// For example, typing "run" queries LIKE 'run%' and keeps only words that start
				// with it; "ight" matches nothing even though "light" contains it.
				adapter.clear();
				adapter.addAll(db.getWords(s.toString()));
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}
}
