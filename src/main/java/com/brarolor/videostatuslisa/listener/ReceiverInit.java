package com.brarolor.videostatuslisa.listener;

import android.os.Bundle;

/**
 * A screen that takes the results a service sends back.
 */
public interface ReceiverInit {
    void setReceiveResult(int resultCode, Bundle resultData);
}
