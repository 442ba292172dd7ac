/*
 * Keeps the rows in a list and their selection in a BitSet indexed by position. setItems replaces
 * the rows and clears the selection, toggle flips one row, and both notify the adapter so that a
 * bound list view redraws. getView shows each row as its string form, with the background color
 * marking whether it is selected.
 */
package android.lists;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collection;
import java.util.List;

/** A list whose rows a click selects; the app's three lists hold their selection this way. */
public class SelectableList extends BaseAdapter {
    private final List<Object> items = new ArrayList<>();
    /**
     * Bit i stands for row i. Because setItems clears it, a selection never outlives the rows it
     * was made on.
     */
    private final BitSet selected = new BitSet();

    public void setItems(Collection<?> list) {
        items.clear();
        items.addAll(list);
        selected.clear();
        notifyDataSetChanged();
    }

    public boolean isSelected(int position) {
        return selected.get(position);
    }

    public void toggle(int position) {
        selected.flip(position);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names the same row only until setItems replaces
        // the rows.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        row.setText(String.valueOf(getItem(position)));
        row.setTextColor(Color.WHITE);
        row.setBackgroundColor(isSelected(position) ? 0xFF2E7D32 : 0xFF202020);
        return row;
    }
}
