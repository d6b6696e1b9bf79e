package com.syterel.com.android.migym.util.toolbar.listener;

import android.view.View;

/**
 * This callback enables to perform an action when the negative (start side) button of the toolbar
 * is clicked
 */
public interface OnNegativeButtonClickListener {

    /**
     * Receives the negative button view that was clicked.
     */
    void onNegativeButtonClicked(View view);
}
