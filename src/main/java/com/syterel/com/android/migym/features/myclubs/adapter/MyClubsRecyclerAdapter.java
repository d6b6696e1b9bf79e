/*
 * Holds a private copy of the clubs and a single editingClubId. Each row's view type is chosen
 * from that id, so changing the id and calling notifyDataSetChanged rebinds every row and swaps
 * the layout of the chosen one. The adapter never removes a club itself: delete taps go to
 * MyClubsItemListener, and the rows change only when the owner calls setClubs again.
 */
package com.syterel.com.android.migym.features.myclubs.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syterel.com.android.migym.data.room.entity.Gym;
import com.syterel.com.android.migym.util.color.schemes.list.ListItemColorScheme;
import com.syterel.com.android.migym.util.color.util.MiGymColorUtil;
import com.syterel.com.migym.memberme.databinding.ListItemMyClubsBinding;
import com.syterel.com.migym.memberme.databinding.ListItemViewMyClubsBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the member's clubs by address. A club row (list_item_my_clubs) has an edit button that
 * turns that row into its delete form (list_item_view_my_clubs); tapping the delete form outside
 * its delete buttons turns it back. At most one row is in its delete form.
 */
public class MyClubsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row types; RecyclerView pools holders by type, so each holder always matches its own layout.
     */
    private static final int VIEW_TYPE_CLUB = 0;
    private static final int VIEW_TYPE_DELETE_CLUB = 1;

    public interface MyClubsItemListener {
        void onDeleteClub(Gym club);
    }

    private final MyClubsItemListener listener;
    private List<Gym> clubs = new ArrayList<>();
    /**
     * Id of the club whose row shows its delete form; null when none does.
     */
    private String editingClubId;

    public MyClubsRecyclerAdapter(MyClubsItemListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list and closes any open delete form.
     */
    public void setClubs(List<Gym> clubs) {
        // The copy means later edits to the caller's list cannot change the rows without a notify.
        this.clubs = new ArrayList<>(clubs);
        this.editingClubId = null;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The match is by id rather than position, so the form stays on the same club even if the
        // list is reordered. While editingClubId is null no club matches. Each club's id must be
        // non-null here.
        return clubs.get(position).getId().equals(editingClubId) ? VIEW_TYPE_DELETE_CLUB : VIEW_TYPE_CLUB;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_DELETE_CLUB) {
            return new DeleteClubViewHolder(ListItemViewMyClubsBinding.inflate(inflater, parent, false));
        }
        return new ClubViewHolder(ListItemMyClubsBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Gym club = clubs.get(position);
        int backgroundColor = ListItemColorScheme.getBackgroundColor();
        int textColor = ListItemColorScheme.getTextColor();

        // The holder's class follows from the view type chosen for this position, so the cast
        // below matches.
        if (holder instanceof DeleteClubViewHolder) {
            ListItemViewMyClubsBinding binding = ((DeleteClubViewHolder) holder).binding;
            setClubText(binding.address, binding.cityState, club, textColor);
            binding.mainLayoutview.setBackgroundColor(backgroundColor);
            binding.imageviewDelete.setColorFilter(ListItemColorScheme.getAccessoryColor());
            binding.textviewDelete.setTextColor(textColor);

            // A null id closes the form and puts the row back in its plain layout.
            binding.mainLayoutview.setOnClickListener(v -> showDeleteForm(null));
            // The icon and the label report the same delete. The form stays open until setClubs
            // resets it.
            binding.imageviewDelete.setOnClickListener(v -> listener.onDeleteClub(club));
            binding.textviewDelete.setOnClickListener(v -> listener.onDeleteClub(club));
        } else {
            ListItemMyClubsBinding binding = ((ClubViewHolder) holder).binding;
            setClubText(binding.address, binding.cityState, club, textColor);
            binding.mainLayoutview.setBackgroundColor(backgroundColor);

            // Only one id is held, so opening a row's form closes any other. Editing club A and
            // then club B leaves only B in its delete form.
            binding.editLayout.setOnClickListener(v -> showDeleteForm(club.getId()));
        }
    }

    @Override
    public int getItemCount() {
        return clubs.size();
    }

    private void showDeleteForm(String clubId) {
        editingClubId = clubId;
        // Every row is rebound because both the row that is closing and the row that is opening
        // change type.
        notifyDataSetChanged();
    }

    /**
     * The address line, then "City , State" (or whichever of the two exists) as the location list
     * writes it; the second line is half transparent.
     */
    private static void setClubText(TextView addressView, TextView cityStateView, Gym club, int textColor) {
        // With city "Leeds" and state "WY" the line reads "Leeds , WY"; with only a state it reads
        // "WY"; with neither it is empty.
        String cityState = "";
        if (!TextUtils.isEmpty(club.getCity()) && !TextUtils.isEmpty(club.getState())) {
            cityState = club.getCity() + " , " + club.getState();
        } else if (!TextUtils.isEmpty(club.getCity())) {
            cityState = club.getCity();
        } else if (!TextUtils.isEmpty(club.getState())) {
            cityState = club.getState();
        }
        addressView.setText(club.getAddress());
        addressView.setTextColor(textColor);
        cityStateView.setText(cityState);
        // Alpha factor 0.5 gives the second line half the opacity of the address.
        cityStateView.setTextColor(MiGymColorUtil.setAlphaToColor(textColor, 0.5f));
    }

    static class ClubViewHolder extends RecyclerView.ViewHolder {
        private final ListItemMyClubsBinding binding;

        ClubViewHolder(ListItemMyClubsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class DeleteClubViewHolder extends RecyclerView.ViewHolder {
        private final ListItemViewMyClubsBinding binding;

        DeleteClubViewHolder(ListItemViewMyClubsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
