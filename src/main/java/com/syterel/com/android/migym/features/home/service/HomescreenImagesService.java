/*
 * Passes a home screen image load from a DAO on to this service's observers. The constructor makes
 * an inner handler the DAO's sole observer, and getHomeScreenImages hands a gym id to the DAO.
 * When the DAO reports, observers are notified with no argument, so they receive null rather than
 * the DAO's payload. Unlike the tiles service, observers stay registered after each notification.
 */
package com.syterel.com.android.migym.features.home.service;

import android.content.Context;

import com.syterel.com.android.migym.features.home.dao.HomescreenImagesDAO;

import java.util.Observable;
import java.util.Observer;

public class HomescreenImagesService extends Observable {

    private final HomescreenImagesDAO homescreenImagesDAO;

    public HomescreenImagesService(final Context context) {

        final HomescreenImageServiceHandler homescreenImageServiceHandler = new HomescreenImageServiceHandler();
        this.homescreenImagesDAO = new HomescreenImagesDAO(context);

        if (this.homescreenImagesDAO.countObservers() > 0) {
            this.homescreenImagesDAO.deleteObservers();
        }

        this.homescreenImagesDAO.addObserver(homescreenImageServiceHandler);
    }

    public void getHomeScreenImages(final String gymId) {
        homescreenImagesDAO.getHomeScreenImages(gymId);
    }

    class HomescreenImageServiceHandler implements Observer {

        @Override
        public void update(Observable observable, Object o) {
            HomescreenImagesService.this.setChanged();
            HomescreenImagesService.this.notifyObservers();
            HomescreenImagesService.this.clearChanged();
        }
    }
}
