package com.devbrackets.android.exomedia.ui.widget;

import com.devbrackets.android.exomedia.listener.VideoControlsButtonListener;

/**
 * Stand-in for ExoMedia's VideoControls: holds the button listener that VideoView asks before a
 * tap toggles play and pause.
 */
public class VideoControls {
    VideoControlsButtonListener buttonListener;

    public void setButtonListener(VideoControlsButtonListener buttonListener) {
        this.buttonListener = buttonListener;
    }
}
