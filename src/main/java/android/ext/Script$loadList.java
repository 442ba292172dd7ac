package android.ext;

import java.io.File;
import java.io.IOException;
import java.io.Writer;

import obfuse.NPStringFog;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

final class Script$loadList extends Script$ApiFunction {
    final Script script;

    Script$loadList(Script script) {
        super();
        this.script = script;
    }

    @Override
    String apiName() {
        return NPStringFog.decode("");
    }

    @Override
    protected boolean writeArg(Writer writer, int i, LuaValue arg) throws IOException {
        switch (i) {
            case 2:
                if (arg.isint()) {
                    return writeFlags(writer, this.script.consts.loadFlags, arg);
                }
                break;
        }
        return super.writeArg(writer, i, arg);
    }

    @Override
    public Varargs doInvoke(Varargs args) {
        LuaValue result;
        File file = new File(args.checkjstring(1));
        if (!file.exists()) {
            result = LuaValue.valueOf(NPStringFog.decode("") + file.getAbsolutePath() + NPStringFog.decode(""));
        } else if (!file.isFile()) {
            return LuaValue.valueOf(NPStringFog.decode("") + file.getAbsolutePath() + NPStringFog.decode(""));
        } else {
            if (!file.canRead()) {
                return LuaValue.valueOf(NPStringFog.decode("") + file.getAbsolutePath() + NPStringFog.decode(""));
            }
            int flags = args.optint(2, 0);
            try {
                ListLoader.load(MainService.instance.savedList, file.getAbsolutePath(), flags | 4);
                result = LuaValue.TRUE;
            } catch (Throwable ex) {
                AppLog.error(NPStringFog.decode("") + file.getAbsolutePath() + NPStringFog.decode("") + flags, ex);
                result = LuaValue.valueOf(Script.errorMessage(ex));
            }
        }
        return result;
    }

    @Override
    protected int maxArgs() {
        return 2;
    }
}
