/*
 * Shows a username and password form for a gym's booking system, sends the trimmed credentials
 * through LoginService and, on a success response, opens the bookings list, closes the activity or
 * opens class details, depending on the constructor flags. onCreate also starts a
 * ForgotPasswordService request. Its handler stores the reset-password and recover-username URLs
 * and reveals the matching links, and initializeViews reads the same fields so that a rebuilt view
 * shows them too. Both services report back through java.util.Observer handlers, which do nothing
 * once the fragment is no longer added to an activity. Cancel, the toolbar back button and
 * onGoBackKeyPressed return to the settings caller, home, favorites or schedules screen, chosen by
 * the same flags.
 */
package com.syterel.com.android.migym.features.schedules.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.data.business.GymManager;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.data.room.entity.Gym;
import com.syterel.com.android.migym.features.favorites.activities.FavoritesEventListActivity;
import com.syterel.com.android.migym.features.home.activities.HomeActivity;
import com.syterel.com.android.migym.features.mybooking.fragment.BookingsFragment;
import com.syterel.com.android.migym.features.schedules.activities.SchedulesActivity;
import com.syterel.com.android.migym.features.schedules.model.LoginModel;
import com.syterel.com.android.migym.features.schedules.service.ForgotPasswordService;
import com.syterel.com.android.migym.features.schedules.service.LoginService;
import com.syterel.com.android.migym.util.alertdialog.AlertDialogController;
import com.syterel.com.android.migym.util.color.util.MiGymColorUtil;
import com.syterel.com.android.migym.util.firebase.FirebaseController;
import com.syterel.com.android.migym.util.flurry.FlurryMetricsController;
import com.syterel.com.android.migym.util.json.JsonController;
import com.syterel.com.android.migym.util.miscellaneous.Utilities;
import com.syterel.com.android.migym.util.network.CheckConnectivity;
import com.syterel.com.android.migym.util.network.NetworkHelper;
import com.syterel.com.android.migym.util.network.internetlistener.InternetConnectionChecker;
import com.syterel.com.android.migym.util.network.internetlistener.InternetConnectionListener;
import com.syterel.com.android.migym.util.progressbar.ProgressBarController;
import com.syterel.com.android.migym.util.toast.ToastController;
import com.syterel.com.android.migym.util.toolbar.controller.ToolbarController;
import com.syterel.com.migym.memberme.R;
import com.syterel.com.migym.memberme.databinding.FragmentLoginBinding;

import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginFragment extends ReservationParentFragment implements InternetConnectionListener {
  /**
   * login() writes this value to the static GymConstants.key before it sends credentials; the
   * forgot-password request writes "reservationlist" there instead.
   */
  private static final String LOGIN = "login";
  /**
   * Keys read from the forgot-password JSON response by parseForgetPasswordResponse.
   */
  private static final String FORGOT_PASSWORD_URL = "forgot_password_url";
  private static final String RECOVER_USERNAME_URL = "recover_username_url";
  /**
   * Set by setLoginPageTitle during onCreate and used for the header and the prompt label. It
   * stays empty when the inherited selectedGym has no name and no event is selected.
   */
  String currentGymName = "";
  /**
   * When this is null, login() falls back to the gym id saved in preferences, and a selected
   * event's gym id overrides either value.
   */
  private String gymResultId = null;
  private FragmentLoginBinding binding;
  private boolean isFromFavoritesListPage = false;
  private boolean isBookitButtonClicked = false;
  private boolean isReservationList = false;
  private boolean isSettings = false;
  /**
   * Stays empty until the forgot-password response supplies a usable URL, and an empty value keeps
   * the matching link invisible.
   */
  private String forgotPasswordURLFromAPI = "";
  private String resetUserNameURLFromAPI = "";
  private InternetConnectionChecker internetConnectionChecker;
  /**
   * Created in onCreate so the forgot-password request can show it, then replaced in login() for
   * the activity attached at that moment.
   */
  private ProgressBarController mProgressBarController;
  /*
       If auto-recovery tool failed to auto recover user password/username then show message
       when the login view is created.
     */
  private boolean isAutoRecoveryFailed;

  public LoginFragment() {
  }

  /**
   * The four flags choose both where a successful login leads and where Cancel or back leads;
   * isSettings and isReservationList are checked first in both places.
   */
  public LoginFragment(String gymResultId, String gymName, boolean isReservationList, boolean isSettings, boolean isBookitButtonClicked, boolean isFromFavoritesListPage, boolean isAutoRecoveryFailed) {
    this.isReservationList = isReservationList;
    this.isSettings = isSettings;
    this.isBookitButtonClicked = isBookitButtonClicked;
    this.isFromFavoritesListPage = isFromFavoritesListPage;
    this.gymResultId = gymResultId;
    this.isAutoRecoveryFailed = isAutoRecoveryFailed;
  }

  /**
   * The other flags stay false, so after login this form opens the bookings list when
   * isReservationList is true and class details otherwise.
   */
  public LoginFragment(String gymResultId, String gymName, boolean isReservationList) {
    this.isReservationList = isReservationList;
    this.gymResultId = gymResultId;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A retained instance keeps its fields, such as the reset URLs and gymResultId, across
    // activity recreation, and onCreate is not run again for it, so the forgot-password request is
    // not repeated.
    setRetainInstance(true);
    // init is called before setLoginPageTitle, which reads the inherited selectedGym,
    // selectedEvent and gymConfig.
    super.init();
    GymManager.currentOpenActivity = getClass().getName();
    setLoginPageTitle();
    // The controller has to exist before getForgetPasswordDetails, which shows it straight away.
    mProgressBarController = new ProgressBarController(getActivity());
    getForgetPasswordDetails();
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // With no container, no view is built and binding stays unset; onViewCreated is not called for
    // a null view.
    if (container == null) {
      return null;
    }
    // Inflated with the fragment's own inflater and not attached to the container; the caller adds
    // the returned root.
    binding = FragmentLoginBinding.inflate(getLayoutInflater());
    // Inflate the layout for this fragment
    LinearLayout linearLayout = binding.getRoot();
    binding.loginFragmentTopLayout.setBackgroundColor(MiGymColorUtil.getBackgroundColor());
    // The auto-recovery notice is shown each time a view is created while the flag is set.
    if (isAutoRecoveryFailed) {
      showInfoAlertMessage(linearLayout, getString(R.string.auto_recovery_tool_tip_message), GymConstants.ALERT_TYPE_AUTO_RECOVERY);

    }

    // The returned checker is kept so that onDetach can unregister the same listener.
    internetConnectionChecker = NetworkHelper.setupInternetConnectionListener(this, binding.loginFragmentNetworkOfflineAlert.getRoot());
    return linearLayout;
  }

  /**
   * Runs after an error response: the password is cleared and the username is kept for another
   * try.
   */
  private void resetEditTextField() {
    binding.editPassword.setText("");
    binding.editUsername.requestFocus();
  }

  /**
   * Each back method starts its target activity and then finishes the current one, so the back key
   * does not return to this form.
   */
  private void backToHomeScreen() {
    Intent intent = new Intent(getActivity(), HomeActivity.class);
    startActivity(intent);
    getActivity().finish();
  }

  private void backScheduleScreen() {
    Intent intent = new Intent(getActivity(), SchedulesActivity.class);
    startActivity(intent);
    getActivity().finish();
  }

  private void backToFavoritesScreen() {
    Intent intent = new Intent(getActivity(), FavoritesEventListActivity.class);
    startActivity(intent);
    getActivity().finish();
  }

  /**
   * The name in the success toast comes from the repository's record for the gym id saved in
   * preferences. If that name is missing or blank, the chain name is used with underscores turned
   * into spaces, so "Fit_Club" becomes "Fit Club".
   */
  private void processSuccessLoginResponse() {
    String gymName;
    Gym gym = null;

    gym = MiGymRepository.getInstance(getActivity()).getSelectedGym(Preferences.getSelectedGymIDFromPreference(getActivity()));

    if (gym != null && gym.getName() != null) {
      gymName = gym.getName();
    } else {
      gymName = "";
    }

    if (gymName.trim().isEmpty()) {
      gymName = GymConfig.getInstance().getCurrentChainName().replace("_", " ");
    }

    ToastController.showToast(getActivity(), getResources().getString(R.string.success_login) + " " + gymName + " " + getResources().getString(R.string.booking_system));
    // A transaction is started for every outcome but only committed in the two branches that add a
    // fragment.
    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();

    if (isReservationList) {
      fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
      // The new fragment is added over the login form and goes onto the back stack, so going back
      // pops it and shows the form again.
      fragmentTransaction.add(R.id.reservation_frame, new BookingsFragment(), "ReservationList");
      fragmentTransaction.addToBackStack("ReservationList").commit();
    } else if (isSettings) {
      // A login opened from settings only closes its activity.
      getActivity().finish();
      getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    } else {
      fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
      fragmentTransaction.add(R.id.reservation_frame, new ClassDetailsFragment(isBookitButtonClicked, isReservationList, isSettings, isFromFavoritesListPage), "ClassDetailsFragment");
      fragmentTransaction.addToBackStack("ClassDetailsFragment").commit();
    }
  }

  /**
   * Called from onViewCreated each time a view is built, so header text, colours, link visibility
   * and click listeners are applied again to every new binding.
   */
  private void initializeViews() {

    String instruction = getResources().getString(R.string.login_page_header) + " " + currentGymName;
    binding.loginFragmentTopLayout.setBackgroundColor(MiGymColorUtil.getBackgroundColor());

    binding.loginpageHeader.setVisibility(View.VISIBLE);
    binding.loginpageHeader.setText(instruction);
    // Each reset link stays invisible until the forgot-password response has supplied its URL; a
    // rebuilt view shows the ones already held. INVISIBLE keeps their layout space, so the form
    // does not shift when they appear.
    binding.changePasswordTextview.setVisibility(forgotPasswordURLFromAPI.isEmpty() ? View.INVISIBLE : View.VISIBLE);
    binding.changeUsernameTextview.setVisibility(resetUserNameURLFromAPI.isEmpty() ? View.INVISIBLE : View.VISIBLE);
    binding.editUsername.requestFocus();
    MiGymColorUtil.setCancelButtonBackground(binding.cancelButton, getActivity());

    binding.loginpageHeader.setTextColor(appTextColor);
    binding.changePasswordTextview.setTextColor(appTextColor);
    binding.changeUsernameTextview.setTextColor(appTextColor);
    binding.loginPromptLabel.setTextColor(appTextColor);

    String brandName = currentGymName;
    // In an aggregate app the prompt shows the configured brand name instead of the gym or event
    // name.
    if (Preferences.isAggregateApp(getActivity())) {
      brandName = GymConfig.getInstance().getBrandName();
    }

    // The literal token "$1s" in the string resource is replaced as plain text, not by format
    // rules.
    binding.loginPromptLabel.setText(getResources().getString(R.string.login_header).replace("$1s", brandName));
    Utilities.setCustomBorder(binding.editPassword);
    Utilities.setCustomBorder(binding.editUsername);
    setOnClickListener();
  }

  private void setOnClickListener() {
    binding.loginButton.setOnClickListener(this::onClickLoginButton);
    binding.changePasswordTextview.setOnClickListener(this::onClickResetPasswordTextView);
    binding.changeUsernameTextview.setOnClickListener(this::onClickResetUserNameTextView);
    binding.cancelButton.setOnClickListener(this::onClickCancelButton);
  }

  private void onClickCancelButton(View view) {
    Utilities.hideKeyboard(getActivity(), view);
    onGoBackKeyPressed();
  }

  private void onClickResetUserNameTextView(View view) {
    // The reset links and the login button act only when CheckConnectivity reports a connection;
    // otherwise these handlers do nothing further.
    if (CheckConnectivity.internetOn(getActivity())) {
      Utilities.hideKeyboard(getActivity(), view);
      gotoResetPasswordView(resetUserNameURLFromAPI);
    }
  }

  private void onClickResetPasswordTextView(View view) {
    if (CheckConnectivity.internetOn(getActivity())) {
      Utilities.hideKeyboard(getActivity(), view);
      gotoResetPasswordView(forgotPasswordURLFromAPI);
    }
  }

  private void onClickLoginButton(View view) {
    if (CheckConnectivity.internetOn(getActivity())) {
      Utilities.hideKeyboard(getActivity(), view);
      login();
    }
  }

  /**
   * With a selected event, the title is the chain name followed by the event's location, so chain
   * "Fit" and location "Downtown" give "Fit Downtown", while a location that equals the chain name
   * gives just "Fit". A null or empty chain name is replaced by app_name.
   */
  private void setLoginPageTitle() {
    String eventLocationName;

    if (selectedGym != null && selectedGym.getName() != null) {
      currentGymName = selectedGym.getName();
    } else {
      // This branch loads selectedGym from the repository but leaves currentGymName unchanged.
      selectedGym = MiGymRepository.getInstance(getActivity()).getSelectedGym(Preferences.getSelectedGymIDFromPreference(getActivity()));
    }
    if (null != selectedEvent) {
      eventLocationName = MiGymRepository.getInstance(getActivity()).getEventLocationName(selectedEvent);
      String chainName;
      if (null != gymConfig.getChainName() && !gymConfig.getChainName().isEmpty()) {
        chainName = gymConfig.getChainName();
      } else {
        chainName = getActivity().getResources().getText(R.string.app_name).toString();
      }

      currentGymName = chainName;
      if (!currentGymName.equals(eventLocationName)) {
        currentGymName += " " + eventLocationName;
      }

    }

  }

  @Override
  public void onResume() {
    super.onResume();
    // Registers this instance as the app-wide current fragment each time it resumes.
    GymConstants.currentFragment = this;
    GymConstants.currentFragmentName = LoginFragment.class.getSimpleName();
  }

  /**
   * Both fields must be non-empty after trimming. Otherwise an alert is shown and no request is
   * sent.
   */
  private boolean validateInput(String username, String password) {
    if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(username)) {
      return true;
    } else {
      new AlertDialogController(getActivity()).showAlertDialog(getActivity().getResources().getString(R.string.mem_login_error_invalid_login_header), getActivity().getResources().getString(R.string.required_fields_message), getActivity().getResources().getString(R.string.ok));
      return false;
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    // The toolbar's back button shares the Cancel handler, so both keyboard hiding and navigation
    // behave the same.
    ToolbarController.createToolbarWithTitleAndBackButton(binding.toolbarView.appbarLayout, getString(R.string.login_page_title), this::onClickCancelButton, getActivity(), true);
    initializeViews();
  }

  private void login() {
    GymConstants.key = LOGIN;
    // Both values are trimmed, so leading and trailing spaces in the password are not sent.
    String username = binding.editUsername.getText().toString().trim();
    String password = binding.editPassword.getText().toString().trim();
    // Gym id precedence: the constructor's id, else the selected gym's id from preferences; a
    // selected event's gym id overrides both.
    if (gymResultId == null) {
      gymResultId = Preferences.getSelectedGymIDFromPreference(getActivity());
    }
    if (selectedEvent != null) {
      gymResultId = selectedEvent.getGymId();
    }
    if (validateInput(username, password)) {
      // Made for the activity of now: a retained instance outlives the one onCreate had.
      mProgressBarController = new ProgressBarController(getActivity());
      mProgressBarController.show(getActivity().getResources().getString(R.string.please_wait));
      LoginHandler loginHandler = new LoginHandler(); // Handler
      LoginService loginService = new LoginService(getActivity(), username, password, gymResultId);
      // Removes any observers already on the service so that loginHandler is its only observer.
      if (loginService.countObservers() > 0) {
        loginService.deleteObservers();
      }
      loginService.addObserver(loginHandler);// Attach the observer
      // The outcome arrives in LoginHandler.update, which dismisses the progress bar shown above.
      loginService.authenticateUser(username, password, gymResultId, true);


    }
  }

  /**
   * The flags are checked in a fixed order (settings, reservation list, favorites, then
   * schedules), and every route ends with the same slide-out transition.
   */
  public void onGoBackKeyPressed() {
    if (isSettings) {
      getActivity().finish();
    } else if (isReservationList) {
      backToHomeScreen();
    } else if (isFromFavoritesListPage) {
      backToFavoritesScreen();
    } else {
      backScheduleScreen();
    }
    getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
  }

  private void getForgetPasswordDetails() {
    // The progress bar is dismissed by ForgetPasswordHandler.update when the response arrives.
    mProgressBarController.show(getResources().getString(R.string.please_wait));
    ForgetPasswordHandler forgetPasswordHandler = new ForgetPasswordHandler();
    GymConstants.key = "reservationlist";

    ForgotPasswordService forgotPasswordService = new ForgotPasswordService(getActivity());
    if (forgotPasswordService.countObservers() > 0) {
      forgotPasswordService.deleteObservers();
    }
    forgotPasswordService.addObserver(forgetPasswordHandler);
    // The result reaches ForgetPasswordHandler, which stores the URLs and updates the two links.
    forgotPasswordService.getForgetPasswordDetails();
  }

  /**
   * Opens the URL in an external browser rather than inside the app.
   */
  private void gotoResetPasswordView(String resetPasswordURlFromJson) {
    Utilities.openWebsiteInFullBrowser(resetPasswordURlFromJson, getActivity());
  }

  @Override
  public void onStart() {
    super.onStart();
    // This is done to trigger a flurry event when this view is opened
    FlurryMetricsController.setupPageViewedMetric("View Login Form", null, getActivity());
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Unregisters the listener set up in onCreateView.
    NetworkHelper.removeInternetConnectionListener(this, internetConnectionChecker);
  }

  @Override
  public void onInternetConnectionChanged(boolean isConnected) {
    // Toggles the offline banner in the current binding.
    NetworkHelper.showOrHideOfflineBanner(binding.loginFragmentNetworkOfflineAlert.getRoot(), isConnected);
  }

  /**
   * A null payload leaves the URLs and links unchanged. A JSON parse failure is sent to Firebase,
   * and the finally block still refreshes the links with whatever URLs are already held.
   */
  class ForgetPasswordHandler implements Observer {
    @Override
    public void update(Observable observable, Object data) {
      if (getActivity() != null && isAdded()) {
        mProgressBarController.dismiss();
        if (data != null) {
          JSONObject jObj;
          try {
            jObj = JsonController.getNewJsonObject(data.toString());
            parseForgetPasswordResponse(jObj);
          } catch (JSONException e) {
            FirebaseController.recordException(e);
          } finally {
            initForgotUserNamePasswordTextviews();
          }
        }

      }
    }

    /**
     * A key that is missing, empty or the text "null" in any case (for example "NULL") leaves the
     * earlier value in place.
     */
    private void parseForgetPasswordResponse(JSONObject jsonobject) {
      if (JsonController.doesJsonKeyExist(jsonobject, FORGOT_PASSWORD_URL)) {
        if (!(JsonController.getStringFromJson(jsonobject, FORGOT_PASSWORD_URL).equalsIgnoreCase("Null")) && !(JsonController.getStringFromJson(jsonobject, FORGOT_PASSWORD_URL).isEmpty())) {
          forgotPasswordURLFromAPI = JsonController.getStringFromJson(jsonobject, FORGOT_PASSWORD_URL);
        }
      }
      if (JsonController.doesJsonKeyExist(jsonobject, RECOVER_USERNAME_URL)) {
        if (!(JsonController.getStringFromJson(jsonobject, RECOVER_USERNAME_URL).equalsIgnoreCase("Null")) && !(JsonController.getStringFromJson(jsonobject, RECOVER_USERNAME_URL).isEmpty())) {
          resetUserNameURLFromAPI = JsonController.getStringFromJson(jsonobject, RECOVER_USERNAME_URL);
        }
      }
    }

    /**
     * Applies the same visibility rule as initializeViews, so a link appears only for a non-empty
     * URL.
     */
    private void initForgotUserNamePasswordTextviews() {
      binding.changePasswordTextview.setVisibility(forgotPasswordURLFromAPI.isEmpty() ? View.INVISIBLE : View.VISIBLE);
      binding.changeUsernameTextview.setVisibility(!resetUserNameURLFromAPI.isEmpty() ? View.VISIBLE : View.INVISIBLE);
    }
  }

  /**
   * The payload is cast to LoginModel. An error response clears the password, a status of
   * "SUCCESS" in any case continues to the next screen, and any other status only closes the
   * progress bar.
   */
  public class LoginHandler implements Observer {
    @Override
    public void update(Observable observable, Object data) {
      // If the fragment is detached when the result arrives, this path neither dismisses the
      // progress bar nor navigates.
      if (getActivity() != null && isAdded()) {
        mProgressBarController.dismiss();
        serverResponseLogin((LoginModel) data);
      }
    }

    private void serverResponseLogin(LoginModel loginModel) {
      if (loginModel.isErrorResponse()) {
        resetEditTextField();
      } else if ("SUCCESS".equalsIgnoreCase(loginModel.getStatusCode())) {
        processSuccessLoginResponse();
      }
    }
  }
}
