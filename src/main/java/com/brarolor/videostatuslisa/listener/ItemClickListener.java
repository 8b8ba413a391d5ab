package com.brarolor.videostatuslisa.listener;

import com.brarolor.videostatuslisa.Model.VideoDetails;

/**
 * Taps on the lists' tiles: a video, or a category or language as "<id>##@@cat" or "<id>##@@lang".
 */
public interface ItemClickListener {
    void onClickFineVideo(VideoDetails details);

    void onClickFine(String name);
}
