package android.ext;

/** Searches for a number, or a range "low~high", among the values of the target. */
final class NumberSearch {
    static final int EQUAL = 0x20000000;
    static final int NOT_EQUAL = 0x10000000;
    static final int SMALLER = 0x08000000;
    static final int GREATER = 0x04000000;

    /** Sends the search to the daemon, among the results when there are some, and returns false. */
    static boolean search(Script script, String text, int types, boolean encrypted, int sign, long start, long end,
            boolean wait, long flags) {
        Daemon daemon = SearchUtils.daemon();
        String[] bounds = Script.fromLocaleNumber(text).split("~", 2);
        double low = Double.parseDouble(bounds[0].trim());
        double high = bounds.length > 1 ? Double.parseDouble(bounds[1].trim()) : low;
        daemon.search(script.nextSeq(), MainService.instance.resultCount > 0, types, start, end,
                (address, value, old, type) -> compare(sign, ResultItem.decode(value, type).doubleValue(),
                        type == 16 ? (float) low : low, type == 16 ? (float) high : high));
        return false;
    }

    /** Sends a search for the values that point at a result, or up to offset bytes below one. */
    static boolean searchPointer(Script script, short offset, long start, long end, long flags) {
        Daemon daemon = SearchUtils.daemon();
        daemon.searchPointer(script.nextSeq(), offset & 0xFFFF, start, end, MainService.instance.process.is64Bit);
        return false;
    }

    /** Whether a value stands to the range low..high as the sign says. */
    static boolean compare(int sign, double value, double low, double high) {
        switch (sign) {
            case NOT_EQUAL:
                return value < low || value > high;
            case SMALLER:
                return value < low;
            case GREATER:
                return value > high;
            default:
                return value >= low && value <= high;
        }
    }
}
