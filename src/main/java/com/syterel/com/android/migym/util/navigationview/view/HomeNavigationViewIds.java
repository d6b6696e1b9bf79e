/*
 * Holds package-visible copies of the drawer's menu item resource ids, one constant per item,
 * including the version and environment rows. The values are taken directly from R.id, so they
 * always match whatever ids the resources define.
 */
package com.syterel.com.android.migym.util.navigationview.view;

import com.syterel.com.migym.memberme.R;

/**
 * This class contains the ids of the home navigation view.
 */
public class HomeNavigationViewIds {
    protected static final int NAV_BOOK_IT_SERVICES = R.id.nav_book_it_services;
    protected static final int NAV_CONTACT_AND_HOURS = R.id.nav_contact_and_hours;
    protected static final int NAV_FAVORITES = R.id.nav_favorites;
    protected static final int NAV_FEEDBACK = R.id.nav_feedback;
    protected static final int NAV_HOME = R.id.nav_home;
    protected static final int NAV_LOCATIONS = R.id.nav_locations;
    protected static final int NAV_MEMBER_PERKS = R.id.nav_member_perks;
    /**
     * The membership card item opens one of two barcode screens, chosen from GymConfig flags when
     * the item is tapped.
     */
    protected static final int NAV_MEMBERSHIP_CARD = R.id.nav_membership_card;
    protected static final int NAV_MY_CLUBS = R.id.nav_my_clubs;
    protected static final int NAV_NEWS_AND_INFO = R.id.nav_news_and_info;
    protected static final int NAV_NOTIFICATIONS = R.id.nav_notifications;
    protected static final int NAV_SCHEDULES = R.id.nav_schedules;
    protected static final int NAV_YOUTUBE_CHANNEL = R.id.nav_youtube_channel;
    protected static final int NAV_PROMOTIONS = R.id.nav_promotions;
    protected static final int NAV_TRY_US = R.id.nav_try_us;
    protected static final int NAV_MY_BOOKINGS = R.id.nav_my_bookings;
    protected static final int NAV_MY_ACCOUNT = R.id.nav_my_account;
    protected static final int NAV_SETTINGS = R.id.nav_settings;
    protected static final int NAV_TELL_A_FRIEND = R.id.nav_tell_a_friend;
    /**
     * The constant is named for QA but holds the nav_current_environment_details id, the row that
     * is shown only in the QA setting.
     */
    protected static final int NAV_CURRENT_ENVIRONMENT_QA = R.id.nav_current_environment_details;
    /**
     * The app version row is one of the three rows that get the long-press toggle alert.
     */
    protected static final int NAV_APP_VERSION_DETAILS = R.id.nav_app_version_details;
    protected static final int NAV_API_VERSION_DETAILS = R.id.nav_api_version_details;
}
