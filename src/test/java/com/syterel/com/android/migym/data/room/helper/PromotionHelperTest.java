package com.syterel.com.android.migym.data.room.helper;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.syterel.com.android.migym.data.room.entity.Promotion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * The date window of the announcements that PromotionsActivity shows (JOBS.md 20).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PromotionHelperTest {

    @Test
    public void onlyAnnouncementsInsideTheirDateWindowAreKept() {
        String json = "{\"announcements\":["
                + announcement(1, null, null)
                + "," + announcement(2, -1, 1)
                + "," + announcement(3, -1, null)
                + "," + announcement(4, null, 1)
                + "," + announcement(5, 1, null)
                + "," + announcement(6, null, -1)
                + "," + announcement(7, -3, -1)
                + "," + announcement(8, 1, 3)
                + "]}";

        List<Promotion> promotions = PromotionHelper.getPromotionsListFromJson(json);
        assertEquals(8, promotions.size());
        // A missing date is 0, "not set".
        assertEquals(0, promotions.get(0).getStartDate());
        assertEquals(0, promotions.get(3).getStartDate());
        assertEquals(0, promotions.get(2).getEndDate());

        List<Integer> kept = new ArrayList<>();
        for (Promotion promotion : PromotionHelper.filterValidPromotions(promotions)) {
            kept.add(promotion.getId());
        }
        // No dates, inside the window, started, not yet ended; not before start or after end.
        assertEquals(List.of(1, 2, 3, 4), kept);
    }

    /**
     * Dates as the API sends them, the given number of days from now; null leaves the date out.
     */
    private static String announcement(int id, Integer startDays, Integer endDays) {
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
        LocalDateTime now = LocalDateTime.now();
        return "{\"id\":" + id + ",\"text\":\"Offer " + id + "\""
                + (startDays == null ? "" : ",\"start_date\":\"" + now.plusDays(startDays).format(format) + "\"")
                + (endDays == null ? "" : ",\"end_date\":\"" + now.plusDays(endDays).format(format) + "\"")
                + "}";
    }
}
