/*
 * Builds the home screen from activity_main: three horizontal lists for the latest videos, the
 * categories and the languages, and five buttons. onCreate sends three POST requests through one
 * queue. load routes each reply by its route name to a parser, which appends model objects to the
 * list its adapter already holds and then notifies that adapter. Taps come back through
 * ItemClickListener for tiles and View.OnClickListener for buttons, and each handler ends by
 * starting another activity; list screens are opened through openList with two extras.
 */
package com.brarolor.videostatuslisa;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.brarolor.videostatuslisa.Model.CategoryDetail;
import com.brarolor.videostatuslisa.Model.VideoDetails;
import com.brarolor.videostatuslisa.adapter.HoriAdapter;
import com.brarolor.videostatuslisa.adapter.HoriAdapterCat;
import com.brarolor.videostatuslisa.adapter.HoriAdapterLang;
import com.brarolor.videostatuslisa.listener.ItemClickListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The home screen: the server's latest videos, its categories and its languages as tiles, and
 * buttons to the full lists and the picture screens.
 */
public class MainActivity extends AppCompatActivity implements ItemClickListener, View.OnClickListener {
    /** Set while DownloadService downloads, so that only one download runs at a time. */
    public static boolean flagDownloading = false;
    /**
     * These lists are handed to the adapters once, at creation, and after that are only appended
     * to, so the adapters keep seeing their contents.
     */
    ArrayList<VideoDetails> videoList = new ArrayList<>();
    ArrayList<CategoryDetail> categoryList = new ArrayList<>();
    ArrayList<CategoryDetail> languageList = new ArrayList<>();
    RecyclerView recycleLatest, recycleCategories, recycleLanguages;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this).build());
        ImageLoader imageLoader = ImageLoader.getInstance();
        // One set of options for all three lists: the same placeholder while loading, for an empty
        // address and on failure, with memory and disk caching and images decoded at a reduced
        // size.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.placeholder_184x104)
                .showImageForEmptyUri(R.mipmap.placeholder_184x104)
                .showImageOnFail(R.mipmap.placeholder_184x104)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();
        // Each tile adapter receives this activity, which implements ItemClickListener, so tile
        // taps can reach onClickFineVideo and onClickFine.
        recycleLatest = initList(R.id.recycleLatest, new HoriAdapter(videoList, this, imageLoader, options, null, this));
        recycleCategories = initList(R.id.recycleCategories, new HoriAdapterCat(categoryList, this, imageLoader, options, null, this));
        recycleLanguages = initList(R.id.recycleLanguages, new HoriAdapterLang(languageList, this, imageLoader, options, null, this));
        // All five buttons share onClick, which tells them apart by view id.
        for (int id : new int[]{R.id.btnLatest, R.id.btnPopular, R.id.btnPictureJokes, R.id.btnGallery, R.id.btnImages}) {
            findViewById(id).setOnClickListener(this);
        }
        requestQueue = Volley.newRequestQueue(this);
        // The latest list asks for the first page of ten videos ordered by creation time;
        // categories and languages send no parameters.
        Map<String, String> latest = new HashMap<>();
        latest.put("page", "1");
        latest.put("limit", "10");
        latest.put("order_by", "created_at");
        load("videos", latest);
        load("categories", new HashMap<String, String>());
        load("languages", new HashMap<String, String>());
    }

    /**
     * Gives the list a horizontal linear layout and its adapter, then returns it so that the
     * caller can keep it in a field for the parsers.
     */
    RecyclerView initList(int id, RecyclerView.Adapter adapter) {
        RecyclerView recyclerView = findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /**
     * Posts to the server's base plus route with params as the form body. The reply must be an
     * object holding a "data" array. "videos" goes to parseVideos, "categories" to the category
     * list, and any other route, here "languages", to the language list.
     */
    void load(final String route, final Map<String, String> params) {
        requestQueue.add(new StringRequest(Request.Method.POST, MyApplication.server + route,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray data = new JSONObject(response).getJSONArray("data");
                            if (route.equals("videos")) {
                                parseVideos(data);
                            } else if (route.equals("categories")) {
                                parseCategories(data, categoryList, recycleCategories);
                            } else {
                                parseCategories(data, languageList, recycleLanguages);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Each of the three requests reports a failure on its own, so with no
                        // connection this toast can appear up to three times.
                        Toast.makeText(MainActivity.this, "Turn on internet to get contacts", Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        });
    }

    /**
     * Builds one VideoDetails per array member from its id, title and counters and from the nested
     * video_thumb and video objects. A missing key throws midway; the members already appended
     * stay in the list, but the adapter is not notified.
     */
    void parseVideos(JSONArray data) throws JSONException {
        for (int i = 0; i < data.length(); i++) {
            JSONObject member = data.getJSONObject(i);
            JSONObject thumb = member.getJSONObject("video_thumb");
            JSONObject video = member.getJSONObject("video");
            VideoDetails details = new VideoDetails();
            details.setVideoId(member.getInt("id"));
            details.setVideoName(member.getString("title"));
            details.setVideoDownloads(member.getInt("downloads"));
            details.setVideoViews(member.getInt("views"));
            // An address is the folder path followed by the file name, so folder "videos/" and
            // name "clip.mp4" give "videos/clip.mp4".
            details.setVideoImagePath(thumb.getString("folder_path") + thumb.getString("name"));
            details.setVideoPath(video.getString("folder_path") + video.getString("name"));
            details.setVideoSize(video.getInt("size"));
            videoList.add(details);
        }
        recycleLatest.getAdapter().notifyDataSetChanged();
    }

    /**
     * Serves both categories and languages, which carry the same id, name and image fields; the
     * caller picks the target list and the view whose adapter is refreshed.
     */
    void parseCategories(JSONArray data, ArrayList<CategoryDetail> list, RecyclerView recyclerView) throws JSONException {
        for (int i = 0; i < data.length(); i++) {
            JSONObject member = data.getJSONObject(i);
            CategoryDetail detail = new CategoryDetail();
            detail.setCatId(member.getInt("id"));
            detail.setCatName(member.getString("name"));
            detail.setCatImage(member.getString("image"));
            list.add(detail);
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onClickFineVideo(VideoDetails details) {
        // The tapped video is passed whole as the "videodata" extra.
        Intent intent = new Intent(this, VideoDetailActivity.class);
        intent.putExtra("videodata", details);
        startActivity(intent);
    }

    @Override
    public void onClickFine(String name) {
        // "<id>##@@cat" opens the category's list, "<id>##@@lang" the language's
        String[] parts = name.split("##@@");
        // Example: "12##@@cat" splits into "12" and "cat" and opens the list of type
        // "yescatnolang" for 12. Any suffix other than "cat" opens the language list. A name
        // without the separator has no second part, and parts[1] throws.
        openList(parts[1].equals("cat") ? "yescatnolang" : "nocatyeslang", parts[0]);
    }

    /**
     * Opens the full video list. type picks the kind of listing, and typelist carries its key,
     * which is either a sort column or a category or language id.
     */
    void openList(String type, String typeList) {
        Intent intent = new Intent(this, ViewAllVideosActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("typelist", typeList);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Latest and popular open the same list type and differ only in the sort key. The three
        // picture buttons open their screens with no extras.
        int id = v.getId();
        if (id == R.id.btnLatest) {
            openList("nolangcat", "created_at");
        } else if (id == R.id.btnPopular) {
            openList("nolangcat", "downloads");
        } else if (id == R.id.btnPictureJokes) {
            startActivity(new Intent(this, PictureJokesActivity.class));
        } else if (id == R.id.btnGallery) {
            startActivity(new Intent(this, GalleryActivity.class));
        } else if (id == R.id.btnImages) {
            startActivity(new Intent(this, ImageFeedActivity.class));
        }
    }
}
