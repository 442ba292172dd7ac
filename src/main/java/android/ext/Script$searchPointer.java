package android.ext;

import luaj.LuaValue;

import obfuse.NPStringFog;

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
  public luaj.Varargs doInvoke(luaj.Varargs args)
  {
    this.script.running = false;
    try {
      short offset = (short)args.o(1);
      return NumberSearch.searchPointer(this.script.globals(), offset,
        args.a(2, 0L),
        args.a(3, -1L),
        args.a(4, 0L)) ? LuaValue.v : null;
    }
    catch (NumberFormatException e) {
      return LuaValue.m(Script.errorMessage(e));
    }
  }
}
