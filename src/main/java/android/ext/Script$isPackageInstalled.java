package android.ext;

import obfuse.NPStringFog;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

final class Script$isPackageInstalled extends Script$ApiFunction {
    @Override
    String apiName() {
        return NPStringFog.decode("");
    }

    @Override
    public Varargs runAndWait(Varargs args) {
        return LuaValue.valueOf(Tools.isPackageInstalled(args.checkjstring(1)));
    }

    @Override
    protected int maxArgs() {
        return 1;
    }
}
