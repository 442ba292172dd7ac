package android.lists;

import android.ext.ResultItem;

/** The results list. */
public class ClipboardHistory extends SelectableList {
    /** The result at the position: the stored one, or a copy in the given item. */
    public ResultItem getItem(int position, ResultItem into) {
        ResultItem item = (ResultItem) getItem(position);
        if (into == null) {
            return item;
        }
        into.address = item.address;
        into.value = item.value;
        into.type = item.type;
        into.flags = item.flags;
        return into;
    }
}
