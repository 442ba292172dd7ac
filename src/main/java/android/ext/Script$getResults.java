package android.ext;

import android.lists.ClipboardHistory;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;

import luaj.LuaTable;
import luaj.LuaValue;

import obfuse.NPStringFog;

final class Script$getResults extends Script$BusyApiFunction {
    final Script script;

    Script$getResults(Script script) {
        super(script);
        this.script = script;
    }

    @Override
    final String apiName() {
        return NPStringFog.decode("");
    }

    @Override
    protected final boolean writeArg(Writer writer, int index, LuaValue val) throws IOException {
        switch (index) {
            case 7:
                if (val.h_()) {
                    return writeFlags(writer, this.script.consts.valueTypes, val);
                }
                break;
            case 9:
                if (val.h_()) {
                    return writeFlags(writer, this.script.consts.valueFlags, val);
                }
                break;
        }
        return super.writeArg(writer, index, val);
    }

    @Override
    public final luaj.Varargs doInvoke(luaj.Varargs args) {
        int seq = args.o(1);
        int type = args.d(2, 0);
        luaj.Varargs err;
        try {
            ResultQuery q = ResultFilter.createQuery(args.a(3, 0L), args.a(4, -1L), args.c(5, null), args.c(6, null), args.d(7, 0), args.c(8, null), args.d(9, 0));
            ResultFilter.fetch(this.script.nextSeq(), seq, type, q);
            return null;
        } catch (luaj.o ae) {
            throw ae;
        } catch (Throwable ex) {
            err = LuaValue.m(Script.errorMessage(ex));
        }
        return err;
    }

    @Override
    protected final luaj.Varargs collectResults() {
        this.script.running = true;
        LuaTable results = new LuaTable();
        ArrayList<ResultItem> rv = new ArrayList(MainService.instance.results.getCount());
        Object lock = new Object();
        synchronized (lock) {
            // the list is filled on the dispatcher thread, which then wakes this caller
            TaskDispatcher.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (lock) {
                        ClipboardHistory items = MainService.instance.results;
                        int count = items.getCount();
                        for (int i = 0; i < count; i++) {
                            rv.add(items.getItem(i, null));
                        }
                        lock.notifyAll();
                    }
                }
            });
            Script.waitOn(lock);
        }
        results.d_(rv.size());
        int index = 1;
        Iterator it = rv.iterator();
        while (it.hasNext()) {
            ResultItem item = (ResultItem) it.next();
            if (item != null) {
                results.b(index, Script.scriptWriteProviderResult(null, item));
                index++;
            }
        }
        return results;
    }

    @Override
    protected final int maxArgs() {
        return 9;
    }
}
