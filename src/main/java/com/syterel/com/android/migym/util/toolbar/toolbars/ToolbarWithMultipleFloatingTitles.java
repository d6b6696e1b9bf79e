/*
 * Builds a toolbar from the multiple-floating-titles layout, whose title can scroll across the
 * bar. It finds the title, sub-title, flowing-text, container and navigation views in the inflated
 * toolbarView, and the QA panel views in the AppBarLayout itself. It then joins the two titles
 * into one string. The base-class calls run in a fixed order: QA panel, static title, navigation
 * icon, and last the flowing text views, which get the two titles separately along with the three
 * containers.
 */
package com.syterel.com.android.migym.util.toolbar.toolbars;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.util.toolbar.base.ToolbarBase;
import com.syterel.com.migym.memberme.R;
import com.google.android.material.appbar.AppBarLayout;

public class ToolbarWithMultipleFloatingTitles extends ToolbarBase {

    public ToolbarWithMultipleFloatingTitles(@NonNull AppBarLayout appBarLayout,
                                             @NonNull String titleFirst,
                                             String titleSecond,
                                             @NonNull Activity activity,
                                             GymConfig gymConfig,
                                             @NonNull DrawerLayout mDrawerLayout,
                                             boolean isQaModeEnabled) {

        // The -1 and the layout id go to ToolbarBase, which supplies the toolbarView used by the
        // lookups below.
        super(activity, appBarLayout, -1,
                R.layout.toolbar_with_multiple_floating_titles);

        final ImageView hamburgerIcon = toolbarView.findViewById(R.id.nav_icon);
        final TextView titleTextView = toolbarView.findViewById(R.id.title);

        ///////Animated Title Starts////
        final TextView allTitleTextFlowing = toolbarView.findViewById(R.id.floating_title);
        final TextView allTitleTextStatic = toolbarView.findViewById(R.id.sub_title);

        final TextView allTitleSubTextFlowing = toolbarView.findViewById(R.id.floating_sub_title);
        //////Animated Title Ends///////

        //To start and stop animations
        final View containerMain = toolbarView.findViewById(R.id.container_layout);
        // These containers are passed to enableFlowingTextViews together with the text views.
        final View containerMainChild = toolbarView.findViewById(R.id.main_title_layout);
        final View containerMainChild2 = toolbarView.findViewById(R.id.sub_title_layout);

        /*Should be invoked before set title */
        final ConstraintLayout qaLayoutDisplayContainer =
                appBarLayout.findViewById(R.id.qa_display_layout);
        // These two views are looked up in appBarLayout, not toolbarView, so they sit outside the
        // inflated toolbar layout.
        final TextView qaDisplayTextView = appBarLayout.findViewById(R.id.qa_display_text);

        StringBuilder stringBuilder = new StringBuilder().append(titleFirst);
        // The empty check is a case-insensitive comparison with "". Example: titles "Gym" and
        // "Studio" give "Gym - Studio", while "Gym" with null or "" stays "Gym".
        if (titleSecond != null && (!"".equalsIgnoreCase(titleSecond))) {
            stringBuilder = stringBuilder.append(" - ").append(titleSecond);
        }
        String fullTitle = stringBuilder.toString();

        setQaDisplayPanel(activity, isQaModeEnabled, qaLayoutDisplayContainer,
                qaDisplayTextView);

        // Only the joined title goes to titleTextView; the flowing views below get the titles
        // separately.
        setTitle(false, -1,
                fullTitle,
                titleTextView, null);

        setNavIcon(activity, false, mDrawerLayout, hamburgerIcon, titleTextView);

        enableFlowingTextViews(titleFirst, titleSecond,
                titleTextView, allTitleTextStatic, allTitleTextFlowing,
                allTitleSubTextFlowing,
                containerMain, containerMainChild, containerMainChild2, activity);
    }
}
