/*
 * Lets a script fetch the current search results, optionally filtered, and returns them as a Lua
 * array of value tables. doInvoke builds a ResultQuery from arguments 3 to 9 and passes it to
 * ResultFilter.fetch. collectResults then copies MainService's results list on the TaskDispatcher
 * thread and converts each entry. writeArg writes arguments 7 and 9 as named flags when they are
 * integers.
 */
package android.ext;

import android.lists.ClipboardHistory;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;

import obfuse.NPStringFog;

import org.luaj.vm2.LuaError;
import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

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
        // Index 7 holds the value-type mask and index 9 the flag mask, the same positions doInvoke
        // reads. Other indices, and non-integer values, go to the default writer.
        switch (index) {
            case 7:
                if (val.isint()) {
                    return writeFlags(writer, this.script.consts.valueTypes, val);
                }
                break;
            case 9:
                if (val.isint()) {
                    return writeFlags(writer, this.script.consts.valueFlags, val);
                }
                break;
        }
        return super.writeArg(writer, index, val);
    }

    @Override
    public final Varargs doInvoke(Varargs args) {
        // The first argument is required, since checkint raises on a non-integer. The type
        // defaults to 0, the two range bounds to 0 and -1, the strings to null and the masks to 0.
        int seq = args.checkint(1);
        int type = args.optint(2, 0);
        Varargs err;
        try {
            ResultQuery q = ResultFilter.createQuery(args.optlong(3, 0L), args.optlong(4, -1L), args.optjstring(5, null), args.optjstring(6, null), args.optint(7, 0), args.optjstring(8, null), args.optint(9, 0));
            ResultFilter.fetch(this.script.nextSeq(), seq, type, q);
            // Returning null means there is no immediate result. A LuaError propagates unchanged,
            // while any other exception is turned into its message string and returned.
            return null;
        } catch (LuaError ae) {
            throw ae;
        } catch (Throwable ex) {
            err = LuaValue.valueOf(Script.errorMessage(ex));
        }
        return err;
    }

    @Override
    protected final Varargs collectResults() {
        // Records on the script that the results have been read.
        this.script.resultsFetched = true;
        LuaTable results = new LuaTable();
        ArrayList<ResultItem> rv = new ArrayList(MainService.instance.results.getCount());
        Object lock = new Object();
        // The dispatcher's block synchronizes on the same lock and ends with notifyAll. This pairs
        // with Script.waitOn below, so rv is filled before it is read here.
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
        // rv may contain nulls from getItem. They are skipped, so index counts only real items and
        // the Lua array has no gaps.
        results.presize(rv.size());
        int index = 1;
        Iterator it = rv.iterator();
        while (it.hasNext()) {
            ResultItem item = (ResultItem) it.next();
            if (item != null) {
                results.set(index, Script.valueTable(null, item));
                index++;
            }
        }
        return results;
    }

    @Override
    protected final int maxArgs() {
        // Up to nine arguments: the sequence, the type and the seven query fields.
        return 9;
    }
}
