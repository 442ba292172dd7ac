package android.ext;

import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import luaj.LuaTable;
import luaj.LuaValue;

import obfuse.NPStringFog;

final class Script$getTargetInfo extends Script$ApiFunction {
    Script$getTargetInfo() {
    }

    @Override
    final String apiName() {
        return NPStringFog.decode("");
    }

    @Override
    public final luaj.Varargs runAndWait(luaj.Varargs args) {
        AppInfo app = MainService.instance.process;
        if (app != null) {
            String pkg = app.packageName;
            try {
                PackageInfo pi = Tools.getPackageInfo(pkg, 1);
                if (pi == null) {
                    return LuaValue.u;
                }
                LuaTable result = new LuaTable();
                result.d(NPStringFog.decode(""), app.packageName);
                result.d(NPStringFog.decode(""), app.label);
                result.d(NPStringFog.decode(""), app.processName);
                result.d(NPStringFog.decode(""), app.command);
                result.b(NPStringFog.decode(""), app.pid);
                result.b(NPStringFog.decode(""), app.userId);
                result.b(NPStringFog.decode(""), app.is64Bit ? LuaValue.v : LuaValue.w);
                result.b(NPStringFog.decode(""), app.memory);
                result.b(NPStringFog.decode(""), pi.firstInstallTime);
                result.b(NPStringFog.decode(""), pi.lastUpdateTime);
                if (pi.packageName != null) {
                    result.d(NPStringFog.decode(""), pi.packageName);
                }
                if (pi.sharedUserId != null) {
                    result.d(NPStringFog.decode(""), pi.sharedUserId);
                }
                result.b(NPStringFog.decode(""), pi.sharedUserLabel);
                result.b(NPStringFog.decode(""), pi.versionCode);
                if (pi.versionName != null) {
                    result.d(NPStringFog.decode(""), pi.versionName);
                }
                PackageManager pm = Tools.getPackageManager();
                int i2;
                if (!(pi.activities == null || pm == null)) {
                    LuaTable activities = new LuaTable();
                    ActivityInfo[] activityInfoArr = pi.activities;
                    int length = activityInfoArr.length;
                    i2 = 0;
                    int j = 1;
                    while (true) {
                        if (i2 >= length) {
                            break;
                        }
                        ActivityInfo item = activityInfoArr[i2];
                        if (item != null) {
                            try {
                                LuaTable obj = new LuaTable();
                                if (item.name != null) {
                                    obj.c(NPStringFog.decode(""), item.name);
                                }
                                obj.c(NPStringFog.decode(""), item.loadLabel(pm).toString());
                                int j2 = j + 1;
                                try {
                                    activities.a(j, (LuaValue) obj);
                                    j = j2;
                                } catch (Throwable th) {
                                    j = j2;
                                    AppLog.warning(NPStringFog.decode(""), th);
                                }
                            } catch (Throwable th2) {
                                AppLog.warning(NPStringFog.decode(""), th2);
                            }
                        }
                        i2++;
                    }
                    result.b(NPStringFog.decode(""), activities);
                }
                if (pm != null) {
                    try {
                        result.d(NPStringFog.decode(""), pm.getInstallerPackageName(pkg));
                    } catch (Throwable th3) {
                        AppLog.warning(NPStringFog.decode(""), th3);
                    }
                    try {
                        result.b(NPStringFog.decode(""), pm.getApplicationEnabledSetting(pkg));
                    } catch (Throwable th32) {
                        AppLog.warning(NPStringFog.decode(""), th32);
                    }
                }
                ApplicationInfo ai = pi.applicationInfo;
                if (ai != null) {
                    if (ai.backupAgentName != null) {
                        result.d(NPStringFog.decode(""), ai.backupAgentName);
                    }
                    if (ai.className != null) {
                        result.d(NPStringFog.decode(""), ai.className);
                    }
                    if (ai.dataDir != null) {
                        result.d(NPStringFog.decode(""), ai.dataDir);
                    }
                    result.b(NPStringFog.decode(""), ai.descriptionRes);
                    result.b(NPStringFog.decode(""), ai.flags);
                    result.b(NPStringFog.decode(""), ai.icon);
                    result.b(NPStringFog.decode(""), ai.labelRes);
                    result.b(NPStringFog.decode(""), ai.logo);
                    if (ai.manageSpaceActivityName != null) {
                        result.d(NPStringFog.decode(""), ai.manageSpaceActivityName);
                    }
                    if (ai.name != null) {
                        result.d(NPStringFog.decode(""), ai.name);
                    }
                    if (ai.nativeLibraryDir != null) {
                        result.d(NPStringFog.decode(""), ai.nativeLibraryDir);
                    }
                    if (ai.packageName != null) {
                        result.d(NPStringFog.decode(""), ai.packageName);
                    }
                    if (ai.permission != null) {
                        result.d(NPStringFog.decode(""), ai.permission);
                    }
                    if (ai.processName != null) {
                        result.d(NPStringFog.decode(""), ai.processName);
                    }
                    if (ai.publicSourceDir != null) {
                        result.d(NPStringFog.decode(""), ai.publicSourceDir);
                    }
                    if (ai.sourceDir != null) {
                        result.d(NPStringFog.decode(""), ai.sourceDir);
                    }
                    result.b(NPStringFog.decode(""), ai.targetSdkVersion);
                    if (ai.taskAffinity != null) {
                        result.d(NPStringFog.decode(""), ai.taskAffinity);
                    }
                    result.b(NPStringFog.decode(""), ai.theme);
                    result.b(NPStringFog.decode(""), ai.uid);
                    String pc = Tools.getAppPath(ai);
                    if (pc != null) {
                        result.d(NPStringFog.decode(""), pc);
                    }
                }
                return result;
            } catch (PackageManager.NameNotFoundException e2) {
                AppLog.warning(NPStringFog.decode("") + pkg, e2);
            }
        }
        return LuaValue.u;
    }

    @Override
    protected final int maxArgs() {
        return 0;
    }
}
