package android.ext;

import java.util.ArrayList;

import luaj.LuaTable;
import luaj.LuaValue;

import obfuse.NPStringFog;

final class Script$getListItems extends Script$ApiFunction
{
	final Script script;

	Script$getListItems(final Script script)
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
		try
		{
			final int count = MainService.instance.savedList
					.getCount();
			final ArrayList list = new ArrayList(count);
			final Object lock = new Object();
			synchronized (lock)
			{
				TaskDispatcher.post(new Script$getListItems$1(this, list, lock));
				Script.waitOn(lock);
			}
			final LuaTable items = new LuaTable();
			items.d_(list.size());
			int index = 1;
			for (Object next : list)
			{
				if (next != null)
				{
					items.b(index, Script.writeConfig((ListItem) next));
					index++;
				}
			}
			return items;
		}
		catch (Throwable thrown)
		{
			if (thrown instanceof luaj.o)
			{
				throw (luaj.o) thrown;
			}
			AppLog.error(NPStringFog.decode(""), thrown);
			return LuaValue.m(Script.errorMessage(thrown));
		}
	}

	@Override
	protected int maxArgs()
	{
		return 0;
	}
}
