/*
 * Runs once per app process, before any activity. It keeps the application instance in a static
 * field so other code can get a Context through getContext. It then runs a fixed chain of startup
 * steps: foreground tracking, Firebase, clearing a saved in-app update count, the Realm database,
 * the HTTP response cache, app version data and the internet connection checker. Each step
 * receives the same application instance.
 */
package com.syterel.com.android.migym.features.base.application;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.syterel.com.android.migym.api.manager.APIManager;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.data.realm.util.RealmUtil;
import com.syterel.com.android.migym.util.firebase.FirebaseController;
import com.syterel.com.android.migym.util.miscellaneous.Foreground;
import com.syterel.com.android.migym.util.network.internetlistener.InternetConnectionChecker;
import com.syterel.com.android.migym.util.version.VersionUtil;

public class MiGymApplication extends MultiDexApplication
{
	/**
	 * Holds the only instance once onCreate has run. Until then it keeps the static default of
	 * null.
	 */
	private static MiGymApplication context;

	/**
	 * Returns null if called before onCreate has assigned the field, so callers that run earlier
	 * in process start-up get no Context.
	 */
	public static Context getContext()
	{
		return MiGymApplication.context;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		// Assigned before any helper below is started, so getContext already returns this instance
		// while those steps run.
		MiGymApplication.context = this;

		Foreground.get(this);

		//initialising firebase
		FirebaseController.initializeFirebase(MiGymApplication.context);

		// clear the in-app update invocation count in preferences
		Preferences.clearInAppUpdateInvocationCountInPreference(MiGymApplication.context);

		// initializing realm
		RealmUtil.initialiseRealmDB(MiGymApplication.context);

		// for HTTP response cache
		APIManager.installHTTPResponseCache(MiGymApplication.context);

		// initilising app version data object
		VersionUtil.initialiseAppVersionData(MiGymApplication.context);

		// for Internet connecion check
		InternetConnectionChecker.init(MiGymApplication.context);
	}
}
