/*
 * Supplies the flag sticker set by handing the flags array resource to SmiliesAdapter, which reads
 * its drawable ids.
 */
package adapters;

import android.content.Context;

import com.meltanix.afghanasiacup.R;

/**
 * The flag stickers.
 */
public class EmoticonsAdapter extends SmiliesAdapter {

    public EmoticonsAdapter(Context context) {
        super(context, R.array.flags);
    }
}
