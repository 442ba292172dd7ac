/*
 * Runs scripts that use the device-facing parts of the gg library: the locale, the line and file
 * of a call, SQLite, zip extraction, saving values and compiled functions, answers from the
 * package manager, screen orientation, the ranges restored after each run, and the call log.
 * Robolectric shadows supply the installed apps, the signature and the screen configuration.
 */
package android.ext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

public class SystemTest extends ScriptCase {
    @Test
    @Config(qualifiers = "de")
    public void convertsNumbersToAndFromTheLocale() throws Exception {
        // Under the de qualifier, 1.5 prints as 1,5 and 1,5 parses back as 1.5, while
        // string.format resolves '@string/ok' to the resource text.
        assertEquals("de\t1,5\t1.5\tOK", run("print(gg.getLocale(), gg.numberToLocale('1.5'), gg.numberFromLocale('1,5'), "
                + "string.format('@string/ok'))"));
    }

    @Test
    public void tellsTheLineAndTheFileOfTheCall() throws Exception {
        String out = run("\n\nprint(gg.getLine(), gg.getFile())");
        // The call sits on the third line. The path is compared only up to its last slash, because
        // the file name is a fresh temporary one.
        assertEquals("3\t" + tmp.getRoot(), out.substring(0, out.lastIndexOf('/')));
    }

    @Test
    public void executesSql() throws Exception {
        String db = tmp.getRoot() + "/x.db";
        // Both statements go to the same path, so the insert finds the table that the create made,
        // and exactly one row is counted afterwards.
        run("gg.execSQL('" + db + "', 'create table t (a)')\ngg.execSQL('" + db + "', 'insert into t values (5)')");
        try (SQLiteDatabase sql = SQLiteDatabase.openDatabase(db, null, 0)) {
            assertEquals(1, DatabaseUtils.queryNumEntries(sql, "t"));
        }
    }

    @Test
    public void extractsAZipButNoEntryOutsideTheFolder() throws Exception {
        File zip = tmp.newFile();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String name : new String[] { "a.txt", "sub/b.txt" }) {
                out.putNextEntry(new ZipEntry(name));
                out.write(name.getBytes());
            }
        }
        String dir = tmp.getRoot() + "/out/";
        assertEquals("true", run("print(gg.extractZip('" + zip + "', '" + dir + "'))"));
        assertEquals("sub/b.txt", new String(Files.readAllBytes(new File(dir, "sub/b.txt").toPath())));
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // The zip is rewritten with a single entry whose name climbs out of the target folder.
            // extractZip must raise an error and write nothing into the parent folder.
            out.putNextEntry(new ZipEntry("../up.txt"));
        }
        assertEquals("false", run("print((pcall(gg.extractZip, '" + zip + "', '" + dir + "')))"));
        assertFalse(new File(tmp.getRoot(), "up.txt").exists());
    }

    @Test
    public void savesAVariableThatLoadsBackEqual() throws Exception {
        String file = tmp.getRoot() + "/v.lua";
        // The string holds a quote and a newline, and the table holds a nested table and a boolean
        // key. The newline read back from the file splits the second printed line.
        assertEquals("true\n1\ttwo\"\n\t3.5\tfalse", run("print(gg.saveVariable({1, 'two\"\\n', x = {y = 3.5}, [true] = false}, '"
                + file + "'))\nlocal t = dofile('" + file + "')\nprint(t[1], t[2], t.x.y, t[true])"));
    }

    @Test
    public void writesTheCompiledChunkOfAFunction() throws Exception {
        String file = tmp.getRoot() + "/f";
        // internal2 writes the function's compiled chunk, and loadfile runs it, so 41 + 1 prints
        // 42.
        assertEquals("true\t42", run("local function f(a) return a + 1 end\nprint(gg.internal2(f, '" + file + "'), loadfile('"
                + file + "')(41))"));
    }

    @Test
    public void answersFromThePackageManager() throws Exception {
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.example.game";
        launcher.activityInfo.name = "Main";
        shadowOf(service.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.game"), launcher);
        shadowOf(service.getPackageManager()).getInternalMutablePackageInfo("android.ext").signatures =
                new Signature[] { new Signature("abcd") };
        // jumpAPP gives 1 for the package that has a launcher activity and 0 for one that has
        // none. The next assert checks that the activity was actually started.
        assertEquals("1\t0\ttrue\tfalse\t" + new Signature("abcd").hashCode(), run("print(gg.jumpAPP('com.example.game'), "
                + "gg.jumpAPP('com.example.none'), gg.isPackageInstalled('android.ext'), gg.isPackageInstalled('com.example.none'), "
                + "gg.getSignatures())"));
        assertEquals("com.example.game", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent()
                .getPackageName());
    }

    @Test
    public void followsTheScreensOrientation() throws Exception {
        assertEquals("1\tfalse", run("print(gg.getWindowOrientation(), gg.isVPN())"));
        RuntimeEnvironment.setQualifiers("+land");
        assertEquals("2", run("print(gg.getWindowOrientation())"));
    }

    @Test
    public void restoresTheRangesUnlessToldNotTo() throws Exception {
        run("gg.setRanges(gg.REGION_STACK)");
        // The range set in the first run is not kept, so the next run sees 127 again.
        assertEquals("127", run("print(gg.getRanges())"));
        run("gg.setRanges(gg.REGION_STACK)\ngg.skipRestoreState()");
        // After skipRestoreState, the stack range alone (64) carries over into the next run.
        assertEquals("64", run("print(gg.getRanges())"));
    }

    @Test
    public void writesEachCallToTheLog() throws Exception {
        String log = tmp.getRoot() + "/calls.lua";
        run("gg.setRanges(gg.REGION_C_HEAP + gg.REGION_STACK)\ngg.searchNumber('10', 20, false, gg.SIGN_EQUAL, 0, 4096)\n"
                + "gg.getLocale()", log, () -> { });
        // Each call is logged as Lua text. Summed flags come back as | expressions, type 20 as
        // gg.TYPE_DWORD | gg.TYPE_FLOAT, and the two addresses in hex.
        assertEquals("gg.setRanges(gg.REGION_C_HEAP | gg.REGION_STACK)\n"
                + "gg.searchNumber(\"10\", gg.TYPE_DWORD | gg.TYPE_FLOAT, false, gg.SIGN_EQUAL, 0x0, 0x1000)\ngg.getLocale()\n",
                new String(Files.readAllBytes(new File(log).toPath())));
    }
}
