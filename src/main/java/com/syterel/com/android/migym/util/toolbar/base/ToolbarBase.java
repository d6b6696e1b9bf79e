/*
 * Abstract base for screen toolbars. The constructor inflates a layout chosen by the subclass into
 * the app bar's Toolbar, colours the Toolbar from the scheme, and keeps the inflated root in
 * toolbarView. The protected helpers then set up individual widgets found in that view: back and
 * navigation icons, the title, the positive and negative buttons, a scrolling QA banner and
 * marquee titles. Three helpers need real widths, so each registers a global-layout listener that
 * removes itself on its first call and does its work after that first layout pass.
 */
package com.syterel.com.android.migym.util.toolbar.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.features.home.activities.HomeActivity;
import com.syterel.com.android.migym.util.color.schemes.toolbar.ToolbarColorScheme;
import com.syterel.com.android.migym.util.miscellaneous.TestUtil;
import com.syterel.com.android.migym.util.miscellaneous.Utilities;
import com.syterel.com.android.migym.util.toolbar.helper.ToolbarHelper;
import com.syterel.com.android.migym.util.toolbar.listener.OnBackButtonClickListener;
import com.syterel.com.android.migym.util.toolbar.listener.OnNegativeButtonClickListener;
import com.syterel.com.android.migym.util.toolbar.listener.OnPositiveButtonClickListener;
import com.syterel.com.android.migym.util.toolbar.listener.OnTitleLongClickListener;
import com.syterel.com.migym.memberme.R;
import com.google.android.material.appbar.AppBarLayout;

public abstract class ToolbarBase {

    /**
     * Root of the inflated layout. It is set once in the constructor, and subclasses look up their
     * widgets inside it.
     */
    protected final View toolbarView;

    protected ToolbarBase(Context context, AppBarLayout appBarLayout, int colorScheme, int layout) {
        Toolbar toolbar = appBarLayout.findViewById(R.id.toolbar);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no parent, so the root's XML layout params are not applied;
        // the explicit MATCH_PARENT params below size it instead.
        toolbarView = inflater.inflate(layout, null);
        toolbar.setBackgroundColor(ToolbarColorScheme.getBackgroundColor(colorScheme));
        // Index 0 places the custom view ahead of any children the toolbar already holds.
        toolbar.addView(toolbarView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected void adjustTitleWhenTextExceeds(ImageView drawerImage, TextView toolbarTitle, String title) {
        // Put title after drawer image
        if (title.length() >= 30) {
            drawerImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    drawerImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // The width is read inside the listener because it stays 0 until the image has
                    // been laid out.
                    int drawerImageWidth = drawerImage.getWidth();
                    ConstraintLayout.LayoutParams titleLayoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    titleLayoutParams.setMargins(drawerImageWidth, 0, 0, 0);
                    toolbarTitle.setLayoutParams(titleLayoutParams);
                }
            });
        }

    }

    /**
     * The title and subtitle become marquees only when the title's measured width reaches the
     * width of the toolbar layout; otherwise nothing is changed.
     */
    protected void enableFlowingTextViews(String title, String subTitle, TextView title_textView, TextView subTitle_textView,
                                          TextView floatingText_title_textView, TextView floatingText_subTitle_textView,
                                          View toolbarLayoutView, View floatingTitleLayoutView, View floatingSubTitleLayoutView, Context context) {

        // Skip title width adjustments when running tests.
        if (TestUtil.isRunningTest()) return;

        toolbarLayoutView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                toolbarLayoutView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int border = toolbarLayoutView.getWidth();
                int titleTextViewWidth = ToolbarHelper.getTextViewWidth(title_textView);
                if (titleTextViewWidth >= border) {
                    int subTitleTextViewWidth;
                    int floatingSubTitleLayouWidth;

                    ToolbarHelper.setTextViewData(title_textView, title);
                    // The width is measured again after the text is set, and the title is copied
                    // into the floating text view only if it still reaches the border.
                    titleTextViewWidth = ToolbarHelper.getTextViewWidth(title_textView);
                    if (titleTextViewWidth >= border)
                        ToolbarHelper.setTextViewData(floatingText_title_textView, title);

                    if (!subTitle.isEmpty()) {
                        ToolbarHelper.setTextViewData(subTitle_textView, subTitle);
                        subTitleTextViewWidth = ToolbarHelper.getTextViewWidth(subTitle_textView);
                        if (subTitleTextViewWidth >= border)
                            ToolbarHelper.setTextViewData(floatingText_subTitle_textView, subTitle);
                    } else {
                        // With no subtitle, its width counts as 0, so the title width alone sets
                        // the shared width and the subtitle animation receives 0.
                        subTitleTextViewWidth = 0;
                    }
                    // Example: with a 700 px title and a 400 px subtitle the shared width is 700,
                    // so the toolbar layout is set to 1400 px and both text views to 700 px.
                    floatingSubTitleLayouWidth = (Math.max(titleTextViewWidth, subTitleTextViewWidth));

                    toolbarLayoutView.setLayoutParams(ToolbarHelper.getLayoutParams(toolbarLayoutView, floatingSubTitleLayouWidth * 2));
                    title_textView.setLayoutParams(ToolbarHelper.getLayoutParams(title_textView, floatingSubTitleLayouWidth));
                    subTitle_textView.setLayoutParams(ToolbarHelper.getLayoutParams(subTitle_textView, floatingSubTitleLayouWidth));

                    // The offset is minus the shared width, minus the toolbar height in pixels
                    // truncated by the int cast; for example, 700 and 56 give -756.
                    float separation = -1.0F * floatingSubTitleLayouWidth - ((int) context.getResources().getDimension(R.dimen.toolbar_height));

                    floatingTitleLayoutView.startAnimation(ToolbarHelper.getMarqueeAnimation(titleTextViewWidth, separation, border));
                    floatingSubTitleLayoutView.startAnimation(ToolbarHelper.getMarqueeAnimation(subTitleTextViewWidth, separation, border));
                }
            }
        });
    }

    public View getToolbarView() {
        return toolbarView;
    }

    /**
     * A listener that is supplied replaces the default back behaviour completely.
     */
    protected void setBackToPreviousPageIcon(Context context, ImageView imageView, OnBackButtonClickListener onBackButtonClickListener) {
        imageView.setImageResource(R.drawable.generic_arrow_back);
        imageView.setOnClickListener(v -> {
            if (onBackButtonClickListener != null) {
                onBackButtonClickListener.onBackButtonClicked(v);
            } else {
                // Go back to previous screen
                Activity activity = (Activity) context;
                // The context must be an Activity. The back key goes to its onKeyDown; when that
                // declines it, or only starts tracking it as the platform's handler does, the
                // activity goes back as on the key's release.
                KeyEvent backKey = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
                if (!activity.onKeyDown(KeyEvent.KEYCODE_BACK, backKey) || (backKey.getFlags() & KeyEvent.FLAG_START_TRACKING) != 0) {
                    activity.onBackPressed();
                }
            }
        });
        // The icon is tinted whichever click path applies.
        imageView.setColorFilter(ToolbarColorScheme.getIconColor(), PorterDuff.Mode.SRC_ATOP);
    }

    protected void setNavIcon(Context context, boolean isMainScreen, DrawerLayout drawerLayout, ImageView navIcon, TextView toolbarTitle) {
        // On a main screen the icon is a back arrow that opens HomeActivity and finishes the
        // current activity, so the current screen is not left under home.
        if (isMainScreen) {
            navIcon.setImageResource(R.drawable.generic_arrow_back);
            navIcon.setOnClickListener(v -> {
                // Go to home screen
                Activity activity = (Activity) context;
                Intent intentToLaunch = new Intent(activity, HomeActivity.class);
                activity.startActivity(intentToLaunch);
                activity.finish();
                // Add custom slide animation
                activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
            });
        } else {
            if (drawerLayout == null) {
                // With no drawer to toggle, the icon is hidden, though it is still tinted below.
                navIcon.setVisibility(View.GONE);
            } else {
                navIcon.setOnClickListener(v -> {
                    // Closes the start-edge drawer when it is open and opens it otherwise.
                    if (drawerLayout.isDrawerOpen(Gravity.START))
                        drawerLayout.closeDrawer(Gravity.START);
                     else drawerLayout.openDrawer(Gravity.START);
                    // The keyboard is hidden after every drawer toggle, open or close.
                    Utilities.hideKeyboard(context, toolbarTitle);
                });
            }
        }
        navIcon.setColorFilter(ToolbarColorScheme.getIconColor(), PorterDuff.Mode.SRC_ATOP);
    }

    protected void setNegativeButton(boolean hasParentScreen, TextView negativeButton, String text, int colorScheme, Drawable drawable, OnNegativeButtonClickListener listener) {
        negativeButton.setTextColor(ToolbarColorScheme.getTextColor(hasParentScreen, colorScheme));
        negativeButton.setText(text);
        // Without a drawable, the button keeps its current background, untinted.
        if (drawable != null)
        {
            negativeButton.setBackground(drawable);
            negativeButton.getBackground().setColorFilter(ToolbarColorScheme.getButtonColor(colorScheme), PorterDuff.Mode.SRC_ATOP);
        }
        // A null listener leaves any click listener set earlier in place.
        if (listener != null)
            negativeButton.setOnClickListener(v -> listener.onNegativeButtonClicked(negativeButton));
    }

    protected void setPositiveButton(boolean hasParentScreen, TextView positiveButton, String text, int colorScheme, Drawable drawable, OnPositiveButtonClickListener listener) {
        positiveButton.setTextColor(ToolbarColorScheme.getTextColor(hasParentScreen, colorScheme));
        // Null text is shown as an empty string.
        positiveButton.setText(text != null ? text : "");
        if (drawable != null) {
            positiveButton.setBackground(drawable);
            positiveButton.getBackground().setColorFilter(ToolbarColorScheme.getButtonColor(colorScheme), PorterDuff.Mode.SRC_ATOP);
        }
        if (listener != null)
            positiveButton.setOnClickListener(v -> listener.onPositiveButtonClicked(positiveButton));
    }

    protected void setQaDisplayPanel(Activity activity, boolean isQaAvailable, ConstraintLayout qaDisplayLayout, TextView qaDisplayTextView)
    {
        // The banner shows only when the stored setting is QA and the caller allows it; otherwise
        // GONE removes it from the layout.
        if (Preferences.isCurrentDevelopmentSettingsInQA(activity) && isQaAvailable)
        {
            qaDisplayLayout.setVisibility(View.VISIBLE);
            qaDisplayLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    qaDisplayLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    // measure(0, 0) passes an UNSPECIFIED spec for both dimensions, which gives
                    // the text's natural width instead of its laid-out width.
                    qaDisplayTextView.measure(0, 0);
                    int textViewWidth = qaDisplayTextView.getMeasuredWidth();

                    int layoutWidth = qaDisplayLayout.getMeasuredWidth();
                    // Example: a 400 px layout and 150 px of text give 250, so the text slides 250
                    // px right; text wider than the layout gives a negative distance and slides
                    // left.
                    int distance = layoutWidth - textViewWidth;

                    TranslateAnimation translateAnimation = new TranslateAnimation(
                            0, distance, // fromX, toX
                            0, 0        // fromY, toY
                    );
                    // Each sweep takes 10 seconds and then reverses, repeating without end.
                    translateAnimation.setDuration(10000);
                    translateAnimation.setRepeatCount(TranslateAnimation.INFINITE);
                    translateAnimation.setRepeatMode(TranslateAnimation.REVERSE);
                    translateAnimation.setFillAfter(true);

                    qaDisplayTextView.startAnimation(translateAnimation);
                }
            });
        }
        else qaDisplayLayout.setVisibility(View.GONE);
    }

    protected void setTitle(boolean hasParentScreen, int colorScheme, String text, TextView titleTextView, OnTitleLongClickListener listener) {
        titleTextView.setTextColor(ToolbarColorScheme.getTextColor(hasParentScreen,colorScheme));
        titleTextView.setText(text);
        if (listener != null)
            titleTextView.setOnLongClickListener(v -> {
                listener.onTitleTextLongClicked(titleTextView);
                // Returning false leaves the long click unconsumed, so the view's own long-click
                // handling, such as a context menu, can still run.
                return false;
            });
    }
}
