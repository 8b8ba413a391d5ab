/*
 * Fills a grid of square cells with images whose addresses are built from a base URL, the Type
 * string and the 1-based cell number, with the cell count taken from the limit string. The
 * constructor sets display options, initialises the shared Universal Image Loader singleton and
 * starts loading an interstitial ad that reloads each time it is closed. Binding picks a .jpg or
 * .png name, loads it into the cell and wires a tap that may show the ad on every third cell
 * before opening PicturePreview with the image address. When limit is "754" each loaded image is
 * cropped to its top 80%.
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

public class PictureListAdapterOKONE extends RecyclerView.Adapter<RecyclerView.ViewHolder> {



    /**
     * Used both to start PicturePreview and, cast to Activity, to set the transition on tap, so it
     * has to be an Activity.
     */
    Context mContext;
    /**
     * Base prefix; nothing is inserted between it and Type when the image address is built.
     */
    String url;
    String Cat;
    int Begining;
    int Count;
    String Type;
    int size;
    /**
     * Shared by every cell's load, so all cells get the same placeholders and caching.
     */
    DisplayImageOptions options;
    ImageLoader imageLoader;
    /**
     * One interstitial for all cells; the listener set in the constructor requests a new one after
     * each close.
     */
    InterstitialAd mInterstitialAd;
    AdRequest adRequest;

    String adid;

    /**
     * View type codes returned by getItemViewType; onCreateViewHolder does not read the type, so
     * every code gets the same cell layout.
     */
    private int MAIN_TYPE = 1;
    private int EXTRA = 0;


    /**
     * url is the base URL prefix. limit must be a decimal integer string because
     * getItemCount parses it. size is used as both width and height of each cell.
     */
    public PictureListAdapterOKONE(Context mContext, String type, int size, String url, String limit, String adid ) {

        if (imageLoader != null) {
            imageLoader.destroy();
        }
        this.mContext = mContext;
        this.url = url;
        this.Type = type;
        this.size = size;
        this.adid  = adid;
        // Shows the loading drawable while fetching and noimage for an empty address or a failed
        // load; results are cached in memory and on disk, and large images are decoded with an
        // integer sample size.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.loading).showImageForEmptyUri(R.drawable.noimage).showImageOnFail(R.drawable.noimage)
                .cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();

        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(mContext).build();
        // Initialises the process-wide ImageLoader singleton with default settings; the same
        // instance is returned to any other caller of getInstance.
        ImageLoader.getInstance().init(configuration);
        imageLoader = ImageLoader.getInstance();

        mInterstitialAd  = new InterstitialAd(mContext);
        mInterstitialAd.setAdUnitId(adid);
        adRequest = new AdRequest.Builder().addTestDevice("A6832A025533B52E7F32C4AB28250940").build();
        // Requests the first ad now so one may be ready by the first qualifying tap.
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                super.onAdClosed();
                // Requests a fresh ad after each close so that later qualifying taps have an ad to
                // show.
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


        // Read by getItemCount for the cell count and by onBindViewHolder to pick the .png and
        // cropping mode.
        this.limit = limit;


    }




    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.pictureitem, parent, false);
        // The cast requires a GridLayoutManager on the RecyclerView; with another layout manager
        // the params are of another class and this throws ClassCastException.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) v.getLayoutParams();
        // Forces a square cell of size by size pixels, whatever the layout file says.
        layoutParams.height = size;
        layoutParams.width = size;
        v.setLayoutParams(layoutParams);
        return new PaheliListItem(v);
    }




    /**
     * Holds the one image view of a pictureitem cell; every cell gets this holder, so the casts in
     * onBindViewHolder always succeed.
     */
    class PaheliListItem extends RecyclerView.ViewHolder {

        ImageView icon;

        public PaheliListItem(View v) {

            super(v);

            icon = v.findViewById(R.id.img_list_icon);

        }

    }
    String limit;

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

            String url1 = "" ;

                // Position is 0-based and file numbers 1-based: for position 2 this gives
                // url+Type+"3.jpg", the next branch url+Type+"(3).png", and the last
                // url+Type+"(3).jpg".
                if(Type.equalsIgnoreCase("gbdjhvbd")) {
                    url1 = url + Type + (position + 1) + ".jpg";
                }else if(limit.equalsIgnoreCase("754")){
                    url1 = url + Type + "(" + (position + 1) + ").png";
                }else {
                    url1 = url + Type + "(" + (position + 1) + ").jpg";
                }

            // Final copy so the click listener can capture the address built for this cell.
            final String path = url1;

            // In this mode the listener sets the loading, cropped result and failure images itself.
            // The load is still bound to the view, so a recycled row drops its earlier load.
            if(limit.equalsIgnoreCase("754")) {
                imageLoader.displayImage(url1, ((PaheliListItem) holder).icon, options, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        super.onLoadingStarted(imageUri, view);
                        ((PaheliListItem) holder).icon.setImageResource(R.drawable.loading);

                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                        // Keep only the top 80% of the image
                        double cutPer = .80;
                        // Crops from the top-left corner and keeps the full width: a 600x1000
                        // image becomes 600x800.
                        Bitmap b = Bitmap.createBitmap(loadedImage, 0, 0, loadedImage.getWidth(),
                                (int) (loadedImage.getHeight() * cutPer));
                        ((PaheliListItem) holder).icon.setImageBitmap(b);

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        super.onLoadingFailed(imageUri, view, failReason);
                        ((PaheliListItem) holder).icon.setImageResource(R.drawable.noimage);
                    }
                });
            }else {
                // Without a listener the loader shows the options' placeholders and the full,
                // uncropped image.
                imageLoader.displayImage(url1, ((PaheliListItem) holder).icon, options);
            }

            ((PaheliListItem) holder).icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Positions 0, 3, 6 and so on show the ad, and only if one has finished
                    // loading; the preview is started either way.
                    if (position % 3 == 0) {
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                    }
                    Intent intent = new Intent(mContext, PicturePreview.class);
                    // PicturePreview receives the full image address under the "path" key.
                    intent.putExtra("path", path);

                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.slide_in_up,
                            R.anim.slide_out_up);
                }
            });



    }



    @Override
    public int getItemCount() {

            // Cells are numbered 1 to limit in the addresses; a cell whose file does not load
            // shows noimage.
            return Integer.parseInt(limit);

    }


    /**
     * Ignores startScale and endScale and always grows the view from 20% to full size around its
     * centre over 1200 ms, linearly, repeating 1000 times for 1001 runs in all.
     */
    public void scaleView(View v, float startScale, float endScale) {
        Animation anim = new ScaleAnimation(0.2f, 1f, 0.2f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(1200);
        anim.setRepeatCount(1000);
        AnimationSet s = new AnimationSet(true);
        s.setInterpolator(new LinearInterpolator());
        s.addAnimation(anim);
        v.startAnimation(s);
    }


    @Override
    public int getItemViewType(int position) {
        // Position 5, 15 or 25 gives EXTRA (0); 10, 20 or 30 gives 2; 0 and every other position
        // gives MAIN_TYPE (1). The position>=1 test keeps 0 out, since 0 % 5 and 0 % 10 are both
        // 0.
        if(position % 5 == 0 && position%10!=0 && position>=1){
            return EXTRA;
        }else if(position % 5 == 0 && position%10==0 && position>=1){
            return 2;
        }
        return MAIN_TYPE;
    }


    public class ExtraView extends RecyclerView.ViewHolder {

        ImageView iconAds;
        public ExtraView(View v) {

            super(v);

            iconAds = v.findViewById(R.id.adsDownload);


        }

    }

    /**
     * Returns true only when there is an active connected network and an HTTP request to
     * google.com answers 200; any other status or an IOException gives false. It blocks on the
     * request, with a 1-second connect timeout, so it has to run off the main thread.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            try {
                URL url = new URL("http://www.google.com/");
                HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
                urlc.setRequestProperty("User-Agent", "test");
                urlc.setRequestProperty("Connection", "close");
                urlc.setConnectTimeout(1000);
                urlc.connect();
                // getResponseCode sends the request and reads the status; the connection is
                // dropped before the code is judged.
                int code = urlc.getResponseCode();
                urlc.disconnect();
                if (code == 200) {   //successful
                    return true;
                } else
                    return false;
            } catch (IOException e) {
                return false;
            }
        }
        return false;
    }

}
