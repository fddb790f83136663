/*
 * Supplies a grid of solid color swatches: six hue ramps around the color wheel followed by a
 * white-to-black grey ramp. All colors are built once in the constructor. Each cell is a square
 * ImageView whose background is the color at that position.
 */
package com.meltanix.afghanasiacup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class RainbowPickerAdapter extends BaseAdapter {
    private Context context;
    private List<Integer> colorList = new ArrayList<Integer>();
    int colorGridColumnWidth;
    public RainbowPickerAdapter(Context ctx) {
        this.context = ctx;
        colorGridColumnWidth = 100;

        // Each rising ramp steps 0, 16, ... 240, giving 16 colors, and each falling ramp steps
        // 255, 239, ... 15, also 16, so the six hue ramps give 96 colors.
        for (int k = 0; k <= 255; k += 16)
            colorList.add(Color.rgb(255, k, 0));
        for (int k = 255; k >= 0; k -= 16)
            colorList.add(Color.rgb(k, 255, 0));
        for (int k = 0; k <= 255; k += 16)
            colorList.add(Color.rgb(0, 255, k));
        for (int k = 255; k >= 0; k -= 16)
            colorList.add(Color.rgb(0, k, 255));
        for (int k = 0; k <= 255; k += 16)
            colorList.add(Color.rgb(k, 0, 255));
        for (int k = 255; k >= 0; k -= 16)
            colorList.add(Color.rgb(255, 0, k));
        // Steps 255, 244, ... 2 give 24 greys, so getCount returns 96 + 24 = 120.
        for (int k = 255; k >= 0; k -= 11)
            colorList.add(Color.rgb(k, k, k));
    }

    public long getItemId(int pos) {
        // Returns the packed ARGB color itself, widened to long, as the item id.
        return colorList.get(pos);
    }

    public Object getItem(int pos) {
        return null;
    }

    public int getCount() {
        return colorList.size();
    }

    public View getView(int pos, View v, ViewGroup vg) {
        ImageView imageView;
        // Builds a fixed 100 by 100 square only for a new cell; a recycled view keeps its size and
        // just gets the new color.
        if (v == null) {
            imageView = new ImageView(context);
            imageView.setLayoutParams(new AbsListView.LayoutParams(colorGridColumnWidth, colorGridColumnWidth));
        } else {
            imageView = (ImageView) v;
        }
        imageView.setBackgroundColor(colorList.get(pos));

        // Sets the view id to the grid position, so the position can be read back from the view.
        imageView.setId(pos);
        return imageView;
    }
}
