package android.ext;

/** A value text that the editor has read: the bits to write. */
final class EditCursor {
    final long value;

    EditCursor(long value) {
        this.value = value;
    }
}
