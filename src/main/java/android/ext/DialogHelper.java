package android.ext;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.WindowManager;

/** Dialogs that the service shows over other apps. */
final class DialogHelper {
    static AlertDialog.Builder newBuilder(Context context) {
        return new AlertDialog.Builder(context);
    }

    static void setOnDismissListener(AlertDialog dialog, DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    static void show(AlertDialog dialog) {
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        dialog.show();
    }
}
