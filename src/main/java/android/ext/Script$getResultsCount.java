/*
 * Returns MainService's current result count as a Lua integer. It takes no arguments and reads the
 * field directly, without fetching any results.
 */
package android.ext;

import obfuse.NPStringFog;

import org.luaj.vm2.LuaInteger;
import org.luaj.vm2.Varargs;

final class Script$getResultsCount extends Script$ApiFunction {
    @Override
    final String apiName() {
        return NPStringFog.decode("");
    }

    @Override
    public final Varargs runAndWait(Varargs args) {
        return LuaInteger.valueOf(MainService.instance.resultCount);
    }

    @Override
    protected final int maxArgs() {
        return 0;
    }
}
