package android.ext;

import luaj.LuaValue;

import obfuse.NPStringFog;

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
	public luaj.Varargs runAndWait(final luaj.Varargs args)
	{
		final String res = ResourceStrings.getString(2131165315)
				.replace(
						NPStringFog.decode(""),
						"");
		return LuaValue.m(res);
	}

	@Override
	protected int maxArgs()
	{
		return 0;
	}
}
