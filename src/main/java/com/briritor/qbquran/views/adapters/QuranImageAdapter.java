/*
 * Serves one QuranImageFragment per entry in the given list to a pager, so the page count is the
 * list's size. getItem builds a new fragment for the requested position and stores that position
 * in currentPosition.
 */
package com.briritor.qbquran.views.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.briritor.qbquran.data.database.QuranAyah;
import com.briritor.qbquran.views.quran_image.QuranImageFragment;

import java.util.List;

public class QuranImageAdapter extends SmartFragmentStatePagerAdapter {
    private final List<QuranAyah> pages;
    /**
     * Holds the last position getItem was called for; the pager also calls getItem for
     * neighbouring pages it creates ahead, so this is not necessarily the page on screen.
     */
    private int currentPosition = 0;

    public QuranImageAdapter(FragmentManager fm, List<QuranAyah> pages) {
        super(fm);
        this.pages = pages;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        currentPosition = position;
        return QuranImageFragment.newInstance(pages.get(position));
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return super.getItemPosition(object);
    }

    public interface QuranImageListener {
        void onSelectAyah(int surah, int ayah);
    }
}
