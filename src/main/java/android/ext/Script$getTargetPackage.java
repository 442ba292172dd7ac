/*
 * Returns the package name of the process MainService is attached to. It returns nil when no
 * process is set or its package name is null, and takes no arguments.
 */
package android.ext;

import obfuse.NPStringFog;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

final class Script$getTargetPackage extends Script$ApiFunction {
    @Override
    final String apiName() {
        return NPStringFog.decode("");
    }

    @Override
    public final Varargs runAndWait(Varargs args) {
        String pk = null;
        AppInfo app = MainService.instance.process;
        if (app != null) {
            pk = app.packageName;
        }
        return pk == null ? LuaValue.NIL : LuaValue.valueOf(pk);
    }

    @Override
    protected final int maxArgs() {
        return 0;
    }
}
