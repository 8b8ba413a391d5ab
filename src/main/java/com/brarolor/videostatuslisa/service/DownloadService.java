/*
 * Runs each download on the IntentService worker thread. It opens a connection to the "url" extra,
 * streams the body into the named file in 8 KB chunks and reports whole-percent progress to the
 * "receiver" extra. MainActivity.flagDownloading is raised in onStartCommand on the main thread,
 * before the worker starts. It is cleared in finally, whether the download succeeds or fails.
 */
package com.brarolor.videostatuslisa.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.ResultReceiver;

import com.brarolor.videostatuslisa.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the "url" extra into StatusVideosLisa/"videoname" on external storage, sending the
 * progress in percent to the "receiver" extra under the result code 8344 and the "progress" key.
 * MainActivity.flagDownloading stays set while it runs.
 */
public class DownloadService extends IntentService {
    public static final int UPDATE_PROGRESS = 8344;

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MainActivity.flagDownloading = true;
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ResultReceiver receiver = intent.getParcelableExtra("receiver");
        File file = new File(Environment.getExternalStorageDirectory() + "/StatusVideosLisa/" + intent.getStringExtra("videoname"));
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(intent.getStringExtra("url")).openConnection();
            // This is -1 when the server sends no length, and then every report inside the loop is
            // 0.
            long total = connection.getContentLength();
            try (InputStream input = connection.getInputStream(); OutputStream output = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int sent = -1;
                // read may return fewer bytes than the buffer holds, so only count bytes are
                // written each time.
                for (int count; (count = input.read(buffer)) != -1; ) {
                    output.write(buffer, 0, count);
                    done += count;
                    // Example: with a length of 16384 and two full reads, the first read gives 50,
                    // which is sent; the second gives 100, which is held back for the final
                    // report.
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    // A report goes out only when the percentage changes and is still below 100,
                    // so 100 is sent once, after the whole stream is written.
                    if (progress != sent && progress < 100) {
                        sendProgress(receiver, progress);
                        sent = progress;
                    }
                }
            }
            sendProgress(receiver, 100);
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the partial file is removed, and no final 100 is sent.
            file.delete();
        } finally {
            MainActivity.flagDownloading = false;
        }
    }

    private void sendProgress(ResultReceiver receiver, int progress) {
        Bundle resultData = new Bundle();
        resultData.putInt("progress", progress);
        receiver.send(UPDATE_PROGRESS, resultData);
    }
}
