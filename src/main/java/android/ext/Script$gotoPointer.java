package android.ext;

import luaj.LuaTable;
import luaj.LuaValue;
import luaj.Varargs;

import obfuse.NPStringFog;

final class Script$gotoPointer extends Script$ApiFunction {
    @Override
    String apiName() {
        return NPStringFog.decode("");
    }

    @Override // android.ext.Script$ApiFunction
    public Varargs runAndWait(Varargs args) {
        Varargs luaArgs = args;
        AppInfo process = MainService.instance.process;
        long offset = (luaArgs.t(1).d(luaArgs.o(2)).k(NPStringFog.decode("")).q() + luaArgs.p(3)) & (process != null && process.is64Bit ? -1L : 4294967295L);
        int typeFlag = luaArgs.o(4);
        long typeSize = MainService.instance.daemon.readValue(offset, 32);
        ResultItem pointerItem = new ResultItem(offset, typeSize, 4);
        String readResult = ResultItem.valueToString(offset, typeSize, typeFlag);
        if (readResult.indexOf(NPStringFog.decode("")) > 0) {
            readResult = readResult.replace(NPStringFog.decode(""), "");
        }
        LuaTable resultTable = new LuaTable();
        LuaTable pointerInfo = new LuaTable();
        pointerInfo.b(NPStringFog.decode(""), pointerItem.address);
        pointerInfo.b(NPStringFog.decode(""), typeFlag);
        pointerInfo.b(NPStringFog.decode(""), LuaValue.l(readResult));
        resultTable.b(1, pointerInfo);
        return resultTable;
    }

    @Override // android.ext.Script$ApiFunction
    protected int maxArgs() {
        return 4;
    }
}
