package ge.contele.contelege._refactor.modules.AddressSearch;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Provides the Places web-service client; its calls go to the backend host, which the system
 * property backend.url points elsewhere.
 */
@Module
public class AddressSearchModule {

    @Provides
    @Singleton
    PlacesAPI placesAPI() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("backend.url", "https://api.example"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(PlacesAPI.class);
    }
}
