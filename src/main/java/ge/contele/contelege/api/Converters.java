/*
 * Builds the Gson used by the Retrofit client. Dates read from JSON are parsed from UTC strings by
 * DateUtils, and Dates written go back out as UTC strings. Tracking objects are flattened by hand
 * into the JSON shape the tracking endpoint receives, reading each value through its realmGet$
 * accessor instead of reflecting over fields.
 */
package ge.contele.contelege.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import ge.contele.contelege._refactor.vo.RealmString;
import ge.contele.contelege.newmodels.Tracking;
import ge.contele.contelege._refactor.lib.DateUtils;

import io.realm.RealmList;

import java.lang.reflect.Type;
import java.util.Date;

public class Converters {
    static Gson tracking() {
        return new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                .registerTypeAdapter(Date.class, new JsonDeserializer<Date>(){
                    @Override
                    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext ctx) throws JsonParseException
                    {
                        // Only primitive values are parsed; an object or array in a date field
                        // yields null instead of a parse error.
                        if(json != null && json.isJsonPrimitive()){
                            return DateUtils.getUTCStringAsDate(json.getAsString());
                        }
                        return null;
                    }
                })
                .registerTypeAdapter(Date.class, new JsonSerializer<Date>() {
                    @Override
                    public JsonElement serialize(Date date, Type type, JsonSerializationContext jsonSerializationContext) {
                        // A null Date produces no string, so DateUtils is never asked to format
                        // null here.
                        if(date != null) {
                            return new JsonPrimitive(DateUtils.getDateAsUTCString(date));
                        } else {
                            return null;
                        }
                    }
                })
                .registerTypeAdapter(Tracking.class, new JsonSerializer<Tracking>() {
                    @Override
                    public JsonElement serialize(Tracking tracking, Type type, JsonSerializationContext jsonSerializationContext) {
                        // Built field by field, so only the properties added below reach the
                        // server; any other Tracking field is left out.
                        JsonObject trackJson = new JsonObject();
                        // date is formatted without the null check that gpsTime gets below.
                        String date = DateUtils.getDateAsUTCString(tracking.realmGet$date());

                        trackJson.addProperty("userId", tracking.realmGet$userId());
                        trackJson.addProperty("clientId", tracking.realmGet$clientId());
                        trackJson.addProperty("date", date);

                        trackJson.addProperty("battery", tracking.realmGet$battery());
                        trackJson.addProperty("mocked", tracking.realmGet$mocked());
                        // type is sent as its toString text, and toString is called directly, so a
                        // null type throws here.
                        trackJson.addProperty("type", tracking.realmGet$type().toString());

                        trackJson.addProperty("on", tracking.realmGet$on());
                        trackJson.addProperty("batteryCharging", tracking.realmGet$batteryCharging());
                        trackJson.addProperty("batterySavingMode", tracking.realmGet$batterySavingMode());
                        trackJson.addProperty("hasBatterySavingMode", tracking.realmGet$hasBatterySavingMode());

                        trackJson.addProperty("accuracy", tracking.realmGet$accuracy());
                        // Each record carries its own access token in the body, separate from the
                        // Authorization header that ConteleGEApi adds.
                        trackJson.addProperty("accessToken", tracking.realmGet$accessToken());
                        trackJson.addProperty("deviceModel", tracking.realmGet$deviceModel());
                        trackJson.addProperty("appVersion", tracking.realmGet$appVersion());

                        // gpsTime is optional: when null the key is omitted entirely rather than
                        // written as null.
                        if(tracking.realmGet$gpsTime() != null){
                            trackJson.addProperty("gpsTime", DateUtils.getDateAsUTCString(tracking.realmGet$gpsTime()));
                        }

                        // Location is a two-element array in latitude then longitude order, so
                        // latitude 41.7 and longitude 44.8 become [41.7,44.8].
                        JsonArray locationJson = new JsonArray();
                        locationJson.add(new JsonPrimitive(tracking.realmGet$latitude()));
                        locationJson.add(new JsonPrimitive(tracking.realmGet$longitude()));

                        trackJson.add("location", locationJson);

                        JsonArray deviceIds = new JsonArray();
                        // The cast exposes the RealmString wrappers; each wrapper's value is added
                        // as a plain string, and an empty list yields an empty array.
                        for(RealmString deviceId : (RealmList<RealmString>) tracking.realmGet$deviceIds()){
                            deviceIds.add(deviceId.realmGet$value());
                        }

                        trackJson.add("deviceIds", deviceIds);

                        return trackJson;
                    }
                })
                .create();
    }
}
