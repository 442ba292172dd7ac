package android.ext;

/** A process of this machine that a script may pick. */
final class AppInfo {
    final int pid;
    final int userId;
    final String processName;
    final String packageName;
    final String label;
    final String command;
    final boolean is64Bit;
    final long memory;

    AppInfo(int pid, int userId, String processName, String command, boolean is64Bit, long memory) {
        this.pid = pid;
        this.userId = userId;
        this.processName = processName;
        this.packageName = processName.split(":")[0];
        this.label = processName;
        this.command = command;
        this.is64Bit = is64Bit;
        this.memory = memory;
    }

    @Override
    public String toString() {
        return label + " (" + pid + ")";
    }
}
