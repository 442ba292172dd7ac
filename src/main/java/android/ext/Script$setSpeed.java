package android.ext;

import luaj.LuaString;
import luaj.LuaValue;

import obfuse.NPStringFog;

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
  public luaj.Varargs doInvoke(luaj.Varargs args)
  {
    double speed = args.m(1);
    LuaString error;
    if (!(speed < 1.0E-9D) && !(speed > 1.0E9D)) {
      MainService.instance.setSpeed(this.script.globals(), speed);
      error = null;
    } else {
      error = LuaValue.m(
        NPStringFog.decode("") + speed + NPStringFog.decode("") + 1.0E-9D +
        NPStringFog.decode("") + 1.0E9D +
        ')');
    }
    return error;
  }
}
