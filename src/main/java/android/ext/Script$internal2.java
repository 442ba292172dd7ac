package android.ext;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.PrintStream;

import luaj.LuaClosure;
import luaj.LuaValue;
import luaj.Varargs;

import obfuse.NPStringFog;

final class Script$internal2 extends Script$ApiFunction {
    final Script script;

    Script$internal2(Script l) {
        super();
        this.script = l;
    }

    @Override
    String apiName() {
        return NPStringFog.decode("");
    }

    @Override // android.ext.Script$ApiFunction
    public Varargs runAndWait(Varargs args) {
        LuaClosure f = args.l(1);
        String name = args.r(2);
        LuaValue result2 = LuaValue.v;
        PrintStream ps = luaj.aj.b;
        try {
            luaj.aj.b = new PrintStream(new BufferedOutputStream(new FileOutputStream(name), 65536));
            luaj.aj.a(f.a);
            luaj.aj.b.close();
            luaj.aj.a(f, new StringBuilder(String.valueOf(name)).append(NPStringFog.decode("")).toString());
        } catch (Throwable t) {
            AppLog.error(new StringBuilder(NPStringFog.decode("")).append(f).append(NPStringFog.decode("")).append(name).append('\'').toString(), t);
            result2 = LuaValue.m(Script.errorMessage(t));
        }
        if (luaj.aj.b != ps) {
            luaj.aj.b.close();
        }
        luaj.aj.b = ps;
        return result2;
    }

    @Override // android.ext.Script$ApiFunction
    protected int maxArgs() {
        return 2;
    }
}
