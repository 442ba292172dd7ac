package android.ext;

import android.content.Context;

/** The app's strings, and script texts that name one as "@string/name". */
final class ResourceStrings {
    static String getString(int id) {
        return AppContextHolder.getContext().getString(id);
    }

    static String translate(String text) {
        Context context = AppContextHolder.getContext();
        int id = text.startsWith("@string/")
                ? context.getResources().getIdentifier(text.substring(8), "string", context.getPackageName()) : 0;
        return id == 0 ? text : context.getString(id);
    }
}
