package com.syterel.com.android.migym.util.miscellaneous;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.data.room.entity.Event;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * Whether the class details screen still offers a stored class for booking (JOBS.md 6, 7).
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleUtilTest {

    @Test
    public void bookableInTheAppOrOnlineAndOnlyWhileTheLocationBooks() {
        GymConfig gymConfig = GymConfig.getInstance();
        gymConfig.setChainFeatures(Map.of(GymConstants.BOOKING_ENABLED, "true"));
        gymConfig.setLocationFeatures(Map.of());
        Event inApp = new Event();
        inApp.setBookable(true);
        Event online = new Event();
        online.setReserveUrl("https://www.fitness-platform.example/reserve");
        Event neither = new Event();
        neither.setReserveUrl("");

        assertTrue(ScheduleUtil.isEventBookable(gymConfig, inApp));
        assertTrue(ScheduleUtil.isEventBookable(gymConfig, online));
        assertFalse(ScheduleUtil.isEventBookable(gymConfig, neither));
        assertFalse(ScheduleUtil.isEventBookable(gymConfig, null));

        gymConfig.setLocationFeatures(Map.of(GymConstants.BOOKING_ENABLED, "false"));
        assertFalse(ScheduleUtil.isEventBookable(gymConfig, inApp));
        assertFalse(ScheduleUtil.isEventBookable(gymConfig, online));
    }
}
