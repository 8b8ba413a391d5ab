package com.coolerfall.download;

/**
 * Stand-in for coolerfall's OkHttpDownloader: the app builds one for its DownloadManager, whose
 * downloads it never starts, so it holds nothing.
 */
public class OkHttpDownloader {
    public static OkHttpDownloader create() {
        return new OkHttpDownloader();
    }
}
