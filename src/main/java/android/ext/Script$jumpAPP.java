package android.ext;

import android.content.Intent;
import android.content.pm.PackageManager;

import luaj.LuaValue;
import luaj.Varargs;

import obfuse.NPStringFog;

final class Script$jumpAPP extends Script$ApiFunction {
    @Override
    String apiName() {
        return NPStringFog.decode("");
    }

    @Override // android.ext.Script$ApiFunction
    public Varargs runAndWait(Varargs args) {
        PackageManager pkgm = Tools.getPackageManager();
        String pkg = args.r(1);
        Intent intent = pkgm.getLaunchIntentForPackage(pkg);
        if (intent == null) {
            return LuaValue.d(0L);
        }
        AppContextHolder.getContext().startActivity(intent);
        return LuaValue.d(1L);
    }

    @Override // android.ext.Script$ApiFunction
    protected int maxArgs() {
        return 1;
    }
}
