package com.syterel.com.android.migym.constants;

public class ApiConstants {

    public static final String API_VERSION = "2.5";

    public static final String MIGYM_API_BASE_URL_PRODUCTION = "https://api.fitapp.example/v2.5/";
    public static final String MIGYM_API_BASE_URL_QA = "https://api-test.fitapp.example/v2.5/";

    public static String miGymApiBaseUrl = "https://api.fitapp.example/v" + API_VERSION + "/";

    //URLs path components
    public static final String API_GET_CHAIN_GYMS = "chain_gyms?chain_name=%1$s&search=%2$s&lat=%3$s&lon=%4$s&unit_of_measure=%5$s";
    /**
     * In %1s, %2s and so on the digit is a minimum width, not an argument index, so arguments bind
     * strictly in order and an empty argument becomes one space (the gym searches take %1$s, with
     * no padding). Values go in verbatim, with no URL encoding.
     */
    public static final String API_CHAIN_FEATURES = "chain_features?chain_name=%1s";
    public static final String API_ADD_BARCODE = "barcode?barcode=%1s&device=%2s&chain_name=%3s";
    /**
     * Path-only template with no query part.
     */
    public static final String API_DELETE_BARCODE = "%1s/devices/%2s/%3s";
    public static final String API_RESET_PASSWORD = "reset?gym_id=%1s";
    /**
     * Only the gym goes into the query; API_LOGIN_BODY, with the URL-encoded username and
     * password, is the POST's form body.
     */
    public static final String API_LOGIN = "login?gym_id=%1s";
    public static final String API_LOGIN_BODY = "username=%1$s&password=%2$s";
    public static final String API_GET_MEMBER_PROFILE = "member?auth_token=%1s";


    //Parameters key
    public static final String API_PARAM_AUTH_KEY = "&auth_token=";
    /**
     * These start with "&" so they append to a URL that already has a query. API_LOGOUT ends with
     * "=" and takes the token by concatenation, not formatting.
     */
    public static final String API_PARAM_ITEM_ID = "&item_id=";
    public static final String API_LOGOUT = "logout?auth_token=";

    //Home Screen Urls
    public static final String API_HOME_TILES = "home_screen?gym_id=%1s";
    public static final String API_CHAIN_HOME_SCREEN_IMAGES = "gym/home_screen_images?gym_id=%1s";
    public static final String API_GYM_SEARCH = "organization_gyms?organization_name=%1$s&search=%2$s&lat=%3$s&lon=%4$s";

    //News and info urls
    public static final String API_NEWS_INFO_PAGES = "pages_by_gym?gym_id=%1s&category_id=%2s&lower_start_date=%3s&upper_end_date=%4s";
    public static final String API_NEWS_INFO_CATEGORIES = "gym/pages/categories?gym_id=%1s";

    //Fitness classes
    public static final String API_EVENT_DETAILS = "event?event_id=%1s&gym_id=%2s";
    /**
     * Ends at "?", so the whole query is appended afterwards.
     */
    public static final String API_LIST_ALL_EVENTS = "events?";
    public static final String API_ADD_TO_WAITLIST = "waitlist?event_id=%1s&gym_id=%2s";
    /**
     * Identical to API_ADD_TO_WAITLIST; the strings alone do not tell the two calls apart.
     */
    public static final String API_REMOVE_FROM_WAITLIST = "waitlist?event_id=%1s&gym_id=%2s";
    public static final String API_BOOK_AN_EVENT = "booking?gym_id=%1s&event_id=%2s";
    /**
     * Identical to API_BOOK_AN_EVENT.
     */
    public static final String API_CANCEL_AN_EVENT = "booking?gym_id=%1s&event_id=%2s";
    public static final String API_GET_EZFACILITY_WAITLIST_PACKAGES = "packages?event_id=%1s&gym_id=%2s";
    public static final String API_LIST_BOOKED_EVENTS = "bookings?chain_name=%1s&gym_id=%2s";
    public static final String API_GET_EVENT_CATEGORIES = "events/categories?gym_id=%1s";

    //Articles
    public static final String API_GET_ARTICLES = "pages?%1s";

    //Announcements
    public static final String API_ANNOUNCEMENTS = "gym/announcements?gym_id=%1s";

    //Notifications
    public static final String API_GET_ALL_NOTIFICATIONS = "gyms/%1$s/notifications";

    //Membership card
    public static final String API_GET_MEMBERSHIP_CARD_JWT = "membercard/jwt?gym_id=%1s&barcode=%2s&barcode_text=%3s&account_name=%4s&account_id=%5s";

    //Bookable services
    public static final String API_GET_BOOKABLE_SERVICES = "gym/bookable_services?gym_id=%1s";

    //Location features
    public static final String API_LOCATION_FEATURES = "location/schedule?club_id=%1s";

    //Contact information
    public static final String API_GET_GYM_CONTACT_INFO = "gym/contacts?gym_id=%1$s";

    //Calendar
    public static final String API_GET_EVENTS_FROM_CALENDAR = "calendar?device_id=%1s&start_date=%2s&end_date=%3s";
    public static final String API_ADD_EVENT_TO_CALENDAR = "calendar?gym_id=%1s&device_id=%2s&class_name=%3s&class_category=%4s&class_instructor_name=%5s&class_start_date=%6s&class_start_time=%7s";
    public static final String API_DELETE_EVENT_FROM_CALENDAR = "calendar?log_id_id=%1s";
}
