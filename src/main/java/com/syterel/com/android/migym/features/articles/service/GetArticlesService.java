/*
 * Wraps GetArticlesDAO. The constructor creates the DAO and registers a handler on it, and
 * getArticles simply forwards the call. Once the DAO has stored the articles and notified, the
 * handler passes the same data to this service's observers and removes them. Observers added
 * before a call therefore hear only that call's result.
 */
package com.syterel.com.android.migym.features.articles.service;

import android.content.Context;

import com.syterel.com.android.migym.features.articles.dao.GetArticlesDAO;

import java.util.Observable;
import java.util.Observer;

/**
 * Relays the result of GetArticlesDAO to this service's own observers once the articles are
 * stored.
 */
public class GetArticlesService extends Observable {

    private final GetArticlesDAO getArticlesDAO;

    public GetArticlesService(Context context) {
        GetArticlesServiceHandler handler = new GetArticlesServiceHandler();
        getArticlesDAO = new GetArticlesDAO(context);
        if (getArticlesDAO.countObservers() > 0) {
            getArticlesDAO.deleteObservers();
        }
        getArticlesDAO.addObserver(handler);
    }

    public void getArticles(String articleIdsQuery, boolean loadFromCache) {
        getArticlesDAO.getArticles(articleIdsQuery, loadFromCache);
    }

    class GetArticlesServiceHandler implements Observer {
        @Override
        public void update(Observable o, Object arg) {
            // setChanged is required, because without it notifyObservers does nothing. The data
            // passes through unchanged, including error answers and null.
            setChanged();
            notifyObservers(arg);
            clearChanged();
            deleteObservers();
        }
    }
}
