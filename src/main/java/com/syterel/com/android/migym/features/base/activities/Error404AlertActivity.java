/*
 * Shows one alert over an otherwise empty screen and ends the app's task when the user confirms.
 * onCreate reads the two extras, falling back to empty text when the intent carries none, and
 * opens a dialog through AlertDialogController. onDestroy resets the shared
 * GymConstants.is404ErrorActivityShowing flag.
 */
package com.syterel.com.android.migym.features.base.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.util.alertdialog.AlertDialogController;
import com.syterel.com.migym.memberme.R;

/**
 * Screen that APIErrorManager opens for a 404 answer from the server (the chain or gym is no
 * longer found). It shows the title and message it is given ("title" and "message" extras) with a
 * single OK button. OK closes the app's screens, as the ordinary 404 alert does.
 */
public class Error404AlertActivity extends AppCompatActivity {

    /**
     * Keys the caller uses for the intent extras that fill the dialog.
     */
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_MESSAGE = "message";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Defaults so a missing extra, or no extras at all, shows as empty text rather than null.
        String title = "";
        String message = "";
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            title = extras.getString(EXTRA_TITLE, "");
            message = extras.getString(EXTRA_MESSAGE, "");
        }

        // Only a positive label is given to the dialog, so only onPositiveClick acts; the negative
        // and neutral callbacks are left empty.
        AlertDialogController.AlertDialogListener listener = new AlertDialogController.AlertDialogListener() {
            @Override
            public void onPositiveClick(int requestCode) {
                // The screen that opened this one has already finished, so this closes the app.
                finishAffinity();
            }

            @Override
            public void onNegativeClick(int requestCode) {
            }

            @Override
            public void onNeutralClick(int requestCode) {
            }
        };
        // Not cancelable: the screen has nothing else to show, so only OK closes it.
        new AlertDialogController(this, listener).showAlertDialog(title, message,
                getResources().getString(R.string.ok), null, null, 0, false);
    }

    @Override
    protected void onDestroy() {
        // The flag is reset however the screen ends, by OK or by the system destroying it.
        super.onDestroy();
        // APIErrorManager sets the flag before opening this screen; clearing it here lets a later
        // 404 open the screen again.
        GymConstants.is404ErrorActivityShowing = false;
    }
}
