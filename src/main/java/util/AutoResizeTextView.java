/*
 * Fits a TextView's text to its bounds. The size last requested is kept as the ceiling, and after
 * each size, text or bounds change the text is laid out at shrinking sizes until its height fits
 * or the floor is reached.
 */
package util;

import android.content.Context;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView whose text shrinks from the size last set until it fits the view's bounds.
 */
public class AutoResizeTextView extends TextView {

    /**
     * The floor in pixels, since fit applies sizes as COMPLEX_UNIT_PX.
     */
    private static final float MIN_TEXT_SIZE = 8;
    /**
     * The ceiling in pixels, from which every fit starts again, so text can grow back when there
     * is room.
     */
    private float maxTextSize;

    public AutoResizeTextView(Context context) {
        super(context);
        maxTextSize = getTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        // Converts any unit to pixels: 20 sp with a scaled density of 2 is stored as 40.
        maxTextSize = TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        fit();
    }

    private void fit() {
        // Called by TextView's constructor too, before the size to start from is known.
        if (maxTextSize == 0) {
            return;
        }
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        float size = maxTextSize;
        // Before layout the view has no width or height, so the text takes the full ceiling until
        // onSizeChanged fits it again.
        if (width > 0 && height > 0) {
            TextPaint paint = new TextPaint(getPaint());
            CharSequence text = getText();
            paint.setTextSize(size);
            while (size > MIN_TEXT_SIZE
                    && StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).build().getHeight() > height) {
                // Steps down by a tenth each pass: 40 goes to 36, 32.4, 29.16 and so on, clamped
                // at 8.
                size = Math.max(MIN_TEXT_SIZE, size * 0.9f);
                paint.setTextSize(size);
            }
        }
        // Calls TextView's own setter so maxTextSize keeps the ceiling; this class's override
        // would replace it with the shrunk size.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
