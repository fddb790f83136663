/*
 * Supplies the love-bird sticker set by handing the love_birds array resource to SmiliesAdapter,
 * which reads its drawable ids.
 */
package adapters;

import android.content.Context;

import com.meltanix.afghanasiacup.R;

/**
 * The love-bird stickers.
 */
public class LoveBirdAdapter extends SmiliesAdapter {

    public LoveBirdAdapter(Context context) {
        super(context, R.array.love_birds);
    }
}
