package com.devbrackets.android.exomedia.listener;

/**
 * Stand-in for ExoMedia's VideoControlsButtonListener: each method returns true when it handled
 * the click itself, false to let the controls do their default action.
 */
public interface VideoControlsButtonListener {
    boolean onPlayPauseClicked();

    boolean onPreviousClicked();

    boolean onNextClicked();

    boolean onRewindClicked();

    boolean onFastForwardClicked();
}
