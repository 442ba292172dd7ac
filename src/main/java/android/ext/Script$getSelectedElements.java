/*
 * Returns a Lua array of the items in MainService's selection model whose selection flags are set,
 * each read through getItem as an integer. The loop walks the boolean selection array and fills
 * the table from index 1.
 */
package android.ext;

import obfuse.NPStringFog;

import org.luaj.vm2.LuaInteger;
import org.luaj.vm2.LuaTable;
import org.luaj.vm2.Varargs;

final class Script$getSelectedElements extends Script$ApiFunction {
    final Script script;

    Script$getSelectedElements(Script script) {
        this.script = script;
    }

    @Override
    final String apiName() {
        return NPStringFog.decode("");
    }

    @Override
    public final Varargs doInvoke(Varargs args) {
        SelectionModel selection = MainService.instance.selection;
        boolean[] select = selection.getSelection();
        LuaTable elements = new LuaTable();
        int j = 1;
        for (int i = 0; i < select.length; i++) {
            try {
                if (select[i]) {
                    // j advances even when getItem throws IndexOutOfBoundsException. A failing
                    // item therefore leaves a nil hole at its index instead of shifting later
                    // entries down.
                    int j2 = j + 1;
                    try {
                        elements.set(j, LuaInteger.valueOf(selection.getItem(i)));
                        j = j2;
                    } catch (IndexOutOfBoundsException e) {
                        j = j2;
                    }
                }
            } catch (IndexOutOfBoundsException e2) {
            }
        }
        return elements;
    }

    @Override
    protected final int maxArgs() {
        return 0;
    }
}
