package com.syterel.com.android.migym.features.base.interfaces;

/**
 * Implemented by every screen built on BaseSherlockActivity; asks the screen to redraw from the
 * data it holds.
 */
public interface RefreshInterface {

    /**
     * Redraws the screen.
     */
    void refreshScreen();
}
