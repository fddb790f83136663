/*
 * Supplies the flower sticker set by handing the flowers array resource to SmiliesAdapter, which
 * reads its drawable ids.
 */
package adapters;

import android.content.Context;

import com.meltanix.afghanasiacup.R;

/**
 * The flower stickers.
 */
public class FlowersAdapter extends SmiliesAdapter {

    public FlowersAdapter(Context context) {
        super(context, R.array.flowers);
    }
}
