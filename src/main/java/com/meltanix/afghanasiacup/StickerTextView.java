/*
 * Provides a StickerView whose main content is an AutoResizeTextView, centered and filling its
 * frame. The view is built lazily on the first getMainView call and cached from then on. When
 * Collage.textcolor is 2, the text color and typeface come from Collage's static fields.
 */
package com.meltanix.afghanasiacup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import util.AutoResizeTextView;

public class StickerTextView extends StickerView {

	private AutoResizeTextView tv_main;

	public StickerTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public StickerTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StickerTextView(Context context) {
		super(context);
	}

	@SuppressWarnings("deprecation")
	public static float pixelsToSp(Context context, float px) {
		float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
		return px / scaledDensity;
	}

	@Override
	public View getMainView() {
		// The text view is built once; later calls return the same instance, so its style settings
		// apply only at first creation.
		if(tv_main != null) {
			return tv_main;
		}

		tv_main = new AutoResizeTextView(getContext());
		if (Collage.textcolor == 2){
			System.out.println("value of textcolor"+Collage.textcolor);
			System.out.println("value of int_txt_color"+Collage.int_txt_color);
			tv_main.setTextColor(Collage.int_txt_color);
			// A stored color of 0 is replaced with white, so text is not drawn in a fully
			// transparent color.
			if (Collage.int_txt_color == 0){
				System.out.println("value of textcolor2"+Collage.int_txt_color);
				tv_main.setTextColor(Color.WHITE);
			}

		}
		tv_main.setGravity(Gravity.CENTER);
		tv_main.setTextSize(400);

		tv_main.setTypeface(null, Typeface.BOLD_ITALIC);
		tv_main.setShadowLayer(4, 0, 0, Color.BLACK);
		// This typeface replaces the bold-italic one set just above, including its style.
		if (Collage.textcolor == 2) {
			tv_main.setTypeface(Collage.s_typeface);
		}
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		layoutParams.gravity = Gravity.CENTER;
		tv_main.setLayoutParams(layoutParams);
		// The flip control is hidden for text stickers, when it exists.
		if(getImageViewFlip() != null) {
			getImageViewFlip().setVisibility(View.GONE);
		}
		return tv_main;
	}

	public void setText(String text) {
		// Does nothing until getMainView has built the text view.
		if(tv_main != null) {
			tv_main.setText(text);
		}
	}

	public String getText() {
		if(tv_main != null) {
			return tv_main.getText().toString();
		}
		// Returns null until getMainView has built the text view.
		return null;
	}

	@Override
	protected void onScaling(boolean scalingUp) {
		super.onScaling(scalingUp);
	}
}
