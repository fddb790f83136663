package com.meltanix.afghanasiacup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * An image sticker: one picked sticker's drawable, which its flip control can mirror.
 */
public class StickerImageView extends StickerView {

    private ImageView iv_main;

    public StickerImageView(Context context) {
        super(context);
    }

    @Override
    public View getMainView() {
        if (iv_main == null) {
            iv_main = new ImageView(getContext());
        }
        return iv_main;
    }

    public void setImageResource(int resId) {
        iv_main.setImageResource(resId);
    }
}
