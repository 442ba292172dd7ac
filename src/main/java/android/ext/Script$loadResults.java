package android.ext;

import java.util.ArrayList;

import obfuse.NPStringFog;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

final class Script$loadResults extends Script$BusyApiFunction {
    ArrayList results = null;
    final Script script;

    Script$loadResults(Script script) {
        super(script);
        this.script = script;
    }

    @Override
    String apiName() {
        return NPStringFog.decode("");
    }

    @Override
    public Varargs runAndWait(Varargs args) {
        this.script.resultsFetched = false;
        ArrayList items = Script.readEntries(args);
        MainService.instance.startRequest(this.script.nextSeq());
        if (0 == items.size()) {
            return LuaValue.TRUE;
        }
        this.results = items;
        return super.runAndWait(args);
    }

    @Override
    public Varargs doInvoke(Varargs args) {
        try {
            MainService.instance.daemon.loadResults(this.script.nextSeq(), this.results);
            return null;
        } finally {
            this.results = null;
        }
    }

    @Override
    protected int maxArgs() {
        return 1;
    }
}
