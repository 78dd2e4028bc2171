/*
 * Location stores a single latitude and longitude pair under a random UUID key. Its getters,
 * setters and realm accessors read and write the fields directly.
 */
package ge.contele.contelege._refactor.vo;

import com.google.gson.annotations.Expose;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.UUID;

/**
 * Representation of a Location in the DB
 */
public class Location
        extends RealmObject {

    @PrimaryKey
    @Expose
    public String id;

    @Expose
    public double latitude;

    @Expose
    public double longitude;

    /**
     * Each new instance gets its own random UUID as primary key. The coordinates stay at 0.0 until
     * they are set.
     */
    public Location() {
        this.id = UUID.randomUUID().toString();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String realmGet$id() {
        return id;
    }

    public double realmGet$latitude() {
        return latitude;
    }

    public double realmGet$longitude() {
        return longitude;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public void realmSet$latitude(double latitude) {
        this.latitude = latitude;
    }

    public void realmSet$longitude(double longitude) {
        this.longitude = longitude;
    }
}
