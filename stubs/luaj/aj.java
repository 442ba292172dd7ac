/* Stand-in for the app's luaj fork: luaj-jse's listing printer and chunk dumper. */
package luaj;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

import org.luaj.vm2.Print;
import org.luaj.vm2.compiler.DumpState;

public final class aj {
    public static PrintStream b = System.out;

    public static void a(Prototype p) {
        PrintStream old = Print.ps;
        Print.ps = b;
        try {
            Print.print(p.real);
        } finally {
            Print.ps = old;
        }
    }

    public static void a(LuaClosure f, String path) throws IOException {
        try (OutputStream out = new FileOutputStream(path)) {
            DumpState.dump(f.a.real, out, false);
        }
    }
}
