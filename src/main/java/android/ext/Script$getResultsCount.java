package android.ext;

import luaj.LuaValue;

import obfuse.NPStringFog;

final class Script$getResultsCount extends Script$ApiFunction {
    Script$getResultsCount() {
    }

    @Override
    final String apiName() {
        return NPStringFog.decode("");
    }

    @Override
    public final luaj.Varargs runAndWait(luaj.Varargs args) {
        return LuaValue.d(MainService.instance.resultCount);
    }

    @Override
    protected final int maxArgs() {
        return 0;
    }
}
