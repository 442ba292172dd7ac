/* Stand-in for the app's luaj fork: writes a closure's compiled chunk to a file with luaj-jse. */
package luaj;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.luaj.vm2.LuaClosure;
import org.luaj.vm2.compiler.DumpState;

public final class ChunkDump {
    public static void toFile(LuaClosure f, String path) throws IOException {
        try (OutputStream out = new FileOutputStream(path)) {
            DumpState.dump(f.p, out, false);
        }
    }
}
