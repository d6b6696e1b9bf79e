package com.syterel.com.android.migym.features.barcode.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.data.business.GymManager;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.data.room.entity.Gym;
import com.syterel.com.android.migym.data.room.entity.MembershipCard;
import com.syterel.com.android.migym.features.barcode.service.BarcodeRegistrationService;
import com.syterel.com.android.migym.features.base.activities.BaseSherlockActivity;
import com.syterel.com.android.migym.features.notification.util.PushNotificationUtil;
import com.syterel.com.android.migym.util.alertdialog.AlertDialogController;
import com.syterel.com.android.migym.util.color.util.MiGymColorUtil;
import com.syterel.com.android.migym.util.flurry.FlurryMetricsController;
import com.syterel.com.android.migym.util.logs.LogUtil;
import com.syterel.com.android.migym.util.miscellaneous.BarcodeUtil;
import com.syterel.com.android.migym.util.miscellaneous.Utilities;
import com.syterel.com.android.migym.util.network.NetworkHelper;
import com.syterel.com.android.migym.util.network.internetlistener.InternetConnectionChecker;
import com.syterel.com.android.migym.util.network.internetlistener.InternetConnectionListener;
import com.syterel.com.android.migym.util.progressbar.ProgressBarController;
import com.syterel.com.android.migym.util.toolbar.controller.ToolbarController;
import com.syterel.com.migym.memberme.R;
import com.syterel.com.migym.memberme.databinding.ActivityBarCodeCreateBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Screen for entering a membership card barcode and name. update() is the Observer callback that
 * dismisses the progress bar, saves the card and opens the barcode list.
 */
public class BarcodeCreateActivity extends BaseSherlockActivity implements Observer, InternetConnectionListener {
    private ActivityBarCodeCreateBinding binding;
    private InternetConnectionChecker internetConnectionChecker;
    private List<String> barcodeIds;
    /**
     * Holds the last submitted barcode, already trimmed and upper-cased, for use in update().
     */
    private String barCode = "";
    private String fromTag;
    private String name;

    private ProgressBarController mProgressBarController;

    /**
     * Check the characters of the barcode.
     * It takes the current club's chain name into consideration to choose the appropriate
     * validation method.
     *
     * @param barcode The barcode string to be checked.
     * @return true if the barcode passes the check, false otherwise.
     */
    private boolean checkBarcodeIsAlpha(String barcode) {
        // The chain name is compared ignoring case. Only that one chain uses the CAC character
        // check.
        String club = gymConfig.getCurrentChainName();
        if (club.equalsIgnoreCase(GymConstants.CAC)) {
            return BarcodeUtil.isAlphaCAC(barcode);
        }

        return BarcodeUtil.isAlpha(barcode);
    }

    /**
     * Finds and retrieves all membership cards from the database for the current selected gym.
     * Iterates through the cards, checks for duplicates using the barcodeIds list,
     * and adds unique barcode numbers to a new list.
     * Logs the number of membership cards of the current selected gym to the logcat.
     */
    private void checkMembershipCard(Gym gym) {
        // Rebuilt on every call. requestMembershipCard reads its size to choose the toolbar.
        barcodeIds = new ArrayList<>();
        String currentSelectedGymId = Preferences.getSelectedGymIDFromPreference(this);
        List<MembershipCard> cardsBeforeSorting = MiGymRepository.getInstance(this).getAllMembershipCards(currentSelectedGymId);
        // The count is only logged here.
        Long membershipCardCount = MiGymRepository.getInstance(this).getMembershipCardCount(currentSelectedGymId);
        LogUtil.d("membership card", "num of cards: " + membershipCardCount);
        if (cardsBeforeSorting != null && !cardsBeforeSorting.isEmpty()) {
            for (int i = 0; i < cardsBeforeSorting.size(); i++) {
                MembershipCard card = cardsBeforeSorting.get(i);
                if (!barcodeIds.contains(card.getMembershipCardNumber())) {
                    // Entries are stored upper-cased with the default locale.
                    barcodeIds.add(card.getMembershipCardNumber().toUpperCase(Locale.getDefault()));
                }
            }
        }
    }

    /**
     * Saves the barcode and opens the barcode list once registration has finished.
     */
    private void doAfterBarcodeRegisterTask(String barCode) {
        goToBarcodeViewAndInsert(barCode);
    }

    /**
     * set up the membership card exists metric
     */
    private void flurryForBarcode() {
        Map<String, String> eventParameters = new HashMap<String, String>();
        if (isMemberShipCardExist()) {
            eventParameters.put("Card Exists", "Yes");
        } else {
            eventParameters.put("Card Exists", "No");
        }
        FlurryMetricsController.setupPageViewedMetric("View Membership Card", eventParameters, this);
    }

    /**
     * Extract the value of the "from" tag from the Intent received by the current activity.
     * The "from" tag is used to determine the source from which this activity was invoked.
     */
    private void getExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // fromTag stays null when the extras lack "from". shouldGoHomeOnBackPress treats null
            // and empty alike.
            fromTag = extras.getString("from");
        } else {
            fromTag = "";
        }
    }

    /**
     * Navigates to the "MultipleBarcodeActivity" screen and inserts the barcode data into the membership table.
     */
    private void goToBarcodeViewAndInsert(String barCode) {
        insertToMemberShipTable(barCode, name);
        toMultipleBarcodeView();
    }

    /**
     * This method inserts the barcode data into the membership table.
     */
    private void insertToMemberShipTable(final String barCode, final String name) {
        // The card is saved under selectedGym's id. The duplicate scan in checkMembershipCard
        // reads the gym id from Preferences.
        MiGymRepository.getInstance(this).saveMemberCardData(selectedGym.getId(), barCode, name);
    }

    /**
     * This method checks does the entered barcode already exists or not.
     */
    private boolean isBarcodeAlreadyExist(String barCode) {
        String infoText;
        List<String> retrievedBarcodes = new ArrayList<String>();
        // The contains check below is an exact, case-sensitive match. The submitted barcode is
        // upper-cased before it gets here.
        List<MembershipCard> membershipCardList = MiGymRepository.getInstance(this).getAllMembershipCards(selectedGym.getId());
        for (MembershipCard card : membershipCardList) {
            retrievedBarcodes.add(card.getMembershipCardNumber());
        }
        if (retrievedBarcodes.contains(barCode)) {
            infoText = getString(R.string.barcode_exist) + "-" + selectedGym.getName() + " " + getString(R.string.barcode_exist_gym);
            // The alert is shown here as a side effect, before true is returned.
            showAlertDialog(getResources().getString(R.string.barcode_dialog_create_error_title), infoText);
            return true;
        }
        return false;
    }

    /**
     * Checks whether the selected gym has no membership cards saved in the database.
     *
     * @return true if no card is saved else false
     */
    private boolean hasNoMembershipCards() {
        List<MembershipCard> membershipCards = MiGymRepository.getInstance(this).getAllMembershipCards(selectedGym.getId());
        return membershipCards.isEmpty();
    }

    /**
     * To check membership card exists in the list or not.
     *
     * @return true if membership card exists else false.
     */
    private boolean isMemberShipCardExist() {
        // The gym id comes from Preferences, not from selectedGym.
        long membershipCardCount = MiGymRepository.getInstance(this).getMembershipCardCount(Preferences.getSelectedGymIDFromPreference(this));
        return membershipCardCount > 0;
    }

    /**
     * handle commands after back key pressed
     */
    private void onBackkeyPressed() {
        Intent intent = new Intent(this, MultipleBarcodeActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    /**
     * method to register barcode to server
     */
    private void registerBarcodeToServer(final String barCode) {
        BarcodeRegistrationService barcodeRegistrationService = new BarcodeRegistrationService(this);
        barcodeRegistrationService.registerBarcodeToServer(
                barCode,
                Preferences.getFirebaseInstallationId(getCurrentContext())
        );
        // The card is saved locally and the list opened as soon as registerBarcodeToServer
        // returns.
        goToBarcodeViewAndInsert(barCode);
    }

    /**
     * Builds the screen for adding a membership card: the toolbar, the inputs for
     * barcode and name, and the add card button.
     * A cancel action is shown in the toolbar when the gym already has cards.
     */
    private void requestMembershipCard() {
        // Must run before the toolbar choice below, since it fills barcodeIds.
        checkMembershipCard(selectedGym);
        binding = ActivityBarCodeCreateBinding.inflate(getLayoutInflater());
        // Both the cancel action and the back arrow return to MultipleBarcodeActivity with the
        // right-slide transition.
        if (barcodeIds.size() > 0) {
            ToolbarController.createToolbarWithBackArrowAndActionButton(binding.toolbarView.appbarLayout,
                    getResources().getString(R.string.title_activity_bar_code_activity),
                    getResources().getString(R.string.cancel),
                    null,
                    view -> {
                        Intent mainIntent = new Intent(BarcodeCreateActivity.this, MultipleBarcodeActivity.class);
                        startActivity(mainIntent);
                        finish();
                        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
                    },
                    view -> {
                        Intent mainIntent = new Intent(BarcodeCreateActivity.this, MultipleBarcodeActivity.class);
                        startActivity(mainIntent);
                        finish();
                        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
                    },
                    this, true);
        } else {
            createToolbarWithSingleTitle(binding.toolbarView.appbarLayout, getResources().getString(R.string.title_activity_bar_code_activity), this);
        }
        View layout = binding.getRoot();
        // A layout added by an earlier call carries removeViewId. Removing it keeps repeated calls
        // from stacking copies in the drawer.
        View existing = findViewById(R.id.removeViewId);

        if (existing != null)
            mDrawerLayout.removeView(existing);

        // Tagging the new layout lets the next call find and replace it.
        layout.setId(R.id.removeViewId);

        mDrawerLayout.addView(layout, 0);

        binding.barcodeTopLayout.setBackgroundColor(MiGymColorUtil.getBackgroundColor());
        // Refreshed here because checkBarcodeIsAlpha and submitBtnClick read gymConfig.
        gymConfig = GymConfig.getInstance();
        Utilities.setCustomBorder(binding.barCodeText);
        Utilities.setCustomBorder(binding.barCodeTextName);
        // Text fields whose keyboard merely suggests capitals. The barcode is upper-cased on
        // submit; the name is not.
        binding.barCodeText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        binding.barCodeTextName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        binding.textViewBarcodeTitle.setTextColor(appTextColor);
        binding.createBarCodeInstructions.setTextColor(appTextColor);
        binding.addBarCodeButton.setOnClickListener(v -> {
            submitBtnClick();
        });

        // The listener is released in onDestroy.
        internetConnectionChecker = NetworkHelper.setupInternetConnectionListener(this, binding.createBarCodePageNetworkOfflineAlert.getRoot());
    }

    /**
     * This method checks the entered barcode: it must not be empty, must pass the character checks
     * and must not already exist.
     * If all conditions are true then this will register the barcode to the server.
     */
    private void submitBtnClick() {
        // Trimming and upper-casing make the entered code match stored ones in
        // isBarcodeAlreadyExist.
        barCode = binding.barCodeText.getText().toString().trim().toUpperCase(Locale.getDefault());
        name = binding.barCodeTextName.getText().toString();
        // An empty code, a failed alpha check or a bad character leads to the alert below. A
        // duplicate shows its own alert inside isBarcodeAlreadyExist.
        if (!TextUtils.isEmpty(barCode) && checkBarcodeIsAlpha(barCode) && BarcodeUtil.isValidBarcodeCharacter(gymConfig, barCode)) {
            if (!isBarcodeAlreadyExist(barCode)) {
                GymConstants.key = GymConstants.REGISTER_USER;

                Utilities.hideKeyboard(getCurrentContext(), binding.barCodeText);
                registerBarcodeToServer(barCode);
            }
        } else {
            String message = getResources().getString(R.string.barcode_valid_no);
            // Only a character-rule failure gets the format-specific message. Empty or failed
            // alpha checks keep the generic one.
            if (!BarcodeUtil.isValidBarcodeCharacter(gymConfig, barCode)) {
                message = BarcodeUtil.getBarcodeFormatErrorMessage(gymConfig);
            }
            AlertDialogController alertDialogController = new AlertDialogController(this);
            alertDialogController.showAlertDialog("",
                    message,
                    getResources().getString(R.string.ok));
        }
    }

    /**
     * Opens the multiple barcode activity screen.
     */
    private void toMultipleBarcodeView() {

        Intent intent = new Intent(BarcodeCreateActivity.this, MultipleBarcodeActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    @Override
    public void activityInitialization() {
        // Only wires mDrawerLayout. The page itself is added later by requestMembershipCard.
        mDrawerLayout = navigationDrawerMainLayoutBinding.drawerLayout;


    }

    @Override
    protected boolean shouldGoHomeOnBackPress() {

        // With no source tag the base class handles back. Otherwise this screen opens the barcode
        // list itself and returns false.
        if (null == fromTag || TextUtils.isEmpty(fromTag)) {
            return true;
        }
        onBackkeyPressed();
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fromTag must be set before the redirect check below reads it.
        getExtras();
        super.init(this);
        GymManager.currentOpenActivity = this.getClass().getName();

        // With a saved card, no source tag and a valid barcode, the screen jumps straight to the
        // list. On that path binding, internetConnectionChecker and mProgressBarController stay
        // null.
        if (isMemberShipCardExist() && TextUtils.isEmpty(fromTag) && BarcodeUtil.isAnyValidBarcodeExist(this, gymConfig, selectedGym)) {
            Intent intent = new Intent(BarcodeCreateActivity.this, MultipleBarcodeActivity.class);
            startActivity(intent);
            finish();
        } else {
            requestMembershipCard();
            PushNotificationUtil.redirectToNotificationsPageIfAny(this);
            mProgressBarController = new ProgressBarController(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetworkHelper.removeInternetConnectionListener(this, internetConnectionChecker);
    }

    @Override
    public void onInternetConnectionChanged(final boolean isConnected) {
        // binding is set only when requestMembershipCard has run.
        NetworkHelper.showOrHideOfflineBanner(binding.createBarCodePageNetworkOfflineAlert.getRoot(),
                isConnected);
    }

    @Override
    public void onStart() {
        super.onStart();

        gymConfig = GymConfig.getInstance();

        String key = gymConfig.getFlurryProductKey();
        // Analytics start only when a product key is configured.
        if (key != null && !TextUtils.isEmpty(key)) {
            FlurryMetricsController.startSession(this, key);
            flurryForBarcode();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryMetricsController.endFlurrySession(this);
    }

    @Override
    public void refreshScreen() {

    }

    @Override
    public void update(Observable observable, Object o) {
        // barCode is the value from the most recent submit. mProgressBarController exists only on
        // the requestMembershipCard path.
        mProgressBarController.dismiss();
        doAfterBarcodeRegisterTask(barCode);
    }
}
