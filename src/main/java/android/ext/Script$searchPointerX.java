package android.ext;

import luaj.LuaValue;

import obfuse.NPStringFog;

final class Script$searchPointerX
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
    return 4;
  }

  @Override
  public luaj.Varargs runAndWait(luaj.Varargs args)
  {
    LuaValue library = Script.instanceGlobals.j(NPStringFog.decode(""));

    library.j(NPStringFog.decode("")).C().a_(args.v(4));

    library.j(NPStringFog.decode("")).C().a_();

    library.j(NPStringFog.decode("")).C().a_(LuaValue.b(
      (LuaValue) LuaValue.d(
      args
      .t(1)
      .c_(args
      .o(2))
      .j(NPStringFog.decode(""))
      .q() +
      args
      .p(3)),
      (luaj.Varargs)LuaValue.valueOf(4)));
    return library.j(NPStringFog.decode("")).C().a_(library
      .j(NPStringFog.decode("")).C().a_());
  }
}
