package android.ext;

import java.io.IOException;
import java.io.Writer;

import luaj.LuaValue;

import obfuse.NPStringFog;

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
		switch (argIndex)
		{
		case 1:
		case 2:
			if (val.E())
			{
				return writeLong(out, val);
			}
			break;
		case 4:
			if (val.h_())
			{
				return writeFlags(out, script.consts.dumpFlags, val);
			}
			break;
		default:
		}
		return super.writeArg(out, argIndex, val);
	}

	@Override
	public luaj.Varargs doInvoke(final luaj.Varargs args)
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
					.m(ResourceStrings
							.getString(2131165730));
		}
		main.daemon.dumpMemory(
				script.nextSeq(),
				args.p(1),
				args.p(2),
				args.d(4, 0),
				args.r(3), fname);
		return null;
	}

	@Override
	protected int maxArgs()
	{
		return 4;
	}
}
