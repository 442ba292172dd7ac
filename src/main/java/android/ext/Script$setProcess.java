/*
 * Selects a target process from Lua by name or by list index and reports whether it became the
 * current process. It refreshes the selector, then reads the shared Script.processList. On each
 * matching entry it selects it, refreshes the service process and marks the selector as selected.
 * The call returns true only if the service's current process name equals the requested one. It
 * always ends with further selector updates and a process refresh.
 */
package android.ext;

import java.util.List;

import obfuse.NPStringFog;

import org.luaj.vm2.LuaBoolean;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

final class Script$setProcess
  extends Script$ApiFunction
{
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
    ProcessSelector.processListWindow = false;
    // The selector is updated before Script.processList is read.
    MainService.instance.processSelector.update(true);
    List<AppInfo> processList = Script.processList;
    LuaValue target = args.arg(1);
    LuaBoolean result;
    if (processList != null) {
      String name;
      // For a name, every entry with an equal processName is selected in list order, not just the
      // first one.
      if (!target.isint()) {
        name = target.tojstring();
        for (AppInfo process : processList) {
          if (process.processName.equals(name)) {
            ProcessSelector selector = MainService.instance.processSelector;
            try {
              selector.select(process);
            } catch (Exception e) {}
            MainService.instance.refreshProcess();
            selector.selected = true;
          }
        }
      } else {
        // An integer is a zero-based List index; an out-of-range index throws
        // IndexOutOfBoundsException, which is not caught here.
        AppInfo process = processList.get(target.toint());
        ProcessSelector selector = MainService.instance.processSelector;
        try {
          selector.select(process);
        } catch (Exception e) {}
        MainService.instance.refreshProcess();
        selector.selected = true;
        name = process.processName;
      }
      try {
        AppInfo current = MainService.instance.process;
        // If no entry matched a name, the result is still true when the current process already
        // has that name.
        result = current == null ? LuaValue.FALSE : current.processName.equals(name) ? LuaValue.TRUE : LuaValue.FALSE;
      } catch (Exception e) {
        result = LuaValue.FALSE;
      }
    } else {
      // With no process list available, the result is false and nothing is selected.
      result = LuaValue.FALSE;
    }
    // These updates and the refresh run on every path, whether or not anything was selected.
    ProcessSelector selector = MainService.instance.processSelector;
    selector.update(true);
    selector.update(true);
    selector.update(true);
    MainService.instance.refreshProcess();
    return result;
  }
}
