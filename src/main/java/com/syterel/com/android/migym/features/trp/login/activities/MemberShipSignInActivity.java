/*
 * Shows a username and password form for the selected gym. activityInitialization inflates the
 * layout into the drawer, colours and fills the prompt and wires the buttons, and onCreate then
 * titles the toolbar. signIn checks both fields, builds a LoginService for this attempt and waits
 * for its one result. An error clears the password, a "SUCCESS" status code opens home, and Cancel
 * goes home directly.
 */
package com.syterel.com.android.migym.features.trp.login.activities;

import android.os.Bundle;
import android.text.TextUtils;

import com.syterel.com.android.migym.data.business.GymManager;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.features.base.activities.BaseSherlockActivity;
import com.syterel.com.android.migym.features.schedules.model.LoginModel;
import com.syterel.com.android.migym.features.schedules.service.LoginService;
import com.syterel.com.android.migym.util.color.util.MiGymColorUtil;
import com.syterel.com.migym.memberme.R;
import com.syterel.com.migym.memberme.databinding.FragmentLoginBinding;

/**
 * My Account, the drawer entry of brands that sign members in on download: the member signs in
 * to the selected gym with username and password (LoginService stores the login), then goes home.
 */
public class MemberShipSignInActivity extends BaseSherlockActivity {

    /**
     * Set only in activityInitialization; onCreate reads it for the toolbar, so that method must
     * have run by then.
     */
    private FragmentLoginBinding binding;

    @Override
    public void activityInitialization() {
        binding = FragmentLoginBinding.inflate(getLayoutInflater());
        mDrawerLayout.addView(binding.getRoot(), 0);
        binding.loginFragmentTopLayout.setBackgroundColor(MiGymColorUtil.getBackgroundColor());
        binding.loginPromptLabel.setTextColor(appTextColor);
        // A missing brand name becomes empty text, so the placeholder is removed rather than
        // showing "null".
        String brandName = gymConfig.getBrandName() != null ? gymConfig.getBrandName() : "";
        // String.replace swaps every occurrence of the literal text "$1s", with no regex or format
        // rules.
        binding.loginPromptLabel.setText(getString(R.string.login_header).replace("$1s", brandName));
        binding.loginButton.setOnClickListener(view -> signIn());
        binding.cancelButton.setOnClickListener(view -> startHomeActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.init(this);
        GymManager.currentOpenActivity = getClass().getName();
        createToolbarWithSingleTitle(binding.toolbarView.appbarLayout, getString(R.string.nav_title_my_account), this);
    }

    private void signIn() {
        // Both fields are trimmed, so a password typed with leading or trailing spaces is sent
        // without them, and an entry of only spaces counts as empty.
        String username = binding.editUsername.getText().toString().trim();
        String password = binding.editPassword.getText().toString().trim();
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            showAlertDialog(getString(R.string.mem_login_error_invalid_login_header), getString(R.string.required_fields_message));
            return;
        }
        String gymId = Preferences.getSelectedGymIDFromPreference(this);
        // A new service per tap; its observers are removed after one result, so earlier taps
        // cannot fire again.
        LoginService loginService = new LoginService(this, username, password, gymId);
        // A failed login is reported by the network layer's alert; only the password is cleared.
        loginService.addObserver((observable, result) -> {
            LoginModel loginModel = (LoginModel) result;
            if (loginModel.isErrorResponse()) {
                binding.editPassword.setText("");
            } else if ("SUCCESS".equalsIgnoreCase(loginModel.getStatusCode())) {
                // Reached only when the status code equals SUCCESS, ignoring case; any other code
                // without an error leaves the member on this screen.
                startHomeActivity();
            }
        });
        loginService.authenticateUser(username, password, gymId, true);
    }

    @Override
    protected boolean shouldGoHomeOnBackPress() {
        return true;
    }

    @Override
    public void refreshScreen() {
        // the form shows only what the member types
    }
}
