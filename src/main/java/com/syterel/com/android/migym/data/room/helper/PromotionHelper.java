package com.syterel.com.android.migym.data.room.helper;

import com.syterel.com.android.migym.data.room.entity.Promotion;
import com.syterel.com.android.migym.util.datetime.DateTimeUtility;
import com.syterel.com.android.migym.util.firebase.FirebaseController;
import com.syterel.com.android.migym.util.json.JsonController;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses announcement JSON into Promotion entities and filters them by date window. A start or end
 * date of 0 means the date is not set.
 */
public class PromotionHelper
{
    private static final String JSON_ARRAY_ANNOUNCEMENTS = "announcements";

    private static final String API_ANNOUNCEMENT_ID = "id";
    private static final String API_START_DATE = "start_date";
    private static final String API_END_DATE = "end_date";
    private static final String API_URL = "url";
    private static final String API_TARGET = "target";
    private static final String API_TEXT = "text";
    private static final String API_SOCIAL_SHARE_URL = "social_share_url";
    private static final String API_GYM_RESULT_ID = "gym_id";
    private static final String API_CHAIN_ID = "chain_id";
    private static final String API_POSITION = "position";

    //Promotion/announcement does not have start and end date - Valid
    //Promotion/announcement has start and end date (Valid date range for which valid: Start date <= currentTime <= endDate - Valid) - Valid
    //Promotion/announcement has start date and not end date (Valid date range: Start date <= currentTime should give valid: - Valid
    //Promotion/announcement has no start date but end date (Valid data range is currentTime <= endDate should give valid - Valid
    public static List<String> filterValidPromotionUrls(List<Promotion> announcementList)
    {
        // Read once so every promotion in this call is judged against the same instant.
        final long currentTime= System.currentTimeMillis();
        List<String> validAnnouncements= new ArrayList<>();
        for (Promotion announcement : announcementList)
        {
            if (isValidPromotionObject(announcement,currentTime))
            {
                // Only the URL is kept, in input order. Duplicate URLs are not removed. An empty
                // input gives an empty list.
                validAnnouncements.add(announcement.getUrl());
            }
        }
        return validAnnouncements;
    }

    /**
     * Same date rules as filterValidPromotionUrls, but keeps whole Promotion objects in input
     * order.
     */
    public static List<Promotion> filterValidPromotions(List<Promotion> promotionList)
    {
        final long currentTime= System.currentTimeMillis();
        List<Promotion> validAnnouncements= new ArrayList<>();
        for (Promotion promotion : promotionList)
        {
            if (isValidPromotionObject(promotion,currentTime))
            {
                validAnnouncements.add(promotion);
            }
        }
        return validAnnouncements;
    }

    /**
     * Expects an object with an "announcements" array. A missing or empty array gives an empty
     * list. On a JSONException the error is recorded and the promotions parsed before it are still
     * returned.
     */
    public static List<Promotion> getPromotionsListFromJson(String jsonData)
    {
        List<Promotion> promotionsList= new ArrayList<>();
        try
        {
            JSONObject jsonObj= JsonController.getNewJsonObject(jsonData);
            JSONArray announcementsJsonArray=JsonController.getJsonArrayFromObject(jsonObj, JSON_ARRAY_ANNOUNCEMENTS);
            if(announcementsJsonArray !=null && announcementsJsonArray.length()> 0)
            {
                for (int i=0; i< announcementsJsonArray.length(); i++)
                {
                    JSONObject announcementObjectFromDataArray = JsonController.getJsonObjectFromArray(announcementsJsonArray, i);
                    Promotion announcement=new Promotion();
                    announcement.setUrl(JsonController.getStringFromJson(announcementObjectFromDataArray,API_URL));
                    announcement.setTarget(JsonController.getStringFromJson(announcementObjectFromDataArray,API_TARGET));
                    announcement.setText(JsonController.getStringFromJson(announcementObjectFromDataArray,API_TEXT));
                    announcement.setSocialShareUrl(JsonController.getStringFromJson(announcementObjectFromDataArray,API_SOCIAL_SHARE_URL));
                    announcement.setGymId(JsonController.getStringFromJson(announcementObjectFromDataArray,API_GYM_RESULT_ID));
                    announcement.setChainId(JsonController.getStringFromJson(announcementObjectFromDataArray,API_CHAIN_ID));
                    announcement.setId(JsonController.getIntFromJson(announcementObjectFromDataArray,API_ANNOUNCEMENT_ID));
                    final String startDateString=JsonController.getStringFromJson(announcementObjectFromDataArray,API_START_DATE);
                    final String endDateString=JsonController.getStringFromJson(announcementObjectFromDataArray,API_END_DATE);
                    // isValidPromotionObject treats 0 as "no date", so a missing start or end must
                    // come out as 0 here for the open-ended rules to apply.
                    announcement.setStartDate(DateTimeUtility.getMillisecondsFromDateTimeString(startDateString));
                    announcement.setEndDate(DateTimeUtility.getMillisecondsFromDateTimeString(endDateString));
                    promotionsList.add(announcement);
                }
            }
        }
        catch (JSONException jsonException)
        {
            FirebaseController.recordException(jsonException);
        }

        return promotionsList;
    }
    //Promotion/announcement does not have start and end date - Valid
    //Promotion/announcement has start and end date (Valid date range for which valid: Start date <= currentTime <= endDate - Valid) - Valid
    //Promotion/announcement has start date and not end date (Valid date range: Start date <= currentTime should give valid: - Valid
    //Promotion/announcement has no start date but end date (Valid data range is currentTime <= endDate should give valid - Valid
    private static boolean isValidPromotionObject(Promotion promotion,long currentTime)
    {
        // Both bounds are inclusive. Example: start=1000, end=2000 is valid at 1000 and at 2000,
        // and not valid at 999 or 2001.
        final long startDate=promotion.getStartDate();
        final long endDate=promotion.getEndDate();
        if(startDate == 0 && endDate == 0)
        {
            return true;
        }
        if(startDate !=0 && endDate!=0 && currentTime >= startDate && currentTime<= endDate)
        {
            return true;
        }
        // Start only: valid from start onward, with no expiry.
        if(startDate !=0 && endDate==0 && currentTime >=startDate)
        {
            return true;
        }
        // Reached with startDate 0 only when endDate is non-zero, because the both-zero case
        // returned above. This is the end-only rule.
        if(startDate ==0 && currentTime <=endDate)
        {
            return true;
        }
        return false;
    }
}
