package android.ext;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host's part, run by name (see the README): starts MainService on the Lua script that
 * -Dscript names (and the call log that -Dlog names), and keeps the main looper going until the
 * script ends. What the script prints goes to the console.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws InterruptedException {
        Intent intent = new Intent().putExtra(MainService.EXTRA_SCRIPT, System.getProperty("script"))
                .putExtra(MainService.EXTRA_LOG, System.getProperty("log"));
        run(Robolectric.buildService(MainService.class).create().get(), intent, () -> { });
    }

    /** Runs a script through the service, with each turn of the main looper followed by onIdle. */
    static void run(MainService service, Intent intent, Runnable onIdle) throws InterruptedException {
        service.onStartCommand(intent, 0, 1);
        while (service.scriptThread.isAlive()) {
            ShadowLooper.idleMainLooper();
            onIdle.run();
            Thread.sleep(2);
        }
        ShadowLooper.idleMainLooper();
    }
}
