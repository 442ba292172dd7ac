/* Stands in for the app's memory daemon, a root helper program in the real app. This replacement does
 * the same work on this machine's processes through /proc/PID/maps and /proc/PID/mem: the process
 * list, the regions, searches, the result store, reading and writing values, dumps. Each request is
 * answered, by its sequence number, to the running script. */
package android.ext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Daemon {
    /** Whether the value of a type at an address, now and when last seen, is a result. */
    interface Match {
        boolean test(long address, long value, long old, int type);
    }

    private interface Task {
        void run() throws IOException;
    }

    private interface Chunk {
        void take(ListRange region, long base, byte[] data, int usable) throws IOException;
    }

    private static final int CHUNK = 1 << 20;
    private static final int OVERLAP = 256;

    volatile int pid;
    volatile double speed = 1;
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "daemon");
        thread.setDaemon(true);
        return thread;
    });
    private final List<ResultItem> edits = new ArrayList<>();
    private List<ResultItem> store = new ArrayList<>();
    private Map<Long, byte[]> snapshot;
    private int snapshotTypes;
    private long snapshotCount;

    List<AppInfo> processes() {
        List<AppInfo> list = new ArrayList<>();
        Pattern uid = Pattern.compile("Uid:\\s+(\\d+)");
        Pattern rss = Pattern.compile("VmRSS:\\s+(\\d+)");
        for (File dir : new File("/proc").listFiles((d, name) -> name.matches("\\d+"))) {
            try {
                String[] argv = new String(Files.readAllBytes(dir.toPath().resolve("cmdline"))).split("\0");
                if (argv.length == 0 || argv[0].isEmpty()) {
                    continue;
                }
                String status = new String(Files.readAllBytes(dir.toPath().resolve("status")));
                Matcher u = uid.matcher(status);
                Matcher m = rss.matcher(status);
                byte[] elf = new byte[5];
                try (FileChannel exe = FileChannel.open(dir.toPath().resolve("exe"))) {
                    exe.read(ByteBuffer.wrap(elf));
                } catch (IOException e) {
                    elf[4] = 0;
                }
                list.add(new AppInfo(Integer.parseInt(dir.getName()), u.find() ? Integer.parseInt(u.group(1)) : 0,
                        argv[0], String.join(" ", argv), elf[4] == 2, m.find() ? Long.parseLong(m.group(1)) : 0));
            } catch (IOException e) {
                // the process has ended
            }
        }
        list.sort((a, b) -> Integer.compare(a.pid, b.pid));
        return list;
    }

    void attach(int pid) {
        this.pid = pid;
        MainService.instance.resultCount = 0;
        worker.execute(() -> {
            store = new ArrayList<>();
            snapshot = null;
        });
    }

    boolean isStopped(int pid) {
        try {
            String stat = new String(Files.readAllBytes(Paths.get("/proc/" + pid + "/stat")));
            return "Tt".indexOf(stat.charAt(stat.lastIndexOf(')') + 2)) >= 0;
        } catch (IOException e) {
            return false;
        }
    }

    List<String> maps() {
        try {
            return pid == 0 ? Collections.emptyList() : Files.readAllLines(Paths.get("/proc/" + pid + "/maps"));
        } catch (IOException e) {
            return Collections.emptyList();
        }
    }

    void search(int seq, boolean refine, int types, long start, long end, Match match) {
        request(seq, () -> {
            try (FileChannel mem = open(false)) {
                if (refine) {
                    refine(mem, types, match);
                } else {
                    scan(mem, types, start, end, match, null);
                }
            }
        });
    }

    void fuzzyStart(int seq, int types, long start, long end) {
        request(seq, () -> {
            Map<Long, byte[]> memory = new HashMap<>();
            long[] count = { 0 };
            try (FileChannel mem = open(false)) {
                chunks(mem, regions(), start, end, (region, base, data, usable) -> {
                    memory.put(base, data);
                    for (int type = 1; type < 64; type <<= 1) {
                        count[0] += (types & type) == 0 ? 0 : usable / Math.min(ResultItem.sizeOf(type), 4);
                    }
                });
            }
            store = new ArrayList<>();
            snapshot = memory;
            snapshotTypes = types;
            snapshotCount = count[0];
        });
    }

    void fuzzyRefine(int seq, int types, long start, long end, Match match) {
        request(seq, () -> {
            try (FileChannel mem = open(false)) {
                if (snapshot != null) {
                    scan(mem, types & snapshotTypes, start, end, match, snapshot);
                } else {
                    refine(mem, types, match);
                }
            }
        });
    }

    /** Finds the values that point at a result, or up to maxOffset bytes below one. */
    void searchPointer(int seq, long maxOffset, long start, long end, boolean x64) {
        request(seq, () -> {
            long[] targets = store.stream().mapToLong(item -> item.address).sorted().toArray();
            try (FileChannel mem = open(false)) {
                scan(mem, x64 ? 8 : 4, start, end, (address, value, old, type) -> {
                    int i = Arrays.binarySearch(targets, value);
                    i = i < 0 ? -i - 1 : i;
                    return value > 0 && i < targets.length && targets[i] - value <= maxOffset;
                }, null);
            }
        });
    }

    void searchBytes(int seq, boolean refine, byte[] pattern, long start, long end) {
        request(seq, () -> {
            List<ResultItem> found = new ArrayList<>();
            try (FileChannel mem = open(false)) {
                if (refine) {
                    for (ResultItem item : store) {
                        try {
                            if (Arrays.equals(read(mem, item.address, pattern.length), pattern)) {
                                found.add(item);
                            }
                        } catch (IOException e) {
                            // no longer mapped
                        }
                    }
                } else {
                    chunks(mem, regions(), start, end, (region, base, data, usable) -> {
                        for (int pos = 0; pos < usable && pos + pattern.length <= data.length; pos++) {
                            if (Arrays.equals(data, pos, pos + pattern.length, pattern, 0, pattern.length)) {
                                found.add(new ResultItem(base + pos, data[pos] & 0xFF, 1));
                            }
                        }
                    });
                }
            }
            store = found;
            snapshot = null;
        });
    }

    /** Hands count results from the skip-th on that the query accepts, with their values now, to the list. */
    void fetch(int seq, int count, int skip, ResultQuery query) {
        request(seq, () -> {
            List<ResultItem> list = new ArrayList<>();
            int skipped = 0;
            for (int from = 0; from < store.size() && list.size() < count; from += 256) {
                List<ResultItem> batch = new ArrayList<>();
                for (ResultItem stored : store.subList(from, Math.min(from + 256, store.size()))) {
                    batch.add(new ResultItem(stored.address, stored.value, stored.type));
                }
                update(batch);
                for (ResultItem item : batch) {
                    if (list.size() < count && query.accepts(item) && skipped++ >= skip) {
                        list.add(item);
                    }
                }
            }
            TaskDispatcher.post(() -> MainService.instance.results.setItems(list));
        });
    }

    void getValues(int seq, int[] flags, long[] addresses) {
        request(seq, () -> {
            ArrayList<ResultItem> list = new ArrayList<>();
            for (int i = 0; i < addresses.length; i++) {
                list.add(new ResultItem(addresses[i], 0, flags[i]));
            }
            update(list);
            Script.savedEntries = list;
        });
    }

    void loadResults(int seq, List<ResultItem> items) {
        request(seq, () -> {
            update(items);
            store = new ArrayList<>(items);
            snapshot = null;
        });
    }

    /** Reads the values of the items now; those that can't be read keep theirs. */
    void update(List<? extends ResultItem> items) {
        try (FileChannel mem = open(false)) {
            for (ResultItem item : items) {
                try {
                    item.value = value(mem, item.address, ResultItem.sizeOf(item.type));
                } catch (IOException e) {
                    // not mapped
                }
            }
        } catch (IOException e) {
            // no process
        }
    }

    long readValue(long address, int bits) {
        try (FileChannel mem = open(false)) {
            return value(mem, address, bits / 8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    void edit(ResultItem item) {
        synchronized (edits) {
            edits.add(new ResultItem(item.address, item.value, item.type));
        }
    }

    /** Writes the edits at once, so that the script reads them back right after. */
    void commitEdits(int seq) {
        String error = null;
        synchronized (edits) {
            try (FileChannel mem = open(true)) {
                for (ResultItem item : edits) {
                    ByteBuffer value = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(item.value);
                    value.flip().limit(ResultItem.sizeOf(item.type));
                    mem.write(value, item.address);
                }
            } catch (IOException e) {
                error = Script.errorMessage(e);
            }
            edits.clear();
        }
        Script script = MainService.instance.script;
        String answer = error;
        TaskDispatcher.post(() -> script.answer(seq, answer));
    }

    /** Writes the readable regions between start and end to files in dir, one a region. */
    void dumpMemory(int seq, long start, long end, int flags, String dir, String name) {
        request(seq, () -> {
            new File(dir).mkdirs();
            List<ListRange> regions = new ArrayList<>();
            for (ListRange region : RegionList.getList()) {
                if (region.getDetails().charAt(0) == 'r'
                        && ((flags & 1) == 0 || region.getType() != ListRange.Type.CODE_SYS)) {
                    regions.add(region);
                }
            }
            OutputStream[] out = new OutputStream[1];
            ListRange[] current = new ListRange[1];
            try (FileChannel mem = open(false)) {
                chunks(mem, regions, start, end, (region, base, data, usable) -> {
                    if (current[0] != region) {
                        if (out[0] != null) {
                            out[0].close();
                        }
                        current[0] = region;
                        out[0] = new FileOutputStream(new File(dir, name + "-" + Long.toHexString(base) + ".bin"));
                    }
                    out[0].write(data, 0, usable);
                });
            } finally {
                if (out[0] != null) {
                    out[0].close();
                }
            }
        });
    }

    void setSpeed(int seq, double speed) {
        request(seq, () -> this.speed = speed);
    }

    private void request(int seq, Task task) {
        Script script = MainService.instance.script;
        worker.execute(() -> {
            String error = null;
            try {
                task.run();
            } catch (IOException | RuntimeException e) {
                error = Script.errorMessage(e);
            }
            MainService.instance.resultCount = snapshot != null ? snapshotCount : store.size();
            String answer = error;
            TaskDispatcher.post(() -> script.answer(seq, answer));
        });
    }

    private FileChannel open(boolean write) throws IOException {
        Path mem = Paths.get("/proc/" + pid + "/mem");
        return write ? FileChannel.open(mem, StandardOpenOption.READ, StandardOpenOption.WRITE) : FileChannel.open(mem);
    }

    private static byte[] read(FileChannel mem, long address, int size) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(size);
        while (buffer.hasRemaining() && mem.read(buffer, address + buffer.position()) > 0) {
            continue;
        }
        if (buffer.hasRemaining()) {
            throw new IOException("can't read " + size + " bytes at 0x" + Long.toHexString(address));
        }
        return buffer.array();
    }

    private static long value(FileChannel mem, long address, int size) throws IOException {
        return bits(read(mem, address, size), 0, size);
    }

    private static long bits(byte[] data, int pos, int size) {
        long value = 0;
        for (int i = size - 1; i >= 0; i--) {
            value = value << 8 | data[pos + i] & 0xFF;
        }
        return value;
    }

    /** The readable regions of the ranges that the settings name. */
    private static List<ListRange> regions() {
        List<ListRange> list = new ArrayList<>();
        for (ListRange region : RegionList.getList()) {
            if ((region.getType().bit & Config.memoryRanges) != 0 && region.getDetails().charAt(0) == 'r') {
                list.add(region);
            }
        }
        return list;
    }

    /** Reads the regions between start and end (end included, unsigned) a chunk at a time. */
    private static void chunks(FileChannel mem, List<ListRange> regions, long start, long end, Chunk chunk)
            throws IOException {
        for (ListRange region : regions) {
            long from = Long.compareUnsigned(start, region.start) > 0 ? start : region.start;
            long to = Long.compareUnsigned(end, region.end - 1) < 0 ? end + 1 : region.end;
            for (long base = from; Long.compareUnsigned(base, to) < 0; base += CHUNK) {
                byte[] data;
                try {
                    data = read(mem, base, (int) Math.min(CHUNK + OVERLAP, region.end - base));
                } catch (IOException e) {
                    break;
                }
                chunk.take(region, base, data, (int) Math.min(CHUNK, to - base));
            }
        }
    }

    private void scan(FileChannel mem, int types, long start, long end, Match match, Map<Long, byte[]> before)
            throws IOException {
        List<ResultItem> found = new ArrayList<>();
        chunks(mem, regions(), start, end, (region, base, data, usable) -> {
            byte[] old = before == null ? data : before.get(base);
            for (int type = 1; type < 64 && old != null; type <<= 1) {
                int size = ResultItem.sizeOf(type);
                for (int pos = 0; (types & type) != 0 && pos < usable && pos + size <= Math.min(data.length, old.length);
                        pos += Math.min(size, 4)) {
                    long value = bits(data, pos, size);
                    if (match.test(base + pos, value, bits(old, pos, size), type)) {
                        found.add(new ResultItem(base + pos, value, type));
                    }
                }
            }
        });
        store = found;
        snapshot = null;
    }

    private void refine(FileChannel mem, int types, Match match) {
        List<ResultItem> kept = new ArrayList<>();
        for (ResultItem item : store) {
            try {
                long value = value(mem, item.address, ResultItem.sizeOf(item.type));
                if ((types & item.type) != 0 && match.test(item.address, value, item.value, item.type)) {
                    item.value = value;
                    kept.add(item);
                }
            } catch (IOException e) {
                // no longer mapped
            }
        }
        store = kept;
    }
}
