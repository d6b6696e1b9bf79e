/*
 * Stand-in for com.google.firebase.installations.FirebaseInstallations
 * (com.google.firebase:firebase-installations). The library isn't served by any registry reachable
 * here and Firebase's servers can't be reached, so the installation ID is made locally: a random
 * UUID created once per app install and kept in the app's SharedPreferences, so every call
 * answers the same ID. The task it returns comes from the real play-services-tasks library.
 */
package com.google.firebase.installations;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseInstallations {
    private static final String PREFERENCES = "com.google.firebase.installations";
    private static final String KEY_ID = "installation_id";

    private final FirebaseApp app;

    private FirebaseInstallations(FirebaseApp app) {
        this.app = app;
    }

    /** Uses the default FirebaseApp, which FirebaseApp.initializeApp made. */
    public static FirebaseInstallations getInstance() {
        return new FirebaseInstallations(FirebaseApp.getInstance());
    }

    public Task<String> getId() {
        SharedPreferences preferences = app.getApplicationContext()
                .getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        synchronized (FirebaseInstallations.class) {
            String id = preferences.getString(KEY_ID, null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                preferences.edit().putString(KEY_ID, id).apply();
            }
            // The task is already complete when returned, unlike Firebase, whose getId task may
            // complete later.
            return Tasks.forResult(id);
        }
    }
}
