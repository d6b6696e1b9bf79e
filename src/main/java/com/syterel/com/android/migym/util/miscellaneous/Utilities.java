/*
 * Groups static helpers that each do one job for a screen. The intent helpers share startActivity,
 * which adds FLAG_ACTIVITY_NEW_TASK when the context is not an activity and reports a missing
 * handler app to Firebase instead of crashing. openApplicationIfAlreadyInstalled and sendMail
 * repeat that logic inline: the first falls back to the web store page, the second starts the mail
 * app for a result. The drawing helpers build GradientDrawables or read GymConfig colours.
 * isBetterLocation is a pure comparison of two LocationData fixes.
 */
package com.syterel.com.android.migym.util.miscellaneous;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.data.business.LocationData;
import com.syterel.com.android.migym.util.color.util.MiGymColorUtil;
import com.syterel.com.android.migym.util.firebase.FirebaseController;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * App-wide helpers: links, mail, phone and store intents, drawables and fonts, keyboard, vibration
 * and location comparison. The two static fields are process-wide state shared by the screens.
 */
public class Utilities {

    /**
     * The activity that last called BaseSherlockActivity.init() or set itself here.
     */
    public static Activity currentActivity;

    /**
     * Cleared by BaseSherlockActivity before each screen change.
     */
    public static String databaseName = "";

    private static final String FONT_AWESOME_ASSET = "fonts/fontawesome-webfont.ttf";
    private static final String SCHEME_HTTP = "http://";
    private static final String SCHEME_HTTPS = "https://";
    private static final String SCHEME_TEL = "tel:";
    private static final String SCHEME_MAILTO = "mailto:";
    private static final String PLAY_STORE_APP_URI = "market://details?id=";
    private static final String PLAY_STORE_WEB_URL = "https://play.google.com/store/apps/details?id=";
    private static final String MEMBER_ASSIST_PACKAGE_PART = "memberassist";
    private static final int EDIT_TEXT_BORDER_WIDTH = 2;

    /**
     * Country codes (ISO 3166) of the countries that give distances in miles.
     */
    private static final List<String> MILES_COUNTRY_CODES = Collections.unmodifiableList(Arrays.asList("US", "GB", "LR", "MM"));

    private Utilities() {
    }

    /**
     * @return the country codes whose users see distances in miles
     */
    public static List<String> getLocalCodeArray() {
        // Returns the shared unmodifiable list, so a caller that tries to change it gets
        // UnsupportedOperationException.
        return MILES_COUNTRY_CODES;
    }

    /**
     * Opens the url in the device browser. A url without a scheme gets "http://".
     */
    public static void openWebsiteInFullBrowser(String url, Context context) {
        if (url == null || url.trim().isEmpty()) {
            return;
        }
        String address = url.trim();
        String lowerCaseAddress = address.toLowerCase(Locale.US);
        if (!lowerCaseAddress.startsWith(SCHEME_HTTP) && !lowerCaseAddress.startsWith(SCHEME_HTTPS)) {
            address = SCHEME_HTTP + address;
        }
        startIntent(context, address, Intent.ACTION_VIEW);
    }

    /**
     * Starts an intent of the given action on the uri, e.g. ACTION_VIEW on a map address.
     */
    public static void startIntent(Context context, String uri, String action) {
        // Uri.parse does not validate its input, so a malformed uri only shows up as a failure
        // when no app can handle it, and startActivity records that.
        Intent intent = new Intent(action, Uri.parse(uri));
        startActivity(context, intent);
    }

    /**
     * Opens the installed app of the package, or its Play Store page when it is not installed.
     */
    public static void openApplicationIfAlreadyInstalled(String packageName, Context context) {
        // This is null when the package is not installed or has no launcher activity; both cases
        // go to the store.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launchIntent != null) {
            startActivity(context, launchIntent);
            return;
        }
        Intent storeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(PLAY_STORE_APP_URI + packageName));
        // The flag is added here by hand because this intent does not go through the private
        // startActivity.
        if (!(context instanceof Activity)) {
            storeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(storeIntent);
        } catch (ActivityNotFoundException e) {
            // No store app on the device: the store page opens in the browser.
            startIntent(context, PLAY_STORE_WEB_URL + packageName, Intent.ACTION_VIEW);
        }
    }

    /**
     * Opens the dialer with the number filled in.
     */
    public static void callPhoneNumber(Context context, String number) {
        if (number == null || number.trim().isEmpty()) {
            return;
        }
        // Uri.encode escapes characters such as '+' and spaces, so "+1 555" becomes
        // "tel:%2B1%20555" and survives parsing. ACTION_DIAL only fills in the dialer and needs no
        // call permission.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(SCHEME_TEL + Uri.encode(number.trim())));
        startActivity(context, intent);
    }

    /**
     * Opens a mail app with the recipient, copy, subject and body filled in. From an activity the
     * mail app is started for a result with the request code.
     */
    public static void sendMail(Context context, String subject, String recipient, String body, String cc, int requestCode) {
        // A mailto: data uri together with SENDTO limits the handlers to mail apps; the recipient
        // goes in the extras rather than in the uri.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(SCHEME_MAILTO));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{recipient});
        if (!TextUtils.isEmpty(cc)) {
            // A null or empty cc adds no CC extra at all.
            intent.putExtra(Intent.EXTRA_CC, new String[]{cc});
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        try {
            // The result comes back to the activity's onActivityResult under requestCode. A
            // non-activity context has no way to receive a result, so the mail app is started in a
            // new task instead.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            FirebaseController.recordException(e);
        }
    }

    /**
     * @return the installed version code of the app, 0 when it cannot be read
     */
    public static int getAppVersionCode(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // From API 28 the version code is a long. The cast keeps its lower 32 bits, which
            // equal the whole versionCode for any value below 2^31.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return (int) packageInfo.getLongVersionCode();
            }
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            FirebaseController.recordException(e);
            return 0;
        }
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }

    /**
     * The FontAwesome icon font from the assets.
     */
    public static Typeface getCustomFontAwesome(Context context) {
        // The asset is read again on every call; nothing is cached here.
        return Typeface.createFromAsset(context.getAssets(), FONT_AWESOME_ASSET);
    }

    /**
     * Styles the text view as a link: brand colour (or the theme text colour when it overrides the
     * default styles) and underlined.
     *
     * @return the same text view
     */
    public static TextView formatTextViewAsMiGymClickableLink(TextView textView, GymConfig gymConfig) {
        textView.setTextColor(MiGymColorUtil.getBrandColorAsTextColorWithOverrideEnabled(gymConfig));
        // ORing keeps the existing paint flags, such as anti-aliasing, and only adds the
        // underline.
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        return textView;
    }

    /**
     * Reads a feature flag. A stored value decides when there is one: "true", "yes" or "1" (any
     * case) turn the feature on. Without a value the gym configuration's setting for the key
     * decides.
     *
     * @param value     the feature's stored value, may be null
     * @param key       the feature name
     * @param gymConfig the current gym configuration
     */
    public static boolean getBoolean(String value, String key, GymConfig gymConfig) {
        return value == null ? gymConfig.isFeatureEnabled(key) : GymConfig.isTrue(value);
    }

    /**
     * Member Assist is the staff build of the app; its package name carries "memberassist".
     */
    public static boolean isMemberAssist(Context context) {
        // The package name is lowercased first, so the marker matches in any capitalisation.
        return context.getPackageName().toLowerCase(Locale.US).contains(MEMBER_ASSIST_PACKAGE_PART);
    }

    /**
     * Gives the edit text a border in the theme text colour, keeping its padding.
     */
    public static void setCustomBorder(EditText editText) {
        GradientDrawable border = new GradientDrawable();
        border.setShape(GradientDrawable.RECTANGLE);
        border.setColor(Color.TRANSPARENT);
        // The stroke width is given in pixels, so the border does not scale with screen density.
        border.setStroke(EDIT_TEXT_BORDER_WIDTH, GymConfig.getInstance().getThemeTextColor());
        // setBackground can replace the view's padding with the drawable's own, so the padding is
        // read before the call and restored after it.
        int left = editText.getPaddingLeft();
        int top = editText.getPaddingTop();
        int right = editText.getPaddingRight();
        int bottom = editText.getPaddingBottom();
        editText.setBackground(border);
        editText.setPadding(left, top, right, bottom);
    }

    /**
     * Hides the soft keyboard if it is showing for the view's window.
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Both checks turn the call into a quiet no-op, for example when the caller passes a null
        // view because nothing has focus.
        if (inputMethodManager != null && view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Vibrates once for the given number of milliseconds.
     */
    public static void setVibration(Context context, long millis) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        // VibrationEffect exists from API 26; older devices use the deprecated duration form with
        // the same length and the default strength. Both forms need the VIBRATE permission in the
        // manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(millis);
        }
    }

    /**
     * Whether a new location fix is better than the current one: a fix more than two minutes newer
     * wins, one more than two minutes older loses; otherwise the more accurate fix wins, and a
     * newer fix that is not much less accurate wins when it comes from the same provider.
     *
     * @param location            the new fix
     * @param currentBestLocation the fix to compare against, may be null
     */
    public static boolean isBetterLocation(LocationData location, LocationData currentBestLocation) {
        if (currentBestLocation == null) {
            return true;
        }

        // timeDelta is positive when the new fix is the later one.
        long timeDelta = location.getTime() - currentBestLocation.getTime();
        boolean isSignificantlyNewer = timeDelta > GymConstants.TWO_MINUTES;
        boolean isSignificantlyOlder = timeDelta < -GymConstants.TWO_MINUTES;
        boolean isNewer = timeDelta > 0;

        // Outside the TWO_MINUTES window, age alone decides: a much newer fix wins however
        // inaccurate it is.
        if (isSignificantlyNewer) {
            return true;
        } else if (isSignificantlyOlder) {
            return false;
        }

        // The cast truncates the float difference toward zero: accuracies of 10.7 and 10.2 give 0,
        // so the two fixes count as equally accurate and a newer fix wins through the second
        // branch.
        int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.getAccuracy());
        boolean isLessAccurate = accuracyDelta > 0;
        boolean isMoreAccurate = accuracyDelta < 0;
        // The code treats a lower accuracy value as the better fix. Being more than 200 worse
        // excludes the new fix in the last branch.
        boolean isSignificantlyLessAccurate = accuracyDelta > 200;
        boolean isFromSameProvider = TextUtils.equals(location.getProvider(), currentBestLocation.getProvider());

        if (isMoreAccurate) {
            return true;
        } else if (isNewer && !isLessAccurate) {
            return true;
        } else {
            // Worked case: a new fix that is newer but inside the window, with accuracy 50 against
            // 20 from the same provider, has delta 30. It is less accurate, but not by more than
            // 200, so the result is true. From a different provider the result is false.
            return isNewer && !isSignificantlyLessAccurate && isFromSameProvider;
        }
    }

    private static void startActivity(Context context, Intent intent) {
        // Starting an activity from a non-activity context without a new task throws, so the flag
        // is added. An activity context keeps the new screen in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            FirebaseController.recordException(e);
        }
    }
}
