package android.ext;

import luaj.LuaString;
import luaj.LuaValue;
import luaj.Varargs;

import obfuse.NPStringFog;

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
            LuaString qs = args.s(1);
            byte[] qd = new byte[qs.d];
            qs.a(0, qd, 0, qd.length);
            int mode = args.a(4, 1L) != 2L ? 1 : 2;
            boolean r = SearchUtils.search(this.script.nextSeq(), mode, qd, args.a(2, 0L), args.a(3, -1L), false, args.a(4, 0L));
            if (r) {
                result = LuaValue.v;
            }
        } catch (NumberFormatException e) {
            result = LuaValue.m(Script.errorMessage(e));
        }
        return result;
    }

    @Override // android.ext.Script$BusyApiFunction
    protected int maxArgs() {
        return 4;
    }
}
