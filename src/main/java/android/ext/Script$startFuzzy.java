/*
 * Starts a fuzzy search from Lua with up to four arguments: a type, a range and a final long. It
 * clears resultsFetched, validates the type and calls FuzzySearch.start. The call returns true on
 * success, null otherwise, or a message on a number format error. writeArg renders argument 1
 * against the types flags and arguments 2 and 3 as longs.
 */
package android.ext;

import java.io.IOException;
import java.io.Writer;

import obfuse.NPStringFog;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

final class Script$startFuzzy
  extends Script$BusyApiFunction
{
  final Script script;

  Script$startFuzzy(Script script)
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
  protected boolean writeArg(Writer writer, int index, LuaValue value)
    throws IOException
  {
    switch (index) {
    case 1:
      if (value.isint()) {
        return writeFlags(writer, this.script.consts.types, value);
      }
      break;
    case 2:
    case 3:
      if (value.isnumber()) {
        return writeLong(writer, value);
      }
      break;
    default:
      break;
    }
    return super.writeArg(writer, index, value);
  }

  @Override
  public Varargs doInvoke(Varargs args)
  {
    this.script.resultsFetched = false;
    try {
      // Defaults: type 127, range 0 to -1 and final argument 0.
      return FuzzySearch.start(
        this.script.globals(),
        Script.validateSize(args.optint(1, 127)),
        args.optlong(2, 0L),
        args.optlong(3, -1L),
        args.optlong(4, 0L)) ? LuaValue.TRUE : null;
    }
    catch (NumberFormatException e) {
      return LuaValue.valueOf(Script.errorMessage(e));
    }
  }
}
