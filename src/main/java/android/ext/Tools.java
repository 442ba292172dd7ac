/*
 * Small helpers built on the context that AppContextHolder holds: package lookups through the
 * PackageManager, the apk's folder, the screen orientation, a wildcard filter turned into a regex,
 * colored text, and a plain title view for dialogs.
 */
package android.ext;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.util.List;

final class Tools {
    static PackageManager getPackageManager() {
        return AppContextHolder.getContext().getPackageManager();
    }

    static PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return getPackageManager().getPackageInfo(packageName, flags);
    }

    static boolean isPackageInstalled(String packageName) {
        try {
            return getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is reported as false instead of as an exception, so callers can
            // test installation without catching.
            return false;
        }
    }

    /** The folder that holds the app's apk. */
    static String getAppPath(ApplicationInfo info) {
        return info.sourceDir == null ? null : new File(info.sourceDir).getParent();
    }

    static int getOrientation() {
        return AppContextHolder.getContext().getResources().getConfiguration().orientation;
    }

    /** A filter with * for any text as a regular expression. */
    static String prepareRegex(String filter) {
        // The whole filter is quoted with \Q...\E and the quote is reopened around each *, so
        // every other regex character matches literally; e.g. "a*b" becomes \Qa\E.*\Qb\E.
        return "\\Q" + filter.replace("*", "\\E.*\\Q") + "\\E";
    }

    static CharSequence colorText(CharSequence text, int color) {
        SpannableString colored = new SpannableString(text);
        // The span covers the whole text, and EXCLUSIVE_EXCLUSIVE keeps it from spreading over
        // text inserted at either end.
        colored.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return colored;
    }

    static Context getDialogContext() {
        return AppContextHolder.getContext();
    }

    static View getCustomTitle(String prefix, String title) {
        if (title == null) {
            // Without a title there is no custom view; the prefix is never shown on its own.
            return null;
        }
        TextView view = new TextView(getDialogContext());
        view.setText(prefix + title);
        return view;
    }

    static boolean[] toBooleanArray(List<Boolean> list) {
        boolean[] array = new boolean[list.size()];
        for (int i = 0; i < array.length; i++) {
            // Each element is unboxed, so the list must not hold null.
            array[i] = list.get(i);
        }
        return array;
    }
}
