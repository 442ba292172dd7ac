package android.ext;

import luaj.LuaValue;

import obfuse.NPStringFog;

final class Script$getTargetPackage extends Script$ApiFunction {
    Script$getTargetPackage() {
    }

    @Override
    final String apiName() {
        return NPStringFog.decode("");
    }

    @Override
    public final luaj.Varargs runAndWait(luaj.Varargs args) {
        String pk = null;
        AppInfo app = MainService.instance.process;
        if (app != null) {
            pk = app.packageName;
        }
        return pk == null ? LuaValue.u : LuaValue.m(pk);
    }

    @Override
    protected final int maxArgs() {
        return 0;
    }
}
