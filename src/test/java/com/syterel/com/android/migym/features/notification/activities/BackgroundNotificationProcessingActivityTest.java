/*
 * Checks that opening a news push lands on the News screen with the pushed page shown in a dialog.
 * The test builds the push JSON from the current chain name and a page number, then launches the
 * processing activity with it as an extra. It waits for NewsActivity, then reads the HTML loaded
 * into the WebView of the showing dialog. pages() finds those WebViews among every dialog
 * Robolectric has recorded.
 */
package com.syterel.com.android.migym.features.notification.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.syterel.com.android.migym.AppRunner;
import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.features.ContentScreens;
import com.syterel.com.android.migym.features.newsandinfo.activities.NewsActivity;
import com.syterel.com.migym.memberme.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A news push opened by the member (JOBS.md 17, 21) shows its page of the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundNotificationProcessingActivityTest {

    @Rule
    public final AppRunner.StandIn standIn = new AppRunner.StandIn();

    @Test
    public void pushWithAPageOpensThatPage() {
        AppRunner runner = new AppRunner();
        ContentScreens.startAtHome(runner);
        // chainId is read from GymConfig so that the push names the chain the app currently runs,
        // and page 11 selects the page whose content is asserted below.
        String pushJson = "{\"chainId\":\"" + GymConfig.getInstance().getCurrentChainName()
                + "\",\"gymId\":\"101\",\"gymName\":\"Downtown\",\"page\":\"11\"}";
        // What tapping the system notification starts.
        runner.launch(new Intent(RuntimeEnvironment.getApplication(), BackgroundNotificationProcessingActivity.class)
                .putExtra(BackgroundNotificationProcessingActivity.BUNDLE_KEY_PUSH_JSON, pushJson));
        runner.settleOn(NewsActivity.class, 30000);
        // The page dialog appears after NewsActivity settles, so the test polls until a showing
        // dialog holds a WebView.
        AppRunner.await(() -> !pages().isEmpty());

        assertEquals("<p>All clubs close at 6 PM on public holidays.</p>", shadowOf(pages().get(0)).getLastLoadDataWithBaseURL().data);
        // After the page is shown, GymConstants.pageId is expected back at 0, so the pushed page
        // number is used once and not carried into later screens.
        assertEquals(0, GymConstants.pageId);
    }

    /**
     * Collects the WebViews of dialogs that are still showing. Dismissed dialogs stay in
     * Robolectric's shown list, hence the isShowing check. The list is empty when no showing
     * dialog holds R.id.webview.
     */
    private static List<WebView> pages() {
        List<WebView> pages = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.webview) != null) {
                pages.add(dialog.findViewById(R.id.webview));
            }
        }
        return pages;
    }
}
