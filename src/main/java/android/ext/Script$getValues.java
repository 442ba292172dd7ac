package android.ext;

import java.util.ArrayList;
import java.util.Arrays;

import luaj.TableIterator;

import obfuse.NPStringFog;

import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

final class Script$getValues extends Script$BusyApiFunction {
    int flags[] = null;
    int arrayCount;
    long offsets[] = null;
    final ArrayList values = new ArrayList();
    final Script script;

    Script$getValues(Script script) {
        super(script);
        this.script = script;
    }

    @Override
    String apiName() {
        return NPStringFog.decode("");
    }

    @Override
    public Varargs runAndWait(Varargs args) {
        LuaTable valuesTable = args.checktable(1);
        this.flags = null;
        this.offsets = null;
        long offsets[] = new long[valuesTable.keyCount()];
        int flags[] = new int[offsets.length];
        values.clear();
        values.ensureCapacity(offsets.length);
        AppInfo ai = MainService.instance.process;
        boolean x64 = ai != null ? ai.is64Bit : false;
        ResultItem item = new ResultItem(0L, 0L, 4);
        int growths = 0;
        int count = 0;
        int arrayKeys = 0;
        TableIterator e = new TableIterator(valuesTable);
        while (e.next()) {
            arrayKeys = 0 != e.arrayIndex() ? arrayKeys + 1 : arrayKeys;
            LuaValue key = e.key();
            Script.readEntry(item, e.value().checktable(), (byte) 2, x64);
            if (count == offsets.length) {
                growths++;
                int plus = count >> 1;
                if (plus < 10) {
                    plus = 10;
                }
                ThreadHooks.report(Thread.currentThread(), new RuntimeException(NPStringFog.decode("") + growths + NPStringFog.decode("") + offsets.length + NPStringFog.decode("") + valuesTable.length() + NPStringFog.decode("") + (valuesTable.keyCount() - valuesTable.length()) + NPStringFog.decode("") + key.isint() + NPStringFog.decode("") + key + NPStringFog.decode("") + valuesTable.typename() + NPStringFog.decode("") + valuesTable), false);
                offsets = Arrays.copyOf(offsets, count + plus);
                flags = Arrays.copyOf(flags, plus + count);
            }
            offsets[count] = item.address;
            flags[count] = 127 & item.flags;
            values.add(key);
            count++;
        }
        this.arrayCount = arrayKeys;
        if (flags.length != count) {
            flags = Arrays.copyOf(flags, count);
        }
        this.flags = flags;
        if (offsets.length != count) {
            offsets = Arrays.copyOf(offsets, count);
        }
        this.offsets = offsets;
        if (0 == count) {
            this.flags = null;
            this.offsets = null;
            return new LuaTable();
        }
        return super.runAndWait(args);
    }

    @Override
    public Varargs doInvoke(Varargs args) {
        MainService.instance.daemon.getValues(this.script.nextSeq(), this.flags, this.offsets);
        this.flags = null;
        this.offsets = null;
        return null;
    }

    @Override
    protected Varargs collectResults() {
        LuaTable results = new LuaTable();
        results.presize(this.arrayCount);
        ArrayList<ResultItem> saved = Script.savedEntries;
        if (saved != null) {
            Script.loadCounter++;
            Script.savedEntries = null;
            int idx = 0;
            for (ResultItem item : saved) {
                results.set((LuaValue) values.get(idx), Script.valueTable(null, item));
                idx++;
            }
        } else {
            Script.loadCounter += 100000;
            ThreadHooks.report(Thread.currentThread(), new RuntimeException(NPStringFog.decode("") + Script.loadCounter), false);
        }
        this.flags = null;
        this.offsets = null;
        values.clear();
        values.trimToSize();
        return results;
    }

    @Override
    protected int maxArgs() {
        return 1;
    }
}
