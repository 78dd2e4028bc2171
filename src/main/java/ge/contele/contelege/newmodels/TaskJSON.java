/*
 * Shapes a task for JSON exchange through Gson: fields marked @Expose are read and written, while
 * formsChanged and formsHasDownloaded are not marked. Positions are nested latitude/longitude
 * objects. The free-form data field is kept as an unparsed JSON element.
 */
package ge.contele.contelege.newmodels;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;

import ge.contele.contelege._refactor.vo.Pois;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class TaskJSON {

    @Expose
    public String id = null;

    @Expose
    public String creatorId = null;

    @Expose
    public String creatorName = null;

    @Expose
    public String poiId = null;

    @Expose
    public Date datetime = null;

    @Expose
    public String comments = null;

    /**
     * Holds any JSON value (object, array, primitive or JSON null) as parsed, without mapping it
     * to a Java type.
     */
    @Expose
    public JsonElement data = null;

    @Expose
    public String status = null;

    @Expose
    public String checkinState = null;

    @Expose
    public Position checkinLocation = null;

    @Expose
    public Date checkinTime = null;

    @Expose
    public String checkinExtra = null;

    @Expose
    public String checkoutState = null;

    @Expose
    public Position checkoutLocation = null;

    @Expose
    public Date checkoutTime = null;

    @Expose
    public String checkoutExtra = null;

    @Expose
    public String justifyRefusal = null;

    @Expose
    public boolean read = false;

    @Expose
    public List<String> forms = null;

    @Expose
    public boolean received = false;

    @Expose
    public String photos = null;

    @Expose
    public String localId = null;

    @Expose
    public boolean companyCar = false;

    @Expose
    public String clientId = null;

    @Expose
    public Pois poi = null;

    @Expose
    public String poiId2 = null;

    @Expose
    public String userId = null;

    @Expose
    public Date updatedAt = null;

    @Expose
    public String observation = null;

    @Expose
    public Date refusedAt = null;

    @Expose
    public String signature = null;

    @Expose
    public String responsibleSignature = null;

    @Expose
    public String signatureDocument = null;

    @Expose
    public boolean rescheduled = false;

    @Expose
    public boolean withTime = false;

    @Expose
    public int order;

    /**
     * Gson uses the implicit no-argument constructor, so origin stays "mobile" whenever the
     * incoming JSON omits it.
     */
    @Expose
    public String origin = "mobile";

    /**
     * Captured once per instance from the device's default zone ID, for example "Europe/Lisbon". A
     * JSON value replaces it.
     */
    @Expose
    public String timezone = TimeZone.getDefault().getID();

    public boolean formsChanged;
    public boolean formsHasDownloaded;

    public static class Position {
        @Expose
        public double latitude = 0;

        @Expose
        public double longitude = 0;

        /**
         * The only constructor takes both coordinates. Gson therefore allocates Position without
         * running it, and both doubles fall back to 0 when missing from the JSON.
         */
        public Position(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

}
