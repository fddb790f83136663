/*
 * Adapts a list of CustomGallery entries to a grid of square image cells. Each cell's picture is
 * loaded from the entry's device path by the ImageLoader passed in.
 */
package com.meltanix.afghanasiacup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Grid of device pictures, each loaded from its sdcardPath by the ImageLoader.
 */
public class CustomGalleryAdapter extends BaseAdapter {

    private Context context;
    private ImageLoader imageLoader;
    /**
     * Starts empty, so the grid shows no cells until entries are in this list.
     */
    private ArrayList<CustomGallery> data = new ArrayList<>();
    private boolean isActionMultiplePick;

    public CustomGalleryAdapter(Context context, ImageLoader imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
    }

    public void setMultiplePick(boolean isMultiplePick) {
        this.isActionMultiplePick = isMultiplePick;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public CustomGallery getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because this adapter only ever creates ImageView cells.
        ImageView image = (ImageView) convertView;
        if (image == null) {
            image = new ImageView(context);
            // 200 by 200 raw pixels, not density-scaled, cropped to fill.
            image.setLayoutParams(new AbsListView.LayoutParams(200, 200));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        imageLoader.displayImage("file://" + data.get(position).sdcardPath, image);
        return image;
    }
}
