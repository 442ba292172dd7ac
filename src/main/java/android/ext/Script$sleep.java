package android.ext;

import luaj.LuaValue;

import obfuse.NPStringFog;

final class Script$sleep
  extends Script$ApiFunction
{
  @Override
  String apiName()
  {
    return NPStringFog.decode("");
  }

  @Override
  protected int maxArgs()
  {
    return 1;
  }

  @Override
  public luaj.Varargs runAndWait(luaj.Varargs args)
  {
    int millis = args.o(1);
    if (millis < 0) {
      throw
        new luaj.o(NPStringFog.decode("") + millis);
    }
    try {
      Thread.sleep(millis);
    } catch (InterruptedException e) {
      AppLog.warning(NPStringFog.decode(""), e);
      throw new luaj.o(e);
    }
    return LuaValue.u;
  }
}
