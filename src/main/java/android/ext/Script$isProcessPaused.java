package android.ext;

import obfuse.NPStringFog;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

final class Script$isProcessPaused extends Script$ApiFunction {
    @Override
    String apiName() {
        return NPStringFog.decode("");
    }

    @Override
    public Varargs runAndWait(Varargs args) {
        return LuaValue.valueOf(MainService.instance.processPaused);
    }

    @Override
    protected int maxArgs() {
        return 0;
    }
}
