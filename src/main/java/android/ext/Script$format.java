/*
 * Wraps target: translates the format key in arg 1, strips a fixed substring from it, then calls
 * target with that text followed by the remaining arguments.
 */
package android.ext;

import obfuse.NPStringFog;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

final class Script$format extends VarArgFunction
{
	final LuaValue target;

	public Script$format(final LuaValue target)
	{
		this.target = target;
	}

	@Override
	public Varargs invoke(final Varargs args)
	{
		final String s = ResourceStrings.translate(args.checkjstring(1)).replace(
				NPStringFog.decode(""), "");
		return target.invoke(LuaValue
				.varargsOf(LuaValue.valueOf(s),
						args.subargs(2)));
	}
}
