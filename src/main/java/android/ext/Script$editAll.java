/*
 * Lua API that rewrites the loaded search results whose type equals the given width. runAndWait
 * parses the key and picks one of four encodings: text bytes, a ';'-prefixed char string, a
 * ';'-separated list cycled over matches, or one value. It applies the encoding to each match,
 * commits through the daemon, waits on a posted task and returns the match count.
 */
package android.ext;

import android.lists.ClipboardHistory;

import java.io.IOException;
import java.io.Writer;

import obfuse.NPStringFog;

import org.luaj.vm2.LuaError;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

final class Script$editAll extends Script$ApiFunction
{
	final Script script;

	Script$editAll(final Script script)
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
	protected boolean writeArg(final Writer out, final int argIndex,
			final LuaValue val) throws IOException
	{
		switch (argIndex)
		{
		case 2:
			if (val.isint())
			{
				return writeFlags(out, script.consts.types, val);
			}
			break;
		default:
		}
		return super.writeArg(out, argIndex, val);
	}

	@Override
	public Varargs runAndWait(final Varargs args)
	{
		// Results must already be fetched, otherwise a LuaError is raised before anything is
		// edited.
		if (!script.resultsFetched)
		{
			throw new LuaError(NPStringFog.decode(""));
		}
		try
		{
			String key = Script.toLocaleNumber(args.checkjstring(1));
			int byteWidth = Script.validateSize(args.checkint(2));
			SearchResult otherResult = SearchUtils
					.parse(key, false);
			int otherType = 0;
			// A key SearchUtils recognizes supplies flags, later set on each edited item, and a
			// normalized value string.
			if (otherResult != null)
			{
				otherType = otherResult.flags;
				key = otherResult.value;
			}
			final MainService main = MainService.instance;
			final ClipboardHistory clip = main.results;
			final int size = clip.getCount();
			int changed = 0;
			final byte[] raw;
			final char[] str;
			String[] values;
			if ((byteWidth == 1)
					&& (TextUtils.isText(key)))
			{
				raw = TextUtils.toBytes(key);
				str = null;
				values = null;
			}
			else if (((byteWidth & 6) != 0)
					&& (TextUtils.isText(key))
					&& (key.charAt(0) == ';'))
			{
				raw = null;
				str = key.substring(1).toCharArray();
				values = null;
			}
			else if (key.indexOf(';') != -1)
			{
				raw = null;
				str = null;
				values = key.split(NPStringFog.decode(""));
				if (values.length == 0)
				{
					values = null;
				}
			}
			else
			{
				raw = null;
				str = null;
				values = null;
			}
			ResultItem search = new ResultItem();
			EditCursor[] cursors;
			if (values == null)
			{
				cursors = null;
			}
			else
			{
				cursors = new EditCursor[values.length];
			}
			EditCursor cursor = null;
			String value = key;
			long prevAddress = 0L;
			int offset = 0;
			for (int j = 0; j < size; j++)
			{
				try
				{
					clip.getItem(j, search);
				}
				catch (IndexOutOfBoundsException ex)
				{
					AppLog.warning(NPStringFog.decode(""), ex);
					break;
				}
				if (search.type != byteWidth)
				{
					continue;
				}
				if (raw != null)
				{
					// A run restarts at the first byte whenever an item is not exactly one byte
					// past the previous one: addresses 100, 101, 105 get bytes 0, 1, 0. Past the
					// end of the text the value is 0.
					if (prevAddress + 1L != search.address)
					{
						offset = 0;
					}
					prevAddress = search.address;
					if (offset < raw.length)
					{
						search.value = raw[(offset++)] & 0xFF;
					}
					else
					{
						search.value = 0L;
					}
				}
				else if (str != null)
				{
					// Type 2 steps 2 bytes per item and other widths 4, so a char run continues
					// only when the next address is that far on.
					int mult = search.type == 2 ? 1
							: 0;
					if (mult != 0)
					{
						mult = 2;
					}
					else
					{
						mult = 4;
					}
					if (prevAddress + mult != search.address)
					{
						offset = 0;
					}
					prevAddress = search.address;
					if (offset < str.length)
					{
						search.value = str[(offset++)] & 0xFFFF;
					}
					else
					{
						search.value = 0L;
					}
					if (mult != 2)
					{
						// a dword also takes the next char as its high half
						if (offset < str.length)
						{
							search.value |= (str[(offset++)] & 0xFFFFL) << 16;
						}
						else
						{
							search.value |= 0L;
						}
					}
				}
				else
				{
					if (values == null)
					{
						if (cursor == null)
						{
							cursor = ResultItem.createEditor(null, value,
									byteWidth,
									R.string.bad_value, search.address);
						}
					}
					else
					{
						// Values cycle by match count: with three values the fifth match (changed
						// 4) gets values[1], since 4 % 3 is 1. Each value's editor is built once
						// and reused.
						int i = changed
								% values.length;
						value = values[i];
						cursor = cursors[i];
						if (cursor == null)
						{
							cursor = ResultItem.createEditor(null, value,
									byteWidth,
									R.string.bad_value, search.address);
							cursors[i] = cursor;
						}
					}
					search.setValue(null, cursor, value,
							search.address,
							NPStringFog.decode(""), 0);
				}
				search.setFlags(otherType);
				changed++;
				search = new ResultItem();
			}
			main.daemon.commitEdits(script.nextSeq());
			Object obj = new Object();
			// obj's monitor is held from before the post through Script.waitOn, so the posted task
			// is started and waited on under the same lock.
			synchronized (obj)
			{
				TaskDispatcher.post(new Script$editAll$1(this, obj));
				Script.waitOn(obj);
			}
			return LuaValue.valueOf(changed);
		}
		catch (NumberFormatException e)
		{
			return LuaValue.valueOf(Script.errorMessage(e));
		}
	}

	@Override
	protected int maxArgs()
	{
		return 2;
	}
}
