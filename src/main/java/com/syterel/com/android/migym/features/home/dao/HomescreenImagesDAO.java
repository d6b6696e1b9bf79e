/*
 * Requests a gym's home screen images over the network, maps each entry of the home_screen_images
 * array onto a HomeScreenImage, and hands the list to MiGymRepository. getHomeScreenImages builds
 * the GET request and registers the inner handler on the network service. The handler parses and
 * saves, then notifies this object's observers with the raw response whatever the outcome. Unlike
 * the home tiles DAO, it keeps its observers after notifying, sets no running flag and sends no
 * broadcast. The gym ID is given per call, so one instance can serve several gyms.
 */
package com.syterel.com.android.migym.features.home.dao;

import android.content.Context;

import com.syterel.com.android.migym.api.service.MiGymNetworkService;
import com.syterel.com.android.migym.constants.ApiConstants;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.data.room.entity.HomeScreenImage;
import com.syterel.com.android.migym.util.datetime.DateTimeUtility;
import com.syterel.com.android.migym.util.firebase.FirebaseController;
import com.syterel.com.android.migym.util.json.JsonController;
import com.syterel.com.android.migym.util.logs.LogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the home screen images of a gym, replaces the stored ones with them, then notifies its
 * observers with the raw response.
 */
public class HomescreenImagesDAO extends Observable {

    /**
     * Field names of the home_screen_images response, read by parseHomeScreenImages.
     */
    private static final String API_HOME_SCREEN_IMAGES = "home_screen_images";
    private static final String API_ID = "id";
    private static final String API_GYM_ID = "gym_id";
    private static final String API_CHAIN_ID = "chain_id";
    private static final String API_VALID_FROM = "valid_from";
    private static final String API_VALID_TO = "valid_to";
    private static final String API_WIDTH = "width";
    private static final String API_HEIGHT = "height";
    private static final String API_CAPTION = "caption";
    private static final String API_URL = "url";

    /**
     * Held weakly; once the context is collected, get() returns null and the handler skips the
     * save.
     */
    private final WeakReference<Context> context;
    /**
     * A single handler shared by every request made through this instance.
     */
    private final HomescreenImagesDAOHandler homescreenImagesDAOHandler;

    public HomescreenImagesDAO(Context context) {
        this.context = new WeakReference<>(context);
        homescreenImagesDAOHandler = new HomescreenImagesDAOHandler();
    }

    /**
     * Only starts the request; the result arrives later in the handler and is never returned here.
     */
    public void getHomeScreenImages(String gymId) {
        try {
            // All whitespace is stripped from the built URL, including any inside gymId.
            String urlAfter = String.format(ApiConstants.miGymApiBaseUrl + "gym/home_screen_images?gym_id=%1s", gymId)
                    .replaceAll("\\s+", "");

            MiGymNetworkService miGymNetworkService = new MiGymNetworkService(urlAfter, context.get(), false, false);
            // Leaves the handler as the only observer of the network service.
            if (miGymNetworkService.countObservers() > 0) {
                miGymNetworkService.deleteObservers();
            }
            miGymNetworkService.addObserver(homescreenImagesDAOHandler);
            miGymNetworkService.execute(MiGymNetworkService.RequestMethod.GET);
        } catch (Exception e) {
            // If setup fails, the handler never runs, so observers get no notification for this
            // call.
            LogUtil.d(context.get(), "HomescreenImagesDAO getHomeScreenImages Exception: " + e);
        }
    }

    /**
     * Returns null when the response is an error or has no "home_screen_images" array, so the
     * stored images are kept. valid_from and valid_to become epoch milliseconds (0 when absent).
     */
    private List<HomeScreenImage> parseHomeScreenImages(String response) {
        try {
            JSONObject json = JsonController.getNewJsonObject(response);
            // An error marker key wins even when the images array is present.
            if (JsonController.doesJsonKeyExist(json, "API_RESPONSE_FAILED")
                    || !JsonController.doesJsonKeyExist(json, API_HOME_SCREEN_IMAGES)) {
                return null;
            }
            // An empty array yields an empty, non-null list, which is still handed to the
            // repository.
            List<HomeScreenImage> homeScreenImageList = new ArrayList<>();
            JSONArray imagesArray = JsonController.getJsonArrayFromObject(json, API_HOME_SCREEN_IMAGES);
            if (imagesArray != null) {
                for (int i = 0; i < imagesArray.length(); i++) {
                    JSONObject imageObject = JsonController.getJsonObjectFromArray(imagesArray, i);
                    // Each index produces one image, filled field by field from its JSON object.
                    HomeScreenImage homeScreenImage = new HomeScreenImage();
                    // id, width and height are read as ints; the other fields are read as strings.
                    homeScreenImage.setId(JsonController.getIntFromJson(imageObject, API_ID));
                    homeScreenImage.setGymId(JsonController.getStringFromJson(imageObject, API_GYM_ID));
                    homeScreenImage.setChainId(JsonController.getStringFromJson(imageObject, API_CHAIN_ID));
                    // The response's date strings are stored as epoch milliseconds rather than as
                    // text.
                    homeScreenImage.setValidFrom(DateTimeUtility.getMillisecondsFromDateTimeString(
                            JsonController.getStringFromJson(imageObject, API_VALID_FROM)));
                    homeScreenImage.setValidTo(DateTimeUtility.getMillisecondsFromDateTimeString(
                            JsonController.getStringFromJson(imageObject, API_VALID_TO)));
                    homeScreenImage.setWidth(JsonController.getIntFromJson(imageObject, API_WIDTH));
                    homeScreenImage.setHeight(JsonController.getIntFromJson(imageObject, API_HEIGHT));
                    homeScreenImage.setCaption(JsonController.getStringFromJson(imageObject, API_CAPTION));
                    homeScreenImage.setUrl(JsonController.getStringFromJson(imageObject, API_URL));
                    homeScreenImageList.add(homeScreenImage);
                }
            }
            return homeScreenImageList;
        } catch (JSONException e) {
            // The error is reported and null returned, so nothing is saved but observers are still
            // notified.
            FirebaseController.recordException(e);
            return null;
        }
    }

    /**
     * Observer of the network service; it runs once per response and always ends by notifying this
     * DAO's observers.
     */
    class HomescreenImagesDAOHandler implements Observer {

        @Override
        public void update(Observable observable, Object data) {
            Context context = HomescreenImagesDAO.this.context.get();
            try {
                // A null response is parsed as an empty string.
                List<HomeScreenImage> homeScreenImageList = parseHomeScreenImages(data == null ? "" : data.toString());
                if (homeScreenImageList != null && context != null) {
                    // Saved without a gym argument; each image carries its own gym_id and chain_id
                    // from the response.
                    MiGymRepository.getInstance(context).saveHomeScreenImagesData(homeScreenImageList);
                }
            } catch (Exception e) {
                LogUtil.d(context, "HomescreenImagesDAO save Exception: " + e);
            } finally {
                // Observers stay registered afterwards, so they are notified again on every later
                // request made through this instance.
                setChanged();
                notifyObservers(data);
                clearChanged();
            }
        }
    }
}
