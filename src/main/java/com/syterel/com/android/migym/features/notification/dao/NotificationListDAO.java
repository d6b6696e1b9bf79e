/*
 * Builds the notifications URL for one gym and date range, sends a GET through
 * MiGymNetworkService, and lets the inner handler pass on whatever that service reports. After
 * passing it on, the handler removes every observer, so a caller must add its observer before
 * calling getNotificationDetails. It also means a DAO delivers one answer.
 */
package com.syterel.com.android.migym.features.notification.dao;

import android.content.Context;

import com.syterel.com.android.migym.api.service.MiGymNetworkService;
import com.syterel.com.android.migym.constants.ApiConstants;
import com.syterel.com.android.migym.util.logs.LogUtil;

import java.lang.ref.WeakReference;
import java.util.Observable;
import java.util.Observer;

/**
 * Reads a gym's push notifications sent between two dates and passes the raw response on to its
 * observers once; the caller stores it through MiGymRepository.saveAllNotificationData.
 */
public class NotificationListDAO extends Observable {

    private final WeakReference<Context> context;
    /**
     * One handler, created once, serves every request made through this DAO.
     */
    private final NotificationListDAOHandler notificationListDAOHandler;

    public NotificationListDAO(Context context) {
        this.context = new WeakReference<>(context);
        notificationListDAOHandler = new NotificationListDAOHandler();
    }

    /**
     * @param startDate first day, yyyy-MM-dd
     * @param endDate   last day, yyyy-MM-dd
     * @param gymId     gym whose notifications are read (already URL-safe)
     */
    public void getNotificationDetails(String startDate, String endDate, String gymId) {
        // May be null once the Context has been collected; it is passed on unchanged.
        Context context = this.context.get();
        try {
            // For example, gymId "7" with dates S and E gives base +
            // "gyms/7/notifications?start_date=S&end_date=E". The dates are added without
            // encoding.
            String url = String.format(ApiConstants.miGymApiBaseUrl + "gyms/%1$s/notifications", gymId)
                    + "?start_date=" + startDate + "&end_date=" + endDate;

            MiGymNetworkService service = new MiGymNetworkService(url, context, false, false);
            if (service.countObservers() > 0) service.deleteObservers();
            service.addObserver(notificationListDAOHandler);
            service.execute(MiGymNetworkService.RequestMethod.GET);
        } catch (Exception e) {
            // A failure while building or sending is only logged, and in that case the observers
            // are never notified.
            LogUtil.d(context, "NotificationListDAO getNotificationDetails Exception: " + e);
        }
    }

    class NotificationListDAOHandler implements Observer {
        @Override
        public void update(Observable observable, Object data) {
            // Observable.notifyObservers does nothing unless the changed flag is set, so
            // setChanged must come first.
            setChanged();
            notifyObservers(data);
            clearChanged();
            // Removes every observer, so any later callback from the network service reaches no
            // one.
            deleteObservers();
        }
    }
}
