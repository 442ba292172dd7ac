package android.ext;

/** Which results getResults takes: address and value bounds, types, and a value compared by a sign. */
final class ResultQuery {
    private final long addressMin;
    private final long addressMax;
    private final double valueMin;
    private final double valueMax;
    private final int types;
    private final double value;
    private final int sign;

    ResultQuery(long addressMin, long addressMax, double valueMin, double valueMax, int types, double value, int sign) {
        this.addressMin = addressMin;
        this.addressMax = addressMax;
        this.valueMin = valueMin;
        this.valueMax = valueMax;
        this.types = types;
        this.value = value;
        this.sign = sign;
    }

    boolean accepts(ResultItem item) {
        double number = ResultItem.decode(item.value, item.type).doubleValue();
        return Long.compareUnsigned(item.address, addressMin) >= 0 && Long.compareUnsigned(item.address, addressMax) <= 0
                && (types == 0 || (item.type & types) != 0) && number >= valueMin && number <= valueMax
                && (Double.isNaN(value) || NumberSearch.compare(sign, number, value, value));
    }
}
