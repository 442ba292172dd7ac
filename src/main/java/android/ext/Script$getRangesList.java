package android.ext;

import java.util.Iterator;
import java.util.regex.Pattern;

import luaj.LuaString;
import luaj.LuaTable;
import luaj.LuaValue;

import obfuse.NPStringFog;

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
    public final luaj.Varargs runAndWait(luaj.Varargs args) {
        String nameFilter = args.c(1, NPStringFog.decode(""));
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

        LuaString key_type = LuaString.c(NPStringFog.decode(""));
        LuaString key_start = LuaString.c(NPStringFog.decode(""));
        LuaString key_end = LuaString.c(NPStringFog.decode(""));
        LuaString key_label = LuaString.c(NPStringFog.decode(""));
        LuaString key_details = LuaString.c(NPStringFog.decode(""));
        LuaString key_text = LuaString.c(NPStringFog.decode(""));

        int dstIndex = 1;
        Iterator it = RegionList.getList().iterator();
        while (it.hasNext()) {
            ListRange item = (ListRange) it.next();
            String text = item.getText();
            if (p == null || p.matcher(text).find()) {
                LuaTable obj = new LuaTable(0, 6);
                obj.c(key_type, LuaValue.m(item.getType().toString()));
                obj.c(key_start, LuaValue.d(item.start));
                obj.c(key_end, LuaValue.d(item.end));
                obj.c(key_label, LuaValue.m(item.getLabel()));
                obj.c(key_details, LuaValue.m(item.getDetails()));
                obj.c(key_text, LuaValue.m(text));
                results.a(dstIndex, (LuaValue) obj);
                dstIndex++;
            }
        }
        return results;
    }

    @Override
    protected final int maxArgs() {
        return 1;
    }
}
