package android.ext;

import java.io.IOException;
import java.io.Writer;

import luaj.LuaValue;

import obfuse.NPStringFog;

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
      if (value.h_()) {
        return writeFlags(writer, this.script.consts.fuzzyFlags, value);
      }
      break;
    case 3:
      if (value.h_()) {
        return writeFlags(writer, this.script.consts.types, value);
      }
      break;
    case 4:
    case 5:
      if (value.E()) {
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
  public luaj.Varargs doInvoke(luaj.Varargs args)
  {
    this.script.running = false;
    try {
      int type; int sign;
      // The type and sign arguments may be passed in either order.
      if ((args.d(2, 0) & 0x7F) != 0) {
        type = Script.validateSize(args.d(2, 127));
        sign = Script.validateMode(args.d(3, 536870912));
      } else { type = Script.validateSize(args.d(3, 127));
        sign = Script.validateMode(args.d(2, 536870912));
      }
      return FuzzySearch.refine(
        this.script.globals(),
        Script.normalizePath(args.c(1, NPStringFog.decode(""))),
        type,
        sign, 1,
        args.a(4, 0L),
        args.a(5, -1L),
        args.a(6, 0L)) ? LuaValue.v : null;
    } catch (NumberFormatException e) {
      return LuaValue.m(Script.errorMessage(e));
    }
  }
}
