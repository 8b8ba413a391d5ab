/*
 * Shows the gallery's pictures in a swipeable pager built in code, opened at the index that the
 * "position" extra gives as a string.
 */
package com.brarolor.videostatuslisa;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.brarolor.videostatuslisa.adapter.PicturePreviewAdapterLocal;

/**
 * Swipes through the gallery's pictures, opened at the "position" extra.
 */
public class PicturePreviewLocal extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPager pager = new ViewPager(this);
        // A fragment-backed pager needs a view id to attach its pages, so the id is set before the
        // adapter.
        pager.setId(R.id.pager);
        setContentView(pager);
        pager.setAdapter(new PicturePreviewAdapterLocal(getSupportFragmentManager()));
        // The extra is a string, so "4" opens the fifth picture; a missing or non-numeric value
        // makes parseInt throw.
        pager.setCurrentItem(Integer.parseInt(getIntent().getStringExtra("position")));
    }
}
