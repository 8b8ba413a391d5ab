/*
 * Fetches the server's picture addresses with one POST to the images route and shows them in a
 * three-column grid. The reply fills the app-wide MyApplication.imagesList. The grid's adapter is
 * given that list, and the preview pages later read it by position, so the grid and the preview
 * see the same addresses.
 */
package com.brarolor.videostatuslisa;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.brarolor.videostatuslisa.adapter.PictureListAdapterLocalDemo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The gallery: the server's pictures in a grid; a tap opens the swipeable preview.
 */
public class GalleryActivity extends AppCompatActivity {
    /**
     * Built in code rather than from a layout, and kept in a field so that the response listener
     * can attach the adapter once the data arrives.
     */
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        setContentView(recyclerView);
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.POST, MyApplication.server + "images",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The "data" array is read before the list is cleared, so a reply
                            // without it leaves the previous addresses in place.
                            JSONArray data = new JSONObject(response).getJSONArray("data");
                            MyApplication.imagesList.clear();
                            for (int i = 0; i < data.length(); i++) {
                                MyApplication.imagesList.add(data.getString(i));
                            }
                            // Each cell is a third of the screen width, to match the three
                            // columns; on a 1080 px wide screen that is 360 px.
                            int cellSize = getResources().getDisplayMetrics().widthPixels / 3;
                            recyclerView.setAdapter(new PictureListAdapterLocalDemo(GalleryActivity.this, cellSize, MyApplication.imagesList));
                        } catch (JSONException e) {
                            // A malformed reply is only logged; no adapter is set, so the grid
                            // stays empty.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(GalleryActivity.this, "Turn on internet to get images", Toast.LENGTH_LONG).show();
                    }
                }));
    }
}
