/*
 * onCreate builds a toolbar with an add action and calls showMembershipCards once. That method
 * reads the gym's cards from the repository, sorts them, and installs the pager adapter and a page
 * listener. membershipCards is shared by the adapter, the listener and showCardName, and it is
 * never reloaded while the screen is open. To add a card, this screen finishes and the entry form
 * later opens a fresh list.
 */
package com.syterel.com.android.migym.features.barcode.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syterel.com.android.migym.data.business.GymManager;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.data.room.entity.MembershipCard;
import com.syterel.com.android.migym.features.barcode.fragments.MultipleBarcodeFragment;
import com.syterel.com.android.migym.features.base.activities.BaseSherlockActivity;
import com.syterel.com.android.migym.features.notification.util.PushNotificationUtil;
import com.syterel.com.android.migym.util.color.util.MiGymColorUtil;
import com.syterel.com.android.migym.util.miscellaneous.BarcodeUtil;
import com.syterel.com.android.migym.util.toolbar.controller.ToolbarController;
import com.syterel.com.migym.memberme.R;
import com.syterel.com.migym.memberme.databinding.ActivityMultipleBarcodeBinding;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Shows the membership cards saved for the selected gym, one page per card: the card's name above
 * its barcode and number (MultipleBarcodeFragment). The toolbar's add action opens
 * BarcodeCreateActivity for another card.
 */
public class MultipleBarcodeActivity extends BaseSherlockActivity {
    /**
     * Value of the "from" extra that BarcodeCreateActivity reads. A source tag keeps it on the
     * entry form even when valid cards exist, and makes its back key return here.
     */
    private static final String FROM_MULTIPLE_BARCODE = "MultipleBarcodeActivity";

    private ActivityMultipleBarcodeBinding binding;
    /**
     * The page index equals the list index, so the list's order sets both the page order and the
     * position label.
     */
    private List<MembershipCard> membershipCards;

    /**
     * Opens the entry form for another card. This screen is finished, because the form opens a
     * new list when it is done or cancelled.
     */
    private void openBarcodeCreate() {
        // The "from" extra tells BarcodeCreateActivity that it was opened from this list.
        Intent intent = new Intent(MultipleBarcodeActivity.this, BarcodeCreateActivity.class);
        intent.putExtra("from", FROM_MULTIPLE_BARCODE);
        startActivity(intent);
        // Finished right after the form starts, because the form opens a new list and would
        // otherwise leave a stale one behind it.
        finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    /**
     * Reads the selected gym's cards in the order they were added and gives each a page.
     */
    private void showMembershipCards() {
        // Copied into a new ArrayList so that the sort works on a mutable list of its own.
        membershipCards = new ArrayList<>(MiGymRepository.getInstance(this).getAllMembershipCards(selectedGym.getId()));
        // Ascending by id. For example, ids 7, 3 and 5 become pages 3, 5 and 7.
        membershipCards.sort(Comparator.comparingInt(MembershipCard::getId));

        // The adapter reads membershipCards, so the list must be filled before the adapter is set.
        binding.barcodeViewPager.setAdapter(new MembershipCardPagerAdapter(getSupportFragmentManager()));
        binding.barcodeViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCardName(position);
            }
        });
        // onPageSelected does not fire for the first page, so page 0's name is set by hand. With
        // no cards, the pager stays empty and both labels are left untouched.
        if (!membershipCards.isEmpty()) {
            showCardName(0);
        }
    }

    /**
     * Shows the name of the card on the given page, and the page's place when there are several
     * cards.
     */
    private void showCardName(int position) {
        // position must be a valid index into membershipCards, which is why the empty case is
        // skipped above.
        binding.barcodeCardName.setText(membershipCards.get(position).getMembershipCardName());
        if (membershipCards.size() > 1) {
            // For example, the second of three cards is position 1, which becomes the arguments 2
            // and 3 for multiple_barcode_position.
            binding.barcodeCardPosition.setText(getString(R.string.multiple_barcode_position, position + 1, membershipCards.size()));
            binding.barcodeCardPosition.setVisibility(View.VISIBLE);
        } else {
            // With only one card, the position label is hidden with GONE.
            binding.barcodeCardPosition.setVisibility(View.GONE);
        }
    }

    @Override
    public void activityInitialization() {
        binding = ActivityMultipleBarcodeBinding.inflate(getLayoutInflater());
        // DrawerLayout expects its main content as the first child.
        mDrawerLayout.addView(binding.getRoot(), 0);

        binding.multipleBarcodeTopLayout.setBackgroundColor(MiGymColorUtil.getBackgroundColor());
        binding.barcodeCardName.setTextColor(appTextColor);
        binding.barcodeCardPosition.setTextColor(appTextColor);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.init(this);
        GymManager.currentOpenActivity = this.getClass().getName();

        ToolbarController.createToolbarWithSingleActionButton(binding.toolbarView.appbarLayout,
                getResources().getString(R.string.title_activity_bar_code_activity),
                getResources().getString(R.string.multiple_barcode_add_card),
                null,
                view -> openBarcodeCreate(),
                this, mDrawerLayout, true);

        // Cards are loaded only here, not in onResume, so the list is fixed for the life of the
        // screen.
        showMembershipCards();

        PushNotificationUtil.redirectToNotificationsPageIfAny(this);
    }

    @Override
    protected boolean shouldGoHomeOnBackPress() {
        return true;
    }

    @Override
    public void refreshScreen() {

    }

    /**
     * One MultipleBarcodeFragment per card, with the card number drawn in the gym's barcode type
     * across the screen width. A number the type cannot encode shows as text only.
     */
    private class MembershipCardPagerAdapter extends FragmentStatePagerAdapter {

        MembershipCardPagerAdapter(FragmentManager fragmentManager) {
            // With this behaviour only the visible page's fragment is resumed.
            // FragmentStatePagerAdapter may destroy off-screen fragments and keep only their saved
            // state.
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            String cardNumber = membershipCards.get(position).getMembershipCardNumber();
            int width = getResources().getDisplayMetrics().widthPixels;
            // A new bitmap is built each time the pager creates a page, at the full screen width
            // and one third of that height.
            Bitmap barcodeImage = BarcodeUtil.getBarcodeBitmap(gymConfig, cardNumber, width, width / 3);
            return new MultipleBarcodeFragment(barcodeImage, cardNumber);
        }

        @Override
        public int getCount() {
            // Read from the list, which never changes after onCreate, so the adapter never needs
            // notifyDataSetChanged.
            return membershipCards.size();
        }
    }
}
