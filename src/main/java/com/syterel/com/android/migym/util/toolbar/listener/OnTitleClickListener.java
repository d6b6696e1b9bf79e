package com.syterel.com.android.migym.util.toolbar.listener;

import android.view.View;

/**
 * This callback enables to perform an action when the title text is clicked
 */
public interface OnTitleClickListener {

    /**
     * Receives the title text view that was clicked.
     */
    void onTitleTextClicked(View view);
}
