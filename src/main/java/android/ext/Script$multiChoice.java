package android.ext;

import android.content.DialogInterface;
import android.os.Build;

import java.util.ArrayList;

import luaj.TableIterator;

import obfuse.NPStringFog;

import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

final class Script$multiChoice extends Script$ApiFunction implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener, DialogInterface.OnMultiChoiceClickListener {
    private volatile boolean confirmed;
    volatile boolean[] checked;

    @Override
    String apiName() {
        return NPStringFog.decode("");
    }

    @Override
    public Varargs runAndWait(Varargs args) {
        LuaTable items = args.checktable(1);
        LuaTable selected = args.opttable(2, null);
        ArrayList indexes = new ArrayList();
        ArrayList itemNames = new ArrayList();
        ArrayList flags = new ArrayList();
        TableIterator iter = new TableIterator(items);
        while (iter.next()) {
            LuaValue idx = iter.key();
            LuaValue item = iter.value();
            itemNames.add(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB ? Tools.colorText(ResourceStrings.translate(item.tojstring()), -1) : ResourceStrings.translate(item.tojstring()));
            flags.add(Boolean.valueOf(selected != null && Script.getBoolean(selected, idx, false)));
            indexes.add(idx);
        }
        this.checked = Tools.toBooleanArray(flags);
        this.confirmed = false;
        String title = ResourceStrings.translate(args.optjstring(3, NPStringFog.decode("")));
        String titleString = title.length() > 0 ? "\n" + title : null;
        CharSequence[] chars = (CharSequence[]) itemNames.toArray(new CharSequence[itemNames.size()]);
        synchronized (this) {
            TaskDispatcher.post(new Script$multiChoice$1(this, titleString, chars));
            Script.waitOn(this);
        }
        if (!this.confirmed) {
            return LuaValue.NIL;
        }
        LuaTable selection = new LuaTable();
        for (int i = 0; i < indexes.size(); i++) {
            if (this.checked[i]) {
                selection.set((LuaValue) indexes.get(i), LuaValue.TRUE);
            }
        }
        return selection;
    }

    @Override
    protected int maxArgs() {
        return 3;
    }

    @Override
    public void onClick(DialogInterface dialog, int button) {
        if (DialogInterface.BUTTON_POSITIVE == button) {
            this.confirmed = true;
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        this.checked[which] = isChecked;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        synchronized (this) {
            notify();
        }
        MainService.instance.setDialogShown(false);
    }
}
