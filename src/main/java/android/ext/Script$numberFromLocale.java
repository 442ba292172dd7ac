package android.ext;

import obfuse.NPStringFog;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

final class Script$numberFromLocale extends Script$ApiFunction {
    final Script script;

    Script$numberFromLocale(Script script) {
        this.script = script;
    }

    @Override
    String apiName() {
        return NPStringFog.decode("");
    }

    @Override
    public Varargs runAndWait(Varargs args) {
        return LuaValue.valueOf(Script.fromLocaleNumber(args.tojstring(1)));
    }

    @Override
    protected int maxArgs() {
        return 1;
    }
}
