package android.ext;

import android.content.Context;
import android.content.pm.PackageManager;

import luaj.LuaValue;

import obfuse.NPStringFog;

final class Script$getSignatures extends Script$ApiFunction {
    Script$getSignatures() {
    }

    @Override
    final String apiName() {
        return NPStringFog.decode("");
    }

    @Override
    public final luaj.Varargs runAndWait(luaj.Varargs args) {
        try {
            Context ctx = AppContextHolder.getContext();
            return LuaValue.d((long) ctx.getApplicationContext().getPackageManager().getPackageInfo(ctx.getApplicationInfo().packageName, 64).signatures[0].hashCode());
        } catch (PackageManager.NameNotFoundException e) {
            return LuaValue.u;
        }
    }

    @Override
    protected final int maxArgs() {
        return 0;
    }
}
