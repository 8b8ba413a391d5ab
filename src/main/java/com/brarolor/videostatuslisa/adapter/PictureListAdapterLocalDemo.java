/*
 * Feeds a RecyclerView grid of square image cells, each loaded from mainLink followed by the
 * matching string in the supplied list. The constructor sets up the shared Universal Image Loader
 * singleton, the display options and an interstitial ad, which is requested once. Binding loads
 * each cell's image while a donut indicator tracks the download. A tap may show the ad and then
 * opens PicturePreviewLocal with the item's position. isConnected is a static reachability check
 * that needs no adapter instance.
 */
package com.brarolor.videostatuslisa.adapter;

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

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.brarolor.videostatuslisa.MyApplication;
import com.brarolor.videostatuslisa.PicturePreviewLocal;
import com.brarolor.videostatuslisa.R;
import com.brarolor.videostatuslisa.util.Prefs;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class PictureListAdapterLocalDemo extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    int Count;
    int Begining;

    String Cat;

    private int MAIN_TYPE = 1;
    private int EXTRA = 0;

    ImageLoader imageLoader;
    DisplayImageOptions options;
    Context mContext;

    ArrayList<String> imgList;
    int size;
    Prefs prefs;
    String mainLink = "";
    String decLink = "";

    InterstitialAd mInterstitialAd;
    AdRequest adRequest;

    /**
     * size is the side length in pixels given to every cell. The adapter keeps the caller's
     * imgList reference rather than a copy, so the caller's later edits show after the adapter is
     * notified.
     */
    public PictureListAdapterLocalDemo(Context mContext, int size, ArrayList<String> imgList) {
        this.mContext = mContext;
        prefs = new Prefs(this.mContext);
        this.imgList = imgList;
        this.size = size;

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this.mContext)
                .build();

        // init configures the process-wide ImageLoader singleton. Universal Image Loader ignores
        // init once it is already configured, so whichever configuration came first stays in
        // effect.
        ImageLoader.getInstance().init(config);
        // Placeholders are set for loading, for an empty URI and for failure. Images are cached in
        // memory and on disk, and decoded downsampled by an integer factor to save memory.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.loading)
                .showImageForEmptyUri(R.mipmap.noimage)
                .showImageOnFail(R.drawable.error)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();


        imageLoader = ImageLoader.getInstance();

        mInterstitialAd = new InterstitialAd(this.mContext);
        // The ad unit id is the stored preference value passed through MyApplication.decValues.
        mInterstitialAd.setAdUnitId(MyApplication.decValues(prefs.getAds1()));

        adRequest = new AdRequest.Builder()
                .addTestDevice("" )
                .build();

        // A failure to start the request is swallowed, so the adapter is still built. The ad then
        // never reports loaded, and taps go straight to the preview.
        try {
            mInterstitialAd.loadAd(adRequest);
        } catch (Exception e) {
        }

        // Every callback only delegates to the base class, so nothing requests a new ad after this
        // one is shown or fails to load.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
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

        mainLink = MyApplication.decValues( "" );

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        Context context = parent.getContext();

        View view = LayoutInflater.from(context).inflate(R.layout.pictureitem, parent, false);
        // The cast requires the RecyclerView to use a GridLayoutManager. Forcing both dimensions
        // to size makes each cell a size by size square.
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        params.height = size;
        params.width = size;
        view.setLayoutParams(params);

        // The same holder type is returned whatever viewType getItemViewType reported.
        return new PaheliListItem(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final String path = mainLink + imgList.get(position);
        // Each bind drives the donut indicator: it is shown at 0% when loading starts, updated by
        // the progress listener, and hidden on completion or failure.
        imageLoader.displayImage(path, ((PaheliListItem) holder).icon, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                ((PaheliListItem) holder).donutProgress.setVisibility(View.VISIBLE);      //Use for show Progress Bar
                ((PaheliListItem) holder).donutProgress.setDonut_progress("0");
                ((PaheliListItem) holder).donutProgress.setText("0%");
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                ((PaheliListItem) holder).donutProgress.setVisibility(View.GONE);
            }

            // A cancelled load leaves the indicator in whatever state it already had.
            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                ((PaheliListItem) holder).donutProgress.setVisibility(View.GONE);
            }
        }, new ImageLoadingProgressListener() {
            @Override
            public void onProgressUpdate(String imageUri, View view, int current, int total) {
                // Adding 1 to both counts avoids dividing by zero when total is 0 (current 0,
                // total 0 gives 100 / 1 = 100). For example, current 499 of total 999 gives 500 *
                // 100 / 1000 = 50.
                int per = ((current + 1) * 100) / (total + 1);
                ((PaheliListItem) holder).donutProgress.setDonut_progress(String.valueOf(per));
                ((PaheliListItem) holder).donutProgress.setText(String.valueOf(per) + "%");
            }
        });
        ((PaheliListItem) holder).icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Show the interstitial on every 7th item
                if (position % 7 == 0 && position > 0  ) {
                        // Positions 7, 14, 21 and so on qualify, and position 0 is excluded by the
                        // second test. The ad appears only if it has already loaded, and the
                        // preview activity is started right after either way.
                        if ( mInterstitialAd.isLoaded() )
                            mInterstitialAd.show();
                }
                Intent act2 = new Intent(mContext, PicturePreviewLocal.class);
                // The position goes out as a String extra, for example "14", not as an int extra.
                act2.putExtra("position", "" + position);
                mContext.startActivity(act2);

            }
        });
    }

    @Override
    public int getItemCount() {
        return imgList.size();
    }

    /**
     * Positive multiples of 5 that are not multiples of 10 (5, 15, 25) get EXTRA (0). Positive
     * multiples of 10 (10, 20) get 2. Everything else, including 0, gets MAIN_TYPE (1).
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
     * Grows the view from 20% to full size around its centre over 1200 ms, repeated 1000 times.
     * The startScale and endScale arguments do not affect the animation.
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
     * Holder that wraps a view without looking up any child views.
     */
    public class ExtraView extends RecyclerView.ViewHolder {
        ImageView iconAds;

        public ExtraView(View v) {
            super(v);
        }
    }

    /**
     * Holds the image view and donut indicator from the pictureitem layout. The bind code casts
     * every holder to this type.
     */
    class PaheliListItem extends RecyclerView.ViewHolder {

        ImageView icon;
        DonutProgress donutProgress;

        public PaheliListItem(View view) {
            super(view);
            icon = view.findViewById(R.id.img_list_icon);
            donutProgress = view.findViewById(R.id.donut_progress);
        }


    }

    /**
     * Returns true only when an active network reports connected and a request to Google's home
     * page answers 200. The 1 s limit covers connecting only, not reading the response. Any
     * IOException, any other status code, or no active network gives false. The call blocks on
     * network I/O, so it must run off the main thread, where Android throws
     * NetworkOnMainThreadException.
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
