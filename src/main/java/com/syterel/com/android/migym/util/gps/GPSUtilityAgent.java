package com.syterel.com.android.migym.util.gps;

import android.content.Context;
import android.location.LocationManager;

/**
 * Helper class for GPS functionality
 */
public class GPSUtilityAgent {

	private LocationManager locManager = null;
	// Unique code for gps request.
	public static final int REQUEST_CODE_GPS = 0x1;

	/**
	 * Constructor method to initialize locationManager
	 * 
	 * @param context
	 */
	public GPSUtilityAgent(Context context) {
		locManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
	}

	/** Determine the current status of the gps */
	public Boolean checkGpsStatus() {

		// True only when the GPS provider is enabled in settings, whether or not a fix is
		// available.
		return locManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}
}
