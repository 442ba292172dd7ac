package android.ext;

/** Writes values that a script sets, through the daemon. */
final class ValueEditor {
    void add(ResultItem item, Object value) {
        item.value = ResultItem.parseBits(String.valueOf(value), item.type);
        MainService.instance.daemon.edit(item);
    }

    void apply(Script script) {
        MainService.instance.daemon.commitEdits(script.nextSeq());
    }
}
