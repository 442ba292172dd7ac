/*
 * Collects the selected search results from MainService's results list and converts each one with
 * Script.valueTable, returning a Lua array that starts at index 1. Unlike getResults, it reads the
 * list directly on the calling thread rather than through TaskDispatcher.
 */
package android.ext;

import android.lists.ClipboardHistory;

import obfuse.NPStringFog;

import org.luaj.vm2.LuaTable;
import org.luaj.vm2.Varargs;

final class Script$getSelectedResults extends Script$ApiFunction {
    final Script script;

    Script$getSelectedResults(Script script) {
        this.script = script;
    }

    @Override
    final String apiName() {
        return NPStringFog.decode("");
    }

    @Override
    public final Varargs doInvoke(Varargs args) {
        ClipboardHistory items = MainService.instance.results;
        LuaTable results = new LuaTable();
        int j = 1;
        for (int i = 0; i < items.getCount(); i++) {
            try {
                if (items.isSelected(i)) {
                    ResultItem item = items.getItem(i, null);
                    if (item != null) {
                        // Null items are skipped without using an index. If isSelected or getItem
                        // throws IndexOutOfBoundsException, only that entry is dropped. If the
                        // store itself throws, the index still advances and a hole is left.
                        int j2 = j + 1;
                        try {
                            results.set(j, Script.valueTable(null, item));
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
