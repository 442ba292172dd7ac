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
		final List processList = Script.processList;
		if (processList != null)
		{
			for (AppInfo ai : (List<AppInfo>) processList)
			{
				LuaTable t2 = new LuaTable();
				t2.set(NPStringFog.decode(""), ai.toString());
				t2.set(NPStringFog.decode(""), ai.pid);
				table.set(++j, t2);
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
