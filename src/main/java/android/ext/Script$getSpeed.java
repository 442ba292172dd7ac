/*
 * Returns MainService's current speed value to the script as a Lua number. It takes no arguments
 * and does no conversion beyond LuaValue.valueOf.
 */
package android.ext;

import obfuse.NPStringFog;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

final class Script$getSpeed extends Script$ApiFunction {
    @Override
    final String apiName() {
        return NPStringFog.decode("");
    }

    @Override
    public final Varargs runAndWait(Varargs args) {
        return LuaValue.valueOf(MainService.instance.getSpeed());
    }

    @Override
    protected final int maxArgs() {
        return 0;
    }
}
