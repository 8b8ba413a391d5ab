/*
 * Shows a paged, endlessly scrolling list of videos in a RecyclerView, loading each page by POST
 * with Volley from one of two backends chosen by prefs.getApi(). initValues reads the intent
 * extras to choose the list kind and endpoint URLs, sets up ads, image loading and the request
 * queue, then sends the first request. A scroll listener appends a Footer placeholder and sends
 * the next-page request when the user nears the end. The response listeners pass the JSON "data"
 * array to parseData or parseDataAPI0, which append VideoDetails to the shared contentList, create
 * the adapter on page 1 or drop the footer afterwards, and advance the paging counters. Tapping a
 * video may show an interstitial, then opens the detail screen.
 */
package com.brarolor.videostatuslisa;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.ybq.android.spinkit.style.Wave;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.brarolor.videostatuslisa.Model.Footer;
import com.brarolor.videostatuslisa.Model.Item;
import com.brarolor.videostatuslisa.Model.VideoDetails;
import com.brarolor.videostatuslisa.adapter.ViewAllAdapter;
import com.brarolor.videostatuslisa.listener.ItemClickListener;
import com.brarolor.videostatuslisa.util.Prefs;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives item taps from ViewAllAdapter through ItemClickListener; contentList is shared by
 * reference with the adapter, so every add or remove here must be followed by an adapter
 * notification.
 */
public class ViewAllVideosActivity extends AppCompatActivity implements ItemClickListener {
    ActionBar actionBar;
    Wave wave;
    RecyclerView recyclerView;
    ProgressDialog pDialog ;
    ArrayList<Item> contentList;
    ImageLoader imageLoader;
    DisplayImageOptions options;
    /**
     * Gates the scroll listener; set to true in initValues and never cleared in the shown code, so
     * paging is attempted whenever the end is reached.
     */
    private boolean hasMore= false;
    /**
     * Snapshot of contentList.size() taken just after the footer is added, so size - 1 is the
     * footer's index when the response or error arrives.
     */
    int size=0;
    ViewAllAdapter viewAllAdapter ;
    RequestQueue requestQueue ;
    HurlStack stack;
    Prefs prefs;
    String type;
    String typeOfList;
    /**
     * Filled only for the language list type; the other list types send it unchanged as the "lang"
     * field of the second backend's requests.
     */
    String vLang="";
    String VIDEOS_URL_API0;
    String encStr;
    InterstitialAd mInterstitialAd;
    AdRequest adRequest;
    String VIDEOS_URL=MyApplication.server+"videos",VIDEOS_URL_CATEGORY=MyApplication.server+"videos/category/",VIDEOS_URL_LANGUAGE=MyApplication.server+"videos/language/";
    /**
     * page counts successful page loads starting at 1 and decides whether the adapter is created;
     * count is the "offset" for the second backend and grows by 10 per successful parse.
     */
    int page=1,count=0;
    String adid="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.viewallactivity);
        initValues();
    }
    /**
     * Must run before any request: it builds the URLs, the progress dialog, the request queue and
     * the RecyclerView that the request callbacks use.
     */
    void initValues()
    {
        //running first time load data from next to that,so hasmore is true
        prefs=new Prefs(this);
        // The three base URLs are passed through MyApplication.decValues once here; the category
        // and language URLs below are built from these processed values, so the concatenation must
        // come after this step.
        VIDEOS_URL=MyApplication.decValues(VIDEOS_URL);
        VIDEOS_URL_CATEGORY=MyApplication.decValues(VIDEOS_URL_CATEGORY);
        VIDEOS_URL_LANGUAGE=MyApplication.decValues(VIDEOS_URL_LANGUAGE);
        hasMore=true;
        initProgress();
        if(!pDialog.isShowing())
            pDialog.show();
        actionBar= getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("View All Videos");
        // The "type" and "typelist" extras are required; a missing one makes equalsIgnoreCase or
        // the later string operations throw a NullPointerException.
        type=getIntent().getStringExtra("type");
        if(type.equalsIgnoreCase("nolangcat"))
        {
            typeOfList=getIntent().getStringExtra("typelist");
            // Only "created_at" and "downloads" give a second-backend URL for this list type; any
            // other typelist leaves VIDEOS_URL_API0 unset, while VIDEOS_URL stays the plain videos
            // endpoint.
            if(typeOfList.equalsIgnoreCase("created_at")){
                VIDEOS_URL_API0=MyApplication.server+"api0/created_at";
                VIDEOS_URL_API0=MyApplication.decValues(VIDEOS_URL_API0);
            } else if(typeOfList.equalsIgnoreCase("downloads")){
                VIDEOS_URL_API0=MyApplication.server+"api0/downloads";
                VIDEOS_URL_API0=MyApplication.decValues(VIDEOS_URL_API0);
            }
        }
        else //catlang
        {
            if(type.equalsIgnoreCase("yescatnolang"))
            {
                typeOfList=getIntent().getStringExtra("typelist");
                // Category lists append the typelist value to the category endpoint for the first
                // backend and to the api0 category path for the second.
                VIDEOS_URL=VIDEOS_URL_CATEGORY+typeOfList;
                VIDEOS_URL_API0=MyApplication.server+"api0/category/"+typeOfList;
                VIDEOS_URL_API0=MyApplication.decValues(VIDEOS_URL_API0);
            } else{
                typeOfList=getIntent().getStringExtra("typelist");
                // Any type other than the two named values is treated as a language list; its
                // second-backend URL is the created_at endpoint, with the language sent separately
                // through vLang.
                VIDEOS_URL=VIDEOS_URL_LANGUAGE+typeOfList;
                vLang=typeOfList.split("")[0];
                VIDEOS_URL_API0=MyApplication.server+"api0/created_at";
                VIDEOS_URL_API0=MyApplication.decValues(VIDEOS_URL_API0);
            }
        }
        adid= MyApplication.decValues(adid);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(adid);
        adRequest = new AdRequest.Builder().addTestDevice("").build();
        mInterstitialAd.loadAd(adRequest);
        // After an ad is closed a fresh ad is requested, so a later tap can show another
        // interstitial.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(adRequest);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
        // Initialises the global ImageLoader singleton with default settings; the display options
        // below use the same placeholder for loading, empty URI and failure, and cache in memory
        // and on disk.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .build();
        ImageLoader.getInstance().init(config);
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.placeholder_184x104) // resource or drawable
                .showImageForEmptyUri(R.mipmap.placeholder_184x104) // resource or drawable
                .showImageOnFail(R.mipmap.placeholder_184x104) // resource or drawable
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();
        imageLoader = ImageLoader.getInstance();
        contentList = new ArrayList<>();
        // Volley sends its requests through a HurlStack that uses the socket factory built by
        // createSslSocketFactory.
        SSLSocketFactory sslCert = createSslSocketFactory();
        stack = new HurlStack(null, sslCert);
        requestQueue = Volley.newRequestQueue(this,stack);
        recyclerView = findViewById(R.id.recycle_list);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Endless scrolling: when the last fully visible row is the second-to-last item, a Footer
        // is appended and the next page is requested. The hasFooter check stops a second request
        // while one is still pending, because the footer stays at the end until the response or
        // error removes it.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (hasMore) {
                    if (!hasFooter()) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                        int totalItemCount = layoutManager.getItemCount();
                        // Example: with 20 videos the item count is 20, so loading starts once row
                        // 18 is the last fully visible one.
                        if (lastVisibleItem == totalItemCount - 2) {
                            contentList.add(new Footer());
                            // The insert notification is posted to run later, after the scroll
                            // callback, because RecyclerView does not allow adapter changes while
                            // it is handling a scroll.
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    recyclerView.getAdapter().notifyItemInserted(contentList.size()-1);
                                }
                            });
                            // The footer must already be in contentList here, since the next-list
                            // methods record its position from the list size.
                            if(prefs.getApi()==0)
                                startTaskGetNextListAPI0();
                            else
                                startTaskGetNextList();
                        }
                    }
                }
            }
        });
        // First load; the progress dialog shown above is only dismissed by a successful parse.
        if(prefs.getApi()==0)
            startTaskGetAPI0();
        else
            startTaskGet();
    }
    /**
     * Builds the cancelable loading dialog with a black Wave spinner as its indeterminate
     * drawable.
     */
    void initProgress() {
        wave = new Wave();
        wave.setColor(Color.parseColor("#000000"));
        pDialog = new ProgressDialog(this,R.style.Theme_MyDialog);
        pDialog.setMessage("Wait loading...");
        pDialog.setCancelable(true);
        pDialog.setIndeterminateDrawable(wave);
    }
    /**
     * True only when the list is non-empty and its last entry is the paging footer.
     */
    private boolean hasFooter() {
        if (contentList.size() > 0) {
            return contentList.get(contentList.size() - 1) instanceof Footer;
        }
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    //volley post method
    public void startTaskGet()
    {
        // Loads the first page from the first backend; a response whose "status" is not "true", or
        // that cannot be parsed, is dropped without updating the list.
        StringRequest postRequest = new StringRequest(Request.Method.POST,VIDEOS_URL.trim(),
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // response
                            JSONObject obj = new JSONObject(response);
                            // Successful data goes to parseData, which treats the call as the
                            // first page while page is still 1.
                            if(obj.getString("status").equalsIgnoreCase("true")) {
                                JSONArray jArray = obj.getJSONArray("data");
                                parseData(jArray);
                            }
                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error
                        Toast.makeText(ViewAllVideosActivity.this, "Turn on internet to get contacts", Toast.LENGTH_LONG).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls getParams when the request is sent, so the current page value at
                // that moment is used. "nolangcat" lists order by the typelist value; category and
                // language lists send the same fields, ordered by created_at descending with
                // content, since the category or language is already in the URL.
                Map<String, String> params = new HashMap<String, String>();
                if(type.equalsIgnoreCase("nolangcat"))
                {
                    params.put("page", page+"");
                    params.put("limit", "20");
                    params.put("token", "");
                    params.put("order_by", typeOfList);
                }
                else {
                    if(type.equalsIgnoreCase("yescatnolang")) {
                        params.put("page", page+"");
                        params.put("limit", "20");
                        params.put("token", "");
                        params.put("order_by_type", "desc");
                        params.put("order_by", "created_at");
                        params.put("with_content", "yes");
                    }else{
                        params.put("page", page+"");
                        params.put("limit", "20");
                        params.put("token", "");
                        params.put("order_by_type", "desc");
                        params.put("order_by", "created_at");
                        params.put("with_content", "yes");
                    }
                }
                return params;
            }
        };
        // 15-second timeout per attempt, with Volley's default retry count and backoff multiplier.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                        15000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));
        requestQueue.add(postRequest);

    }
    public void startTaskGetAPI0()
    {
        // First-page load from the second backend, paged by offset instead of page number.
        StringRequest postRequest = new StringRequest(Request.Method.POST,VIDEOS_URL_API0.trim(),
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // response
                            JSONObject obj = new JSONObject(response);
                            if(obj.getString("status").equalsIgnoreCase("true")) {
                                JSONArray jArray = obj.getJSONArray("data");
                                parseDataAPI0(jArray);
                            }
                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error
                        Toast.makeText(ViewAllVideosActivity.this, "Turn on internet to get contacts", Toast.LENGTH_LONG).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // count is 0 on the first request; each successful parse adds 10, so the second
                // request sends offset 10.
                params.put("offset", count+"");
                params.put("lang", vLang);
                return params;
            }
        };
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                        15000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));
        requestQueue.add(postRequest);

    }
    public void startTaskGetNextList()
    {
        // Called right after the footer is appended, so size - 1 is the footer's index.
        size=contentList.size();
        StringRequest postRequest = new StringRequest(Request.Method.POST,VIDEOS_URL.trim(),
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // response
                            JSONObject obj = new JSONObject(response);
                            if(obj.getString("status").equalsIgnoreCase("true")) {
                                JSONArray jArray = obj.getJSONArray("data");
                                parseData(jArray);
                            }
                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error
                        Toast.makeText(ViewAllVideosActivity.this, "Turn on internet to get contacts", Toast.LENGTH_LONG).show();
                        // On failure the footer is removed and the list returns to its previous
                        // length, so scrolling to the end again can trigger another attempt.
                        contentList.remove(size - 1);
                        recyclerView.getAdapter().notifyItemRemoved(size - 1);
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                if(type.equalsIgnoreCase("nolangcat"))
                {
                    params.put("page", page+"");
                    params.put("limit", "20");
                    params.put("token", "");
                    params.put("order_by", typeOfList);
                }
                else {
                    if(type.equalsIgnoreCase("yescatnolang")) {
                        params.put("page", page+"");
                        params.put("limit", "20");
                        params.put("token", "");
                        params.put("order_by_type", "desc");
                        params.put("order_by", "created_at");
                        params.put("with_content", "yes");
                    }else{
                        params.put("page", page+"");
                        params.put("limit", "20");
                        params.put("token", "");
                        params.put("order_by_type", "desc");
                        params.put("order_by", "created_at");
                        params.put("with_content", "yes");
                    }
                }
                return params;
            }
        };
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                        15000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));
        requestQueue.add(postRequest);

    }
    public void startTaskGetNextListAPI0()
    {
        // Same footer bookkeeping as startTaskGetNextList, but for the second backend's offset
        // paging.
        size=contentList.size();
        StringRequest postRequest = new StringRequest(Request.Method.POST,VIDEOS_URL_API0.trim(),
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // response
                            JSONObject obj = new JSONObject(response);
                            if(obj.getString("status").equalsIgnoreCase("true")) {
                                JSONArray jArray = obj.getJSONArray("data");
                                parseDataAPI0(jArray);
                            }
                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error
                        Toast.makeText(ViewAllVideosActivity.this, "Turn on internet to get contacts", Toast.LENGTH_LONG).show();
                        // Drops the footer so hasFooter becomes false and the next scroll near the
                        // end retries with the same count.
                        contentList.remove(size - 1);
                        recyclerView.getAdapter().notifyItemRemoved(size - 1);
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("offset", count+"");
                params.put("lang", vLang);
                return params;
            }
        };
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                        15000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));
        requestQueue.add(postRequest);

    }
    /**
     * Builds a TLS socket factory; returns null if either checked exception is caught during
     * setup.
     */
    private static SSLSocketFactory createSslSocketFactory()
    {
        SSLSocketFactory ssf = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // null trust managers: use the platform's default certificate validation
            sc.init(null, null, new SecureRandom());
            ssf = sc.getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
        }
        return ssf;
    }

    void parseData(JSONArray response)
    {
        try {
            // Each element must contain id, title, downloads, views, and the nested video_thumb
            // and video objects; a missing key or a non-numeric number throws, ending the loop.
            // Items added before that stay in contentList, but the adapter is not notified and
            // page does not advance.
            for (int l = 0; l < response.length(); l++) {
                JSONObject member = response.getJSONObject(l);
                VideoDetails video = new VideoDetails();
                String vId= member.getString("id");
                String imageUrl="";
                JSONObject object=member.getJSONObject("video_thumb");
                String folderPath=object.getString("folder_path");
                String vname=object.getString("name");
                // Thumbnail and video URLs are formed by plain concatenation of folder_path and
                // name, with no separator added.
                imageUrl=folderPath+vname;
                String videoPath="";
                JSONObject object2=member.getJSONObject("video");
                String folderPathVideo=object2.getString("folder_path");
                String name=object2.getString("name");
                String vSize=object2.getString("size");
                videoPath=folderPathVideo+name;
                String vTitle=member.getString("title");
                String vDownloads=member.getString("downloads");
                String vViews=member.getString("views");
                video.setVideoId(Integer.parseInt(vId));
                video.setVideoImagePath(imageUrl);
                video.setVideoPath(videoPath);
                video.setVideoSize(Integer.parseInt(vSize));
                video.setVideoName(vTitle);
                video.setVideoDownloads(Integer.parseInt(vDownloads));
                video.setVideoViews(Integer.parseInt(vViews));
                contentList.add(video);
            }
            // Page 1 creates the adapter over contentList. Later pages arrive after the footer, so
            // it is removed from the middle: for example, with 20 videos the footer sits at index
            // 20 and size is 21; 20 new videos fill indices 21 to 40, and removing index 20 leaves
            // 40 videos.
            if(page==1)
            {
                viewAllAdapter = new ViewAllAdapter(contentList, this, imageLoader,options, this,"videos");
                recyclerView.setAdapter(viewAllAdapter);
            }
            else {
                contentList.remove(size - 1);
                // With those numbers this marks 19 items from index 20 as changed;
                // notifyDataSetChanged then refreshes the whole list.
                recyclerView.getAdapter().notifyItemRangeChanged(size - 1, contentList.size() - size);
                recyclerView.getAdapter().notifyDataSetChanged();
            }
            // Advanced only after a parse completes without an exception, so the next request asks
            // for the following page.
            page++;
            // The dismiss happens here, not in the request callbacks, so a failed or rejected
            // first load leaves the dialog up until the user cancels it.
            if(pDialog.isShowing())
            {
                pDialog.dismiss();
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    void parseDataAPI0(JSONArray response)
    {
        try {
            // Second-backend records are flat objects; every key read here, including vLikes whose
            // value is discarded, must exist or the loop stops with items added so far.
            for (int l = 0; l < response.length(); l++) {
                JSONObject member = response.getJSONObject(l);
                VideoDetails video = new VideoDetails();
                String vThumb= member.getString("vThumb");
                String vPath= member.getString("vPath");
                String vTitle= member.getString("vTitle");
                String vFolderPath= member.getString("vFolderPath");
                String vImagePath= member.getString("vImagePath");
                String vDownload= member.getString("vDownload");
                String vViews= member.getString("vViews");
                member.getString("vLikes");
                String vSize= member.getString("vSize");
                String imagePath=vImagePath;
                String videoPath=vFolderPath;
                // Empty vImagePath or vFolderPath values are replaced by a fixed static base URL
                // plus vThumb or vPath respectively.
                if(imagePath==null || imagePath.equalsIgnoreCase(""))
                {
                    imagePath="https://cdn.example/staticdata/images/"+vThumb;
                }
                if(videoPath==null || videoPath.equalsIgnoreCase(""))
                {
                    videoPath="https://cdn.example/staticdata/videos/"+vPath;
                }
                // No video id is set from this response format.
                video.setVideoImagePath(imagePath);
                video.setVideoPath(videoPath);
                video.setVideoSize(Integer.parseInt(vSize));
                video.setVideoName(vTitle);
                video.setVideoDownloads(Integer.parseInt(vDownload));
                video.setVideoViews(Integer.parseInt(vViews));
                contentList.add(video);
            }
            // Same first-page and footer handling as parseData; count advances by 10 on both
            // branches, whatever the number of records received.
            if(page==1)
            {
                viewAllAdapter = new ViewAllAdapter(contentList, this, imageLoader,options, this,"videos");
                recyclerView.setAdapter(viewAllAdapter);
                count=count+10;
            }
            else {
                contentList.remove(size - 1);
                recyclerView.getAdapter().notifyItemRangeChanged(size - 1, contentList.size() - size);
                count=count+10;
                recyclerView.getAdapter().notifyDataSetChanged();
            }
            page++;
            if(pDialog.isShowing())
            {
                pDialog.dismiss();
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onClickFineVideo(VideoDetails details) {
        // The interstitial is shown only when one has loaded and the tapped video's id is even;
        // the detail screen opens in every case, passing the VideoDetails as the "videodata"
        // extra.
        if(mInterstitialAd.isLoaded())
        {
            if(details.getVideoId()%2==0)
            {
                mInterstitialAd.show();
            }
        }
        Intent intentloadscreen= new Intent(ViewAllVideosActivity.this,VideoDetailActivity.class);
        intentloadscreen.putExtra("videodata",details);
        startActivity(intentloadscreen);
    }

    /**
     * String-based taps from the listener interface are ignored on this screen.
     */
    @Override
    public void onClickFine(String name) {

    }
}
