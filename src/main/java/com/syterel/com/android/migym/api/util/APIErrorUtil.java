/*
 * Keeps the fixed set of server error codes and a lookup from each code to a short title for the
 * user. The lookup is built once, when the class loads, and stays read-only after that.
 */
package com.syterel.com.android.migym.api.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Titles shown above API error messages, keyed by the error code the server sends in
 * error.code. APIErrorManager falls back on the "mg_forbidden_request" title for any code not
 * listed here.
 */
public class APIErrorUtil {

    /**
     * This is the only code without the mg_ prefix. It is looked up like any other key, so an
     * error.code of "404" gets the Service Unavailable title.
     */
    public static final String ERROR_CODE_NOT_FOUND_404 = "404";
    public static final String ERROR_CODE_FORBIDDEN_REQUEST = "mg_forbidden_request";
    public static final String ERROR_CODE_INVALID_AUTH_TOKEN = "mg_invalid_auth_token";
    public static final String ERROR_CODE_INVALID_LOGIN = "mg_invalid_login";
    public static final String ERROR_CODE_MISSING_PARAMETER = "mg_missing_parameter";
    public static final String ERROR_CODE_NOT_FOUND = "mg_not_found";
    public static final String ERROR_CODE_CLASS_FULL = "mg_class_full";
    public static final String ERROR_CODE_ALREADY_BOOKED = "mg_already_booked";
    public static final String ERROR_CODE_NOT_BOOKED = "mg_not_booked";
    public static final String ERROR_CODE_PAYMENT_REQUIRED = "mg_payment_required";
    public static final String ERROR_CODE_PACKAGE_REQUIRED = "mg_package_required";
    public static final String ERROR_CODE_INACTIVE_GYM = "mg_inactive_gym";
    public static final String ERROR_CODE_INACTIVE_CHAIN = "mg_inactive_chain";

    /**
     * HashMap lookup is case-sensitive, so a code sent in another case finds no title here, even
     * where other checks compare codes with equalsIgnoreCase.
     */
    public static final Map<String, String> apiErrorTitleMap;

    static {
        Map<String, String> titles = new HashMap<>();
        titles.put(ERROR_CODE_NOT_FOUND_404, "Service Unavailable");
        titles.put(ERROR_CODE_FORBIDDEN_REQUEST, "Request Not Allowed");
        titles.put(ERROR_CODE_INVALID_AUTH_TOKEN, "Session Expired");
        titles.put(ERROR_CODE_INVALID_LOGIN, "Login Failed");
        titles.put(ERROR_CODE_MISSING_PARAMETER, "Missing Information");
        titles.put(ERROR_CODE_NOT_FOUND, "Not Found");
        titles.put(ERROR_CODE_CLASS_FULL, "Class Full");
        titles.put(ERROR_CODE_ALREADY_BOOKED, "Already Booked");
        titles.put(ERROR_CODE_NOT_BOOKED, "Not Booked");
        titles.put(ERROR_CODE_PAYMENT_REQUIRED, "Payment Required");
        titles.put(ERROR_CODE_PACKAGE_REQUIRED, "Package Required");
        titles.put(ERROR_CODE_INACTIVE_GYM, "Location Unavailable");
        // Two codes share a title: a "404" and an inactive chain both read as Service Unavailable
        // to the user.
        titles.put(ERROR_CODE_INACTIVE_CHAIN, "Service Unavailable");
        // The map is wrapped after it is filled, so a put or remove through this view throws
        // UnsupportedOperationException. The HashMap underneath can be reached only through this
        // view.
        apiErrorTitleMap = Collections.unmodifiableMap(titles);
    }

    /**
     * To prevent the creation of an instance of this class
     */
    private APIErrorUtil() {
    }
}
