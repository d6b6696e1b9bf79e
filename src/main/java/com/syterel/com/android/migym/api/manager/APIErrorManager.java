package com.syterel.com.android.migym.api.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.syterel.com.android.migym.api.util.APIErrorUtil;
import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.features.base.activities.Error404AlertActivity;
import com.syterel.com.android.migym.util.alertdialog.AlertDialogController;
import com.syterel.com.android.migym.util.firebase.FirebaseController;
import com.syterel.com.android.migym.util.json.JsonController;
import com.syterel.com.android.migym.util.toast.ToastController;
import com.syterel.com.migym.memberme.R;

import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers that flatten a server error into a fixed JSON shape and show it to the user as an
 * alert, a 404 screen or a toast.
 */
public class APIErrorManager {

    //Error messages
    public static final String DEFAULT_ERROR_TITLE = "Whoops";
    public static final String DEFAULT_ERROR_MESSAGE = "Error";

    //Key marking a failed API response
    public static final String API_RESPONSE_ERROR = "API_RESPONSE_FAILED";

    //API Status Code
    public static final String STATUS_CODE = "status_code";
    public static final String STATUS_MESSAGE = "status_message";
    /**
     * The flattened error JSON stores this word under status_code, so that key no longer holds the
     * HTTP code once an error has been processed.
     */
    public static final String STATUS_CODE_FAILURE = "FAILURE";

    //Error Keys
    public static final String ERROR_CODE = "error_code";
    public static final String ERROR_MESSAGE = "error_message";
    public static final String ERROR_TITLE = "error_title";

    //API Error Keys
    public static final String API_ERROR = "error";
    public static final String API_ERROR_CODE = "code";
    public static final String API_MESSAGE = "message";
    public static final String API_LOCALE_EN = "en";

    //Punctuations used for quick JSON creation
    private static final String PUNCTUATION_COMMA = "\",\"";
    private static final String PUNCTUATION_COLON = "\":\"";



    /**
     * To prevent the creation of an instance of this class
     */
    private APIErrorManager() {
    }


    /**
     * Method to create alert using provided parameters
     * @param json with 404 status code (if it is 404)
     * @param message Alert Message Text
     * @param title Alert Message Title
     * @param context Application Context
     */
    private static void createOkAlert(JSONObject json, String message, String title, final Context context){
        // A null json or a missing error_code key both give "0", which takes the ordinary dialog
        // path below.
        String errorCode = "0";
        if(json != null){
            errorCode = JsonController.getStringFromJson(json, ERROR_CODE, "0");
        }

        final String finalErrorCode = errorCode;

        if(errorCode.equals(APIErrorUtil.ERROR_CODE_NOT_FOUND_404)){
            // The flag is set before the activity starts, so repeated 404 responses open only one
            // Error404AlertActivity until something clears the flag.
            if(!GymConstants.is404ErrorActivityShowing) {
                GymConstants.is404ErrorActivityShowing = true;
                Intent intent = new Intent(context, Error404AlertActivity.class);
                intent.putExtra(Error404AlertActivity.EXTRA_MESSAGE, message);
                intent.putExtra(Error404AlertActivity.EXTRA_TITLE, title);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The context must be an Activity here, because it is cast in order to finish it;
                // any other Context type throws ClassCastException.
                context.startActivity(intent);
                ((Activity)context).finish();
            }
        }else{
            AlertDialogController.AlertDialogListener alertDialogListener = new AlertDialogController.AlertDialogListener() {
                @Override
                public void onPositiveClick(int requestCode) {
                    if(finalErrorCode.equals(APIErrorUtil.ERROR_CODE_NOT_FOUND_404)){
                        ((Activity)context).finishAffinity();
                    }
                }

                @Override
                public void onNegativeClick(int requestCode) {

                }

                @Override
                public void onNeutralClick(int requestCode) {

                }
            };

            AlertDialogController alertDialogController = new AlertDialogController(context, alertDialogListener);
            // The dialog has only an OK button, labelled from the app's string resources.
            alertDialogController.showAlertDialog(title, message, context.getResources().getString(R.string.ok));
        }
    }

    /**
     * To retrieve API error response from server to simplify
     * @param jsonError with information from server
     * @return formatted API error JSON string
     */
    public static String retrieveAPIErrorResponse(JSONObject jsonError){
        // These start empty, so a JSONException part way through still produces every key, with
        // the fields not yet read left as "".
        String errorCode = "";
        String errorMessage = "";
        String errorTitle = "";
        // Only the language part of the locale is used, for example "fr" from fr_CA, as the key
        // into the message object.
        String currentLocale = Locale.getDefault().getLanguage();
        try {
            errorCode = JsonController.getStringFromJson(jsonError, API_ERROR_CODE);
            JSONObject jsonMessage = JsonController.getNewJsonObject(jsonError, API_MESSAGE);
            errorMessage = JsonController.getStringFromJson(jsonMessage, currentLocale);
            // Fallback order is current language, then "en", then DEFAULT_ERROR_MESSAGE.
            if(errorMessage.isEmpty())
                errorMessage = JsonController.getStringFromJson(jsonMessage, API_LOCALE_EN, DEFAULT_ERROR_MESSAGE);

            Map<String, String> apiErrorTitleMap = APIErrorUtil.apiErrorTitleMap;
            // An unknown code takes the title mapped to "mg_forbidden_request".
            errorTitle = apiErrorTitleMap.get(errorCode);
            if(errorTitle == null)
                errorTitle = apiErrorTitleMap.get(APIErrorUtil.ERROR_CODE_FORBIDDEN_REQUEST);

        } catch (JSONException jsonException) {
            // The result has the keys API_RESPONSE_FAILED, status_code, error_code,
            // status_message, error_message and error_title; status_message and error_message
            // carry the same text.
            FirebaseController.recordException(jsonException);
        }

        //Final Message Processing
        return "{"+"\""+API_RESPONSE_ERROR+"\":\""+ "true"+PUNCTUATION_COMMA
                +STATUS_CODE+PUNCTUATION_COLON+STATUS_CODE_FAILURE+PUNCTUATION_COMMA
                +ERROR_CODE+PUNCTUATION_COLON+jsonText(errorCode)+PUNCTUATION_COMMA
                +STATUS_MESSAGE+PUNCTUATION_COLON+jsonText(errorMessage)+PUNCTUATION_COMMA
                +ERROR_MESSAGE+PUNCTUATION_COLON+jsonText(errorMessage)+PUNCTUATION_COMMA
                +ERROR_TITLE+PUNCTUATION_COLON+jsonText(errorTitle) + "\""
                +"}";


    }

    /**
     * The value escaped for a JSON string (quotes, backslashes, line breaks), without the
     * surrounding quotes.
     */
    private static String jsonText(String value) {
        String quoted = JSONObject.quote(value);
        return quoted.substring(1, quoted.length() - 1);
    }




    /**
     * Method to extract the error message from JSON response and display in Alert or Toast
     * @param context Application Context
     * @param errorMessage JSON formatted error message
     * @param dialog Flag to use AlertDialog
     * @param isToast Flag to use Toast Message
     */
    public static void showAPIErrorMessage(Context context, String errorMessage, boolean dialog, boolean isToast){

        String message = DEFAULT_ERROR_MESSAGE;
        String title = DEFAULT_ERROR_TITLE;
        JSONObject json = null;

        //Retrieve title and message
        try {
            // If parsing fails, json stays null and the default title and message are shown.
            json = JsonController.getNewJsonObject(errorMessage);
            title = JsonController.getStringFromJson(json, ERROR_TITLE, DEFAULT_ERROR_TITLE);
            message = JsonController.getStringFromJson(json, ERROR_MESSAGE, DEFAULT_ERROR_MESSAGE);
        } catch (JSONException jsonException) {
            FirebaseController.recordException(jsonException);
        }


        // The dialog takes precedence over the toast; with both flags false nothing is shown.
        if(dialog){
            createOkAlert(json, message, title, context);
        } else if(isToast){
            ToastController.showToast(context, message);
        }

    }


}
