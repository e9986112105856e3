/*
 * Collects the title, message, button labels, cancel behaviour and a listener through setters that
 * each return the same instance; show then builds an AlertDialog from the values set at that
 * moment. The positive and negative buttons call onYes and onNo, and cancelling by back or an
 * outside touch calls neither. Text and cancel settings changed after show do not reach the dialog
 * already shown, but the listener is read at click time, so replacing it does.
 */
package com.renlevex.oneshop.ui.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Yes/no dialog. Built with chained setters; show() creates and shows the dialog.
 */
public class DoubleButtonDialog {

    private final Context context;
    private String heading;
    private String message;
    private String yesButton;
    private String noButton;
    /**
     * Both default to true, so the dialog closes on back and on an outside touch unless turned
     * off.
     */
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    private DoubleButtonListener buttonListener;

    /**
     * Private, so instances come only from create.
     */
    private DoubleButtonDialog(Context context) {
        this.context = context;
    }

    public static DoubleButtonDialog create(Context context) {
        return new DoubleButtonDialog(context);
    }

    public DoubleButtonDialog setHeading(String heading) {
        this.heading = heading;
        return this;
    }

    public DoubleButtonDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public DoubleButtonDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DoubleButtonDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public DoubleButtonDialog setYesButton(String yesButton) {
        this.yesButton = yesButton;
        return this;
    }

    public DoubleButtonDialog setNoButton(String noButton) {
        this.noButton = noButton;
        return this;
    }

    public DoubleButtonDialog setButtonListener(DoubleButtonListener buttonListener) {
        this.buttonListener = buttonListener;
        return this;
    }

    /**
     * With no listener set, either button just closes the dialog.
     */
    public AlertDialog show() {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(heading)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(yesButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (buttonListener != null) buttonListener.onYes();
                    }
                })
                .setNegativeButton(noButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (buttonListener != null) buttonListener.onNo();
                    }
                })
                .create();
        // Applied to the built dialog; false here stops outside touches from closing it while back
        // still can when cancelable is true.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
        return dialog;
    }

    public interface DoubleButtonListener {
        void onYes();

        void onNo();
    }
}
