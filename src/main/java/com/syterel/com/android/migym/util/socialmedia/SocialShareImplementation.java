/*
 * Each share method builds a subject and a plain-text message from gym, event or chain data, with
 * a fallback when the preferred text is absent. All of them hand the result to one private method
 * that wraps an ACTION_SEND intent in the system chooser. The chooser is started from the context
 * given to the constructor. When that context is not an Activity, the intent gets
 * FLAG_ACTIVITY_NEW_TASK, which Android requires when starting from a non-activity context.
 */
package com.syterel.com.android.migym.util.socialmedia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.data.room.entity.Event;
import com.syterel.com.android.migym.data.room.entity.Gym;
import com.syterel.com.android.migym.util.datetime.DateTimeUtil;
import com.syterel.com.migym.memberme.R;

import java.util.Map;

/**
 * Shares check-ins, classes and the tell-a-friend text through the apps that take plain text
 * (the system share sheet).
 */
public class SocialShareImplementation {

    /**
     * Together with TIME_START_INDEX, substring(11, 16) takes the five characters from index 11 of
     * the start date as the time; shorter strings leave out the date part.
     */
    private static final int DATE_TIME_LENGTH = 16;
    private static final int TIME_START_INDEX = 11;

    private final Context context;

    public SocialShareImplementation(Context context) {
        this.context = context;
    }

    /**
     * Shares the check-in message that BaseSherlockActivity builds for the selected gym; without
     * one, the check-in text with the gym name.
     *
     * @param view the tapped check-in tile
     */
    public void shareCheckInData(GymConfig gymConfig, View view, Gym gym) {
        // gym must not be null, since its name is used both in the fallback text and as the
        // subject.
        String message = gymConfig.getShareMessage();
        if (TextUtils.isEmpty(message)) {
            message = context.getString(R.string.im_checking_in) + " " + gym.getName();
        }
        share(gym.getName(), message);
    }

    /**
     * Shares a class with its location, day and start time, and the gym website when there is one.
     * From My Bookings the text says the member is booked; from the schedule it invites.
     */
    public void shareScheduleData(Gym gym, Event event, boolean isFromReservationsPage) {
        // The location falls back to the gym name when the repository has none; with no gym
        // either, the at-location part is left out.
        String location = MiGymRepository.getInstance(context).getEventLocationName(event);
        if (TextUtils.isEmpty(location) && gym != null) {
            location = gym.getName();
        }

        StringBuilder message = new StringBuilder(isFromReservationsPage ? "I'm booked for " : "Join me for ");
        message.append(event.getTitle());
        if (!TextUtils.isEmpty(location)) {
            message.append(" at ").append(location);
        }
        String startDate = event.getStartDateInDb();
        // A null start date, or one shorter than 16 characters, leaves out the day and time
        // instead of letting substring throw.
        if (startDate != null && startDate.length() >= DATE_TIME_LENGTH) {
            message.append(" on ").append(DateTimeUtil.getBookingDate(startDate, context))
                    .append(", ").append(DateTimeUtil.convertGivenTimeToCurrentDeviceTimeFormat(
                            startDate.substring(TIME_START_INDEX, DATE_TIME_LENGTH), context));
        }
        // The period closes the whole sentence and comes before the optional website line.
        message.append(".");
        if (gym != null && isPresent(gym.getWebsiteUrl())) {
            message.append("\n").append(gym.getWebsiteUrl());
        }
        share(event.getTitle(), message.toString());
    }

    /**
     * Shares the chain's tell-a-friend text (chain feature "tell_a_friend_copy"); without one, an
     * invitation to the gym with its website.
     */
    public void shareTellAFriendData(Activity activity, GymConfig gymConfig, Gym gym) {
        // gym must not be null, since its id selects the chain features; a null map falls through
        // to the default text.
        Map<?, ?> chainFeatures = MiGymRepository.getInstance(activity).getChainFeatures(gym.getId());
        Object tellAFriendCopy = chainFeatures == null ? null : chainFeatures.get(GymConstants.TELL_A_FRIEND_COPY);

        String message;
        // The map's value is read as any object and turned into text with toString, so a copy that
        // is blank or the text Null also falls back.
        if (tellAFriendCopy != null && isPresent(tellAFriendCopy.toString())) {
            message = tellAFriendCopy.toString();
        } else {
            message = "Check out " + gym.getName();
            if (isPresent(gym.getWebsiteUrl())) {
                message += "\n" + gym.getWebsiteUrl();
            }
        }
        // The subject prefers the configured brand name and falls back to the gym name.
        String subject = isPresent(gymConfig.getBrandName()) ? gymConfig.getBrandName() : gym.getName();
        share(subject, message);
    }

    /**
     * Null, blank and the text "Null" in any case count as absent, as elsewhere in the app.
     */
    private static boolean isPresent(String value) {
        // Both checks use the trimmed text, so a value of "  null  " also counts as absent.
        return value != null && !value.trim().isEmpty() && !"Null".equalsIgnoreCase(value.trim());
    }

    private void share(String subject, String message) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(GymConstants.INTENT_TYPE);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        shareIntent.putExtra(Intent.EXTRA_TEXT, message);

        // A null title lets the system use its default chooser title.
        Intent chooser = Intent.createChooser(shareIntent, null);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
