/*
 * Starts a Python child process that maps memory at two fixed addresses and lets the test read or
 * change one 32-bit value in it, one line at a time over the child's stdin and stdout. The
 * constructor writes the script to a temporary file, starts it and waits for its first reply.
 * After that, each set or get call writes one line and reads one line back. signal and pid let
 * tests pause the child or find it by process id, and stop ends it.
 */
package android.ext;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.nio.file.Files;

/** Another process on this machine, named ggtarget, that holds a dword at a known address below 4 GB, and 42 at 4 GB above it. */
final class Target {
    /**
     * Python script that runs itself again with argv[0] set to 'ggtarget' and GGT in the
     * environment, so the second run skips the exec. It maps a page at each fixed address and
     * stores 123456789 and 42 at offset 0x40 of those pages. It then reads stdin: a non-blank line
     * sets x, and every line makes it print x.
     */
    static final String CODE = "import ctypes, os, sys\n"
            + "if 'GGT' not in os.environ:\n"
            + "    os.execve(sys.executable, ['ggtarget', __file__], dict(os.environ, GGT='1'))\n"
            + "libc = ctypes.CDLL(None)\n"
            + "libc.mmap.restype = ctypes.c_void_p\n"
            + "libc.mmap.argtypes = [ctypes.c_void_p, ctypes.c_size_t, ctypes.c_int, ctypes.c_int, ctypes.c_int, ctypes.c_long]\n"
            + "x = ctypes.c_int32.from_address(libc.mmap(0x10000000, 4096, 3, 0x100022, -1, 0) + 0x40)\n"
            + "x.value = 123456789\n"
            + "ctypes.c_int32.from_address(libc.mmap(0x110000000, 4096, 3, 0x100022, -1, 0) + 0x40).value = 42\n"
            + "for line in sys.stdin:\n"
            + "    if line.strip(): x.value = int(line)\n"
            + "    print(x.value, flush=True)\n";
    /**
     * Address of x in the child: the first mapping at 0x10000000 plus the 0x40 offset.
     */
    static final long ADDRESS = 0x10000040L;

    private final Process process;
    private final PrintWriter in;
    private final BufferedReader out;

    Target() throws Exception {
        File file = File.createTempFile("target", ".py");
        Files.write(file.toPath(), CODE.getBytes());
        // The child's stderr is inherited, so Python errors appear in the test output.
        process = new ProcessBuilder("python3", file.getPath()).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        in = new PrintWriter(process.getOutputStream(), true);
        out = new BufferedReader(new InputStreamReader(process.getInputStream()));
        get();
    }

    /** Sets the value, or with null reads it, in the other process. */
    String set(Object value) throws Exception {
        // An empty line leaves the value as it is, but the child still prints it back.
        in.println(value == null ? "" : value);
        // Blocks for exactly one reply line; gives null once the child has exited.
        return out.readLine();
    }

    String get() throws Exception {
        return set(null);
    }

    /** Stops (STOP) or continues (CONT) the other process. */
    void signal(String name) throws Exception {
        // waitFor makes the signal sent before the method returns.
        new ProcessBuilder("kill", "-" + name, String.valueOf(process.pid())).start().waitFor();
    }

    long pid() {
        return process.pid();
    }

    void stop() {
        process.destroy();
    }
}
