/*
 * Robolectric tests that run Lua scripts against the service and drive its window, floating
 * button, dialogs and toasts. Tests whose script waits for user input pass a Runnable as run's
 * third argument. That Runnable does nothing until the view or dialog it needs is showing, then
 * clicks once and sets clicked. Each test checks the script's printed output, joined by newlines
 * and tabs, and in some cases also the service's fields or files written to the temporary folder.
 */
package android.ext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class WindowTest extends ScriptCase {
    /**
     * Guards each runnable so it clicks only once per run. A test that runs twice must reset it,
     * as the multiChoice test does.
     */
    private boolean clicked;

    /** Clicks rows of the window's list once it shows the tab. */
    private Runnable clickRows(int tab, int... rows) {
        return () -> {
            if (!clicked && service.mainWindow != null && service.getCurrentTab() == tab) {
                // The list is taken as child 1 of the main window's view group.
                ListView list = (ListView) ((ViewGroup) service.mainWindow).getChildAt(1);
                for (int row : rows) {
                    // Uses row both as the position and as the item id.
                    list.performItemClick(list, row, row);
                }
                clicked = true;
            }
        };
    }

    /** Clicks an item of the dialog shown, then the button, once. */
    private Runnable clickDialog(int item, int button) {
        return () -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (!clicked && dialog != null && dialog.isShowing()) {
                shadowOf(dialog).clickOnItem(item);
                // 0 means click the item only; DialogInterface button constants are negative, so 0
                // never names a button.
                if (button != 0) {
                    dialog.getButton(button).performClick();
                }
                clicked = true;
            }
        };
    }

    @Test
    public void showsAndHidesTheWindow() throws Exception {
        // After hiding, the service must also drop its mainWindow reference.
        assertEquals("true\nfalse", run("gg.setVisible(true)\nprint(gg.isVisible())\ngg.setVisible(false)\nprint(gg.isVisible())"));
        assertNull(service.mainWindow);
    }

    @Test
    public void theButtonTellsOfAClickOnce() throws Exception {
        // The loop uses up the click, so the next call gives false, and once the button is hidden
        // it gives nil.
        assertEquals("false\nnil", run("gg.showUiButton()\nwhile not gg.isClickedUiButton() do gg.sleep(5) end\n"
                + "print(gg.isClickedUiButton())\ngg.hideUiButton()\nprint(gg.isClickedUiButton())", null, () -> {
                    if (!clicked && service.uiButton != null) {
                        // Takes performClick's result, so the click is tried again on later calls
                        // until a listener handled it.
                        clicked = service.uiButton.performClick();
                    }
                }));
    }

    @Test
    public void theMemoryTabOpensAtTheAddressAndReturnsTheRowsClicked() throws Exception {
        // gotoAddress must give a false value, so the `or` prints the tab after the jump, 2.
        // Clicking rows 1 and 3 yields 0x1000 + 1·4 = 4100 and 0x1000 + 3·4 = 4108.
        assertEquals("0\t2\n4100,4108", run("gg.setVisible(true)\nprint(gg.getActiveTab(), (gg.gotoAddress(0x1000)) or gg.getActiveTab())\n"
                + "while #gg.getSelectedElements() < 2 do gg.sleep(5) end\nprint(table.concat(gg.getSelectedElements(), ','))",
                null, clickRows(2, 1, 3)));
    }

    @Test
    public void returnsTheResultsClicked() throws Exception {
        // Row 1 on tab 0 must select the second loaded result, 0x2000 = 8192.
        assertEquals("8192", run("gg.loadResults({{address = 0x1000, flags = 4}, {address = 0x2000, flags = 4}})\n"
                + "gg.getResults(10)\ngg.setVisible(true)\nwhile #gg.getSelectedResults() == 0 do gg.sleep(5) end\n"
                + "print(gg.getSelectedResults()[1].address)", null, clickRows(0, 1)));
    }

    @Test
    public void loadsSavesAndSelectsTheSavedList() throws Exception {
        File list = tmp.newFile();
        // A header line, then two tab-separated entries: address, flags, value, name.
        Files.write(list.toPath(), "# app\n1000\t4\t7\tseven\n2000\t16\t1.5\thalf\n".getBytes());
        File saved = new File(tmp.getRoot(), "saved.txt");
        // argv[0] of this test process, so setProcess selects the test's own process.
        String self = new String(Files.readAllBytes(new File("/proc/self/cmdline").toPath())).split("\0")[0];
        assertEquals("true\t2\tseven\t1.5\ntrue\nhalf", run("gg.setProcess('" + self + "')\n"
                + "print(gg.loadList('" + list + "'), #gg.getListItems(), gg.getListItems()[1].name, gg.getListItems()[2].value)\n"
                + "print(gg.saveList('" + saved + "'))\ngg.setVisible(true)\n"
                + "while #gg.getSelectedListItems() == 0 do gg.sleep(5) end\nprint(gg.getSelectedListItems()[1].name)",
                null, () -> {
                    // Not guarded by clicked: while tab 0 is shown, it clicks child 1 of the
                    // window's first child on every call, until clickRows on tab 1 takes over.
                    if (service.mainWindow != null && service.getCurrentTab() == 0) {
                        ((ViewGroup) ((ViewGroup) service.mainWindow).getChildAt(0)).getChildAt(1).performClick();
                    }
                    clickRows(1, 1).run();
                }));
        // Compares the two entries and skips the first line of each file.
        assertEquals(Files.readAllLines(list.toPath()).subList(1, 3), Files.readAllLines(saved.toPath()).subList(1, 3));
        // Loading a missing file and saving onto a directory each print back only the path they
        // couldn't use.
        assertEquals("/nothing\n" + tmp.getRoot(), run("print(gg.loadList('/nothing'))\nprint(gg.saveList('" + tmp.getRoot() + "'))"));
    }

    @Test
    public void multiChoiceReturnsTheItemsCheckedAfterOk() throws Exception {
        // Item 2 ('b') starts checked.
        String lua = "local r = gg.multiChoice({'a', 'b', 'c'}, {[2] = true}, 'Pick')\n"
                + "if r then print(r[1], r[2], r[3]) else print(r) end";
        // Checking 'c' and pressing OK gives a nil for the unchecked 'a', then true, true.
        assertEquals("nil\ttrue\ttrue", run(lua, null, clickDialog(2, DialogInterface.BUTTON_POSITIVE)));
        // Without this reset the second runnable would never click.
        clicked = false;
        // Cancel gives nil even though an item was clicked.
        assertEquals("nil", run(lua, null, clickDialog(0, DialogInterface.BUTTON_NEGATIVE)));
    }

    @Test
    public void showsAToastInTheColours() throws Exception {
        run("gg.diyToast('hello', 0xFFFF0000, 0xFF000000)");
        TextView text = (TextView) ShadowToast.getLatestToast().getView();
        assertEquals("hello", text.getText().toString());
        // Only the text colour, the first colour argument, is checked.
        assertEquals(0xFFFF0000, text.getCurrentTextColor());
    }

    @Test
    public void aClickInTheProcessListSelectsTheProcess() throws Exception {
        // Clicks the first process in the list without pressing a button; the script polls until a
        // target package is set.
        String first = run("gg.setProcessX()\nwhile gg.getTargetPackage() == nil do gg.sleep(5) end\nprint(gg.getTargetPackage())",
                null, clickDialog(0, 0));
        assertEquals(Script.processList.get(0).packageName, first);
    }
}
