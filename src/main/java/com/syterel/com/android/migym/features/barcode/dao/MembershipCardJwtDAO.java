/*
 * Requests the Save-to-Google-Pay token of a membership card with a GET and turns the answer into
 * a JWTModel for the DAO's observers. getMembershipCardJwtFromAPI encodes each of the five card
 * values with UTFEncoding before putting them into the API template. It starts a network service
 * whose only observer is the inner handler. The handler reads the "jwt" key from the JSON answer,
 * notifies once and then removes all observers, so each DAO instance serves one request.
 */
package com.syterel.com.android.migym.features.barcode.dao;

import android.content.Context;

import com.syterel.com.android.migym.api.service.MiGymNetworkService;
import com.syterel.com.android.migym.constants.ApiConstants;
import com.syterel.com.android.migym.util.firebase.FirebaseController;
import com.syterel.com.android.migym.util.google.pay.model.JWTModel;
import com.syterel.com.android.migym.util.json.JsonController;
import com.syterel.com.android.migym.util.logs.LogUtil;
import com.syterel.com.android.migym.util.miscellaneous.UTFEncoding;

import org.json.JSONException;

import java.lang.ref.WeakReference;
import java.util.Observable;
import java.util.Observer;

/**
 * Fetches the signed Save-to-Google-Pay JWT of a membership card from the server and passes it on
 * to its observers once, as a JWTModel (without a JWT when the server answered with an error).
 */
public class MembershipCardJwtDAO extends Observable {

    /**
     * Key of the token in the JSON answer.
     */
    private static final String API_JWT = "jwt";

    private final WeakReference<Context> context;
    private final MembershipCardJwtDAOHandler membershipCardJwtDAOHandler;

    public MembershipCardJwtDAO(Context context) {
        this.context = new WeakReference<>(context);
        membershipCardJwtDAOHandler = new MembershipCardJwtDAOHandler();
    }

    /**
     * @param gymId       the gym the card belongs to
     * @param barcode     the value encoded in the card's barcode
     * @param barcodeText the text shown with the barcode
     * @param accountName the name shown on the card
     * @param accountId   the member's account on the card
     */
    public void getMembershipCardJwtFromAPI(String gymId, String barcode, String barcodeText, String accountName, String accountId) {
        Context context = this.context.get();
        try {
            // Only the five values are encoded; the base URL and template are used as they are.
            // The argument order must match the placeholder order of API_GET_MEMBERSHIP_CARD_JWT.
            String url = ApiConstants.miGymApiBaseUrl + String.format(ApiConstants.API_GET_MEMBERSHIP_CARD_JWT,
                    UTFEncoding.encode(gymId), UTFEncoding.encode(barcode), UTFEncoding.encode(barcodeText),
                    UTFEncoding.encode(accountName), UTFEncoding.encode(accountId));

            // An error answer is shown to the member as an alert.
            MiGymNetworkService service = new MiGymNetworkService(url, context, true, false);
            if (service.countObservers() > 0) service.deleteObservers();
            service.addObserver(membershipCardJwtDAOHandler);
            service.execute(MiGymNetworkService.RequestMethod.GET);
        } catch (Exception e) {
            // Failures before the request starts are only logged: no JWTModel is sent and the
            // observers get no result.
            LogUtil.d(context, "MembershipCardJwtDAO getMembershipCardJwtFromAPI Exception: " + e);
        }
    }

    class MembershipCardJwtDAOHandler implements Observer {
        @Override
        public void update(Observable observable, Object data) {
            // The model is created before parsing so observers always receive one, even when the
            // answer cannot be read.
            JWTModel jwtModel = new JWTModel();
            try {
                jwtModel.setGeneratedJwt(JsonController.getStringFromJson(JsonController.getNewJsonObject(data.toString()), API_JWT));
            } catch (JSONException e) {
                // A JSONException leaves the model without a token; it is reported to Firebase and
                // the empty model is still sent on below.
                FirebaseController.recordException(e);
            }
            setChanged();
            notifyObservers(jwtModel);
            clearChanged();
            // After this the DAO has no observers, so a later request on the same instance reaches
            // nobody.
            deleteObservers();
        }
    }
}
