package left_menu;

import android.content.Context;

import adapters.LoveBirdAdapter;

/**
 * The grid of the love birds.
 */
public class LViewAdapter extends SViewAdapter {

    public LViewAdapter(LoveBirdAdapter stickers, Context context) {
        super(stickers, context);
    }
}
