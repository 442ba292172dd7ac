package android.ext;

import java.util.List;

import luaj.LuaBoolean;
import luaj.LuaValue;

import obfuse.NPStringFog;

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
  public luaj.Varargs runAndWait(luaj.Varargs args)
  {
    ProcessSelector.processListWindow = false;
    MainService.instance.processSelector.update(true);
    List processList = Script.processList;
    LuaValue target = args.c(1);
    LuaBoolean result;
    if (processList != null) {
      String name;
      if (!target.h_()) {
        name = target.y();
        for (AppInfo process : (List<AppInfo>) processList) {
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
        AppInfo process = (AppInfo)processList.get(target.v());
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
        result = current == null ? LuaValue.w : current.processName.equals(name) ? LuaValue.v : LuaValue.w;
      } catch (Exception e) {
        result = LuaValue.w;
      }
    } else {
      result = LuaValue.w;
    }
    ProcessSelector selector = MainService.instance.processSelector;
    selector.update(true);
    selector.update(true);
    selector.update(true);
    MainService.instance.refreshProcess();
    return result;
  }
}
