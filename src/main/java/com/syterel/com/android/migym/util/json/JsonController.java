/*
 * Callers parse text with getNewJsonObject and then read fields through the opt-based getters.
 * Those getters never throw for a missing key, so only the parse or fetch step needs a try block.
 */
package com.syterel.com.android.migym.util.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers around org.json. Only the getNewJsonObject methods throw JSONException; the
 * getters return a default when a key or index is missing or holds another type: "" for strings,
 * 0 for numbers, false for booleans and null for objects and arrays.
 */
public class JsonController {

    private JsonController() {
    }

    /**
     * @param json JSON text of an object
     * @return the parsed object
     * @throws JSONException when the text is not a JSON object
     */
    public static JSONObject getNewJsonObject(String json) throws JSONException {
        return new JSONObject(json);
    }

    /**
     * @return the object stored under the key
     * @throws JSONException when the key is missing or does not hold an object
     */
    public static JSONObject getNewJsonObject(JSONObject jsonObject, String key) throws JSONException {
        return jsonObject.getJSONObject(key);
    }

    /**
     * This is also true when the key holds JSON null, because has() checks only whether the key is
     * present.
     */
    public static boolean doesJsonKeyExist(JSONObject jsonObject, String key) {
        return jsonObject.has(key);
    }

    public static String getStringFromJson(JSONObject jsonObject, String key) {
        return getStringFromJson(jsonObject, key, "");
    }

    public static String getStringFromJson(JSONObject jsonObject, String key, String defaultValue) {
        // optString converts a number to its text instead of falling back, so 5 under the key
        // comes back as "5".
        return jsonObject.optString(key, defaultValue);
    }

    public static boolean getBooleanFromJson(JSONObject jsonObject, String key) {
        return jsonObject.optBoolean(key, false);
    }

    public static double getDoubleFromJson(JSONObject jsonObject, String key) {
        // optDouble also parses numeric strings, so "2.5" gives 2.5.
        return jsonObject.optDouble(key, 0);
    }

    public static int getIntFromJson(JSONObject jsonObject, String key) {
        return getIntFromJson(jsonObject, key, 0);
    }

    public static int getIntFromJson(JSONObject jsonObject, String key, int defaultValue) {
        // optInt truncates a fractional number, so 3.9 gives 3, and it parses numeric strings such
        // as "12".
        return jsonObject.optInt(key, defaultValue);
    }

    public static JSONArray getJsonArrayFromObject(JSONObject jsonObject, String key) {
        // Gives null when the key is missing or does not hold an array, so callers must check for
        // null before iterating.
        return jsonObject.optJSONArray(key);
    }

    public static JSONObject getJsonObjectFromArray(JSONArray jsonArray, int index) {
        // An index outside the array also gives null.
        return jsonArray.optJSONObject(index);
    }

    public static JSONObject getJsonObjectFromObject(JSONObject jsonObject, String key) {
        return jsonObject.optJSONObject(key);
    }
}
