/*
 * Each static factory first calls prepareToolbar. It then inflates a fresh toolbar layout into the
 * Toolbar with id toolbar inside the given AppBarLayout and turns on only the parts that variant
 * shows. The inflated view is tagged, which is how the next prepareToolbar call finds and removes
 * it; the floating-titles variant is tagged after construction for the same reason.
 * ActionButtonsToolbar builds on ToolbarBase. Its show methods must run in a set order: the
 * navigation icon first, then the title, then the buttons.
 */
package com.syterel.com.android.migym.util.toolbar.controller;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.util.toolbar.base.ToolbarBase;
import com.syterel.com.android.migym.util.toolbar.helper.ToolbarHelper;
import com.syterel.com.android.migym.util.toolbar.listener.OnBackButtonClickListener;
import com.syterel.com.android.migym.util.toolbar.listener.OnNegativeButtonClickListener;
import com.syterel.com.android.migym.util.toolbar.listener.OnPositiveButtonClickListener;
import com.syterel.com.android.migym.util.toolbar.listener.OnTitleLongClickListener;
import com.syterel.com.android.migym.util.toolbar.toolbars.ToolbarWithMultipleFloatingTitles;
import com.syterel.com.migym.memberme.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Builds the toolbar of a screen inside the AppBarLayout of its toolbar include. Every call first
 * takes out the toolbar view that an earlier call put into the same toolbar, so a screen can
 * rebuild its toolbar (for example when a count in the title changes), and hides the window's own
 * action bar.
 */
public class ToolbarController {

    /**
     * Marks the views this controller puts into a Toolbar, so the next call can find and remove
     * them.
     */
    private static final String TOOLBAR_VIEW_TAG = "migym_toolbar_view";

    /**
     * Drawer icon and title. A null drawer layout hides the icon.
     */
    public static void createToolbarWithSingleTitle(AppBarLayout appBarLayout, String title,
                                                    OnTitleLongClickListener onTitleLongClickListener,
                                                    Activity activity, DrawerLayout drawerLayout,
                                                    boolean isQaModeEnabled) {
        // Must run before construction, which inflates the new view into the toolbar; run
        // afterwards, it would remove the new tagged view as well.
        prepareToolbar(appBarLayout, activity);
        // Construction inflates the action-buttons layout with the icon and both buttons hidden,
        // and tags it for removal by the next call.
        ActionButtonsToolbar toolbar = new ActionButtonsToolbar(activity, appBarLayout, isQaModeEnabled);
        // The icon comes before the title because showTitle checks the icon's visibility to decide
        // whether to adjust a long title.
        toolbar.showDrawerIcon(activity, drawerLayout);
        // Only this variant wires a long-click listener on the title; the other variants pass
        // null.
        toolbar.showTitle(title, onTitleLongClickListener);
    }

    /**
     * Drawer icon with the title and an optional subtitle (the gym), which scroll when they don't
     * fit. A null subtitle counts as none.
     */
    public static void createToolbarWithFloatingTitles(AppBarLayout appBarLayout, String title,
                                                       String subTitle, Activity activity,
                                                       DrawerLayout drawerLayout,
                                                       boolean isQaModeEnabled) {
        // This removes the previous toolbar view before the floating-titles toolbar inflates its
        // own.
        prepareToolbar(appBarLayout, activity);
        // ToolbarBase.enableFlowingTextViews takes an empty subtitle, never null, for "none".
        ToolbarWithMultipleFloatingTitles toolbar = new ToolbarWithMultipleFloatingTitles(appBarLayout,
                title, subTitle != null ? subTitle : "", activity, GymConfig.getInstance(),
                drawerLayout, isQaModeEnabled);
        // The tag is set after the constructor has added the view, so the next prepareToolbar call
        // removes this toolbar too.
        toolbar.getToolbarView().setTag(TOOLBAR_VIEW_TAG);
    }

    /**
     * Back arrow, title and one action button at the end. The action shows actionText, or
     * actionIcon as its background when one is given (e.g. a share icon with empty text). A null
     * back listener sends the back key to the activity.
     *
     * @return the toolbar view, which holds the action button as R.id.positive_button
     */
    public static View createToolbarWithBackArrowAndActionButton(AppBarLayout appBarLayout, String title,
                                                                 String actionText, Drawable actionIcon,
                                                                 OnPositiveButtonClickListener onActionButtonClickListener,
                                                                 OnBackButtonClickListener onBackButtonClickListener,
                                                                 Activity activity, boolean isQaModeEnabled) {
        // This clears the earlier view first, so the returned view is the only tagged view left in
        // the toolbar.
        prepareToolbar(appBarLayout, activity);
        ActionButtonsToolbar toolbar = new ActionButtonsToolbar(activity, appBarLayout, isQaModeEnabled);
        // The back arrow is set up first, so showTitle sees a visible icon and can adjust a long
        // title.
        toolbar.showBackArrow(activity, onBackButtonClickListener);
        toolbar.showTitle(title, null);
        // The button is shown last; its text, icon and listener are handed on to
        // ToolbarBase.setPositiveButton.
        toolbar.showPositiveButton(actionText, actionIcon, onActionButtonClickListener);
        // Returned so the caller can look up R.id.positive_button in it after the toolbar is
        // built.
        return toolbar.getToolbarView();
    }

    /**
     * Drawer icon, title and one action button at the end.
     */
    public static void createToolbarWithSingleActionButton(AppBarLayout appBarLayout, String title,
                                                           String actionText, Drawable actionIcon,
                                                           OnPositiveButtonClickListener onActionButtonClickListener,
                                                           Activity activity, DrawerLayout drawerLayout,
                                                           boolean isQaModeEnabled) {
        prepareToolbar(appBarLayout, activity);
        ActionButtonsToolbar toolbar = new ActionButtonsToolbar(activity, appBarLayout, isQaModeEnabled);
        // showTitle runs after the drawer icon, so it sees whether setNavIcon left the icon
        // visible.
        toolbar.showDrawerIcon(activity, drawerLayout);
        toolbar.showTitle(title, null);
        toolbar.showPositiveButton(actionText, actionIcon, onActionButtonClickListener);
    }

    /**
     * Negative button (e.g. Cancel) at the start, title, positive button (e.g. Save) at the end.
     * There is no navigation icon.
     */
    public static void createToolbarWithMultipleActionButtons(AppBarLayout appBarLayout, String title,
                                                              String positiveText,
                                                              OnPositiveButtonClickListener onPositiveButtonClickListener,
                                                              String negativeText,
                                                              OnNegativeButtonClickListener onNegativeButtonClickListener,
                                                              Activity activity, boolean isQaModeEnabled) {
        prepareToolbar(appBarLayout, activity);
        ActionButtonsToolbar toolbar = new ActionButtonsToolbar(activity, appBarLayout, isQaModeEnabled);
        // The navigation icon stays hidden in this variant, so showTitle never adjusts a long
        // title here.
        toolbar.showTitle(title, null);
        toolbar.showNegativeButton(negativeText, onNegativeButtonClickListener);
        // No icon is passed, unlike the single-action variants, so only the text and listener
        // reach setPositiveButton.
        toolbar.showPositiveButton(positiveText, null, onPositiveButtonClickListener);
    }

    /**
     * Back arrow and title. A null back listener sends the back key to the activity.
     */
    public static void createToolbarWithTitleAndBackButton(AppBarLayout appBarLayout, String title,
                                                           OnBackButtonClickListener onBackButtonClickListener,
                                                           Activity activity, boolean isQaModeEnabled) {
        prepareToolbar(appBarLayout, activity);
        ActionButtonsToolbar toolbar = new ActionButtonsToolbar(activity, appBarLayout, isQaModeEnabled);
        // The back arrow comes before the title, for the same visibility check in showTitle.
        toolbar.showBackArrow(activity, onBackButtonClickListener);
        toolbar.showTitle(title, null);
    }

    /**
     * Hides the window action bar (the screens draw their own toolbar) and removes the view of an
     * earlier call, which would otherwise stay in the toolbar and cover the new one.
     */
    private static void prepareToolbar(AppBarLayout appBarLayout, Activity activity) {
        // Other activity types have no support action bar to hide, so the call is skipped for
        // them.
        if (activity instanceof AppCompatActivity) {
            ToolbarHelper.hideActionBar(((AppCompatActivity) activity).getSupportActionBar());
        }
        // The AppBarLayout must contain a Toolbar with the id toolbar; the loop below reads its
        // children.
        Toolbar toolbar = appBarLayout.findViewById(R.id.toolbar);
        // The loop walks from the last child down, so removing a view never shifts the index of a
        // child still to be checked.
        for (int i = toolbar.getChildCount() - 1; i >= 0; i--) {
            // Only tagged views are removed. With children [A, tagged, tagged], i = 2 and i = 1
            // remove the tagged views and A stays.
            if (TOOLBAR_VIEW_TAG.equals(toolbar.getChildAt(i).getTag())) {
                toolbar.removeViewAt(i);
            }
        }
    }

    /**
     * One layout for the toolbars with a navigation icon, a title and action buttons. Each part
     * starts hidden and the factory methods show the ones their toolbar has. Colors come from the
     * toolbar color scheme with the brand color as background.
     */
    private static class ActionButtonsToolbar extends ToolbarBase {

        /**
         * The views of the inflated layout are looked up once here; the show methods only change
         * their visibility and content.
         */
        private final ImageView navIcon;
        private final TextView titleTextView;
        private final TextView negativeButton;
        private final TextView positiveButton;

        ActionButtonsToolbar(Activity activity, AppBarLayout appBarLayout, boolean isQaModeEnabled) {
            // ToolbarBase inflates the layout into the toolbar and exposes the result as
            // toolbarView, which the lines below read.
            super(activity, appBarLayout, -1, R.layout.toolbar_with_action_buttons);
            // The tag lets the next prepareToolbar call find and remove this view.
            toolbarView.setTag(TOOLBAR_VIEW_TAG);

            navIcon = toolbarView.findViewById(R.id.nav_icon);
            titleTextView = toolbarView.findViewById(R.id.title);
            negativeButton = toolbarView.findViewById(R.id.negative_button);
            positiveButton = toolbarView.findViewById(R.id.positive_button);

            // The optional parts start GONE, so a variant shows exactly the parts it calls show
            // for; the title has no hide step and is always present.
            navIcon.setVisibility(View.GONE);
            negativeButton.setVisibility(View.GONE);
            positiveButton.setVisibility(View.GONE);

            // The QA views come from appBarLayout, not from the inflated toolbar view.
            setQaDisplayPanel(activity, isQaModeEnabled, appBarLayout.findViewById(R.id.qa_display_layout),
                    appBarLayout.findViewById(R.id.qa_display_text));
        }

        /**
         * The icon opens and closes the drawer; setNavIcon hides it again when there is no drawer.
         */
        void showDrawerIcon(Activity activity, DrawerLayout drawerLayout) {
            navIcon.setVisibility(View.VISIBLE);
            setNavIcon(activity, false, drawerLayout, navIcon, titleTextView);
        }

        void showBackArrow(Activity activity, OnBackButtonClickListener onBackButtonClickListener) {
            navIcon.setVisibility(View.VISIBLE);
            // The icon image and its click handling come from
            // ToolbarBase.setBackToPreviousPageIcon.
            setBackToPreviousPageIcon(activity, navIcon, onBackButtonClickListener);
        }

        /**
         * Call after the navigation icon is set up: a long title is moved to start after a
         * visible icon.
         */
        void showTitle(String title, OnTitleLongClickListener onTitleLongClickListener) {
            setTitle(false, -1, title, titleTextView, onTitleLongClickListener);
            // A null title skips the adjustment, which works on the title text.
            if (title != null && navIcon.getVisibility() == View.VISIBLE) {
                adjustTitleWhenTextExceeds(navIcon, titleTextView, title);
            }
        }

        void showPositiveButton(String text, Drawable icon, OnPositiveButtonClickListener listener) {
            // The visibility is set here; the text, icon and click handling come from
            // ToolbarBase.setPositiveButton.
            positiveButton.setVisibility(View.VISIBLE);
            setPositiveButton(false, positiveButton, text, -1, icon, listener);
        }

        void showNegativeButton(String text, OnNegativeButtonClickListener listener) {
            negativeButton.setVisibility(View.VISIBLE);
            // Null is passed for the icon, so this negative button gets only its text and listener
            // from this class.
            setNegativeButton(false, negativeButton, text, -1, null, listener);
        }
    }
}
