/*
 * Declares the backend calls made through the Retrofit client. track posts a batch of Tracking
 * records asynchronously and reports through the callback, while reconsolidateLocal posts JSON for
 * one task and blocks until its response returns.
 */
package ge.contele.contelege.api;

import com.google.gson.JsonObject;

import ge.contele.contelege.newmodels.Tracking;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

public interface ConteleGEApiInterface {
    @POST("/trackings")
    void track(@Body List<Tracking> track, Callback<Object> callback);

    @POST("/api/tasks/{taskId}/reconsolidate/poi")
    Object reconsolidateLocal(@Path("taskId") String taskId, @Body JsonObject tracks);
}
