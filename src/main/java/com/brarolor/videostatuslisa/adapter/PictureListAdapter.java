/*
 * Shows a fixed grid of 203 square thumbnails whose image addresses are built from their
 * positions, and opens a preview screen when one is tapped. The constructor loads an interstitial
 * ad, which a tap may show first and which is reloaded after each close. isConnected and scaleView
 * are standalone helpers that need no adapter state.
 */
package com.brarolor.videostatuslisa.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.brarolor.videostatuslisa.MyApplication;
import com.brarolor.videostatuslisa.PicturePreview;
import com.brarolor.videostatuslisa.R;
import com.brarolor.videostatuslisa.util.Prefs;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class PictureListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private int MAIN_TYPE = 1;
    Context mContext;
    InterstitialAd mInterstitialAd;
    private int EXTRA = 0;
    int Begining;
    String Cat;
    int Count;
    String url;
    String Type;
    int size;
    ImageLoader imageLoader;
    DisplayImageOptions options;
    Prefs prefs;
    AdRequest adRequest;

    /**
     * url and type are joined to form each image address; size is the side length in pixels given
     * to every cell.
     */
    public PictureListAdapter(Context mContext, String type, int size, String url, ImageLoader imageLoader, DisplayImageOptions options) {
        this.mContext = mContext;
        prefs = new Prefs(mContext);
        this.url = url;
        this.Type = type;
        this.size = size;
        this.imageLoader = imageLoader;
        this.options = options;

        mInterstitialAd = new InterstitialAd(mContext);
        // The ad unit id is decrypted from preferences by MyApplication.decValues.
        mInterstitialAd.setAdUnitId(MyApplication.decValues(prefs.getAds1()));
        adRequest = new AdRequest.Builder().build();
        try {
            mInterstitialAd.loadAd(adRequest);
        } catch (Exception e) {
        }
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // A shown interstitial is no longer loaded, so closing one requests the next.
                mInterstitialAd.loadAd(adRequest);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;

        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pictureitem, parent, false);

        // The cast needs a GridLayoutManager on the RecyclerView, because the inflated view's
        // layout params come from that manager; any other manager makes it throw
        // ClassCastException.
        RecyclerView.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();

        // Forces a square cell of size by size, whatever the layout file declares.
        layoutParams.height = size;
        layoutParams.width = size;

        view.setLayoutParams(layoutParams);

        // viewType is ignored here, so every row uses the same layout whatever getItemViewType
        // returns.
        return new PaheliListItem(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Images are numbered from 1: position 0 loads url + Type + /1.jpg and position 202 loads
        // /203.jpg.
        final int img = position + 1;

        imageLoader.displayImage(url + Type + "/" + img + ".jpg", ((PaheliListItem) holder).icon, options);

        ((PaheliListItem) holder).icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The interstitial shows on positions 0, 3, 6 and so on, if one is loaded; the
                // preview opens straight after.
                int pos = position % 3;
                if (pos == 0) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }
                Intent intent = new Intent(mContext, PicturePreview.class);
                // The preview receives the same address the thumbnail loaded.
                intent.putExtra("path", url + Type + "/" + img + ".jpg");
                mContext.startActivity(intent);
            }
        });

    }


    @Override
    public int getItemViewType(int position) {

        // Positions 5, 15, 25 return EXTRA (0), positions 10, 20, 30 return 2, and all other
        // positions, including 0, return MAIN_TYPE (1).
        if (position >= 0 && position % 5 == 0 && position % 10 != 0 && position >= 1) {

            return EXTRA;
        } else if (position >= 0 && position % 5 == 0 && position % 10 == 0 && position >= 1) {
            return 2;
        }
        return MAIN_TYPE;
    }


    /**
     * Scales v from 20% to full size around its centre, 1.2 s per cycle. startScale and endScale
     * are not read.
     */
    public void scaleView(View v, float startScale, float endScale) {
        // Repeating scale-up animation from a fifth of the size to full size
        ScaleAnimation grow =  new ScaleAnimation(
                0.2f, 1f, // Start and end values for the X axis scaling
                0.2f, 1f, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0.5f// Pivot point of Y scaling
        );
        grow.setDuration(1200);
        // Runs the scale 1000 more times after its first cycle.
        grow.setRepeatCount(1000);

        AnimationSet set = new AnimationSet(true);
        set.setInterpolator (new LinearInterpolator());
        set.addAnimation(grow);
        v.startAnimation(set);
    }


    /**
     * Returns true only when a network is active and an HTTP request to a fixed web address
     * answers 200 within a one-second connect timeout. It blocks on the network, so it must run
     * off the main thread; Android throws an unchecked exception there, which this catch does not
     * handle because it only handles IOException.
     */
    public static boolean isConnected(Context mContext) {
        ConnectivityManager connMgr = (ConnectivityManager)
                mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            try {
                HttpURLConnection urlc = (HttpURLConnection) (new URL("http://www.google.com/").openConnection());
                urlc.setRequestProperty("User-Agent", "test");
                urlc.setRequestProperty("Connection", "close");
                urlc.setConnectTimeout(1000);
                urlc.connect();
                int code = urlc.getResponseCode();
                urlc.disconnect();
                return (code == 200);
            } catch (IOException e) {

            }
        }
        return false;
    }


    @Override
    public int getItemCount() {
        // The count is fixed rather than taken from a list, matching images 1.jpg to 203.jpg.
        return 203;
    }

    /**
     * Holds only the thumbnail view.
     */
    class PaheliListItem extends RecyclerView.ViewHolder {
        ImageView icon;

        public PaheliListItem(View view) {
            super(view);
            icon = view.findViewById(R.id.img_list_icon);
        }
    }
}
