/*
 * Dagger member injector that fills JourneyController's four injected fields, userModel,
 * clientModel, apiService and journeyModel, from matching providers. injectMembers sets all four
 * in one call. The static helpers each set one field for callers that inject selectively.
 * JourneyController's application constructor relies on this to obtain its collaborators before
 * downloadJourney can use them.
 */
package ge.contele.contelege.tasks.controllers;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.api.ApiService;
import ge.contele.contelege._refactor.model.ClientModel;
import ge.contele.contelege._refactor.model.JourneyModel;
import ge.contele.contelege._refactor.model.UserModel;

import javax.inject.Provider;

public final class JourneyController_MembersInjector
    implements MembersInjector<JourneyController>
{

    /**
     * Each provider is kept and asked again at every injection, rather than resolved once here.
     */
    private final Provider<UserModel> userModelProvider;
    private final Provider<ClientModel> clientModelProvider;
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<JourneyModel> journeyModelProvider;

    public JourneyController_MembersInjector(Provider<UserModel> userModelProvider, Provider<ClientModel> clientModelProvider, Provider<ApiService> apiServiceProvider, Provider<JourneyModel> journeyModelProvider) {
        this.userModelProvider = userModelProvider;
        this.clientModelProvider = clientModelProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.journeyModelProvider = journeyModelProvider;
    }

    public static MembersInjector<JourneyController> create(Provider<UserModel> userModelProvider, Provider<ClientModel> clientModelProvider, Provider<ApiService> apiServiceProvider, Provider<JourneyModel> journeyModelProvider) {
        return new JourneyController_MembersInjector(userModelProvider, clientModelProvider, apiServiceProvider, journeyModelProvider);
    }

    /**
     * Rejects a null target before any provider is asked. It then assigns userModel, clientModel,
     * apiService and journeyModel in that order, each from a fresh get() call.
     */
    @Override
    public void injectMembers(JourneyController instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.userModel = userModelProvider.get();
        instance.clientModel = clientModelProvider.get();
        instance.apiService = apiServiceProvider.get();
        instance.journeyModel = journeyModelProvider.get();
    }

    /**
     * Sets only userModel. The other fields keep their current values, so a controller injected
     * this way alone cannot reach the API or client.
     */
    public static void injectUserModel(JourneyController instance, Provider<UserModel> userModelProvider) {
        instance.userModel = userModelProvider.get();
    }

    public static void injectClientModel(JourneyController instance, Provider<ClientModel> clientModelProvider) {
        instance.clientModel = clientModelProvider.get();
    }

    public static void injectApiService(JourneyController instance, Provider<ApiService> apiServiceProvider) {
        instance.apiService = apiServiceProvider.get();
    }

    /**
     * Sets only journeyModel. downloadJourney needs it to save the downloaded journey.
     */
    public static void injectJourneyModel(JourneyController instance, Provider<JourneyModel> journeyModelProvider) {
        instance.journeyModel = journeyModelProvider.get();
    }

}
