package android.ext;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Constructor;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import luaj.TableIterator;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaError;
import org.luaj.vm2.LuaInteger;
import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.jse.JsePlatform;

/** Runs one Lua script with the gg library: each Script$NAME class is the function gg.NAME. */
final class Script {
    private static final String[] FUNCTIONS = { "searchNumber", "refineNumber", "searchAddress",
            "refineAddress", "startFuzzy", "searchFuzzy", "searchPointer", "internal1", "getResults",
            "getResultsCount", "loadResults", "editAll", "getValues", "setValues", "getValuesRange",
            "gotoPointer", "searchPointerX", "dumpMemory", "getRanges", "setRanges", "getRangesList",
            "getProcess", "setProcess", "setProcessX", "getTargetPackage", "getTargetInfo",
            "isProcessPaused", "getSpeed", "setSpeed", "getSelectedResults", "getListItems",
            "getSelectedListItems", "saveList", "loadList", "gotoAddress", "getSelectedElements",
            "getActiveTab", "setVisible", "isVisible", "showUiButton", "hideUiButton",
            "isClickedUiButton", "multiChoice", "diyToast", "getLocale", "numberToLocale",
            "numberFromLocale", "getFile", "getLine", "sleep", "execSQL", "extractZip", "jumpAPP",
            "isPackageInstalled", "getSignatures", "getWindowOrientation", "isVPN", "saveVariable",
            "internal2", "skipRestoreState" };

    /** The keys of a value table: address, value, flags, name. */
    static final LuaString[] keyStrings = { LuaString.valueOf("address"), LuaString.valueOf("value"),
            LuaString.valueOf("flags"), LuaString.valueOf("name") };

    static Globals instanceGlobals;
    static List<AppInfo> processList;
    static ArrayList<ResultItem> savedEntries;
    static int loadCounter;
    static Writer callLog;

    final Flags consts = new Flags();
    final Globals globals;
    volatile boolean resultsFetched;
    volatile int interruptCode;
    Integer savedState;
    private Thread thread;
    private int lastSeq, answered;
    private String answerError;

    /** The names of the flags in each argument that takes flags; each one is also a constant in gg. */
    static final class Flags {
        final Map<String, Integer> types = names("TYPE_", "BYTE", 1, "WORD", 2, "DWORD", 4, "QWORD", 8,
                "FLOAT", 16, "DOUBLE", 32);
        final Map<String, Integer> signs = names("SIGN_", "EQUAL", NumberSearch.EQUAL, "NOT_EQUAL",
                NumberSearch.NOT_EQUAL, "SMALLER", NumberSearch.SMALLER, "GREATER", NumberSearch.GREATER);
        final Map<String, Integer> fuzzyFlags = names("SIGN_FUZZY_", "EQUAL", NumberSearch.EQUAL,
                "NOT_EQUAL", NumberSearch.NOT_EQUAL, "SMALLER", NumberSearch.SMALLER, "GREATER",
                NumberSearch.GREATER);
        final Map<String, Integer> ranges = new LinkedHashMap<>();
        final Map<String, Integer> saveFlags = names("SAVE_", "APPEND", 1);
        final Map<String, Integer> loadFlags = names("LOAD_", "APPEND", 1);
        final Map<String, Integer> dumpFlags = names("DUMP_", "SKIP_SYSTEM_LIBS", 1);
        final Map<String, Integer> valueTypes = types;
        final Map<String, Integer> valueFlags = signs;

        Flags() {
            for (ListRange.Type type : ListRange.Type.values()) {
                if (type.bit != 0) {
                    ranges.put("REGION_" + type, type.bit);
                }
            }
        }

        private static Map<String, Integer> names(String prefix, Object... pairs) {
            Map<String, Integer> map = new LinkedHashMap<>();
            for (int i = 0; i < pairs.length; i += 2) {
                map.put(prefix + pairs[i], (Integer) pairs[i + 1]);
            }
            return map;
        }
    }

    Script(String logPath) throws IOException, ReflectiveOperationException {
        Globals g = JsePlatform.debugGlobals();
        globals = instanceGlobals = g;
        LuaTable gg = new LuaTable();
        for (String name : FUNCTIONS) {
            Class<?> type = Class.forName("android.ext.Script$" + name);
            Object function;
            try {
                Constructor<?> make = type.getDeclaredConstructor(Script.class);
                make.setAccessible(true);
                function = make.newInstance(this);
            } catch (NoSuchMethodException e) {
                Constructor<?> make = type.getDeclaredConstructor();
                make.setAccessible(true);
                function = make.newInstance();
            }
            gg.set(name, (LuaValue) function);
        }
        for (Map<String, Integer> table : new Map[] { consts.types, consts.signs, consts.fuzzyFlags,
                consts.ranges, consts.saveFlags, consts.loadFlags, consts.dumpFlags }) {
            for (Map.Entry<String, Integer> flag : table.entrySet()) {
                gg.set(flag.getKey(), flag.getValue());
            }
        }
        g.set("gg", gg);
        LuaValue string = g.get("string");
        string.set("format", new Script$format(string.get("format")));
        callLog = logPath == null ? null : new FileWriter(logPath);
    }

    /** Runs the script file; what the script changed in the settings is put back at its end. */
    void run(String path) {
        thread = Thread.currentThread();
        savedState = Config.get(Config.RANGES).value;
        try {
            globals.loadfile(path).call();
        } catch (Throwable e) {
            System.out.println("Script error: " + errorMessage(e));
        } finally {
            if (savedState != null) {
                Config.get(Config.RANGES).value = savedState;
                Config.save();
            }
            try {
                if (callLog != null) {
                    callLog.close();
                }
            } catch (IOException e) {
                AppLog.warning("call log", e);
            }
            callLog = null;
        }
    }

    /** What the searches run in: they take the script's sequence numbers. */
    Script globals() {
        return this;
    }

    void interruptWith(int code) {
        interruptCode = code;
        thread.interrupt();
    }

    synchronized int nextSeq() {
        return ++lastSeq;
    }

    /** The daemon's answer to a request: error is null when it went well. */
    synchronized void answer(int seq, String error) {
        if (seq > answered) {
            answered = seq;
            answerError = error;
        }
        notifyAll();
    }

    /** Waits for the answer to the last request sent, and returns its error or null. */
    synchronized String awaitAnswer() {
        while (answered < lastSeq) {
            waitOn(this);
        }
        return answerError;
    }

    /** Waits on a lock that the caller holds, until another thread notifies it. */
    static void waitOn(Object lock) {
        try {
            lock.wait();
        } catch (InterruptedException e) {
            throw new LuaError(e);
        }
    }

    static String errorMessage(Throwable t) {
        return t.getMessage() != null ? t.getMessage() : t.toString();
    }

    static LuaError wrapError(LuaValue key, LuaTable entry, NumberFormatException e) {
        return new LuaError("bad entry [" + key + "] " + entry + ": " + errorMessage(e));
    }

    /** A number text in the form of the locale: its decimal separator. */
    static String toLocaleNumber(String number) {
        return TextUtils.isText(number) ? number
                : number.replace('.', DecimalFormatSymbols.getInstance().getDecimalSeparator());
    }

    /** A number text in the locale's form back to the form that Java and Lua read. */
    static String fromLocaleNumber(String number) {
        return number.replace(DecimalFormatSymbols.getInstance().getDecimalSeparator(), '.');
    }

    static int validateSize(int flags) {
        if ((flags & 127) == 0) {
            throw new NumberFormatException("no value type in flags " + flags);
        }
        return flags & 127;
    }

    static int validateMode(int sign) {
        if (sign != NumberSearch.EQUAL && sign != NumberSearch.NOT_EQUAL && sign != NumberSearch.SMALLER
                && sign != NumberSearch.GREATER) {
            throw new NumberFormatException("unknown sign " + sign);
        }
        return sign;
    }

    static long parseAddress(LuaTable entry, LuaString key) {
        LuaValue address = entry.get(key);
        if (!address.isnumber()) {
            throw new NumberFormatException("no address in " + entry);
        }
        return address.tolong();
    }

    static String getText(LuaTable entry, LuaString key) {
        LuaValue text = entry.get(key);
        return text.isnil() ? "" : text.tojstring();
    }

    static boolean getBoolean(LuaTable table, LuaValue key, boolean def) {
        LuaValue value = table.get(key);
        return value.isnil() ? def : value.toboolean();
    }

    /** Reads address and flags of a value table; with required 2 the flags must name a type. */
    static ResultItem readEntry(ResultItem item, LuaTable entry, byte required, boolean x64) {
        if (item == null) {
            item = new ResultItem();
        }
        long address = parseAddress(entry, keyStrings[0]);
        item.address = x64 ? address : address & 0xFFFFFFFFL;
        item.flags = entry.get(keyStrings[2]).optint(0);
        item.type = item.flags & 127;
        if (required > 1 && item.type == 0) {
            throw new NumberFormatException("no value type in flags of " + entry);
        }
        return item;
    }

    static ArrayList<ResultItem> readEntries(Varargs args) {
        AppInfo process = MainService.instance.process;
        ArrayList<ResultItem> list = new ArrayList<>();
        for (TableIterator e = new TableIterator(args.checktable(1)); e.next();) {
            LuaTable entry = e.value().checktable();
            try {
                list.add(readEntry(null, entry, (byte) 2, process != null && process.is64Bit));
            } catch (NumberFormatException ex) {
                throw wrapError(e.key(), entry, ex);
            }
        }
        return list;
    }

    static LuaTable valueTable(LuaTable into, ResultItem item) {
        LuaTable table = into == null ? new LuaTable() : into;
        Number value = ResultItem.decode(item.value, item.type);
        table.set(keyStrings[0], LuaInteger.valueOf(item.address));
        table.set(keyStrings[1], value instanceof Float || value instanceof Double
                ? LuaValue.valueOf(value.doubleValue()) : LuaInteger.valueOf(value.longValue()));
        table.set(keyStrings[2], LuaValue.valueOf(item.flags));
        return table;
    }

    static LuaTable listItemTable(ListItem item) {
        LuaTable table = valueTable(null, item);
        table.set(keyStrings[3], LuaValue.valueOf(item.name));
        return table;
    }
}
