/*
 * Lua API that asks the daemon to dump a memory range: doInvoke reads start and end addresses, a
 * path and optional flags from the Lua arguments, tags the request with the current process's
 * package name and a new sequence number, and returns an error string instead when the daemon is
 * not running.
 */
package android.ext;

import java.io.IOException;
import java.io.Writer;

import obfuse.NPStringFog;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

final class Script$dumpMemory extends Script$BusyApiFunction
{
	final Script script;

	Script$dumpMemory(final Script script)
	{
		super(script);
		this.script = script;
	}

	@Override
	String apiName()
	{
		return NPStringFog.decode("");
	}

	@Override
	protected boolean writeArg(final Writer out, final int argIndex,
			final LuaValue val) throws IOException
	{
		// Args 1 and 2 are logged as longs and arg 4 as named dump flags when their Lua types fit;
		// anything else goes to the inherited writer.
		switch (argIndex)
		{
		case 1:
		case 2:
			if (val.isnumber())
			{
				return writeLong(out, val);
			}
			break;
		case 4:
			if (val.isint())
			{
				return writeFlags(out, script.consts.dumpFlags, val);
			}
			break;
		default:
		}
		return super.writeArg(out, argIndex, val);
	}

	@Override
	public Varargs doInvoke(final Varargs args)
	{
		String fname;
		final MainService main = MainService.instance;
		AppInfo ai = main.process;
		if (ai == null)
		{
			fname = NPStringFog.decode("");
		}
		else
		{
			fname = ai.packageName;
		}
		if (!main.isDaemonRunning())
		{
			return LuaValue
					.valueOf(ResourceStrings
							.getString(R.string.daemon_not_running));
		}
		main.daemon.dumpMemory(
				script.nextSeq(),
				args.checklong(1),
				args.checklong(2),
				args.optint(4, 0),
				args.checkjstring(3), fname);
		return null;
	}

	@Override
	protected int maxArgs()
	{
		return 4;
	}
}
