package android.ext;

import android.app.AlertDialog;

import obfuse.NPStringFog;

class Script$multiChoice$1 implements Runnable {
    final Script$multiChoice choice;
    private final CharSequence[] items;
    private final String title;

    Script$multiChoice$1(Script$multiChoice choice, String title, CharSequence[] items) {
        this.choice = choice;
        this.title = title;
        this.items = items;
    }

    @Override
    public void run() {
        AlertDialog dialog = DialogHelper.newBuilder(Tools.getDialogContext()).setCustomTitle(Tools.getCustomTitle(NPStringFog.decode(""), this.title)).setPositiveButton(ResourceStrings.getString(R.string.ok), this.choice).setNegativeButton(ResourceStrings.getString(R.string.cancel), this.choice).setMultiChoiceItems(this.items, this.choice.checked, this.choice).create();
        DialogHelper.setOnDismissListener(dialog, this.choice);
        DialogHelper.show(dialog);
        MainService.instance.setDialogShown(true);
    }
}
