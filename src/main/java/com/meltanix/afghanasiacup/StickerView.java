package com.meltanix.afghanasiacup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A sticker on the picture: the subclass's main view with three controls at its corners. A drag
 * moves the sticker, the handle at the bottom right resizes it, the flip control mirrors the main
 * view and the delete control removes the sticker. The controls exist before getMainView is first
 * called, so a subclass may hide one there.
 */
public abstract class StickerView extends FrameLayout {

    private ImageView iv_delete, iv_flip, iv_scale;
    private int controlSize;
    private float lastX, lastY;

    public StickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StickerView(Context context) {
        super(context);
        init();
    }

    public abstract View getMainView();

    private void init() {
        controlSize = (int) (24 * getResources().getDisplayMetrics().density);
        iv_delete = addControl(R.drawable.ic_delete, Gravity.TOP | Gravity.LEFT);
        iv_flip = addControl(R.drawable.ic_flip, Gravity.TOP | Gravity.RIGHT);
        iv_scale = addControl(R.drawable.ic_scale, Gravity.BOTTOM | Gravity.RIGHT);

        // The main view lies under the controls, half a control in from each edge.
        LayoutParams mainParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        mainParams.setMargins(controlSize / 2, controlSize / 2, controlSize / 2, controlSize / 2);
        addView(getMainView(), 0, mainParams);

        iv_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(StickerView.this);
            }
        });
        iv_flip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getMainView().setScaleX(-getMainView().getScaleX());
            }
        });
        iv_scale.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    float dx = event.getRawX() - lastX, dy = event.getRawY() - lastY;
                    ViewGroup.LayoutParams params = getLayoutParams();
                    params.width = Math.max(2 * controlSize, params.width + (int) dx);
                    params.height = Math.max(2 * controlSize, params.height + (int) dy);
                    setLayoutParams(params);
                    onScaling(dx + dy > 0);
                }
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            }
        });
    }

    private ImageView addControl(int drawable, int gravity) {
        ImageView control = new ImageView(getContext());
        control.setImageResource(drawable);
        addView(control, new LayoutParams(controlSize, controlSize, gravity));
        return control;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            setX(getX() + event.getRawX() - lastX);
            setY(getY() + event.getRawY() - lastY);
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }

    public ImageView getImageViewFlip() {
        return iv_flip;
    }

    /**
     * Hides the controls, e.g. while the picture is saved, or shows them again. A control that a
     * subclass has taken away (GONE) stays away.
     */
    public void setControlItemsHidden(boolean isHidden) {
        for (View control : new View[]{iv_delete, iv_flip, iv_scale}) {
            if (control.getVisibility() != GONE) {
                control.setVisibility(isHidden ? INVISIBLE : VISIBLE);
            }
        }
    }

    /**
     * Called on each step of a resize with the handle, scalingUp true when the sticker grows.
     */
    protected void onScaling(boolean scalingUp) {
    }
}
