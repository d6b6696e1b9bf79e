/*
 * Checks MyClubsActivity against real logins. ApiStandIn is started, three gyms in chain 1 are
 * seeded, and gym 101 is selected. The test shows the empty placeholder first, then logs the same
 * account in at gyms 101 and 102 through LoginService and waits for each auth token. It then
 * builds a new activity and checks the two rows' address and city/state text. Finally it uses the
 * edit-then-delete flow on the second row and checks that only that club's token and shared
 * location are dropped. The layOut helper forces RecyclerView to create rows so that child views
 * can be read.
 */
package com.syterel.com.android.migym.features.myclubs.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syterel.com.android.migym.AppRunner;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.features.base.application.MiGymApplication;
import com.syterel.com.android.migym.features.schedules.service.LoginService;
import com.syterel.com.android.migym.util.miscellaneous.StartUpManager;
import com.syterel.com.migym.memberme.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import standin.api.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = MiGymApplication.class)
public class MyClubsActivityTest {

    /**
     * The user name and password are joined with a pipe, which is the key this test passes to
     * getSharedClientLocations.
     */
    private static final String CREDENTIALS = "alex.morgan|Passw0rd!";
    private Context context;

    @Before
    public void setUp() throws Exception {
        // ApiStandIn is started before any login is attempted and stopped in tearDown, after the
        // repository reset.
        ApiStandIn.start();
        context = RuntimeEnvironment.getApplication();
        MiGymRepository.resetRepository();
        Preferences.saveCurrentChainIDToPreference(context, "1");
        Preferences.setSelectedGymIDInPreference(context, "101");
        // The three gyms differ in address detail. Gym 101 has a city and state, gym 102 has an
        // empty state, and gym 103 has neither. The expected city_state texts show the format:
        // "Springfield , IL" with a state, and the city alone when the state is empty. Gym 103 is
        // never logged into, so it never appears.
        MiGymRepository.getInstance(context).saveAllGymData("{\"gyms\":["
                + "{\"gym_id\":\"101\",\"chain_id\":\"1\",\"full_name\":\"Demo Downtown\",\"address\":\"120 Market Street\",\"city\":\"Springfield\",\"state\":\"IL\"},"
                + "{\"gym_id\":\"102\",\"chain_id\":\"1\",\"full_name\":\"Demo Riverside\",\"address\":\"45 River Road\",\"city\":\"Springfield\",\"state\":\"\"},"
                + "{\"gym_id\":\"103\",\"chain_id\":\"1\",\"full_name\":\"Demo Lakeside\",\"address\":\"9 Lake Drive\"}]}");
        new StartUpManager(context).readGymConfigurationsFromPlist();
    }

    @After
    public void tearDown() {
        MiGymRepository.resetRepository();
        ApiStandIn.stop();
    }

    @Test
    public void listsTheClubsOfTheMembersLoginAndDeletingOneLogsOutOfIt() throws Exception {
        // Not logged in anywhere: no clubs.
        MyClubsActivity activity = Robolectric.buildActivity(MyClubsActivity.class).setup().get();
        // With no login, the placeholder shows and the list is gone.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.my_clubs_textview_placeholder).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.my_clubs_recycler_view).getVisibility());

        // The member logs in at two of the three clubs with the same account.
        for (String gymId : new String[]{"101", "102"}) {
            // The same user, password and gym ID go both to the constructor and to
            // authenticateUser.
            new LoginService(context, "alex.morgan", "Passw0rd!", gymId).authenticateUser("alex.morgan", "Passw0rd!", gymId, false);
            // A non-empty token for the gym marks that login as finished. gymId is effectively
            // final per pass, so the lambda can capture it.
            AppRunner.await(() -> !Preferences.getAuthToken(context, gymId).isEmpty());
        }

        // The first activity was built before any login, so a new one is built to list the two
        // clubs.
        activity = Robolectric.buildActivity(MyClubsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.my_clubs_recycler_view);
        // Without this measure and layout pass, the list has no child rows and getChildCount would
        // be 0.
        layOut(list);
        assertEquals(2, list.getChildCount());
        assertEquals("120 Market Street", text(list.getChildAt(0), R.id.address));
        assertEquals("Springfield , IL", text(list.getChildAt(0), R.id.city_state));
        assertEquals("45 River Road", text(list.getChildAt(1), R.id.address));
        assertEquals("Springfield", text(list.getChildAt(1), R.id.city_state));

        // Edit turns the row into its delete form; delete logs out of that club only.
        list.getChildAt(1).findViewById(R.id.editLayout).performClick();
        layOut(list);
        // Only the edited row gains the delete icon, and the first row stays in its normal form.
        assertTrue(list.getChildAt(1).findViewById(R.id.imageview_delete) != null);
        assertTrue(list.getChildAt(0).findViewById(R.id.imageview_delete) == null);
        list.getChildAt(1).findViewById(R.id.textview_delete).performClick();
        // Deleting is taken as done once gym 102's token is empty.
        AppRunner.await(() -> Preferences.getAuthToken(context, "102").isEmpty());
        layOut(list);

        assertEquals(1, list.getChildCount());
        assertEquals("120 Market Street", text(list.getChildAt(0), R.id.address));
        // The shared locations for these credentials drop from two to one, while gym 101's token
        // survives.
        assertEquals(1, Preferences.getSharedClientLocations(context, CREDENTIALS).size());
        assertFalse(Preferences.getAuthToken(context, "101").isEmpty());
        // One club remains, so the placeholder stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.my_clubs_textview_placeholder).getVisibility());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Idling the main looper first runs any posted adapter work. The list is then measured at
     * exactly 1080 by 1920 and laid out at that size, so RecyclerView creates a row view for each
     * position that fits.
     */
    private static void layOut(RecyclerView list) {
        ShadowLooper.idleMainLooper();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }
}
