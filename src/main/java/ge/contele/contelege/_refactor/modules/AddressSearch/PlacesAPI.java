/*
 * Declares the Google Places web endpoints as a Retrofit interface; each method returns an
 * unstarted Call that the caller enqueues.
 */
package ge.contele.contelege._refactor.modules.AddressSearch;

import ge.contele.contelege._refactor.modules.AddressSearch.places.PlaceResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PlacesAPI {

    String API_KEY = "YOUR_GOOGLE_API_KEY";

    @GET("/maps/api/place/details/json" + "?key=" + API_KEY)
    Call<PlaceResult> detail(@Query("placeid") String placeId);

    @GET("/maps/api/place/textsearch/json" + "?key=" + API_KEY)
    Call<PlaceResult> textsearch(@Query("query") String query, @Query("language") String requestedLanguage);

}
