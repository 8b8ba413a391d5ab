/*
 * RecyclerView adapter for CategoryDetail rows. Each row shows a circular category image and the
 * category name. A tap reports the category to ItemClickListener.onClickFine as one tagged string:
 * the id, the separator ##@@, and the tag cat. HoriAdapterLang sends the tag lang through the same
 * method with the same separator. getItemCount reads the caller's list live, so the caller must
 * notify the adapter after changing that list.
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

public class HoriAdapterCat extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	ImageLoader imageLoader;
	ArrayList<CategoryDetail> cList = new ArrayList<CategoryDetail>();
	Context mContext;
	ProgressDialog pDialog;
	int Begining;
	int Count;
	DisplayImageOptions options;
	ItemClickListener itemClickListener;
	String passStrVideoDetail;

	public HoriAdapterCat(ArrayList<CategoryDetail> cList, Context mContext, ImageLoader imgloader,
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
		// Uses the categories layout, which HoriAdapterLang inflates too.
		View v = LayoutInflater.from(p.getContext()).inflate(R.layout.recycl_adapter_item_categories, p, false);

		return new PaheliListItem(v);
	}
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder h, int pos) {
		// Declared final so the values can be captured; the click listener below captures only id.
		final String imagePath = cList.get(pos).getCatImage();
		final String strName = cList.get(pos).getCatName();
		// Concatenating with an empty string turns the id into text whatever its numeric type, for
		// example 12 becomes "12".
		final String id = "" + cList.get(pos).getCatId();
		// Loads the category image into the circular icon with the shared display options; loading
		// runs off the main thread.
		imageLoader.displayImage(imagePath, ((PaheliListItem) h).icon, options);
		((PaheliListItem) h).txtVideo.setText(strName.replace("+", " "));
		((PaheliListItem) h).txtVideo.setTypeface(SplashScreen.condensedbold);

		((PaheliListItem) h).llMainItem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// For id 12 this sends "12##@@cat"; splitting that on ##@@ gives "12" and "cat".
				itemClickListener.onClickFine(id + "##@@"+"cat");

			}
		});
	}




	class PaheliListItem extends RecyclerView.ViewHolder {

		/**
		 * The generic findViewById casts the layout's icon to CircleImageView, so a different view
		 * type with that id would throw ClassCastException.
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
