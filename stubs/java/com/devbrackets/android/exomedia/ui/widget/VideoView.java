package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.devbrackets.android.exomedia.core.video.scale.ScaleType;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Stand-in for ExoMedia 4's VideoView: hands playback to the platform's android.widget.VideoView,
 * shows the preview image until playback starts, and toggles play and pause on a tap unless the
 * controls' button listener handles it. As in ExoMedia, release frees the player for good: the view
 * plays nothing after it, while reset leaves it ready for a new setVideoURI.
 */
public class VideoView extends FrameLayout {
    private final android.widget.VideoView player;
    private final ImageView preview;
    private final VideoControls videoControls = new VideoControls();
    private boolean released;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        player = new android.widget.VideoView(context);
        addView(player, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        preview = new ImageView(context);
        preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoControls.buttonListener == null || !videoControls.buttonListener.onPlayPauseClicked()) {
                    if (player.isPlaying()) {
                        player.pause();
                    } else {
                        start();
                    }
                }
            }
        });
    }

    public void setPreviewImage(Uri uri) {
        ImageLoader.getInstance().displayImage(uri.toString(), preview);
    }

    public VideoControls getVideoControls() {
        return videoControls;
    }

    public void setOnPreparedListener(final OnPreparedListener listener) {
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                listener.onPrepared();
            }
        });
    }

    public void setOnCompletionListener(final OnCompletionListener listener) {
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                listener.onCompletion();
            }
        });
    }

    /** The platform's view always keeps the video's aspect ratio, fitted in the centre. */
    public void setMeasureBasedOnAspectRatioEnabled(boolean enabled) {
    }

    public void setScaleType(ScaleType scaleType) {
    }

    public void setVideoURI(Uri uri) {
        preview.setVisibility(VISIBLE);
        if (!released) {
            player.setVideoURI(uri);
        }
    }

    public void start() {
        if (!released) {
            preview.setVisibility(GONE);
            player.start();
        }
    }

    public void reset() {
        stopPlayback();
        setVideoURI(null);
    }

    public void stopPlayback() {
        player.stopPlayback();
    }

    public void release() {
        released = true;
        player.suspend();
        preview.setVisibility(VISIBLE);
    }
}
