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
    int hashCount;
    long offsets[] = null;
    final ArrayList values = new ArrayList();
    final Script script;

    Script$getValues(Script l) {
        super(l);
        this.script = l;
    }

    @Override
    String apiName() {
        return NPStringFog.decode("");
    }

    @Override // android.ext.Script$BusyApiFunction
    public Varargs runAndWait(Varargs args) {
        LuaTable valuesTable = args.checktable(1);
        ArrayList values2 = this.values;
        this.flags = null;
        this.offsets = null;
        long offsets3[] = new long[valuesTable.keyCount()];
        int flags2[] = new int[offsets3.length];
        values2.clear();
        values2.ensureCapacity(offsets3.length);
        AppInfo ai = MainService.instance.process;
        boolean x64 = ai != null ? ai.is64Bit : false;
        ResultItem item = new ResultItem(0L, 0L, 4);
        int m = 0;
        int longNumberSize = 0;
        int i = 0;
        TableIterator e = new TableIterator(valuesTable);
        while (e.next()) {
            i = 0 != e.arrayIndex() ? i + 1 : i;
            LuaValue key = e.key();
            Script.readEntry(item, e.value().checktable(), (byte) 2, x64);
            if (longNumberSize == offsets3.length) {
                m++;
                int plus = longNumberSize >> 1;
                if (plus < 10) {
                    plus = 10;
                }
                ThreadHooks.report(Thread.currentThread(), new RuntimeException(new StringBuilder(NPStringFog.decode("")).append(m).append(NPStringFog.decode("")).append(offsets3.length).append(NPStringFog.decode("")).append(valuesTable.length()).append(NPStringFog.decode("")).append(valuesTable.keyCount() - valuesTable.length()).append(NPStringFog.decode("")).append(key.isint()).append(NPStringFog.decode("")).append(key).append(NPStringFog.decode("")).append(valuesTable.typename()).append(NPStringFog.decode("")).append(valuesTable).toString()), false);
                offsets3 = Arrays.copyOf(offsets3, longNumberSize + plus);
                flags2 = Arrays.copyOf(flags2, plus + longNumberSize);
            }
            offsets3[longNumberSize] = item.address;
            flags2[longNumberSize] = 127 & item.flags;
            values2.add(key);
            longNumberSize++;
        }
        this.hashCount = i;
        if (flags2.length != longNumberSize) {
            flags2 = Arrays.copyOf(flags2, longNumberSize);
        }
        this.flags = flags2;
        if (offsets3.length != longNumberSize) {
            offsets3 = Arrays.copyOf(offsets3, longNumberSize);
        }
        this.offsets = offsets3;
        if (0 == longNumberSize) {
            this.flags = null;
            this.offsets = null;
            return new LuaTable();
        }
        return super.runAndWait(args);
    }

    @Override // android.ext.Script$BusyApiFunction
    public Varargs doInvoke(Varargs args) {
        MainService.instance.daemon.getValues(this.script.nextSeq(), this.flags, this.offsets);
        this.flags = null;
        this.offsets = null;
        return null;
    }

    @Override // android.ext.Script$BusyApiFunction
    protected Varargs collectResults() {
        ArrayList values2 = this.values;
        LuaTable results = new LuaTable();
        results.presize(this.hashCount);
        ArrayList<ResultItem> r = Script.savedEntries;
        if (r != null) {
            Script.loadCounter++;
            Script.savedEntries = null;
            int idx = 0;
            for (ResultItem item : r) {
                results.set((LuaValue) values2.get(idx), Script.scriptWriteProviderResult(null, item));
                idx++;
            }
        } else {
            Script.loadCounter += 100000;
            ThreadHooks.report(Thread.currentThread(), new RuntimeException(new StringBuilder(NPStringFog.decode("")).append(Script.loadCounter).toString()), false);
        }
        this.flags = null;
        this.offsets = null;
        values2.clear();
        values2.trimToSize();
        return results;
    }

    @Override // android.ext.Script$BusyApiFunction
    protected int maxArgs() {
        return 1;
    }
}
