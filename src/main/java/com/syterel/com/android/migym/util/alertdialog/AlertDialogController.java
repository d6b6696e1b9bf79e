/*
 * Builds an AppCompat AlertDialog for each call and passes button clicks to the listener given at
 * construction, tagged with the request code of that call. The shorter showAlertDialog forms call
 * the full one with request code 0 and a cancelable dialog, leaving out the buttons they don't
 * take. With no listener the buttons only close the dialog.
 */
package com.syterel.com.android.migym.util.alertdialog;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

/**
 * Shows the app's alert dialogs and reports which button was clicked to an optional listener,
 * together with the request code the dialog was shown with.
 */
public class AlertDialogController {

    /**
     * Receives the button clicks of a dialog. Each method gets the request code given to
     * showAlertDialog (0 for the shorter forms).
     */
    public interface AlertDialogListener {

        void onPositiveClick(int requestCode);

        void onNegativeClick(int requestCode);

        void onNeutralClick(int requestCode);
    }

    private final Context context;
    private final AlertDialogListener alertDialogListener;

    /**
     * For dialogs whose buttons only close them.
     */
    public AlertDialogController(Context context) {
        // A null listener makes every button a plain close button.
        this(context, null);
    }

    /**
     * The context must be an activity with an AppCompat theme. The listener may be null.
     */
    public AlertDialogController(Context context, AlertDialogListener alertDialogListener) {
        this.context = context;
        this.alertDialogListener = alertDialogListener;
    }

    /**
     * Dialog with a single button. An empty title shows only the message.
     */
    public void showAlertDialog(String title, String message, String positiveText) {
        // No negative or neutral button and request code 0; back or an outside tap closes the
        // dialog without any listener call.
        showAlertDialog(title, message, positiveText, null, null, 0, true);
    }

    /**
     * Dialog with a positive and a negative button.
     */
    public void showAlertDialog(String title, String message, String positiveText, String negativeText) {
        showAlertDialog(title, message, positiveText, negativeText, null, 0, true);
    }

    /**
     * Dialog with up to three buttons; a null or empty negative or neutral text leaves that button
     * out. When not cancelable, back and outside taps don't close the dialog, so one of the
     * buttons has to be chosen.
     */
    public void showAlertDialog(String title, String message, String positiveText, String negativeText,
                                String neutralText, int requestCode, boolean isCancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Null and empty titles both leave the title unset.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        builder.setCancelable(isCancelable);

        // Every button closes the dialog once its listener call has run.
        builder.setPositiveButton(positiveText, (dialog, which) -> {
            // The request code is captured per call, so two dialogs shown from one controller each
            // report their own code.
            if (alertDialogListener != null) {
                alertDialogListener.onPositiveClick(requestCode);
            }
        });
        // Null and empty texts both leave the button out, so the two-button form never shows a
        // neutral button.
        if (!TextUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(negativeText, (dialog, which) -> {
                if (alertDialogListener != null) {
                    alertDialogListener.onNegativeClick(requestCode);
                }
            });
        }
        if (!TextUtils.isEmpty(neutralText)) {
            builder.setNeutralButton(neutralText, (dialog, which) -> {
                if (alertDialogListener != null) {
                    alertDialogListener.onNeutralClick(requestCode);
                }
            });
        }

        // Each call shows a new dialog; a dialog already shown by this controller is not closed
        // first.
        builder.create().show();
    }
}
