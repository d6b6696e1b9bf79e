package com.syterel.com.android.migym.util.toolbar.listener;

import android.view.View;

/**
 * This callback enables to perform an action when a neutral button is clicked
 */
public interface OnNeutralButtonClickListener {

    /**
     * Receives the neutral button view that was clicked.
     */
    void onNeutralButtonClicked(View view);
}
