/*
 * Builds a table of details about the process MainService is attached to. It combines fields from
 * that process's AppInfo with PackageInfo and ApplicationInfo looked up by package name. The
 * result is nil when no process is set, when Tools.getPackageInfo returns null, or when the
 * package is not found. Optional string fields are stored only when non-null. Each PackageManager
 * call that may fail is wrapped separately, so a failure logs a warning and leaves out one field
 * rather than the whole table.
 */
package android.ext;

import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import obfuse.NPStringFog;

import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

final class Script$getTargetInfo extends Script$ApiFunction {
    @Override
    final String apiName() {
        return NPStringFog.decode("");
    }

    @Override
    public final Varargs runAndWait(Varargs args) {
        AppInfo app = MainService.instance.process;
        if (app != null) {
            String pkg = app.packageName;
            try {
                // GET_ACTIVITIES is requested so that pi.activities is filled for the activity
                // list built below.
                PackageInfo pi = Tools.getPackageInfo(pkg, PackageManager.GET_ACTIVITIES);
                if (pi == null) {
                    return LuaValue.NIL;
                }
                LuaTable result = new LuaTable();
                // This block copies the AppInfo fields. is64Bit is stored as a Lua boolean rather
                // than a number.
                result.set(NPStringFog.decode(""), app.packageName);
                result.set(NPStringFog.decode(""), app.label);
                result.set(NPStringFog.decode(""), app.processName);
                result.set(NPStringFog.decode(""), app.command);
                result.set(NPStringFog.decode(""), app.pid);
                result.set(NPStringFog.decode(""), app.userId);
                result.set(NPStringFog.decode(""), app.is64Bit ? LuaValue.TRUE : LuaValue.FALSE);
                result.set(NPStringFog.decode(""), app.memory);
                result.set(NPStringFog.decode(""), pi.firstInstallTime);
                result.set(NPStringFog.decode(""), pi.lastUpdateTime);
                // A null package name, shared user id or version name is left out, so that key is
                // absent in Lua. The numeric fields around them are always set.
                if (pi.packageName != null) {
                    result.set(NPStringFog.decode(""), pi.packageName);
                }
                if (pi.sharedUserId != null) {
                    result.set(NPStringFog.decode(""), pi.sharedUserId);
                }
                result.set(NPStringFog.decode(""), pi.sharedUserLabel);
                result.set(NPStringFog.decode(""), pi.versionCode);
                if (pi.versionName != null) {
                    result.set(NPStringFog.decode(""), pi.versionName);
                }
                PackageManager pm = Tools.getPackageManager();
                int i;
                // The activity list is built only when both the activities array and a
                // PackageManager are present, because loadLabel needs pm.
                if (!(pi.activities == null || pm == null)) {
                    LuaTable activities = new LuaTable();
                    ActivityInfo[] activityInfos = pi.activities;
                    int length = activityInfos.length;
                    i = 0;
                    // j is the next free Lua index. Null activities, and activities whose table
                    // building throws, are skipped without using an index. For example, if the
                    // second of three throws in loadLabel, the third is stored at index 2.
                    int j = 1;
                    while (true) {
                        if (i >= length) {
                            break;
                        }
                        ActivityInfo item = activityInfos[i];
                        if (item != null) {
                            try {
                                LuaTable obj = new LuaTable();
                                if (item.name != null) {
                                    obj.set(NPStringFog.decode(""), item.name);
                                }
                                obj.set(NPStringFog.decode(""), item.loadLabel(pm).toString());
                                int next = j + 1;
                                try {
                                    activities.set(j, obj);
                                    j = next;
                                } catch (Throwable e) {
                                    j = next;
                                    AppLog.warning(NPStringFog.decode(""), e);
                                }
                            } catch (Throwable e) {
                                AppLog.warning(NPStringFog.decode(""), e);
                            }
                        }
                        i++;
                    }
                    // The activities table is attached even when no activity was added to it.
                    result.set(NPStringFog.decode(""), activities);
                }
                // The installer package and the enabled setting come from separate calls, each
                // with its own catch, so a failure in one does not suppress the other.
                if (pm != null) {
                    try {
                        result.set(NPStringFog.decode(""), pm.getInstallerPackageName(pkg));
                    } catch (Throwable e) {
                        AppLog.warning(NPStringFog.decode(""), e);
                    }
                    try {
                        result.set(NPStringFog.decode(""), pm.getApplicationEnabledSetting(pkg));
                    } catch (Throwable e) {
                        AppLog.warning(NPStringFog.decode(""), e);
                    }
                }
                // The ApplicationInfo fields follow the same rule: strings are stored only when
                // non-null, while resource ids, flags, target SDK, theme and uid are always set.
                ApplicationInfo ai = pi.applicationInfo;
                if (ai != null) {
                    if (ai.backupAgentName != null) {
                        result.set(NPStringFog.decode(""), ai.backupAgentName);
                    }
                    if (ai.className != null) {
                        result.set(NPStringFog.decode(""), ai.className);
                    }
                    if (ai.dataDir != null) {
                        result.set(NPStringFog.decode(""), ai.dataDir);
                    }
                    result.set(NPStringFog.decode(""), ai.descriptionRes);
                    result.set(NPStringFog.decode(""), ai.flags);
                    result.set(NPStringFog.decode(""), ai.icon);
                    result.set(NPStringFog.decode(""), ai.labelRes);
                    result.set(NPStringFog.decode(""), ai.logo);
                    if (ai.manageSpaceActivityName != null) {
                        result.set(NPStringFog.decode(""), ai.manageSpaceActivityName);
                    }
                    if (ai.name != null) {
                        result.set(NPStringFog.decode(""), ai.name);
                    }
                    if (ai.nativeLibraryDir != null) {
                        result.set(NPStringFog.decode(""), ai.nativeLibraryDir);
                    }
                    if (ai.packageName != null) {
                        result.set(NPStringFog.decode(""), ai.packageName);
                    }
                    if (ai.permission != null) {
                        result.set(NPStringFog.decode(""), ai.permission);
                    }
                    if (ai.processName != null) {
                        result.set(NPStringFog.decode(""), ai.processName);
                    }
                    if (ai.publicSourceDir != null) {
                        result.set(NPStringFog.decode(""), ai.publicSourceDir);
                    }
                    if (ai.sourceDir != null) {
                        result.set(NPStringFog.decode(""), ai.sourceDir);
                    }
                    result.set(NPStringFog.decode(""), ai.targetSdkVersion);
                    if (ai.taskAffinity != null) {
                        result.set(NPStringFog.decode(""), ai.taskAffinity);
                    }
                    result.set(NPStringFog.decode(""), ai.theme);
                    result.set(NPStringFog.decode(""), ai.uid);
                    // Tools.getAppPath may return null, and in that case the path key is left out.
                    String appPath = Tools.getAppPath(ai);
                    if (appPath != null) {
                        result.set(NPStringFog.decode(""), appPath);
                    }
                }
                return result;
            } catch (PackageManager.NameNotFoundException e) {
                // A missing package is logged with its name appended, then control falls through
                // to return nil.
                AppLog.warning(NPStringFog.decode("") + pkg, e);
            }
        }
        return LuaValue.NIL;
    }

    @Override
    protected final int maxArgs() {
        return 0;
    }
}
