package com.brarolor.videostatuslisa;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.brarolor.videostatuslisa.adapter.PictureAdapterOK;

/**
 * The picture jokes: one page of numbered pictures for each body, with their titles as tabs.
 */
public class PictureJokesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_jokes);
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new PictureAdapterOK(getSupportFragmentManager()));
    }
}
