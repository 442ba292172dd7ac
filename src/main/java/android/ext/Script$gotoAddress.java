package android.ext;

import obfuse.NPStringFog;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

final class Script$gotoAddress extends Script$ApiFunction {
    @Override
    String apiName() {
        return NPStringFog.decode("");
    }

    @Override
    public Varargs doInvoke(Varargs args) {
        MainService.instance.gotoAddress(args.checklong(1));
        return LuaValue.NIL;
    }

    @Override
    protected int maxArgs() {
        return 1;
    }
}
