package com.syterel.com.android.migym.features.mybooking.dao;

import android.content.Context;

import com.syterel.com.android.migym.api.service.MiGymNetworkService;
import com.syterel.com.android.migym.constants.ApiConstants;
import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.util.logs.LogUtil;

import java.lang.ref.WeakReference;
import java.util.Observable;
import java.util.Observer;

/**
 * Data access object for the list of booked events.
 */
public class MyBookingListDAO extends Observable {

    /**
     * The handler is created once per DAO and passes each response on to this DAO's own observers.
     */
    private MyBookingListDAOHandler myBookingListDAOHandler = null;
    /**
     * Held weakly so the DAO does not keep the Context alive; get() returns null once it has been
     * collected.
     */
    private final WeakReference<Context> context;
    static  boolean islistEventsWithoutFilterAPIInvoked = false;

    public MyBookingListDAO(Context context) {
        this.context = new WeakReference<Context>(context);
        myBookingListDAOHandler = new MyBookingListDAOHandler();
    }

    /**
     * This method is used to get the list of booked events from the back end
     */
    public void getBookedEventsList() {

        Context context = this.context.get();
        String gymID = Preferences.getSelectedGymIDFromPreference(context);
        String authToken = Preferences.getAuthToken(context, gymID);
        // Static, so this reset applies to every instance, not just this one.
        islistEventsWithoutFilterAPIInvoked = false;

        String URLFormat = ApiConstants.miGymApiBaseUrl + "bookings?chain_name=%1s&gym_id=%2s";
        String url = String.format(URLFormat,
                GymConfig.getInstance().getCurrentChainName(), gymID);

        // Whitespace is stripped from the whole URL, chain name included, before the token is
        // added. For example, chain "My Gym" becomes "MyGym".
        // to remove whitespace in a string  \\s+
        url = url.replaceAll("\\s+", "");

        // The token is appended only when it is present, non-empty and not the text "null" in any
        // case.
        if (authToken != null && !authToken.isEmpty() && !authToken.equalsIgnoreCase("Null"))
            url = url + "&auth_token=" + authToken;
        try {

            MiGymNetworkService downloadProcessService = new MiGymNetworkService(url, context, false, true);
            // Leaves this DAO's handler as the service's only observer.
            if (downloadProcessService.countObservers() > 0) {
                downloadProcessService.deleteObservers();
            }
            downloadProcessService.addObserver(myBookingListDAOHandler);
            downloadProcessService.execute(MiGymNetworkService.RequestMethod.GET);
        } catch (Exception e) {

            // A failure while building or starting the request is only logged, so no observer is
            // ever notified.
            LogUtil.d(" Exception", "" + e);
        }
    }

    // class to observe the notification sent by observable
    class MyBookingListDAOHandler implements Observer {


        @Override
        public void update(Observable observable, Object data) {

            // setChanged is required because notifyObservers does nothing otherwise. Observers are
            // then removed, so each registration gets a single response and callers must register
            // again before the next fetch.
            try {
                // Notify the observers with the response
                setChanged();
                notifyObservers(data);
                clearChanged();
                // Delete Observers
                deleteObservers();
            } catch (Exception e) {

                LogUtil.d("Booking Details Error", e.toString());
            }
        }

    }


}
