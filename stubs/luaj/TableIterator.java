/* Stand-in for the app's luaj fork: walks a luaj-jse table with next(). */
package luaj;

import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

public final class TableIterator {
    private final LuaTable table;
    private LuaValue key = LuaValue.NIL;
    private LuaValue value;

    public TableIterator(LuaTable table) {
        this.table = table;
    }

    public boolean next() {
        Varargs next = table.next(key);
        key = next.arg1();
        value = next.arg(2);
        return !key.isnil();
    }

    /** The key when it indexes the array part, else 0. */
    public int arrayIndex() { return key.isinttype() && key.toint() > 0 ? key.toint() : 0; }
    public LuaValue key() { return key; }
    public LuaValue value() { return value; }
}
