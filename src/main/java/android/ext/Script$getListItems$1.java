/*
 * Dispatcher task that copies the saved list adapter's non-null items into the shared list and
 * logs any failure. It calls notifyAll on lock outside the try, so the thread waiting in
 * getListItems is released even after an error.
 */
package android.ext;

import java.util.ArrayList;

import obfuse.NPStringFog;

class Script$getListItems$1 implements Runnable
{
	final Script$getListItems outer;
	private final ArrayList list;
	private final Object lock;

	Script$getListItems$1(final Script$getListItems outer, final ArrayList list, final Object lock)
	{
		this.outer = outer;
		this.list = list;
		this.lock = lock;
	}

	@Override
	public void run()
	{
		final SavedListAdapter adapter = MainService.instance.savedList;
		try
		{
			final int count = adapter.getCount();
			for (int i = 0; i < count; i++)
			{
				final ListItem next = adapter.getListItem(i);
				if (next != null)
				{
					list.add(next);
				}
			}
		}
		catch (final Throwable thrown)
		{
			AppLog.error(NPStringFog.decode(""), thrown);
		}
		synchronized (lock)
		{
			lock.notifyAll();
		}
	}
}
