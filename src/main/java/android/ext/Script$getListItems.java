/*
 * Lua API that returns the saved list as a 1-based Lua array: it posts a copy task to the
 * dispatcher, waits on its lock, then turns each ListItem into a table via Script.listItemTable.
 */
package android.ext;

import java.util.ArrayList;

import obfuse.NPStringFog;

import org.luaj.vm2.LuaError;
import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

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
	public Varargs runAndWait(final Varargs args)
	{
		try
		{
			final int count = MainService.instance.savedList
					.getCount();
			final ArrayList list = new ArrayList(count);
			final Object lock = new Object();
			// The lock is held before posting, so the task's notifyAll cannot come before the wait
			// begins, and no wakeup is lost.
			synchronized (lock)
			{
				TaskDispatcher.post(new Script$getListItems$1(this, list, lock));
				Script.waitOn(lock);
			}
			final LuaTable items = new LuaTable();
			items.presize(list.size());
			int index = 1;
			for (Object next : list)
			{
				if (next != null)
				{
					items.set(index, Script.listItemTable((ListItem) next));
					index++;
				}
			}
			return items;
		}
		catch (Throwable thrown)
		{
			// Lua errors propagate unchanged; any other failure is logged and returned as a
			// message string.
			if (thrown instanceof LuaError)
			{
				throw (LuaError) thrown;
			}
			AppLog.error(NPStringFog.decode(""), thrown);
			return LuaValue.valueOf(Script.errorMessage(thrown));
		}
	}

	@Override
	protected int maxArgs()
	{
		return 0;
	}
}
