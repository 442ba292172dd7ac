package android.ext;

/** What the searches share: the daemon, reading a value text, and the search of raw bytes. */
final class SearchUtils {
    /** The type suffixes of a value text: B byte, W word, D dword, Q qword, F float, E double. */
    private static final String SUFFIXES = "BWDQFE";

    static Daemon daemon() {
        MainService main = MainService.instance;
        if (!main.isDaemonRunning()) {
            throw new NumberFormatException(ResourceStrings.getString(R.string.daemon_not_running));
        }
        return main.daemon;
    }

    /** Splits a value text into the number and the type its suffix names; null for no number. */
    static SearchResult parse(String text, boolean strict) {
        String value = text.trim();
        if (value.isEmpty() || TextUtils.isText(value)) {
            return null;
        }
        int type = SUFFIXES.indexOf(Character.toUpperCase(value.charAt(value.length() - 1)));
        return type < 0 ? new SearchResult(value, 0) : new SearchResult(value.substring(0, value.length() - 1), 1 << type);
    }

    /** Searches for the bytes; mode 2 keeps those of the results that still hold them. */
    static boolean search(int seq, int mode, byte[] bytes, long start, long end, boolean wait, long flags) {
        daemon().searchBytes(seq, mode == 2, bytes, start, end);
        return false;
    }
}
