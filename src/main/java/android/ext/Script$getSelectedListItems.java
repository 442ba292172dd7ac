/*
 * Collects the selected entries of MainService's saved list and returns them as a Lua array of
 * tables built by Script.listItemTable. getCount is read again on every pass of the loop. Null
 * items are skipped without using an index.
 */
package android.ext;

import android.lists.SelectableList;

import obfuse.NPStringFog;

import org.luaj.vm2.LuaTable;
import org.luaj.vm2.Varargs;

final class Script$getSelectedListItems extends Script$ApiFunction {
    final Script script;

    Script$getSelectedListItems(Script script) {
        this.script = script;
    }

    @Override
    final String apiName() {
        return NPStringFog.decode("");
    }

    @Override
    public final Varargs doInvoke(Varargs args) {
        SelectableList items = MainService.instance.savedList.getList();
        LuaTable results = new LuaTable();
        int j = 1;
        for (int i = 0; i < items.getCount(); i++) {
            try {
                if (items.isSelected(i)) {
                    ListItem item = (ListItem) items.getItem(i);
                    if (item != null) {
                        // The index advances even if storing fails with IndexOutOfBoundsException,
                        // so such a failure leaves a hole. An exception from isSelected or getItem
                        // just skips that entry without using an index.
                        int j2 = j + 1;
                        try {
                            results.set(j, Script.listItemTable(item));
                            j = j2;
                        } catch (IndexOutOfBoundsException e) {
                            j = j2;
                        }
                    }
                }
            } catch (IndexOutOfBoundsException e2) {
            }
        }
        return results;
    }

    @Override
    protected final int maxArgs() {
        return 0;
    }
}
