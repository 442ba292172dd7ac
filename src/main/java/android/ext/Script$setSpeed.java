/*
 * Sets the service's speed from a Lua number, returning null on success or a message string when
 * the value falls outside 1e-9 to 1e9.
 */
package android.ext;

import obfuse.NPStringFog;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

final class Script$setSpeed
  extends Script$BusyApiFunction
{
  final Script script;

  Script$setSpeed(Script script)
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
    return 1;
  }

  @Override
  public Varargs doInvoke(Varargs args)
  {
    double speed = args.checkdouble(1);
    LuaString error;
    // Both bounds are inclusive: 2.0 is applied, while 0 or 1e10 builds the message instead.
    if (!(speed < 1.0E-9D) && !(speed > 1.0E9D)) {
      MainService.instance.setSpeed(this.script.globals(), speed);
      error = null;
    } else {
      error = LuaValue.valueOf(
        NPStringFog.decode("") + speed + NPStringFog.decode("") + 1.0E-9D +
        NPStringFog.decode("") + 1.0E9D +
        ')');
    }
    return error;
  }
}
