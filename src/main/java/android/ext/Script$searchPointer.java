/*
 * Runs a pointer search from Lua using an offset plus an optional range and a final long. It
 * clears resultsFetched and returns true on success, null otherwise, or a message on a number
 * format error.
 */
package android.ext;

import obfuse.NPStringFog;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

final class Script$searchPointer
  extends Script$BusyApiFunction
{
  final Script script;

  Script$searchPointer(Script script)
  {
    super(script);
    this.script = script;
  }

  @Override
  String apiName()
  {
    return NPStringFog.decode("");
  }

  @Override
  protected int maxArgs()
  {
    return 4;
  }

  @Override
  public Varargs doInvoke(Varargs args)
  {
    this.script.resultsFetched = false;
    try {
      // The cast keeps only the low 16 bits, so 40000 becomes 40000 - 65536 = -25536.
      short offset = (short)args.checkint(1);
      return NumberSearch.searchPointer(this.script.globals(), offset,
        args.optlong(2, 0L),
        args.optlong(3, -1L),
        args.optlong(4, 0L)) ? LuaValue.TRUE : null;
    }
    catch (NumberFormatException e) {
      return LuaValue.valueOf(Script.errorMessage(e));
    }
  }
}
