/*
 * Lua API with no arguments that returns the value of MainService's getCurrentTab as a Lua value.
 */
package android.ext;

import obfuse.NPStringFog;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

final class Script$getActiveTab extends Script$ApiFunction
{
	@Override
	String apiName()
	{
		return NPStringFog.decode("");
	}

	@Override
	public Varargs runAndWait(final Varargs args)
	{
		return LuaValue.valueOf(MainService.instance
				.getCurrentTab());
	}

	@Override
	protected int maxArgs()
	{
		return 0;
	}
}
