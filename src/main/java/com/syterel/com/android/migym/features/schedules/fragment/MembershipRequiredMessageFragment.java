/*
 * Tells the user that a class needs a membership. It shows the class name and a description naming
 * the chain or the app, styled with the inherited text colour. The Website button opens
 * ReserveDialogFragment with the selected event's reserve URL, and Cancel returns through the
 * inherited toScheduleScreen.
 */
package com.syterel.com.android.migym.features.schedules.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.util.color.util.MiGymColorUtil;
import com.syterel.com.migym.memberme.databinding.FragmentPurchaseMessageBinding;
import com.syterel.com.migym.memberme.R;

public class MembershipRequiredMessageFragment extends ReservationParentFragment {
  private FragmentPurchaseMessageBinding binding;
  private String eventName;

  public MembershipRequiredMessageFragment() {

  }

  /**
   * The class name given here is shown as the heading; the no-argument constructor leaves it null.
   */
  public MembershipRequiredMessageFragment(String className) {
    this.eventName = className;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Retaining the instance keeps eventName across activity recreation.
    setRetainInstance(true);
    super.init();
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // With no container, no view or binding is built.
    if (container == null) {
      return null;
    }
    binding = FragmentPurchaseMessageBinding.inflate(getLayoutInflater());
    FrameLayout frameLayout = binding.getRoot();
    binding.purchaseMessageTopLayout.setBackgroundColor(MiGymColorUtil.getBackgroundColor());
    return frameLayout;
  }

  @Override
  public void onResume() {
    super.onResume();
    GymConstants.currentFragment = this;
    GymConstants.currentFragmentName = MembershipRequiredMessageFragment.class.getSimpleName();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    binding.textPurchaseMessageClassName.setText(eventName);
    binding.textPurchaseMessageDescOne.setTextColor(appTextColor);
    String tempAppName = gymConfig.getChainName();
    String appName;
    // A null or empty chain name falls back to app_name.
    if (TextUtils.isEmpty(tempAppName)) {
      appName = this.getResources().getString(R.string.app_name);
    } else {
      appName = tempAppName;
    }
    // The literal token "{1}" in the resource text is replaced by the chain name or app_name.
    String desc = getResources().getString(com.syterel.com.migym.memberme.R.string.mindbody_purchase_message_desc_one).replace("{1}", appName);
    binding.textPurchaseMessageDescOne.setText(desc);
    binding.textPurchaseMessageClassName.setTextColor(appTextColor);
    MiGymColorUtil.setCancelButtonBackground(binding.btnPurchaseMessageCancel, getActivity());
    setOnClickListener();
  }

  private void setOnClickListener() {
    binding.btnPurchaseMessageWebsite.setOnClickListener(this::onClickPurchaseMessageWebsiteButton);
    binding.btnPurchaseMessageCancel.setOnClickListener(this::onClickPurchaseMessageCancelButton);
  }

  private void onClickPurchaseMessageCancelButton(View view) {
    toScheduleScreen();
  }

  private void onClickPurchaseMessageWebsiteButton(View view) {
    goToReservationWebsite();
  }

  private void goToReservationWebsite() {
    // Reads the inherited selectedEvent and passes its URL to the dialog under the "reserveUrl"
    // argument key, shown with the tag "dialog".
    String url = this.selectedEvent.getReserveUrl();
    ReserveDialogFragment newFragment = ReserveDialogFragment.newInstance();
    Bundle bundle = new Bundle();
    bundle.putString("reserveUrl", url);
    newFragment.setArguments(bundle);
    newFragment.show(getFragmentManager(), "dialog");
  }
}
