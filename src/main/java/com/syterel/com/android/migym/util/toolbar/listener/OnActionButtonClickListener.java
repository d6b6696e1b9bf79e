package com.syterel.com.android.migym.util.toolbar.listener;

import android.view.View;

/**
 * This callback enables to perform an action when an action button of the toolbar is clicked
 */
public interface OnActionButtonClickListener {

    /**
     * Receives the action button view that was clicked.
     */
    void onActionButtonClicked(View view);
}
