package android.ext;

import luaj.LuaValue;

import obfuse.NPStringFog;

final class Script$getFile extends Script$DebugFunction
{
	final Script script;

	Script$getFile(final Script script)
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
		String fname;
		if (frame == null)
		{
			fname = NPStringFog.decode("");
		}
		else if (frame.d != null)
		{
			fname = frame.d;
		}
		else if (frame.a != null)
		{
			if (frame.a.w != null)
			{
				fname = frame.a.w.d_();
			}
			else
			{
				fname = NPStringFog.decode("");
			}
		}
		else
		{
			fname = NPStringFog.decode("");
		}
		if (fname.startsWith(""))
		{
			fname = fname.substring(1);
		}
		return LuaValue.m(fname);
	}

	@Override
	protected int maxArgs()
	{
		return 0;
	}
}
