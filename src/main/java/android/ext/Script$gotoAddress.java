package android.ext;

import luaj.LuaValue;
import luaj.Varargs;

import obfuse.NPStringFog;

final class Script$gotoAddress extends Script$ApiFunction {
    @Override
    String apiName() {
        return NPStringFog.decode("");
    }

    @Override
    public Varargs doInvoke(Varargs args) {
        MainService.instance.gotoAddress(args.p(1));
        return LuaValue.u;
    }

    @Override // android.ext.Script$ApiFunction
    protected int maxArgs() {
        return 1;
    }
}
