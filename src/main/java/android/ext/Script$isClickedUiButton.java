package android.ext;

import obfuse.NPStringFog;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

final class Script$isClickedUiButton extends Script$ApiFunction {
    @Override
    String apiName() {
        return NPStringFog.decode("");
    }

    @Override
    public Varargs runAndWait(Varargs args) {
        MainService s = MainService.instance;
        LuaValue result = NIL;
        if (s.uiButton != null) {
            if (s.uiButtonClicked) {
                s.uiButtonClicked = false;
                result = TRUE;
            } else {
                result = FALSE;
            }
        }
        return result;
    }

    @Override
    protected int maxArgs() {
        return 0;
    }
}
