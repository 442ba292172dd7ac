/*
 * Exposes a Lua call that writes every item of the service's saved list to a file, with an
 * optional integer flags argument. A path naming a directory is turned away with a message string.
 * Otherwise the items are copied from the adapter into an array and handed to ListSaver together
 * with the current process label. The call returns true, or a message string after logging.
 * writeArg renders an integer flags argument against the saveFlags constants, and any other
 * argument through the base class.
 */
package android.ext;

import java.io.File;
import java.io.IOException;
import java.io.Writer;

import obfuse.NPStringFog;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

final class Script$saveList
  extends Script$ApiFunction
{
  final Script script;

  Script$saveList(Script script)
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
    return 2;
  }

  @Override
  public Varargs doInvoke(Varargs args)
  {
    File file = new File(args.checkjstring(1));
    // A directory is reported as a returned string rather than a raised error, so a caller must
    // tell true apart from a string.
    if (file.isDirectory()) {
      return LuaValue.valueOf(
        NPStringFog.decode("") + file
        .getAbsolutePath() + NPStringFog.decode(""));
    }
    // Flags default to 0 when the second argument is absent.
    int flags = args.optint(2, 0);
    MainService service = MainService.instance;
    try {
      SavedListAdapter adapter = service.savedList;
      int count = adapter.getCount();
      ListItem[] items = new ListItem[count];
      for (int i = 0; i < count; i++) {
        items[i] = adapter.getListItem(i);
      }
      ListSaver.save(service.process.label, items, file.getAbsolutePath(), flags);
      return LuaValue.TRUE;
    } catch (Throwable e) {
      AppLog.error(
        NPStringFog.decode("") + file
        .getAbsolutePath() + NPStringFog.decode("") + flags, e);
      return LuaValue.valueOf(Script.errorMessage(e));
    }
  }

  @Override
  protected boolean writeArg(Writer writer, int index, LuaValue value)
    throws IOException
  {
    switch (index) {
    case 2:
      if (value.isint()) {
        return writeFlags(writer, this.script.consts.saveFlags, value);
      }
      break;
    }
    return super.writeArg(writer, index, value);
  }
}
