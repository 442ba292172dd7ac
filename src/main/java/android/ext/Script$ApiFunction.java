package android.ext;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import luaj.lib.GgLib$saveVariable;

import org.luaj.vm2.LuaError;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

/** One gg function: checks its arguments, writes the call to the call log, then runs it. */
abstract class Script$ApiFunction extends VarArgFunction {
    abstract String apiName();

    protected abstract int maxArgs();

    @Override
    public Varargs invoke(Varargs args) {
        Script script = MainService.instance.script;
        if (script != null && script.interruptCode != 0) {
            throw new LuaError("the script was interrupted (" + script.interruptCode + ")");
        }
        if (args.narg() > maxArgs()) {
            throw new LuaError("gg." + name() + " takes at most " + maxArgs() + " arguments, not " + args.narg());
        }
        Writer log = Script.callLog;
        if (log != null) {
            try {
                log.write("gg." + name() + "(");
                for (int i = 1; i <= args.narg(); i++) {
                    log.write(i > 1 ? ", " : "");
                    writeArg(log, i, args.arg(i));
                }
                log.write(")\n");
                log.flush();
            } catch (IOException e) {
                AppLog.warning("call log", e);
            }
        }
        return runAndWait(args);
    }

    /** Runs doInvoke on the UI thread and waits for its result. */
    public Varargs runAndWait(final Varargs args) {
        final Object[] box = new Object[2];
        synchronized (box) {
            TaskDispatcher.post(() -> {
                Object result;
                try {
                    result = doInvoke(args);
                } catch (Throwable e) {
                    result = e;
                }
                synchronized (box) {
                    box[0] = result;
                    box[1] = box;
                    box.notifyAll();
                }
            });
            while (box[1] == null) {
                Script.waitOn(box);
            }
        }
        if (box[0] instanceof Throwable) {
            throw box[0] instanceof LuaError ? (LuaError) box[0] : new LuaError((Throwable) box[0]);
        }
        return (Varargs) box[0];
    }

    public Varargs doInvoke(Varargs args) {
        return NIL;
    }

    protected boolean writeArg(Writer out, int index, LuaValue value) throws IOException {
        out.write(GgLib$saveVariable.serialize(value));
        return true;
    }

    /** Writes a flags argument as the names of its flags joined with |. */
    protected boolean writeFlags(Writer out, Map<String, Integer> names, LuaValue value) throws IOException {
        int rest = value.toint();
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Integer> flag : names.entrySet()) {
            if ((rest & flag.getValue()) == flag.getValue()) {
                text.append(text.length() > 0 ? " | gg." : "gg.").append(flag.getKey());
                rest &= ~flag.getValue();
            }
        }
        if (rest != 0 || text.length() == 0) {
            text.append(text.length() > 0 ? " | " : "").append(rest);
        }
        out.write(text.toString());
        return true;
    }

    protected boolean writeLong(Writer out, LuaValue value) throws IOException {
        out.write("0x" + Long.toHexString(value.tolong()).toUpperCase());
        return true;
    }
}
