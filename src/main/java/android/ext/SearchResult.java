package android.ext;

/** A number text without its type suffix, and the type that the suffix named (0 for none). */
final class SearchResult {
    final String value;
    final int flags;

    SearchResult(String value, int flags) {
        this.value = value;
        this.flags = flags;
    }
}
