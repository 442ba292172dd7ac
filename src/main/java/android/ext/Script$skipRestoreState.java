package android.ext;

import luaj.LuaValue;

import obfuse.NPStringFog;

final class Script$skipRestoreState
  extends Script$ApiFunction
{
  final Script script;

  Script$skipRestoreState(Script script)
  {
    super();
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
    return 0;
  }

  @Override
  public luaj.Varargs runAndWait(luaj.Varargs args)
  {
    this.script.savedState = null;
    return LuaValue.u;
  }
}
