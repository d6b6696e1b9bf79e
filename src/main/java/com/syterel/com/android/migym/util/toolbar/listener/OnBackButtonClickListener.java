package com.syterel.com.android.migym.util.toolbar.listener;

import android.view.View;

/**
 * This callback enables to perform an action when the back arrow of the toolbar is clicked
 */
public interface OnBackButtonClickListener {

    /**
     * Receives the back arrow view that was clicked.
     */
    void onBackButtonClicked(View view);
}
