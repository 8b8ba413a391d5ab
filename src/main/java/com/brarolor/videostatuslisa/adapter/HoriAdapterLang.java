/*
 * RecyclerView adapter for CategoryDetail entries treated as languages. It uses the same row
 * layout as HoriAdapterCat. Binding sets only the name text and a typeface; the icon is never
 * given an image, so it keeps what the layout defines. A tap sends the id, the separator ##@@ and
 * the tag lang to ItemClickListener.onClickFine, matching the format HoriAdapterCat uses with tag
 * cat.
 */
package com.brarolor.videostatuslisa.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarolor.videostatuslisa.Model.CategoryDetail;
import com.brarolor.videostatuslisa.R;
import com.brarolor.videostatuslisa.SplashScreen;
import com.brarolor.videostatuslisa.listener.ItemClickListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class HoriAdapterLang extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	ImageLoader imageLoader;
	ArrayList<CategoryDetail> cList = new ArrayList<CategoryDetail>();
	Context mContext;
	ProgressDialog pDialog;
	int Begining;
	int Count;
	DisplayImageOptions options;
	ItemClickListener itemClickListener;
	String passStrVideoDetail;

	public HoriAdapterLang(ArrayList<CategoryDetail> cList, Context mContext, ImageLoader imgloader,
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
		// Shares the categories layout with HoriAdapterCat, so both adapters bind the same three
		// view ids.
		View v = LayoutInflater.from(p.getContext()).inflate(R.layout.recycl_adapter_item_categories, p, false);

		return new PaheliListItem(v);
	}
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder h, int pos) {
		// A name like "Hindi+Songs" is shown as "Hindi Songs" after replace; a null name throws
		// NullPointerException there.
		final String strName = cList.get(pos).getCatName();
		// Concatenating with an empty string converts the numeric id to text before the listener
		// captures it.
		final String id = "" + cList.get(pos).getCatId();
		((PaheliListItem) h).txtVideo.setText(strName.replace("+", " "));
        ((PaheliListItem) h).txtVideo.setTypeface(SplashScreen.condensedbold);

		((PaheliListItem) h).llMainItem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// For id 3 this sends "3##@@lang"; the tag lang is what distinguishes it from a
				// category tap with the same id.
				itemClickListener.onClickFine(id + "##@@"+"lang");

			}
		});
	}




	class PaheliListItem extends RecyclerView.ViewHolder {

		/**
		 * Kept in the holder because the shared layout has this view, though binding here never
		 * sets an image on it.
		 */
		CircleImageView icon;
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
