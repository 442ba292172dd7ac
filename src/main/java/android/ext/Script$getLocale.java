/*
 * Lua API that returns the locale resource string as a Lua string, with a fixed substring removed;
 * it reads no arguments.
 */
package android.ext;

import obfuse.NPStringFog;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

final class Script$getLocale extends Script$ApiFunction
{
	final Script script;

	Script$getLocale(final Script script)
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
	public Varargs runAndWait(final Varargs args)
	{
		final String res = ResourceStrings.getString(R.string.locale)
				.replace(
						NPStringFog.decode(""),
						"");
		return LuaValue.valueOf(res);
	}

	@Override
	protected int maxArgs()
	{
		return 0;
	}
}
