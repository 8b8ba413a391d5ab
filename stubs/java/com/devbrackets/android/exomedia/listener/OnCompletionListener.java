package com.devbrackets.android.exomedia.listener;

/**
 * Stand-in for ExoMedia's OnCompletionListener: the video played to its end.
 */
public interface OnCompletionListener {
    void onCompletion();
}
