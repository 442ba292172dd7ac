/*
 * Sets ProcessSelector.processListWindow and asks the service to show its process list, taking no
 * arguments and returning nil.
 */
package android.ext;

import android.annotation.SuppressLint;

import obfuse.NPStringFog;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

final class Script$setProcessX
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
    return 0;
  }

  @Override
  @SuppressLint({"NewApi"})
  public Varargs runAndWait(Varargs args)
  {
    ProcessSelector.processListWindow = true;
    MainService.instance.showProcessList(true);
    return LuaValue.NIL;
  }
}
