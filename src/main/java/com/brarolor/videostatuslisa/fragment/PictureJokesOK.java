/*
 * One tab of picture jokes. newInstance keeps a body name and a size in the arguments.
 * onCreateView builds a three-column grid whose adapter gets those two values along with the cell
 * size, the jokes folder on the server and the stored ads1 setting. The size stays a string here
 * and is passed to the adapter as given.
 */
package com.brarolor.videostatuslisa.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarolor.videostatuslisa.MyApplication;
import com.brarolor.videostatuslisa.adapter.PictureListAdapterOK;
import com.brarolor.videostatuslisa.util.Prefs;

/**
 * One page of picture jokes: a grid of the body's numbered pictures, as many as its size.
 */
public class PictureJokesOK extends Fragment {

    public static PictureJokesOK newInstance(String body, String size) {
        PictureJokesOK fragment = new PictureJokesOK();
        Bundle args = new Bundle();
        args.putString("body", body);
        args.putString("size", size);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Each cell is a third of the screen width, to match the three columns.
        int cellSize = getResources().getDisplayMetrics().widthPixels / 3;
        Prefs prefs = new Prefs(getActivity());
        recyclerView.setAdapter(new PictureListAdapterOK(getActivity(), getArguments().getString("body"), cellSize,
                MyApplication.server + "files/jokes/", getArguments().getString("size"), MyApplication.decValues(prefs.getAds1())));
        return recyclerView;
    }
}
