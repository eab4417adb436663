/*
 * Feeds the search suggestion dropdown from one of three lists: English words, Urdu meanings or
 * Roman Urdu meanings. Each setData method fills one list and sets flagLanguageEnglish, while
 * updateSearchType picks which list is counted and bound when that flag is true, so the two must
 * agree for rows to show. getItemCount and onBindViewHolder read the same list. A tap on a row
 * hands the matching item to the ViewUpdateInterface callback chosen by searchType.
 */
package com.pelrofen.english.urdu.multi.offline.dictionary.adapter;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrofen.english.urdu.multi.offline.dictionary.R;
import com.pelrofen.english.urdu.multi.offline.dictionary.bean.DataBeanMeaning;
import com.pelrofen.english.urdu.multi.offline.dictionary.bean.DataBeanWord;
import com.pelrofen.english.urdu.multi.offline.dictionary.interfaces.ViewUpdateInterface;
import com.pelrofen.english.urdu.multi.offline.dictionary.utilities.Constants;

import java.util.ArrayList;

public class WordListRecyclerViewAdapter extends RecyclerView.Adapter<WordListRecyclerViewAdapter.ViewHolder> {

    /**
     * Urdu meaning results, read when flagLanguageEnglish is false and by taps while searchType is
     * Urdu.
     */
    private ArrayList<DataBeanMeaning> dataModelMeanings;
    /**
     * Roman Urdu results, read only while searchType is Roman.
     */
    private ArrayList<DataBeanMeaning> dataModelRomans;
    private ArrayList<DataBeanWord> dataModelWords;
    /**
     * False only after setDataUrdu; the other two setters set it to true, so Roman data goes
     * through the English branch and is then told apart by searchType.
     */
    private boolean flagLanguageEnglish;
    private boolean flagThesaurus;
    private ViewUpdateInterface viewUpdateInterface;
    private int searchType;

    public WordListRecyclerViewAdapter(ViewUpdateInterface viewUpdateInterface, boolean flagIsThesaurus) {
        dataModelMeanings = new ArrayList<>();
        dataModelRomans = new ArrayList<>();
        dataModelWords = new ArrayList<>();
        this.viewUpdateInterface = viewUpdateInterface;
        flagThesaurus = flagIsThesaurus;
        // Starts on English, so a new adapter counts and binds dataModelWords.
        searchType = Constants.searchTypeEnglish;

    }

    /**
     * <p> Replaces the displayed items with the given English word set </p>
     *
     * @param dataModels to be displayed in search suggestion dropdown
     */
    public void setDataEnglish(ArrayList<DataBeanWord> dataModels) {
        if (dataModelMeanings != null) {
            dataModelMeanings.clear();
        }
        if (dataModelWords != null) {
            dataModelWords.clear();
        }
        if (dataModelRomans != null) {
            dataModelRomans.clear();
        }
        // The caller's list is kept by reference, not copied, so later changes to it show after
        // the next notify.
        dataModelWords = dataModels;
        flagLanguageEnglish = true;
        notifyDataSetChanged();
    }

    /**
     * Replaces the displayed items with the given Urdu meaning set
     *
     * @param dataModels to be displayed in search suggestion dropdown
     */
    public void setDataUrdu(ArrayList<DataBeanMeaning> dataModels) {
        if (dataModelMeanings != null) {
            dataModelMeanings.clear();
        }
        if (dataModelWords != null) {
            dataModelWords.clear();
        }
        if (dataModelRomans != null) {
            dataModelRomans.clear();
        }
        dataModelMeanings = dataModels;
        flagLanguageEnglish = false;
        notifyDataSetChanged();
    }

    /**
     * Replaces the displayed items with the given Roman Urdu set
     *
     * @param dataModels to be displayed in search suggestion dropdown
     */
    public void setDataRoman(ArrayList<DataBeanMeaning> dataModels) {
        if (dataModelMeanings != null) {
            dataModelMeanings.clear();
        }
        if (dataModelWords != null) {
            dataModelWords.clear();
        }
        if (dataModelRomans != null) {
            dataModelRomans.clear();
        }
        dataModelRomans = dataModels;
        flagLanguageEnglish = true;
        notifyDataSetChanged();
    }

    /**
     * <p> Updates the type of word searched, which decides which list is shown and
     * which callback is used on selection</p>
     *
     * @param searchType 1 for English, 2 for Urdu, 3 for Roman
     */
    public void updateSearchType(int searchType) {
        // Nothing is redrawn here; getItemCount and onBindViewHolder read the new value only when
        // the list next refreshes, such as after a setData call.
        this.searchType = searchType;
    }

    /**
     * <p>Clears all lists so the list size is reset to 0</p>
     */
    public void resetData() {
        // Clears the held lists in place; since the setData methods keep callers' lists by
        // reference, this also empties those lists.
        if (dataModelMeanings != null) {
            dataModelMeanings.clear();
        }
        if (dataModelWords != null) {
            dataModelWords.clear();
        }
        if (dataModelRomans != null) {
            dataModelRomans.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_suggestion, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Urdu data ignores searchType; otherwise searchType picks words or Roman entries, and any
        // other search type sets no text.
        if (!flagLanguageEnglish) {
            holder.textViewSearchWords.setText(dataModelMeanings.get(position).getMeaning());
        } else {

            if (searchType == Constants.searchTypeEnglish) {
                holder.textViewSearchWords.setText(dataModelWords.get(position).getWord());

            } else if (searchType == Constants.searchTypeRoman) {
                holder.textViewSearchWords.setText(dataModelRomans.get(position).getRoman());

            }
        }
    }

    @Override
    public int getItemCount() {
        // Example: after setDataRoman with 5 items and searchType Roman, the English flag is true,
        // the English check fails and the Roman check gives 5; with searchType Urdu the count
        // stays 0. A null list also counts as 0.
        int size = 0;

        if (flagLanguageEnglish) {
            if (searchType == Constants.searchTypeEnglish) {
                if (dataModelWords != null) {
                    size = dataModelWords.size();
                }
            }
            if (searchType == Constants.searchTypeRoman) {
                if (dataModelRomans != null) {
                    size = dataModelRomans.size();
                }
            }
        } else {
            if (dataModelMeanings != null) {
                size = dataModelMeanings.size();
            }
        }

        return size;
    }

    /**
     * Inner, non-static class, so the click handler can read the adapter's searchType, lists and
     * callback.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView textViewSearchWords;

        ViewHolder(View itemView) {
            super(itemView);
            textViewSearchWords = itemView.findViewById(R.id.textViewItemSearchRecommendation);
            // The typeface is loaded from assets once for each created holder, not on each bind.
            textViewSearchWords.setTypeface(Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/Calibri.ttf"));
            textViewSearchWords.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The callback is picked by searchType only, not by flagLanguageEnglish, and
            // getAdapterPosition gives the row's current index in the list for that type.
            switch (view.getId()) {
                case R.id.textViewItemSearchRecommendation:
                    if (searchType == Constants.searchTypeEnglish) { //English word is searched
                        viewUpdateInterface.searchWordSelected(dataModelWords.get(getAdapterPosition()));
                    } else if (searchType == Constants.searchTypeRoman) { //Roman word is searched
                        viewUpdateInterface.searchRomanWordSelected(dataModelRomans.get(getAdapterPosition()));
                    } else if (searchType == Constants.searchTypeUrdu) { //Urdu word is searched
                        viewUpdateInterface.searchUrduWordSelected(dataModelMeanings.get(getAdapterPosition()));
                    }
                    break;
            }
        }
    }
}
