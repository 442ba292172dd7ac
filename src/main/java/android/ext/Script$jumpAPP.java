package android.ext;

import android.content.Intent;
import android.content.pm.PackageManager;

import obfuse.NPStringFog;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

final class Script$jumpAPP extends Script$ApiFunction {
    @Override
    String apiName() {
        return NPStringFog.decode("");
    }

    @Override
    public Varargs runAndWait(Varargs args) {
        PackageManager pkgm = Tools.getPackageManager();
        String pkg = args.checkjstring(1);
        Intent intent = pkgm.getLaunchIntentForPackage(pkg);
        if (intent == null) {
            return LuaValue.valueOf(0);
        }
        AppContextHolder.getContext().startActivity(intent);
        return LuaValue.valueOf(1);
    }

    @Override
    protected int maxArgs() {
        return 1;
    }
}
