/*
 * Gson model for a top-level places response: a status string, an attribution list, and either a
 * list of typed results or a single untyped result. Any key missing from the JSON leaves its field
 * null, so readers must check each list or element before use.
 */
package ge.contele.contelege._refactor.modules.AddressSearch.places;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlaceResult {

    @SerializedName("html_attributions")
    @Expose
    public List<Object> htmlAttributions = null;
    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("results")
    @Expose
    public List<Result> results = null;

    /**
     * Kept as a raw JsonElement rather than a model class, so its shape is not fixed when the
     * response is parsed.
     */
    @SerializedName("result")
    @Expose
    public JsonElement result = null;

}
