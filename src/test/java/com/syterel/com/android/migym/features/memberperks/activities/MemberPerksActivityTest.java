/*
 * Seeds chain 1 with a single gym 101, selects it, reads the plist configurations, then builds
 * MemberPerksActivity and checks that its WebView loaded the member perks page with MOBILE=true.
 * The repository is reset before the data is seeded and again in tearDown.
 */
package com.syterel.com.android.migym.features.memberperks.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.webkit.WebView;

import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.features.base.application.MiGymApplication;
import com.syterel.com.android.migym.util.miscellaneous.StartUpManager;
import com.syterel.com.migym.memberme.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MiGymApplication.class)
public class MemberPerksActivityTest {

    @After
    public void tearDown() {
        MiGymRepository.resetRepository();
    }

    @Test
    public void showsTheMemberPerksPage() {
        Context context = RuntimeEnvironment.getApplication();
        MiGymRepository.resetRepository();
        Preferences.saveCurrentChainIDToPreference(context, "1");
        Preferences.setSelectedGymIDInPreference(context, "101");
        MiGymRepository.getInstance(context).saveAllGymData("{\"gyms\":[{\"gym_id\":\"101\",\"chain_id\":\"1\",\"full_name\":\"Demo Downtown\"}]}");
        // The perks URL comes from this configuration read. The gym JSON above carries no URL.
        new StartUpManager(context).readGymConfigurationsFromPlist();

        MemberPerksActivity activity = Robolectric.buildActivity(MemberPerksActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.member_perks_webview);
        // getLastLoadedUrl reports only the most recent load, so a second load or a redirect made
        // through loadUrl would change what is compared here.
        assertEquals("http://www.member-club.example/services/member-perks?MOBILE=true", shadowOf(webView).getLastLoadedUrl());
    }
}
