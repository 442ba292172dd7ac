package android.ext;

import java.util.ArrayList;
import java.util.List;

/** The memory regions of the target process. */
final class RegionList {
    static List<ListRange> getList() {
        List<ListRange> list = new ArrayList<>();
        for (String line : MainService.instance.daemon.maps()) {
            list.add(new ListRange(line, list.isEmpty() ? null : list.get(list.size() - 1)));
        }
        return list;
    }

    static ListRange.Type getRegion(long address) {
        for (ListRange region : getList()) {
            if (address >= region.start && address < region.end) {
                return region.getType();
            }
        }
        return ListRange.Type.NONE;
    }
}
