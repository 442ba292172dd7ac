package android.ext;

/** Reports a fault that a thread met and went on after. */
final class ThreadHooks {
    static void report(Thread thread, Throwable fault, boolean fatal) {
        AppLog.warning((fatal ? "fatal in " : "in ") + thread.getName(), fault);
    }
}
