/*
 * Lua API that names the source of the current debug frame. A frame name comes first, then the
 * prototype's source string, and fixed fallbacks cover a missing frame, prototype or source. The
 * startsWith check then strips the first character of the chosen name.
 */
package android.ext;

import obfuse.NPStringFog;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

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
	public Varargs runAndWait(final Varargs args)
	{
		String fname;
		if (frame == null)
		{
			fname = NPStringFog.decode("");
		}
		else if (frame.name != null)
		{
			fname = frame.name;
		}
		else if (frame.p != null)
		{
			if (frame.p.source != null)
			{
				fname = frame.p.source.tojstring();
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
		return LuaValue.valueOf(fname);
	}

	@Override
	protected int maxArgs()
	{
		return 0;
	}
}
