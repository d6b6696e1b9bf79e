package com.syterel.com.android.migym.util.google.map.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.collection.LruCache;

import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.data.room.entity.Gym;
import com.syterel.com.android.migym.features.base.application.MiGymApplication;
import com.syterel.com.android.migym.util.alertdialog.AlertDialogController;
import com.syterel.com.android.migym.util.asyncutil.MiGymAsyncTask;
import com.syterel.com.android.migym.util.color.util.MiGymColorUtil;
import com.syterel.com.android.migym.util.firebase.FirebaseController;
import com.syterel.com.android.migym.util.google.map.model.InfoWindowModel;
import com.syterel.com.android.migym.util.miscellaneous.Utilities;
import com.syterel.com.migym.memberme.R;
import com.syterel.com.migym.memberme.databinding.GoogleMapCustomInfoWindowBinding;
import com.bumptech.glide.Glide;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * Markers are also kept in a static map keyed by coordinates, so setCenter can open a marker's
 * info window later.
 */
public class MapUtils {
    private static final String TEXT_DIRECTIONS = "Directions";
    /**
     * Created lazily by initCache. sizeOf is not overridden, so the limit counts entries, not
     * kilobytes.
     */
    static LruCache<String, BitmapDescriptor> cache;
    /**
     * Keys are exact LatLng values. A later marker at the same coordinates replaces the earlier
     * entry.
     */
    private static final Map<LatLng, Marker> markerMap = new HashMap<>();

    /**
     * Creates the marker with custom info window and marker as per given parameters
     *
     * @param currentGym    to get the name of the gym and latitude and longitude
     * @param imageBitmap       marker icon to use, or null for the tinted default pin
     * @param context           to get the context of the screen
     * @param textColor         to get the color code for text color
     * @param backGroundColor   to get the color code for background color
     * @param markerIconColor   to get the color code for marker icon color
     * @param mGoogleMap        to add the marker at the location
     * @param iconUrl           to get the icon to be shown for marker
     * @param favoriteLocations config favorite locations
     * @param showDirectionsIcon to show directions icon when clicking on the marker
     */
    public static void setupMarkerAndInfoWindows(Gym currentGym, Bitmap imageBitmap, final Context context, final int textColor, final int backGroundColor,
                                                 int markerIconColor, final GoogleMap mGoogleMap, String iconUrl, List<String> favoriteLocations, boolean showDirectionsIcon) {
        // The cache must exist before getBitmapDescriptor reads it.
        initCache();
        // A non-empty URL other than "null" in any case loads the icon in the background. That
        // task calls back with a null URL, so the second pass takes the bitmap branch and cannot
        // loop.
        if(!TextUtils.isEmpty(iconUrl) && (iconUrl == null || !iconUrl.equalsIgnoreCase("Null"))){
            new setupMarkerAndInfoWindowsFromUrl(currentGym, iconUrl, textColor, backGroundColor, mGoogleMap, context).execute();
        } else {
        // Without a bitmap, the pin is tinted with markerIconColor. The favorite pin is used when
        // the gym ID is in favoriteLocations.
        if (imageBitmap == null) {
            if (favoriteLocations != null && favoriteLocations.contains(currentGym.getId())) {
                imageBitmap = getMarkerIconTintedWithBrandColor(markerIconColor, context, true);
            } else {
                imageBitmap = getMarkerIconTintedWithBrandColor(markerIconColor, context, false);
            }
        }

        final String locationName = currentGym.getName();
        // Coordinates are kept as strings in the tag for the directions URI, then parsed back for
        // the marker position.
        final String locationLatitude = currentGym.getLatitude() + "";
        final String locationLongitude = currentGym.getLongitude() + "";

        // Tag data shown in the custom info window
        final InfoWindowModel newInfoWindowTag = new InfoWindowModel();
        newInfoWindowTag.setLocationLatitude(locationLatitude);
        newInfoWindowTag.setLocationLongitude(locationLongitude);
        newInfoWindowTag.setLocationName(locationName);
        newInfoWindowTag.setGymId(currentGym.getId());

        // Add a new marker with latitude and longitude with tags to the location
        LatLng locationCoordinates = new LatLng(Double.parseDouble(locationLatitude), Double.parseDouble(locationLongitude));

        // Descriptors are shared by bitmaps of the same size and pixels, so a favorite pin and a
        // normal pin of the same size each get their own.
        ByteBuffer pixels = ByteBuffer.allocate(imageBitmap.getByteCount());
        imageBitmap.copyPixelsToBuffer(pixels);
        String key = imageBitmap.getWidth() + "x" + imageBitmap.getHeight() + ":" + Arrays.hashCode(pixels.array());
        BitmapDescriptor bitmapDescriptor = getBitmapDescriptor(key, imageBitmap);

        Marker marker = mGoogleMap.addMarker(new MarkerOptions()
                .position(locationCoordinates)
                .title(locationName)
                .icon(bitmapDescriptor));

        // If addMarker returns null, the marker is neither tagged nor tracked.
        if (marker != null) {
            marker.setTag(newInfoWindowTag);
            markerMap.put(locationCoordinates, marker);
        }

        // There is one adapter per map, and it is replaced on every call. The colors from the last
        // call apply to all markers.
        mGoogleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                return createInfoWindowView(marker, context, textColor, backGroundColor, showDirectionsIcon);
            }

            @Override
            public View getInfoContents(Marker marker) {
                // Not reached while getInfoWindow returns a view.
                return null;
            }
        });
        if (showDirectionsIcon) {
            // The whole info window is the click target. Views inside an info window are drawn as
            // an image and receive no clicks of their own.
            mGoogleMap.setOnInfoWindowClickListener(marker1 -> {
                InfoWindowModel tagData = (InfoWindowModel) marker1.getTag();
                if (tagData != null) {
                    directionsButtonClicked(tagData.getLocationName(), tagData.getLocationLatitude(), tagData.getLocationLongitude(), context);
                }
            });
        }
        }
    }

    private static BitmapDescriptor getBitmapDescriptor(String key, Bitmap imageBitmap) {
        BitmapDescriptor bitmapDescriptor = cache.get(key);
        if (bitmapDescriptor == null) {
            bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(imageBitmap);
            cache.put(key, bitmapDescriptor);
        }
        return bitmapDescriptor;
    }

    private static void initCache() {
        if (cache == null) {
            // Example: a 256 MB heap gives 262144 KB, and 262144 / 8 gives 32768 entries.
            final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
            final int cacheSize = maxMemory / 8;

            cache = new LruCache<>(cacheSize);
        }
    }

    /**
     * Helper method to create custom info window with marker data
     *
     * @param marker          from which is tag data get fetched
     * @param context         to get the context from the current screen
     * @param textColor       color code to set as a text color for all the text on view
     * @param backGroundColor color code to set as a background color for main main background of the custom info window
     * @param showDirectionsIcon is used to tell when to show direction or not
     * @return view of custom info window with marker data
     */
     static View createInfoWindowView(final Marker marker, final Context context, final int textColor, final int backGroundColor, boolean showDirectionsIcon) {
        return getCustomInfoWindow(marker, context, textColor, backGroundColor, showDirectionsIcon);
    }

    /**
     * context must be an Activity, or the cast below throws.
     */
    private static View getCustomInfoWindow(final Marker marker, final Context context, final int textColor, final int backGroundColor, boolean showDirectionsIcon) {
        final InfoWindowModel infoWindowCurrentTagData = (InfoWindowModel) marker.getTag();

        LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
        GoogleMapCustomInfoWindowBinding googleMapCustomInfoWindowBinding = GoogleMapCustomInfoWindowBinding.inflate(layoutInflater);

        LinearLayout mainLayout = googleMapCustomInfoWindowBinding.getRoot();
        googleMapCustomInfoWindowBinding.locationName.setTextColor(textColor);
        googleMapCustomInfoWindowBinding.locationDirections.setTextColor(textColor);
        googleMapCustomInfoWindowBinding.locationDirectionIcon.setColorFilter(textColor);
        Drawable contactPageMap = Utilities.getDrawable(context, R.drawable.map_info_window_contact_page);
        contactPageMap.setColorFilter(new PorterDuffColorFilter(backGroundColor, PorterDuff.Mode.SRC_IN));
        googleMapCustomInfoWindowBinding.mainBackground.setBackground(contactPageMap);
        // The directions row and divider are hidden together. The divider takes the text color
        // only when shown.
        if (!showDirectionsIcon) {
            googleMapCustomInfoWindowBinding.locationDirectionsLayout.setVisibility(View.GONE);
            googleMapCustomInfoWindowBinding.locationDividerView.setVisibility(View.GONE);
        } else {
            googleMapCustomInfoWindowBinding.locationDividerView.setBackgroundColor(textColor);
        }

        if (infoWindowCurrentTagData != null) {

            // Change the text in the info window
            googleMapCustomInfoWindowBinding.locationName.setText(infoWindowCurrentTagData.getLocationName());

            // Change the text in the info window
            googleMapCustomInfoWindowBinding.locationDirections.setText(TEXT_DIRECTIONS);
            googleMapCustomInfoWindowBinding.locationDirectionIcon.setImageResource(R.drawable.generic_map_icon);

            // Clicks are handled by the info window click listener
            googleMapCustomInfoWindowBinding.locationDirectionsLayout.setOnClickListener(v -> {
            });
        }
        return mainLayout;
    }

    /**
     * context must be an Activity, since the camera move runs on its UI thread. The info window
     * opens whenever a marker matches these exact coordinates. The flag only picks zoom 16 (true)
     * or 7 (false).
     */
    public static void setCenter(final Context context, final GoogleMap mGoogleMap, final double locationLatitude, final double locationLongitude, final boolean shouldShowInfoWindow) {
        if (mGoogleMap != null) {
            ((Activity) context).runOnUiThread(() -> {
                LatLng locationCoordinates = new LatLng(locationLatitude, locationLongitude);
                if (!markerMap.isEmpty()) {
                    Marker marker = markerMap.get(locationCoordinates);
                    if (marker != null) {
                        marker.showInfoWindow();
                    }
                }
                if (shouldShowInfoWindow) {
                    mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(locationCoordinates, GymConstants.MAP_MODERATE_ZOOM_LEVEL));
                } else {
                    mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(locationCoordinates, GymConstants.MAP_DEFAULT_ZOOM_LEVEL));
                }
            });
        }
    }

    /**
     * Always zooms to 16 and opens no info window.
     */
    public static void setCenter(final Context context, final GoogleMap mGoogleMap, final double locationLatitude, final double locationLongitude) {
        if (mGoogleMap != null) {
            ((Activity) context).runOnUiThread(() -> {
                LatLng locationCoordinates = new LatLng(locationLatitude, locationLongitude);
                mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(locationCoordinates, GymConstants.MAP_MODERATE_ZOOM_LEVEL));
            });
        }
    }


    /**
     * listens to button click when user wants to go to a particular location and redirects to a maps app.
     */
    static void directionsButtonClicked(String locationName, String locationLatitude, String locationLongitude, Context context) {
        // Maps opens only after the user confirms the dialog.
        AlertDialogController.AlertDialogListener dialogListener = new AlertDialogController.AlertDialogListener() {
            @Override
            public void onPositiveClick(int from) {
                // Example: "geo:0,0?q=40.7,-74.0 (Main Gym)" drops a pin labelled Main Gym. If no
                // app can handle the URI, nothing happens.
                Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + locationLatitude + "," + locationLongitude + " ("
                        + locationName + ")");
                Intent mapIntent = new Intent(Intent.ACTION_VIEW);
                mapIntent.setData(gmmIntentUri);
                if (mapIntent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(mapIntent);
                }
            }

            @Override
            public void onNegativeClick(int from) {
                //No action is handled currently
            }

            @Override
            public void onNeutralClick(int from) {
                //No action is handled currently
            }
        };
        AlertDialogController controller = new AlertDialogController(context, dialogListener);
        controller.showAlertDialog(context.getString(R.string.dialog_locations_directions_title), context.getString(
                R.string.dialog_locations_directions_message), context.getResources()
                .getString(R.string.ok),context.getResources().getString(R.string.cancel));
    }

    /**
     * SRC_ATOP paints the color only over opaque pixels, so the pin keeps its shape and
     * transparency. The output has the source's size and config.
     */
    public static Bitmap getMarkerIconTintedWithBrandColor(int markerIconColor, Context context, boolean favourite) {
        Bitmap bitmap;
        if (favourite) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.generic_favorite_location_pin);
        } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.generic_location_pin);
        }

        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                bitmap.getConfig());
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(markerIconColor, PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }

    /**
     * Downloads the marker icon off the UI thread, then adds the marker. Glide uses the
     * application context. The screen's context is held weakly, so no marker is added once it is
     * gone.
     */
    public static class setupMarkerAndInfoWindowsFromUrl extends MiGymAsyncTask<String, Integer, String> {
        private final Gym currentGym;
        final String iconUrl;
        final int textColor;
        final int backgroundColor;
        private final GoogleMap mMap;
        private Bitmap markerIcon;
        private final WeakReference<Context> context;

        public setupMarkerAndInfoWindowsFromUrl(Gym currentGym, String iconUrl, int textColor, int backgroundColor, GoogleMap mMap, Context context) {
            this.currentGym = currentGym;
            this.iconUrl = iconUrl;
            this.textColor = textColor;
            this.backgroundColor = backgroundColor;
            this.mMap = mMap;
            this.context = new WeakReference<>(context);
        }
        @Override
        protected String doInBackground(String s) {
            try {
                Context context = MiGymApplication.getContext();
                int widthPixel = context.getResources().getDimensionPixelSize(R.dimen.margin_fifteen_from_web);
                int heightPixel = context.getResources().getDimensionPixelSize(R.dimen.margin_twenty_from_web);
                markerIcon = Glide.with(context)
                        .asBitmap()
                        .load(iconUrl)
                        .submit(widthPixel, heightPixel).get();
            } catch (InterruptedException e) {
                // Restores the interrupt flag cleared by get().
                Thread.currentThread().interrupt();
                FirebaseController.recordException(e);
            } catch (ExecutionException e) {
                FirebaseController.recordException(e);
            } catch (Exception e) {
                FirebaseController.recordException(e);
            }
            // The result is ignored. A failed load leaves markerIcon null, and the tinted default
            // pin is used instead.
            return "0";
        }

        @Override
        protected void onPostExecute(String result) {
            Context contextCW = context.get();
            if(contextCW != null){
                // A null URL forces the bitmap branch. Null favorites mean the default pin is
                // never the favorite one. Directions are always enabled here.
                setupMarkerAndInfoWindows(currentGym, markerIcon, contextCW, textColor, backgroundColor, MiGymColorUtil.brandColor(), mMap, null, null, true);
            }
        }

        @Override
        protected void onBackgroundError(Exception e) {

        }
    }
}
