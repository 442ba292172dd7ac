package android.ext;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.PrintStream;

import luaj.ChunkDump;

import obfuse.NPStringFog;

import org.luaj.vm2.LuaClosure;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Print;
import org.luaj.vm2.Varargs;

final class Script$internal2 extends Script$ApiFunction {
    final Script script;

    Script$internal2(Script script) {
        super();
        this.script = script;
    }

    @Override
    String apiName() {
        return NPStringFog.decode("");
    }

    @Override
    public Varargs runAndWait(Varargs args) {
        LuaClosure f = args.checkclosure(1);
        String name = args.checkjstring(2);
        LuaValue result = LuaValue.TRUE;
        PrintStream ps = Print.ps;
        try {
            Print.ps = new PrintStream(new BufferedOutputStream(new FileOutputStream(name), 65536));
            Print.print(f.p);
            Print.ps.close();
            ChunkDump.toFile(f, name + NPStringFog.decode(""));
        } catch (Throwable t) {
            AppLog.error(NPStringFog.decode("") + f + NPStringFog.decode("") + name + '\'', t);
            result = LuaValue.valueOf(Script.errorMessage(t));
        }
        if (Print.ps != ps) {
            Print.ps.close();
        }
        Print.ps = ps;
        return result;
    }

    @Override
    protected int maxArgs() {
        return 2;
    }
}
