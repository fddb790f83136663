/*
 * Binds an array of StickerItem categories to list rows. Each row comes from the layout given at
 * construction and shows the icon and title of the item at its position.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltanix.afghanasiacup.R;

/**
 * The sticker categories, each row showing its icon and title.
 */
public class StickerMenuAdapter extends ArrayAdapter<StickerItem> {

    /**
     * Kept because getView inflates rows itself. The layout it names must contain row_icon and
     * row_title.
     */
    private int layout;

    public StickerMenuAdapter(Context context, int layout, StickerItem[] items) {
        super(context, layout, items);
        this.layout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // A recycled row already has this layout, so only its icon and title are set again below.
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(layout, parent, false);
        }
        StickerItem item = getItem(position);
        ((ImageView) row.findViewById(R.id.row_icon)).setImageResource(item.icon);
        ((TextView) row.findViewById(R.id.row_title)).setText(item.title);
        return row;
    }
}
