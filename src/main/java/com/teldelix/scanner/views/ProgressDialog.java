package com.teldelix.scanner.views;

import android.content.Context;

/**
 * A modal progress message that a screen shows while it waits for the server. Dismissing it when
 * nothing is shown does nothing.
 */
public class ProgressDialog {

    private android.app.ProgressDialog dialog;

    public void show(int message, Context context) {
        show(context.getString(message), context);
    }

    public void show(String message, Context context) {
        dismiss();
        dialog = new android.app.ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
