/*
 * Wraps MyBookingListDAO. Each service builds its own DAO and registers a single handler on it.
 * When the DAO answers, the handler passes the same object on to this service's observers and then
 * removes them, so an observer must be added again before each call to getBookedEventsList.
 */
package com.syterel.com.android.migym.features.mybooking.service;

import android.content.Context;

import com.syterel.com.android.migym.features.mybooking.dao.MyBookingListDAO;

import java.util.Observable;
import java.util.Observer;

/**
 * Relays the raw bookings response of MyBookingListDAO (a "sessions" array) to this service's own
 * observers.
 */
public class MyBookingsListService extends Observable {

    private final MyBookingListDAO myBookingListDAO;

    public MyBookingsListService(Context context) {
        MyBookingsListServiceHandler handler = new MyBookingsListServiceHandler();
        myBookingListDAO = new MyBookingListDAO(context);
        // Any earlier observer is dropped so the handler is the only one the DAO notifies.
        if (myBookingListDAO.countObservers() > 0) {
            myBookingListDAO.deleteObservers();
        }
        myBookingListDAO.addObserver(handler);
    }

    public void getBookedEventsList() {
        myBookingListDAO.getBookedEventsList();
    }

    class MyBookingsListServiceHandler implements Observer {
        @Override
        public void update(Observable o, Object arg) {
            setChanged();
            notifyObservers(arg);
            clearChanged();
            deleteObservers();
        }
    }
}
