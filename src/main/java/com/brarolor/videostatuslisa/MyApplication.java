package com.brarolor.videostatuslisa;

import android.app.Application;

import java.util.ArrayList;

/**
 * The app's Application: holds the server's base address, read from the server_url setting, and
 * the gallery's list of picture addresses.
 */
public class MyApplication extends Application {
    public static String server = "";
    public static ArrayList<String> imagesList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        server = getString(R.string.server_url);
    }

    /**
     * Hands its argument back as it is: the app's strings are used as they stand.
     */
    public static String decValues(String value) {
        return value;
    }
}
