package com.devbrackets.android.exomedia.listener;

/**
 * Stand-in for ExoMedia's OnPreparedListener: the video is ready to play.
 */
public interface OnPreparedListener {
    void onPrepared();
}
