package android.ext;

import luaj.LuaValue;

import obfuse.NPStringFog;

final class Script$getRanges extends Script$ApiFunction
{
	@Override
	String apiName()
	{
		return NPStringFog.decode("");
	}

	@Override
	public luaj.Varargs runAndWait(final luaj.Varargs args)
	{
		return LuaValue.d((long) Config.memoryRanges);
	}

	@Override
	protected int maxArgs()
	{
		return 0;
	}
}
