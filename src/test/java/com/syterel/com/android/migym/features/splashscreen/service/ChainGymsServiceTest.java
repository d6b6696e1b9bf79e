package com.syterel.com.android.migym.features.splashscreen.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.syterel.com.android.migym.constants.ApiConstants;
import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.data.room.entity.Gym;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import standin.api.ApiStandIn;

/**
 * The start chain's gym step (JOBS.md 1, 4) against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
// Conscrypt, which Robolectric installs first, cannot set up the JDK's TLS that the stand-in and
// HttpsURLConnection use here.
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ChainGymsServiceTest {

    private Application application;

    @Before
    public void setUp() throws Exception {
        ApiStandIn.start();
        // The production base URL, as the start applies it (ToggleProductionQAController).
        ApiConstants.miGymApiBaseUrl = "https://api.fitness-platform.example/v2.5/";
        application = RuntimeEnvironment.getApplication();
        MiGymRepository.resetRepository();
        GymConfig.getInstance().currentChainName("Fitness Platform Demo");
    }

    @After
    public void tearDown() {
        ApiStandIn.stop();
    }

    @Test
    public void chainGymsLandInTheRepositoryWithTheirDistance() throws Exception {
        AtomicInteger answers = new AtomicInteger();
        ChainGymsService service = new ChainGymsService(application, new ArrayList<>());
        service.addObserver((observable, data) -> answers.incrementAndGet());

        // From the Lakeside gym's coordinates.
        service.getChainGymFromApi("", "39.676", "-89.704", "mi");
        await(() -> answers.get() == 1);

        List<Gym> gyms = MiGymRepository.getInstance(application).getAllGyms("1");
        assertEquals(3, gyms.size());
        List<Gym> sorted = MiGymRepository.getInstance(application).getSortGymListByDistance(gyms);
        assertEquals("103", sorted.get(0).getId());
        assertEquals(0.0, sorted.get(0).getDistance(), 0.01);
        assertTrue(sorted.get(2).getDistance() > sorted.get(1).getDistance());
        assertEquals("Riverside", MiGymRepository.getInstance(application).getSelectedGym("102").getShortName());
        assertFalse(GymConfig.getInstance().isOnlyOneGym());
        List<Intent> broadcasts = shadowOf(application).getBroadcastIntents();
        assertEquals("read_chain_gyms_async_task_finished", broadcasts.get(broadcasts.size() - 1).getAction());

        // A search that finds one gym marks the chain as a single-gym chain.
        service = new ChainGymsService(application, new ArrayList<>());
        service.addObserver((observable, data) -> answers.incrementAndGet());
        service.getChainGymFromApi("Riverside", "0", "0", "mi");
        await(() -> answers.get() == 2);
        assertTrue(GymConfig.getInstance().isOnlyOneGym());
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("no answer in time", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
    }
}
