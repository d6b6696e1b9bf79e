/*
 * Each instance owns a new NewsAndInfoCategoriesDAO with one handler, and a request passes the gym
 * id and cache flag straight to it. The DAO's answer, sent after its save attempt, is forwarded
 * unchanged to this service's observers. They are then removed, so they must be added again for
 * the next request.
 */
package com.syterel.com.android.migym.features.newsandinfo.service;

import android.content.Context;

import com.syterel.com.android.migym.features.newsandinfo.dao.NewsAndInfoCategoriesDAO;

import java.util.Observable;
import java.util.Observer;

/**
 * Relays the result of NewsAndInfoCategoriesDAO to this service's own observers once the
 * categories are stored.
 */
public class NewsAndInfoCategoriesService extends Observable {

    private final NewsAndInfoCategoriesDAO newsAndInfoCategoriesDAO;

    public NewsAndInfoCategoriesService(Context context) {
        NewsAndInfoCategoriesServiceHandler handler = new NewsAndInfoCategoriesServiceHandler();
        newsAndInfoCategoriesDAO = new NewsAndInfoCategoriesDAO(context);
        // Drops any earlier observer so the handler is the DAO's only one.
        if (newsAndInfoCategoriesDAO.countObservers() > 0) {
            newsAndInfoCategoriesDAO.deleteObservers();
        }
        newsAndInfoCategoriesDAO.addObserver(handler);
    }

    public void getNewsAndInfoCategories(String gymId, boolean loadFromCache) {
        newsAndInfoCategoriesDAO.getNewsAndInfoCategories(gymId, loadFromCache);
    }

    class NewsAndInfoCategoriesServiceHandler implements Observer {
        @Override
        public void update(Observable o, Object arg) {
            setChanged();
            notifyObservers(arg);
            clearChanged();
            deleteObservers();
        }
    }
}
