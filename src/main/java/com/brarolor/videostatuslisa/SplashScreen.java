/*
 * Runs at launch. It loads three fonts from assets into static fields for the other screens,
 * creates the StatusVideosLisa folder on external storage, then requests the server's settings. A
 * reply stores api and ads1 in Prefs. Both a reply and a failed request end in openHome, so the
 * home screen opens whether or not the server answers.
 */
package com.brarolor.videostatuslisa;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.brarolor.videostatuslisa.util.Prefs;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * The launcher: loads the fonts, makes the app's folder, stores the server's settings, then opens
 * the home screen, which it also opens when the server can't be reached.
 */
public class SplashScreen extends AppCompatActivity {
    /**
     * Static, so that other screens can use the fonts after the splash has closed.
     */
    public static Typeface custom_font, condensedbold, custom_font_neue;
    Prefs prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        custom_font = Typeface.createFromAsset(getAssets(), "fonts/custom_font.ttf");
        condensedbold = Typeface.createFromAsset(getAssets(), "fonts/condensedbold.ttf");
        custom_font_neue = Typeface.createFromAsset(getAssets(), "fonts/custom_font_neue.ttf");
        // The folder that DownloadService later writes into; mkdirs leaves an existing folder as
        // it is.
        new File(Environment.getExternalStorageDirectory() + "/StatusVideosLisa/").mkdirs();
        prefs = new Prefs(this);
        StringRequest settingsRequest = new StringRequest(Request.Method.POST, MyApplication.server + "settings",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject data = new JSONObject(response).getJSONObject("data");
                            // api is stored before ads1, so a reply that lacks "ads1" still saves
                            // api.
                            prefs.setApi(data.getInt("api"));
                            prefs.setAds1(data.getString("ads1"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after a parse failure too, so bad settings do not keep the user on
                        // the splash screen.
                        openHome();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        openHome();
                    }
                });
        Volley.newRequestQueue(this).add(settingsRequest);
    }

    void openHome() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the splash, so pressing back on the home screen does not return to it.
        finish();
    }
}
