package android.ext;

import android.content.DialogInterface;
import android.os.Build;

import java.util.ArrayList;

import luaj.LuaTable;
import luaj.LuaValue;
import luaj.Varargs;

import obfuse.NPStringFog;

final class Script$multiChoice extends Script$ApiFunction implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener, DialogInterface.OnMultiChoiceClickListener {
    private volatile boolean confirmed;
    volatile boolean[] checked;

    @Override
    String apiName() {
        return NPStringFog.decode("");
    }

    @Override // android.ext.Script$ApiFunction
    public Varargs runAndWait(Varargs args) {
        Varargs luaArgs = args;
        LuaTable items = luaArgs.t(1);
        LuaTable selected = luaArgs.a(2, (LuaTable) null);
        ArrayList indexes = new ArrayList();
        ArrayList itemNames = new ArrayList();
        ArrayList flags = new ArrayList();
        luaj.z iter = items.S();
        while (iter.a()) {
            LuaValue idx = iter.c();
            LuaValue item = iter.d();
            itemNames.add(Build.VERSION.SDK_INT < 11 ? Tools.colorText((CharSequence) ResourceStrings.translate(item.y()), -1) : ResourceStrings.translate(item.y()));
            flags.add(Boolean.valueOf(selected != null && Script.getBoolean(selected, idx, false)));
            indexes.add(idx);
        }
        this.checked = Tools.toBooleanArray(flags);
        this.confirmed = false;
        String title = ResourceStrings.translate(luaArgs.c(3, NPStringFog.decode("")));
        int len = title.length();
        String titleString = len > 0 ? new StringBuilder(String.valueOf('\n')).append(title).toString() : null;
        CharSequence[] chars = (CharSequence[]) itemNames.toArray(new CharSequence[itemNames.size()]);
        synchronized (this) {
            TaskDispatcher.post(new Script$multiChoice$1(this, titleString, chars));
            Script.waitOn((Object) this);
        }
        if (!this.confirmed) {
            return LuaValue.u;
        }
        LuaTable selectedTabls = new LuaTable();
        for (int i = 0; i < indexes.size(); i++) {
            if (this.checked[i]) {
                selectedTabls.c((LuaValue) indexes.get(i), LuaValue.v);
            }
        }
        return selectedTabls;
    }

    @Override // android.ext.Script$ApiFunction
    protected int maxArgs() {
        return 3;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int button) {
        if (-1 == button) {
            this.confirmed = true;
        }
    }

    @Override // android.content.DialogInterface.OnMultiChoiceClickListener
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        this.checked[which] = isChecked;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialog) {
        synchronized (this) {
            notify();
        }
        MainService.instance.setDialogShown(false);
    }
}
