/*
 * Sleeps the calling thread for a given number of milliseconds from Lua, returning nil.
 */
package android.ext;

import obfuse.NPStringFog;

import org.luaj.vm2.LuaError;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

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
  public Varargs runAndWait(Varargs args)
  {
    int millis = args.checkint(1);
    // Negative values are rejected as a Lua error before they reach Thread.sleep, which would
    // throw IllegalArgumentException for them.
    if (millis < 0) {
      throw
        new LuaError(NPStringFog.decode("") + millis);
    }
    try {
      Thread.sleep(millis);
    } catch (InterruptedException e) {
      AppLog.warning(NPStringFog.decode(""), e);
      throw new LuaError(e);
    }
    return LuaValue.NIL;
  }
}
