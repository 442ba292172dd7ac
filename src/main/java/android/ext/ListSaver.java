package android.ext;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/** Writes the saved list as text: a "#" line naming the process, then one tab-separated line an item. */
final class ListSaver {
    static void save(String process, ListItem[] items, String path, int flags) throws IOException {
        try (Writer out = new FileWriter(path, (flags & 1) != 0)) {
            out.write("# " + process + "\n");
            for (ListItem item : items) {
                out.write(Long.toHexString(item.address) + "\t" + item.flags + "\t"
                        + ResultItem.valueToString(item.address, item.value, item.type) + "\t" + item.name + "\n");
            }
        }
    }
}
