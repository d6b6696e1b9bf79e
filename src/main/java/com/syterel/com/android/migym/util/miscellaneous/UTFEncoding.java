/*
 * Wraps URLEncoder with a fixed UTF-8 charset for building API query strings, and reports any
 * encoding failure to Firebase.
 */
package com.syterel.com.android.migym.util.miscellaneous;

import com.syterel.com.android.migym.util.firebase.FirebaseController;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Encodes values for the query string of API URLs.
 */
public class UTFEncoding {

    private UTFEncoding() {
    }

    /**
     * URL-encodes the value as UTF-8, e.g. "a b&c" becomes "a+b%26c".
     */
    public static String encode(String value) {
        try {
            // Uses form encoding: spaces become '+', and each non-ASCII character becomes its
            // UTF-8 bytes written as %XX escapes.
            return URLEncoder.encode(value, StandardCharsets.UTF_8.name());
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported; the value is kept as it is should that ever fail.
            FirebaseController.recordException(e);
            return value;
        }
    }
}
