package com.syterel.com.android.migym.features.base.interfaces;

/**
 * Implemented by every screen built on BaseSherlockActivity. init() calls
 * activityInitialization() once the drawer layout exists, so the screen can add its own views.
 */
public interface ActivityOnStart {

    /**
     * Builds the screen's own views inside the drawer layout.
     */
    void activityInitialization();
}
