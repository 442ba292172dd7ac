package android.ext;

import luaj.LuaValue;
import luaj.Varargs;

import obfuse.NPStringFog;

final class Script$isClickedUiButton extends Script$ApiFunction {
    @Override
    String apiName() {
        return NPStringFog.decode("");
    }

    @Override // android.ext.Script$ApiFunction
    public Varargs runAndWait(Varargs args) {
        LuaValue luaBoolean;
        MainService s = MainService.instance;
        LuaValue result = u;
        if (s.uiButton != null) {
            if (s.uiButtonClicked) {
                s.uiButtonClicked = false;
                luaBoolean = v;
            } else {
                luaBoolean = w;
            }
            result = luaBoolean;
        }
        return result;
    }

    @Override // android.ext.Script$ApiFunction
    protected int maxArgs() {
        return 0;
    }
}
