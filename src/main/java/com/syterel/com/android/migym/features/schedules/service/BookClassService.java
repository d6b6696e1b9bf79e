/*
 * Forwards a booking request for an event at a gym to BookClassDAO and hands its single answer to
 * whoever observes this service. The handler is the DAO's only observer and is attached once in
 * the constructor.
 */
package com.syterel.com.android.migym.features.schedules.service;

import android.content.Context;

import com.syterel.com.android.migym.features.schedules.dao.BookClassDAO;

import java.util.Observable;
import java.util.Observer;

/**
 * Relays the BookClassModel of BookClassDAO to this service's own observers.
 */
public class BookClassService extends Observable {

    private final BookClassDAO bookClassDAO;

    public BookClassService(Context context) {
        BookClassServiceHandler handler = new BookClassServiceHandler();
        bookClassDAO = new BookClassDAO(context);
        if (bookClassDAO.countObservers() > 0) {
            bookClassDAO.deleteObservers();
        }
        bookClassDAO.addObserver(handler);
    }

    public void bookClass(String eventId, String gymId) {
        bookClassDAO.bookClass(eventId, gymId);
    }

    class BookClassServiceHandler implements Observer {
        @Override
        public void update(Observable o, Object arg) {
            setChanged();
            notifyObservers(arg);
            clearChanged();
            // Observers are cleared after every answer, so a caller booking again must register
            // anew before calling bookClass.
            deleteObservers();
        }
    }
}
