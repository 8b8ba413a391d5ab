/*
 * RecyclerView adapter that shows each VideoDetails in cList as a square card with a thumbnail and
 * a title. A tap passes the tapped object to ItemClickListener.onClickFineVideo. The list, image
 * loader, display options and listener come from the caller and are held by reference.
 * getItemCount reads the list's live size, so the caller must notify the adapter after changing
 * that list. Thumbnails load through Universal Image Loader using the shared options.
 */
package com.brarolor.videostatuslisa.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarolor.videostatuslisa.Model.VideoDetails;
import com.brarolor.videostatuslisa.R;
import com.brarolor.videostatuslisa.SplashScreen;
import com.brarolor.videostatuslisa.listener.ItemClickListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class HoriAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	ImageLoader imageLoader;
	/**
	 * This empty list is replaced by the constructor argument; if that argument is null,
	 * getItemCount throws.
	 */
	ArrayList<VideoDetails> cList = new ArrayList<VideoDetails>();
	Context mContext;
	ProgressDialog pDialog;
	int Begining;
	int Count;
	DisplayImageOptions options;
	ItemClickListener itemClickListener;
	String passStrVideoDetail;

	public HoriAdapter(ArrayList<VideoDetails> cList, Context mContext, ImageLoader imgloader,
					   DisplayImageOptions options, ProgressDialog pDialog, ItemClickListener itemClickListener) {

		this.mContext = mContext;
		this.cList = cList;
		this.imageLoader = imgloader;
		this.options = options;
		this.pDialog = pDialog;
		this.itemClickListener = itemClickListener;

	}

	@Override
	public int getItemCount() {
		return cList.size();
	}



	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int viewType) {
		// attachToRoot is false because RecyclerView attaches the row itself; passing the parent
		// still lets the layout's params apply.
		View v = LayoutInflater.from(p.getContext()).inflate(R.layout.recycl_adapter_item_squre, p, false);

		// Every view type gets the same holder, because viewType is ignored.
		return new PaheliListItem(v);
	}
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder h, int pos) {
		// Declared final so the click listener below captures and sends exactly this object.
		final VideoDetails videoDetails = cList.get(pos);
		String imagePath = cList.get(pos).getVideoImagePath();
		// Names store spaces as +, so "Good+Morning" is shown as "Good Morning"; a null name
		// throws on replace. The typeface is read from a static SplashScreen field at bind time.
		final String strName = cList.get(pos).getVideoName();
		// Image loading runs off the main thread and fills the row's icon when done.
		imageLoader.displayImage(imagePath, ((PaheliListItem) h).icon, options);
		((PaheliListItem) h).txtVideo.setText(strName.replace("+", " "));
		((PaheliListItem) h).txtVideo.setTypeface(SplashScreen.custom_font_neue);

		((PaheliListItem) h).llMainItem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

                // A new listener is set on every bind, so a recycled row always reports the item
                // it currently shows.
                itemClickListener.onClickFineVideo(videoDetails);

			}
		});
	}




	/**
	 * Caches the icon, title and clickable container of the square layout so binding skips
	 * repeated findViewById calls.
	 */
	class PaheliListItem extends RecyclerView.ViewHolder {

		ImageView icon;
		TextView txtVideo;
		LinearLayout llMainItem;
		public PaheliListItem(View itemLayoutView) {
			super(itemLayoutView);

			icon = itemLayoutView.findViewById(R.id.img_list_icon);
			txtVideo = itemLayoutView.findViewById(R.id.txtVideo);
			llMainItem = itemLayoutView.findViewById(R.id.llMainItem);
		}

	}

}
