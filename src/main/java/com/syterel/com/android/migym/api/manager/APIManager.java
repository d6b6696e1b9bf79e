package com.syterel.com.android.migym.api.manager;

import android.content.Context;
import android.net.http.HttpResponseCache;

import com.syterel.com.android.migym.api.util.AutoRecoveryModeUtil;
import com.syterel.com.android.migym.api.util.InactiveChainOrGymUtil;
import com.syterel.com.android.migym.util.amazonaws.mobile.push.PushNotificationPreference;
import com.syterel.com.android.migym.util.firebase.FirebaseController;
import com.syterel.com.android.migym.util.json.JsonController;
import com.syterel.com.android.migym.util.logs.LogUtil;
import com.syterel.com.android.migym.util.network.CheckConnectivity;
import com.syterel.com.android.migym.util.version.VersionUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers for building URL connections, reading their responses, tagging responses with the
 * HTTP status, and routing error or result bodies.
 */
public class APIManager {

    //API Methods
    public static final String METHOD_GET = "GET";
    public static final String METHOD_DELETE = "DELETE";
    public static final String METHOD_PUT = "PUT";
    public static final String METHOD_POST = "POST";

    //Timeout
    private static final int CONNECTION_TIMEOUT = 90000;
    /**
     * Both timeouts are in milliseconds: 90 s to connect and 60 s to read.
     */
    private static final int READ_TIMEOUT = 60000;

    //Connection Encoders
    private static final String HEADER_KEY_OS = "OS";
    private static final String HEADER_VALUE_ANDROID = "Android";
    private static final String HEADER_KEY_APPLICATION_VERSION = "Application-Version";
    private static final String HEADER_KEY_DEVICE_ID = "Device-ID";
    private static final String HEADER_KEY_ARN_ENDPOINT_ID = "ARN-Endpoint-ID";
    private static final String UTF_8 = "UTF-8";

    //Api Error Handling
    public static final String STATUS_CODE = "status_code";
    public static final String STATUS_CODE_TWO_ZERO_ONE = "201";
    public static final String STATUS_CODE_TWO_ZERO_ZERO = "200";
    /**
     * A body that has an "error" key and status 402 skips the error path in processAPIResult.
     */
    private static final String STATUS_CODE_FOUR_ZERO_TWO = "402";

    private static final String TEXT_DID_NOT_WORK = "Did not work!";
    public static final String SUCCESS = "SUCCESS";

    /**
     * This is 86400 seconds, one day, and is used as the max-stale value.
     */
    private static final int CACHE_LIVE_DAY = 24*60*60;



    private static final String API_ERROR = "error";
    private static final String API_RESULT = "result";

    private static final String TEXT_CACHE_CONTROL = "Cache-Control";

    /**
     * To prevent the creation of an instance of this class
     */
    private APIManager() {
    }


    /**
     * Method to add 'status_code' attribute to a JSON Object returned from API
     * @param statusCode HTTP status code from the connection
     * @param apiResponse JSON formatted API response
     * @return JSON formatted API response with status code (if needed)
     */
    private static String addStatusCodeObject(int statusCode, String apiResponse){
        // Empty, null or "Null" bodies are passed through untouched, and no status is added.
        if(apiResponse == null || apiResponse.isEmpty() || apiResponse.equalsIgnoreCase("Null"))
            return apiResponse;
        // Example: status 200 and {"a":1} give {"status_code":"200","a":1}.
        String apiResponseStatusCode = "{"+"\""+ STATUS_CODE+"\":\""+statusCode+"\",";

        //To identify the website has crashed
        if(statusCode == HttpURLConnection.HTTP_NOT_FOUND) {
            // Any 404 body is replaced with this fixed error object, so it follows the error path
            // with code "404".
            return "{" + "\"error\": {" +
                    "\"code\": \"404\"," +
                    "\"message\": {" +
                    "\"en\": \"Service Not Implemented\"}}}";
        }
        // Only the first "{" is replaced. A body with no brace, such as TEXT_DID_NOT_WORK, comes
        // back unchanged.
        return apiResponse.replaceFirst("\\{",apiResponseStatusCode);
    }

    /**
     * Method to add 'status_code' attribute to a JSON Object stored as 'result' in the
     * returned JSON from API
     * @param statusCode HTTP status code from the connection
     * @param apiResponse JSON formatted API response
     * @return JSON formatted API response with status code (if needed)
     */
    private static String addStatusCodeInsideResult(int statusCode, String apiResponse){

        JSONObject json = null;
        if(apiResponse == null || apiResponse.isEmpty()){
            return apiResponse;
        }

        try {
            json = JsonController.getNewJsonObject(apiResponse);
            // Only a top-level "result" object gets the status. A status_code the server already
            // sent there is kept.
            if(JsonController.doesJsonKeyExist(json, API_RESULT)){
                JSONObject jsonResult = JsonController.getJsonObjectFromObject(json, API_RESULT);
                if(!JsonController.doesJsonKeyExist(jsonResult, STATUS_CODE)){
                    jsonResult.put(STATUS_CODE, statusCode+"");
                }
            }


        } catch (JSONException jsonException) {
            FirebaseController.recordException(jsonException);
        }

        // If parsing fails, the input string is returned as it was.
        if(json==null){
            return apiResponse;
        }

        return json.toString();
    }




    /**
     * Method to add additional header information on every HttpsURLConnections
     * @param apiHostName Host URL of the API call
     * @param httpMethod HTTP Method of the conection (GET/PUT/etc.)
     * @param context Application Context
     * @return HttpsURLConnection with required headers
     */
    public static HttpsURLConnection getHTTPSURLConnection(String apiHostName, String httpMethod, Context context) throws IOException {
        URL url =  new URL(apiHostName);
        // The cast throws ClassCastException if the URL does not open an HTTPS connection.
        HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
        connection.setReadTimeout( READ_TIMEOUT );
        connection.setConnectTimeout( CONNECTION_TIMEOUT );
        connection.setRequestProperty("Content-type", "application/x-www-form-urlencoded");
        connection.setRequestProperty("Accept", "application/json");

        connection.setRequestProperty(HEADER_KEY_OS, HEADER_VALUE_ANDROID);

        // Version, device and ARN headers are sent only when a context is given. Without one, only
        // the OS and content headers go out.
        if(context!=null) {
            FirebaseController.logToFirebaseIfDeviceIdEmpty(context, "API URL > "+apiHostName);
            connection.setRequestProperty(HEADER_KEY_APPLICATION_VERSION, VersionUtil.generateVersionName(context));
            connection.setRequestProperty(HEADER_KEY_DEVICE_ID, PushNotificationPreference.getDeviceToken(context));
            connection.setRequestProperty(HEADER_KEY_ARN_ENDPOINT_ID, PushNotificationPreference.getARNEndpointID(context));
        }
        // Every request property and the method have to be set before the connection is used; they
        // cannot be changed after connecting.
        connection.setRequestMethod(httpMethod);

        return connection;
    }


    /**
     * Method to add additional header information on every HttpURLConnections
     * @param apiHostName Host URL of the API call
     * @param httpMethod HTTP Method of the conection (GET/PUT/etc.)
     * @param context Application Context
     * @return HttpURLConnection with required headers
     */
    public static HttpURLConnection getHTTPURLConnection(String apiHostName, String httpMethod, Context context) throws IOException {
        URL url =  new URL(apiHostName);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setReadTimeout( READ_TIMEOUT );
        connection.setConnectTimeout( CONNECTION_TIMEOUT );
        connection.setRequestProperty("Content-type", "application/x-www-form-urlencoded");
        connection.setRequestProperty("Accept", "application/json");

        connection.setRequestProperty(HEADER_KEY_OS, HEADER_VALUE_ANDROID);

        if(context!=null) {
            FirebaseController.logToFirebaseIfDeviceIdEmpty(context, "API URL > "+apiHostName);
            connection.setRequestProperty(HEADER_KEY_APPLICATION_VERSION, VersionUtil.generateVersionName(context));
            connection.setRequestProperty(HEADER_KEY_DEVICE_ID, PushNotificationPreference.getDeviceToken(context));
            connection.setRequestProperty(HEADER_KEY_ARN_ENDPOINT_ID, PushNotificationPreference.getARNEndpointID(context));

        }
        connection.setRequestMethod(httpMethod);

        return connection;
    }

    /**
     * Sends the form body of a POST (application/x-www-form-urlencoded); a null body sends none.
     * Has to come before the response is read.
     */
    public static void writeFormBody(HttpURLConnection connection, String body) throws IOException {
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream outputStream = connection.getOutputStream()) {
                outputStream.write(body.getBytes(UTF_8));
            }
        }
    }

    /**
     * To extract the API response from a URL Connection (request)
     * @param connection HttpURLConnection used for API request/response
     * @return String with JSON formatted API response
     * @throws IOException in case API is not able to retrieve requested information
     */
    public static String getHTTPInputStreamAndProcess(HttpURLConnection connection) throws IOException {

        StringBuilder output = new StringBuilder();
        String line = null;
        BufferedReader bufferReader = null;
        // Reading the response code sends the request, so this has to follow all header and cache
        // setup.
        int statusCode = connection.getResponseCode();

        InputStream inputStream = null;

        // Codes from 200 to 399 are read from the input stream. Other codes use the error stream,
        // which can be null.
        if ( statusCode >= HttpURLConnection.HTTP_OK && statusCode < HttpURLConnection.HTTP_BAD_REQUEST ) {
            inputStream = connection.getInputStream();
        } else {
            inputStream = connection.getErrorStream();
        }

        if(inputStream != null){
            bufferReader = new BufferedReader( new InputStreamReader(inputStream));
            try {
                while (( line = bufferReader.readLine()) != null ){
                    // readLine removes line breaks, so the body is joined into a single line.
                    output.append(line);
                }
            } finally {
                inputStream.close();
            }
        } else{
            // The placeholder contains no "{", so the status helpers leave it unchanged.
            output.append(TEXT_DID_NOT_WORK);
        }

        // The order matters. The top-level status goes in first, then the status inside "result".
        String result = addStatusCodeObject(statusCode, output.toString());
        result = addStatusCodeInsideResult(statusCode, result);

        return result;
    }

    /**
     * To extract the API response from a secure URL Connection (request)
     * @param connection HttpsURLConnection used for API request/response
     * @return String with JSON formatted API response
     * @throws IOException in case API is not able to retrieve requested information
     */
    public static String getHTTPSInputStreamAndProcess(HttpsURLConnection connection) throws IOException {

        StringBuilder output = new StringBuilder();
        String line = null;
        BufferedReader bufferReader = null;
        InputStream inputStream = null;
        int statusCode = connection.getResponseCode();

        // Same stream selection and post-processing as the HTTP variant.
        if ( statusCode >= HttpsURLConnection.HTTP_OK && statusCode < HttpsURLConnection.HTTP_BAD_REQUEST ) {
            inputStream = connection.getInputStream();
        } else {
            inputStream = connection.getErrorStream();
        }

        if(inputStream != null){
            bufferReader = new BufferedReader( new InputStreamReader(inputStream));
            try {
                while (( line = bufferReader.readLine()) != null ){
                    output.append(line);
                }
            } finally {
                inputStream.close();
            }
        } else{
            output.append(TEXT_DID_NOT_WORK);
        }

        String result = addStatusCodeObject(statusCode, output.toString());
        result = addStatusCodeInsideResult(statusCode, result);

        return result;
    }


    /**
     * To prepare JSON values to be used during API call
     * @param parameters Map of parameters to be formatted
     * @return String formatted for API call
     * @throws UnsupportedEncodingException if format not supported
     */
    public static String getQuery(Map<String, String> parameters) throws UnsupportedEncodingException
    {
        StringBuilder result = new StringBuilder();
        boolean first = true;

        // Entries are joined with "&" in map iteration order. An empty map gives "".
        for (Map.Entry<String, String> entry: parameters.entrySet()){
            if(first)
                first = false;
            else
                result.append("&");

            // Keys and values are form-encoded, for example "a b" -> "a+b" and "&" -> "%26".
            result.append(URLEncoder.encode(entry.getKey(), UTF_8));
            result.append("=");
            result.append(URLEncoder.encode(entry.getValue(), UTF_8));
        }

        return result.toString();
    }


    /**
     * To intisilize API Repose Cache mechanism
     * @param context Application Context
     */
    public static void installHTTPResponseCache(Context context){
        try {
            File httpCacheDir = new File(context.getCacheDir(), "https");
            // 10 * 1024 * 1024 = 10485760 bytes.
            long httpCacheSize = 10 * 1024 * 1024; // 10 MiB
            HttpResponseCache.install(httpCacheDir, httpCacheSize);
        } catch (IOException e) {
            LogUtil.i("ContentValues", "HTTP response cache installation failed:" + e);
        }
    }

    /**
     * To be used when JSON response is a common result
     * @param apiResult result to be formatted
     * @param context Application Context
     * @param isAlert flag to show result in an alert
     * @param isToast flag to show resutl in an toast
     * @param checkRecoveryOnly flag to only check for auto recovery success
     * @param allowAutoRecovery flag to allow processing of auto recovery mode
     * @return Formatted result message
     */
    public static String processAPIResult(String apiResult, Context context, boolean isAlert, boolean isToast,
                                          boolean checkRecoveryOnly, boolean allowAutoRecovery){

        // The inactive gym or chain check runs before anything else. checkRecoveryOnly then
        // returns the raw result without parsing.
        JSONObject json = null;

        //Check for Inactive Gym or Chain requests
        if(InactiveChainOrGymUtil.isGymOrChainInactive(apiResult)) {
            InactiveChainOrGymUtil.processInactiveGymChainMode(context, apiResult);
            return apiResult;
        }

        //Auto Recovery Exception
        if(checkRecoveryOnly) {
            AutoRecoveryModeUtil.checkAutoRecoverySuccess(context);
            return apiResult;
        }

        try {
            json = JsonController.getNewJsonObject(apiResult);
            String statusCode = JsonController.getStringFromJson(json, STATUS_CODE);

            //Identify Error from JSON response
            if(JsonController.doesJsonKeyExist(json, API_ERROR) && !statusCode.equalsIgnoreCase(STATUS_CODE_FOUR_ZERO_TWO)) {
                // The top-level json is replaced by the inner "error" object, which the auto
                // recovery check below reads.
                json = JsonController.getJsonObjectFromObject(json, API_ERROR);

                // From here on the caller receives the flattened error JSON, not the raw body.
                apiResult = APIErrorManager.retrieveAPIErrorResponse(json);

                // Check if this is a Maintenance Mode
                if(AutoRecoveryModeUtil.haveToProcessAutoRecovery(context, allowAutoRecovery, json)){
                    AutoRecoveryModeUtil.processAutoRecoveryMode( context,  apiResult);
                } else if(isAlert || isToast){
                    APIErrorManager.showAPIErrorMessage(context, apiResult, isAlert, isToast);
                }

            }else if(JsonController.doesJsonKeyExist(json, API_RESULT)) {
                json = JsonController.getJsonObjectFromObject(json, API_RESULT);

                // Check if this is a Maintenance Mode
                if(AutoRecoveryModeUtil.haveToProcessAutoRecovery(context, allowAutoRecovery, json)){
                    // Auto recovery receives the full response. apiResult is narrowed to the inner
                    // result only after this call.
                    AutoRecoveryModeUtil.processAutoRecoveryMode(context, apiResult);
                } else{
                    AutoRecoveryModeUtil.checkAutoRecoverySuccess(context);
                }
                // The caller receives only the "result" object, including the status_code added
                // when the response was read.
                apiResult = json.toString();

            }else{
                // A body with neither key, or a 402 without "result", counts as a successful
                // recovery check and is returned unchanged.
                AutoRecoveryModeUtil.checkAutoRecoverySuccess(context);
            }


        } catch (JSONException jsonException) {
            // Error parsing JSON to retrieve API Result
            AutoRecoveryModeUtil.checkAutoRecoverySuccess(context);
            FirebaseController.recordException(jsonException);
        }

        return apiResult;

    }

    /**
     * Method to set up HTTP Connection for Cache Mechanism
     * This method uses connection specific Cache mechanism
     * Use 'installHTTPResponseCache' if it is enabled
     * @param connection URL connection
     * @param context Application Context
     * @return returns the connection with added properties
     */
    public static HttpURLConnection setHTTPCacheMechanism(HttpURLConnection connection, Context context, boolean noForcedCheck){
        CheckConnectivity checkConnectivity = new CheckConnectivity();
        // The connectivity check is skipped when noForcedCheck is true. When it runs and finds the
        // device online, the cache is bypassed.
        if(noForcedCheck || !checkConnectivity.checkNow(context)) {
            // Get from cache
            // Only if stale max-stale attr of the cache will kick in
            connection
                    .addRequestProperty(TEXT_CACHE_CONTROL, "max-stale=" + CACHE_LIVE_DAY);
            // max-stale lets the installed response cache serve entries up to one day past expiry.
            connection.setUseCaches(true);
        }
        else {
            // Otherwise refresh from server
            connection.addRequestProperty(TEXT_CACHE_CONTROL, "max-age=" + 0);
        }
        return connection;
    }

    /**
     * Method to set up HTTPS Connection for Cache Mechanism
     * This method uses connection specific Cache mechanism
     * Use 'installHTTPResponseCache' if it is enabled
     * @param connection URL connection
     * @param context Application Context
     * @return returns the connection with added properties
     */
    public static HttpsURLConnection setHTTPSCacheMechanism(HttpsURLConnection connection, Context context, boolean noForcedCheck){
        CheckConnectivity checkConnectivity = new CheckConnectivity();
        // Same cache rules as the HTTP variant. max-age=0 makes the cache revalidate with the
        // server.
        if(noForcedCheck || !checkConnectivity.checkNow(context)) {
            // Get from cache
            // Only if stale max-stale attr of the cache will kick in
            connection.addRequestProperty(TEXT_CACHE_CONTROL, "max-stale=" + CACHE_LIVE_DAY);
            connection.setUseCaches(true);
        }
        else {
            // Otherwise refresh from server
            connection.addRequestProperty(TEXT_CACHE_CONTROL, "max-age=" + 0);
        }

        return connection;
    }



}
