package android.ext;

import android.annotation.SuppressLint;

import luaj.LuaValue;

import obfuse.NPStringFog;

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
  public luaj.Varargs runAndWait(luaj.Varargs args)
  {
    ProcessSelector.processListWindow = true;
    MainService.instance.showProcessList(true);
    return LuaValue.u;
  }
}
