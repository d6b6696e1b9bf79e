/*
 * Parses Config.plist with an XmlPullParser by recursive descent. parse checks the plist and dict
 * root, readDict and readArray loop over the child elements, and readValue dispatches on the tag
 * name. Each reader starts on its own start tag and stops on its end tag, which is what lets the
 * loops move forward with nextTag. readPlist then flattens the result into string settings for
 * GymConfig.
 */
package com.syterel.com.android.migym.util.plist;

import android.content.Context;
import android.util.Xml;

import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.util.firebase.FirebaseController;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the app's configuration file, Config.plist in the assets, an Apple property list in XML.
 * Values map to Java as: dict to Map, array to List, string and date to String, integer to Long,
 * real to Double, true and false to Boolean.
 */
public class XMLPropertyListConfiguration {

    private static final String TAG_PLIST = "plist";
    private static final String TAG_DICT = "dict";
    private static final String TAG_KEY = "key";
    private static final String TAG_ARRAY = "array";
    private static final String TAG_INTEGER = "integer";
    private static final String TAG_REAL = "real";
    private static final String TAG_TRUE = "true";
    private static final String TAG_FALSE = "false";

    private XMLPropertyListConfiguration() {
    }

    /**
     * Reads Config.plist and hands its settings to GymConfig as the plist layer: the entries of the
     * top-level dict and of the dicts inside it (brand, organization) under their own keys, with
     * their values as strings.
     *
     * @return the top-level dict, empty when the file cannot be read
     */
    public static Map<String, Object> readPlist(Context context) {
        // The map stays empty if opening or parsing fails, so GymConfig still receives an empty
        // plist layer and callers get an empty map rather than null.
        Map<String, Object> configuration = new HashMap<>();
        try (InputStream inputStream = context.getAssets().open(GymConstants.CONFIG_PLIST)) {
            configuration = parse(inputStream);
        } catch (IOException | XmlPullParserException e) {
            FirebaseController.recordException(e);
        }

        Map<String, String> settings = new HashMap<>();
        // Flattening drops the nesting: {name: A, brand: {color: B}} becomes {name: A, color: B}.
        // A key repeated in two dicts keeps whichever value is visited last, and arrays are left
        // out.
        collectSettings(configuration, settings);
        GymConfig.getInstance().setPlistSettings(settings);
        return configuration;
    }

    private static void collectSettings(Map<?, ?> dict, Map<String, String> settings) {
        for (Map.Entry<?, ?> entry : dict.entrySet()) {
            if (entry.getValue() instanceof Map) {
                collectSettings((Map<?, ?>) entry.getValue(), settings);
            } else if (!(entry.getValue() instanceof List)) {
                // Values become strings through String.valueOf: Long 5 gives "5", Boolean true
                // gives "true", and Double 1.5 gives "1.5".
                settings.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
    }

    /**
     * @return the top-level dict of the property list
     */
    private static Map<String, Object> parse(InputStream inputStream) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        // A null encoding lets the parser take the encoding from the XML declaration.
        parser.setInput(inputStream, null);
        parser.nextTag();
        // A root other than a plist holding a dict throws XmlPullParserException, which readPlist
        // catches.
        parser.require(XmlPullParser.START_TAG, null, TAG_PLIST);
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, null, TAG_DICT);
        return readDict(parser);
    }

    /**
     * Reads the value whose start tag the parser is on and leaves the parser on its end tag.
     */
    private static Object readValue(XmlPullParser parser) throws XmlPullParserException, IOException {
        switch (parser.getName()) {
            case TAG_DICT:
                return readDict(parser);
            case TAG_ARRAY:
                return readArray(parser);
            case TAG_TRUE:
                // An empty element such as true is reported as a start tag followed by an end tag,
                // so stepping once lands on its end tag, as the reader contract requires.
                parser.nextTag();
                return Boolean.TRUE;
            case TAG_FALSE:
                parser.nextTag();
                return Boolean.FALSE;
            case TAG_INTEGER:
                // nextText reads the element's content and leaves the parser on its end tag; trim
                // allows whitespace around the number.
                return Long.parseLong(parser.nextText().trim());
            case TAG_REAL:
                return Double.parseDouble(parser.nextText().trim());
            default:
                // string, date and data keep their text
                return parser.nextText();
        }
    }

    private static Map<String, Object> readDict(XmlPullParser parser) throws XmlPullParserException, IOException {
        Map<String, Object> dict = new HashMap<>();
        // Each pass expects a key and then a value. After the value's end tag, nextTag returns
        // either the next key's start tag or the dict's end tag, and the end tag ends the loop. An
        // empty dict yields an empty map, and a repeated key keeps the later value.
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            parser.require(XmlPullParser.START_TAG, null, TAG_KEY);
            String key = parser.nextText();
            // Moves from the key's end tag to the value's start tag.
            parser.nextTag();
            dict.put(key, readValue(parser));
        }
        parser.require(XmlPullParser.END_TAG, null, TAG_DICT);
        return dict;
    }

    private static List<Object> readArray(XmlPullParser parser) throws XmlPullParserException, IOException {
        List<Object> array = new ArrayList<>();
        // The same loop as readDict but without keys; elements keep their document order.
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            array.add(readValue(parser));
        }
        parser.require(XmlPullParser.END_TAG, null, TAG_ARRAY);
        return array;
    }
}
