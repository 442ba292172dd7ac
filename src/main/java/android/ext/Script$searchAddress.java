/*
 * Runs an address search from Lua with up to seven arguments, and also serves
 * Script$refineAddress, which gets a derived API name and a shortcut for empty results. doInvoke
 * clears the script's resultsFetched flag and converts the first argument to a locale number. It
 * validates the size and mode, then passes everything to AddressSearch.search. writeArg formats
 * arguments 2, 5 and 6 as longs, 3 against the types flags and 4 against the signs flags.
 */
package android.ext;

import java.io.IOException;
import java.io.Writer;

import obfuse.NPStringFog;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

class Script$searchAddress
  extends Script$BusyApiFunction
{
  final Script script;

  Script$searchAddress(Script script)
  {
    super(script);
    this.script = script;
  }

  @Override
  final String apiName()
  {
    String name = NPStringFog.decode("");
    // The refine variant reuses this implementation under a derived name.
    return this instanceof Script$refineAddress ? name.replace(NPStringFog.decode(""), "") : name;
  }

  @Override
  protected final int maxArgs()
  {
    return 7;
  }

  @Override
  protected final boolean writeArg(Writer writer, int index, LuaValue value) throws IOException
  {
    switch (index) {
    case 2:
    case 5:
    case 6:
      if (value.isnumber()) {
        return writeLong(writer, value);
      }
      break;
    case 3:
      if (value.isint()) {
        return writeFlags(writer, this.script.consts.types, value);
      }
      break;
    case 4:
      if (value.isint()) {
        return writeFlags(writer, this.script.consts.signs, value);
      }
      break;
    default:
      break;
    }
    return super.writeArg(writer, index, value);
  }

  @Override
  public final Varargs doInvoke(Varargs args)
  {
    // The flag is reset before the refine shortcut, so even a skipped refine marks results as not
    // fetched.
    this.script.resultsFetched = false;
    // A refine with zero current results returns true at once without searching.
    if (this instanceof Script$refineAddress && MainService.instance.resultCount == 0L) {
      return TRUE;
    }
    try {
      // Defaults when arguments are absent: argument 2 is -1 (all bits set), type 127, mode EQUAL,
      // range 0 to -1, and argument 7 is 0; a successful search yields true and a failed one null.
      return AddressSearch.search(this.script.globals(),
        Script.toLocaleNumber(args.checkjstring(1)),
        args.optlong(2, -1L),
        Script.validateSize(args.optint(3, 127)),
        Script.validateMode(args.optint(4, NumberSearch.EQUAL)),
        args.optlong(5, 0L),
        args.optlong(6, -1L),
        false,
        args.optlong(7, 0L)) ? LuaValue.TRUE : null;
    } catch (NumberFormatException e) {
      // Only NumberFormatException becomes a returned message; other exceptions propagate to the
      // caller.
      return LuaValue.valueOf(Script.errorMessage(e));
    }
  }
}
