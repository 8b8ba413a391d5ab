/*
 * Feeds a RecyclerView grid of square image cells whose count comes from limit and whose URLs are
 * built from the cell position rather than read from a list. The constructor configures the shared
 * image loader and an interstitial ad that is requested again each time it is closed. Binding
 * builds the URL from url, Type and the one-based position, then loads it. A tap may show the ad,
 * then opens PicturePreview with that URL. When limit is "754", files use the .png extension and
 * are cropped to their top 80%. isConnected is a static reachability check usable without an
 * adapter.
 */
package com.brarolor.videostatuslisa.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.brarolor.videostatuslisa.PicturePreview;
import com.brarolor.videostatuslisa.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class PictureListAdapterOK extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    int Count;
    int Begining;

    String Cat;

    private int MAIN_TYPE = 1;
    private int EXTRA = 0;

    ImageLoader imageLoader;
    DisplayImageOptions options;
    Context mContext;
    String url;

    String Type;
    int size;

    String adid;

    InterstitialAd mInterstitialAd;
    AdRequest adRequest;
    String limit;

    /**
     * limit is a cell count written as decimal text. adid is used directly as the ad unit id.
     */
    public PictureListAdapterOK(Context mContext, String type, int size, String url, String limit,  String adid) {
        this.mContext = mContext;
        this.url = url;
        this.Type = type;
        this.size = size;
        this.adid = adid;
        // Both the empty-URI and the failure placeholder use noimage here.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.loading)
                .showImageForEmptyUri(R.mipmap.noimage)
                .showImageOnFail(R.mipmap.noimage)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this.mContext)
                .build();
        // init configures the process-wide singleton. The loader ignores init once configured, so
        // the first configuration stays in effect.
        ImageLoader.getInstance().init(config);
        imageLoader = ImageLoader.getInstance();

        mInterstitialAd = new InterstitialAd(this.mContext);
        mInterstitialAd.setAdUnitId( adid );

        adRequest = new AdRequest.Builder()
                 .addTestDevice("A6832A025533B52E7F32C4AB28250940")
                .build();

        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Requesting a fresh ad on close keeps one ready for the next qualifying tap,
                // since a shown interstitial cannot be shown again.
                mInterstitialAd.loadAd(adRequest);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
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
        this.limit = limit;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        Context context = parent.getContext();

        View view = LayoutInflater.from(context).inflate(R.layout.pictureitemok, parent, false);
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        params.height = size;
        params.width = size;
        view.setLayoutParams(params);

        return new PaheliListItem(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final String path;
        // File numbers are one-based: position 0 maps to number 1.
        int pos = position + 1;
        // For this one Type value the number follows Type directly with .jpg, so position 2 gives
        // url + Type + "3.jpg". Other types put the number in parentheses, so position 2 gives url
        // + Type + "(3).jpg", or "(3).png" when limit is "754".
        if (Type.equalsIgnoreCase("gbdjhvbd")) {
            path = url + Type + pos + ".jpg";
        }
        else
        {
            if (limit.equalsIgnoreCase("754"))
                path = url + Type + "(" + pos + ").png";
            else
                path = url + Type + "(" + pos + ").jpg";
        }

        // In this mode a listener adds a loading drawable when loading starts. After the loader
        // displays the full image, the listener replaces it with a cropped copy.
        if (limit.equalsIgnoreCase("754")) {
            imageLoader.displayImage(path, ((PaheliListItem) holder).icon, options, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    super.onLoadingStarted(imageUri, view);
                    ((PaheliListItem) holder).icon.setImageResource(R.drawable.loading);
                }

                // Rows are taken from y 0 with the height truncated to 80%, so a 1000 px tall
                // image becomes 800 px, and a 999 px one becomes 799 px.
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                    // Keep only the top 80% of the image
                    Bitmap resized = Bitmap.createBitmap(loadedImage,0,0, loadedImage.getWidth(), (int)(loadedImage.getHeight()*0.8));
                    ((PaheliListItem) holder).icon.setImageBitmap(resized);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // On failure the loader's own placeholder is replaced by the noimage drawable.
                    super.onLoadingFailed(imageUri, view, failReason);
                    ((PaheliListItem) holder).icon.setImageResource(R.drawable.noimage);
                }
            });
        }
        else
            imageLoader.displayImage(path, ((PaheliListItem) holder).icon, options);

        ((PaheliListItem) holder).icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Taps on positions 0, 3, 6 and so on try the ad, including the first cell. The ad
                // appears only if it has loaded, and the preview starts either way.
                if (position % 3 == 0 ) {
                    if ( mInterstitialAd.isLoaded() )
                        mInterstitialAd.show();
                }


                Intent act = new Intent(mContext, PicturePreview.class);
                // The preview receives exactly the URL built for this cell, under the key "path".
                act.putExtra("path", path);

                // The cast requires mContext to be an Activity. The slide animations replace the
                // default transition for this launch only.
                mContext.startActivity(act);
                ( (Activity)mContext).overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
            }
        });

    }

    /**
     * limit is parsed on every call, so "754" gives 754 cells and a non-numeric value throws
     * NumberFormatException.
     */
    @Override
    public int getItemCount() {
        return Integer.parseInt( limit);
    }

    /**
     * Positive multiples of 5 that are not multiples of 10 get EXTRA (0), positive multiples of 10
     * get 2, and all others, including 0, get MAIN_TYPE (1). onCreateViewHolder does not read the
     * result.
     */
    @Override
    public int getItemViewType(int position) {
        if (position % 5 == 0 && (!(position % 10 == 0)) && position >= 1){
            return EXTRA;
        }else if (position % 5 == 0 && (position % 10 == 0) && position >= 1){
            return 2;

        }else{
            return MAIN_TYPE;

        }

    }


    /**
     * Scales the view from 20% to full size around its centre over 1200 ms, repeated 1000 times.
     * The fixed values are used whatever scales are passed in.
     */
    public void scaleView(View v, float startScale, float endScale) {
        ScaleAnimation anim = new ScaleAnimation(0.2f, 1f, 0.2f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(1200);
        anim.setRepeatCount(1000);
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new LinearInterpolator());
        set.addAnimation(anim);
        v.startAnimation(set);
    }


    /**
     * Holder that finds the adsDownload view and keeps it as iconAds.
     */
    public class ExtraView extends RecyclerView.ViewHolder {
        ImageView iconAds;

        public ExtraView(View v) {
            super(v);
            iconAds = v.findViewById(R.id.adsDownload);
        }
    }

    /**
     * Holds only the image view from the pictureitemok layout. The bind code casts every holder to
     * this type.
     */
    class PaheliListItem extends RecyclerView.ViewHolder {

        ImageView icon;


        public PaheliListItem(View view) {
            super(view);
            icon = view.findViewById(R.id.img_list_icon);
        }


    }

    /**
     * Returns true only if an active network reports connected and a request to Google's home page
     * returns 200. The 1 s timeout limits connecting, not reading. An IOException, any other
     * status or no active network gives false. It blocks on network I/O, so it must not run on the
     * main thread.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        if (activeNetwork != null && activeNetwork.isConnected()) {
            try {
                URL url = new URL("http://www.google.com/");
                HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
                urlc.setRequestProperty("User-Agent", "test");
                urlc.setRequestProperty("Connection", "close");
                urlc.setConnectTimeout(1000); // Timeout 1 seconds.
                urlc.connect();
                int code = urlc.getResponseCode();
                urlc.disconnect();
                if (code == 200) { // Successful response.
                    return true;
                } else
                    return false;
            } catch (IOException e) {
            }
        }
        return false;
    }
}
