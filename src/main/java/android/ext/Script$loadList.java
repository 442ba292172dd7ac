package android.ext;

import java.io.File;
import java.io.IOException;
import java.io.Writer;

import luaj.LuaValue;
import luaj.Varargs;

import obfuse.NPStringFog;

final class Script$loadList extends Script$ApiFunction {
    final Script script;

    Script$loadList(Script l) {
        super();
        this.script = l;
    }

    @Override
    String apiName() {
        return NPStringFog.decode("");
    }

    @Override
    protected boolean writeArg(Writer writer, int i, LuaValue arg) throws IOException {
        switch (i) {
            case 2:
                if (arg.h_()) {
                    return writeFlags(writer, this.script.consts.flagNames, arg);
                }
                break;
        }
        return super.writeArg(writer, i, arg);
    }

    @Override
    public Varargs doInvoke(Varargs args) {
        LuaValue result;
        File file = new File(args.r(1));
        if (!file.exists()) {
            result = LuaValue.m(new StringBuilder(NPStringFog.decode("")).append(file.getAbsolutePath()).append(NPStringFog.decode("")).toString());
        } else if (!file.isFile()) {
            return LuaValue.m(new StringBuilder(NPStringFog.decode("")).append(file.getAbsolutePath()).append(NPStringFog.decode("")).toString());
        } else {
            if (!file.canRead()) {
                return LuaValue.m(new StringBuilder(NPStringFog.decode("")).append(file.getAbsolutePath()).append(NPStringFog.decode("")).toString());
            }
            int strength = args.d(2, 0);
            try {
                ListLoader.load(MainService.instance.savedList, file.getAbsolutePath(), strength | 4);
                result = LuaValue.v;
            } catch (Throwable ex) {
                AppLog.error(new StringBuilder(NPStringFog.decode("")).append(file.getAbsolutePath()).append(NPStringFog.decode("")).append(strength).toString(), ex);
                result = LuaValue.m(Script.errorMessage(ex));
            }
        }
        return result;
    }

    @Override // android.ext.Script$ApiFunction
    protected int maxArgs() {
        return 2;
    }
}
