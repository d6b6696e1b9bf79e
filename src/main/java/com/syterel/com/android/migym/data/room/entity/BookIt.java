/*
 * Holds one row of the book_it table: a service name and its three contact routes, each a nullable
 * string, filed under a gym; Room maps every private field to its named column through the getters
 * and setters.
 */
package com.syterel.com.android.migym.data.room.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * A bookable service of a gym, reached by website, e-mail or phone from the Book It screen.
 * Ids restart per gym, so the key is the gym together with the id.
 */
@Entity(tableName = BookIt.TABLE_NAME, primaryKeys = {"gym_id", "id"})
public class BookIt {

    public static final String TABLE_NAME = "book_it";

    // Being a primitive int, an id never set stays 0, so two unset services of the same gym would
    // share one key.
    @ColumnInfo(name = "id")
    private int id;

    // Room demands non-null key columns; the empty-string default keeps a fresh object valid until
    // setGymId runs.
    @NonNull
    @ColumnInfo(name = "gym_id")
    private String gymId = "";

    @ColumnInfo(name = "name")
    private String name;

    @ColumnInfo(name = "email")
    private String email;

    @ColumnInfo(name = "phone")
    private String phone;

    @ColumnInfo(name = "url")
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @NonNull
    public String getGymId() {
        return gymId;
    }

    public void setGymId(@NonNull String gymId) {
        this.gymId = gymId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
