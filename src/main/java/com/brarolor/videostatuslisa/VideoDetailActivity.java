/*
 * Shows one video passed in the intent extra "videodata": its thumbnail, name, counts and size,
 * with buttons to play, download and share it. onCreate loads an interstitial ad, binds the views
 * and works out the target file path that download and share both check. Play taps load the stream
 * into the inline VideoView, and onPrepared starts it once buffering finishes. Download taps start
 * DownloadService, which reports percentages back through the DownloadReceiver.
 * onConfigurationChanged switches the layout between full-screen landscape and the portrait detail
 * view.
 */
package com.brarolor.videostatuslisa;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.coolerfall.download.DownloadManager;
import com.coolerfall.download.OkHttpDownloader;
import com.devbrackets.android.exomedia.core.video.scale.ScaleType;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.listener.VideoControlsButtonListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.brarolor.videostatuslisa.Model.VideoDetails;
import com.brarolor.videostatuslisa.listener.DialogGenerator;
import com.brarolor.videostatuslisa.listener.ReceiverInit;
import com.brarolor.videostatuslisa.service.DownloadService;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;

public class VideoDetailActivity extends AppCompatActivity implements View.OnClickListener, OnPreparedListener, OnCompletionListener, ReceiverInit {
    TextView txtProgress, txtVideoName, txtVideoSize, txtDownloades, txtViews;
    ProgressBar progressDownload;
    RelativeLayout rlVideo, relOthers;
    ScrollView scrollView;
    ImageView imgTop;
    Button btnPlayVideo, btnDownloadVideo, btnShareVideo, btnPlay;
    Button btn;
    VideoDetails videoDetails;
    VideoView videoPlay;
    int height, width, orgHeight, orgWidth;
    ActionBar actionBar;
    DownloadManager manager;
    ImageLoader imageLoader;
    DisplayImageOptions options;
    String videoName;
    File Downloadingfile;
    DialogGenerator dialogGenerator;
    AdRequest adRequest;
    /**
     * Encoded ad unit id, decoded by MyApplication.decValues in onCreate before it is given to the
     * ad.
     */
    String adid = "OLC4/GyHNUs1N5LXHexjKb+n8mccooUESfDWmpnX4hUcmvmO7cOfNbX6AyKUw1MC";
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videoviewactivity);
        // The decoded id must be set before loadAd is called on the next lines.
        adid = MyApplication.decValues(adid);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(adid);
        adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        mInterstitialAd.loadAd(adRequest);
        // The only listener callback that does work is onAdClosed, which loads a fresh ad so a
        // later download tap can show one again; the others just delegate to the base class.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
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
        dialogGenerator = new DialogGenerator(this);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Screen size is sampled once here; onConfigurationChanged reuses these numbers rather
        // than measuring again.
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;
        if (imageLoader != null && imageLoader.isInited()) {
            imageLoader.destroy();
        }
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).build();
        // Downloads with two worker threads through OkHttp.
        manager = new DownloadManager.Builder().context(this)
                .downloader(OkHttpDownloader.create())
                .threadPoolSize(2)
                .build();
        ImageLoader.getInstance().init(config);
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.placeholder_184x104)
                .showImageForEmptyUri(R.mipmap.placeholder_184x104)
                .showImageOnFail(R.mipmap.placeholder_184x104)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();
        scrollView = findViewById(R.id.scrollView);
        relOthers = findViewById(R.id.relOthers);
        imageLoader = ImageLoader.getInstance();
        actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Video Status Detail");
        // Every later step reads this parcel, so the activity expects the caller to always supply
        // "videodata".
        videoDetails = getIntent().getParcelableExtra("videodata");
        imgTop = findViewById(R.id.imgTop);
        txtVideoName = findViewById(R.id.txtVideoName);
        imageLoader.displayImage(videoDetails.getVideoImagePath(), imgTop, options);
        txtVideoName.setText(videoDetails.getVideoName());
        txtVideoName.setTypeface(SplashScreen.custom_font);
        txtDownloades = findViewById(R.id.txtDownloades);
        btnPlay = findViewById(R.id.btnPlay);
        btnPlay.setOnClickListener(this);
        btnShareVideo = findViewById(R.id.btnShareVideo);
        btnShareVideo.setOnClickListener(this);
        txtViews = findViewById(R.id.txtViews);
        txtVideoSize = findViewById(R.id.txtVideoSize);
        txtDownloades.setText("Downloads : " + videoDetails.getVideoDownloads());
        txtViews.setText("Views : " + videoDetails.getVideoViews());
        txtDownloades.setTypeface(SplashScreen.custom_font);
        txtViews.setTypeface(SplashScreen.custom_font);
        // Dividing by 1024 twice turns bytes into megabytes, for example 5242880 becomes 5 before
        // it is shown with the "mb" suffix.
        float size = (videoDetails.getVideoSize() / 1024) / 1024;
        txtVideoSize.setText("Size : " + size + "mb");
        txtVideoSize.setTypeface(SplashScreen.condensedbold);
        progressDownload = findViewById(R.id.progressDownload);
        // Tints only the progress drawable yellow, leaving the bar's track as it is.
        progressDownload.getProgressDrawable().setColorFilter(getResources().getColor(R.color.colorYellow), PorterDuff.Mode.SRC_IN);
        btnPlayVideo = findViewById(R.id.btnPlayVideo);
        btnDownloadVideo = findViewById(R.id.btnDownloadVideo);
        btnShareVideo = findViewById(R.id.btnShareVideo);
        btnPlayVideo.setOnClickListener(this);
        btnDownloadVideo.setOnClickListener(this);
        btnShareVideo.setOnClickListener(this);
        txtProgress = findViewById(R.id.txtProgress);
        txtProgress.setTypeface(SplashScreen.condensedbold);
        videoPlay = findViewById(R.id.video_view);
        // Shows the thumbnail inside the player until a stream is loaded.
        videoPlay.setPreviewImage(Uri.parse(videoDetails.getVideoImagePath()));
        rlVideo = findViewById(R.id.rlVideo);
        btn = new Button(this);
        btn.setText("f");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.BELOW, R.id.exomedia_controls_next_btn);
        btn.setLayoutParams(params);
        btn.setOnClickListener(this);
        videoPlay.setOnCompletionListener(this);
        // Records the thumbnail's first laid-out size, which is only known after layout.
        ViewTreeObserver vto = imgTop.getViewTreeObserver();
        if (vto.isAlive()) {
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first, so orgWidth and orgHeight keep the
                    // portrait size from the first layout and later layout passes do not overwrite
                    // it.
                    imgTop.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    orgWidth = imgTop.getWidth();
                    orgHeight = imgTop.getHeight();
                }
            });
        }
        // Each callback returns false, so the player controls keep their default handling.
        videoPlay.getVideoControls().setButtonListener(new VideoControlsButtonListener() {
            @Override
            public boolean onPlayPauseClicked() {
                return false;
            }

            @Override
            public boolean onPreviousClicked() {
                return false;
            }

            @Override
            public boolean onNextClicked() {
                return false;
            }

            @Override
            public boolean onRewindClicked() {
                return false;
            }

            @Override
            public boolean onFastForwardClicked() {
                return false;
            }
        });

        // Spaces become underscores, so "My Song" maps to My_Song.mp4; the download intent builds
        // the same name, which keeps the exists checks and the service pointing at one file.
        videoName = videoDetails.getVideoName().replace(" ", "_") + ".mp4";
        Downloadingfile = new File(Environment.getExternalStorageDirectory().toString() + "/StatusVideosLisa/" + videoName);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            // height and width were read in onCreate. If the activity started in portrait on a
            // 1080 by 1920 screen, passing height first gives a 1920 wide, 1080 tall box that
            // fills the rotated screen.
            case Configuration.ORIENTATION_LANDSCAPE:
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(height, width);
                rlVideo.setLayoutParams(params);
                imgTop.setLayoutParams(params);
                actionBar.hide();
                // Full-screen mode, the hidden action bar and the hidden details panel leave only
                // the video on screen.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                relOthers.setVisibility(View.GONE);
                break;

            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                relOthers.setVisibility(View.VISIBLE);
                // Restores full width and the thumbnail height recorded at first layout. If no
                // layout has run yet, orgHeight is still 0.
                FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(width, orgHeight);
                rlVideo.setLayoutParams(params2);
                imgTop.setLayoutParams(params2);
                actionBar.show();
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow closes the activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back in landscape first rotates to portrait, so a second press is needed to leave the
        // screen.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btnDownloadVideo) {
            // The ad is shown only if one has finished loading; the download check below runs
            // either way.
            if (mInterstitialAd.isLoaded()){
                mInterstitialAd.show();
            }
            if (Downloadingfile.exists()) {
                dialogGenerator.showMessage("Already Downloaded", "This file is already Downloaded You can share directly");
            } else {
                // MainActivity.flagDownloading is a shared static flag that stops a second
                // download from starting while one is running.
                if (!MainActivity.flagDownloading) {
                    Intent i = new Intent(this, DownloadService.class);
                    i.putExtra("url", videoDetails.getVideoPath());
                    i.putExtra("videoname", videoDetails.getVideoName().replace(" ", "_") + ".mp4");
                    // The Handler is created on the UI thread here, so progress callbacks arrive
                    // on that thread and can update the views directly.
                    i.putExtra("receiver", new DownloadReceiver(new Handler()));
                    startService(i);
                } else {
                    dialogGenerator.showMessage("Download Ongoing", "Please wait till download finish");
                }
            }
        } else if (v == btnPlayVideo) {
            // Hiding the overlay play button and showing rlVideo turns the thumbnail area into the
            // player.
            btnPlay.setVisibility(View.GONE);
            // The prepared listener is set before the URI, so onPrepared can start playback as
            // soon as buffering ends.
            videoPlay.setOnPreparedListener(this);
            rlVideo.setVisibility(View.VISIBLE);
            videoPlay.setMeasureBasedOnAspectRatioEnabled(true);
            videoPlay.setScaleType(ScaleType.FIT_CENTER);
            videoPlay.setVideoURI(Uri.parse(videoDetails.getVideoPath()));
        } else if (v == btn) {
            // the extra button has no action
        } else if (v == btnPlay) {
            // The overlay play button reuses the same play path as btnPlayVideo.
            btnPlayVideo.performClick();
        } else if (v == btnShareVideo) {
            if (Downloadingfile.exists()) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("video/mp4");
                // The file is exposed through the FileProvider authority built from the package
                // name plus ".fileprovider", and the read grant lets the receiving app open it.
                share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", Downloadingfile));
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(share, "Share Video!"));
            } else {
                // Without a downloaded file, share starts the download path instead, including its
                // ad and its ongoing-download check, and tells the user to share afterwards.
                btnDownloadVideo.performClick();
                Toast.makeText(this, "After Downloading file tap on the share button to share video", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onPrepared() {
        // Runs only after setVideoURI has finished preparing, because it is registered in the play
        // branch of onClick.
        videoPlay.start();
    }

    @Override
    public void onCompletion() {
        // Both branches stop and reset the player and bring the play button back; landscape also
        // asks for portrait orientation, which then triggers the portrait layout.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            videoPlay.stopPlayback();
            rlVideo.setVisibility(View.GONE);
            // After reset the play button is shown again. A new play goes through setVideoURI
            // once more; the player itself is released in onDestroy.
            videoPlay.reset();
            btnPlay.setVisibility(View.VISIBLE);

        } else {
            videoPlay.stopPlayback();
            rlVideo.setVisibility(View.GONE);
            videoPlay.reset();
            btnPlay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoPlay != null) {
            videoPlay.stopPlayback();
            videoPlay.release();
        }
    }

    @Override
    public void setReceiveResult(int resultCode, Bundle resultData) {
    }

    private class DownloadReceiver extends ResultReceiver {
        public DownloadReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);
            // result code sent by DownloadService for progress updates
            if (resultCode == DownloadService.UPDATE_PROGRESS) {
                // The bar and its label stay hidden until the first update arrives.
                if (!progressDownload.isShown()) {
                    progressDownload.setVisibility(View.VISIBLE);
                    txtProgress.setVisibility(View.VISIBLE);
                }
                int progress = resultData.getInt("progress");
                progressDownload.setProgress(progress);
                txtProgress.setText("Downloading : " + progress + "%");

                // At 100 the bar is hidden but the label stays visible and shows the completion
                // text.
                if (progress == 100) {
                    progressDownload.setProgress(100);
                    progressDownload.setVisibility(View.INVISIBLE);
                    txtProgress.setText("Download Completed");
                }
            }
        }
    }
}
