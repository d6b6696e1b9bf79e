/*
 * Asks ChainGymsDAO for the chain's gyms, with the search text, the current coordinates and the
 * distance unit, and tells this service's observers once the DAO reports. The DAO receives the
 * removed favourite locations up front. The service only forwards the call and passes on whatever
 * argument the DAO notifies with.
 */
package com.syterel.com.android.migym.features.splashscreen.service;

import android.content.Context;

import com.syterel.com.android.migym.data.room.entity.Gym;
import com.syterel.com.android.migym.features.splashscreen.dao.ChainGymsDAO;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 * Relays completion of ChainGymsDAO (gyms saved, no data) to this service's own observers.
 */
public class ChainGymsService extends Observable {

    private final ChainGymsDAO chainGymsDAO;

    /**
     * The list goes to the DAO at construction and is not kept by the service.
     */
    public ChainGymsService(Context context, ArrayList<Gym> removedFavoriteLocationsList) {
        ChainGymsServiceHandler handler = new ChainGymsServiceHandler();
        chainGymsDAO = new ChainGymsDAO(context, removedFavoriteLocationsList);
        if (chainGymsDAO.countObservers() > 0) {
            chainGymsDAO.deleteObservers();
        }
        chainGymsDAO.addObserver(handler);
    }

    /**
     * @param searchLocation    Search text for the location list
     * @param pickedUpLatitude  Latitude of the current location
     * @param pickedUpLongitude Longitude of the current location
     * @param unitOfMeasure     Unit of measure for distance calculation
     */
    public void getChainGymFromApi(String searchLocation, String pickedUpLatitude, String pickedUpLongitude, String unitOfMeasure) {
        chainGymsDAO.getGymsListForChain(searchLocation, pickedUpLatitude, pickedUpLongitude, unitOfMeasure);
    }

    class ChainGymsServiceHandler implements Observer {
        @Override
        public void update(Observable o, Object arg) {
            setChanged();
            notifyObservers(arg);
            clearChanged();
            // Removes every observer after one notification, so each getChainGymFromApi call needs
            // its observer added beforehand.
            deleteObservers();
        }
    }
}
