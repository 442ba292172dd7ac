package android.ext;

import android.lists.SelectableList;

/** The saved list. */
final class SavedListAdapter extends SelectableList {
    SelectableList getList() {
        return this;
    }

    ListItem getListItem(int position) {
        return (ListItem) getItem(position);
    }
}
