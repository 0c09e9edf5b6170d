/*
 * Feeds a grid with one image view per path in the list it holds, keeping that list's order. Each
 * item is the path itself and each id is its position. getView reuses the view the grid hands
 * back, or else builds a width-snapping image view. Either way it decodes the thumbnail again on
 * every call.
 */
package com.melvaro.hijabphotocamera;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Gives the gallery grid one thumbnail for each path, in the list's order.
 */
public class AdapterGridGallery extends BaseAdapter {

	/**
	 * Requested minimum size, so loadBitmap halves a picture only while both sides stay at or
	 * above 256. A 1024x600 photo stops at sample 2 and decodes at 512x300.
	 */
	private static final int THUMBNAIL_SIZE = 256;

	private ArrayList<String> pathArray;
	private Context mContext;

	public AdapterGridGallery(ArrayList<String> pathArray, Context context) {
		this.pathArray = pathArray;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return pathArray.size();
	}

	@Override
	public Object getItem(int position) {
		return pathArray.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast holds because this adapter only ever creates image views.
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ProportionalImageViewSnapToWidth(mContext, null);
		}
		// Decodes on the calling thread at each bind; an undecodable file gives a null bitmap and
		// an empty cell.
		imageView.setImageBitmap(Utils.loadBitmap(pathArray.get(position), THUMBNAIL_SIZE, THUMBNAIL_SIZE));
		return imageView;
	}
}
