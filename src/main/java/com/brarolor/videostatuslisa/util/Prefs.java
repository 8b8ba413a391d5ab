package com.brarolor.videostatuslisa.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The server's settings as the start stored them: api selects the endpoints (0 for the older
 * ones), ads1 is the interstitial ad unit.
 */
public class Prefs {
    private final SharedPreferences preferences;

    public Prefs(Context context) {
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public int getApi() {
        return preferences.getInt("api", 1);
    }

    public void setApi(int api) {
        preferences.edit().putInt("api", api).apply();
    }

    public String getAds1() {
        return preferences.getString("ads1", "");
    }

    public void setAds1(String ads1) {
        preferences.edit().putString("ads1", ads1).apply();
    }
}
