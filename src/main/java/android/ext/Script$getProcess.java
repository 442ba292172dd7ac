/*
 * Lua API that lists Script.processList as a 1-based array of tables, each holding an AppInfo's
 * text form and pid under fixed keys. An empty list gives an empty table, and a null list gives
 * false.
 */
package android.ext;

import java.util.List;

import obfuse.NPStringFog;

import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

final class Script$getProcess extends Script$ApiFunction
{
	@Override
	String apiName()
	{
		return NPStringFog.decode("");
	}

	@Override
	public Varargs runAndWait(final Varargs args)
	{
		final LuaTable table = new LuaTable();
		int j = 0;
		final List<AppInfo> processList = Script.processList;
		if (processList != null)
		{
			for (AppInfo ai : processList)
			{
				LuaTable entry = new LuaTable();
				entry.set(NPStringFog.decode(""), ai.toString());
				entry.set(NPStringFog.decode(""), ai.pid);
				table.set(++j, entry);
			}
			return table;
		}
		return LuaValue.FALSE;
	}

	@Override
	protected int maxArgs()
	{
		return 0;
	}
}
