package android.ext;

/** A value in the saved list, with its name. */
final class ListItem extends ResultItem {
    final String name;

    ListItem(String name, long address, long value, int flags) {
        super(address, value, flags & 127);
        this.flags = flags;
        this.name = name;
    }

    @Override
    public String toString() {
        return name + " " + super.toString();
    }
}
