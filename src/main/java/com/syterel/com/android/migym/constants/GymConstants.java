/*
 * Collects string keys, status and error codes, date patterns and numeric settings as static
 * constants, alongside a set of non-final static fields that hold process-wide state. The final
 * String constants name configuration properties, home-tile API response tags, booking statuses,
 * error codes and completion tags. Comparisons see their values, not their identifiers, and
 * several values are spelled differently from their names. The non-final fields, such as the async
 * running flags, the current fragment, the page id and the booked-or-cancelled map, keep one copy
 * per loaded class and carry no synchronization of their own. The class declares no methods.
 */
package com.syterel.com.android.migym.constants;

import androidx.fragment.app.Fragment;

import com.syterel.com.android.migym.data.room.entity.Event;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static members and declares no constructor, so Java supplies a public no-argument
 * one; nothing here needs an instance.
 */
public class GymConstants {

    /**
     * Starts true, so the first check after the class loads sees a refresh as needed; it returns
     * to true only when the class is loaded again.
     */
    public static boolean isNeedToRefreshSearch = true;

    /**
     * The text "0", a String; it never equals the int ZERO below under equals, so compare it only
     * with strings.
     */
    public static final String ZERO_STRING = "0";

    /**
     * A MIME type string for plain text, written as type and subtype separated by a slash.
     */
    public static final String INTENT_TYPE = "text/plain";
    public static final String EVENT_END_TIME_STYLE = "event_end_time_style";

    /**
     * Value 10; request codes are matched by int equality, so it must differ from any other
     * request code used for the same result.
     */
    public static final int EMAIL_REQ_CODE = 10;
    /**
     * In java.text.SimpleDateFormat pattern syntax, yyyy is the year, MM the month and dd the day,
     * so 10 October 2007 formats as 2007-10-10; lower-case mm would mean minutes instead.
     */
    public static final String DATE_FORMAT_YYYY_MM_DD = "yyyy-MM-dd";
    public static final String INTENT_REFRESH_FAVORITES = "RefreshFavorites";
    // Try-us flow steps
    public static final int TRYUS_REQUEST_FREETRIAL = 1;
    public static final int TRYUS_REGISTRATION = 2;
    public static final int TRYUS_REG_TERMS_AND_CONDITIONS = 3;
    public static final int TRYUS_GOT_TRIALPASS = 4;
    /**
     * Steps 1 through 5 are distinct ints, so a new step needs an unused value for equality checks
     * to keep telling steps apart.
     */
    public static final int TRYUS_GOT_TERMS_AND_CONDITIONS = 5;

    /**
     * Paired with MILLIS_IN_FUTURE_SPLASH, this gives a 400 ms step inside a 1000 ms span: two
     * full steps with 200 ms left over.
     */
    public static final long INTERVAL_SPLASH = 400L;
    public static final long MILLIS_IN_FUTURE_SPLASH = 1000L;
    public static final long INTERVAL_NOTIFICATION = 400L;
    /**
     * Uses the same 400 ms step as the splash but a 2000 ms span, which holds five full steps.
     */
    public static final long MILLIS_IN_FUTURE_NOTIFICATION = 2000L;
    public static final long INTERVAL_RATE_DIALOG = 600L;
    /**
     * A 2000 ms span over 600 ms steps gives three full steps with 200 ms left over.
     */
    public static final long MILLIS_IN_FUTURE_RATE_DIALOG = 2000L;
    /**
     * Two positive launch thresholds, 5 and 2, unlike the negative ASK_ME_LATER_COUNT below.
     */
    public static final int APP_LAUNCH_COUNT = 5;
    public static final int UPDATE_APP_LAUNCH_COUNT = 2;
    /**
     * Holds -15, so a counter that starts at zero and only increases never reaches it; only values
     * pushed below zero can match it.
     */
    public static final int ASK_ME_LATER_COUNT = -15;
    public static final int LOCATION_RETRY_COUNT = 5;

    public static final int ONE = 1;

    /**
     * The text "false", equal to Boolean.toString(false); Boolean.parseBoolean turns it into
     * false, but it is a String, not a boolean.
     */
    public static final String FALSE = "false";

    // Home screen tile configuration API response tags.
    public static final String KEY_HOME_TILE_API_BACKGROUND_COLOR = "background_color";
    public static final String KEY_HOME_TILE_API_BACKGROUND_IMAGE_URL = "background_image_url";
    public static final String KEY_HOME_TILE_API_CAPTIONS = "captions";
    public static final String KEY_HOME_TILE_API_CHAIN_ID = "chain_id";
    public static final String KEY_HOME_TILE_API_COLUMN_NUMBER = "col_number";
    public static final String KEY_HOME_TILE_API_FOOTER = "footer";
    public static final String KEY_HOME_TILE_API_FOOTER_BACKGROUND_COLOR = "footer_background_color";
    public static final String KEY_HOME_TILE_API_FOOTER_ENABLED = "footer_enabled";
    public static final String KEY_HOME_TILE_API_FOOTER_FONT_COLOR = "footer_font_color";
    public static final String KEY_HOME_TILE_API_FOOTER_FONT_FAMILY = "footer_font_family";
    public static final String KEY_HOME_TILE_API_FOOTER_FONT_SIZE = "footer_font_size";
    public static final String KEY_HOME_TILE_API_FOOTER_FONT_WEIGHT = "footer_font_weight";
    public static final String KEY_HOME_TILE_API_FOOTER_MARGIN = "footer_margin";
    public static final String KEY_HOME_TILE_API_FOOTER_PADDING = "footer_padding";
    public static final String KEY_HOME_TILE_API_FOOTER_TEXT = "footer_text";
    public static final String KEY_HOME_TILE_API_FOOTER_TEXT_ALIGN = "footer_text_align";
    public static final String KEY_HOME_TILE_API_GYM_ID = "gym_id";
    /**
     * The tag "id" has the same text as the ID constant further down, so either one matches the
     * same response field.
     */
    public static final String KEY_HOME_TILE_API_ID = "id";
    public static final String KEY_HOME_TILE_API_MAIN_BACKGROUND_COLOR = "main_homescreen_background_color";
    /**
     * Names and values diverge here: MAIN_BACKGROUND_IMAGE holds "background_image", while
     * MAIN_BACKGROUND_COLOR holds "main_homescreen_background_color", so parsing must follow the
     * value text.
     */
    public static final String KEY_HOME_TILE_API_MAIN_BACKGROUND_IMAGE = "background_image";
    public static final String KEY_HOME_TILE_API_MAIN_COLUMNS_COUNT = "columns_count";
    public static final String KEY_HOME_TILE_API_MIDDLE = "middle";
    public static final String KEY_HOME_TILE_API_MIDDLE_BACKGROUND_COLOR = "middle_background_color";
    public static final String KEY_HOME_TILE_API_MIDDLE_ENABLED = "middle_enabled";
    public static final String KEY_HOME_TILE_API_MIDDLE_FONT_COLOR = "middle_font_color";
    public static final String KEY_HOME_TILE_API_MIDDLE_FONT_FAMILY = "middle_font_family";
    public static final String KEY_HOME_TILE_API_MIDDLE_FONT_SIZE = "middle_font_size";
    public static final String KEY_HOME_TILE_API_MIDDLE_FONT_WEIGHT = "middle_font_weight";
    public static final String KEY_HOME_TILE_API_MIDDLE_MARGIN = "middle_margin";
    public static final String KEY_HOME_TILE_API_MIDDLE_PADDING = "middle_padding";
    public static final String KEY_HOME_TILE_API_MIDDLE_TEXT = "middle_text";
    public static final String KEY_HOME_TILE_API_MIDDLE_TEXT_ALIGN = "middle_text_align";
    public static final String KEY_HOME_TILE_API_ROW_NUMBER = "row_number";
    public static final String KEY_HOME_TILE_API_SOCIAL_SHARE_TEXT = "social_share_text";
    public static final String KEY_HOME_TILE_API_SOCIAL_SHARE_URL = "social_share_url";
    public static final String KEY_HOME_TILE_API_TILE_HEIGHT = "tile_height";
    public static final String KEY_HOME_TILE_API_TILE_ICON = "tile_icon";
    public static final String KEY_HOME_TILE_API_TILE_ICON_HEIGHT = "tile_icon_height";
    public static final String KEY_HOME_TILE_API_TILE_ICON_HEIGHT_IN_TILE = "tile_icon_height_in_tile";
    public static final String KEY_HOME_TILE_API_TILE_ICON_LEFT = "tile_icon_left";
    public static final String KEY_HOME_TILE_API_TILE_ICON_TOP = "tile_icon_top";
    public static final String KEY_HOME_TILE_API_TILE_ICON_USE_DEFAULT = "tile_icon_use_default";
    public static final String KEY_HOME_TILE_API_TYPE = "type";
    public static final String KEY_HOME_TILE_API_TILE_ICON_URL = "tile_icon_url";
    public static final String KEY_HOME_TILE_API_TILE_ICON_WIDTH = "tile_icon_width";
    /**
     * Holds "tiles_margin" with a plural tiles, unlike the singular tile_ prefix of its
     * neighbours.
     */
    public static final String KEY_HOME_TILE_API_TILE_MARGIN = "tiles_margin";
    public static final String KEY_HOME_TILE_API_TILE_ORDER = "tile_order";
    public static final String KEY_HOME_TILE_API_TILE_TYPE = "tile_type";
    public static final String KEY_HOME_TILE_API_TILE_WIDTH = "tile_width";
    public static final String KEY_HOME_TILE_API_TITLE = "title";
    public static final String KEY_HOME_TILE_API_TITLE_BACKGROUND_COLOR = "title_background_color";
    public static final String KEY_HOME_TILE_API_TITLE_ENABLED = "title_enabled";
    public static final String KEY_HOME_TILE_API_TITLE_FONT_COLOR = "title_font_color";
    public static final String KEY_HOME_TILE_API_TITLE_FONT_FAMILY = "title_font_family";
    public static final String KEY_HOME_TILE_API_TITLE_FONT_SIZE = "title_font_size";
    public static final String KEY_HOME_TILE_API_TITLE_FONT_WEIGHT = "title_font_weight";
    public static final String KEY_HOME_TILE_API_TITLE_MARGIN = "title_margin";
    public static final String KEY_HOME_TILE_API_TITLE_PADDING = "title_padding";
    public static final String KEY_HOME_TILE_API_TITLE_TEXT = "title_text";
    public static final String KEY_HOME_TILE_API_TITLE_TEXT_ALIGN = "title_text_align";
    public static final String KEY_HOME_TILE_API_BORDER_WIDTH = "border_width";
    public static final String KEY_HOME_TILE_API_BORDER_COLOR = "border_color";
    public static final String KEY_HOME_TILE_API_BORDER_RADIUS = "border_radius";
    public static final String KEY_HOME_TILE_API_BORDER_ENABLED = "border_enabled";
    public static final String KEY_HOME_TILE_API_PAGES = "pages";
    public static final String KEY_HOME_TILE_API_ON_TAP_URL = "on_tap_url";
    public static final String KEY_HOME_TILE_API_DEEPLINK_URL = "deep_link_uri";
    public static final String KEY_HOME_TILE_API_WEBLINK_URL = "weblink_url";
    public static final String KEY_HOME_TILE_API_SELF_ACCOUNT_URL = "self_account_url";
    /**
     * A zero-length string, not null; isEmpty() is true for it.
     */
    public static final String EMPTY_STRING = "";
    public static final String KEY_HOME_TILE_API_ANDROID_PACKAGE_NAME = "android_package_name";
    public static final String KEY_HOME_TILE_API_SHOW_IN_MENU = "show_in_menu";
    /**
     * A compile-time constant int, so its value 3 is inlined into classes that use it when they
     * are compiled; changing it requires recompiling them too, as with every static final
     * primitive or String constant here.
     */
    public static final int DEFAULT_HOME_TILE_COLUMN_COUNT = 3;
    /**
     * Ends in "=", so appending a number yields a key=value pair, for example "page_id=" + 42
     * gives "page_id=42".
     */
    public static final String PAGE_ID_STRING = "page_id=";
    /**
     * Has no initializer, so it reads null until assigned, and any use of it must allow for null.
     */
    public static String adminNotification;
    /**
     * Starts false and keeps its last written value for as long as the class stays loaded.
     */
    public static boolean is404ErrorActivityShowing = false;


    // Properties for configurations of app
    public static final String BRAND_INFO = "brand";
    public static final String ORGANIZATION_INFO = "organization";
    public static final String SCHEDULE_SCREEN = "schedules";

    // Property for dynamic launch screen
    public static final String DYNAMIC_LAUNCH_SCREEN_ENABLED = "dynamic_launch_screen_enabled";
    public static final String DYNAMIC_LAUNCH_SCREEN_IMAGE_URL = "dynamic_launch_screen_image_url";

    /**
     * Starts as the empty string rather than null, so length() and equals can be called on it
     * before any assignment.
     */
    public static String key = "";

    /**
     * Fits the yyyy-MM-dd pattern of DATE_FORMAT_YYYY_MM_DD, so parsing it with that pattern gives
     * 10 October 2007.
     */
    public static String dateDefault = "2007-10-10";
    public static String activity = "";
    /**
     * An uninitialized static int, so it starts at 0 until assigned.
     */
    public static int pageId;

    public static final String STATUS_BOOKED = "BOOKED";
    public static final String STATUS_BOOKABLE = "BOOKABLE";
    public static final String STATUS_BOOKING_CANCELLED = "BOOKING_CANCELLED";
    public static final String STATUS_AVAILABLE = "AVAILABLE";
    /**
     * Holds mixed-case "Reschedule", unlike the upper-case statuses around it; String.equals is
     * case-sensitive, so "RESCHEDULE" does not match it.
     */
    public static final String STATUS_RESCHEDULED = "Reschedule";
    public static final String STATUS_INVALID = "INVALID";
    public static final String STATUS_UNBOOKABLE = "UNBOOKABLE";
    public static final String STATUS_CANCELED_LATE = "CANCELED_LATE";
    public static final String STATUS_CANCELED_RESCHEDULED = "CANCELED_RESCHEDULED";
    public static final String STATUS_CANCELED_PAID = "CANCELED_PAID";
    public static final String STATUS_WAITLISTED = "WAITLISTED";
    public static final String STATUS_WAITLIST_AVAILABLE = "WAITLIST_AVAILABLE";
    /**
     * A full sentence rather than a code, so an equality check against it depends on the exact
     * wording and the final period.
     */
    public static final String SESSION_ERROR = "Session is not able to be booked.";
    public static final String STATUS_ADD_TO_WAITLIST = "ADD_TO_WAITLIST";
    public static final String SOCIAL = "SOCIAL";
    /**
     * An uninitialized static boolean, so it starts false.
     */
    public static boolean isReservationsList;
    public static final String SINGLE_SPACE = " ";

    /**
     * By its arithmetic, 1000 × 60 × 2 = 120000 milliseconds, which fits easily in an int.
     */
    public static final int TWO_MINUTES = 1000 * 60 * 2;
    /**
     * Three alert states as the distinct ints 0, 1 and 2, so one int field can hold exactly one of
     * them.
     */
    public static final int SHOW_THE_INFORMATION_ALERT = 0;
    public static final int HIDE_THE_INFORMATION_ALERT = 1;
    public static final int NEVER_SHOW_THE_INFORMATION_ALERT_AGAIN = 2;
    public static final String CLASS_BUTTON_STYLE = "class_button_style";
    public static final String CLASS_BUTTON_STYLE_CALENDAR_ICON = "calendar_icons";
    public static final String CLASS_BUTTON_STYLE_BOOKIT_WITHOUT_SLOTS = "bookit_without_slots";
    public static final String CLASS_BUTTON_STYLE_BOOKIT_WITH_SLOTS = "bookit_with_slots";
    /**
     * The int codes 1, 2 and 0 match the three style strings above by name only; this class
     * defines no mapping between the two forms.
     */
    public static final int BOOKIT_WITH_SLOTS = 1;
    public static final int BOOKIT_WITHOUT_SLOTS = 2;
    public static final int CALENDAR_ICON = 0;
    /**
     * The radius is a float and the stroke an int, so passing the stroke where a float is expected
     * widens it implicitly.
     */
    public static final float BOOK_BUTTON_RADIUS = 5;
    public static final int BOOK_BUTTON_STROKE = 3;

    /**
     * Each error code's value equals its identifier, so the text read back names the constant
     * directly; CONNECTION_TIMOUT follows that rule letter for letter.
     */
    public static final String USER_NOT_FOUND = "USER_NOT_FOUND";
    public static final String INVALID_LOGIN = "INVALID_LOGIN";
    public static final String MULTIPLE_USERS_FOUND = "MULTIPLE_USERS_FOUND";
    public static final String MISSING_INFORMATION = "MISSING_INFORMATION";
    public static final String PACKAGE_REQUIRED = "PACKAGE_REQUIRED";
    public static final String OUTSIDE_SCHEDULE_WINDOW = "OUTSIDE_SCHEDULE_WINDOW";
    public static final String NOT_FOUND = "NOT_FOUND";
    public static final String INTERNAL_SERVER_ERROR = "INTERNAL_SERVER_ERROR";
    public static final String PREREQUISITE_NOT_MET = "PREREQUISITE_NOT_MET";
    public static final String API_RESPONSE_FAILED = "API_RESPONSE_FAILED";
    /**
     * A format string in which %1$s is filled by the first argument to String.format, so
     * String.format(MEMSHIP_LOGIN_API, "abc") puts abc in the path segment just before /login.
     */
    public static final String MEMSHIP_LOGIN_API = "https://services.example/MiGymServices/%1$s/login";
    public static final String CONNECTION_TIMOUT = "CONNECTION_TIMOUT";
    public static final String SERVER_ERROR = "SERVER_ERROR";
    public static final String CLASS_FULL = "CLASS_FULL";
    public static final String PAYMENT_REQUIRED = "PAYMENT_REQUIRED";
    public static final String REGISTER_USER = "REGISTER_USER";
    public static final String WAITLIST_FULL = "WAITLIST_FULL";
    public static final String ALREADY_BOOKED = "ALREADY_BOOKED";
    public static final String ALREADY_ON_WAITLIST = "ALREADY_ON_WAITLIST";
    public static final String FINISH = "FINISH";
    public static final String FIRST_TIME = "FIRST_TIME";

    public static final float NEWS_INFO_HEADER_TEXT_SIZE = 18;

    public static final float NEWS_INFO_CHILD_TEXT_SIZE = 16;
    public static final float NEWS_DETAILS_HEADER_TEXT_SIZE = 20;
    public static final float NEWS_DETAILS_CONTENT_TEXT_SIZE = 16;
    /**
     * Adds HH:mm to the date pattern; HH is the 0–23 hour and mm the minute, so 2:05 pm formats as
     * 14:05.
     */
    public static final String DATE_FORMAT_YYYY_MM_DD_HH_MM = "yyyy-MM-dd HH:mm";
    public static final float MAP_MODERATE_ZOOM_LEVEL = 16f;
    /**
     * 16 is the higher, closer zoom level and 7 the wider one.
     */
    public static final float MAP_DEFAULT_ZOOM_LEVEL = 7f;
    /**
     * Kilometres multiplied by .621 give miles: 10 km × .621 = 6.21 miles.
     */
    public static final double MILES_PER_KILOMETER = .621;
    /**
     * Multiplying by .001 scales a value down a thousandfold: 2500 becomes 2.5, and 2.5 ×
     * MILES_PER_KILOMETER = 1.5525.
     */
    public static final double KMS = .001;
    public static final String TITLE = "title";
    public static final String CLUB_WOODSIDE = "Club_Woodside";
    public static final String CAC = "Chicago_Athletic_Clubs";
    public static final String aggregateApp = "AggregateApp";
    public static final String GYM_CONFIG = "gymConfig";
    /**
     * Fully qualified class names stored as text; renaming or moving those classes does not update
     * these strings, and the compiler will not report the mismatch.
     */
    public static final String HOME_CLASS_NAME = "com.syterel.com.android.migym.features.home.activities.HomeActivity";
    public static final String SCHEDULE_CLASS_NAME = "com.syterel.com.android.migym.features.schedules.activities.SchedulesActivity";
    /**
     * Holds exactly the same text as SCHEDULE_CLASS_NAME, so either constant matches the same
     * class name.
     */
    public static final String SCHEDULES_ACTIVITY = "com.syterel.com.android.migym.features.schedules.activities.SchedulesActivity";
    public static final String CHAIN_NAME = "chain_name";
    public static final String CHAIN_ID = "chain_id";
    public static final String YMCA_APP = "YMCA_Chicago";
    public static final String WORLD_HEALTH = "World_Health";
    public static final String MEM_WITHOUT_ID = "withOutID";
    public static final String MEM_WITH_ID = "withID";
    public static final String NO_PUSH = "noPush";
    public static final String CC_FEEDBACK_EMAIL = "cc_feedback_email";
    public static final String PRIVACY_POLICY = "privacy_policy";
    public static final String JAZZERCISE_APP = "Jazzercise";
    public static final String SCHEDULES_ENABLED = "scheduling_enabled";
    public static final String NEWS_INFO_ENABLED = "news_info_enabled";
    public static final String FEEDBACK_ENABLED = "feedback_enabled";


    /**
     * The final reference cannot be reassigned, but the HashMap it points to is mutable and shared
     * by every user of this class. Calling put with an existing key replaces that key's Event,
     * HashMap accepts a null key, and HashMap is not synchronized.
     */
    public static final Map<String, Event> bookedOrCancelledClassList = new HashMap<String, Event>();
    /**
     * Starts at 0, with isTilePadding starting false.
     */
    public static int tilePadding = 0;
    public static boolean isTilePadding = false;
    /**
     * Starts at 0, so the first positive value compared against it is larger and can replace it
     * when tracking a maximum.
     */
    public static int tallestHomeScreenImage = 0;

    // Themed primary and secondary color codes
    public static final String PRIMARY_BUTTON_BACKGROUND = "primary_button_background_color";
    public static final String PRIMARY_BUTTON_FOREGROUND = "primary_button_foreground_color";
    public static final String SECONDARY_BUTTON_BACKGROUND = "secondary_button_background_color";
    public static final String SECONDARY_BUTTON_FOREGROUND = "secondary_button_foreground_color";
    public static final String THEME_PRIMARY_COLOR = "theme_primary_color";
    public static final String THEME_SECONDARY_COLOR = "theme_secondary_color";
    public static final String THEME_TEXT_COLOR = "theme_text_color";
    public static final String THEME_TERTIARY_COLOR = "theme_tertiary_color";

    // Schedule status
    public static final String STATUS_SCHEDULED = "scheduled";

    /**
     * Both flags start false and go back to that value only when the class is loaded again.
     */
    public static boolean scheduleLoaded = false;
    public static boolean isReadSchedulesAsyncRunning = false;
    /**
     * These completion tags differ in text from the running flags' names, so matching must use
     * these values.
     */
    public static final String READ_SCHEDULES_ASYNC_COMPLETED = "read_schedules_async_completed";
    public static final String READ_FAVORITE_SCHEDULES_ASYNC_COMPLETED = "read_favorite_schedules_async_completed";
    /**
     * The int 0, distinct from the text "0" in ZERO_STRING.
     */
    public static final int ZERO = 0;

    // MY Clubs
    public static final String MY_CLUBS_INTENT = "My_Clubs";

    public static final String LOGIN_ENABLED = "login_enabled";
    /**
     * The value "login_flow_enabled_on_download" is longer than the constant's name suggests;
     * lookups must use the full text.
     */
    public static final String LOGIN_FLOW_ENABLED = "login_flow_enabled_on_download";
    public static final String FEEDBACK_FLOW = "feedback_flow_enabled";
    public static final String CHANGE_LOCATION_ENABLED = "change_location_button_shown";

    // For HomeScreen Async
    public static final String READ_LOCATION_FEATURES_ASYNC_COMPLETED = "read_location_features_async_completed";
    public static final String READ_CHAINFEATURES_ASYNC_COMPLETED = "read_chainfeatures_async_completed";
    public static final String READ_HOMETILES_ASYNC_COMPLETED = "read_hometiles_async_completed";
    /**
     * The SAVE_ and READ_CHAIN_GYMS tags, like the event-categories tag, end in _task_finished
     * rather than _completed, so matching must use the value text.
     */
    public static final String SAVE_CHAIN_GYMS_ASYNC_COMPLETED = "save_chain_gyms_async_task_finished";
    public static final String READ_CHAIN_GYMS_ASYNC_COMPLETED = "read_chain_gyms_async_task_finished";
    public static final String READ_EVENT_CATEGORIES_ASYNC_COMPLETED = "read_event_categories_async_task_finished";
    /**
     * Five running flags, all false at start. They are plain static booleans, not volatile, so a
     * write on one thread is guaranteed visible on another only through some other
     * synchronization.
     */
    public static boolean isReadLocationFeaturesAsyncRunning = false;
    public static boolean isReadChainfeaturesAsyncRunning = false;
    public static boolean isReadHometilesAsyncRunning = false;
    public static boolean isChainGymsAsyncRunning = false;
    public static boolean isEventCategoriesAsyncRunning = false;

    // Schedule filters and categorization
    public static final String SHOW_TIME_FILTERS_IN_SCHEDULE = "show_time_filters_in_schedule";
    public static final String SCHEDULE_ACTIVITIES_CATEGORIZATION = "schedule_categories_organization";
    public static final String SCHEDULE_INSTRUCTORS_CATEGORIZATION = "schedule_instructors_organization";
    public static final String SCHEDULE_RESOURCES_CATEGORIZATION = "schedule_resources_organization";
    public static final String SCHEDULE_TAB_BY_INSTRUCTOR = "schedule_tab_by_instructor";
    public static final String SCHEDULE_TAB_BY_ACTIVITY = "schedule_tab_by_activity";
    public static final String SCHEDULE_TAB_BY_RESOURCE = "schedule_tab_by_resource";
    /**
     * The value carries a show_ prefix, unlike the other schedule_tab_ keys.
     */
    public static final String SCHEDULE_TAB_BY_DATE = "show_schedule_tab_by_date";

    // Tab labels
    public static final String TAB = "tab";
    /**
     * ID and TYPE hold the same text as KEY_HOME_TILE_API_ID and KEY_HOME_TILE_API_TYPE, so they
     * match the same fields.
     */
    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String TYPE = "type";
    public static final String LOGO_FILE_URL = "logo_file_url";

    public static final String TEXT_OTHERS = "Others";
    /**
     * The four-letter text "Null" with a capital N, not a null reference;
     * "null".equals(NULL_STRING) is false.
     */
    public static final String NULL_STRING = "Null";

    // youtubeVideos
    public static final String YOUTUBE_ENABLED = "youtube_enabled";

    public static final String PRIVACY_POLICY_ENABLED = "privacy_policy_enabled";

    public static final String LOGO_TILE_IMAGE_URL = "logo_tile_image_url";
    public static final String LOGO_TILE_TARGET = "logo_tile_target";

    // Scheduling Settings
    public static final String BOOKING_ENABLED = "booking_enabled";
    public static final String BOOKIT_ENABLED = "bookit_enabled";
    public static final String CANCELLATION_ENABLED = "cancellation_enabled";
    public static final String WAITLIST_ENABLED = "waitlist_enabled";
    public static final String SHOW_CLASS_SLOTS = "show_class_slots";
    public static final String SETTING_SCHEDULE_HOME_ENABLED = "setting_schedule_home_enabled";
    public static final String SCHEDULE_ORGANIZATION_NOT_SHOWN = "not_shown";
    public static final String ADMIN_NOTIFICATION_CHANNEL_PRODUCTION = "adminNotificationChannel";
    public static final String ADMIN_NOTIFICATION_CHANNEL_QA = "adminNotificationChannelQA";
    /**
     * Starts with the same text as ADMIN_NOTIFICATION_CHANNEL_PRODUCTION. Because it is non-final
     * it can be set to ADMIN_NOTIFICATION_CHANNEL_QA at run time, and every reader then sees the
     * new value.
     */
    public static String adminNotificationChannel = "adminNotificationChannel";


    /**
     * ordinal() follows declaration order, from BY_DATE at 0 to UNSPECIFIED at 5, so inserting or
     * reordering constants shifts the ordinals of later ones while name() stays tied to each
     * identifier.
     */
    public enum ScheduleCategory {
        BY_DATE,
        BY_INSTRUCTOR,
        BY_ACTIVITY,
        MY_SCHEDULE,
        SUBCATEGORY,
        UNSPECIFIED
    }


    public static final String MY_SCHEDULE_ENABLED = "my_schedules_enabled";
    /**
     * Null until assigned, while currentFragmentName starts empty; nothing here keeps the two in
     * step.
     */
    public static Fragment currentFragment = null;
    public static String currentFragmentName = "";
    public static final String CONTACTS_HOURS_ENABLED = "contacts_hours_enabled";
    public static final String BRAND_COLOR = "brand_color";
    public static final String TELL_A_FRIEND_ENABLED = "tell_a_friend_enabled";
    public static final String PROMOTION_ENABLED = "promotion_enabled";
    public static final String PROMOTION_NAME = "promotion_name";
    public static final String TRIAL_PASS_ENABLED = "trial_pass_enabled";
    public static final String MEMBER_PERKS = "member_perks";
    /**
     * The link already carries a query string, so any further parameter must be appended with &
     * rather than ?.
     */
    public static final String MEMBER_PERKS_URL = "http://www.member-club.example/services/member-perks?MOBILE=true";
    public static final String CITY_OF_EDMONTON = "City_Of_Edmonton";
    public static final String TRP_BRAND_ID = "retention_people";
    // Default screen property names
    public static final String NAVIGATE_TO_HOME_TILES_ENABLED = "navigate_to_home_tiles_enabled";
    public static final String DEFAULT_SCREEN = "default_screen";

    public static final String SHOW_INSTRUCTOR_BIO = "show_instructor_bio";

    public static final String TELL_A_FRIEND_COPY = "tell_a_friend_copy";

    public static final String BUTTON_COLOR_OVERRIDES_DEFAULT_STYLES = "button_color_overrides_default_styles";
    public static final String TEXT_COLOR_OVERRIDES_DEFAULT_STYLES = "text_color_overrides_default_styles";
    public static final String FIRE_BASE_SENDER_ID = "firebase_sender_id";
    public static final String AWS_COGNITO_POOL_ID = "aws_cognito_identity_pool";
    public static final String AWS_MOBILEHUB_APPLICATION_ARN_ANDROID = "aws_mobilehub_application_arn_android";
    public static final String FLURRY_PRODUCT_KEY_ANDROID = "flurry_product_key_android";
    public static final String CONFIG_PLIST = "Config.plist";
    public static final String ADMIN_NOTIFICATION_ENABLED = "admin_notification_enabled";

    /*
     * This variable holds the Android pay configuration values
     * as required to describe an issuer or a loyalty card.
     * */
    public static final String ANDROID_PAY_ENABLED = "android_pay_enabled";
    public static final String ANDROID_PAY_PROGRAM_NAME = "android_pay_program_name";
    public static final String ANDROID_PAY_ISSUER_ID = "android_pay_issuer_id";
    public static final String ANDROID_PAY_ISSUER_NAME = "android_pay_issuer_name";
    public static final String BARCODE_ENABLED = "barcode_enabled";
    public static final String BARCODE_TYPE = "barcode_type";
    /**
     * The name lacks the ANDROID_PAY prefix, but the value carries android_pay_, which keeps it
     * with the group above.
     */
    public static final String LOYALTY_CLASS_ID = "android_pay_loyalty_class_id";
    /**
     * The value says cards in the plural while the name says CARD, so lookups must use the value
     * text.
     */
    public static final String AUTOMATIC_MEMBERSHIP_CARD_ENABLED = "automatic_membership_cards_enabled";

    public static final String ICON_TINT_COLOR = "icon_tint_color";

    public static final String ADMIN = "admin";
    public static final String ALERT_TYPE_MY_BOOKINGS = "alert_my_bookings";
    public static final String ALERT_TYPE_FAVORITE_CLASSES = "alert_favorite_classes";
    public static final String ALERT_TYPE_ON_THE_WAITLIST = "alert_on_the_waitlist";
    /**
     * Holds "alert_on_the_favorite", which shares only the word favorite with its name; matching
     * must use the value.
     */
    public static final String ALERT_TYPE_TO_SET_UP_FAVORITES = "alert_on_the_favorite";
    public static final String ALERT_TYPE_LOCATION_SELECTED_FOR_THE_FIRST_TIME = "alert_location_selected_for_the_first_time";
    public static final String ALERT_TYPE_NEW_LOCATION_SELECTED = "alert_new_location_selected";
    public static final String ALERT_TYPE_AUTO_RECOVERY = "alert_auto_recovery";
    /**
     * Each of the eight ALERT_TYPE values is unique, so a single string field can identify which
     * alert is meant.
     */
    public static final String ALERT_TYPE_ADD_TO_WAITLIST = "alert_add_to_waitlist";
}
