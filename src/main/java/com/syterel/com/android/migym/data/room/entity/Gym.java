/*
 * Holds one row of the gym table and also travels between screens: Serializable lets a list of
 * selected locations go into a Bundle, and equals and hashCode reduce identity to the id, so
 * collections match gyms by location alone. Room fills the private fields through the setters;
 * address, contact, social links, images and coordinates are plain columns with no logic.
 */
package com.syterel.com.android.migym.data.room.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A location (gym) of the chain. Serializable so selected locations can travel in a Bundle; two
 * Gym objects are equal when their ids are, so a list can be matched against a fresh read.
 */
@Entity(tableName = Gym.TABLE_NAME)
public class Gym implements Serializable {

    /**
     * Fixed so serialized copies stay readable when fields are added; changing it makes older
     * serialized copies fail with InvalidClassException on reading.
     */
    private static final long serialVersionUID = 1L;

    public static final String TABLE_NAME = "gym";

    /**
     * The empty default keeps equals and hashCode from throwing on a new object before setId runs,
     * since both dereference id.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    private String id = "";

    @ColumnInfo(name = "chain_id")
    private String chainId;

    @ColumnInfo(name = "name")
    private String name;

    @ColumnInfo(name = "short_name")
    private String shortName;

    @ColumnInfo(name = "address")
    private String address;

    @ColumnInfo(name = "city")
    private String city;

    @ColumnInfo(name = "state")
    private String state;

    @ColumnInfo(name = "zip")
    private String zip;

    @ColumnInfo(name = "country")
    private String country;

    @ColumnInfo(name = "email")
    private String email;

    @ColumnInfo(name = "facebook_url")
    private String facebookUrl;

    @ColumnInfo(name = "twitter_url")
    private String twitterUrl;

    @ColumnInfo(name = "instagram_url")
    private String instagramUrl;

    @ColumnInfo(name = "youtube_url")
    private String youtubeUrl;

    @ColumnInfo(name = "website_url")
    private String websiteUrl;

    @ColumnInfo(name = "feedback_email_address")
    private String feedbackEmailAddress;

    /**
     * One text column for all opening hours; nothing here splits it by day.
     */
    @ColumnInfo(name = "hours")
    private String hours;

    @ColumnInfo(name = "custom_icon_url")
    private String customIconUrl;

    @ColumnInfo(name = "location_image_url")
    private String locationImageUrl;

    /**
     * Coordinates are primitives, so an unset position reads 0.0, 0.0 rather than null, and a
     * caller cannot tell it apart from a real point there without another check.
     */
    @ColumnInfo(name = "latitude")
    private double latitude;

    @ColumnInfo(name = "longitude")
    private double longitude;

    /**
     * Distance from the device, in miles or kilometres as the device country uses;
     * 0 when unknown.
     */
    @ColumnInfo(name = "distance")
    private double distance;

    @NonNull
    public String getId() {
        return id;
    }

    /**
     * Set it before adding the gym to a HashSet or using it as a HashMap key; changing it
     * afterwards changes the hash, and the collection no longer finds the object.
     */
    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getChainId() {
        return chainId;
    }

    public void setChainId(String chainId) {
        this.chainId = chainId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFacebookUrl() {
        return facebookUrl;
    }

    public void setFacebookUrl(String facebookUrl) {
        this.facebookUrl = facebookUrl;
    }

    public String getTwitterUrl() {
        return twitterUrl;
    }

    public void setTwitterUrl(String twitterUrl) {
        this.twitterUrl = twitterUrl;
    }

    public String getInstagramUrl() {
        return instagramUrl;
    }

    public void setInstagramUrl(String instagramUrl) {
        this.instagramUrl = instagramUrl;
    }

    public String getYoutubeUrl() {
        return youtubeUrl;
    }

    public void setYoutubeUrl(String youtubeUrl) {
        this.youtubeUrl = youtubeUrl;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    public void setWebsiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
    }

    public String getFeedbackEmailAddress() {
        return feedbackEmailAddress;
    }

    public void setFeedbackEmailAddress(String feedbackEmailAddress) {
        this.feedbackEmailAddress = feedbackEmailAddress;
    }

    public String getHours() {
        return hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public String getCustomIconUrl() {
        return customIconUrl;
    }

    public void setCustomIconUrl(String customIconUrl) {
        this.customIconUrl = customIconUrl;
    }

    public String getLocationImageUrl() {
        return locationImageUrl;
    }

    public void setLocationImageUrl(String locationImageUrl) {
        this.locationImageUrl = locationImageUrl;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    /**
     * Gyms are the same location when their ids match, whatever else differs (such as the
     * distance set for a list).
     */
    @Override
    public boolean equals(Object o) {
        // The same reference is equal without reading any field.
        if (this == o) {
            return true;
        }
        // instanceof rejects null and non-Gym objects, and lets a subclass with the same id
        // compare equal.
        if (!(o instanceof Gym)) {
            return false;
        }
        // Exact string comparison, case included, e.g. "12" and "012" are different locations.
        return id.equals(((Gym) o).id);
    }

    @Override
    public int hashCode() {
        // Hashes the same id that equals compares, so equal gyms share a bucket; two reads of gym
        // "12" with different distances count once in a HashSet, which keeps the first one added.
        return id.hashCode();
    }
}
