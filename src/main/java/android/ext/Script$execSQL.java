/*
 * Lua API that opens or creates the SQLite database at the path in arg 1, runs the single
 * statement in arg 2 and closes the database even when execution throws, returning nil.
 */
package android.ext;

import android.database.sqlite.SQLiteDatabase;

import obfuse.NPStringFog;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

final class Script$execSQL extends Script$ApiFunction
{
	@Override
	String apiName()
	{
		return NPStringFog.decode("");
	}

	@Override
	public Varargs runAndWait(final Varargs args)
	{
		final SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(
				args.checkjstring(1), null);
		try
		{
			db.execSQL(args.checkjstring(2));
		}
		finally
		{
			db.close();
		}
		return LuaValue.NIL;
	}

	@Override
	protected int maxArgs()
	{
		return 2;
	}
}
