/*
 * Plain holder of one gym's map location: an id, a display name, and the latitude and longitude
 * kept as strings. Callers fill it with the setters and read it back with the getters.
 */
package com.syterel.com.android.migym.util.google.map.model;

/**
 * Data of a gym's map marker, kept as the marker's tag for its info window and for the
 * directions link.
 */
public class InfoWindowModel {

    private String gymId;
    private String locationName;
    /**
     * The coordinates stay strings, so a caller that needs numbers must parse them, for example
     * "52.37" with Double.parseDouble.
     */
    private String locationLatitude;
    private String locationLongitude;

    public void setGymId(String gymId) {
        this.gymId = gymId;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getLocationLatitude() {
        return locationLatitude;
    }

    public void setLocationLatitude(String locationLatitude) {
        this.locationLatitude = locationLatitude;
    }

    public String getLocationLongitude() {
        return locationLongitude;
    }

    public void setLocationLongitude(String locationLongitude) {
        this.locationLongitude = locationLongitude;
    }
}
