package android.ext;

import obfuse.NPStringFog;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

final class Script$getWindowOrientation extends Script$ApiFunction {
    @Override
    String apiName() {
        return NPStringFog.decode("");
    }

    @Override
    public Varargs runAndWait(Varargs args) {
        return LuaValue.valueOf(Tools.getOrientation());
    }

    @Override
    protected int maxArgs() {
        return 1;
    }
}
