/*
 * Fetches the member profile for an auth token, stores the response in the local repository
 * together with an encrypted copy of the token, and passes the response on to this object's own
 * observers. The caller registers as an observer, then calls getMemberProfileInfoFromAPI, which
 * starts a GET request with a new handler as the network service's observer. When the service
 * reports, the handler encrypts the token, saves the data, notifies, and then drops every
 * observer. Each caller must therefore register again before each fetch.
 */
package com.syterel.com.android.migym.features.barcode.dao;

import android.content.Context;

import com.syterel.com.android.migym.api.service.MiGymNetworkService;
import com.syterel.com.android.migym.constants.ApiConstants;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.util.firebase.FirebaseController;
import com.syterel.com.android.migym.util.logs.LogUtil;
import com.syterel.com.android.migym.util.securePreference.AESEncryption;

import java.lang.ref.WeakReference;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Observable;
import java.util.Observer;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class MemberProfileInfoDAO extends Observable {

    /**
     * Held weakly so this object does not keep a screen alive; get() can return null once the
     * context has been collected.
     */
    private final WeakReference<Context> context;

    public MemberProfileInfoDAO(Context context) {

        this.context = new WeakReference<>(context);
    }

    public void getMemberProfileInfoFromAPI(String authToken) {

        MemberProfileInfoDAOHandler handler = new MemberProfileInfoDAOHandler(authToken);

        try {
            // The token is the format argument, so it is placed wherever the endpoint constant
            // holds its format placeholder.
            String url = String.format(ApiConstants.miGymApiBaseUrl + ApiConstants.API_GET_MEMBER_PROFILE, authToken);
            MiGymNetworkService networkService = new MiGymNetworkService(url, context.get(), true, false, false);

            // Guarantees the handler is the service's only observer, so one response triggers
            // exactly one save and one notification.
            if (networkService.countObservers() > 0) {
                networkService.deleteObservers();
            }
            networkService.addObserver(handler);
            networkService.execute(MiGymNetworkService.RequestMethod.GET);
        } catch (Exception ex) {
            // A failure here is only logged: no request runs and no observer of this object is
            // ever notified.
            LogUtil.d(context.get(), "MemberProfileInfoDAO getMemberProfileInfoDAO Exception: " + ex);
        }
    }

    class MemberProfileInfoDAOHandler implements Observer {
        private String apiAuthToken;

        public MemberProfileInfoDAOHandler(String authToken) {
            apiAuthToken = authToken;
        }

        @Override
        public void update(Observable o, Object arg) {
            try {
                //TODO: Check if there is a need for checking if the class becomes null
                apiAuthToken = AESEncryption.encrypt(context.get(), apiAuthToken);
            } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException |
                    BadPaddingException | InvalidAlgorithmParameterException exception) {
                FirebaseController.recordException(exception);
            }

            MiGymRepository
                    .getInstance(context.get())
                    .saveAllMembershipData(arg.toString(), apiAuthToken);

            // notifyObservers does nothing unless the changed flag is set first; clearing every
            // observer afterwards makes each registration good for one result only.
            setChanged();
            notifyObservers(arg);
            clearChanged();
            deleteObservers();
        }
    }
}
