package android.ext;

/** The search for an unknown value: how it changed since the last look. */
final class FuzzySearch {
    static boolean start(Script script, int types, long start, long end, long flags) {
        SearchUtils.daemon().fuzzyStart(script.nextSeq(), types, start, end);
        return false;
    }

    /** Keeps the values that changed as the sign says, by the difference when one is given. */
    static boolean refine(Script script, String difference, int types, int sign, int step, long start, long end,
            long flags) {
        Daemon daemon = SearchUtils.daemon();
        double change = difference.trim().isEmpty() ? Double.NaN : Double.parseDouble(Script.fromLocaleNumber(difference).trim());
        daemon.fuzzyRefine(script.nextSeq(), types, start, end, (address, value, old, type) -> {
            double now = ResultItem.decode(value, type).doubleValue();
            double before = ResultItem.decode(old, type).doubleValue();
            return NumberSearch.compare(sign, now, before, before) && (Double.isNaN(change) || Math.abs(now - before) == change);
        });
        return false;
    }
}
