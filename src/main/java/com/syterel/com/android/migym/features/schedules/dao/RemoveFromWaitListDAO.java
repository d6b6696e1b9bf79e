/*
 * Removes the user from an event's waitlist and reports the result to observers of this DAO as a
 * WaitListDetailsModel. removeFromWaitList builds the waitlist URL for the event and gym and
 * appends the stored auth token when there is one. It then sends a DELETE through a new
 * MiGymNetworkService observed by the handler made in the constructor. The handler parses the
 * reply into a model, turns a 200 status into SUCCESS and notifies observers, who stay subscribed
 * afterwards.
 */
package com.syterel.com.android.migym.features.schedules.dao;

import android.content.Context;

import com.syterel.com.android.migym.api.service.MiGymNetworkService;
import com.syterel.com.android.migym.constants.ApiConstants;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.features.schedules.model.WaitListDetailsModel;
import com.syterel.com.android.migym.util.json.JsonController;
import com.syterel.com.android.migym.util.logs.LogUtil;

import java.lang.ref.WeakReference;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;

 /*****************************************************************
 This class is developed to perform network call to remove a user from waitlist
 ******************************************************************/

 public class RemoveFromWaitListDAO extends Observable {

     private final WeakReference<Context> context;
     /**
      * Created once and reused by every request from this DAO.
      */
     private final RemoveFromWaitListDAOPackageHandler removeFromWaitListDAOHandler;

     public RemoveFromWaitListDAO(Context context) {
         this.context = new WeakReference<Context>(context);
         removeFromWaitListDAOHandler = new RemoveFromWaitListDAOPackageHandler();
     }

     public void removeFromWaitList(String eventId, String gym_id) {

         String url;
         // May be null if the Context has been collected; it is passed on to the service
         // unchecked.
         Context context = this.context.get();
         String token = Preferences.getAuthToken(context, gym_id);

         try {
             // A token that is null, empty or "null" in any case means the URL goes out without
             // auth_token.
             if (token != null && !token.isEmpty() && !token.equalsIgnoreCase("Null")) {
                 // %1s and %2s are width-1 conversions, so an empty id would become one space.
                 // replaceAll then strips that and any other whitespace, e.g. an event id of "4 2"
                 // becomes "42".
                 url = String.format(ApiConstants.miGymApiBaseUrl + "waitlist?event_id=%1s&gym_id=%2s", eventId, gym_id)
                         .replaceAll("\\s+", "");

                 url = url + "&auth_token=" + token;
             } else {
                 url = String.format(ApiConstants.miGymApiBaseUrl + "waitlist?event_id=%1s&gym_id=%2s", eventId, gym_id)
                         .replaceAll("\\s+", "");
             }

             MiGymNetworkService service = new MiGymNetworkService(url,
                     context, true, false, false);
             if (service.countObservers() > 0) service.deleteObservers();
             service.addObserver(removeFromWaitListDAOHandler);
             service.execute(MiGymNetworkService.RequestMethod.DELETE);
         } catch (Exception e) {
             // Failures are only logged, and no observer is told.
             LogUtil.d(context,"RemoveFromWaitlist Exception: "+e);
         }
     }

     class RemoveFromWaitListDAOPackageHandler implements Observer {
         /**
          * Parses the server Response and prepares the Wait list  model in order to
          * remove a user from waitlist
          *
          * @param response String representing server response
          * @return WaitListDetailsModel a model containing waitlist details
          */
         private WaitListDetailsModel parseWaitListResponse(final String response) {

             WaitListDetailsModel waitListDetailsModel = new WaitListDetailsModel();

             try {
                 JSONObject object = JsonController.getNewJsonObject(response);
                 // The API_RESPONSE_FAILED key marks an error reply, whose message and title are
                 // copied into the error fields.
                 if (JsonController.doesJsonKeyExist(object, "API_RESPONSE_FAILED")) {

                     waitListDetailsModel.setErrorResponse(true);
                     waitListDetailsModel.setErrorMessage(JsonController.getStringFromJson(object, "error_message"));
                     waitListDetailsModel.setErrorTitle(JsonController.getStringFromJson(object, "error_title"));

                 } else {
                     waitListDetailsModel.setMessage(JsonController.getStringFromJson(object, "message"));
                     waitListDetailsModel.setStatusCode(JsonController.getStringFromJson(object, "status_code"));
                     // Only an exact "200", ignoring case, is replaced by SUCCESS; a code such as
                     // "404" is kept as sent.
                     if(waitListDetailsModel.getStatusCode().equalsIgnoreCase("200"))
                         waitListDetailsModel.setStatusCode("SUCCESS");
                     waitListDetailsModel.setStatusMessage(JsonController.getStringFromJson(object, "status_message"));

                 }
             } catch (JSONException e) {
                 // A parse failure still yields a model, possibly only partly filled, which update
                 // delivers as usual.
                 LogUtil.d(context.get(), "RemoveFromWaitlist Error: " + e);
             }

             return waitListDetailsModel;
         }

         @Override
         public void update(Observable o, Object arg) {

             WaitListDetailsModel waitListDetailsModel = parseWaitListResponse(arg.toString());
             // setChanged must precede notifyObservers or nothing is sent. Observers are not
             // removed, so they also receive later replies.
             setChanged();
             notifyObservers(waitListDetailsModel);
             clearChanged();
         }
     }
 }
