/*
 * Holds one video's metadata as plain mutable fields with getters and setters: id, name, path,
 * size, image path, language code, and download, view and like counts. It can be sent through a
 * Parcel. writeToParcel writes the six ints and then the three strings in a fixed order, and the
 * Parcel constructor reads them back in exactly that order. Both methods must change together, or
 * values land in the wrong fields. Android uses CREATOR to rebuild single instances and arrays
 * from a parcel.
 */
package com.brarolor.videostatuslisa.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoDetails extends Item implements Parcelable {

    /**
     * Fields are package-private, so classes in this package can read and write them without the
     * accessors.
     */
    int videoId ;
    String videoName ;
    String videoPath ;
    int videoSize ;
    String videoImagePath ;
    int videoLanguage ;
    int videoDownloads ;
    int videoViews ;
    int videoLikes ;

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public int getVideoLanguage() {
        return videoLanguage;
    }

    public void setVideoLanguage(int videoLanguage) {
        this.videoLanguage = videoLanguage;
    }

    public int getVideoDownloads() {
        return videoDownloads;
    }

    public void setVideoDownloads(int videoDownloads) {
        this.videoDownloads = videoDownloads;
    }

    public int getVideoViews() {
        return videoViews;
    }

    public void setVideoViews(int videoViews) {
        this.videoViews = videoViews;
    }

    public int getVideoLikes() {
        return videoLikes;
    }

    public void setVideoLikes(int videoLikes) {
        this.videoLikes = videoLikes;
    }

    public String getVideoImagePath() {
        return videoImagePath;
    }

    public void setVideoImagePath(String videoImagePath) {
        this.videoImagePath = videoImagePath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public int getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(int videoSize) {
        this.videoSize = videoSize;
    }

    /**
     * Leaves every int at 0 and every string null until the setters run.
     */
    public VideoDetails() {

    }

    /**
     * Reads in write order: videoId, videoLanguage, videoDownloads, videoViews, videoLikes,
     * videoSize, then videoImagePath, videoPath, videoName. For example, ints 7, 2, 40, 90, 5,
     * 1024 become id 7, language 2, downloads 40, views 90, likes 5 and size 1024.
     */
    public VideoDetails(Parcel in) {
        videoId = in.readInt();
        videoLanguage = in.readInt();
        videoDownloads = in.readInt();
        videoViews = in.readInt();
        videoLikes = in.readInt();
        videoSize = in.readInt();
        // readString gives back null where writeString wrote null, so null strings survive the
        // round trip.
        videoImagePath = in.readString();
        videoPath = in.readString();
        videoName = in.readString();
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor's read order field for field.
        dest.writeInt(videoId);
        dest.writeInt(videoLanguage);
        dest.writeInt(videoDownloads);
        dest.writeInt(videoViews);
        dest.writeInt(videoLikes);
        dest.writeInt(videoSize);
        dest.writeString(videoImagePath);
        dest.writeString(videoPath);
        dest.writeString(videoName);

    }


    /**
     * Parcel looks this field up by the exact name CREATOR, so it must stay public static final.
     */
    public static final Parcelable.Creator<VideoDetails> CREATOR = new Parcelable.Creator<VideoDetails>() {
        public VideoDetails createFromParcel(Parcel in) {
            return new VideoDetails(in);
        }

        @Override
        public VideoDetails[] newArray(int size) {
            // Returns an array of the given size, filled with nulls for the caller to populate.
            return new VideoDetails[size];
        }
    };
}
