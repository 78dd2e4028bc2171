/*
 * Declares the Retrofit HTTP endpoints the app uses for authentication, users, points of interest,
 * categories, clients, form models and forms, refunds and journeys, employees and tasks. Retrofit
 * builds the implementation of this interface. Each method returns a Call that the caller either
 * runs synchronously or enqueues. Bodies and replies go through whichever converter the Retrofit
 * instance is built with. Every path starts with a slash, so Retrofit resolves it against the host
 * root of the base URL and drops any path the base URL carries. Query arguments passed as null are
 * left out of the request.
 */
package ge.contele.contelege._refactor.api;

import com.google.gson.JsonElement;

import ge.contele.contelege._refactor.modules.Rate.Rate;
import ge.contele.contelege._refactor.vo.Category;
import ge.contele.contelege._refactor.vo.Client;
import ge.contele.contelege._refactor.vo.Employee;
import ge.contele.contelege._refactor.vo.Form;
import ge.contele.contelege._refactor.vo.GetPoiResponse;
import ge.contele.contelege._refactor.vo.Journey;
import ge.contele.contelege._refactor.vo.ModelForm;
import ge.contele.contelege._refactor.vo.Pois;
import ge.contele.contelege._refactor.vo.Refund;
import ge.contele.contelege._refactor.vo.RefundPhoto;
import ge.contele.contelege._refactor.vo.User;
import ge.contele.contelege.api.SOMails;
import ge.contele.contelege.login.ForgotPasswordRequest;
import ge.contele.contelege.newmodels.TaskJSON;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Api Service
 */
public interface ApiService {
    /**
     * Both authenticate methods post an AuthenticateRequest to the same path. The fields the
     * server receives depend on which constructor built the request: login and password, or userId
     * alone.
     */
    @POST("/authenticate")
    Call<User> authenticate(@Body AuthenticateRequest request);

    @POST("/authenticate")
    Call<User> authenticateWithUserId(@Body AuthenticateRequest request);

    @POST("/api/rating/")
    Call<Rate> rate(@Body Rate rate);

    @POST("/api/forgot-password")
    Call<JsonElement> forgotPassword(@Body ForgotPasswordRequest forgotPasswordRequest);

    @GET("/api/users/{userId}")
    Call<User> getUser(@Path("userId") String userId);

    /**
     * allStatus is a primitive boolean, so it is always sent as true or false. The boxed paging
     * values are omitted when null.
     */
    @GET("/api/users/{userId}/pois")
    Call<GetPoiResponse> getPoisByUserId(@Path("userId") String userId, @Query("clientId") String clientId, @Query("perPage") Integer perPage, @Query("page") Integer page, @Query("allStatus") boolean allStatus);

    /**
     * The argument order here is page then perPage, the reverse of getPoisByUserId, so positional
     * calls must not be copied between the two.
     */
    @GET("/api/portifolios/{portfolioId}/pois")
    Call<List<Pois>> getPoisByPortfolio(@Path("portfolioId") String portfolioId, @Query("clientId") String clientId, @Query("page") Integer page, @Query("perPage") Integer perPage);

    @GET("/api/categories")
    Call<Category.Data> getCategories(@Query("clientId") String clientId);

    @GET("/api/pois/{poiId}")
    Call<Pois> getPoisByPoisId(@Path("poiId") String poiId);

    @GET("/api/clients/{clientId}")
    Call<Client> getClient(@Path("clientId") String clientId);

    /**
     * This uses the same path as getFormModelsFromClientId; only the query key differs, id here
     * and clientId there.
     */
    @GET("/api/form-models")
    Call<List<ModelForm>> getFormModel(@Query("id") String id);

    @GET("/api/form-models")
    Call<List<ModelForm>> getFormModelsFromClientId(@Query("clientId") String clientId);

    /**
     * The reply stays a raw JsonElement, so the caller must read its structure itself.
     */
    @GET("/api/loose-refunds")
    Call<JsonElement> getLooseRefunds(@Query("userId") String userId, @Query("perPage") Integer perPage, @Query("page") Integer page);

    @GET("/api/users2")
    Call<List<Employee>> getEmployees(@Query("clientId") String clientId);

    /**
     * This reads from the refunds path. Both date bounds are passed as strings that the caller has
     * already formatted.
     */
    @GET("/api/refunds")
    Call<List<Journey>> listJourneyPlaces(@Query("clientId") String clientId, @Query("userId") String userId, @Query("sinceDate") String sinceDateString, @Query("toDate") String toDateString);

    @POST("/api/loose-refunds/")
    Call<Refund> refunds(@Body Refund refund);

    @POST("/api/refund-photos/")
    Call<RefundPhoto> postRefundPhoto(@Body RefundPhoto refundPhoto);

    @POST("/api/users/{userId}/pois")
    Call<Pois> uploadPoi(@Path("userId") String userId, @Body Pois pois);

    @PUT("/api/users/{userId}/pois/{poiId}")
    Call<Pois> updatePoi(@Path("userId") String userId, @Path("poiId") String poiId, @Body Pois pois);

    @PUT("/api/refunds")
    Call<Journey> updateJourney(@Body Journey journey);

    @PUT("/api/users/{userId}")
    Call<User> updateUser(@Path("userId") String userId, @Body User user);

    @DELETE("/api/loose-refunds/{refundid}")
    Call<Refund> deleteRefunds(@Path("refundid") String id);

    @POST("/api/users")
    Call<JsonElement> userSignup(@Body User user);

    @POST("/api/tasks/{taskId}/enable-companycar")
    Call<JsonElement> enableCompanyCar(@Path("taskId") String taskId);

    @POST("/api/tasks/{taskId}/disable-companycar")
    Call<JsonElement> disableCompanyCar(@Path("taskId") String taskId);

    @GET("/api/forms/history")
    Call<List<Form>> getFormsPois(@Query("poiId") String poiId);

    /**
     * This is the same history query as getFormsPois, narrowed by an extra userId parameter.
     */
    @GET("/api/forms/history")
    Call<List<Form>> getFormsPoisUser(@Query("poiId") String poiId, @Query("userId") String userId);

    /**
     * ids is sent as a single query value, so any joining of several ids must happen before the
     * call.
     */
    @GET("/api/forms")
    Call<List<Form>> getFormsFromIds(@Query("ids") String params);

    @GET("/api/forms")
    Call<List<Form>> getFormsTask(@Query("taskId") String taskId);


    @PUT("/api/forms")
    Call<Form> forms(@Body Form form);

    @POST("/api/forms")
    Call<Form> newForm(@Body Form form);

    //Tasks
    @POST("/api/tasks")
    Call<JsonElement> tasks(@Body TaskJSON task);

    @PUT("/api/tasks/{taskId}")
    Call<JsonElement> tasks(@Path("taskId") String taskId, @Body TaskJSON task);

    @GET("/api/today_tasks/{userId}")
    Call<JsonElement> todayTasks(@Path("userId") String userId, @Query("lastUpdate") String lastUpdate, @Query("perPage") String perPage, @Query("page") String page, @Query("timezone") String timezone);

        /**
         * This overload omits lastUpdate entirely. In both overloads the paging values and
         * timezone are strings, not numbers.
         */
        @GET("/api/today_tasks/{userId}")
    Call<JsonElement> todayTasks(@Path("userId") String userId, @Query("perPage") String perPage, @Query("page") String page, @Query("timezone") String timezone);

    /**
     * noRecurrences is a boxed Boolean, so passing null drops it from the query instead of sending
     * false.
     */
    @GET("/api/tasks")
    Call<JsonElement> tasksOfDay(@Query("clientId") String clientId, @Query("userId") String userId, @Query("noRecurrences") Boolean noRecurrences, @Query("notStatus") String notStatus, @Query("sinceDate") String sinceDate, @Query("toDate") String toDate, @Query("timezone") String timezone);

    @GET("/api/tasks/{taskId}")
    Call<JsonElement> getTasks(@Path("taskId") String taskId);

    //Tasks
    @POST("/service_order/send_email/{taskid}")
    Call<ResponseBody> sendSO(@Path("taskid") String taskID, @Body SOMails g);
}
