/*
 * Pages through MyApplication.imagesList with one PictureItemLoading fragment per entry, each
 * created with its position as a string, and gives every page the same title.
 */
package com.brarolor.videostatuslisa.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brarolor.videostatuslisa.MyApplication;
import com.brarolor.videostatuslisa.fragment.PictureItemLoading;

public class PicturePreviewAdapterLocal extends FragmentPagerAdapter {

    public PicturePreviewAdapterLocal(final FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(final int position) {

        // The index is passed as text, so position 4 becomes "4".
        return PictureItemLoading.newInstance("" + position);
    }


    @Override
    public int getCount() {
        return MyApplication.imagesList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "GOOD MORNING";
    }
}
