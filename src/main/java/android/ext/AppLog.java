package android.ext;

import android.util.Log;

final class AppLog {
    private static final String TAG = "Script";

    static void error(String message, Throwable thrown) {
        Log.e(TAG, message, thrown);
    }

    static void error(Throwable thrown) {
        Log.e(TAG, String.valueOf(thrown.getMessage()), thrown);
    }

    static void warning(String message, Throwable thrown) {
        Log.w(TAG, message, thrown);
    }
}
