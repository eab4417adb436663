/*
 * Binds each Utility sense to one row of row_dilog. A row holds a "Definition n." label, the
 * definition with a part-of-speech prefix, and optional synonym, antonym, hyponym, hypernym and
 * example sections. getView inflates a row only when the ListView offers no recycled view, and
 * caches that row's child views in a Holder stored as the row's tag; setview then shows or hides
 * each section for the current item. The sound icon in each row speaks that row's definition
 * through EngMainActivity's shared speech engine.
 */
package com.pelrofen.english.urdu.multi.offline.dictionary.englishtienglish;

import android.annotation.SuppressLint;
import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrofen.english.urdu.multi.offline.dictionary.R;

import java.util.List;

public class DilogListAdapter extends BaseAdapter {
	public List<Utility> resultList;
	private static LayoutInflater inflater = null;
	Context context;
	boolean noun = false;
	boolean verb = false;
	boolean adjective = false;
	boolean adverb = false;

	public DilogListAdapter(Context context, List<Utility> resultList) {
		this.resultList = resultList;
		this.context = context;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return resultList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressLint("ViewHolder")
	public View getView(int position, View convertView, ViewGroup parent) {

		Holder holder;
		View rowView;
		final Utility utility = resultList.get(position);

		// A null convertView means there is nothing to recycle, so a new row is inflated and its
		// view lookups are cached once. Otherwise the Holder tagged on the recycled view is
		// reused.
		if (convertView == null) {
			holder = new Holder();
			rowView = inflater.inflate(R.layout.row_dilog, null);
			holder.linear_synonym = rowView
					.findViewById(R.id.linear_synonym);
			holder.linear_antonym = rowView
					.findViewById(R.id.linear_antonym);
			holder.linear_hyponym = rowView
					.findViewById(R.id.linear_hyponym);
			holder.linear_hypernym = rowView
					.findViewById(R.id.linear_hypernym);
			holder.linear_example = rowView
					.findViewById(R.id.linear_example);
			holder.tv_def_number = rowView
					.findViewById(R.id.tv_def_number);
			holder.tv_definition = rowView
					.findViewById(R.id.tv_definition);

			holder.tv_synonym = rowView
					.findViewById(R.id.tv_synonym);
			holder.tv_antonym = rowView
					.findViewById(R.id.tv_antonym);
			holder.tv_hyponym = rowView
					.findViewById(R.id.tv_hyponym);
			holder.tv_hypernym = rowView
					.findViewById(R.id.tv_hypernym);
			holder.tv_example = rowView
					.findViewById(R.id.tv_example);
			holder.img_sound = rowView.findViewById(R.id.img_sound);
			rowView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
			rowView = convertView;
		}

		// position is zero-based, so position 2 shows "Definition 3.".
		holder.tv_def_number.setText("Definition " + (position + 1) + ".");

		String category = utility.getCategory();

		// Part-of-speech prefix for the definition
		String partOfSpeech = "";
		// category must be non-null. Codes other than n, v, a and r get no prefix, so "s" shows
		// the bare definition.
		if (category.equals("n")) {
			partOfSpeech = "(Noun) ";
		} else if (category.equals("v")) {
			partOfSpeech = "(Verb) ";
		} else if (category.equals("a")) {
			partOfSpeech = "(Adjective) ";
		} else if (category.equals("r")) {
			partOfSpeech = "(Adverb) ";
		}

		holder.tv_definition.setText(partOfSpeech + utility.getDefinition());

		setview(utility, holder);

		// Set again on every bind so that a recycled row speaks its current item and not the one
		// it showed before.
		holder.img_sound.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				EngMainActivity.textToSpeech.speak(utility.getDefinition(),
						TextToSpeech.QUEUE_FLUSH, null);
			}
		});

		return rowView;
	}

	/**
	 * Every section is set both ways because a recycled row keeps the visibility of its previous
	 * item; without the GONE branch, stale sections would stay visible. Each getter read here must
	 * be non-null.
	 */
	private void setview(Utility utility, Holder holder) {
		if (utility.getSynonym().length() > 0) {
			holder.linear_synonym.setVisibility(View.VISIBLE);
			holder.tv_synonym.setText(utility.getSynonym());
		} else {
			holder.linear_synonym.setVisibility(View.GONE);
		}
		if (utility.getAntoNyms().length() > 0) {
			holder.linear_antonym.setVisibility(View.VISIBLE);
			holder.tv_antonym.setText(utility.getAntoNyms());
		} else {
			holder.linear_antonym.setVisibility(View.GONE);
		}
		if (utility.getHyponym().length() > 0) {
			holder.linear_hyponym.setVisibility(View.VISIBLE);
			holder.tv_hyponym.setText(utility.getHyponym());
		} else {
			holder.linear_hyponym.setVisibility(View.GONE);
		}
		if (utility.getHypernym().length() > 0) {
			holder.linear_hypernym.setVisibility(View.VISIBLE);
			holder.tv_hypernym.setText(utility.getHypernym());
		} else {
			holder.linear_hypernym.setVisibility(View.GONE);
		}
		if (utility.getExamples().length() > 0) {
			holder.linear_example.setVisibility(View.VISIBLE);
			holder.tv_example.setText(utility.getExamples());
		} else {
			holder.linear_example.setVisibility(View.GONE);
		}

	}

	/**
	 * Per-row cache of child views, attached with setTag so that findViewById runs only when a row
	 * is first inflated.
	 */
	public class Holder {
		LinearLayout linear_synonym, linear_antonym, linear_hyponym,
				linear_hypernym, linear_example;
		TextView tv_def_number, tv_definition, tv_synonym, tv_antonym,
				tv_hyponym, tv_hypernym, tv_example;
		ImageView img_sound;

	}
}
