package android.ext;

import luaj.LuaValue;

import obfuse.NPStringFog;

final class Script$getSpeed extends Script$ApiFunction {
    Script$getSpeed() {
    }

    @Override
    final String apiName() {
        return NPStringFog.decode("");
    }

    @Override
    public final luaj.Varargs runAndWait(luaj.Varargs args) {
        return LuaValue.c(MainService.instance.getSpeed());
    }

    @Override
    protected final int maxArgs() {
        return 0;
    }
}
