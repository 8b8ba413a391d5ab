/*
 * Checks the launch path and the home screen against the stub server: the splash screen stores
 * settings, fonts and the download folder, the three home lists fill with server tiles, and taps
 * open the right screens with the right extras. Without a server the home screen still opens,
 * after a toast, with its lists empty.
 */
package com.brarolor.videostatuslisa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarolor.videostatuslisa.Model.VideoDetails;
import com.brarolor.videostatuslisa.util.Prefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class StartTest extends ServerTest {

    /**
     * Calls item for each index so that cells off screen are scrolled in and bound before their
     * text is read; three tiles give e.g. "Love, Sad, Funny".
     */
    static String tiles(RecyclerView list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.append(i == 0 ? "" : ", ").append(((TextView) item(list, i).findViewById(R.id.txtVideo)).getText());
        }
        return names.toString();
    }

    @Test
    public void launcherStoresSettingsAndHomeShowsServerTiles() throws Exception {
        startServer();
        MainActivity main = startApp();
        String latest = tiles(main.recycleLatest), categories = tiles(main.recycleCategories), languages = tiles(main.recycleLanguages);
        // Printed so a failing run shows the whole home screen.
        System.out.println("Home screen\n  Latest Videos: " + latest + "\n  Categories: " + categories + "\n  Languages: " + languages);
        // Only the first five latest tiles are fixed by text; the total of ten is checked next.
        assertTrue(latest, latest.startsWith("Bright Sky, Joke Time, Empty Room, Heart Beat, Comedy King"));
        assertEquals(10, main.recycleLatest.getAdapter().getItemCount());
        assertEquals("Love, Sad, Funny", categories);
        assertEquals("Hindi, English, Punjabi", languages);
        Prefs prefs = new Prefs(main);
        // Settings the launcher stored from the server's answer.
        assertEquals(1, prefs.getApi());
        assertEquals("interstitial-1", prefs.getAds1());
        assertNotNull(SplashScreen.custom_font);
        assertNotNull(SplashScreen.condensedbold);
        assertNotNull(SplashScreen.custom_font_neue);
        // The launcher creates the download folder on external storage.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "StatusVideosLisa").isDirectory());
    }

    @Test
    public void homeTilesAndButtonsOpenTheirScreens() throws Exception {
        startServer();
        MainActivity main = startApp();
        // Each follow takes the next started intent, so taps and follows must alternate.
        item(main.recycleCategories, 1).performClick();
        ViewAllVideosActivity list = follow(main, ViewAllVideosActivity.class);
        // Category tile 1 expects typelist "2" here, and language tile 2 below expects "3".
        assertEquals("yescatnolang", list.getIntent().getStringExtra("type"));
        assertEquals("2", list.getIntent().getStringExtra("typelist"));
        item(main.recycleLanguages, 2).performClick();
        list = follow(main, ViewAllVideosActivity.class);
        assertEquals("nocatyeslang", list.getIntent().getStringExtra("type"));
        assertEquals("3", list.getIntent().getStringExtra("typelist"));
        main.findViewById(R.id.btnPopular).performClick();
        list = follow(main, ViewAllVideosActivity.class);
        assertEquals("nolangcat", list.getIntent().getStringExtra("type"));
        assertEquals("downloads", list.getIntent().getStringExtra("typelist"));
        item(main.recycleLatest, 0).performClick();
        VideoDetailActivity detail = follow(main, VideoDetailActivity.class);
        assertEquals("Bright Sky", ((VideoDetails) detail.getIntent().getParcelableExtra("videodata")).getVideoName());
    }

    @Test
    public void startWithServerDownStillOpensHome() throws Exception {
        // No server is started, so every request fails and startApp skips its wait for filled
        // lists.
        MainActivity main = startApp();
        ServerTest.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Turn on internet to get contacts", ShadowToast.getTextOfLatestToast());
        assertEquals(0, main.recycleLatest.getAdapter().getItemCount());
        // Even with no server answer the api setting reads 1.
        assertEquals(1, new Prefs(main).getApi());
    }
}
