package android.ext;

/** Searches for the values whose address, masked, stands to a hex address as the sign says. */
final class AddressSearch {
    static boolean search(Script script, String text, long mask, int types, int sign, long start, long end,
            boolean wait, long flags) {
        Daemon daemon = SearchUtils.daemon();
        String hex = text.trim();
        long wanted = Long.parseUnsignedLong(hex.toLowerCase().startsWith("0x") ? hex.substring(2) : hex, 16) & mask;
        daemon.search(script.nextSeq(), MainService.instance.resultCount > 0, types, start, end,
                (address, value, old, type) -> NumberSearch.compare(sign, address & mask, wanted, wanted));
        return false;
    }
}
