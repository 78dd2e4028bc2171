/*
 * Gson model for a latitude/longitude object; Gson leaves either Double null when its key is
 * absent.
 */
package ge.contele.contelege._refactor.modules.AddressSearch.places;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Location {

    @SerializedName("lat")
    @Expose
    public Double lat;
    @SerializedName("lng")
    @Expose
    public Double lng;

}
