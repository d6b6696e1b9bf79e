/*
 * Relays news-and-info page results from a DAO to this service's own observers. The constructor
 * creates a DAO for this service and makes an inner handler its sole observer. Each DAO
 * notification is then re-published unchanged to whoever observes the service. Callers register
 * with addObserver before calling getNewsInfoPages to receive the data.
 */
package com.syterel.com.android.migym.features.newsandinfo.service;

import android.content.Context;

import com.syterel.com.android.migym.features.newsandinfo.dao.NewsAndInfoPagesDAO;

import java.util.Observable;
import java.util.Observer;

public class NewsAndinfoPagesService extends Observable {
    private final NewsAndInfoPagesDAO newsAndInfoPagesDAO;

    public NewsAndinfoPagesService(Context context) {
        NewsAndInfoPagesServiceHandler newsAndInfoPagesServiceHandler = new NewsAndInfoPagesServiceHandler();
        newsAndInfoPagesDAO = new NewsAndInfoPagesDAO(context);
        // Clearing first guarantees the handler added below is the only observer on this DAO.
        if (newsAndInfoPagesDAO.countObservers() > 0) {
            newsAndInfoPagesDAO.deleteObservers();
        }
        newsAndInfoPagesDAO.addObserver(newsAndInfoPagesServiceHandler);
    }

    public void getNewsInfoPages(String gymId, boolean loadFromCache) {
        newsAndInfoPagesDAO.getNewsInfoPages(gymId, loadFromCache);
    }

    class NewsAndInfoPagesServiceHandler implements Observer {
        @Override
        public void update(Observable observable, Object data) {
            // Observable.notifyObservers does nothing unless the changed flag is set, so it is set
            // first and reset after notifying.
            setChanged();
            notifyObservers(data);
            clearChanged();
        }
    }
}
