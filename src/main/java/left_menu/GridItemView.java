package left_menu;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

/**
 * A cell of the sticker grid: the sticker, on a coloured ground while it is marked.
 */
public class GridItemView extends ImageView {

    static final int MARKED = Color.rgb(0x43, 0xA0, 0x47);

    public GridItemView(Context context) {
        super(context);
        setPadding(12, 12, 12, 12);
    }

    public void display(boolean isChecked) {
        setBackgroundColor(isChecked ? MARKED : Color.TRANSPARENT);
    }
}
