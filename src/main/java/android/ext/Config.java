package android.ext;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/** The settings: entries by id, and the memory ranges that searches read. */
final class Config {
    static final int RANGES = 2131427457;
    private static final int DEFAULT_RANGES = 127;
    private static final Map<Integer, Config> entries = new HashMap<>();

    static int memoryRanges = DEFAULT_RANGES;

    int value;

    static Config get(int id) {
        return entries.computeIfAbsent(id, key -> {
            Config entry = new Config();
            entry.value = key == RANGES ? memoryRanges : 0;
            return entry;
        });
    }

    static void save() {
        memoryRanges = get(RANGES).value;
        preferences().edit().putInt("ranges", memoryRanges).apply();
    }

    static void load() {
        entries.clear();
        memoryRanges = preferences().getInt("ranges", DEFAULT_RANGES);
    }

    private static SharedPreferences preferences() {
        return AppContextHolder.getContext().getSharedPreferences("config", 0);
    }
}
