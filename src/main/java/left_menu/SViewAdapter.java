package left_menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import adapters.SmiliesAdapter;

/**
 * The grid of one sticker set (the smilies here; the other grids hand theirs to this class). A
 * cell is marked while its position is in selectedPositions.
 */
public class SViewAdapter extends BaseAdapter {

    public ArrayList<Integer> selectedPositions = new ArrayList<>();
    private SmiliesAdapter stickers;
    private Context context;

    public SViewAdapter(SmiliesAdapter stickers, Context context) {
        this.stickers = stickers;
        this.context = context;
    }

    @Override
    public int getCount() {
        return stickers.getCount();
    }

    /**
     * The sticker's drawable id.
     */
    @Override
    public Integer getItem(int position) {
        return stickers.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridItemView cell = (GridItemView) convertView;
        if (cell == null) {
            cell = new GridItemView(context);
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 160));
        }
        cell.setImageResource(stickers.getItem(position));
        cell.display(selectedPositions.contains(position));
        return cell;
    }
}
