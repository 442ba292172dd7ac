package android.ext;

import obfuse.NPStringFog;

import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

final class Script$gotoPointer extends Script$ApiFunction {
    @Override
    String apiName() {
        return NPStringFog.decode("");
    }

    @Override
    public Varargs runAndWait(Varargs args) {
        AppInfo process = MainService.instance.process;
        long offset = (args.checktable(1).get(args.checkint(2)).get(NPStringFog.decode("")).checklong() + args.checklong(3)) & (process != null && process.is64Bit ? -1L : 4294967295L);
        int typeFlag = args.checkint(4);
        long value = MainService.instance.daemon.readValue(offset, 32);
        ResultItem pointerItem = new ResultItem(offset, value, 4);
        String readResult = ResultItem.valueToString(offset, value, typeFlag);
        if (readResult.indexOf(NPStringFog.decode("")) > 0) {
            readResult = readResult.replace(NPStringFog.decode(""), "");
        }
        LuaTable resultTable = new LuaTable();
        LuaTable pointerInfo = new LuaTable();
        pointerInfo.set(NPStringFog.decode(""), pointerItem.address);
        pointerInfo.set(NPStringFog.decode(""), typeFlag);
        pointerInfo.set(NPStringFog.decode(""), LuaValue.valueOf(readResult));
        resultTable.set(1, pointerInfo);
        return resultTable;
    }

    @Override
    protected int maxArgs() {
        return 4;
    }
}
