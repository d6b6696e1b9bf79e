/*
 * Binds Notification rows for the notifications list. The constructor reads the four list colours
 * once from ListItemColorScheme. Each MyViewHolder applies them to its row when it is created, so
 * onBindViewHolder only sets the message and date text. The adapter works on its own copy of the
 * list, so later changes to the caller's list do not reach the rows.
 */
package com.syterel.com.android.migym.features.notification.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.syterel.com.android.migym.data.room.entity.Notification;
import com.syterel.com.android.migym.util.color.schemes.list.ListItemColorScheme;
import com.syterel.com.android.migym.util.datetime.DateTimeUtil;
import com.syterel.com.migym.memberme.databinding.ListItemNotificationsBinding;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows of NotificationsActivity: the message of each notification and the date and time it was
 * sent ("yyyy-MM-dd HH:mm" as stored, shown in the device's date and time format).
 */
public class NotificationListRecyclerAdapter extends RecyclerView.Adapter<NotificationListRecyclerAdapter.MyViewHolder> {
    /**
     * Copied in the constructor and never changed afterwards, so getItemCount stays fixed for the
     * adapter's lifetime.
     */
    private final List<Notification> notifications;
    /**
     * Held weakly so the adapter does not keep the Context alive.
     */
    private final WeakReference<Context> context;
    /**
     * These colours are read once when the adapter is built; a colour scheme change shows only in
     * a new adapter.
     */
    private final int textColor;
    private final int backgroundColor;
    private final int iconColor;
    private final int dividerColor;

    public NotificationListRecyclerAdapter(Context context, List<Notification> notifications) {
        this.notifications = new ArrayList<>(notifications);
        this.context = new WeakReference<>(context);
        textColor = ListItemColorScheme.getTextColor();
        backgroundColor = ListItemColorScheme.getBackgroundColor();
        iconColor = ListItemColorScheme.getIconColor();
        dividerColor = ListItemColorScheme.getHorizontalDividerColor();
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // RecyclerView passes a position from 0 to getItemCount() - 1.
        Notification notification = notifications.get(position);
        holder.binding.notificationText.setText(notification.getMessage());
        // May be null; the check below treats null like an empty string.
        String date = notification.getNotificationDate();
        // The time goes through the device's 12/24-hour setting; an empty date shows nothing.
        String dateText = date == null || date.isEmpty() ? ""
                : DateTimeUtil.formattedDateForNewsDetailPage(date) + " " + DateTimeUtil.getTimeFromDateTimeString(date, context.get());
        // When a date is present, the date part and the time part are joined by one space.
        holder.binding.notificationDate.setText(dateText);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return new MyViewHolder(ListItemNotificationsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * Inner, not static, so the constructor can read the adapter's colour fields.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so onBindViewHolder reaches the row's views without looking them up again.
         */
        private final ListItemNotificationsBinding binding;

        /**
         * The colours never change between binds, so they are set once per holder.
         */
        public MyViewHolder(ListItemNotificationsBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
            itemView.notificationListMainRow.setBackgroundColor(backgroundColor);
            itemView.notificationText.setTextColor(textColor);
            itemView.notificationDate.setTextColor(textColor);
            itemView.notificationIconImageView.setColorFilter(iconColor);
            itemView.notificationListDivider.setBackgroundColor(dividerColor);
        }
    }
}
