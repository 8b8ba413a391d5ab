/*
 * Shows the server's pictures in a vertical list, fetched page by page with POST requests that
 * carry page and limit. On scrolling near the end, the listener appends a FooterImages row as a
 * loading marker and calls loadPage. The reply removes that footer, appends one ImagesData row per
 * address, advances page and decides from the page's length whether more exist. While the footer
 * is the last row, no further request starts. imagesList is handed to the adapter and then changed
 * in place.
 */
package com.brarolor.videostatuslisa;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.brarolor.videostatuslisa.Model.FooterImages;
import com.brarolor.videostatuslisa.Model.ImagesData;
import com.brarolor.videostatuslisa.Model.ItemImages;
import com.brarolor.videostatuslisa.adapter.LoadImageMoreMyNewAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The image feed: the server's pictures page by page, each row with share, save and WhatsApp; the
 * next page loads, behind a footer row, when the list is scrolled to its end.
 */
public class ImageFeedActivity extends AppCompatActivity {
    /**
     * A page with fewer rows than this marks the end of the feed.
     */
    static final int PAGE_SIZE = 10;
    RecyclerView recyclerView;
    ArrayList<ItemImages> imagesList = new ArrayList<>();
    LoadImageMoreMyNewAdapter adapter;
    RequestQueue requestQueue;
    /**
     * Cleared once a page comes back short; from then on, scrolling adds no footer.
     */
    boolean hasMore = true;
    /**
     * The next page to request. It starts at 1 and is raised only after a page has parsed.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setContentView(recyclerView);
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this).build());
        adapter = new LoadImageMoreMyNewAdapter(imagesList, ImageLoader.getInstance(), DisplayImageOptions.createSimple(),
                this, getResources().getDisplayMetrics().widthPixels);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Loads once the last fully visible row is within the last two items; with 10
                // rows, that is when row 8 or later is fully visible. The hasFooter check keeps a
                // second request from starting while one is pending.
                if (hasMore && !hasFooter() && layoutManager.findLastCompletelyVisibleItemPosition() >= layoutManager.getItemCount() - 2) {
                    imagesList.add(new FooterImages());
                    // The insert notice is posted instead of sent at once because RecyclerView
                    // does not accept adapter changes from inside its scroll callback.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyItemInserted(imagesList.size() - 1);
                        }
                    });
                    loadPage();
                }
            }
        });
        // Created before the first loadPage, which adds its request to this queue.
        requestQueue = Volley.newRequestQueue(this);
        loadPage();
    }

    /**
     * True when the last row is the loading footer; an empty list has none.
     */
    boolean hasFooter() {
        return !imagesList.isEmpty() && imagesList.get(imagesList.size() - 1) instanceof FooterImages;
    }

    void loadPage() {
        requestQueue.add(new StringRequest(Request.Method.POST, MyApplication.server + "images",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray data = new JSONObject(response).getJSONArray("data");
                            // The footer is dropped before appending, so the new rows follow the
                            // old ones directly.
                            if (hasFooter()) {
                                imagesList.remove(imagesList.size() - 1);
                            }
                            for (int i = 0; i < data.length(); i++) {
                                ImagesData row = new ImagesData();
                                row.setsName(data.getString(i));
                                imagesList.add(row);
                            }
                            // Example: a full page of 10 keeps hasMore true, and a page of 4 sets
                            // it false.
                            hasMore = data.length() == PAGE_SIZE;
                            page++;
                            adapter.RefreshList(imagesList);
                        } catch (JSONException e) {
                            // A malformed reply is only logged; the footer, page and hasMore stay
                            // as they were.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed request shows only this toast; the list, including any footer,
                        // is left as it is.
                        Toast.makeText(ImageFeedActivity.this, "Turn on internet to get images", Toast.LENGTH_LONG).show();
                    }
                }) {
            // Volley calls this while it builds the request body, so page is read at that moment,
            // not when the request was created.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("page", page + "");
                params.put("limit", PAGE_SIZE + "");
                return params;
            }
        });
    }
}
