package android.ext;

import android.database.sqlite.SQLiteDatabase;

import luaj.LuaValue;

import obfuse.NPStringFog;

final class Script$execSQL extends Script$ApiFunction
{
	@Override
	String apiName()
	{
		return NPStringFog.decode("");
	}

	@Override
	public luaj.Varargs runAndWait(final luaj.Varargs args)
	{
		final SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(
				args.r(1), null);
		try
		{
			db.execSQL(args.r(2));
		}
		finally
		{
			db.close();
		}
		return LuaValue.u;
	}

	@Override
	protected int maxArgs()
	{
		return 2;
	}
}
