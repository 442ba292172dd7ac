/*
 * Asks the service to show its UI button and returns nil, taking no arguments.
 */
package android.ext;

import obfuse.NPStringFog;

import org.luaj.vm2.Varargs;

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
  public Varargs doInvoke(Varargs args)
  {
    MainService.instance.showUiButton(true);
    return NIL;
  }
}
