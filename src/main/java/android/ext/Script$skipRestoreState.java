/*
 * Clears the script's savedState reference and returns nil, taking no arguments.
 */
package android.ext;

import obfuse.NPStringFog;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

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
  public Varargs runAndWait(Varargs args)
  {
    this.script.savedState = null;
    return LuaValue.NIL;
  }
}
