/*
 * Asks BookingDetailsDAO for one event's details at a gym and relays the answer to this service's
 * observers. The constructor makes an inner handler the DAO's sole observer, so every DAO result
 * passes through it.
 */
package com.syterel.com.android.migym.features.schedules.service;

import android.content.Context;

import com.syterel.com.android.migym.features.schedules.dao.BookingDetailsDAO;

import java.util.Observable;
import java.util.Observer;

/**
 * Relays the BookingDetailsModel of BookingDetailsDAO to this service's own observers.
 */
public class BookingDetailsService extends Observable {

    private final BookingDetailsDAO bookingDetailsDAO;

    public BookingDetailsService(Context context) {
        BookingDetailsServiceHandler handler = new BookingDetailsServiceHandler();
        bookingDetailsDAO = new BookingDetailsDAO(context);
        if (bookingDetailsDAO.countObservers() > 0) {
            bookingDetailsDAO.deleteObservers();
        }
        bookingDetailsDAO.addObserver(handler);
    }

    public void getTheEventDetails(String eventId, String gymId) {
        bookingDetailsDAO.getTheEventDetails(eventId, gymId);
    }

    class BookingDetailsServiceHandler implements Observer {
        @Override
        public void update(Observable o, Object arg) {
            setChanged();
            notifyObservers(arg);
            clearChanged();
            // Runs after delivery, so each registration receives one result; a later
            // getTheEventDetails call reaches only observers added afterwards.
            deleteObservers();
        }
    }
}
