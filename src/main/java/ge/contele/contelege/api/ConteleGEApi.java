/*
 * Lazily builds one shared Retrofit client for the mobile backend and returns it from getInstance
 * on every later call. The endpoint comes from the backend.url system property, with a fallback
 * default. Each outgoing request passes an interceptor that adds a bearer token from the current
 * user when one can be read. JSON goes through the Gson from Converters.tracking, so Dates and
 * Tracking objects use the adapters defined there.
 */
package ge.contele.contelege.api;

import ge.contele.contelege._refactor.model.UserModel;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

public class ConteleGEApi {

    private static final String CONTELE_GE_ENDPOINT_PROD = System.getProperty("backend.url", "https://mobile-backend.example");
    private static ConteleGEApiInterface APIInterface;

    public static ConteleGEApiInterface getInstance() {
        if (APIInterface != null) {
            return APIInterface;
        }

        RestAdapter adapter = new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .setEndpoint(CONTELE_GE_ENDPOINT_PROD)
                .setConverter(new GsonConverter(Converters.tracking()))
                .setRequestInterceptor(new RequestInterceptor() {
                    @Override
                    public void intercept(RequestFacade request) {
                        // Checked on every request, not once at build time, so a login or logout
                        // after the client exists changes whether the header is sent.
                        if(isUserLoggedIn()) {
                            request.addHeader("Authorization", "Bearer " + getToken());
                        }
                    }
                })
                .build();

        APIInterface = adapter.create(ConteleGEApiInterface.class);

        return APIInterface;
    }

    private static String getToken(){
        return UserModel.getCurrentUser().realmGet$accessToken();
    }

    private static boolean isUserLoggedIn(){
        try {
            // Any failure while reading the current user or its token is caught and treated as
            // logged out, so requests then go out without the header.
            return ConteleGEApi.getToken() != null;
        } catch (Throwable t) {
            t.getStackTrace();
            return false;
        }
    }
}
