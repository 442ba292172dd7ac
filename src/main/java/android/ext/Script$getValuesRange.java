package android.ext;

import luaj.TableIterator;

import obfuse.NPStringFog;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

final class Script$getValuesRange extends Script$ApiFunction {
    final Script script;

    Script$getValuesRange(Script script) {
        super();
        this.script = script;
    }

    @Override
    String apiName() {
        return NPStringFog.decode("");
    }

    @Override
    public Varargs runAndWait(Varargs args) {
        LuaTable buffer = args.checktable(1);
        LuaTable table = new LuaTable();
        table.presize(buffer.length(), 0);
        LuaString keyString = Script.keyStrings[0];
        for (TableIterator e = new TableIterator(buffer); e.next(); ) {
            LuaValue key = e.value();
            long value = !key.istable() ? key.tolong() : Script.parseAddress(key.checktable(), keyString);
            int index = e.arrayIndex();
            if (0 == index) {
                table.set(e.key(), LuaValue.valueOf(RegionList.getRegion(value).toString()));
            } else {
                table.set(index, LuaValue.valueOf(RegionList.getRegion(value).toString()));
            }
        }
        return table;
    }

    @Override
    protected int maxArgs() {
        return 1;
    }
}
