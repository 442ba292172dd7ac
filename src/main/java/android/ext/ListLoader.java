package android.ext;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/** Reads a list that ListSaver wrote into the saved list, after its items with the append flag (1). */
final class ListLoader {
    static void load(SavedListAdapter list, String path, int flags) throws IOException {
        List<Object> items = new ArrayList<>();
        for (int i = 0; (flags & 1) != 0 && i < list.getCount(); i++) {
            items.add(list.getItem(i));
        }
        for (String line : Files.readAllLines(Paths.get(path))) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                String[] fields = line.split("\t", 4);
                int itemFlags = Integer.parseInt(fields[1]);
                items.add(new ListItem(fields.length > 3 ? fields[3] : "", Long.parseUnsignedLong(fields[0], 16),
                        ResultItem.parseBits(fields[2], itemFlags & 127), itemFlags));
            }
        }
        list.setItems(items);
    }
}
