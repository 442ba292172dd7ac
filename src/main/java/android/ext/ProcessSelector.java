package android.ext;

/** Keeps the list of processes and picks the one that the daemon works on. */
final class ProcessSelector {
    static boolean processListWindow;

    boolean selected;

    void update(boolean force) {
        Script.processList = MainService.instance.daemon.processes();
    }

    void select(AppInfo process) {
        MainService.instance.process = process;
        MainService.instance.daemon.attach(process.pid);
    }
}
