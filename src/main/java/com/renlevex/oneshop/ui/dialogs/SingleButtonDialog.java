/*
 * Collects a heading, a message, a button text, two cancel flags and an OK callback, then builds
 * and shows a platform AlertDialog from them. create is the only way to get an instance, and each
 * setter returns that same object for chaining. show reads the fields when it is called, so later
 * setters do not change a shown dialog. The exception is the OK callback, which the button reads
 * at click time. Each call to show builds and shows a new dialog.
 */
package com.renlevex.oneshop.ui.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * One-button message dialog. Built with chained setters; show() creates and shows the dialog.
 */
public class SingleButtonDialog {

    private final Context context;
    private String heading;
    private String message;
    private String okButton;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    private SingleButtonListener okListener;

    private SingleButtonDialog(Context context) {
        this.context = context;
    }

    public static SingleButtonDialog create(Context context) {
        return new SingleButtonDialog(context);
    }

    public SingleButtonDialog setHeading(String heading) {
        this.heading = heading;
        return this;
    }

    public SingleButtonDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public SingleButtonDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public SingleButtonDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public SingleButtonDialog setOkButton(String okButton) {
        this.okButton = okButton;
        return this;
    }

    public SingleButtonDialog setOkListener(SingleButtonListener okListener) {
        this.okListener = okListener;
        return this;
    }

    public AlertDialog show() {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(heading)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(okButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A null listener is allowed; the click then only closes the dialog, as an
                        // AlertDialog button does by itself.
                        if (okListener != null) okListener.onOk();
                    }
                })
                .create();
        // The builder has no setter for this, so it goes on the created dialog. Passing true also
        // makes the dialog cancelable again, so setCancelable(false) needs
        // setCanceledOnTouchOutside(false) as well.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
        return dialog;
    }

    public interface SingleButtonListener {
        void onOk();
    }
}
