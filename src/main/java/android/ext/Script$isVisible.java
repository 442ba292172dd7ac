package android.ext;

import obfuse.NPStringFog;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

final class Script$isVisible extends Script$ApiFunction {
    @Override
    String apiName() {
        return NPStringFog.decode("");
    }

    @Override // android.ext.Script$ApiFunction
    public Varargs runAndWait(Varargs args) {
        return LuaValue.valueOf(MainService.instance.mainWindow != null);
    }

    @Override // android.ext.Script$ApiFunction
    protected int maxArgs() {
        return 0;
    }
}
