package android.ext;

import luaj.LuaValue;
import luaj.Varargs;

import obfuse.NPStringFog;

final class Script$isProcessPaused extends Script$ApiFunction {
    @Override
    String apiName() {
        return NPStringFog.decode("");
    }

    @Override // android.ext.Script$ApiFunction
    public Varargs runAndWait(Varargs args) {
        return LuaValue.b(MainService.instance.processPaused);
    }

    @Override // android.ext.Script$ApiFunction
    protected int maxArgs() {
        return 0;
    }
}
