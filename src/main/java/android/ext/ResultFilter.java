package android.ext;

/** Fetches the results that a query accepts into the results list. */
final class ResultFilter {
    static ResultQuery createQuery(long addressMin, long addressMax, String valueMin, String valueMax, int types,
            String value, int sign) {
        return new ResultQuery(addressMin, addressMax, number(valueMin, Double.NEGATIVE_INFINITY),
                number(valueMax, Double.POSITIVE_INFINITY), types, number(value, Double.NaN),
                sign == 0 ? NumberSearch.EQUAL : Script.validateMode(sign));
    }

    static void fetch(int seq, int count, int skip, ResultQuery query) {
        MainService.instance.daemon.fetch(seq, count, skip, query);
    }

    private static double number(String text, double none) {
        return text == null ? none : Double.parseDouble(Script.fromLocaleNumber(text).trim());
    }
}
