package com.briritor.qbquran.views.quran_fontbase;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.briritor.qbquran.data.QuranPage;
import com.briritor.qbquran.views.adapters.SmartFragmentStatePagerAdapter;

import java.util.List;

/**
 * Backs a pager with one PageFragment per QuranPage. The list is kept by reference, so count,
 * items and titles all read the same list.
 */
public class FontPagerAdapter extends SmartFragmentStatePagerAdapter {

    // Store the list of pages
    private final List<QuranPage> pages;

    // Pass in the page list into the constructor
    public FontPagerAdapter(FragmentManager fm, List<QuranPage> pages) {
        super(fm);
        this.pages = pages;
    }

    // Return the Fragment associated with a specified position
    @Override
    public Fragment getItem(int position) {
        // Position indexes straight into the list, so it must stay within 0 to getCount minus one.
        QuranPage page = pages.get(position);
        return PageFragment.newInstance(page);
    }

    // How many items are in the data set
    @Override
    public int getCount() {
        return pages.size();
    }

    // Return the tab title for the tab item
    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).getTitle();
    }
}
