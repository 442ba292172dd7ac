package android.ext;

import luaj.lib.GgLib$saveVariable;

import obfuse.NPStringFog;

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
  public luaj.Varargs runAndWait(luaj.Varargs args)
  {
    return new GgLib$saveVariable(this.script.globals).a_(args);
  }
}
