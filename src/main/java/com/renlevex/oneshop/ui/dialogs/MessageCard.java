package com.renlevex.oneshop.ui.dialogs;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Shows a site template's message over the page in a small dialog; hide() takes it away.
 */
public class MessageCard {

    private final AlertDialog dialog;

    public MessageCard(Context context) {
        dialog = new AlertDialog.Builder(context).create();
    }

    public void showMessage(String message) {
        dialog.setMessage(message);
        if (!dialog.isShowing()) dialog.show();
    }

    public void hide() {
        if (dialog.isShowing()) dialog.dismiss();
    }
}
