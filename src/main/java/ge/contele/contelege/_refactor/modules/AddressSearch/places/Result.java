/*
 * Gson model for one entry of a results list: address text, name, identifiers, icon, type tags and
 * a nested Geometry that carries the coordinates.
 */
package ge.contele.contelege._refactor.modules.AddressSearch.places;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    @SerializedName("formatted_address")
    @Expose
    public String formattedAddress;
    /**
     * Coordinates are reached as geometry.location.lat and lng, and any link in that chain is null
     * when its JSON key is absent.
     */
    @SerializedName("geometry")
    @Expose
    public Geometry geometry;
    @SerializedName("icon")
    @Expose
    public String icon;
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("place_id")
    @Expose
    public String placeId;
    @SerializedName("reference")
    @Expose
    public String reference;
    @SerializedName("types")
    @Expose
    public List<String> types;

}
