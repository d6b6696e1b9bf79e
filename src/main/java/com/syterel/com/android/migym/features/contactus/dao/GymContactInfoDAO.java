/*
 * Fetches one gym's contact information from the gym contacts API, stores the raw response in the
 * local Room repository, then tells this object's own observers that fresh data is saved.
 * getGymContactInfo starts a GET with the inner handler as the only observer of the network
 * service. When the service notifies, the handler saves the response under currentGymID and
 * notifies with no payload, so observers must read the stored contact info themselves. Observers
 * should be added before the request starts.
 */
package com.syterel.com.android.migym.features.contactus.dao;

import android.content.Context;

import com.syterel.com.android.migym.api.service.MiGymNetworkService;
import com.syterel.com.android.migym.constants.ApiConstants;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.util.logs.LogUtil;

import java.lang.ref.WeakReference;
import java.util.Observable;
import java.util.Observer;

public class GymContactInfoDAO extends Observable {
    /**
     * Held weakly so this object does not keep the Context alive; get() returns null once the
     * Context has been collected.
     */
    private final WeakReference<Context> context;
    private String currentGymID = "";
    private final GymContactInfoDAOHandler gymContactInfoDAOHandler;
    private static final String API_ADDRESS = "address";
    private static final String API_CITY = "city";
    private static final String API_COUNTRY = "country";
    private static final String API_DEPARTMENT_NAME = "department_name";
    private static final String API_EMAIL = "email";
    private static final String API_EXTENSION = "extension";
    private static final String API_FACEBOOK_URL = "facebook_url";
    private static final String API_FULL_NAME = "full_name";
    private static final String API_HOURS = "hours";
    private static final String API_INSTAGRAM_URL = "instagram_url";
    private static final String API_LOCATION_IMAGE_URL = "location_image_url";
    private static final String API_PHONE = "phone";
    private static final String API_PHONES = "phones";
    private static final String API_RESULT = "result";
    private static final String API_SHORT_NAME = "short_name";
    private static final String API_STATE = "state";
    private static final String API_TWITTER_URL = "twitter_url";
    private static final String API_WEBSITE_URL = "website_url";
    private static final String API_YOUTUBE_URL = "youtube_url";
    private static final String API_ZIP = "zip";

    public GymContactInfoDAO(Context context, String gymId) {
        this.context = new WeakReference<>(context);
        currentGymID = gymId;
        gymContactInfoDAOHandler = new GymContactInfoDAOHandler();
    }

    class GymContactInfoDAOHandler implements Observer {

        @Override
        public void update(Observable observable, Object data) {

            // Save data in ROOM Database
            MiGymRepository.getInstance(context.get()).saveCurrentGymContactInfo(data.toString(), currentGymID);

            // Observable.notifyObservers only notifies when the changed flag is set, so this call
            // must come first.
            setChanged();
            // Passes null as the data argument, so observers get no response content.
            notifyObservers();
            clearChanged();
        }
    }

    public void getGymContactInfo() {
        try {
            // For a gym id of "12" this gives the base URL followed by "gym/contacts?gym_id=12".
            String resourceURL = String.format(ApiConstants.miGymApiBaseUrl + "gym/contacts?gym_id=%1$s", currentGymID);

            // Call gym contacts API
            MiGymNetworkService miGymNetworkService = new MiGymNetworkService(resourceURL, context.get(), false, false);
            if (miGymNetworkService.countObservers() > 0) {
                miGymNetworkService.deleteObservers();
            }
            miGymNetworkService.addObserver(gymContactInfoDAOHandler);
            miGymNetworkService.execute(MiGymNetworkService.RequestMethod.GET);

        } catch (Exception exp) {
            // A failure here is only logged, and observers are never notified.
            LogUtil.d(context.get(), "chainGymsAPI Exception: " + exp);
        }
    }

}
