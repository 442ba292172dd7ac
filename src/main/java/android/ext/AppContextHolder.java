package android.ext;

import android.content.Context;
import android.widget.Toast;

/** The app's context, and the toasts shown in it. */
final class AppContextHolder {
    static Context context;

    static Context getContext() {
        return context;
    }

    static void show(Toast toast) {
        toast.show();
    }
}
