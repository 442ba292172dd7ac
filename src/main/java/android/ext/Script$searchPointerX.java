/*
 * Drives several functions of a Lua library table looked up by name in Script.instanceGlobals. The
 * first is invoked with arguments 4 onward, the second with none. The third gets a computed number
 * and 4, and the call returns one function applied to another's result. checkfunction raises a Lua
 * error whenever a named entry is not a function.
 */
package android.ext;

import obfuse.NPStringFog;

import org.luaj.vm2.LuaInteger;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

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
  public Varargs runAndWait(Varargs args)
  {
    LuaValue library = Script.instanceGlobals.get(NPStringFog.decode(""));

    library.get(NPStringFog.decode("")).checkfunction().invoke(args.subargs(4));

    library.get(NPStringFog.decode("")).checkfunction().invoke();

    // The number is a field of table entry argument 2 in table argument 1, plus argument 3: a
    // field of 4096 and an argument 3 of 8 pass 4104.
    library.get(NPStringFog.decode("")).checkfunction().invoke(LuaValue.varargsOf(
      LuaInteger.valueOf(
      args
      .checktable(1)
      .get(args
      .checkint(2))
      .get(NPStringFog.decode(""))
      .checklong() +
      args
      .checklong(3)),
      LuaValue.valueOf(4)));
    // The inner call runs first, and its results become the outer call's arguments.
    return library.get(NPStringFog.decode("")).checkfunction().invoke(library
      .get(NPStringFog.decode("")).checkfunction().invoke());
  }
}
