/*
 * Loads events for a set of gyms with one GET request, stores the raw response through
 * MiGymRepository and passes it unparsed to this object's observers. getAllEventsFromAPI adds each
 * gym to the URL through generateEventsApiUrl, and also adds the selected gym from preferences
 * when the list lacks it. The handler saves the data along with the favourite gym ids given to the
 * constructor, notifies observers once and then removes all of them.
 */
package com.syterel.com.android.migym.features.schedules.dao;

import android.content.Context;

import com.syterel.com.android.migym.api.service.MiGymNetworkService;
import com.syterel.com.android.migym.constants.ApiConstants;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.util.logs.LogUtil;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class EventListDAO extends Observable {

    private final WeakReference<Context> context;
    private final EventDetailsDAOHandler eventDetailsDAOHandler;

    public EventListDAO(Context context, List<String> currentFavoritedGymIds) {
        this.context = new WeakReference<>(context);
        this.eventDetailsDAOHandler = new EventDetailsDAOHandler(currentFavoritedGymIds);
    }

    /**
     *
     * @param gymIdsList list of gym id list
     */

    public void getAllEventsFromAPI(List<String> gymIdsList, boolean showLoader) {
        try {

            String eventsUrl = ApiConstants.miGymApiBaseUrl + "events?";

            // Each gym adds either its auth token or, when it has none, its gym_id. A duplicate id
            // in the list is appended again each time it appears.
            for (int i = 0; i < gymIdsList.size(); i++) {
                String gymId = gymIdsList.get(i);

                eventsUrl = generateEventsApiUrl(eventsUrl, gymId);
            }

            //to make sure at least 1 gym id is present.

            String selectedGymId = Preferences.getSelectedGymIDFromPreference(context.get());

            // Makes sure the selected gym is in the request; when the list is empty, it becomes
            // the only parameter.
            if (!gymIdsList.contains(selectedGymId)){
                eventsUrl = generateEventsApiUrl(eventsUrl, selectedGymId);
            }

            MiGymNetworkService miGymNetworkService = new MiGymNetworkService(eventsUrl, context.get(), showLoader, false);
            if (miGymNetworkService.countObservers() > 0) {
                miGymNetworkService.deleteObservers();
            }
            miGymNetworkService.addObserver(eventDetailsDAOHandler);
            miGymNetworkService.execute(MiGymNetworkService.RequestMethod.GET);
        } catch (Exception e) {
            LogUtil.d(" Exception", "" + e);
        }
    }

    /**
     * A URL that still equals the bare base has no parameter yet, so the first one is added
     * without '&'. For example, gym A with token t and gym B without a token give
     * events?auth_token=t&gym_id=B.
     */
    private String generateEventsApiUrl(String eventsUrl, String gymId){

        //adding auth token, or gym id
        String authToken = Preferences.getAuthToken(context.get(), gymId);

        String eventsDefUrl = ApiConstants.miGymApiBaseUrl + "events?";

        if (isDataAvailable(authToken)) {
            if (eventsUrl.equals(eventsDefUrl)) {
                eventsUrl += "auth_token=" + authToken;
            } else {
                eventsUrl += "&auth_token=" + authToken;
            }
        } else {
            if (eventsUrl.equals(eventsDefUrl)){
                eventsUrl += "gym_id=" + gymId;
            } else {
                eventsUrl += "&gym_id=" + gymId;
            }
        }

        return eventsUrl;

    }

    private boolean isDataAvailable(String authId){
        // A token counts only when it is non-null, non-empty and not "null" in any letter case.
        return authId != null && !authId.isEmpty() && !authId.equalsIgnoreCase("Null");
    }

    class EventDetailsDAOHandler implements Observer {

        private final List<String> currentFavoritedGymIds;

        public EventDetailsDAOHandler(List<String> currentFavoritedGymIds) {
           this.currentFavoritedGymIds = currentFavoritedGymIds;
        }

        @Override
        public void update(Observable observable, Object o) {

            // Persist the fetched events before notifying observers.
            MiGymRepository.getInstance(context.get()).saveEventsDataAsynchronously(context.get(), o.toString(),
                    currentFavoritedGymIds);

            // Observers receive the raw response object, not a parsed model.
            setChanged();
            notifyObservers(o);
            clearChanged();
            // Every observer is removed after one response, so callers must register again before
            // the next getAllEventsFromAPI.
            deleteObservers();
        }
    }
}
