/*
 * Journey records a trip with start and end places, stamped with the current user's client and
 * user ids when created. Its day is stored as a dd/MM/yyyy string: setDate writes that string, and
 * getDate parses it back into a Date. When no day is stored, getDate falls back to today. The
 * realmGet$ and realmSet$ methods read and write the fields directly.
 */
package ge.contele.contelege._refactor.vo;

import android.annotation.SuppressLint;
import android.util.Log;

import com.google.gson.annotations.Expose;

import ge.contele.contelege._refactor.model.UserModel;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * Entry that represents a journey
 */
public class Journey
        extends RealmObject {

    @PrimaryKey
    @Expose
    public String id;

    @Expose
    public JourneyPlace startPoint;

    @Expose
    public JourneyPlace endPoint;

    @Expose
    public Date updatedAt;

    /**
     * An indexed string, not a Date, so two journeys on the same day hold equal values whatever
     * the time of day. It is private, so it is reached only through setDate, getDateString or the
     * realm accessors.
     */
    @Expose
    @Index
    private String date;

    @Expose
    public String clientId;

    @Expose
    public String userId;

    public boolean dirty;

    @Expose
    public boolean companyCar;

    /**
     * Needs UserModel.getCurrentUser() to return a user; with none, reading its fields throws
     * NullPointerException.
     */
    public Journey() {
        this.id = UUID.randomUUID().toString();
        User user = UserModel.getCurrentUser();
        this.clientId = user.clientId;
        this.userId = user.getUserId();

        Log.v("NewLogin", "Journey clientId: " + clientId + "; UserId: " + userId);
    }

    @SuppressLint("SimpleDateFormat")
    public void setDate(Date date) {
        // Keeps only day, month and four-digit year, zero-padded, so the time of day is lost.
        this.date = (new SimpleDateFormat("dd/MM/yyyy")).format(date);
    }

    @SuppressLint("SimpleDateFormat")
    public Date getDate() {
        // A missing date reads as today's date.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        String dateString = this.getDateString();
        if (dateString == null) dateString = format.format(new Date());
        // A successful parse gives midnight of the stored day in the default time zone. A string
        // that does not fit dd/MM/yyyy is printed as a stack trace, and the method returns null.
        try {
            return format.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getDateString() {
        return date;
    }

    public JourneyPlace getStartPoint() {
        return startPoint;
    }

    public JourneyPlace getEndPoint() {
        return endPoint;
    }

    public String realmGet$clientId() {
        return clientId;
    }

    public boolean realmGet$companyCar() {
        return companyCar;
    }

    public String realmGet$date() {
        return date;
    }

    public boolean realmGet$dirty() {
        return dirty;
    }

    public JourneyPlace realmGet$endPoint() {
        return endPoint;
    }

    public String realmGet$id() {
        return id;
    }

    public JourneyPlace realmGet$startPoint() {
        return startPoint;
    }

    public Date realmGet$updatedAt() {
        return updatedAt;
    }

    public String realmGet$userId() {
        return userId;
    }

    public void realmSet$clientId(String clientId) {
        this.clientId = clientId;
    }

    public void realmSet$companyCar(boolean companyCar) {
        this.companyCar = companyCar;
    }

    public void realmSet$date(String date) {
        this.date = date;
    }

    public void realmSet$dirty(boolean dirty) {
        this.dirty = dirty;
    }

    public void realmSet$endPoint(JourneyPlace endPoint) {
        this.endPoint = endPoint;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public void realmSet$startPoint(JourneyPlace startPoint) {
        this.startPoint = startPoint;
    }

    public void realmSet$updatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void realmSet$userId(String userId) {
        this.userId = userId;
    }
}
