/*
 * Room entity for a department's contact number. The phone number itself is the key, so the table
 * holds each number once no matter which gym or department lists it.
 */
package com.syterel.com.android.migym.data.room.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A contact phone number of a gym department. The schema matches RoomMigrationClass.MIGRATION_1_2.
 */
@Entity(tableName = Phone.TABLE_NAME)
public class Phone {

    public static final String TABLE_NAME = "phone";

    /**
     * Not part of the key and nullable. The same number listed by two gyms still maps to a single
     * row.
     */
    @ColumnInfo(name = "gym_id")
    private String gymId;

    /**
     * The only key, so a number saved again, for another department or gym, meets the row already
     * stored. It defaults to "" to keep the key non-null.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "phone_number")
    private String phoneNumber = "";

    @ColumnInfo(name = "department_name")
    private String departmentName;

    /**
     * Kept as text, so an extension keeps any leading zeros exactly as given.
     */
    @ColumnInfo(name = "extension")
    private String extension;

    public String getGymId() {
        return gymId;
    }

    public void setGymId(String gymId) {
        this.gymId = gymId;
    }

    @NonNull
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(@NonNull String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
