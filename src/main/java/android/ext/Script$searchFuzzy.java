/*
 * Runs a fuzzy refine from Lua with up to six arguments: optional value text, type and sign, a
 * range, and a final long. The type and sign are told apart by inspecting argument 2, then
 * validated and passed to FuzzySearch.refine along with the locale-converted text. The call
 * returns true on success, null otherwise, or a message string on a number format error. writeArg
 * always treats argument 2 as fuzzy flags and argument 3 as types, whichever order doInvoke picks.
 */
package android.ext;

import java.io.IOException;
import java.io.Writer;

import obfuse.NPStringFog;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

final class Script$searchFuzzy
  extends Script$BusyApiFunction
{
  final Script script;

  Script$searchFuzzy(Script script)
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
  protected boolean writeArg(Writer writer, int index, LuaValue value)
    throws IOException
  {
    switch (index) {
    case 2:
      if (value.isint()) {
        return writeFlags(writer, this.script.consts.fuzzyFlags, value);
      }
      break;
    case 3:
      if (value.isint()) {
        return writeFlags(writer, this.script.consts.types, value);
      }
      break;
    case 4:
    case 5:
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
  protected int maxArgs()
  {
    return 6;
  }

  @Override
  public Varargs doInvoke(Varargs args)
  {
    this.script.resultsFetched = false;
    try {
      int type; int sign;
      // The type and sign arguments may be passed in either order.
      if ((args.optint(2, 0) & 0x7F) != 0) {
        type = Script.validateSize(args.optint(2, 127));
        sign = Script.validateMode(args.optint(3, NumberSearch.EQUAL));
      } else { type = Script.validateSize(args.optint(3, 127));
        sign = Script.validateMode(args.optint(2, NumberSearch.EQUAL));
      }
      // The range defaults to 0 through -1 and the last argument to 0; the constant 1 is passed as
      // given.
      return FuzzySearch.refine(
        this.script.globals(),
        Script.toLocaleNumber(args.optjstring(1, NPStringFog.decode(""))),
        type,
        sign, 1,
        args.optlong(4, 0L),
        args.optlong(5, -1L),
        args.optlong(6, 0L)) ? LuaValue.TRUE : null;
    } catch (NumberFormatException e) {
      // Only number format errors are caught here; anything else propagates.
      return LuaValue.valueOf(Script.errorMessage(e));
    }
  }
}
