package android.ext;

import luaj.LuaValue;

import obfuse.NPStringFog;

final class Script$getLine extends Script$DebugFunction
{
	final Script script;

	Script$getLine(final Script script)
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
	public luaj.Varargs runAndWait(final luaj.Varargs args)
	{
		int line;
		if (frame != null && frame.a != null && frame.a.t != null && frame.e >= 0 && frame.e < frame.a.t.length)
		{
			line = frame.a.t[frame.e];
		}
		else
		{
			line = -1;
		}
		return LuaValue.d((long) line);
	}

	@Override
	protected int maxArgs()
	{
		return 0;
	}
}
