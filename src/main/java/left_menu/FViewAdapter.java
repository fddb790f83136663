/*
 * The flower sticker grid: hands a FlowersAdapter to SViewAdapter, which builds and marks the
 * cells.
 */
package left_menu;

import android.content.Context;

import adapters.FlowersAdapter;

/**
 * The grid of the flowers.
 */
public class FViewAdapter extends SViewAdapter {

    public FViewAdapter(FlowersAdapter stickers, Context context) {
        super(stickers, context);
    }
}
