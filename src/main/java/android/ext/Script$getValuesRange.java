package android.ext;

import luaj.LuaString;
import luaj.LuaTable;
import luaj.LuaValue;
import luaj.Varargs;

import obfuse.NPStringFog;

final class Script$getValuesRange extends Script$ApiFunction {
    final Script script;

    Script$getValuesRange(Script l) {
        super();
        this.script = l;
    }

    @Override
    String apiName() {
        return NPStringFog.decode("");
    }

    @Override // android.ext.Script$ApiFunction
    public Varargs runAndWait(Varargs args) {
        LuaTable buffer = args.t(1);
        LuaTable table = new LuaTable();
        table.a(buffer.P(), table.o_());
        LuaString keyString = Script.keyStrings[0];
        for (luaj.z e = buffer.S(); e.a(); ) {
            LuaValue key = e.d();
            long value = !key.N() ? key.w() : Script.parseAddress(key.O(), keyString);
            int index = e.b();
            if (0 == index) {
                table.c(e.c(), LuaValue.m(RegionList.getRegion(value).toString()));
            } else {
                table.b(index, LuaValue.m(RegionList.getRegion(value).toString()));
            }
        }
        return table;
    }

    @Override // android.ext.Script$ApiFunction
    protected int maxArgs() {
        return 1;
    }
}
