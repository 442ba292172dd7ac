/*
 * Checks the basic script path: printed values come back in order, a Lua error stops the script
 * with a message that names the failing line, and a gg function rejects more arguments than it
 * takes, naming its limit.
 */
package android.ext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends ScriptCase {
    @Test
    public void runsTheScriptAndPrintsWhatItComputed() throws Exception {
        assertEquals("1.5\n3 items\nslept", run("print(gg.numberToLocale('1.5'))\n"
                + "print(string.format('%d items', 3))\ngg.sleep(10)\nprint('slept')"));
    }

    @Test
    public void aLuaErrorStopsTheScriptAndNamesItsLine() throws Exception {
        String out = run("print('before')\ngg.sleep(-1)\nprint('after')");
        assertTrue(out, out.startsWith("before\nScript error: ") && out.contains(":2 -1"));
    }

    @Test
    public void tooManyArgumentsAreAnError() throws Exception {
        assertTrue(run("gg.getRanges(1)").contains("gg.getRanges takes at most 0 arguments"));
    }
}
