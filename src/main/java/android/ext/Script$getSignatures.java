/*
 * Returns the hash code of the first signing certificate of this app's own package, read through
 * the PackageManager with GET_SIGNATURES. The result is nil if the package cannot be found. The
 * lookup uses the application context's package name, so it describes the running app, not the
 * target process.
 */
package android.ext;

import android.content.Context;
import android.content.pm.PackageManager;

import obfuse.NPStringFog;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

final class Script$getSignatures extends Script$ApiFunction {
    @Override
    final String apiName() {
        return NPStringFog.decode("");
    }

    @Override
    public final Varargs runAndWait(Varargs args) {
        try {
            Context ctx = AppContextHolder.getContext();
            return LuaValue.valueOf(ctx.getApplicationContext().getPackageManager().getPackageInfo(ctx.getApplicationInfo().packageName, PackageManager.GET_SIGNATURES).signatures[0].hashCode());
        } catch (PackageManager.NameNotFoundException e) {
            return LuaValue.NIL;
        }
    }

    @Override
    protected final int maxArgs() {
        return 0;
    }
}
