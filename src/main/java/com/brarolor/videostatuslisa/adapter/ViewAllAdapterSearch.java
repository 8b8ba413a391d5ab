/*
 * Renders search results, a list of Item objects, as video rows and a progress footer, sharing the
 * caller's list, ImageLoader and display options. The item's class decides the view type, and the
 * type string given at construction decides which row layout video items use. Binding fills video
 * rows with a thumbnail and a name and forwards a tap to the ItemClickListener as that row's
 * VideoDetails. No Context is taken; layouts are inflated from the parent's context.
 */
package com.brarolor.videostatuslisa.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarolor.videostatuslisa.Model.Footer;
import com.brarolor.videostatuslisa.Model.Item;
import com.brarolor.videostatuslisa.Model.VideoDetails;
import com.brarolor.videostatuslisa.R;
import com.brarolor.videostatuslisa.SplashScreen;
import com.brarolor.videostatuslisa.listener.ItemClickListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ViewAllAdapterSearch extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
     Context mContext;
    /**
     * Overwritten by the caller's list in the constructor; getItemCount and binding read the
     * replacement directly.
     */
    ArrayList<Item> cList = new ArrayList<>();
    ImageLoader imageLoader;
    DisplayImageOptions options;
    ItemClickListener itemClickListener;

    String viewType;
    /**
     * "videos" or "other", ignoring case, picks the video row layout; any other value sends video
     * items to the footer layout.
     */
    String type;

    /**
     * Codes produced by getItemViewType from the item's class and tested in onCreateViewHolder.
     */
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_VIDEO = 0;


    String Cat;
    int Begining;
    int Count;


    String sectionType;
    String passStrVideoDetail;


    ProgressDialog pDialog;

    String sign;
    String salt;
    String packagename;
    String udid;

    public ViewAllAdapterSearch(ArrayList<Item> cList, ImageLoader imageLoader, final DisplayImageOptions options,
                                ItemClickListener itemClickListener, String type) {

        // Held by reference, so later changes by the caller show after it notifies the adapter.
        this.cList = cList;
        this.imageLoader = imageLoader;
        this.options = options;
        this.itemClickListener = itemClickListener;

        this.type = type;

    }


    @Override
    public int getItemViewType(int position) {

        // VideoDetails maps to TYPE_VIDEO (0) and Footer to TYPE_FOOTER (1). Any other Item
        // subclass throws during layout.
        if (cList.get(position) instanceof VideoDetails) {
            return TYPE_VIDEO;
        } else if (cList.get(position) instanceof Footer) {
            return TYPE_FOOTER;
        } else {
            throw new RuntimeException("ItemViewType unknown");
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // A video item needs both TYPE_VIDEO and a matching type string to get a row layout.
        if (viewType == TYPE_VIDEO && type.equalsIgnoreCase("videos")) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_viewall, parent, false);
            return new PaheliListItem(v);
        }else if (viewType == TYPE_VIDEO && type.equalsIgnoreCase("other")) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_other_frag, parent, false);
            return new PaheliListItem(v);
        } else {
            // Reached by footer items and by video items with an unmatched type string; the holder
            // is never bound.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_footer, parent, false);
            return new FooterViewHolder(v);
        }

    }


    /**
     * Looks up the icon, name and clickable container once per created row; both row layouts need
     * these ids.
     */
    class PaheliListItem extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView txtVideo;
        LinearLayout llMainItem;

        public PaheliListItem(View v) {

            super(v);

            icon = v.findViewById(R.id.img_list_icon);
            txtVideo = v.findViewById(R.id.txtVideo);
            llMainItem = v.findViewById(R.id.llMainItem);

        }

    }


    /**
     * Holds the footer's progress bar, which binding leaves as laid out.
     */
    private static class FooterViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;

        public ProgressBar getProgressBar() {
            return progressBar;
        }

        public FooterViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.footer);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof PaheliListItem) {
            PaheliListItem videoHolder = (PaheliListItem) holder;

            // Only video rows reach here, and those were only created for VideoDetails items, so
            // the cast holds.
            final VideoDetails videoDetails = (VideoDetails) cList.get(position);
            String imagePath = videoDetails.getVideoImagePath();
            String videoName = videoDetails.getVideoName();
            imageLoader.displayImage(imagePath, videoHolder.icon, options);
            // Replaces every '+' with a space: "Good+Morning" becomes "Good Morning".
            videoHolder.txtVideo.setText(videoName.replace("+"," "));
            // Either branch sets the same SplashScreen font.
            if(type.equalsIgnoreCase("videos")){
                videoHolder.txtVideo.setTypeface(SplashScreen.custom_font);
            }else {
                videoHolder.txtVideo.setTypeface(SplashScreen.custom_font);
            }
            videoHolder.llMainItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands over the VideoDetails bound to this row, not its position.
                    itemClickListener.onClickFineVideo(videoDetails);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return cList.size();
    }

}
