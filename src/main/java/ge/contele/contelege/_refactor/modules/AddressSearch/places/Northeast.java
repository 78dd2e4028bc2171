/*
 * Gson model for a viewport's northeast corner, read from the "lat" and "lng" keys.
 */
package ge.contele.contelege._refactor.modules.AddressSearch.places;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Northeast {

    @SerializedName("lat")
    @Expose
    public Double lat;
    @SerializedName("lng")
    @Expose
    public Double lng;

}
