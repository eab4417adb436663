/*
 * Shows one dictionary word as a full-screen overlay. It takes the word's id, a caller code and
 * the headword from the launching Intent, loads that id's senses through DBHelper and hands them
 * to DilogListAdapter for the list. A toggle shows the word's bookmark flag and writes it back
 * through the same DBHelper, which is opened in onCreate and closed in onDestroy, so every
 * database call has to fall between those two. The sound icon reads the headword aloud through the
 * shared speech engine held in EngMainActivity. setView can instead build a sense block by hand
 * from plain views, numbered and titled for each relation.
 */
package com.pelrofen.english.urdu.multi.offline.dictionary.englishtienglish;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.pelrofen.english.urdu.multi.offline.dictionary.R;

import java.util.List;

public class DilogDescription extends Activity {

	/**
	 * Word row id from the "ID" extra, or -1 when the extra is absent; the bookmark and search
	 * queries get it as it is.
	 */
	private long id;
	private ListView lv;
	private DBHelper db;
	/**
	 * Headword from the "KEY" extra, shown in the title and spoken by the sound icon; it is null
	 * if the caller sent no such extra.
	 */
	private String key;
	/**
	 * Caller code from the "WHO" extra. Only 3 makes the bookmark state come from the database;
	 * any other value, including the default -1, uses the "FAVORITE" extra.
	 */
	private int who;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window feature requests once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A transparent decor view plus a match-parent window lets the layout look like a dialog
		// floating over the previous screen.
		getWindow().getDecorView().setBackgroundColor(
				getResources().getColor(R.color.transparent_color));
		getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		setContentView(R.layout.activity_dilog);

		Intent i = getIntent();

		this.id = i.getLongExtra("ID", -1);
		this.who = i.getIntExtra("WHO", -1);

		// Opened once here and kept in a field so the toggle listener can reuse it; onDestroy
		// closes it.
		db = new DBHelper(DilogDescription.this);
		db.openDataBase();

		int data;
		// For example, WHO=3 with a stored flag of 1 gives data 1, while WHO=1 with no FAVORITE
		// extra gives -1.
		if (who == 3) {
			data = db.checkBookMark(id);
		} else {

			// Shows whatever flag the caller passed; it is not checked against the database.
			data = i.getIntExtra("FAVORITE", -1);
		}
		key = i.getStringExtra("KEY");

		// Fetched once in onCreate; the list is not reloaded while this screen stays open.
		List<Utility> resultList = db.getSearchedWord(id);
		TextView tv_key = findViewById(R.id.textView_key);
		ImageView img_cancel = findViewById(R.id.imageView_cancel);
		ImageView img_sound = findViewById(R.id.img_title_sound);
		ToggleButton toggleButton_rate = findViewById(R.id.toggleButton_rate);
		lv = findViewById(R.id.listView);

		tv_key.setText(key);

		// Only exactly 1 checks the toggle; 0, -1 or any other value leaves it unchecked. The
		// state is set before the change listener is attached below, so this first sync does not
		// write back to the database.
		if (data == 1) {
			toggleButton_rate.setChecked(true);
		} else {
			toggleButton_rate.setChecked(false);
		}

		// With no senses the ListView gets no adapter and stays empty.
		if (resultList.size() > 0) {
			setAdpter(resultList);
		}

		img_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		img_sound.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Uses the speech engine held in EngMainActivity.textToSpeech, so that must be set up
				// before this runs. QUEUE_FLUSH drops anything still being spoken, so repeated taps
				// restart the word.
				EngMainActivity.textToSpeech.speak(key, TextToSpeech.QUEUE_FLUSH, null);
			}
		});

		// Checked state stores the word as bookmarked (1) or not (0)
		toggleButton_rate.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					// Writes at once on every flip, so two taps in a row leave the stored flag
					// where it started.
					db.updateBookMark(id, 1);
				} else {
					db.updateBookMark(id, 0);
				}

			}
		});
	}

	/**
	 * Binds the sense list to the ListView. The adapter keeps a reference to this same list rather
	 * than a copy.
	 */
	private void setAdpter(List<Utility> resultList) {
		DilogListAdapter adapter = new DilogListAdapter(DilogDescription.this,
				resultList);
		lv.setAdapter(adapter);

	}

	/**
	 * Appends one numbered sense to linear_content: first a bold "n. definition" row, then a title
	 * and its text for each nonempty field in a fixed order, from examples through to "Also". Each
	 * getter read here must return a non-null string, because length() is called on every one of
	 * them.
	 */
	private void setView(final Utility record, final LinearLayout linear_content,
			final int i) {
		Runnable r = new Runnable() {

			@Override
			public void run() {
				LinearLayout linear_Def = new LinearLayout(
						DilogDescription.this);
				linear_Def.setOrientation(LinearLayout.HORIZONTAL);
				TextView tv_num = new TextView(DilogDescription.this);
				// i is zero-based, so i=0 shows "1. ".
				tv_num.setText((i + 1) + ". ");
				tv_num.setTypeface(null, Typeface.BOLD);
				TextView tv_def = new TextView(DilogDescription.this);
				tv_def.setText(record.getDefinition());
				tv_def.setTypeface(null, Typeface.BOLD);
				linear_Def.addView(tv_num);
				linear_Def.addView(tv_def);
				linear_content.addView(linear_Def);

				// Examples are added as two separate children of linear_content rather than
				// wrapped in a horizontal row, so the title and the text are laid out by that
				// container's own orientation.
				if (record.getExamples().length() > 0) {
					TextView tv_eg_title = new TextView(DilogDescription.this);
					tv_eg_title.setText("Example: ");
					tv_eg_title.setTextColor(getResources().getColor(R.color.black));
					tv_eg_title.setTypeface(null, Typeface.BOLD);

					TextView tv_eg = new TextView(DilogDescription.this);
					// The regex \\\\n matches a literal backslash followed by n, not a line break.
					// For example, stored text a\nb (backslash then n) is shown as a/NEW/b.
					tv_eg.setText(record.getExamples()
							.replaceAll("\\\\n", "/NEW/"));
					tv_eg.setTextColor(getResources().getColor(R.color.black));
					tv_eg.setTypeface(null, Typeface.ITALIC);
					linear_content.addView(tv_eg_title);
					linear_content.addView(tv_eg);
				}

				// Each relation below follows the same pattern: a horizontal row holding a
				// bold-italic title and its value, added only when the value is nonempty.
				if (record.getSynonym().length() > 0) {
					LinearLayout linear_synonym = new LinearLayout(
							DilogDescription.this);

					linear_synonym.setOrientation(LinearLayout.HORIZONTAL);

					TextView tv_synonym_title = new TextView(
							DilogDescription.this);
					tv_synonym_title.setText("Synonym: ");
					tv_synonym_title.setTypeface(null, Typeface.BOLD_ITALIC);

					TextView tv_synonym = new TextView(DilogDescription.this);
					tv_synonym.setText(record.getSynonym().replaceAll("\\\\n",
							"/NEW/"));

					linear_synonym.addView(tv_synonym_title);
					linear_synonym.addView(tv_synonym);

					linear_content.addView(linear_synonym);
				}

				if (record.getHyponym().length() > 0) {
					LinearLayout linear_hyponym = new LinearLayout(
							DilogDescription.this);
					linear_hyponym.setOrientation(LinearLayout.HORIZONTAL);

					TextView tv_hyponym_title = new TextView(
							DilogDescription.this);
					tv_hyponym_title.setText("Hyponym: ");
					tv_hyponym_title.setTypeface(null, Typeface.BOLD_ITALIC);

					TextView tv_hyponym = new TextView(DilogDescription.this);
					tv_hyponym.setText(record.getHyponym().replaceAll("\\\\n",
							"/NEW/"));

					linear_hyponym.addView(tv_hyponym_title);
					linear_hyponym.addView(tv_hyponym);
					linear_content.addView(linear_hyponym);

				}
				if (record.getInstanceHyponym().length() > 0) {
					LinearLayout linear_hyponym = new LinearLayout(
							DilogDescription.this);
					linear_hyponym.setOrientation(LinearLayout.HORIZONTAL);

					TextView tv_hyponym_title = new TextView(
							DilogDescription.this);
					tv_hyponym_title.setText("Instance hyponym: ");
					tv_hyponym_title.setTypeface(null, Typeface.BOLD_ITALIC);

					TextView tv_hyponym = new TextView(DilogDescription.this);
					tv_hyponym.setText(record.getInstanceHyponym()
							.replaceAll("\\\\n", "/NEW/"));

					linear_hyponym.addView(tv_hyponym_title);
					linear_hyponym.addView(tv_hyponym);
					linear_content.addView(linear_hyponym);

				}

				if (record.getHypernym().length() > 0) {
					LinearLayout linear_Hypernym = new LinearLayout(
							DilogDescription.this);
					linear_Hypernym.setOrientation(LinearLayout.HORIZONTAL);

					TextView tv_hypernym_title = new TextView(
							DilogDescription.this);
					tv_hypernym_title.setText("Hypernym: ");
					tv_hypernym_title.setTypeface(null, Typeface.BOLD_ITALIC);

					TextView tv_hypernym = new TextView(DilogDescription.this);
					tv_hypernym.setText(record.getHypernym().replaceAll(
							"\\\\n", "/NEW/"));

					linear_Hypernym.addView(tv_hypernym_title);
					linear_Hypernym.addView(tv_hypernym);

					linear_content.addView(linear_Hypernym);
				}
				if (record.getInstanceHypernym().length() > 0) {
					LinearLayout linear_Hypernym = new LinearLayout(
							DilogDescription.this);
					linear_Hypernym.setOrientation(LinearLayout.HORIZONTAL);

					TextView tv_hypernym_title = new TextView(
							DilogDescription.this);
					tv_hypernym_title.setText("Instance Hypernym: ");
					tv_hypernym_title.setTypeface(null, Typeface.BOLD_ITALIC);

					TextView tv_hypernym = new TextView(DilogDescription.this);
					tv_hypernym.setText(record.getInstanceHypernym());

					linear_Hypernym.addView(tv_hypernym_title);
					linear_Hypernym.addView(tv_hypernym);

					linear_content.addView(linear_Hypernym);
				}

				if (record.getPartHolonyms().length() > 0) {
					LinearLayout linear_Hypernym = new LinearLayout(
							DilogDescription.this);
					linear_Hypernym.setOrientation(LinearLayout.HORIZONTAL);

					TextView tv_hypernym_title = new TextView(
							DilogDescription.this);
					tv_hypernym_title.setText("PartHolonyms: ");
					tv_hypernym_title.setTypeface(null, Typeface.BOLD_ITALIC);

					TextView tv_hypernym = new TextView(DilogDescription.this);
					tv_hypernym.setText(record.getPartHolonyms()
							.replaceAll("\\\\n", "/NEW/"));

					linear_Hypernym.addView(tv_hypernym_title);
					linear_Hypernym.addView(tv_hypernym);

					linear_content.addView(linear_Hypernym);
				}

				if (record.getMemberHoloNyms().length() > 0) {
					LinearLayout linear_Hypernym = new LinearLayout(
							DilogDescription.this);
					linear_Hypernym.setOrientation(LinearLayout.HORIZONTAL);

					TextView tv_hypernym_title = new TextView(
							DilogDescription.this);
					tv_hypernym_title.setText("MemberHoloNyms: ");
					tv_hypernym_title.setTypeface(null, Typeface.BOLD_ITALIC);

					TextView tv_hypernym = new TextView(DilogDescription.this);
					tv_hypernym.setText(record.getMemberHoloNyms()
							.replaceAll("\\\\n", "/NEW/"));

					linear_Hypernym.addView(tv_hypernym_title);
					linear_Hypernym.addView(tv_hypernym);

					linear_content.addView(linear_Hypernym);
				}

				if (record.getSubstanceHolonyms().length() > 0) {
					LinearLayout linear_Hypernym = new LinearLayout(
							DilogDescription.this);
					linear_Hypernym.setOrientation(LinearLayout.HORIZONTAL);

					TextView tv_hypernym_title = new TextView(
							DilogDescription.this);
					tv_hypernym_title.setText("Substance Holonyms: ");
					tv_hypernym_title.setTypeface(null, Typeface.BOLD_ITALIC);

					TextView tv_hypernym = new TextView(DilogDescription.this);
					tv_hypernym.setText(record.getSubstanceHolonyms()
							.replaceAll("\\\\n", "/NEW/"));

					linear_Hypernym.addView(tv_hypernym_title);
					linear_Hypernym.addView(tv_hypernym);

					linear_content.addView(linear_Hypernym);
				}

				if (record.getPartMeronyms().length() > 0) {
					LinearLayout linear_Hypernym = new LinearLayout(
							DilogDescription.this);
					linear_Hypernym.setOrientation(LinearLayout.HORIZONTAL);

					TextView tv_hypernym_title = new TextView(
							DilogDescription.this);
					tv_hypernym_title.setText("Part Meronyms: ");
					tv_hypernym_title.setTypeface(null, Typeface.BOLD_ITALIC);

					TextView tv_hypernym = new TextView(DilogDescription.this);
					tv_hypernym.setText(record.getPartMeronyms().replaceAll(
							"\\\\n", "/NEW/"));

					linear_Hypernym.addView(tv_hypernym_title);
					linear_Hypernym.addView(tv_hypernym);

					linear_content.addView(linear_Hypernym);
				}
				if (record.getMemberMeronym().length() > 0) {
					LinearLayout linear_Hypernym = new LinearLayout(
							DilogDescription.this);
					linear_Hypernym.setOrientation(LinearLayout.HORIZONTAL);

					TextView tv_hypernym_title = new TextView(
							DilogDescription.this);
					tv_hypernym_title.setText("Member Meronym: ");
					tv_hypernym_title.setTypeface(null, Typeface.BOLD_ITALIC);

					TextView tv_hypernym = new TextView(DilogDescription.this);
					tv_hypernym.setText(record.getMemberMeronym().replaceAll(
							"\\\\n", "/NEW/"));

					linear_Hypernym.addView(tv_hypernym_title);
					linear_Hypernym.addView(tv_hypernym);

					linear_content.addView(linear_Hypernym);
				}

				if (record.getSubstanceMeronyms().length() > 0) {
					LinearLayout linear_Hypernym = new LinearLayout(
							DilogDescription.this);
					linear_Hypernym.setOrientation(LinearLayout.HORIZONTAL);

					TextView tv_hypernym_title = new TextView(
							DilogDescription.this);

					tv_hypernym_title.setText("Substance Meronyms: ");
					tv_hypernym_title.setTypeface(null, Typeface.BOLD_ITALIC);

					TextView tv_hypernym = new TextView(DilogDescription.this);
					tv_hypernym.setText(record.getSubstanceMeronyms()
							.replaceAll("\\\\n", "/NEW/"));

					linear_Hypernym.addView(tv_hypernym_title);
					linear_Hypernym.addView(tv_hypernym);

					linear_content.addView(linear_Hypernym);
				}

				if (record.getAntoNyms().length() > 0) {
					LinearLayout linear_AntoNyms = new LinearLayout(
							DilogDescription.this);
					linear_AntoNyms.setOrientation(LinearLayout.HORIZONTAL);

					TextView tv_antonyms_title = new TextView(
							DilogDescription.this);
					tv_antonyms_title.setText("Antonyms: ");
					tv_antonyms_title.setTypeface(null, Typeface.BOLD_ITALIC);

					TextView tv_antonyms = new TextView(DilogDescription.this);
					tv_antonyms.setText(record.getAntoNyms().replaceAll("\\\\n",
							"/NEW/"));

					linear_AntoNyms.addView(tv_antonyms_title);
					linear_AntoNyms.addView(tv_antonyms);

					linear_content.addView(linear_AntoNyms);
				}
				if (record.getSimilar().length() > 0) {
					LinearLayout linear_AntoNyms = new LinearLayout(
							DilogDescription.this);
					linear_AntoNyms.setOrientation(LinearLayout.HORIZONTAL);

					TextView tv_antonyms_title = new TextView(
							DilogDescription.this);
					tv_antonyms_title.setText("Similar: ");
					tv_antonyms_title.setTypeface(null, Typeface.BOLD_ITALIC);

					TextView tv_antonyms = new TextView(DilogDescription.this);
					tv_antonyms.setText(record.getSimilar().replaceAll("\\\\n",
							"/NEW/"));

					linear_AntoNyms.addView(tv_antonyms_title);
					linear_AntoNyms.addView(tv_antonyms);

					linear_content.addView(linear_AntoNyms);
				}

				if (record.getAlso().length() > 0) {
					LinearLayout linear_AntoNyms = new LinearLayout(
							DilogDescription.this);
					linear_AntoNyms.setOrientation(LinearLayout.HORIZONTAL);

					TextView tv_antonyms_title = new TextView(
							DilogDescription.this);
					tv_antonyms_title.setText("Also: ");
					tv_antonyms_title.setTypeface(null, Typeface.BOLD_ITALIC);

					TextView tv_antonyms = new TextView(DilogDescription.this);
					tv_antonyms.setText(record.getAlso().replaceAll("\\\\n",
							"/NEW/"));

					linear_AntoNyms.addView(tv_antonyms_title);
					linear_AntoNyms.addView(tv_antonyms);

					linear_content.addView(linear_AntoNyms);
				}
			}
		};
		new Thread(r).start();

	}

	

	/**
	 * Returns true without inflating any items, so the menu has no entries.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	protected void onDestroy() {
		// Closes the helper opened in onCreate; the toggle listener holds the same db, so no
		// bookmark write can follow this.
		db.close();
		super.onDestroy();
	}

}
