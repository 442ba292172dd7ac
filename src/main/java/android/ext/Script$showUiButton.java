package android.ext;

import obfuse.NPStringFog;

final class Script$showUiButton
  extends Script$ApiFunction
{
  final Script script;

  Script$showUiButton(Script script)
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
  public luaj.Varargs doInvoke(luaj.Varargs args)
  {
    MainService.instance.showUiButton(true);
    return u;
  }
}
