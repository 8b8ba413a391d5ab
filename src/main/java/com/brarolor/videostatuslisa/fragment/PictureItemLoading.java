/*
 * One preview page. newInstance stores a position string in the fragment's arguments, and
 * onCreateView shows the address at that index of the shared MyApplication.imagesList in a new
 * ImageView. The list must still hold that index when the view is built, or get throws.
 */
package com.brarolor.videostatuslisa.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.brarolor.videostatuslisa.MyApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * One page of the gallery's preview: the picture at its position in MyApplication.imagesList.
 */
public class PictureItemLoading extends Fragment {

    /**
     * The position travels in the arguments bundle, which the system keeps when it recreates the
     * fragment; a plain field would be lost.
     */
    public static PictureItemLoading newInstance(String position) {
        PictureItemLoading fragment = new PictureItemLoading();
        Bundle args = new Bundle();
        args.putString("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView picture = new ImageView(getActivity());
        // Parsed when the view is built, so "0" shows the first address in the list.
        int position = Integer.parseInt(getArguments().getString("position"));
        ImageLoader.getInstance().displayImage(MyApplication.imagesList.get(position), picture);
        return picture;
    }
}
