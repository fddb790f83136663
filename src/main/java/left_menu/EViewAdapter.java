/*
 * The flag sticker grid: hands an EmoticonsAdapter to SViewAdapter, which builds and marks the
 * cells.
 */
package left_menu;

import android.content.Context;

import adapters.EmoticonsAdapter;

/**
 * The grid of the flags.
 */
public class EViewAdapter extends SViewAdapter {

    public EViewAdapter(EmoticonsAdapter stickers, Context context) {
        super(stickers, context);
    }
}
