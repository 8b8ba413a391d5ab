package com.coolerfall.download;

import android.content.Context;

/**
 * Stand-in for coolerfall's DownloadManager: only its builder, as the app builds one and starts
 * no download through it (its downloads go through the app's DownloadService).
 */
public class DownloadManager {

    public static class Builder {
        public Builder context(Context context) {
            return this;
        }

        public Builder downloader(OkHttpDownloader downloader) {
            return this;
        }

        public Builder threadPoolSize(int threadPoolSize) {
            return this;
        }

        public DownloadManager build() {
            return new DownloadManager();
        }
    }
}
