package adapters;

import android.content.Context;
import android.content.res.TypedArray;

import com.meltanix.afghanasiacup.R;

/**
 * The smiley stickers: the drawable ids of one sticker set, read from its array resource. The
 * other sets hand their own array to this class.
 */
public class SmiliesAdapter {

    private final int[] stickers;

    public SmiliesAdapter(Context context) {
        this(context, R.array.smilies);
    }

    protected SmiliesAdapter(Context context, int set) {
        TypedArray array = context.getResources().obtainTypedArray(set);
        stickers = new int[array.length()];
        for (int i = 0; i < stickers.length; i++) {
            stickers[i] = array.getResourceId(i, 0);
        }
        array.recycle();
    }

    public int getCount() {
        return stickers.length;
    }

    public Integer getItem(int position) {
        return stickers[position];
    }
}
