/*
 * Holds one search prediction's display text and id, plus an optional resolved Address; the
 * constructor sets only text and id, so address stays null until assigned.
 */
package ge.contele.contelege._refactor.modules.AddressSearch.places;

import com.google.gson.annotations.Expose;

import ge.contele.contelege._refactor.modules.AddressSearch.Address;

public class ResultPrediction {

    @Expose
    public String fullText;

    @Expose
    public Address address;

    @Expose
    public String id;

    public ResultPrediction(String fullText, String id) {
        this.fullText = fullText;
        this.id = id;
    }


}
