package android.ext;

import java.util.Locale;

/** A value of the target process: its address, its bits and its type. */
public class ResultItem {
    public long address;
    public long value;
    public int type;
    public int flags;

    public ResultItem() {
    }

    public ResultItem(long address, long value, int type) {
        this.address = address;
        this.value = value;
        this.type = type;
        this.flags = type;
    }

    static EditCursor createEditor(Object owner, String text, int type, int errorId, long address) {
        try {
            return new EditCursor(parseBits(text, type));
        } catch (NumberFormatException e) {
            throw new NumberFormatException(ResourceStrings.getString(errorId) + ": " + text);
        }
    }

    void setValue(Object owner, EditCursor cursor, String text, long address, String suffix, int mode) {
        this.address = address;
        this.value = cursor.value;
    }

    /** Marks the item edited, with these flags beside its type: the daemon writes it at commitEdits. */
    void setFlags(int extra) {
        flags = type | extra;
        MainService.instance.daemon.edit(this);
    }

    static int sizeOf(int type) {
        return type == 1 ? 1 : type == 2 ? 2 : (type & 0x28) != 0 ? 8 : 4;
    }

    /** The number that the bits of a value of the type stand for. */
    static Number decode(long bits, int type) {
        switch (type) {
            case 1:
                return (byte) bits;
            case 2:
                return (short) bits;
            case 4:
                return (int) bits;
            case 16:
                return Float.intBitsToFloat((int) bits);
            case 32:
                return Double.longBitsToDouble(bits);
            default:
                return bits;
        }
    }

    static String valueToString(long address, long bits, int type) {
        return String.valueOf(decode(bits, type));
    }

    /** The bits of a number text, in the locale's form, as a value of the type. */
    static long parseBits(String text, int type) {
        String number = Script.fromLocaleNumber(text.trim());
        switch (type) {
            case 16:
                return Float.floatToIntBits(Float.parseFloat(number)) & 0xFFFFFFFFL;
            case 32:
                return Double.doubleToLongBits(Double.parseDouble(number));
            default:
                return Long.parseLong(number);
        }
    }

    @Override
    public String toString() {
        return Long.toHexString(address).toUpperCase(Locale.ROOT) + ": " + valueToString(address, value, type);
    }
}
