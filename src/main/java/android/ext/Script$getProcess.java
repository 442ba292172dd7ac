package android.ext;

import java.util.List;

import luaj.LuaTable;
import luaj.LuaValue;

import obfuse.NPStringFog;

final class Script$getProcess extends Script$ApiFunction
{
	@Override
	String apiName()
	{
		return NPStringFog.decode("");
	}

	@Override
	public luaj.Varargs runAndWait(final luaj.Varargs args)
	{
		final LuaTable table = new LuaTable();
		int j = 0;
		final List processList = Script.processList;
		if (processList != null)
		{
			for (AppInfo ai : (List<AppInfo>) processList)
			{
				LuaTable t2 = new LuaTable();
				t2.d(NPStringFog.decode(""), ai.toString());
				t2.d(NPStringFog.decode(""), ai.pid);
				table.b(++j, t2);
			}
			return table;
		}
		return LuaValue.w;
	}

	@Override
	protected int maxArgs()
	{
		return 0;
	}
}
