package android.ext;

import luaj.LuaValue;

import obfuse.NPStringFog;

final class Script$getActiveTab extends Script$ApiFunction
{
	@Override
	String apiName()
	{
		return NPStringFog.decode("");
	}

	@Override
	public luaj.Varargs runAndWait(final luaj.Varargs args)
	{
		return LuaValue.d((long) MainService.instance
				.getCurrentTab());
	}

	@Override
	protected int maxArgs()
	{
		return 0;
	}
}
