/*
 * Builds a window of sixteen dword rows that starts at an address, has the daemon fill in their
 * values, and hands them to a SelectableList that tracks which rows are selected. getSelection and
 * getItem read that selection and the row addresses back by position.
 */
package android.ext;

import android.lists.SelectableList;

import java.util.ArrayList;
import java.util.List;

/** The memory editor's rows: the dwords from an address on, and which of them are selected. */
final class SelectionModel {
    private static final int ROWS = 16;

    final SelectableList rows = new SelectableList();

    void goTo(long address) {
        List<ResultItem> list = new ArrayList<>();
        for (int i = 0; i < ROWS; i++) {
            // The address is rounded down to a multiple of 4, so every row is dword-aligned; e.g.
            // 0x1003 gives rows 0x1000, 0x1004, up to 0x103C.
            list.add(new ResultItem((address & ~3L) + 4L * i, 0, 4));
        }
        MainService.instance.daemon.update(list);
        rows.setItems(list);
    }

    boolean[] getSelection() {
        boolean[] selection = new boolean[rows.getCount()];
        for (int i = 0; i < selection.length; i++) {
            selection[i] = rows.isSelected(i);
        }
        return selection;
    }

    long getItem(int position) {
        return ((ResultItem) rows.getItem(position)).address;
    }
}
