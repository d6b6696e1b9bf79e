/*
 * Builds one dialog per controller in the constructor and reuses it for every show and dismiss.
 * The dialog holds a vertical, centered layout with a brand-tinted spinner above a white message
 * label. show writes the text before it checks the dialog, so calling it while the dialog is up
 * only swaps the message. dismiss does nothing when no dialog is showing, so show and dismiss may
 * be called in any order and more than once.
 */
package com.syterel.com.android.migym.util.progressbar;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syterel.com.android.migym.util.color.util.MiGymColorUtil;
import com.syterel.com.migym.memberme.R;

/**
 * A blocking "please wait" dialog: a spinner in the brand color with a message under it, on the
 * dimmed screen. Back presses don't close it; the caller dismisses it when its work is done.
 */
public class ProgressBarController {

    /**
     * Kept only so that show can check isFinishing before it opens the dialog.
     */
    private final Activity activity;
    private final Dialog dialog;
    /**
     * The only view that changes after construction; every show call rewrites its text.
     */
    private final TextView messageTextView;

    public ProgressBarController(Activity activity) {
        this.activity = activity;

        LinearLayout contentLayout = new LinearLayout(activity);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.CENTER);

        // The static tint helper is reused here, so this spinner matches every other spinner
        // tinted through it.
        ProgressBar progressBar = progressBarWithBrandColorAsBackground(new ProgressBar(activity));
        contentLayout.addView(progressBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        messageTextView = new TextView(activity);
        messageTextView.setTextColor(Color.WHITE);
        messageTextView.setGravity(Gravity.CENTER);
        contentLayout.addView(messageTextView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The transparent dialog style leaves only the spinner and the message on the dim.
        dialog = new Dialog(activity, R.style.TransparentProgressDialog);
        dialog.setContentView(contentLayout);
        // Without this, a touch outside or a back press could close the dialog while the caller's
        // work still runs, and the caller's later dismiss would find nothing open.
        dialog.setCancelable(false);
    }

    /**
     * Shows the dialog with the message, or only changes the message when it is already showing.
     * Nothing is shown for a finishing activity.
     */
    public void show(String message) {
        messageTextView.setText(message);
        // The isShowing check stops a second show call from opening the same dialog again; a
        // finishing activity gets the new text but no dialog.
        if (!dialog.isShowing() && !activity.isFinishing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        // The guard lets dismiss be called when the dialog was never shown or is already closed.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Tints the spinner of the given progress bar with the brand color.
     *
     * @return the same progress bar
     */
    public static ProgressBar progressBarWithBrandColorAsBackground(ProgressBar progressBar) {
        // ColorStateList.valueOf gives the one brand color for every view state, so the spinner
        // keeps the same tint in all of them.
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(MiGymColorUtil.brandColor()));
        return progressBar;
    }
}
