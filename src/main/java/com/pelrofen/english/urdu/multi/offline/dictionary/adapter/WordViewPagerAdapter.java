/*
 * Serves a ready-made list of WordViewFragment pages to a ViewPager, one page per word-meaning
 * entry, and reads back the entry shown at a given page. The list is kept by reference, so its
 * size is the page count and any position passed in must lie within it.
 */
package com.pelrofen.english.urdu.multi.offline.dictionary.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.pelrofen.english.urdu.multi.offline.dictionary.bean.DataBeanWordMeaningPair;
import com.pelrofen.english.urdu.multi.offline.dictionary.fragments.WordViewFragment;

import java.util.ArrayList;

public class WordViewPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<WordViewFragment> wordViewFragments;

    public WordViewPagerAdapter(FragmentManager fragmentManager, ArrayList<WordViewFragment> list) {
        super(fragmentManager);
        wordViewFragments = list;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance rather than building a new fragment on each call.
        return wordViewFragments.get(position);
    }

    @Override
    public int getCount() {
        return wordViewFragments.size();
    }

    /**
     * Retrieves the DataBeanWordMeaningPair object corresponding to the current
     * displayed fragment
     *
     * @param position of the fragment in ViewPager
     * @return DataBeanWordMeaningPair object of entry
     */
    public DataBeanWordMeaningPair getCurrentWordMeaningPair(int position) {
        return wordViewFragments.get(position).getWordMeaningPair();
    }
}
