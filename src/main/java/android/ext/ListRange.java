package android.ext;

/** One memory region of the target, from a line of its maps. */
final class ListRange {
    enum Type {
        NONE, C_HEAP, JAVA_HEAP, C_ALLOC, C_DATA, C_BSS, ANONYMOUS, STACK, CODE_APP, CODE_SYS, OTHER;

        final int bit = ordinal() == 0 ? 0 : 1 << (ordinal() - 1);
    }

    final long start;
    final long end;
    private final String perms;
    private final String path;
    private final Type type;

    ListRange(String line, ListRange previous) {
        String[] fields = line.trim().split("\\s+", 6);
        String[] range = fields[0].split("-");
        start = Long.parseUnsignedLong(range[0], 16);
        end = Long.parseUnsignedLong(range[1], 16);
        perms = fields[1];
        path = fields.length > 5 ? fields[5] : "";
        type = classify(previous);
    }

    private Type classify(ListRange previous) {
        if (path.equals("[heap]")) {
            return Type.C_HEAP;
        } else if (path.startsWith("[anon:dalvik") || path.startsWith("/dev/ashmem/dalvik")) {
            return Type.JAVA_HEAP;
        } else if (path.startsWith("[anon:libc_malloc") || path.startsWith("[anon:scudo")) {
            return Type.C_ALLOC;
        } else if (path.startsWith("[stack")) {
            return Type.STACK;
        } else if (path.equals("[anon:.bss]")
                || path.isEmpty() && previous != null && previous.end == start && previous.path.startsWith("/")) {
            return Type.C_BSS;
        } else if (path.isEmpty()) {
            return Type.ANONYMOUS;
        } else if (path.startsWith("/") && perms.indexOf('x') >= 0) {
            return path.matches("/(system|apex|vendor|usr|lib|lib64)/.*") ? Type.CODE_SYS : Type.CODE_APP;
        }
        return path.startsWith("/") && perms.indexOf('w') >= 0 ? Type.C_DATA : Type.OTHER;
    }

    Type getType() {
        return type;
    }

    String getLabel() {
        return path;
    }

    String getDetails() {
        return perms;
    }

    String getText() {
        return String.format("%x-%x %s %s", start, end, perms, path);
    }
}
