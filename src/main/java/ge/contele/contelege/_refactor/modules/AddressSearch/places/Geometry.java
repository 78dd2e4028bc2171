/*
 * Gson model for a place's geometry object, pairing its point location with its viewport bounds.
 */
package ge.contele.contelege._refactor.modules.AddressSearch.places;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Geometry {

    @SerializedName("location")
    @Expose
    public Location location;
    @SerializedName("viewport")
    @Expose
    public Viewport viewport;

}
