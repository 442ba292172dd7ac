package android.ext;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the UI thread. */
final class TaskDispatcher {
    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
