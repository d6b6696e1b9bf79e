package com.syterel.com.android.migym.util.toolbar.listener;

import android.view.View;

/**
 * This callback enables to perform an action when the title text is long clicked
 */
public interface OnTitleLongClickListener {

    /**
     * Receives the title text view that was long clicked.
     */
    void onTitleTextLongClicked(View view);
}
