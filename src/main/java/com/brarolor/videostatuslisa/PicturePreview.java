/*
 * Shows one picture full screen from the address in the "path" extra, loaded by the image loader
 * into an ImageView built in code; the action bar's up arrow closes the screen.
 */
package com.brarolor.videostatuslisa;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Shows the picture at the "path" extra; up closes it.
 */
public class PicturePreview extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView picture = new ImageView(this);
        setContentView(picture);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The loader is configured before displayImage is called, because the loader must be
        // initialised before it can display anything.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this).build());
        ImageLoader.getInstance().displayImage(getIntent().getStringExtra("path"), picture);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled above; returning true marks the item as
        // handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
