/*
 * Implements a Lua function that writes its first argument to the file named by its second, as the
 * text "return <value>", so that loading the file yields the value again. serialize walks the
 * value recursively through write: strings are quoted byte by byte, NaN and the infinities become
 * expressions, tables become constructors with bracketed keys, and any other type becomes nil.
 */
package luaj.lib;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import luaj.TableIterator;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

/** gg.saveVariable(value, path): writes a Lua value to a file as Lua source that loads it back. */
public final class GgLib$saveVariable extends VarArgFunction {
    public GgLib$saveVariable(LuaTable globals) {
    }

    @Override
    public Varargs invoke(Varargs args) {
        // checkjstring raises a Lua error when the path is missing or is not a string. An
        // IOException while opening or writing is returned as its text instead of true.
        try (OutputStream out = new FileOutputStream(args.checkjstring(2))) {
            out.write(("return " + serialize(args.arg(1)) + "\n").getBytes(StandardCharsets.US_ASCII));
            return TRUE;
        } catch (IOException e) {
            return valueOf(e.toString());
        }
    }

    /** The value as Lua source, in ASCII; what can't be written so, such as a function, as nil. */
    public static String serialize(LuaValue value) {
        StringBuilder out = new StringBuilder();
        write(out, value);
        return out.toString();
    }

    private static void write(StringBuilder out, LuaValue value) {
        switch (value.type()) {
            case LuaValue.TSTRING:
                LuaString s = value.checkstring();
                out.append('"');
                for (int i = 0; i < s.length(); i++) {
                    int c = s.luaByte(i);
                    // A quote or a backslash gets a backslash and printable ASCII stays as it is;
                    // every other byte becomes a three-digit decimal escape, e.g. a newline (10)
                    // is written \010.
                    out.append(c == '"' || c == '\\' ? "\\" + (char) c : c >= 32 && c < 127 ? String.valueOf((char) c)
                            : String.format("\\%03d", c));
                }
                out.append('"');
                break;
            case LuaValue.TNUMBER:
                double d = value.todouble();
                // d != d is true only for NaN. The texts 0/0, 1/0 and -1/0 rebuild NaN and the two
                // infinities when the file is loaded.
                out.append(d != d ? "0/0" : Double.isInfinite(d) ? (d > 0 ? "1/0" : "-1/0") : value.tojstring());
                break;
            case LuaValue.TBOOLEAN:
                out.append(value.toboolean());
                break;
            case LuaValue.TTABLE:
                out.append('{');
                // Every pair ends in ", ", which Lua accepts even before the closing brace.
                for (TableIterator e = new TableIterator(value.checktable()); e.next();) {
                    out.append('[');
                    write(out, e.key());
                    out.append("] = ");
                    write(out, e.value());
                    out.append(", ");
                }
                out.append('}');
                break;
            default:
                out.append("nil");
        }
    }
}
