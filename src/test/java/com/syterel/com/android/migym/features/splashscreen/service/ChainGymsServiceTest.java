/*
 * Calls ChainGymsService's gym search twice under the StandIn rule, counting observer
 * notifications in one AtomicInteger so each await can tell which search has answered. The first
 * search, by coordinates, must store the chain's gyms in MiGymRepository, leave GymConfig marked
 * as a multi-gym chain and end with the finished broadcast. The second, by name, finds a single
 * gym and sets that GymConfig flag. setUp names the chain on GymConfig.getInstance() before each
 * test.
 */
package com.syterel.com.android.migym.features.splashscreen.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.syterel.com.android.migym.AppRunner;
import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The start chain's gym step (JOBS.md 1, 4) against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChainGymsServiceTest {

    @Rule
    public final AppRunner.StandIn standIn = new AppRunner.StandIn();

    private Application application;

    @Before
    public void setUp() {
        application = RuntimeEnvironment.getApplication();
        // The chain name is set on the GymConfig instance before any service runs.
        GymConfig.getInstance().currentChainName("Fitness Platform Demo");
    }

    @Test
    public void chainGymsLandInTheRepositoryAndOneFoundGymMakesASingleGymChain() throws Exception {
        AtomicInteger answers = new AtomicInteger();
        ChainGymsService service = new ChainGymsService(application, new ArrayList<>());
        service.addObserver((observable, data) -> answers.incrementAndGet());

        // From the Lakeside gym's coordinates.
        service.getChainGymFromApi("", "39.676", "-89.704", "mi");
        // One notification means the first search has answered.
        AppRunner.await(() -> answers.get() == 1);

        // All three gyms are stored under chain "1", and gym "102" can be read back with its short
        // name.
        assertEquals(3, MiGymRepository.getInstance(application).getAllGyms("1").size());
        assertEquals("Riverside", MiGymRepository.getInstance(application).getSelectedGym("102").getShortName());
        assertFalse(GymConfig.getInstance().isOnlyOneGym());
        List<Intent> broadcasts = shadowOf(application).getBroadcastIntents();
        // The last broadcast is checked, not the first, because the application may send others
        // during the search.
        assertEquals("read_chain_gyms_async_task_finished", broadcasts.get(broadcasts.size() - 1).getAction());

        // A search that finds one gym marks the chain as a single-gym chain.
        service = new ChainGymsService(application, new ArrayList<>());
        service.addObserver((observable, data) -> answers.incrementAndGet());
        // A search by name with zero coordinates, expected to match only one gym.
        service.getChainGymFromApi("Riverside", "0", "0", "mi");
        AppRunner.await(() -> answers.get() == 2);
        assertTrue(GymConfig.getInstance().isOnlyOneGym());
    }
}
