/*
 * Wraps a NotificationListDAO created in the constructor, with this service's handler as that
 * DAO's observer. getNotificationDetails only forwards the call. The handler passes the same data
 * on to this service's observers and then removes them, so an observer added before the call hears
 * exactly one answer.
 */
package com.syterel.com.android.migym.features.notification.service;

import android.content.Context;

import com.syterel.com.android.migym.features.notification.dao.NotificationListDAO;

import java.util.Observable;
import java.util.Observer;

/**
 * Relays the raw notifications response of NotificationListDAO to this service's own observers.
 */
public class NotificationListService extends Observable {

    private final NotificationListDAO notificationListDAO;

    public NotificationListService(Context context) {
        NotificationListServiceHandler handler = new NotificationListServiceHandler();
        notificationListDAO = new NotificationListDAO(context);
        if (notificationListDAO.countObservers() > 0) {
            notificationListDAO.deleteObservers();
        }
        notificationListDAO.addObserver(handler);
    }

    public void getNotificationDetails(String startDate, String endDate, String gymId) {
        notificationListDAO.getNotificationDetails(startDate, endDate, gymId);
    }

    class NotificationListServiceHandler implements Observer {
        @Override
        public void update(Observable o, Object arg) {
            // Without setChanged, notifyObservers would not call any observer.
            setChanged();
            notifyObservers(arg);
            clearChanged();
            // One-shot: observers are dropped after the first relayed answer.
            deleteObservers();
        }
    }
}
