package android.ext;

import luaj.LuaValue;
import luaj.Varargs;

import obfuse.NPStringFog;

final class Script$numberFromLocale extends Script$ApiFunction {
    final Script script;

    Script$numberFromLocale(Script l) {
        this.script = l;
    }

    @Override
    String apiName() {
        return NPStringFog.decode("");
    }

    @Override // android.ext.Script$ApiFunction
    public Varargs runAndWait(Varargs args) {
        return LuaValue.m(Script.decodeText(args.y(1)));
    }

    @Override // android.ext.Script$ApiFunction
    protected int maxArgs() {
        return 1;
    }
}
