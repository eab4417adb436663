/*
 * Binds favourite word pairs to list rows and handles three tap targets in each row. Tapping the
 * card opens the word through ViewUpdateInterface, the speaker reads the word aloud with
 * TextToSpeech, and the heart toggles the word's favourite flag in the database. The list
 * reference comes from the caller, so removing a row also changes the caller's list. The speech
 * engine is created in the constructor and shut down when the adapter is detached from its
 * RecyclerView.
 */
package com.pelrofen.english.urdu.multi.offline.dictionary.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelrofen.english.urdu.multi.offline.dictionary.R;
import com.pelrofen.english.urdu.multi.offline.dictionary.bean.DataBeanWord;
import com.pelrofen.english.urdu.multi.offline.dictionary.bean.DataBeanWordMeaningPair;
import com.pelrofen.english.urdu.multi.offline.dictionary.database.DBInterface;
import com.pelrofen.english.urdu.multi.offline.dictionary.interfaces.ViewUpdateInterface;

import java.util.ArrayList;
import java.util.Locale;

public class FavoriteRecyclerViewAdapter extends RecyclerView.Adapter<FavoriteRecyclerViewAdapter.ViewHolder> {

    /**
     * Same list object the caller passed in, not a copy.
     */
    private ArrayList<DataBeanWordMeaningPair> dataModelWordMeaningPairs;
    private ViewUpdateInterface viewUpdateInterface;
    private TextToSpeech textToSpeech;

    public FavoriteRecyclerViewAdapter(Context context, ViewUpdateInterface viewUpdateInterface, ArrayList<DataBeanWordMeaningPair> dataModelWordMeaningPairs) {
        this.viewUpdateInterface = viewUpdateInterface;
        this.dataModelWordMeaningPairs = dataModelWordMeaningPairs;
        // TextToSpeech starts up asynchronously, and the language is set only once onInit fires.
        textToSpeech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // The language is set whatever status onInit reports, including a failed start.
                textToSpeech.setLanguage(Locale.US);
            }
        });
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_favorite, viewGroup, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.textViewRoman.setText(dataModelWordMeaningPairs.get(i).getRoman());
        viewHolder.textViewMeaning.setText(dataModelWordMeaningPairs.get(i).getMeaning());
        viewHolder.textViewWord.setText(dataModelWordMeaningPairs.get(i).getWord());
        // Both branches set the icon, so a recycled row never keeps the previous item's heart.
        if (dataModelWordMeaningPairs.get(i).isFlagFavourite())
            viewHolder.imageViewFavorite.setImageResource(R.drawable.favorite_selected);
        else
            viewHolder.imageViewFavorite.setImageResource(R.drawable.favorite);
    }

    @Override
    public int getItemCount() {
        return dataModelWordMeaningPairs.size();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // This runs when the adapter is detached, for example by setAdapter(null); after it, the
        // engine can no longer speak.
        textToSpeech.shutdown();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView textViewWord;
        TextView textViewMeaning;
        TextView textViewRoman;
        ImageView imageViewFavorite;

        ViewHolder(View rootView) {
            super(rootView);
            textViewWord = rootView.findViewById(R.id.textViewWord);
            textViewMeaning = rootView.findViewById(R.id.textViewMeaning);
            textViewRoman = rootView.findViewById(R.id.textViewRoman);
            imageViewFavorite = rootView.findViewById(R.id.imageViewFavourite);

            // Each new holder loads the same font asset three times, once for each text view.
            textViewWord.setTypeface(Typeface.createFromAsset(rootView.getContext().getAssets(), "fonts/Calibri.ttf"));
            textViewMeaning.setTypeface(Typeface.createFromAsset(rootView.getContext().getAssets(), "fonts/Calibri.ttf"));
            textViewRoman.setTypeface(Typeface.createFromAsset(rootView.getContext().getAssets(), "fonts/Calibri.ttf"));

            // One listener serves all three views, and onClick tells them apart by view id.
            rootView.findViewById(R.id.cardViewWordDetail).setOnClickListener(this);
            rootView.findViewById(R.id.imageViewFavourite).setOnClickListener(this);
            rootView.findViewById(R.id.imageViewSpeak).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A row that is already being removed has no position left to act on.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            switch (view.getId()) {
                case R.id.cardViewWordDetail:
                    // Builds a DataBeanWord from the pair's word fields only; the meaning id,
                    // meaning and roman text are dropped.
                    viewUpdateInterface.searchWordSelected(new DataBeanWord(dataModelWordMeaningPairs.get(getAdapterPosition()).getWordID(), dataModelWordMeaningPairs.get(getAdapterPosition()).getWord(), dataModelWordMeaningPairs.get(getAdapterPosition()).getDefinition(), dataModelWordMeaningPairs.get(getAdapterPosition()).getSynonyms(), dataModelWordMeaningPairs.get(getAdapterPosition()).getAntonyms(), dataModelWordMeaningPairs.get(getAdapterPosition()).getNearByWords(), dataModelWordMeaningPairs.get(getAdapterPosition()).isFlagFavourite()));
                    break;
                case R.id.imageViewSpeak:
                    // Before Lollipop the three-argument speak is used; from Lollipop the
                    // four-argument form is used with a null utterance id. QUEUE_FLUSH cuts off
                    // any speech still playing.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        textToSpeech.speak(dataModelWordMeaningPairs.get(getAdapterPosition()).getWord(), TextToSpeech.QUEUE_FLUSH, null);
                    } else {
                        textToSpeech.speak(dataModelWordMeaningPairs.get(getAdapterPosition()).getWord(), TextToSpeech.QUEUE_FLUSH, null, null);
                    }
                    break;
                case R.id.imageViewFavourite:
                    DBInterface.init(view.getContext());
                    DBInterface.open();
                    // The database flag is written as the negation of the current flag before the
                    // in-memory pair is updated.
                    DBInterface.wordsDataSource.addToFavourite(dataModelWordMeaningPairs.get(getAdapterPosition()).getWordID(), !dataModelWordMeaningPairs.get(getAdapterPosition()).isFlagFavourite());
                    // A favourite row, flag true, is saved as false and then removed. With 3 rows
                    // and the middle one tapped, index 1 goes and the old rows 0 and 2 become 0
                    // and 1.
                    if (dataModelWordMeaningPairs.get(getAdapterPosition()).isFlagFavourite()) {
                        dataModelWordMeaningPairs.get(getAdapterPosition()).setFlagFavourite(false);
                        imageViewFavorite.setImageResource(R.drawable.favorite);
                        Toast.makeText(view.getContext(), "Removed from favorite", Toast.LENGTH_LONG).show();
                        dataModelWordMeaningPairs.remove(getAdapterPosition());
                        notifyItemRemoved(getAdapterPosition());
                        // When the last row is removed, the callback is told the list is empty.
                        if (dataModelWordMeaningPairs.size() == 0)
                            viewUpdateInterface.notifyFavouritesClear();
                    } else {
                        // A row that is not a favourite stays in the list, with its flag and icon
                        // switched on.
                        dataModelWordMeaningPairs.get(getAdapterPosition()).setFlagFavourite(true);
                        imageViewFavorite.setImageResource(R.drawable.favorite_selected);
                        Toast.makeText(view.getContext(), "Added to favorite", Toast.LENGTH_LONG).show();
                    }
                    // The database is closed after either branch, matching the open above.
                    DBInterface.close();
                    break;
            }
        }
    }
}
