/*
 * Forwards up to two Lua arguments unchanged to a new GgLib$saveVariable bound to this script's
 * globals, and returns whatever that call returns.
 */
package android.ext;

import luaj.lib.GgLib$saveVariable;

import obfuse.NPStringFog;

import org.luaj.vm2.Varargs;

final class Script$saveVariable
  extends Script$ApiFunction
{
  final Script script;

  Script$saveVariable(Script script)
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
    return 2;
  }

  @Override
  public Varargs runAndWait(Varargs args)
  {
    // A fresh library function is built on every call, so no state carries between calls.
    return new GgLib$saveVariable(this.script.globals).invoke(args);
  }
}
