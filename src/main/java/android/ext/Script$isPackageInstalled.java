package android.ext;

import luaj.LuaValue;
import luaj.Varargs;

import obfuse.NPStringFog;

final class Script$isPackageInstalled extends Script$ApiFunction {
    @Override
    String apiName() {
        return NPStringFog.decode("");
    }

    @Override // android.ext.Script$ApiFunction
    public Varargs runAndWait(Varargs args) {
        return LuaValue.b(Tools.isPackageInstalled(args.r(1)));
    }

    @Override // android.ext.Script$ApiFunction
    protected int maxArgs() {
        return 1;
    }
}
