package android.ext;

import java.io.IOException;
import java.io.Writer;

import luaj.LuaValue;

import obfuse.NPStringFog;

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
      if (value.h_()) {
        return writeFlags(writer, this.script.consts.types, value);
      }
      break;
    case 2:
    case 3:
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
  public luaj.Varargs doInvoke(luaj.Varargs args)
  {
    this.script.running = false;
    try {
      return FuzzySearch.start(
        this.script.globals(),
        Script.validateSize(args.d(1, 127)),
        args.a(2, 0L),
        args.a(3, -1L),
        args.a(4, 0L)) ? LuaValue.v : null;
    }
    catch (NumberFormatException e) {
      return LuaValue.m(Script.errorMessage(e));
    }
  }
}
