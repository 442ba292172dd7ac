/*
 * Builds a Lua array that describes each memory region in RegionList. The first script argument
 * can give a regex, and then only regions whose text matches it are kept. runAndWait prepares and
 * compiles the filter once. It then walks the list and builds one six-field table for each kept
 * region, numbered from 1 with no gaps.
 */
package android.ext;

import java.util.Iterator;
import java.util.regex.Pattern;

import obfuse.NPStringFog;

import org.luaj.vm2.LuaInteger;
import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

final class Script$getRangesList extends Script$ApiFunction {
    final Script script;

    Script$getRangesList(Script script) {
        this.script = script;
    }

    @Override
    final String apiName() {
        return NPStringFog.decode("");
    }

    @Override
    public final Varargs runAndWait(Varargs args) {
        // When the first argument is absent, the decoded default is used. The filter is only
        // prepared and compiled when the resulting string is non-empty.
        String nameFilter = args.optjstring(1, NPStringFog.decode(""));
        if (nameFilter.length() > 0) {
            nameFilter = Tools.prepareRegex(nameFilter);
        }

        LuaTable results = new LuaTable();
        Pattern p = null;
        if (nameFilter.length() > 0) {
            try {
                p = Pattern.compile(nameFilter);
            } catch (Throwable th) {
                AppLog.error(th);
            }
        }

        // The six keys are created once, before the loop, and reused for every region table.
        LuaString key_type = LuaString.valueOf(NPStringFog.decode(""));
        LuaString key_start = LuaString.valueOf(NPStringFog.decode(""));
        LuaString key_end = LuaString.valueOf(NPStringFog.decode(""));
        LuaString key_label = LuaString.valueOf(NPStringFog.decode(""));
        LuaString key_details = LuaString.valueOf(NPStringFog.decode(""));
        LuaString key_text = LuaString.valueOf(NPStringFog.decode(""));

        int dstIndex = 1;
        Iterator it = RegionList.getList().iterator();
        while (it.hasNext()) {
            ListRange item = (ListRange) it.next();
            String text = item.getText();
            // find() matches anywhere in the text, so the filter only has to occur somewhere
            // inside it; a null pattern lets every region through.
            if (p == null || p.matcher(text).find()) {
                LuaTable obj = new LuaTable(0, 6);
                obj.set(key_type, LuaValue.valueOf(item.getType().toString()));
                obj.set(key_start, LuaInteger.valueOf(item.start));
                obj.set(key_end, LuaInteger.valueOf(item.end));
                obj.set(key_label, LuaValue.valueOf(item.getLabel()));
                obj.set(key_details, LuaValue.valueOf(item.getDetails()));
                obj.set(key_text, LuaValue.valueOf(text));
                // dstIndex only advances for kept regions. If regions 1 and 3 of three match, they
                // are stored at indices 1 and 2.
                results.set(dstIndex, obj);
                dstIndex++;
            }
        }
        return results;
    }

    @Override
    protected final int maxArgs() {
        // At most one argument is accepted: the optional filter.
        return 1;
    }
}
