package com.syterel.com.android.migym.util.toolbar.listener;

import android.view.View;

/**
 * This callback enables to perform an action when an edit button is clicked
 */
public interface OnEditButtonClickListener {

    /**
     * Receives the edit button view that was clicked.
     */
    void onEditButtonClickListener(View view);
}
