package android.ext;

import obfuse.NPStringFog;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

final class Script$internal1 extends Script$BusyApiFunction {
    final Script script;

    Script$internal1(Script l) {
        super(l);
        this.script = l;
    }

    @Override
    String apiName() {
        return NPStringFog.decode("");
    }

    @Override // android.ext.Script$BusyApiFunction
    public Varargs doInvoke(Varargs args) {
        this.script.running = false;
        LuaValue result = null;
        try {
            LuaString qs = args.checkstring(1);
            byte[] qd = new byte[qs.length()];
            qs.copyInto(0, qd, 0, qd.length);
            int mode = args.optlong(4, 1L) != 2L ? 1 : 2;
            boolean r = SearchUtils.search(this.script.nextSeq(), mode, qd, args.optlong(2, 0L), args.optlong(3, -1L), false, args.optlong(4, 0L));
            if (r) {
                result = LuaValue.TRUE;
            }
        } catch (NumberFormatException e) {
            result = LuaValue.valueOf(Script.errorMessage(e));
        }
        return result;
    }

    @Override // android.ext.Script$BusyApiFunction
    protected int maxArgs() {
        return 4;
    }
}
