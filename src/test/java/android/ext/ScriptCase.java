/*
 * Gives each test a fresh MainService and a temporary folder. run writes the Lua text to a new
 * file in that folder, runs it through Start.run while System.out is swapped for a buffer, and
 * returns the trimmed buffer as the script's output.
 */
package android.ext;

import android.content.Intent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Runs a few Lua lines through the real start and returns what they printed. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScriptCase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    MainService service;

    @Before
    public void startService() {
        service = Robolectric.buildService(MainService.class).create().get();
    }

    String run(String lua) throws Exception {
        // Runs with no call log and does nothing between turns of the main looper.
        return run(lua, null, () -> { });
    }

    String run(String lua, String log, Runnable onIdle) throws Exception {
        File file = tmp.newFile();
        Files.write(file.toPath(), lua.getBytes());
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            Start.run(service, new Intent().putExtra(MainService.EXTRA_SCRIPT, file.getPath())
                    .putExtra(MainService.EXTRA_LOG, log), onIdle);
        } finally {
            // System.out is restored even when the run throws, so later tests print to the console
            // again.
            System.setOut(out);
        }
        return printed.toString().trim();
    }
}
