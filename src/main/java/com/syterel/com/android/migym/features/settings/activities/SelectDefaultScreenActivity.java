/*
 * Lists the screens the app can open at launch, puts the saved choice first and stores the user's
 * pick. activityInitialization inflates the binding and fills the list, and onCreate then builds
 * the toolbar and offline banner from that same binding, so it has to be set by then. Picking a
 * row saves it to preferences and reuses the back-key path to reopen the settings screen and
 * finish this one. An internet checker registered in onCreate drives the offline banner and is
 * removed in onDestroy.
 */
package com.syterel.com.android.migym.features.settings.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syterel.com.android.migym.data.business.GymManager;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.features.base.activities.BaseSherlockActivity;
import com.syterel.com.android.migym.features.favorites.interfaces.RecyclerViewItemListener;
import com.syterel.com.android.migym.features.notification.util.PushNotificationUtil;
import com.syterel.com.android.migym.features.settings.adapter.DefaultScreenRecyclerAdapter;
import com.syterel.com.android.migym.util.color.util.MiGymColorUtil;
import com.syterel.com.android.migym.util.flurry.FlurryMetricsController;
import com.syterel.com.android.migym.util.miscellaneous.DefaultScreensUtil;
import com.syterel.com.android.migym.util.network.NetworkHelper;
import com.syterel.com.android.migym.util.network.internetlistener.InternetConnectionChecker;
import com.syterel.com.android.migym.util.network.internetlistener.InternetConnectionListener;
import com.syterel.com.android.migym.util.recyclerview.RecyclerviewUtil;
import com.syterel.com.android.migym.util.toolbar.controller.ToolbarController;
import com.syterel.com.migym.memberme.R;
import com.syterel.com.migym.memberme.databinding.ActivitySelectDefaultScreenBinding;

import java.util.List;

/**
 * This activity lets the user select the default screen shown when the app is launched.
 */
public class SelectDefaultScreenActivity extends BaseSherlockActivity
        implements RecyclerViewItemListener, InternetConnectionListener {

  private static final int ARRAY_SECOND_INDEX = 0;
  /**
   * Assigned in setupDefaultScreenRecyclerView; onRecyclerViewItemSelected calls into it, so rows
   * are only handled after the list has been set up.
   */
  private DefaultScreenRecyclerAdapter defaultScreenListAdapter;
  /**
   * Kept from the registration in onCreate so onDestroy removes the same checker.
   */
  private InternetConnectionChecker internetConnectionChecker;
  private ActivitySelectDefaultScreenBinding binding;


  private void setupDefaultScreenRecyclerView(final View mainView) {
    RecyclerView recyclerView = RecyclerviewUtil.initializeRecyclerView(binding.defaultScreenRecyclerView, this,
            true);
    String defValue = DefaultScreensUtil.getSavedDefaultScreenFromPreference(this);
    // A null or blank saved value falls back to "Home", so there is always an entry to place first
    // and mark as selected.
    if (defValue == null || defValue.trim().isEmpty()) {
      defValue = "Home";
    }
    // the currently selected screen is shown first
    List<String> defaultScreenList = DefaultScreensUtil.getListOfAvailableDefaultScreens(gymConfig, this);
    // Removing before re-inserting keeps the choice from appearing twice: [Home, Classes,
    // Schedule] with "Schedule" saved becomes [Schedule, Home, Classes]. A value missing from the
    // list is still added at the top. The list returned by DefaultScreensUtil has to support
    // remove and add.
    defaultScreenList.remove(defValue);
    defaultScreenList.add(0, defValue);
    // The adapter gets the current choice as well as the reordered list.
    defaultScreenListAdapter = new DefaultScreenRecyclerAdapter(this, defaultScreenList, defValue);
    recyclerView.setAdapter(defaultScreenListAdapter);

  }

  /**
   * Initializes the Select Default Activity UI.
   */
  @Override
  public void activityInitialization() {
    binding = ActivitySelectDefaultScreenBinding.inflate(getLayoutInflater());
    View mainView = binding.getRoot();

    mDrawerLayout.addView(mainView, 0);
    binding.mainLayoutview.setBackgroundColor(MiGymColorUtil.getBackgroundColor());
    setupDefaultScreenRecyclerView(mainView);
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    super.init(this);

    /*
     * assigns class name to a static variable currentOpenActivity so that this
     * could be used later when click on push notification to open app pertaining
     * the same activity.
     */
    GymManager.currentOpenActivity = this.getClass().getName();

    ToolbarController.createToolbarWithTitleAndBackButton(binding.toolbarView.appbarLayout,
            this.getResources().getString(R.string.slider_select_default_screen_title), null, this,
            true);

    PushNotificationUtil.redirectToNotificationsPageIfAny(this);
    // The banner view passed here is the same one onInternetConnectionChanged shows or hides, so
    // both must use this binding field.
    internetConnectionChecker = NetworkHelper.setupInternetConnectionListener(this, binding.defaultScreenNetworkOfflineAlert.getRoot());

    binding.mainLayoutview.setBackgroundColor(MiGymColorUtil.getBackgroundColor());
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Uses the checker saved in onCreate so connectivity callbacks stop reaching this activity's
    // views once it is destroyed.
    NetworkHelper.removeInternetConnectionListener(this, internetConnectionChecker);
  }

  @Override
  public void onInternetConnectionChanged(boolean isConnected) {
    NetworkHelper.showOrHideOfflineBanner(binding.defaultScreenNetworkOfflineAlert.getRoot(), isConnected);
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  /**
   * The back key returns to the settings screen; other keys keep their normal action.
   */
  @Override
  public boolean onKeyDown(final int keyCode, final KeyEvent event) {

    if (keyCode != KeyEvent.KEYCODE_BACK) {
      return super.onKeyDown(keyCode, event);
    }
    // event is never read, so onRecyclerViewItemSelected calls this with the back key and null.
    final Intent intent = new Intent(this, SettingsActivity.class);
    startActivity(intent);
    this.finish();

    // Called after startActivity and finish so the slide-right animations replace the default
    // transition for this switch back to settings.
    overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    return true;
  }

  @Override
  public void refreshScreen() {
    // do nothing here
  }

  @Override
  protected boolean shouldGoHomeOnBackPress() {
    return false;
  }

  @Override
  public void onRecyclerViewItemSelected(final String defaultScreen) {
    // Refreshes the rows, then the choice is stored and onKeyDown leaves the screen; the save
    // happens before leaving, so the settings screen finds the new value.
    defaultScreenListAdapter.notifyDataSetChanged();
    // SAVE the current state
    Preferences.saveDefaultScreenToPreference(this, defaultScreen);
    // go back
    onKeyDown(KeyEvent.KEYCODE_BACK, null);
  }

  @Override
  public void onStart() {
    super.onStart();

    // Logs a page view under this fixed name on every start, including each return to the screen,
    // not just the first creation.
    FlurryMetricsController.setupPageViewedMetric(
            "View Set Default Screen", null, this);
  }

}
