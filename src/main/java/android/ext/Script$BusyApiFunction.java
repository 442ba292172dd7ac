package android.ext;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

/** A gg function whose doInvoke sends a request to the daemon and returns null, or a value at once. */
abstract class Script$BusyApiFunction extends Script$ApiFunction {
    private final Script script;

    Script$BusyApiFunction(Script script) {
        this.script = script;
    }

    @Override
    public Varargs runAndWait(Varargs args) {
        Varargs result = super.runAndWait(args);
        if (result != null) {
            return result;
        }
        String error = script.awaitAnswer();
        return error != null ? LuaValue.valueOf(error) : collectResults();
    }

    /** The result once the daemon has answered. */
    protected Varargs collectResults() {
        return LuaValue.TRUE;
    }
}
