/*
 * Turns the app's API JSON responses into Room entities, stores them, and reads them back for the
 * screens. getInstance builds one shared repository from the application context, and that
 * repository holds every DAO. Most save methods first build the full entity list, then delete a
 * gym's old rows and insert the new ones inside one runInTransaction, so a parse failure writes
 * nothing. Event data goes through saveAllEventsData into the event and favorite tables, and
 * getUserFavoriteEvents filters it against the My Schedule preferences. Besides the database, the
 * only shared state is the singleton and the in-memory time filters map. resetRepository must run
 * before the next getInstance whenever the database has to be reopened.
 */
package com.syterel.com.android.migym.data.room.database;

import android.content.Context;
import android.location.Location;

import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.data.realm.model.RealmFreeTrialPass;
import com.syterel.com.android.migym.data.realm.model.RealmMembershipCard;
import com.syterel.com.android.migym.data.room.dao.ArticleDao;
import com.syterel.com.android.migym.data.room.dao.BookItDao;
import com.syterel.com.android.migym.data.room.dao.ChainFeatureDao;
import com.syterel.com.android.migym.data.room.dao.EventDao;
import com.syterel.com.android.migym.data.room.dao.FavoriteDao;
import com.syterel.com.android.migym.data.room.dao.FreeTrialPassDao;
import com.syterel.com.android.migym.data.room.dao.GymDao;
import com.syterel.com.android.migym.data.room.dao.HomeScreenImageDao;
import com.syterel.com.android.migym.data.room.dao.HomeTileDao;
import com.syterel.com.android.migym.data.room.dao.MembershipCardDao;
import com.syterel.com.android.migym.data.room.dao.MembershipDataDao;
import com.syterel.com.android.migym.data.room.dao.NewsAndInfoCategoryDao;
import com.syterel.com.android.migym.data.room.dao.NotificationDao;
import com.syterel.com.android.migym.data.room.dao.PhoneDao;
import com.syterel.com.android.migym.data.room.dao.PromotionDao;
import com.syterel.com.android.migym.data.room.entity.Article;
import com.syterel.com.android.migym.data.room.entity.BookIt;
import com.syterel.com.android.migym.data.room.entity.ChainFeature;
import com.syterel.com.android.migym.data.room.entity.Event;
import com.syterel.com.android.migym.data.room.entity.Favorite;
import com.syterel.com.android.migym.data.room.entity.FreeTrialPass;
import com.syterel.com.android.migym.data.room.entity.Gym;
import com.syterel.com.android.migym.data.room.entity.HomeScreenImage;
import com.syterel.com.android.migym.data.room.entity.HomeTile;
import com.syterel.com.android.migym.data.room.entity.MembershipCard;
import com.syterel.com.android.migym.data.room.entity.MembershipData;
import com.syterel.com.android.migym.data.room.entity.NewsAndInfoCategory;
import com.syterel.com.android.migym.data.room.entity.Notification;
import com.syterel.com.android.migym.data.room.entity.Phone;
import com.syterel.com.android.migym.data.room.entity.Promotion;
import com.syterel.com.android.migym.data.room.helper.ChainFeatureHelper;
import com.syterel.com.android.migym.data.room.helper.RealmFreeTrialPassHelper;
import com.syterel.com.android.migym.features.favorites.asynctasks.SaveEventsDataAsynchronously;
import com.syterel.com.android.migym.features.splashscreen.asynctasks.SaveLocationFeaturesDataFromAPIAsync;
import com.syterel.com.android.migym.util.datetime.DateTimeUtil;
import com.syterel.com.android.migym.util.firebase.FirebaseController;
import com.syterel.com.android.migym.util.json.JsonController;
import com.syterel.com.android.migym.util.miscellaneous.Utilities;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's single access point to the Room data. Reads run on the calling thread and return at
 * once (the database allows main-thread queries). Writes also run on the calling thread, except
 * where no caller waits for them; the JSON that the API DAOs hand over is parsed here before it is
 * stored.
 */
public class MiGymRepository {

    // Response wrappers and failure markers
    private static final String API_RESULT = "result";
    /**
     * isFailedResponse reads this key and compares its text with GymConstants.API_RESPONSE_FAILED
     * to spot an error answer.
     */
    private static final String API_STATUS_CODE = "status_code";

    // Chain gyms (chain_gyms) and gym contact info (gym/contacts)
    private static final String API_GYMS = "gyms";
    /**
     * Used for gyms, notifications and events. Together with the event id it forms the event
     * unique id.
     */
    private static final String API_GYM_ID = "gym_id";
    private static final String API_CHAIN_ID = "chain_id";
    private static final String API_FULL_NAME = "full_name";
    private static final String API_SHORT_NAME = "short_name";
    private static final String API_ADDRESS = "address";
    private static final String API_CITY = "city";
    private static final String API_STATE = "state";
    private static final String API_ZIP = "zip";
    private static final String API_COUNTRY = "country";
    private static final String API_EMAIL = "email";
    private static final String API_FACEBOOK_URL = "facebook_url";
    private static final String API_TWITTER_URL = "twitter_url";
    private static final String API_INSTAGRAM_URL = "instagram_url";
    private static final String API_YOUTUBE_URL = "youtube_url";
    private static final String API_WEBSITE_URL = "website_url";
    private static final String API_FEEDBACK_EMAIL_ADDRESS = "feedback_email_address";
    private static final String API_HOURS = "hours";
    private static final String API_CUSTOM_ICON_URL = "custom_icon_url";
    private static final String API_LOCATION_IMAGE_URL = "location_image_url";
    private static final String API_LATITUDE = "latitude";
    private static final String API_LONGITUDE = "longitude";
    private static final String API_DISTANCE = "distance";
    private static final String API_PHONES = "phones";
    private static final String API_PHONE = "phone";
    private static final String API_DEPARTMENT_NAME = "department_name";
    private static final String API_EXTENSION = "extension";

    // Events (events)
    private static final String API_EVENTS = "events";
    private static final String API_EVENT_ID = "event_id";
    private static final String API_TITLE = "title";
    private static final String API_START_DATE = "start_date";
    private static final String API_END_DATE = "end_date";
    private static final String API_BOOKABLE_START_DATE = "bookable_start_date";
    private static final String API_BOOKABLE_END_DATE = "bookable_end_date";
    private static final String API_CANCELLABLE_END_DATE = "cancellable_end_date";
    private static final String API_EVENT_DESCRIPTION = "event_description";
    private static final String API_INSTRUCTOR = "instructor";
    /**
     * The instructor keys are looked up inside the nested "instructor" object, not the event
     * object. That is why the same key text as other fields causes no clash.
     */
    private static final String API_INSTRUCTOR_NAME = "name";
    private static final String API_INSTRUCTOR_DESCRIPTION = "description";
    /**
     * Has the same text as API_PHONE. It is read only from the instructor object.
     */
    private static final String API_INSTRUCTOR_PHONE = "phone";
    private static final String API_INSTRUCTOR_PICTURE_URL = "picture_url";
    private static final String API_EVENT_BOOKING_STATUS = "event_booking_status";
    private static final String API_RESOURCE_NAME = "resource_name";
    private static final String API_CATEGORY = "category";
    private static final String API_SUBCATEGORY = "subcategory";
    private static final String API_TIMEZONE_SHORT = "timezone_short";
    private static final String API_RESERVE_URL = "reserve_url";
    private static final String API_MORE_INFO_URL = "more_info_url";
    private static final String API_LOCATION_FULL_NAME = "location_full_name";
    private static final String API_SLOTS_TOTAL = "slots_total";
    private static final String API_SLOTS_AVAILABLE = "slots_available";
    private static final String API_PRICE = "price";
    private static final String API_BOOKABLE = "bookable";
    private static final String API_CANCELLABLE = "cancellable";

    // Notifications (gyms/{id}/notifications)
    private static final String API_NOTIFICATIONS = "notifications";
    /**
     * Read as an int for the notification, unlike the string ids used elsewhere.
     */
    private static final String API_ID = "id";
    private static final String API_MESSAGE = "message";
    private static final String API_DATE = "date";

    // Member profile (member)
    private static final String API_FIRST_NAME = "first_name";
    private static final String API_MEMBER_TYPE = "member_type";
    private static final String API_MEMBERSHIP_NUMBER = "membership_number";
    private static final String API_MEMBERSHIP_NUMBER_TYPE = "membership_number_type";
    private static final String API_PHOTO_URL = "photo_url";

    /**
     * Format of every date the events and notifications keep, which also sorts as text.
     */
    private static final String DATE_FORMAT_YYYY_MM_DD_HH_MM = "yyyy-MM-dd HH:mm";

    /**
     * Volatile, so the double-checked locking in getInstance never hands another thread a
     * reference before the constructor has finished.
     */
    private static volatile MiGymRepository INSTANCE;

    /**
     * Kept for runInTransaction, which groups a delete and its following inserts.
     */
    private final MiGymDatabase miGymDatabase;
    /**
     * All DAOs are taken once in the constructor and live as long as this repository. After
     * resetRepository the next instance fetches them again.
     */
    private final ArticleDao articleDao;
    private final BookItDao bookItDao;
    private final ChainFeatureDao chainFeatureDao;
    private final EventDao eventDao;
    private final FavoriteDao favoriteDao;
    private final FreeTrialPassDao freeTrialPassDao;
    private final GymDao gymDao;
    private final HomeScreenImageDao homeScreenImageDao;
    private final HomeTileDao homeTileDao;
    private final MembershipCardDao membershipCardDao;
    private final MembershipDataDao membershipDataDao;
    private final NewsAndInfoCategoryDao newsAndInfoCategoryDao;
    private final NotificationDao notificationDao;
    private final PhoneDao phoneDao;
    private final PromotionDao promotionDao;

    /**
     * Time filters chosen on the schedule screens, per gym id. They live only as long as this
     * repository and are not stored in the database.
     */
    private final Map<String, List<String>> timeFiltersList = new HashMap<>();

    /**
     * Private, so instances come only from getInstance. The context here is already the
     * application context.
     */
    private MiGymRepository(Context context) {
        miGymDatabase = MiGymDatabase.getDatabase(context);
        articleDao = miGymDatabase.articleDao();
        bookItDao = miGymDatabase.bookItDao();
        chainFeatureDao = miGymDatabase.chainFeatureDao();
        eventDao = miGymDatabase.eventDao();
        favoriteDao = miGymDatabase.favoriteDao();
        freeTrialPassDao = miGymDatabase.freeTrialPassDao();
        gymDao = miGymDatabase.gymDao();
        homeScreenImageDao = miGymDatabase.homeScreenImageDao();
        homeTileDao = miGymDatabase.homeTileDao();
        membershipCardDao = miGymDatabase.membershipCardDao();
        membershipDataDao = miGymDatabase.membershipDataDao();
        newsAndInfoCategoryDao = miGymDatabase.newsAndInfoCategoryDao();
        notificationDao = miGymDatabase.notificationDao();
        phoneDao = miGymDatabase.phoneDao();
        promotionDao = miGymDatabase.promotionDao();
    }

    /**
     * The database is opened with the application context, so the passed activity is not kept.
     */
    public static MiGymRepository getInstance(Context context) {
        // The first check runs without the lock, so once the repository exists the normal path
        // never waits on it.
        if (INSTANCE == null) {
            synchronized (MiGymRepository.class) {
                // Checked again under the lock, because two threads can both pass the outer check.
                // Without this they would build two repositories.
                if (INSTANCE == null) {
                    INSTANCE = new MiGymRepository(context.getApplicationContext());
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Drops the repository and the database instance, so the next getInstance opens the database
     * of the environment (production or QA) that is set now.
     */
    public static void resetRepository() {
        // Holds the same lock as getInstance's creation step. INSTANCE is cleared before the
        // database so the next getInstance runs the constructor again, which calls
        // MiGymDatabase.getDatabase and picks up the new database. Time filters held in memory are
        // lost with the old instance.
        synchronized (MiGymRepository.class) {
            INSTANCE = null;
            MiGymDatabase.resetDatabase();
        }
    }

    // ------------------------------------------------------------------------------------------
    // Gyms, contact info and phone numbers

    /**
     * Stores the gyms of a chain_gyms response ({"gyms": [...]}, optionally inside "result") and
     * returns how many there were; 0 for an error response.
     */
    public int saveAllGymData(String chainGymsJson) {
        // Gyms are collected here and written only after the whole array has parsed. A
        // JSONException therefore returns 0 before anything is stored.
        List<Gym> gymList = new ArrayList<>();
        try {
            // Accepts both {"gyms": [...]} and {"result": {"gyms": [...]}}. The failure check
            // below runs on the unwrapped object.
            JSONObject response = getResultObject(JsonController.getNewJsonObject(chainGymsJson));
            JSONArray gymsArray = JsonController.getJsonArrayFromObject(response, API_GYMS);
            // A failure marker or a missing "gyms" array both count as 0 gyms, and nothing is
            // written.
            if (isFailedResponse(response) || gymsArray == null) {
                return 0;
            }
            for (int i = 0; i < gymsArray.length(); i++) {
                JSONObject gymObject = JsonController.getJsonObjectFromArray(gymsArray, i);
                // Array entries that are not objects are skipped and are not counted. For example,
                // three entries with one non-object store and return 2.
                if (gymObject != null) {
                    gymList.add(getGymFromJson(gymObject));
                }
            }
        } catch (JSONException e) {
            FirebaseController.recordException(e);
            return 0;
        }
        // No delete happens first, so stored gyms that are missing from this response stay in the
        // table.
        gymDao.saveAllGyms(gymList);
        return gymList.size();
    }

    public List<Gym> getAllGyms(String chainId) {
        return gymDao.getAllGyms(chainId);
    }

    public long getAllGymsCount(String chainId) {
        return gymDao.getAllGymsCount(chainId);
    }

    /**
     * Returns null when no gym with the id is stored.
     */
    public Gym getSelectedGym(String gymId) {
        // Also used by saveCurrentGymContactInfo and getEventLocationName, both of which handle
        // the null case.
        return gymDao.getSelectedGym(gymId);
    }

    /**
     * Sets each gym's distance from the given point: miles where the country uses them
     * (Utilities.getLocalCodeArray()), except for the City_Of_Edmonton chain, otherwise
     * kilometres, the same choice the location lists make for the unit they print.
     */
    public void setGymDistance(List<Gym> gyms, double latitude, double longitude, String countryCode) {
        // The chain name is read at call time, so a chain switch changes the unit on the next
        // call.
        final String currentChainName = GymConfig.getInstance().getCurrentChainName();
        // Example: country code "US" is in Utilities.getLocalCodeArray() and the chain is not
        // GymConstants.CITY_OF_EDMONTON, so miles are used. For the same country with that chain,
        // kilometres are used.
        final boolean isDistanceInMiles = !GymConstants.CITY_OF_EDMONTON.equalsIgnoreCase(currentChainName)
                && Utilities.getLocalCodeArray().contains(countryCode);
        // One result array is reused for every gym. Location.distanceBetween writes the distance
        // in metres into element 0.
        final float[] distanceInMeters = new float[1];
        for (Gym gym : gyms) {
            Location.distanceBetween(latitude, longitude, gym.getLatitude(), gym.getLongitude(), distanceInMeters);
            // The metre value is scaled by GymConstants.KMS to get kilometres. Miles are then
            // derived from kilometres, not from metres.
            final double distanceInKilometers = distanceInMeters[0] * GymConstants.KMS;
            // The distance is written into the passed Gym objects, so the caller's list changes in
            // place and nothing is returned or stored.
            gym.setDistance(isDistanceInMiles ? distanceInKilometers * GymConstants.MILES_PER_KILOMETER : distanceInKilometers);
        }
    }

    /**
     * A distance of 0 hides the distance text in the location lists.
     */
    public void setGymDistanceToZero(List<Gym> gyms) {
        // Changes the passed objects in place and writes nothing to the database.
        for (Gym gym : gyms) {
            gym.setDistance(0);
        }
    }

    /**
     * Returns a new list, nearest gym first; gyms at the same distance keep their order.
     */
    public List<Gym> getSortGymListByDistance(List<Gym> gyms) {
        // Sorts a copy, so the caller's list keeps its order.
        List<Gym> sortedGyms = new ArrayList<>(gyms);
        // Sorts by whatever distance the Gym holds. That is the API value from getGymFromJson
        // unless setGymDistance or setGymDistanceToZero ran first.
        Collections.sort(sortedGyms, Comparator.comparingDouble(Gym::getDistance));
        return sortedGyms;
    }

    /**
     * Stores a gym/contacts response (the gym's fields with a "phones" array, optionally inside
     * "result") for the gym: its contact fields are replaced, its location and chain are kept, and
     * its phone numbers are replaced by the ones in the response. An error response changes
     * nothing.
     */
    public void saveCurrentGymContactInfo(String contactJson, String gymId) {
        try {
            // Accepts the contact fields directly or inside "result".
            JSONObject contactObject = getResultObject(JsonController.getNewJsonObject(contactJson));
            // Checked before the stored gym is read, so an error answer leaves both the gym and
            // its phones untouched.
            if (isFailedResponse(contactObject)) {
                return;
            }
            // Starting from the stored gym keeps the fields that setContactFields does not set:
            // chain, latitude, longitude, distance, feedback email and icon.
            Gym storedGym = gymDao.getSelectedGym(gymId);
            // When the gym is not stored yet, a bare Gym is created. It then holds only the id and
            // contact fields.
            final Gym gym = storedGym != null ? storedGym : new Gym();
            // The id always comes from the parameter. Any gym_id inside the contact response is
            // ignored.
            gym.setId(gymId);
            setContactFields(gym, contactObject);

            // Phones are built fully before the transaction, so a parse failure leaves the old
            // phones stored.
            final List<Phone> phoneList = new ArrayList<>();
            JSONArray phonesArray = JsonController.getJsonArrayFromObject(contactObject, API_PHONES);
            if (phonesArray != null) {
                for (int i = 0; i < phonesArray.length(); i++) {
                    JSONObject phoneObject = JsonController.getJsonObjectFromArray(phonesArray, i);
                    // The number is the key of the phone table, so an entry without one is skipped.
                    if (phoneObject == null || JsonController.getStringFromJson(phoneObject, API_PHONE).isEmpty()) {
                        continue;
                    }
                    Phone phone = new Phone();
                    phone.setGymId(gymId);
                    // The gym id set above and the number form the row. Entries with the same
                    // number overwrite one another depending on how savePhoneNumbers handles a key
                    // clash.
                    phone.setPhoneNumber(JsonController.getStringFromJson(phoneObject, API_PHONE));
                    phone.setDepartmentName(JsonController.getStringFromJson(phoneObject, API_DEPARTMENT_NAME));
                    phone.setExtension(JsonController.getStringFromJson(phoneObject, API_EXTENSION));
                    phoneList.add(phone);
                }
            }

            // Save the gym, delete its phones and insert the new ones in a single transaction. If
            // the response has no "phones" array, phoneList is empty and the gym ends with no
            // stored phones.
            miGymDatabase.runInTransaction(() -> {
                gymDao.saveGym(gym);
                phoneDao.deletePhoneNumbers(gymId);
                phoneDao.savePhoneNumbers(phoneList);
            });
        } catch (JSONException e) {
            FirebaseController.recordException(e);
        }
    }

    public List<Phone> getAllPhoneNumbers(String gymId) {
        return phoneDao.getAllPhoneNumbers(gymId);
    }

    // ------------------------------------------------------------------------------------------
    // Chain and location features

    /**
     * Replaces the gym's stored features with the ones of a chain_features or location/schedule
     * response (see ChainFeatureHelper). An error response changes nothing.
     */
    public void saveChainFeatureData(String featuresJson, String gymId) {
        try {
            // Only the top-level object is checked here. A failure marker nested inside "result"
            // is not seen by this check.
            if (isFailedResponse(JsonController.getNewJsonObject(featuresJson))) {
                return;
            }
        } catch (JSONException e) {
            // A response that cannot be parsed returns before the delete, so the stored features
            // stay.
            FirebaseController.recordException(e);
            return;
        }
        // The helper parses the raw JSON string again on its own. It gets the gym id so each
        // feature row is tagged with it.
        final List<ChainFeature> chainFeatureList = ChainFeatureHelper.getChainFeatureListFromJson(featuresJson, gymId);
        // Delete and insert share one transaction. If the insert throws, the delete is rolled back
        // and the old features remain.
        miGymDatabase.runInTransaction(() -> {
            chainFeatureDao.deleteChainFeatures(gymId);
            chainFeatureDao.saveChainFeatureList(chainFeatureList);
        });
    }

    /**
     * Stores the location features in the background through SaveLocationFeaturesDataFromAPIAsync,
     * which sends "read_location_features_async_completed" when done.
     */
    public void saveLocationFeaturesDataAsynchronously(Context context, String locationFeaturesJson, String gymId) {
        // Starts the task and returns at once. Callers must wait for the task's completion
        // broadcast before reading the features.
        new SaveLocationFeaturesDataFromAPIAsync(context, locationFeaturesJson, gymId).execute();
    }

    /**
     * The gym's features by name, values as text; empty when none are stored.
     */
    public Map<String, String> getChainFeatures(String gymId) {
        // The helper turns the stored rows into a name-to-text map. An empty row list gives an
        // empty map.
        return ChainFeatureHelper.getChainFeatureMapFromList(chainFeatureDao.getChainFeatures(gymId));
    }

    // ------------------------------------------------------------------------------------------
    // Home screen

    /**
     * Replaces the gym's home tiles with the given ones, each a map of its fields, in list order.
     */
    public void saveAllHomeTileData(List<Map<String, String>> homeTiles, String gymId) {
        // Entities are built before the transaction opens, so the transaction does only database
        // work.
        final List<HomeTile> homeTileList = new ArrayList<>();
        for (int i = 0; i < homeTiles.size(); i++) {
            HomeTile homeTile = new HomeTile();
            homeTile.setGymId(gymId);
            // The list index becomes the stored order. Three tiles get orders 0, 1 and 2, and
            // getAllHomeTileList returns them in that order.
            homeTile.setTileOrder(i);
            // Each tile's map is kept as a JSON object string. getAllHomeTileList parses it back.
            homeTile.setTileData(new JSONObject(homeTiles.get(i)).toString());
            homeTileList.add(homeTile);
        }
        // Old tiles of this gym are removed and the new ones inserted together. An empty homeTiles
        // list simply clears the gym's tiles.
        miGymDatabase.runInTransaction(() -> {
            homeTileDao.deleteHomeTiles(gymId);
            homeTileDao.saveAllHomeTiles(homeTileList);
        });
    }

    /**
     * The gym's home tiles in their stored order, each as a map of its fields (the home_screen API
     * names, values as text).
     */
    public List<Map<String, String>> getAllHomeTileList(String gymId) {
        List<Map<String, String>> homeTileList = new ArrayList<>();
        // Rows come in the order the DAO returns, which follows tileOrder as written by
        // saveAllHomeTileData.
        for (HomeTile homeTile : homeTileDao.getAllHomeTiles(gymId)) {
            try {
                // Each tile is parsed on its own. A row whose text fails to parse is skipped, and
                // the other tiles are still returned.
                JSONObject tileObject = JsonController.getNewJsonObject(homeTile.getTileData());
                Map<String, String> tile = new HashMap<>();
                Iterator<String> keys = tileObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Every value is read back as text, whatever JSON type it had.
                    tile.put(key, JsonController.getStringFromJson(tileObject, key));
                }
                homeTileList.add(tile);
            } catch (JSONException e) {
                // Only this tile is lost. The loop goes on with the next row.
                FirebaseController.recordException(e);
            }
        }
        return homeTileList;
    }

    /**
     * Replaces every stored home screen image with the given ones.
     */
    public void saveHomeScreenImagesData(List<HomeScreenImage> homeScreenImageList) {
        // Deletes the images of every gym and chain, not just one. The given list must therefore
        // hold all images that should remain.
        miGymDatabase.runInTransaction(() -> {
            homeScreenImageDao.deleteHomeScreenImagesData();
            homeScreenImageDao.saveHomeScreenImagesData(homeScreenImageList);
        });
    }

    /**
     * The home screen images of the gym and those stored under the chain's id.
     */
    public List<HomeScreenImage> getAllHomeScreenImageList(String gymId, String chainId) {
        return homeScreenImageDao.getAllHomeScreenImageList(gymId, chainId);
    }

    /**
     * Replaces the gym's announcements with the given ones; each is stored under this gym.
     */
    public void saveAllPromotionsData(List<Promotion> promotionList, String gymId) {
        // The passed Promotion objects are changed in place, so any gym id they arrived with is
        // overwritten.
        for (Promotion promotion : promotionList) {
            promotion.setGymId(gymId);
        }
        // Delete and insert run together, so readers see either the old or the new announcements,
        // never an empty gap caused by this call.
        miGymDatabase.runInTransaction(() -> {
            promotionDao.deletePromotions(gymId);
            promotionDao.saveAllPromotions(promotionList);
        });
    }

    public List<Promotion> getAllPromotionsData(String gymId) {
        return promotionDao.getAllPromotionsData(gymId);
    }

    // ------------------------------------------------------------------------------------------
    // Notifications

    /**
     * Replaces the stored notifications with the ones of a notifications response
     * ({"notifications": [...]}, optionally inside "result"). Runs on the database write
     * executor; a response without the array changes nothing.
     *
     * @return the notifications of the response, or null when it has no "notifications" array
     */
    public List<Notification> saveAllNotificationData(String notificationsJson) {
        // Notifications are collected fully before any write, so a JSONException leaves the stored
        // ones as they were.
        final List<Notification> notificationList = new ArrayList<>();
        try {
            JSONObject response = getResultObject(JsonController.getNewJsonObject(notificationsJson));
            JSONArray notificationsArray = JsonController.getJsonArrayFromObject(response, API_NOTIFICATIONS);
            // There is no isFailedResponse check here. An error answer without the array returns
            // null and writes nothing.
            if (notificationsArray == null) {
                return null;
            }
            for (int i = 0; i < notificationsArray.length(); i++) {
                JSONObject notificationObject = JsonController.getJsonObjectFromArray(notificationsArray, i);
                if (notificationObject == null) {
                    continue;
                }
                Notification notification = new Notification();
                // The id is read as an int, unlike the string ids used for gyms and events.
                notification.setId(JsonController.getIntFromJson(notificationObject, API_ID));
                notification.setGymId(JsonController.getStringFromJson(notificationObject, API_GYM_ID));
                notification.setChainId(JsonController.getStringFromJson(notificationObject, API_CHAIN_ID));
                notification.setMessage(JsonController.getStringFromJson(notificationObject, API_MESSAGE));
                // The date is converted to "yyyy-MM-dd HH:mm", so ordering the stored text orders
                // the notifications by time.
                notification.setNotificationDate(getFormattedDate(JsonController.getStringFromJson(notificationObject, API_DATE)));
                notificationList.add(notification);
            }
        } catch (JSONException e) {
            FirebaseController.recordException(e);
            return null;
        }
        // The write is handed to the database executor and runs later. It deletes the
        // notifications of every gym and chain before inserting the parsed ones.
        MiGymDatabase.databaseWriteExecutor.execute(() -> miGymDatabase.runInTransaction(() -> {
            notificationDao.deleteAllNotifications();
            notificationDao.saveAllNotifications(notificationList);
        }));
        // The caller gets the parsed list at once for display, while the database write may not
        // have happened yet. A read through getAllNotifications right after this can still return
        // the old rows.
        return notificationList;
    }

    /**
     * The gym's notifications, newest first.
     */
    public List<Notification> getAllNotifications(String gymId) {
        return notificationDao.getAllNotifications(gymId);
    }

    /**
     * The chain's notifications (aggregate app), newest first.
     */
    public List<Notification> getAllAggregateAppNotifications(String chainId) {
        return notificationDao.getAllAggregateAppNotifications(chainId);
    }

    // ------------------------------------------------------------------------------------------
    // Events and favorites (My Schedule)

    /**
     * Stores the events in the background through SaveEventsDataAsynchronously, which sends
     * "read_schedules_async_completed" when done.
     */
    public void saveEventsDataAsynchronously(Context context, String eventsJson, List<String> favoriteGymIds) {
        // Starts the task and returns at once. The stored events are ready only after its
        // completion broadcast.
        new SaveEventsDataAsynchronously(context, eventsJson, favoriteGymIds).execute();
    }

    /**
     * Stores an events response ({"events": [...]}, optionally inside "result"). The stored events
     * of the requested gyms (the favorite gyms and the selected gym) are replaced by the ones in
     * the response, and the events of the favorite gyms are marked as favorite events. A response
     * without the array changes nothing.
     */
    public void saveAllEventsData(String eventsJson, Context context, List<String> favoriteGymIds) {
        // Events are parsed before any write, so bad JSON or a missing array leaves the stored
        // events and favorites as they were.
        final List<Event> eventList = new ArrayList<>();
        try {
            JSONObject response = getResultObject(JsonController.getNewJsonObject(eventsJson));
            JSONArray eventsArray = JsonController.getJsonArrayFromObject(response, API_EVENTS);
            if (eventsArray == null) {
                return;
            }
            for (int i = 0; i < eventsArray.length(); i++) {
                JSONObject eventObject = JsonController.getJsonObjectFromArray(eventsArray, i);
                if (eventObject != null) {
                    // Array entries that are not objects are skipped.
                    eventList.add(getEventFromJson(eventObject));
                }
            }
        } catch (JSONException e) {
            FirebaseController.recordException(e);
            return;
        }

        // LinkedHashSet drops duplicate gym ids, so each gym is deleted once, in first-seen order.
        final Set<String> requestedGymIds = new LinkedHashSet<>();
        if (favoriteGymIds != null) {
            requestedGymIds.addAll(favoriteGymIds);
        }
        // The selected gym from the preferences is always included, so its old events are cleared
        // even when the response holds none for it.
        requestedGymIds.add(Preferences.getSelectedGymIDFromPreference(context));
        final List<Favorite> favoriteList = new ArrayList<>();
        for (Event event : eventList) {
            // Every gym found in the response is also cleared, not only the requested ones.
            // Example: favorites [A], selected B, events from A and C clears A, B and C, then
            // inserts the events of A and C.
            requestedGymIds.add(event.getGymId());
            // Favorite rows are made only for gyms in favoriteGymIds. Events of the selected gym
            // do not become favorites unless that gym is also a favorite.
            if (favoriteGymIds != null && favoriteGymIds.contains(event.getGymId())) {
                Favorite favorite = new Favorite();
                favorite.setUniqueId(event.getUniqueId());
                favorite.setGymId(event.getGymId());
                favoriteList.add(favorite);
            }
        }

        // Delete, insert events and insert favorites run as one transaction. Favorite rows are not
        // deleted here; deleteAllFavoriteEvents does that separately.
        miGymDatabase.runInTransaction(() -> {
            eventDao.deleteEventsOfGyms(new ArrayList<>(requestedGymIds));
            eventDao.saveAllEvents(eventList);
            favoriteDao.saveFavoriteEvents(favoriteList);
        });
    }

    /**
     * Stores a new booking status and available slot count for the event with the unique id.
     */
    public void saveEventBookingStatus(String eventId, String status, int slotsAvailable) {
        // Changes only the stored row. The next saveAllEventsData replaces it with whatever the
        // API sends.
        eventDao.updateEventBookingStatus(eventId, status, slotsAvailable);
    }

    /**
     * The gym's events from the start of today on, in start order: the classes of the schedule.
     */
    public List<Event> getScheduleEvents(String gymId) {
        // Passes only "yyyy-MM-dd", and a bare day sorts before every "yyyy-MM-dd HH:mm" value of
        // that day. Classes that already started earlier today are therefore still listed.
        return eventDao.getEventsOfGym(gymId, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
    }

    /**
     * The stored event with the unique id (event id and gym id), or null.
     */
    public Event getSelectedEvent(String eventId) {
        return eventDao.getSelectedEvent(eventId);
    }

    /**
     * The gym's first event that starts now or later, or null.
     */
    public Event getNextEvent(String gymId) {
        // Compared as "yyyy-MM-dd HH:mm" text to the minute, so an event starting in the current
        // minute still counts as next.
        return eventDao.getNextEvent(gymId, getCurrentDateTime());
    }

    /**
     * The event's location name: its own location name, else the short (or full) name of its gym;
     * empty when neither is known.
     */
    public String getEventLocationName(Event event) {
        // A name made only of spaces counts as missing, and the gym's name is used instead.
        if (event.getLocationFullName() != null && !event.getLocationFullName().trim().isEmpty()) {
            return event.getLocationFullName();
        }
        // Every call without a location name does a database lookup, which matters when this is
        // called for each row of a list.
        Gym gym = gymDao.getSelectedGym(event.getGymId());
        if (gym == null) {
            return "";
        }
        // An empty short name falls through to the full name.
        if (gym.getShortName() != null && !gym.getShortName().isEmpty()) {
            return gym.getShortName();
        }
        // A null full name is turned into "", so callers never get null.
        return gym.getName() != null ? gym.getName() : "";
    }

    public void deleteAllFavoriteEvents() {
        favoriteDao.deleteAllFavoriteEvents();
    }

    /**
     * The upcoming favorite events in start order: events of the My Schedule locations that match
     * a favorite class ("category" or "category\nsubcategory") or a favorite instructor. With no
     * favorite class and no favorite instructor, every event of those locations counts. Empty
     * when no My Schedule settings are stored.
     */
    public List<Event> getUserFavoriteEvents(Context context) {
        List<Event> userFavoriteEvents = new ArrayList<>();
        // The preference map is cast without a check, so its values are trusted to be String
        // arrays.
        @SuppressWarnings("unchecked")
        Map<String, String[]> myScheduleObjects = Preferences.getMyScheduleObjects(context);
        // With no stored settings, nothing is listed, even though favorite events may be stored.
        if (myScheduleObjects == null) {
            return userFavoriteEvents;
        }
        // A key missing from the map gives an empty list. For locations, that means no event
        // passes the location check.
        List<String> locationIds = getMyScheduleList(myScheduleObjects, Preferences.MY_SCHEDULE_LOCATION_IDS);
        List<String> favoriteClasses = getMyScheduleList(myScheduleObjects, Preferences.MY_SCHEDULE_EVENTS);
        List<String> favoriteInstructors = getMyScheduleList(myScheduleObjects, Preferences.MY_SCHEDULE_INSTRUCTORS);
        // Example: no favorite classes and no favorite instructors makes every upcoming event at
        // the chosen locations count. Adding one instructor limits the result to that instructor's
        // events.
        boolean matchesEveryEvent = favoriteClasses.isEmpty() && favoriteInstructors.isEmpty();

        // Taken once, so every event is compared against the same minute even if the loop crosses
        // into the next one.
        final String currentDateTime = getCurrentDateTime();
        for (Event event : favoriteDao.getFavoriteEvents()) {
            // Both sides are "yyyy-MM-dd HH:mm" text, so compareTo orders them in time. An empty
            // start date sorts below any time and is skipped as past.
            if (event.getStartDateInDb() == null || event.getStartDateInDb().compareTo(currentDateTime) < 0
                    || !locationIds.contains(event.getGymId())) {
                continue;
            }
            // Matching uses equals, so the class key must be built exactly as
            // getCategorySubcategory builds it, and instructor names must match case and spacing.
            if (matchesEveryEvent || favoriteClasses.contains(getCategorySubcategory(event))
                    || favoriteInstructors.contains(event.getInstructorName())) {
                userFavoriteEvents.add(event);
            }
        }
        // The order is whatever favoriteDao.getFavoriteEvents returns after filtering. No sort
        // happens here.
        return userFavoriteEvents;
    }

    /**
     * The first of the upcoming favorite events, or null.
     */
    public Event getNextFavoriteEvent(Context context) {
        // Builds the whole filtered list just to take its first element.
        List<Event> userFavoriteEvents = getUserFavoriteEvents(context);
        return userFavoriteEvents.isEmpty() ? null : userFavoriteEvents.get(0);
    }

    /**
     * Indexes of the events that start a new day in the (start ordered) list, the first event
     * included. For days d1, d1, d2, d3, d3 this gives [0, 2, 3].
     */
    public List<Integer> getFavoriteDateSeparators(List<Event> events) {
        List<Integer> dateSeparators = new ArrayList<>();
        String previousDay = null;
        for (int i = 0; i < events.size(); i++) {
            // Events whose start date is shorter than ten characters all map to "" and share one
            // day group.
            String day = getDay(events.get(i).getStartDate());
            // The i == 0 test is needed because previousDay starts as null, and it also makes the
            // first event always start a group.
            if (i == 0 || !day.equals(previousDay)) {
                dateSeparators.add(i);
            }
            previousDay = day;
        }
        return dateSeparators;
    }

    /**
     * The classes of the stored favorite-location events, as "category" or
     * "category\nsubcategory", each once, sorted.
     */
    public List<String> getAllFavoriteCategorySubcategoryList() {
        // The set keeps the first occurrence of each key. An event with neither category nor
        // subcategory adds "".
        Set<String> categorySubcategories = new LinkedHashSet<>();
        for (Event event : favoriteDao.getFavoriteEvents()) {
            categorySubcategories.add(getCategorySubcategory(event));
        }
        List<String> favoriteClassesList = new ArrayList<>(categorySubcategories);
        // Sorting ignores case, but the set does not, so "yoga" and "Yoga" both stay in the list
        // next to each other.
        Collections.sort(favoriteClassesList, String.CASE_INSENSITIVE_ORDER);
        return favoriteClassesList;
    }

    /**
     * The instructors of the stored favorite-location events, each once, sorted.
     */
    public List<String> getAllFavoriteInstructorList() {
        Set<String> instructors = new LinkedHashSet<>();
        for (Event event : favoriteDao.getFavoriteEvents()) {
            // A missing instructor is listed as "", so the list can contain an empty entry.
            instructors.add(event.getInstructorName() != null ? event.getInstructorName() : "");
        }
        List<String> favoriteInstructorList = new ArrayList<>(instructors);
        Collections.sort(favoriteInstructorList, String.CASE_INSENSITIVE_ORDER);
        return favoriteInstructorList;
    }

    /**
     * The time filters chosen for the gym ("HH:00 - HH:00" hours), empty when none are chosen.
     */
    public List<String> getTimeFiltersList(String gymId) {
        // The map itself is the lock for every time filter method. A copy is returned, so callers
        // cannot change the stored list.
        synchronized (timeFiltersList) {
            List<String> timeFilters = timeFiltersList.get(gymId);
            return timeFilters != null ? new ArrayList<>(timeFilters) : new ArrayList<>();
        }
    }

    public void saveTimeFiltersList(String gymId, List<String> timeFilters) {
        synchronized (timeFiltersList) {
            // A copy is stored, so later changes to the caller's list do not change the saved
            // filters.
            timeFiltersList.put(gymId, new ArrayList<>(timeFilters));
        }
    }

    /**
     * Forgets the time filters chosen for the gym.
     */
    public void clearTimeFiltersList(String gymId) {
        synchronized (timeFiltersList) {
            // Removing a gym id that has no entry does nothing.
            timeFiltersList.remove(gymId);
        }
    }

    // ------------------------------------------------------------------------------------------
    // Content: articles, Book It, News & Info

    /**
     * Stores the given articles; an article already stored under the same id is replaced.
     */
    public void saveAllArticleData(List<Article> articleList) {
        // Nothing is deleted first, so stored articles that are missing from the list stay.
        articleDao.saveAllArticles(articleList);
    }

    /**
     * The articles with the given ids; every stored article when the list is empty.
     */
    public List<Article> getAllArticleData(List<Integer> articleIds) {
        // An empty id list means "all". There is no way to ask for no articles.
        if (articleIds.isEmpty()) {
            return articleDao.getAllArticles();
        }
        return articleDao.getArticles(articleIds);
    }

    /**
     * Returns null when no article has the id.
     */
    public Article getArticleData(int articleId) {
        // Looked up by the int article id alone, not per gym.
        return articleDao.getArticle(articleId);
    }

    /**
     * Replaces the gym's bookable services with the given ones.
     */
    public void saveAllBookItData(List<BookIt> bookItList, String gymId) {
        // Only this gym's old rows are deleted. The new items keep whatever gym id they already
        // carry, since none is set here.
        miGymDatabase.runInTransaction(() -> {
            bookItDao.deleteBookItData(gymId);
            bookItDao.saveAllBookIt(bookItList);
        });
    }

    public List<BookIt> getBookItData(String gymId) {
        return bookItDao.getBookItList(gymId);
    }

    /**
     * Replaces the gym's News & Info categories with the given ones; its pages stay.
     */
    public void saveAllNewsAndInfoCategoriesData(List<NewsAndInfoCategory> categoryList, String gymId) {
        miGymDatabase.runInTransaction(() -> {
            // Categories and pages share one table and one insert method. Only the delete tells
            // them apart.
            newsAndInfoCategoryDao.deleteNewsAndInfoCategories(gymId);
            newsAndInfoCategoryDao.saveAllNewsAndInfoData(categoryList);
        });
    }

    /**
     * Replaces the gym's News & Info pages with the given ones; its categories stay.
     */
    public void saveAllNewsAndInfoPagesData(List<NewsAndInfoCategory> pageList, String gymId) {
        miGymDatabase.runInTransaction(() -> {
            // Uses the same insert as the categories. The pages in the list must already be marked
            // as pages.
            newsAndInfoCategoryDao.deleteNewsAndInfoPages(gymId);
            newsAndInfoCategoryDao.saveAllNewsAndInfoData(pageList);
        });
    }

    /**
     * The gym's News & Info categories and pages in one list (see NewsAndInfoCategory.isCategory).
     */
    public List<NewsAndInfoCategory> getAllNewsAndInfoCategoriesData(String gymId) {
        // One query returns both kinds. The caller separates them.
        return newsAndInfoCategoryDao.getAllNewsAndInfoCategoriesData(gymId);
    }

    // ------------------------------------------------------------------------------------------
    // Membership cards, member profile and trial passes

    /**
     * Stores a card the member entered for the gym; adding the same number again replaces it.
     */
    public void saveMemberCardData(String gymId, String barcode, String cardName) {
        MembershipCard card = new MembershipCard();
        // The key joins gym and number. Gym "12" with barcode "9876" gives "12_9876", so the same
        // number under another gym is a different card.
        card.setUniqueId(getMembershipCardUniqueId(gymId, barcode));
        // Cards are numbered in the order they were added, from 1.
        card.setId((int) membershipCardDao.getMembershipCardCount(gymId) + 1);
        card.setGymId(gymId);
        card.setMembershipCardNumber(barcode);
        card.setMembershipCardName(cardName);
        // The id is set before the save, so replacing an existing number stores the new
        // count-based id in place of its old one.
        membershipCardDao.saveMemberCard(card);
    }

    public List<MembershipCard> getAllMembershipCards(String gymId) {
        return membershipCardDao.getAllMembershipCards(gymId);
    }

    public long getMembershipCardCount(String gymId) {
        return membershipCardDao.getMembershipCardCount(gymId);
    }

    /**
     * Stores a list as given, for example the cards converted from Realm.
     */
    public void saveMemberShipCardList(List<MembershipCard> cards) {
        membershipCardDao.saveMemberShipCardList(cards);
    }

    /**
     * Stores the member profile of a member response (the member's fields, optionally inside
     * "result") under the encrypted auth token. An error response changes nothing.
     */
    public void saveAllMembershipData(String memberProfileJson, String authToken) {
        // Accepts the profile fields directly or inside "result".
        try {
            JSONObject memberObject = getResultObject(JsonController.getNewJsonObject(memberProfileJson));
            if (isFailedResponse(memberObject)) {
                return;
            }
            // A new object with only these six fields is stored each time, so no earlier profile
            // values are merged in.
            MembershipData membershipData = new MembershipData();
            // The token is stored exactly as the caller passes it. Nothing is encrypted here.
            membershipData.setEncryptedAuthToken(authToken);
            membershipData.setFirstName(JsonController.getStringFromJson(memberObject, API_FIRST_NAME));
            membershipData.setMemberType(JsonController.getStringFromJson(memberObject, API_MEMBER_TYPE));
            membershipData.setMembershipNumber(JsonController.getStringFromJson(memberObject, API_MEMBERSHIP_NUMBER));
            membershipData.setMembershipNumberType(JsonController.getStringFromJson(memberObject, API_MEMBERSHIP_NUMBER_TYPE));
            membershipData.setPhotoUrl(JsonController.getStringFromJson(memberObject, API_PHOTO_URL));
            // Saved as a one-element list through the DAO's list method.
            membershipDataDao.saveAllMembershipData(Collections.singletonList(membershipData));
        } catch (JSONException e) {
            FirebaseController.recordException(e);
        }
    }

    /**
     * Stores the passes as given, for example the ones converted from Realm.
     */
    public void saveFreeTrialPassList(List<FreeTrialPass> passes) {
        freeTrialPassDao.saveFreeTrialPassList(passes);
    }

    /**
     * The trial passes requested for the gym on the Try Us screen; empty when there are none.
     */
    public List<FreeTrialPass> getFreeTrialPasses(String gymId) {
        return freeTrialPassDao.getFreeTrialPasses(gymId);
    }

    /**
     * Copies the cards of the old Realm store into Room entities, keyed like the cards added in the
     * app.
     */
    public List<MembershipCard> convertOldMembershipCardsToRoomData(List<RealmMembershipCard> realmCards) {
        // Returns new entities and writes nothing. The caller stores them, for example through
        // saveMemberShipCardList.
        List<MembershipCard> membershipCards = new ArrayList<>();
        for (RealmMembershipCard realmCard : realmCards) {
            MembershipCard card = new MembershipCard();
            // Uses the same key function as saveMemberCardData, so a migrated card and the same
            // number entered later replace one another.
            card.setUniqueId(getMembershipCardUniqueId(realmCard.getGymId(), realmCard.getMembershipCardNumber()));
            // The old numbering is kept as it was, instead of the count-based numbering used for
            // new cards.
            card.setId(realmCard.getId());
            card.setGymId(realmCard.getGymId());
            card.setMembershipCardNumber(realmCard.getMembershipCardNumber());
            card.setMembershipCardName(realmCard.getMembershipCardName());
            membershipCards.add(card);
        }
        return membershipCards;
    }

    public List<FreeTrialPass> convertOldTrialPassToRoomData(List<RealmFreeTrialPass> realmPasses) {
        // Conversion is left to RealmFreeTrialPassHelper. Like the card conversion, this only
        // returns the list.
        return RealmFreeTrialPassHelper.getFreeTrialPassData(realmPasses);
    }

    // ------------------------------------------------------------------------------------------
    // JSON and helpers

    private static Gym getGymFromJson(JSONObject gymObject) {
        Gym gym = new Gym();
        // The id comes from the JSON here, unlike saveCurrentGymContactInfo, which takes it from
        // its parameter.
        gym.setId(JsonController.getStringFromJson(gymObject, API_GYM_ID));
        gym.setChainId(JsonController.getStringFromJson(gymObject, API_CHAIN_ID));
        // Shares setContactFields with the contact response, so both paths fill the same fields in
        // the same way.
        setContactFields(gym, gymObject);
        gym.setFeedbackEmailAddress(JsonController.getStringFromJson(gymObject, API_FEEDBACK_EMAIL_ADDRESS));
        gym.setCustomIconUrl(JsonController.getStringFromJson(gymObject, API_CUSTOM_ICON_URL));
        gym.setLatitude(JsonController.getDoubleFromJson(gymObject, API_LATITUDE));
        gym.setLongitude(JsonController.getDoubleFromJson(gymObject, API_LONGITUDE));
        // Keeps the API's distance until setGymDistance or setGymDistanceToZero overwrites it in
        // memory.
        gym.setDistance(JsonController.getDoubleFromJson(gymObject, API_DISTANCE));
        return gym;
    }

    /**
     * The name, address, contact, web, hours and image fields that gym lists and contact info share.
     */
    private static void setContactFields(Gym gym, JSONObject gymObject) {
        // Only the fields both responses carry are set. Id, chain, coordinates and icon are left
        // to the caller.
        gym.setName(JsonController.getStringFromJson(gymObject, API_FULL_NAME));
        gym.setShortName(JsonController.getStringFromJson(gymObject, API_SHORT_NAME));
        gym.setAddress(JsonController.getStringFromJson(gymObject, API_ADDRESS));
        gym.setCity(JsonController.getStringFromJson(gymObject, API_CITY));
        gym.setState(JsonController.getStringFromJson(gymObject, API_STATE));
        gym.setZip(JsonController.getStringFromJson(gymObject, API_ZIP));
        gym.setCountry(JsonController.getStringFromJson(gymObject, API_COUNTRY));
        gym.setEmail(JsonController.getStringFromJson(gymObject, API_EMAIL));
        gym.setFacebookUrl(JsonController.getStringFromJson(gymObject, API_FACEBOOK_URL));
        gym.setTwitterUrl(JsonController.getStringFromJson(gymObject, API_TWITTER_URL));
        gym.setInstagramUrl(JsonController.getStringFromJson(gymObject, API_INSTAGRAM_URL));
        gym.setYoutubeUrl(JsonController.getStringFromJson(gymObject, API_YOUTUBE_URL));
        gym.setWebsiteUrl(JsonController.getStringFromJson(gymObject, API_WEBSITE_URL));
        gym.setHours(JsonController.getStringFromJson(gymObject, API_HOURS));
        gym.setLocationImageUrl(JsonController.getStringFromJson(gymObject, API_LOCATION_IMAGE_URL));
    }

    private static Event getEventFromJson(JSONObject eventObject) {
        Event event = new Event();
        // Read first because the unique id below is built from it.
        event.setEventId(JsonController.getStringFromJson(eventObject, API_EVENT_ID));
        event.setGymId(JsonController.getStringFromJson(eventObject, API_GYM_ID));
        // Same rule as ClassDetailsFragment: "eventId_gymId", or the event id alone without a gym.
        event.setUniqueId(event.getGymId().isEmpty() ? event.getEventId() : event.getEventId() + "_" + event.getGymId());
        event.setTitle(JsonController.getStringFromJson(eventObject, API_TITLE));

        // Converted once and reused for three fields, so they always agree.
        final String startDate = getFormattedDate(JsonController.getStringFromJson(eventObject, API_START_DATE));
        event.setStartDate(startDate);
        // Stored twice: one copy is kept for display and the other for the text comparisons in the
        // queries and favorite filters.
        event.setStartDateInDb(startDate);
        // "yyyy-MM-dd HH:mm" -> "HH:mm"
        event.setStartTime(startDate.isEmpty() ? "" : startDate.substring(11));
        // Only the database copy of the end date is set here. No display end date is filled.
        event.setEndDateInDb(getFormattedDate(JsonController.getStringFromJson(eventObject, API_END_DATE)));
        event.setBookableStartDate(getFormattedDate(JsonController.getStringFromJson(eventObject, API_BOOKABLE_START_DATE)));
        event.setBookableEndDate(getFormattedDate(JsonController.getStringFromJson(eventObject, API_BOOKABLE_END_DATE)));
        event.setCancellableEndDate(getFormattedDate(JsonController.getStringFromJson(eventObject, API_CANCELLABLE_END_DATE)));

        event.setEventDescription(JsonController.getStringFromJson(eventObject, API_EVENT_DESCRIPTION));
        // The booking status and slots can later be changed by saveEventBookingStatus until the
        // next full save.
        event.setEventBookingStatus(JsonController.getStringFromJson(eventObject, API_EVENT_BOOKING_STATUS));
        event.setResourceName(JsonController.getStringFromJson(eventObject, API_RESOURCE_NAME));
        event.setCategory(JsonController.getStringFromJson(eventObject, API_CATEGORY));
        event.setSubcategory(JsonController.getStringFromJson(eventObject, API_SUBCATEGORY));
        event.setTimezoneShort(JsonController.getStringFromJson(eventObject, API_TIMEZONE_SHORT));
        event.setReserveUrl(JsonController.getStringFromJson(eventObject, API_RESERVE_URL));
        event.setMoreInfoUrl(JsonController.getStringFromJson(eventObject, API_MORE_INFO_URL));
        event.setLocationFullName(JsonController.getStringFromJson(eventObject, API_LOCATION_FULL_NAME));
        // Slot counts are read as ints, price as a double and the flags as booleans, through
        // JsonController.
        event.setSlotsTotal(JsonController.getIntFromJson(eventObject, API_SLOTS_TOTAL));
        event.setSlotsAvailable(JsonController.getIntFromJson(eventObject, API_SLOTS_AVAILABLE));
        event.setPrice(JsonController.getDoubleFromJson(eventObject, API_PRICE));
        event.setBookable(JsonController.getBooleanFromJson(eventObject, API_BOOKABLE));
        event.setCancellable(JsonController.getBooleanFromJson(eventObject, API_CANCELLABLE));

        // The instructor fields sit in a nested object, which may be absent.
        JSONObject instructorObject = JsonController.getJsonObjectFromObject(eventObject, API_INSTRUCTOR);
        if (instructorObject != null) {
            event.setInstructorName(JsonController.getStringFromJson(instructorObject, API_INSTRUCTOR_NAME));
            event.setInstructorDescription(JsonController.getStringFromJson(instructorObject, API_INSTRUCTOR_DESCRIPTION));
            event.setInstructorPhone(JsonController.getStringFromJson(instructorObject, API_INSTRUCTOR_PHONE));
            event.setInstructorPictureUrl(JsonController.getStringFromJson(instructorObject, API_INSTRUCTOR_PICTURE_URL));
            // Same rule as BookingDetailsDAO: a bio exists when there is a description or a picture.
            event.setInstructorBioExist(!event.getInstructorDescription().isEmpty() || !event.getInstructorPictureUrl().isEmpty());
        } else {
            // Without an instructor object, the fields become "" rather than staying unset, so
            // favorite matching and the instructor list see "". The bio flag is not set in this
            // branch.
            event.setInstructorName("");
            event.setInstructorDescription("");
            event.setInstructorPhone("");
            event.setInstructorPictureUrl("");
        }
        return event;
    }

    /**
     * The favorite class key of an event, built as ClassDetailsFragment builds it.
     */
    private static String getCategorySubcategory(Event event) {
        // A null category becomes "", so the key is never null.
        String categorySubcategory = event.getCategory() != null ? event.getCategory() : "";
        if (event.getSubcategory() != null && !event.getSubcategory().isEmpty()) {
            // Example: category "Cycling" and subcategory "Spin" give "Cycling\nSpin". An empty
            // subcategory gives just "Cycling".
            categorySubcategory = categorySubcategory + "\n" + event.getSubcategory();
        }
        return categorySubcategory;
    }

    private static List<String> getMyScheduleList(Map<String, String[]> myScheduleObjects, String key) {
        String[] entries = myScheduleObjects.get(key);
        // Arrays.asList returns a fixed-size view, which is enough because callers here only read.
        return entries != null ? Arrays.asList(entries) : new ArrayList<>();
    }

    /**
     * The "yyyy-MM-dd" part of a stored date; empty when there is none.
     */
    public static String getDay(String date) {
        // A stored "yyyy-MM-dd HH:mm" value gives its first ten characters. A null value or one
        // shorter than ten gives "".
        return date != null && date.length() >= 10 ? date.substring(0, 10) : "";
    }

    /**
     * An API date such as "2024-05-01T10:00:00-05:00" as "2024-05-01 10:00" (the gym's local
     * time); "" when the value is missing or too short to hold a time.
     */
    private static String getFormattedDate(String apiDate) {
        // The length check uses the sixteen-character pattern. A bare ten-character day is too
        // short and gives "".
        if (apiDate == null || apiDate.length() < DATE_FORMAT_YYYY_MM_DD_HH_MM.length()) {
            return "";
        }
        // DateTimeUtil produces the "yyyy-MM-dd HH:mm" text that the date comparisons in this
        // class rely on.
        return DateTimeUtil.getFormattedDateStringWithTime(apiDate);
    }

    private static String getCurrentDateTime() {
        // A new formatter is made per call because SimpleDateFormat is not thread-safe. Locale.US
        // keeps the digits ASCII so text comparison with stored dates works. The device's default
        // time zone is used.
        return new SimpleDateFormat(DATE_FORMAT_YYYY_MM_DD_HH_MM, Locale.US).format(new Date());
    }

    private static String getMembershipCardUniqueId(String gymId, String membershipCardNumber) {
        // Shared by new and migrated cards so both build the same key.
        return gymId + "_" + membershipCardNumber;
    }

    /**
     * The object inside "result" when the response has one, else the response itself.
     */
    private static JSONObject getResultObject(JSONObject response) {
        // Only an object under "result" is unwrapped. Any other "result" value leaves the response
        // as it is.
        JSONObject result = JsonController.getJsonObjectFromObject(response, API_RESULT);
        return result != null ? result : response;
    }

    /**
     * True for the failure answers MiGymNetworkService and APIErrorManager hand over.
     */
    private static boolean isFailedResponse(JSONObject response) {
        // Either form of failure counts: the API_RESPONSE_FAILED key being present, or
        // "status_code" holding that text.
        return JsonController.doesJsonKeyExist(response, GymConstants.API_RESPONSE_FAILED)
                || GymConstants.API_RESPONSE_FAILED.equals(JsonController.getStringFromJson(response, API_STATUS_CODE));
    }
}
