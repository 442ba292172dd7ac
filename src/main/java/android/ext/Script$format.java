package android.ext;

import luaj.LuaValue;
import luaj.lib.VarArgFunction;

import obfuse.NPStringFog;

final class Script$format extends VarArgFunction
{
	final LuaValue target;

	public Script$format(final LuaValue target)
	{
		this.target = target;
	}

	@Override
	public luaj.Varargs a_(final luaj.Varargs args)
	{
		final String s = ResourceStrings.translate(args.r(1)).replace(
				NPStringFog.decode(""), "");
		return target.a_(LuaValue
				.b(LuaValue.m(s),
						args.e_(2)));
	}
}
