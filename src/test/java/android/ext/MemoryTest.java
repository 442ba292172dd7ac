/*
 * Runs Lua scripts against a target process that is started once for the whole class, and resets
 * its value to 123456789 before each test. Each test checks what the gg functions print, and
 * sometimes what the target holds afterwards. PICK selects the target by name and sets A to the
 * address the tests read and write; FOUND prints whether the current results include A. Printed
 * arguments are separated by tabs and printed lines by newlines.
 */
package android.ext;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import java.io.File;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class MemoryTest extends ScriptCase {
    static final String PICK = "gg.setProcess('ggtarget')\nA = 0x10000040\n";
    static Target target;

    @BeforeClass
    public static void startTarget() throws Exception {
        target = new Target();
    }

    @AfterClass
    public static void stopTarget() {
        target.stop();
    }

    @Before
    public void resetValue() throws Exception {
        // The value is put back before each test because some tests, such as getsAndSetsValues,
        // overwrite it.
        target.set(123456789);
    }

    /** Prints whether the results hold the target's value (A) and how many there are. */
    static final String FOUND = "local found = false\n"
            + "for _, v in ipairs(gg.getResults(1000)) do found = found or v.address == A end\n"
            + "print(found, gg.getResultsCount())\n";

    @Test
    public void picksTheProcessByName() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = "ggtarget";
        shadowOf(service.getPackageManager()).installPackage(info);
        // Formatted with a signal name, this sends that signal to the target through the shell,
        // waits a second, and prints whether the process is seen as paused.
        String kill = "os.execute('kill -%s " + target.pid() + "')\ngg.sleep(1000)\nprint(gg.isProcessPaused())\n";
        try {
            // Expected lines, in order: an unknown process name gives false; the process list is
            // non-empty and its pairs count equals its length; the package, not paused, and a
            // table of info; paused after STOP; running after CONT.
            assertEquals("false\ntrue\nggtarget\tfalse\ttable\ntrue\nfalse", run("print(gg.setProcess('none'))\n" + PICK
                    + "local n, list = 0, gg.getProcess()\nfor _ in pairs(list) do n = n + 1 end\nprint(n > 0 and n == #list)\n"
                    + "print(gg.getTargetPackage(), gg.isProcessPaused(), type(gg.getTargetInfo()))\n"
                    + String.format(kill, "STOP") + String.format(kill, "CONT")));
        } finally {
            // The target is resumed even when the assertion fails, so later tests do not meet a
            // stopped process.
            target.signal("CONT");
        }
    }

    @Test
    public void searchesRefinesAndEditsANumber() throws Exception {
        // The replace turns FOUND's print into found plus whether any results exist, and comments
        // out the rest of that line with --.
        assertEquals("true\ntrue\ttrue\ntrue\ntrue\t123456789", run(PICK + "print(gg.searchNumber('123456789', gg.TYPE_DWORD))\n"
                + FOUND.replace("print(found,", "print(found, gg.getResultsCount() > 0) --")
                + "print(gg.refineNumber('123456789', gg.TYPE_DWORD))\n"
                + "for _, v in ipairs(gg.getResults(100)) do if v.address == A then print(true, v.value) end end\n"
                + "gg.editAll('987654321', gg.TYPE_DWORD)"));
        assertEquals("987654321", target.get());
    }

    @Test
    public void getsAndSetsValues() throws Exception {
        assertEquals("123456789\ttrue\nANONYMOUS", run(PICK + "local t = {{address = A, flags = gg.TYPE_DWORD}}\n"
                + "print(gg.getValues(t)[1].value, gg.setValues({{address = A, flags = gg.TYPE_DWORD, value = 5555}}))\n"
                + "print(gg.getValuesRange({A})[1])"));
        assertEquals("5555", target.get());
    }

    @Test
    public void findsAChangedValueWithoutKnowingIt() throws Exception {
        // The first run records the current dwords. The value is then raised to 123457000, and the
        // second run checks that the GREATER fuzzy search kept A.
        run(PICK + "gg.startFuzzy(gg.TYPE_DWORD)");
        target.set(123457000);
        assertEquals("true\ntrue", run("print(gg.searchFuzzy('', gg.SIGN_FUZZY_GREATER, gg.TYPE_DWORD))\n"
                + "A = 0x10000040\n" + FOUND.replace(", gg.getResultsCount())", ")")));
    }

    @Test
    public void searchesAddressesPointersAndBytes() throws Exception {
        // Expected: the address search and its refine each leave one result, at A; the pointer
        // search finds a value equal to A; the byte search between A and A + 8 leaves one result,
        // at A; loadResults leaves exactly the two listed items.
        assertEquals("true\t1\ntrue\t1\ntrue\ntrue\t1\ntrue\t2", run(PICK
                + "gg.searchAddress('10000040', -1, gg.TYPE_DWORD)\n" + FOUND
                + "gg.refineAddress('10000040', -1, gg.TYPE_DWORD)\n" + FOUND
                + "gg.searchPointer(0)\nlocal hit = false\n"
                + "for _, v in ipairs(gg.getResults(100)) do hit = hit or v.value == A end\nprint(hit)\n"
                + "gg.internal1(string.char(0x15, 0xCD, 0x5B, 0x07), A, A + 8)\n" + FOUND
                + "gg.loadResults({{address = A, flags = gg.TYPE_DWORD}, {address = A + 4, flags = gg.TYPE_BYTE}})\n"
                + FOUND));
    }

    @Test
    public void dumpsTheRegionsBytes() throws Exception {
        File dir = tmp.newFolder();
        assertEquals("true", run(PICK + "print(gg.dumpMemory(A, A + 3, '" + dir + "'))"));
        // The dump of A to A + 3 must be the only file in the fresh folder, and it must hold the
        // four bytes the test lists.
        assertArrayEquals(new byte[] { 0x15, (byte) 0xCD, 0x5B, 0x07 }, Files.readAllBytes(dir.listFiles()[0].toPath()));
    }

    @Test
    public void rangesDecideWhichRegionsASearchReads() throws Exception {
        // With only the C heap chosen, getRanges prints 1, and exactly one region is named [heap].
        // The search then does not reach A, and no region named ggtarget is listed.
        assertEquals("1\t1\ttrue\nfalse\t0", run(PICK + "gg.setRanges(gg.REGION_C_HEAP)\n"
                + "print(gg.getRanges(), #gg.getRangesList('[heap]'), #gg.getRangesList() > 1)\n"
                + "gg.searchNumber('123456789', gg.TYPE_DWORD)\n" + FOUND.replace("gg.getResultsCount()", "#gg.getRangesList('ggtarget')")));
    }

    @Test
    public void followsPointers() throws Exception {
        // The stub stored in _G[''][''] joins each call's arguments with commas and returns 7; the
        // expected text fixes both that return and the recorded calls, separated by semicolons.
        assertEquals("123456789\t42\n7\tx;;105,4;;7", run(PICK + "print(gg.gotoPointer({{[''] = A - 4}}, 1, 4, gg.TYPE_DWORD)[1][''], "
                + "gg.gotoPointer({{[''] = A - 4 + 0x100000000}}, 1, 4, gg.TYPE_DWORD)[1][''])\n"
                + "local calls = {}\n_G[''] = {[''] = function(...) calls[#calls + 1] = table.concat({...}, ',') return 7 end}\n"
                + "print(gg.searchPointerX({{[''] = 100}}, 1, 5, 'x'), table.concat(calls, ';'))"));
    }

    @Test
    public void keepsTheSpeed() throws Exception {
        assertEquals("1\ttrue\t2.5\tstring", run(PICK + "print(gg.getSpeed(), gg.setSpeed(2.5), gg.getSpeed(), type(gg.setSpeed(0)))"));
    }

    @Test
    public void givesTheCodesErrors() throws Exception {
        // Before PICK, searchNumber prints the daemon message and editAll raises an error. After
        // PICK, a malformed number prints its parse error and leaves no results.
        assertEquals("The daemon is not running: pick a process first\nfalse\nFor input string: \"12x\"\n0",
                run("print(gg.searchNumber('1'))\nprint((pcall(gg.editAll, '1', gg.TYPE_DWORD)))\n" + PICK
                        + "print(gg.searchNumber('12x', gg.TYPE_DWORD))\nprint(gg.getResultsCount())"));
    }
}
