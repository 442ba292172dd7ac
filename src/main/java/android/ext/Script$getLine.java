/*
 * Lua API that reports the source line of the current debug frame by indexing the prototype's
 * lineinfo with the frame's pc. It returns -1 when the frame, prototype or line table is missing,
 * or when pc falls outside the table.
 */
package android.ext;

import obfuse.NPStringFog;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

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
	public Varargs runAndWait(final Varargs args)
	{
		int line;
		if (frame != null && frame.p != null && frame.p.lineinfo != null && frame.pc >= 0 && frame.pc < frame.p.lineinfo.length)
		{
			line = frame.p.lineinfo[frame.pc];
		}
		else
		{
			line = -1;
		}
		return LuaValue.valueOf(line);
	}

	@Override
	protected int maxArgs()
	{
		return 0;
	}
}
