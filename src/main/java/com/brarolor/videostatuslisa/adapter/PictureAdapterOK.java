/*
 * Pager adapter that builds one PictureJokesOK page per tab, passing each page a body string and a
 * size string, and supplies the tab titles.
 */
package com.brarolor.videostatuslisa.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.brarolor.videostatuslisa.fragment.PictureJokesOK;

public class PictureAdapterOK extends FragmentStatePagerAdapter {


    public PictureAdapterOK(FragmentManager fm) {
        super(fm);
    }

    /**
     * Each position maps to a fixed body and size pair; the %20 that ends most bodies is a
     * URL-encoded space, and the value is passed to newInstance unchanged. For example, position 2
     * yields body d%20 and size 88.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;

        if (position == 0) {
            String body = "b%20";
            String size = "472";
            fragment = PictureJokesOK.newInstance(body, size);
        } else if (position == 1) {
            String body = "c%20";
            String size = "40";
            fragment = PictureJokesOK.newInstance(body, size);
        } else if (position == 2) {
            String body = "d%20";
            String size = "88";
            fragment = PictureJokesOK.newInstance(body, size);
        } else if (position == 3) {
            String body = "e%20";
            String size = "200";
            fragment = PictureJokesOK.newInstance(body, size);
        } else if (position == 4) {
            String body = "f%20";
            String size = "557";
            fragment = PictureJokesOK.newInstance(body, size);
        } else if (position == 5) {
            String body = "g%20";
            String size = "144";
            fragment = PictureJokesOK.newInstance(body, size);
        } else if (position == 6) {
            String body = "gbdjhvbd";
            String size = "565";
            fragment = PictureJokesOK.newInstance(body, size);
        }else{
            String body = "gbdjhvbd";
            String size = "565";
            fragment = PictureJokesOK.newInstance(body, size);
        }
        return fragment;

    }

    @Override
    public int getCount() {
        // Only positions 0 to 4 are shown, so getItem and getPageTitle are asked for those five.
        return 5;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager discard and recreate every page on notifyDataSetChanged
        // instead of keeping the existing fragments.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Titles follow the same position order as getItem, starting with Latest at position 0.
        if (position == 0) {
            return "Latest";
        } else if (position == 1) {
            return "Faddu Jokes";
        } else if (position == 2) {
            return "Haweli Jokes";
        } else if (position == 3) {
            return "Babaji Ka Thullu";
        } else if (position == 4) {
            return "Shanta Bai";
        } else if (position == 5) {
            return "Masti Jokes";
        }
        return "Daily Jokes";
    }
}
