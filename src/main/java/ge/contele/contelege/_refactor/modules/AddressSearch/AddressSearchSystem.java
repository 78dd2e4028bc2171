/*
 * Runs address lookups against three backends and hands the results back through single-method
 * callbacks. The backends are an Algolia Places address query parsed from raw JSON into
 * ResultPrediction entries, Google Play Services autocomplete predictions, and Google Places web
 * text-search and detail calls made through the injected Retrofit PlacesAPI. Every lookup is
 * asynchronous, so results arrive in a callback rather than as return values. Algolia hits become
 * Address objects through parseAddresses, then parseAddress, then getJSAddressAlgoliaValue, while
 * the web calls pass the raw Retrofit Response through unchanged.
 */
package ge.contele.contelege._refactor.modules.AddressSearch;

import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

import com.algolia.search.saas.AlgoliaException;
import com.algolia.search.saas.CompletionHandler;
import com.algolia.search.saas.places.PlacesClient;
import com.algolia.search.saas.places.PlacesQuery;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Places;

import ge.contele.contelege._refactor.modules.AddressSearch.places.PlaceResult;
import ge.contele.contelege._refactor.modules.AddressSearch.places.ResultPrediction;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class AddressSearchSystem {

    /**
     * Filled in by AddressSearchSystem_MembersInjector after the no-argument constructor runs;
     * only the two Google Places web methods read it, so it must be set before either of them is
     * called.
     */
    @Inject PlacesAPI placesAPI;

    @Inject
    AddressSearchSystem() {
    }

    /**
     * Queries Algolia Places for addresses matching search, limited to one country and answered in
     * the device language. Once the request completes the callback always runs: with the parsed
     * list, with an empty list when the response has no content or no hits array, or with null if
     * parsing throws.
     */
    void search(String search, String country, final AlgoliaSearchCallback searchCallback) {
        // A new client is built on every call, so nothing is kept between searches.
        final PlacesClient client = new PlacesClient("YOUR_ALGOLIA_APP_ID", "YOUR_ALGOLIA_API_KEY");
        Timber.i("Searching in Algolia");
        PlacesQuery query = new PlacesQuery(search);

        Locale current = Locale.getDefault();
        query.setType(PlacesQuery.Type.ADDRESS);
        // The language comes from the default locale, so a device set to English sends "en"; the
        // country code is lowercased on the next line, so "GE" is sent as "ge".
        query.setLanguage(current.getLanguage());
        query.setCountries(country.toLowerCase());

        client.searchAsync(query, new CompletionHandler() {
            @Override
            public void requestCompleted(JSONObject content, AlgoliaException error) {
                Timber.i("COMPLETED Searching in Algolia");
                // A reported error is rethrown only so the shared catch logs it, and the code
                // still goes on to parse whatever content arrived; the indent-2 pretty print
                // exists only for the debug log.
                try {
                    if (error != null)
                        throw error;
                    Timber.d("Download algolia - GREAT %s", content.toString(2));
                } catch (Throwable t) {
                    Timber.e(t);
                }
                // Stays null if parsing throws, and null is then what the callback receives.
                List<ResultPrediction> predEntries = null;
                try {
                    predEntries = parseAddresses(content);
                } catch (Throwable t) {
                    Timber.e(t);
                }
                searchCallback.done(predEntries);
            }
        });
    }

    /**
     * Maps each element of the "hits" array to one ResultPrediction, keeping the same order. A
     * null response or one without "hits" gives an empty list instead of an error, but a hit that
     * is not a JSON object makes getJSONObject throw, which ends the whole parse.
     */
    private List<ResultPrediction> parseAddresses(JSONObject content) throws JSONException {

        List<ResultPrediction> result = new ArrayList<>();

        if (content == null) {
            Timber.w("The content of search is null, returning ZERO");
            return result;
        }

        if (content.has("hits") == false) {
            Timber.w("The is no 'hits' property, returning ZERO");
            return result;
        }

        JSONArray addresses = content.getJSONArray("hits");

        for (int i = 0; i < addresses.length(); i++) {
            JSONObject hit = addresses.getJSONObject(i);
            ResultPrediction pred = parseAddress(hit);
            result.add(pred);
        }
        return result;
    }

    /**
     * Builds an Address from one Algolia hit by taking the first value of each localized field,
     * and uses street, neighborhood and city as the display text. Fields absent from the hit stay
     * null, and coordinates are set only when "_geoloc" is present.
     */
    private ResultPrediction parseAddress(JSONObject hit) throws JSONException {
        Address addressObj = new Address();
        addressObj.street       = getJSAddressAlgoliaValue(hit, "locale_names");
        addressObj.city         = getJSAddressAlgoliaValue(hit, "city");
        addressObj.neighborhood = getJSAddressAlgoliaValue(hit, "suburb");
        addressObj.state        = getJSAddressAlgoliaValue(hit, "administrative");
        addressObj.zipcode      = getJSAddressAlgoliaValue(hit, "postcode");

        if (!hit.has("_geoloc"))
            Timber.w("_geoloc was not found");
        else {
            // getDouble throws if lat or lng is missing or cannot be read as a number, and that
            // aborts the parse of every hit.
            addressObj.latitude = hit.getJSONObject("_geoloc").getDouble("lat");
            addressObj.longitude = hit.getJSONObject("_geoloc").getDouble("lng");
        }

        // Neighborhood and city are each added after ", " only when they are non-null and
        // non-empty. Example: street null, neighborhood "Old Town", city "Springfield" gives ",
        // Old Town, Springfield".
        addressObj.text =
                        (addressObj.street != null ? addressObj.street : "") +
                        ((addressObj.neighborhood != null && !addressObj.neighborhood.equals("")) ? ", " + addressObj.neighborhood : "") +
                        ((addressObj.city != null && !addressObj.city.equals("")) ? ", " + addressObj.city : "");
        // When street is null the first segment is empty, so the leading separator is cut, turning
        // the example above into "Old Town, Springfield".
        if (addressObj.street == null && addressObj.text.startsWith(", "))
            addressObj.text = addressObj.text.substring(2);

        // Algolia hits carry no place id, so the second argument is empty and the full Address is
        // attached to the prediction instead.
        ResultPrediction pred = new ResultPrediction(addressObj.text, "");
        pred.address = addressObj;
        return pred;
    }

    /**
     * Reads one Algolia field that comes either as a plain array or as an object whose "default"
     * key holds the array, and returns its first element as a string. Example: {"city":
     * ["Springfield", "Springfield North"]} gives "Springfield", and {"locale_names": {"default":
     * ["Main Street"]}} gives "Main Street". A missing property, any other shape, or an empty
     * array gives null with a warning.
     */
    @Nullable
    private String getJSAddressAlgoliaValue(JSONObject object, String jsonPropertyName) throws JSONException {

        // An object without a "default" key counts as neither shape, so it is rejected here along
        // with strings, numbers and JSON null.
        boolean isDefaultFormatted = object.has(jsonPropertyName) && object.get(jsonPropertyName) instanceof JSONObject && object.getJSONObject(jsonPropertyName).has("default");
        boolean isNormalFormatted = object.has(jsonPropertyName) && object.get(jsonPropertyName) instanceof JSONArray;

        if (!isNormalFormatted && !isDefaultFormatted) {
            Timber.w("[ALOGLIA] The property %s isn't default neither normal", jsonPropertyName);
            return null;
        }

        if (!object.has(jsonPropertyName)) {
            Timber.w("[ALOGLIA] There is no %s propertie", jsonPropertyName);
            return null;
        }

        if (isDefaultFormatted) {
            if (!object.getJSONObject(jsonPropertyName).has("default")) {
                Timber.w("[ALOGLIA] There is no %s.default propertie", jsonPropertyName);
                return null;
            }

            if (!(object.getJSONObject(jsonPropertyName).get("default") instanceof JSONArray)) {
                Timber.w("[ALOGLIA] %s.default was not an Array", jsonPropertyName);
                return null;
            }

            if (object.getJSONObject(jsonPropertyName).getJSONArray("default").length() == 0) {
                Timber.w("[ALOGLIA] %s.default is an empty array", jsonPropertyName);
                return null;
            }
        }

        if (isNormalFormatted){
            if (object.isNull(jsonPropertyName)) {
                Timber.w("[ALOGLIA] The property %s was null", jsonPropertyName);
                return null;
            }

            if (!(object.get(jsonPropertyName) instanceof  JSONArray)) {
                Timber.w("[ALOGLIA] %s is an empty array", jsonPropertyName);
                return null;
            }

            if (object.getJSONArray(jsonPropertyName).length() == 0) {
                Timber.w("[ALOGLIA] %s is an empty array", jsonPropertyName);
                return null;
            }
        }


        // The two flags are never both true, because one value cannot be both a JSONObject and a
        // JSONArray.
        if (isDefaultFormatted) {
            return object.getJSONObject(jsonPropertyName).getJSONArray("default").getString(0);
        } else if (isNormalFormatted) {
            return object.getJSONArray(jsonPropertyName).getString(0);
        }
        return null;
    }



    /**
     * Fetches Google Play Services autocomplete predictions for query, limited to countryCode, and
     * waits up to 60 seconds for the result. On success the callback receives one ResultPrediction
     * per prediction, holding its full text and place id; a failed status, or an exception while
     * starting the request, gives null.
     */
    void textSearch(String query, String countryCode, GoogleApiClient googleApiClient, final GooglePlacesSearchCallback callback) {
        try {
            AutocompleteFilter filter = new AutocompleteFilter.Builder()
                    .setTypeFilter(0)
                    .setCountry(countryCode)
                    .build();

            // The null argument leaves out any location bounds, so only the filter narrows the
            // results.
            PendingResult<AutocompletePredictionBuffer> pendingResult = Places.GeoDataApi.getAutocompletePredictions(googleApiClient, query, null, filter);

            pendingResult.setResultCallback(new ResultCallback<AutocompletePredictionBuffer>() {
                @Override
                public void onResult(AutocompletePredictionBuffer buffer) {
                    List<ResultPrediction> predEntries = new ArrayList<>();
                    if (buffer == null)
                        return;
                    if (buffer.getStatus().isSuccess()) {
                        for (AutocompletePrediction ap : buffer) {
                            // The style passed in does nothing, and toString drops spans anyway,
                            // so each entry holds plain text.
                            CharSequence text = ap.getFullText(new CharacterStyle() {
                                @Override
                                public void updateDrawState(TextPaint tp) {
                                }
                            });

                            predEntries.add(new ResultPrediction(text.toString(), ap.getPlaceId()));
                        }
                        // The buffer is released on both branches before the callback runs, and
                        // only after the loop has copied the text and place id out of every
                        // prediction.
                        buffer.release();
                        callback.done(predEntries);
                    } else {
                        buffer.release();
                        // The exception is thrown and caught only to print a stack trace; the
                        // callback then receives null.
                        try {
                            throw new Exception("Data is null");
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.done(null);
                        }
                    }
                }
            }, 60, TimeUnit.SECONDS);

        } catch (Exception e) {
            e.printStackTrace();
            callback.done(null);
        }
    }

    /**
     * Runs a Google Places web text search through Retrofit. The callback fires only for an HTTP
     * 200 response with a non-null body and then receives the whole Response; any other status, an
     * empty body or a network failure is printed and the callback is never called.
     */
    void textSearchGooglePlacesWeb(final String query, String requestedLanguage,
                                   final GooglePlacesWebSearchCallback callback) {
        try {
            Call<PlaceResult> call = placesAPI.textsearch(query, requestedLanguage);
            call.enqueue(new Callback<PlaceResult>() {
                @Override
                public void onResponse(Call<PlaceResult> call, Response<PlaceResult> response) {
                    try {
                        if (response.code() == 200) {
                            if (response.body() != null) {
                                callback.done(response);
                            } else {
                                throw new Exception("Data is null");
                            }
                        } else {
                            // Produces a message such as "404 - Not Found" from the status code
                            // and reason.
                            throw new Exception(Integer.toString(response.code()) + " - " + response.message());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onFailure(Call<PlaceResult> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches Places details for placeId under the same rule as the text search: the callback gets
     * the Response only on HTTP 200 with a body, and every other outcome is printed without
     * calling it.
     */
    void getDetailPlaceWeb(String placeId, final GooglePlacesWebDetailCallback getCallback) {
        try {
            Call<PlaceResult> call = placesAPI.detail(placeId);
            call.enqueue(new Callback<PlaceResult>() {
                @Override
                public void onResponse(Call<PlaceResult> call, Response<PlaceResult> response) {
                    try {
                        if (response.code() == 200) {
                            if (response.body() != null) {
                                getCallback.done(response);
                            } else {
                                throw new Exception("Data is null");
                            }
                        } else {
                            throw new Exception(Integer.toString(response.code()) + " - " + response.message());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onFailure(Call<PlaceResult> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives Algolia results: a list, possibly empty, or null when parsing failed.
     */
    interface AlgoliaSearchCallback {
        void done(List<ResultPrediction> result);
    }

    /**
     * Receives the successful text-search Response, whose body has already been checked as
     * non-null.
     */
    interface GooglePlacesWebSearchCallback {
        void done(Response<PlaceResult> response);
    }

    /**
     * Receives the successful detail Response, whose body has already been checked as non-null.
     */
    interface GooglePlacesWebDetailCallback {
        void done(Response<PlaceResult> response);
    }

    /**
     * Receives autocomplete predictions, or null when the request failed.
     */
    interface GooglePlacesSearchCallback {
        void done(List<ResultPrediction> result);
    }
}
