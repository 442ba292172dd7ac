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
  public luaj.ap runAndWait(luaj.ap args)
  {
    int millis = args.o(1);
    if (millis < 0) {
      throw
        new luaj.o(NPStringFog.decode("") + millis);
    }
    try {
      Thread.sleep(millis);
    } catch (InterruptedException e) {
      AppLogger.warn(NPStringFog.decode(""), e);
      throw new luaj.o(e);
    }
    return LuaValue.u;
  }
}
