package android.ext;

import obfuse.NPStringFog;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

final class Script$internal1 extends Script$BusyApiFunction {
    final Script script;

    Script$internal1(Script script) {
        super(script);
        this.script = script;
    }

    @Override
    String apiName() {
        return NPStringFog.decode("");
    }

    @Override
    public Varargs doInvoke(Varargs args) {
        this.script.resultsFetched = false;
        LuaValue result = null;
        try {
            LuaString text = args.checkstring(1);
            byte[] bytes = new byte[text.length()];
            text.copyInto(0, bytes, 0, bytes.length);
            int mode = args.optlong(4, 1L) != 2L ? 1 : 2;
            boolean started = SearchUtils.search(this.script.nextSeq(), mode, bytes, args.optlong(2, 0L), args.optlong(3, -1L), false, args.optlong(4, 0L));
            if (started) {
                result = LuaValue.TRUE;
            }
        } catch (NumberFormatException e) {
            result = LuaValue.valueOf(Script.errorMessage(e));
        }
        return result;
    }

    @Override
    protected int maxArgs() {
        return 4;
    }
}
