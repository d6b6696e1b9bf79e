/*
 * Lists the packages the member can pay a class with and acts on the chosen one; the list is built
 * once in onCreate from the serializable model in the arguments. A booking answer contributes only
 * its purchase items, while a waitlist answer contributes its waitlist packages, then its waitlist
 * items, then its purchase items, in that order. Picking a row shows a progress dialog and starts
 * either AddToWaitListService or PackageClassDAO. Their handler dismisses the dialog; on success
 * it updates the stored event status and opens the confirmation page, and otherwise it reports the
 * error. The arguments must be set before onCreate.
 */
package com.syterel.com.android.migym.features.schedules.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.syterel.com.android.migym.api.manager.APIErrorManager;
import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.features.schedules.dao.PackageClassDAO;
import com.syterel.com.android.migym.features.schedules.model.BookClassModel;
import com.syterel.com.android.migym.features.schedules.model.PurchaseModel;
import com.syterel.com.android.migym.features.schedules.model.WaitListDetailsModel;
import com.syterel.com.android.migym.features.schedules.model.WaitListItemsModel;
import com.syterel.com.android.migym.features.schedules.model.WaitlistPackagesModel;
import com.syterel.com.android.migym.features.schedules.service.AddToWaitListService;
import com.syterel.com.android.migym.util.color.util.MiGymColorUtil;
import com.syterel.com.android.migym.util.json.JsonController;
import com.syterel.com.android.migym.util.progressbar.ProgressBarController;
import com.syterel.com.android.migym.util.recyclerview.RecyclerviewUtil;
import com.syterel.com.android.migym.util.toast.ToastController;
import com.syterel.com.android.migym.util.toolbar.controller.ToolbarController;
import com.syterel.com.migym.memberme.R;
import com.syterel.com.migym.memberme.databinding.FragmentPackageDetailsBinding;
import com.syterel.com.migym.memberme.databinding.ListItemPackageDetailsBinding;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * The packages the member can use for a class. With the "bookClass" argument (a PACKAGE_REQUIRED
 * booking answer) a tap books the class with that package through PackageClassDAO; with
 * "bookWaitListClass" (the waitlist packages answer) a tap joins the waitlist with it. Success
 * leads to the confirmation page.
 */
public class PackageDetailsFragment extends ReservationParentFragment {

    private FragmentPackageDetailsBinding binding;
    private ProgressBarController mProgressBarController;
    private String eventId = "";
    private boolean isFromFavoritesListPage = false;
    private boolean isWaitlist = false;
    private String eventName = "";
    private String eventStartDate = "";
    private String remainingSpots = "";
    /**
     * Spots count from before this booking: a package booking stores it minus one, while a
     * waitlist join stores it unchanged.
     */
    private int remainingSpotsCount;
    /**
     * Each package as { item id, name, count text }.
     */
    private final List<String[]> packages = new ArrayList<>();

    public PackageDetailsFragment() {
    }

    /**
     * Only eventId is kept here for the booking calls; the class name, date and spots come from
     * the arguments instead.
     */
    public PackageDetailsFragment(String eventId, boolean isFromReservationPage, boolean isBookItButtonClicked, boolean isFromFavoritesListPage) {
        super(isFromReservationPage, false, isBookItButtonClicked, isFromFavoritesListPage, false);
        this.eventId = eventId;
        this.isFromFavoritesListPage = isFromFavoritesListPage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.init();
        // Without arguments the list stays empty and the labels keep their empty defaults.
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        eventName = arguments.getString("eventName", "");
        eventStartDate = arguments.getString("eventStartDate", "");
        remainingSpots = arguments.getString("remainingSpots", "");
        // getInt gives 0 when the key is missing.
        remainingSpotsCount = arguments.getInt("remainingSpotsCount");
        // Cleared first so a repeated onCreate does not add the packages twice.
        packages.clear();
        if (arguments.containsKey("bookClass")) {
            // When both keys are present, bookClass is used and isWaitlist stays false.
            BookClassModel bookClassModel = (BookClassModel) arguments.getSerializable("bookClass");
            addPurchaseItems(bookClassModel.getPurchaseItems());
        } else if (arguments.containsKey("bookWaitListClass")) {
            isWaitlist = true;
            WaitListDetailsModel waitListDetailsModel = (WaitListDetailsModel) arguments.getSerializable("bookWaitListClass");
            if (waitListDetailsModel.getWaitlistPackageModels() != null) {
                for (WaitlistPackagesModel model : waitListDetailsModel.getWaitlistPackageModels()) {
                    // Waitlist packages keep their own unlimited flag, while the waitlist items
                    // below are always shown with a count.
                    addPackage(model.getItemId(), model.getItemName(), model.getItemCount(), model.isUnlimited());
                }
            }
            if (waitListDetailsModel.getWaitlistItems() != null) {
                for (WaitListItemsModel model : waitListDetailsModel.getWaitlistItems()) {
                    addPackage(model.getItemId(), model.getItemName(), model.getItemCount(), false);
                }
            }
            addPurchaseItems(waitListDetailsModel.getPurchaseItems());
        }
    }

    private void addPurchaseItems(List<PurchaseModel> purchaseItems) {
        if (purchaseItems != null) {
            for (PurchaseModel model : purchaseItems) {
                addPackage(model.getItemId(), model.getItemName(), model.getItemCount(), model.isUnlimited());
            }
        }
    }

    /**
     * Unlimited packages show the unlimited text; the others put the count into the {1} slot of
     * the remaining text. A count of "3" fills {1} with 3, and a null count leaves the slot empty.
     * getString needs the fragment attached, which holds from onCreate onward.
     */
    private void addPackage(String itemId, String itemName, String itemCount, boolean isUnlimited) {
        String countText = isUnlimited ? getString(R.string.schedules_package_unlimited)
                : getString(R.string.schedules_package_remaining).replace("{1}", itemCount != null ? itemCount : "");
        // Kept as a plain array: the adapter shows index 1 and 2 and passes index 0 to the booking
        // call.
        packages.add(new String[]{itemId, itemName, countText});
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (container == null) {
            return null;
        }
        binding = FragmentPackageDetailsBinding.inflate(getLayoutInflater());
        binding.getRoot().setBackgroundColor(MiGymColorUtil.getBackgroundColor());
        mProgressBarController = new ProgressBarController(getActivity());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ToolbarController.createToolbarWithTitleAndBackButton(binding.toolbarView.appbarLayout, getString(R.string.schedules_packages_title),
                v -> getFragmentManager().popBackStack(), getActivity(), true);
        binding.textViewPackageClassName.setText(eventName);
        binding.textViewPackageClassDate.setText(eventStartDate);
        binding.textViewPackageSpots.setText(remainingSpots);
        binding.textViewPackageClassName.setTextColor(appTextColor);
        binding.textViewPackageClassDate.setTextColor(appTextColor);
        binding.textViewPackageSpots.setTextColor(appTextColor);
        binding.textViewPackagePrompt.setTextColor(appTextColor);
        // The adapter reads the packages list directly; the list is complete by now because
        // onCreate ran first, and it does not change afterwards.
        RecyclerviewUtil.initializeRecyclerView(binding.packageRecyclerView, getActivity(), true).setAdapter(new PackageRecyclerAdapter());
    }

    @Override
    public void onResume() {
        super.onResume();
        GymConstants.currentFragment = this;
        GymConstants.currentFragmentName = PackageDetailsFragment.class.getSimpleName();
    }

    private String getGymId() {
        // Uses the selected class's gym, and falls back to the gym stored in preferences when the
        // parent has no selected event.
        return selectedEvent != null ? selectedEvent.getGymId() : Preferences.getSelectedGymIDFromPreference(getActivity());
    }

    private void onPackageSelected(String itemId) {
        // The dialog stays up until a handler's update dismisses it.
        mProgressBarController.show(getString(R.string.please_wait));
        if (isWaitlist) {
            AddToWaitListService service = new AddToWaitListService(getActivity());
            // Clears any observers already registered, so only this handler is notified.
            if (service.countObservers() > 0) {
                service.deleteObservers();
            }
            service.addObserver(new AddToWaitListHandler());
            service.addToWaitList(eventId, itemId, getGymId());
        } else {
            PackageClassDAO packageClassDAO = new PackageClassDAO(getActivity());
            // A new DAO per tap; the handler is added before the request starts, so the answer
            // reaches it.
            packageClassDAO.addObserver(new PackageBookingHandler());
            packageClassDAO.bookClassWithSelectedPackage(eventId, itemId, getGymId());
        }
    }

    /**
     * A "SUCCESS" answer took a spot; any other answer is the server's error, shown as its alert.
     */
    private class PackageBookingHandler implements Observer {
        @Override
        public void update(Observable observable, Object data) {
            // Ignores the answer once the fragment is detached, as the dialog, getString and
            // navigation need an attached fragment.
            if (getActivity() == null || !isAdded()) {
                return;
            }
            mProgressBarController.dismiss();
            JSONObject response = (JSONObject) data;
            // The code is compared ignoring case; any other code, including none, goes to the
            // error branch.
            if ("SUCCESS".equalsIgnoreCase(JsonController.getStringFromJson(response, "status_code"))) {
                // Marks the stored event BOOKED with one spot fewer before the confirmation page
                // opens; for example, 5 spots become 4.
                updateEventStatus("BOOKED", remainingSpotsCount - 1);
                // The last argument false selects the booking message on the confirmation page.
                goToSuccessView(eventName, eventStartDate, remainingSpots, isFromFavoritesListPage, false);
            } else {
                JSONObject error = JsonController.getJsonObjectFromObject(response, "error");
                // Uses the message parsed from the error object when there is one, and otherwise
                // the whole JSON text.
                String message = error != null ? APIErrorManager.retrieveAPIErrorResponse(error) : response.toString();
                APIErrorManager.showAPIErrorMessage(getActivity(), message, true, false);
            }
        }
    }

    private class AddToWaitListHandler implements Observer {
        @Override
        public void update(Observable observable, Object data) {
            if (getActivity() == null || !isAdded()) {
                return;
            }
            mProgressBarController.dismiss();
            WaitListDetailsModel model = (WaitListDetailsModel) data;
            // Success needs both a non-error model and status SUCCESS. A non-error model with
            // another status shows its own message, or the failure text with the class name in {1}
            // when that message is empty. An error model shows nothing here.
            if (model.isNotAnErrorResponse() && "SUCCESS".equalsIgnoreCase(model.getStatusCode())) {
                // A waitlist place takes no spot, so the count is stored unchanged.
                updateEventStatus("WAITLISTED", remainingSpotsCount);
                goToSuccessView(eventName, eventStartDate, remainingSpots, isFromFavoritesListPage, true);
            } else if (model.isNotAnErrorResponse()) {
                String message = model.getStatusMessage() != null && !model.getStatusMessage().isEmpty() ? model.getStatusMessage()
                        : getString(R.string.failed_to_add_to_waitlist).replace("{1}", eventName);
                ToastController.showToast(getActivity(), message);
            }
        }
    }

    private class PackageRecyclerAdapter extends RecyclerView.Adapter<PackageRecyclerAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(ListItemPackageDetailsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The click lambda captures this item, so after a rebind each row books the package it
            // currently shows.
            String[] item = packages.get(position);
            holder.binding.packageName.setText(item[1]);
            holder.binding.count.setText(item[2]);
            holder.binding.packageName.setTextColor(appTextColor);
            holder.binding.count.setTextColor(appTextColor);
            holder.binding.packageRightIcon.setImageResource(R.drawable.generic_carret_left);
            // The left caret turned 180 degrees points right, marking the row as leading on.
            holder.binding.packageRightIcon.setRotation(180);
            holder.binding.packageRightIcon.setColorFilter(iconTintColor);
            holder.binding.packageDetailsMainLayout.setOnClickListener(v -> onPackageSelected(item[0]));
        }

        @Override
        public int getItemCount() {
            return packages.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final ListItemPackageDetailsBinding binding;

            ViewHolder(ListItemPackageDetailsBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
