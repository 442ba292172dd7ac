package android.ext;

import java.io.IOException;
import java.io.Writer;

import luaj.LuaValue;

import obfuse.NPStringFog;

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
      if (value.E()) {
        return writeLong(writer, value);
      }
      break;
    case 3:
      if (value.h_()) {
        return writeFlags(writer, this.script.consts.types, value);
      }
      break;
    case 4:
      if (value.h_()) {
        return writeFlags(writer, this.script.consts.signs, value);
      }
      break;
    default:
      break;
    }
    return super.writeArg(writer, index, value);
  }

  @Override
  public final luaj.Varargs doInvoke(luaj.Varargs args)
  {
    this.script.running = false;
    if (this instanceof Script$refineAddress && MainService.instance.resultCount == 0L) {
      return Script$searchAddress.v;
    }
    try {
      return AddressSearch.search(this.script.globals(),
        Script.normalizePath(args.r(1)),
        args.a(2, -1L),
        Script.validateSize(args.d(3, 127)),
        Script.validateMode(args.d(4, 536870912)),
        args.a(5, 0L),
        args.a(6, -1L),
        false,
        args.a(7, 0L)) ? LuaValue.v : null;
    } catch (NumberFormatException e) {
      return LuaValue.m(Script.errorMessage(e));
    }
  }
}
