package com.syterel.com.android.migym.util.toolbar.listener;

import android.view.View;

/**
 * This callback enables to perform an action when the positive (end side) button of the toolbar
 * is clicked
 */
public interface OnPositiveButtonClickListener {

    /**
     * Receives the positive button view that was clicked.
     */
    void onPositiveButtonClicked(View view);
}
