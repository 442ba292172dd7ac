/*
 * Writes values from a Lua table of entries into the target process. Each entry is read into a
 * ResultItem, and its type bits are kept. Its value text is parsed, and the pair is queued on the
 * service editor. After all entries are queued, the editor applies them. The call then waits for a
 * task posted through TaskDispatcher before returning true.
 */
package android.ext;

import luaj.TableIterator;

import obfuse.NPStringFog;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

final class Script$setValues
  extends Script$ApiFunction
{
  final Script script;

  Script$setValues(Script script)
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
  protected int maxArgs()
  {
    return 1;
  }

  @Override
  public Varargs runAndWait(Varargs args)
  {
    LuaTable table = args.checktable(1);
    MainService service = MainService.instance;
    AppInfo process = service.process;
    // With no current process, entries are read as 32-bit.
    boolean is64Bit = process != null ? process.is64Bit : false;

    ValueEditor editor = service.editor;
    LuaString valueKey = Script.keyStrings[1];
    TableIterator iterator = new TableIterator(table);
    while (iterator.next()) {
      LuaTable entry = iterator.value().checktable();
      ResultItem item;
      try {
        // A malformed number is rethrown with the entry's key and table so the script sees which
        // entry failed.
        item = Script.readEntry(null, entry, (byte)1, is64Bit);
      } catch (NumberFormatException e) {
        throw Script.wrapError(iterator.key(), entry, e);
      }
      // Only the low seven bits are kept: flags 0x84 become 0x04, and an entry whose result is 0
      // is skipped entirely.
      item.flags &= 0x7F;
      if (item.flags != 0)
      {
        // Text that does not parse to a result is written as 0.
        SearchResult parsed = SearchUtils.parse(Script.toLocaleNumber(Script.getText(entry, valueKey)), false);
        editor.add(item, parsed != null ? parsed.value : 0);
      }
    }
    service.editor.apply(this.script.globals());

    // Block until the UI thread has run the queued task.
    final Object lock = new Object();
    // The lock is held while posting, and the task needs the same monitor to notify, so its
    // notifyAll cannot run until this thread releases the lock.
    synchronized (lock) {
      TaskDispatcher.post(new Runnable() {
        @Override
        public void run() {
          synchronized (lock) {
            lock.notifyAll();
          }
        }
      });
      Script.waitOn(lock);
    }

    return LuaValue.TRUE;
  }
}
