package com.syterel.com.android.migym.features.splashscreen.dao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syterel.com.android.migym.api.service.MiGymNetworkService;
import com.syterel.com.android.migym.constants.ApiConstants;
import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.data.room.entity.Gym;
import com.syterel.com.android.migym.util.logs.LogUtil;
import com.syterel.com.android.migym.util.miscellaneous.UTFEncoding;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 * Fetches the chain's gym list, stores it, then notifies its own observers and sends the
 * "read_chain_gyms_async_task_finished" broadcast.
 */
public class ChainGymsDAO extends Observable {

    private final WeakReference<Context> context;
    private final ChainGymsDAOHandler chainGymsDAOHandler;

    public ChainGymsDAO(Context context, ArrayList<Gym> removedFavoriteLocationsList) {
        this.context = new WeakReference<>(context);
        chainGymsDAOHandler = new ChainGymsDAOHandler(removedFavoriteLocationsList);
    }

    /**
     * Read gyms list for a given Gym config from the Mi Gym Chain API
     *
     * @param searchLocation   Search text for the location list
     * @param pickedUpLatitude  Latitude of the current location
     * @param pickedUpLongitude Longitude of the current location
     * @param unitOfMeasure    Unit of measure for distance calculation
     */
    public void getGymsListForChain(String searchLocation, String pickedUpLatitude, String pickedUpLongitude, String unitOfMeasure) {

        try {

            final GymConfig gymConfig = GymConfig.getInstance();
            String chainName = gymConfig.getCurrentChainName();

            // %1s is a plain %s with a minimum width of 1, so an empty value becomes one space.
            // The search text goes in URL-encoded, for example search=a+b%26c; the other values
            // go in unchanged.
            String urlAsPer = ApiConstants.miGymApiBaseUrl + "chain_gyms?chain_name=%1s&search=%2s" +
                    "&lat=%3s&lon=%4s&unit_of_measure=%5s";

            String urlAfter = String.format(urlAsPer, chainName, UTFEncoding.encode(searchLocation), pickedUpLatitude,
                    pickedUpLongitude, unitOfMeasure);


            // All whitespace is removed: the padding of empty values and the spaces inside the chain
            // name, so "My Gym" is sent as "MyGym" as in the app's other chain requests. The
            // encoded search text has none left.
            urlAfter = urlAfter.replaceAll("\\s+", "");


            MiGymNetworkService miGymNetworkService = new MiGymNetworkService(urlAfter, context.get(), true, false);
            // Any existing observers are cleared so the handler is the only one notified.
            if (miGymNetworkService.countObservers() > 0) {
                miGymNetworkService.deleteObservers();
            }
            miGymNetworkService.addObserver(chainGymsDAOHandler);
            miGymNetworkService.execute(MiGymNetworkService.RequestMethod.POST);

        } catch (Exception e) {
            // Failures, including a missing GymConfig, are only logged; no broadcast is sent, and
            // the running flag is left as it was.
            LogUtil.d("chainGymsAPI Exception", "" + e);

        }

    }


    /**
     * Runs when the network call reports back; data must be non-null because toString is called on
     * it.
     */
    class ChainGymsDAOHandler implements Observer {
        private final ArrayList<Gym> removedFavoriteLocationsList;

        public ChainGymsDAOHandler(ArrayList<Gym> removedFavoriteLocationsList) {
            this.removedFavoriteLocationsList = removedFavoriteLocationsList;
        }

        @Override
        public void update(Observable observable, Object data) {

            MiGymRepository miGymRepository = MiGymRepository.getInstance(context.get());
            int totalGyms = miGymRepository.saveAllGymData(data.toString());
            // Exactly one saved gym marks the chain as single-gym; zero or several gyms clear the
            // mark.
            GymConfig.getInstance().setOnlyOneGym(totalGyms == 1);
            setChanged();
            notifyObservers();
            clearChanged();
            // The running flag is cleared only here, after the data is saved and observers are
            // notified.
            GymConstants.isChainGymsAsyncRunning = false;
            Intent intent = new Intent(GymConstants.READ_CHAIN_GYMS_ASYNC_COMPLETED);

            Bundle bundle = new Bundle();
            // The removed favorites are passed on with the broadcast under
            // "extraRemovedLocationList".
            bundle.putSerializable("extraRemovedLocationList", removedFavoriteLocationsList);
            intent.putExtras(bundle);

            context.get().sendBroadcast(intent);
        }

    }
}
