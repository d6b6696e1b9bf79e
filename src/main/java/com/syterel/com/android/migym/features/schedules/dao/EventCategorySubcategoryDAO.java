/*
 * Starts a GET for the categories of one gym through MiGymNetworkService and relays the answer.
 * The inner handler observes the service, re-notifies this DAO's own observers with the same data,
 * then removes them, so each subscriber hears only one answer. A static flag in GymConstants is
 * raised while the request runs and lowered when it ends or fails to start. Observers must be
 * added before the answer arrives.
 */
package com.syterel.com.android.migym.features.schedules.dao;

import android.content.Context;
import android.content.Intent;

import com.syterel.com.android.migym.api.service.MiGymNetworkService;
import com.syterel.com.android.migym.constants.ApiConstants;
import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.util.logs.LogUtil;

import java.lang.ref.WeakReference;
import java.util.Observable;
import java.util.Observer;

/**
 * Fetches a gym's event categories with their subcategories, passes the raw response on to its
 * observers once and sends the "read_event_categories_async_task_finished" broadcast.
 */
public class EventCategorySubcategoryDAO extends Observable {

    /**
     * Weakly held so a pending request does not keep the context alive; once it has been
     * collected, the broadcast is skipped.
     */
    private final WeakReference<Context> context;
    private final EventCategorySubcategoryDAOHandler eventCategorySubcategoryDAOHandler;

    public EventCategorySubcategoryDAO(Context context) {
        this.context = new WeakReference<>(context);
        eventCategorySubcategoryDAOHandler = new EventCategorySubcategoryDAOHandler();
    }

    public void getEventCategories(String gymId) {
        try {
            GymConstants.isEventCategoriesAsyncRunning = true;
            // Whitespace is stripped from the whole URL, so spaces in gymId do not reach the
            // request.
            String urlAfter = String.format(ApiConstants.miGymApiBaseUrl + "events/categories?gym_id=%1s", gymId)
                    .replaceAll("\\s+", "");

            MiGymNetworkService miGymNetworkService = new MiGymNetworkService(urlAfter, context.get(), false, false);
            if (miGymNetworkService.countObservers() > 0) {
                miGymNetworkService.deleteObservers();
            }
            miGymNetworkService.addObserver(eventCategorySubcategoryDAOHandler);
            miGymNetworkService.execute(MiGymNetworkService.RequestMethod.GET);
        } catch (Exception e) {
            // Lowers the flag again so a failed start does not leave it raised; observers are not
            // notified in this case.
            GymConstants.isEventCategoriesAsyncRunning = false;
            LogUtil.d(context.get(), "EventCategorySubcategoryDAO getEventCategories Exception: " + e);
        }
    }

    class EventCategorySubcategoryDAOHandler implements Observer {
        @Override
        public void update(Observable observable, Object data) {
            setChanged();
            notifyObservers(data);
            clearChanged();
            // With the observers removed after the single notification, a reused instance needs
            // its observers added again.
            deleteObservers();
            GymConstants.isEventCategoriesAsyncRunning = false;
            Context context = EventCategorySubcategoryDAO.this.context.get();
            if (context != null) {
                context.sendBroadcast(new Intent(GymConstants.READ_EVENT_CATEGORIES_ASYNC_COMPLETED));
            }
        }
    }
}
