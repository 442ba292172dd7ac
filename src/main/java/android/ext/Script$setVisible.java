/*
 * Shows or hides the main window from a Lua boolean and returns nil. Only a real change counts
 * toward a per-minute limit, which interrupts the script when exceeded.
 */
package android.ext;

import obfuse.NPStringFog;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

final class Script$setVisible
  extends Script$ApiFunction
{
  final Script script;

  Script$setVisible(Script script)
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
  public Varargs doInvoke(Varargs args)
  {
    int changed = 0;
    MainService service = MainService.instance;
    if (args.checkboolean(1)) {
      if (service.mainWindow == null) {
        service.showMainWindow();
        changed = 1;
      }
    } else {
      if (service.mainWindow != null) {
        service.hideMainWindow(false);
        changed = 1;
      }
      // The hide handler runs on every false call, even when the window was already hidden.
      service.hideHandler.onHide();
    }

    if (changed != 0)
    {
      // Interrupt the script when it toggles visibility more than 30 times within one minute.
      long minute = System.nanoTime() / 60000000000L;
      if (minute != this.lastMinute) {
        this.lastMinute = minute;
        this.hideCount = 0;
      }
      // The 31st change within one minute calls interruptWith(2), and so does every later change
      // in that minute.
      if (++this.hideCount > 30) {
        this.script.interruptWith(2);
      }
    }
    return LuaValue.NIL;
  }

  /**
   * Per-instance counters, so the limit applies to this function object only.
   */
  private int hideCount = 0;
  private long lastMinute = 0L;
}
