/*
 * Drives the video detail screen opened from the home screen's latest tiles: its text fields,
 * inline playback through the shadowed VideoView, the switch between portrait and full-screen
 * landscape, and downloading and sharing. Downloads run in DownloadService, which the tests start
 * themselves from the intent the activity queued, with its results posted back to the main looper.
 * The saved file is checked under StatusVideosLisa on external storage, and
 * MainActivity.flagDownloading tells whether a download is running; ServerTest clears it after
 * each test.
 */
package com.brarolor.videostatuslisa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.brarolor.videostatuslisa.service.DownloadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoDetailTest extends ServerTest {

    /** The detail of the home screen's latest video at position, opened by a tap on its tile. */
    ActivityController<VideoDetailActivity> openDetail(int position) throws Exception {
        // Returns the controller rather than the activity so a test can apply configuration
        // changes.
        MainActivity main = startApp();
        item(main.recycleLatest, position).performClick();
        return followController(main, VideoDetailActivity.class);
    }

    /** Runs the download service that detail started, as the system would. */
    static void runStartedService() {
        // Robolectric only records a started service; this takes that intent and fails unless it
        // names DownloadService.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
        // Robolectric's ResultReceiver answers on the sender's thread; a device posts to the receiver's Handler, as here
        ResultReceiver receiver = started.getParcelableExtra("receiver");
        // The replacement receiver wraps the original and reposts every result to the main looper,
        // so the activity's progress updates run on the main thread and waitUntil's idle delivers
        // them.
        Handler main = new Handler(Looper.getMainLooper());
        started.putExtra("receiver", new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                main.post(() -> receiver.send(resultCode, resultData));
            }
        });
        // Creating and then starting the service follows the order the system uses.
        Robolectric.buildService(DownloadService.class, started).create().startCommand(0, 1);
    }

    static File downloaded(String name) {
        // A download is expected under StatusVideosLisa on external storage, named by name.
        return new File(Environment.getExternalStorageDirectory(), "StatusVideosLisa/" + name);
    }

    @Test
    public void detailShowsTheVideo() throws Exception {
        startServer();
        VideoDetailActivity detail = openDetail(0).get();
        // Expected texts come from the stub data for the first latest video.
        assertEquals("Bright Sky", detail.txtVideoName.getText().toString());
        assertEquals("Downloads : 791", detail.txtDownloades.getText().toString());
        assertEquals("Views : 1920", detail.txtViews.getText().toString());
        assertEquals("Size : 0.0mb", detail.txtVideoSize.getText().toString());
        assertEquals("Video Status Detail", detail.getSupportActionBar().getTitle());
    }

    @Test
    public void playStartsInlineAndItsEndShowsThePlayButtonAgain() throws Exception {
        startServer();
        VideoDetailActivity detail = openDetail(0).get();
        detail.btnPlay.performClick();
        // Play shows the video box and hides the play button.
        assertEquals(View.VISIBLE, detail.rlVideo.getVisibility());
        assertEquals(View.GONE, detail.btnPlay.getVisibility());
        // The VideoView is the first child of videoPlay.
        ShadowVideoView player = shadowOf((android.widget.VideoView) detail.videoPlay.getChildAt(0));
        assertEquals(MyApplication.server + "files/videos/clip3.mp4", player.getVideoURIString());
        // Robolectric never prepares media, so the test calls the prepared and completion
        // listeners itself.
        player.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        player.getOnCompletionListener().onCompletion(null);
        assertEquals(View.GONE, detail.rlVideo.getVisibility());
        assertEquals(View.VISIBLE, detail.btnPlay.getVisibility());
        // The second play goes through the same VideoView shadow, and its address stays the same.
        detail.btnPlay.performClick();
        assertEquals(MyApplication.server + "files/videos/clip3.mp4", player.getVideoURIString());
        player.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
    }

    @Test
    public void rotationFillsTheScreenAndBackReturnsToPortrait() throws Exception {
        startServer();
        ActivityController<VideoDetailActivity> controller = openDetail(0);
        VideoDetailActivity detail = controller.get();
        // A copy of the current configuration, so only the orientation changes.
        Configuration config = new Configuration(detail.getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(config);
        assertEquals(View.GONE, detail.relOthers.getVisibility());
        assertFalse(detail.getSupportActionBar().isShowing());
        // In landscape the video box takes the activity's height field as its width.
        assertEquals(detail.height, detail.rlVideo.getLayoutParams().width);
        // Back in landscape does not finish the screen; it asks for portrait.
        detail.onBackPressed();
        assertFalse(detail.isFinishing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, detail.getRequestedOrientation());
        config.orientation = Configuration.ORIENTATION_PORTRAIT;
        // The requested orientation is only recorded, so the test applies the portrait
        // configuration itself.
        controller.configurationChange(config);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, detail.relOthers.getVisibility());
        assertTrue(detail.getSupportActionBar().isShowing());
        // Back in portrait the video box returns to the width field.
        assertEquals(detail.width, detail.rlVideo.getLayoutParams().width);
    }

    @Test
    public void downloadShowsProgressThenAlreadyDownloadedAndSharesTheFile() throws Exception {
        startServer();
        VideoDetailActivity detail = openDetail(0).get();
        List<String> shown = new ArrayList<>();
        // Progress text is overwritten as the download runs, so every value is recorded to check
        // the first one afterwards.
        detail.txtProgress.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                shown.add(s.toString());
            }
        });
        detail.btnDownloadVideo.performClick();
        // The download tap puts up one interstitial before the service starts.
        assertEquals(1, adsShown());
        runStartedService();
        waitUntil(() -> shown.contains("Download Completed"));
        // The first text must be a percentage from 0 to 99, such as "Downloading : 7%".
        assertTrue(shown.toString(), shown.get(0).matches("Downloading : [0-9]%|Downloading : [1-9][0-9]%"));
        assertEquals(View.INVISIBLE, detail.progressDownload.getVisibility());
        // The file name is the video name with its space turned into an underscore: "Bright Sky"
        // gives Bright_Sky.mp4.
        File file = downloaded("Bright_Sky.mp4");
        // The length of clip3.mp4 in the stub data, the address this video plays.
        assertEquals(48455, file.length());
        assertFalse(MainActivity.flagDownloading);

        // A second tap finds the saved file, shows the alert and queues no service.
        detail.btnDownloadVideo.performClick();
        assertEquals("Already Downloaded: This file is already Downloaded You can share directly", alertText());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        // Sharing wraps a video/mp4 send in a chooser with a content URI and read permission.
        detail.btnShareVideo.performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/mp4", share.getType());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // Reading through the content resolver shows the URI reaches the whole saved file.
        assertEquals(48455, detail.getContentResolver().openInputStream(stream).readAllBytes().length);
    }

    @Test
    public void downloadWhileAnotherRunsSaysOngoing() throws Exception {
        startServer();
        VideoDetailActivity detail = openDetail(1).get();
        // Set by hand to stand for a download already running.
        MainActivity.flagDownloading = true;
        detail.btnDownloadVideo.performClick();
        assertEquals("Download Ongoing: Please wait till download finish", alertText());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void shareBeforeDownloadStartsTheDownload() throws Exception {
        startServer();
        VideoDetailActivity detail = openDetail(2).get();
        // Sharing a video not yet saved shows a toast and queues a download instead.
        detail.btnShareVideo.performClick();
        assertEquals("After Downloading file tap on the share button to share video", ShadowToast.getTextOfLatestToast());
        runStartedService();
        // The download is over once the flag is cleared and the file exists.
        waitUntil(() -> !MainActivity.flagDownloading && downloaded("Empty_Room.mp4").exists());
    }
}
