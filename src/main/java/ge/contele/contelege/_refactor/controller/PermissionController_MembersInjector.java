/*
 * Fills PermissionController's three @Inject fields (context, permission model and event bus) from
 * Dagger Provider objects. injectMembers sets all three at once and the static methods set one
 * each; every injection calls get() on the provider again.
 */
package ge.contele.contelege._refactor.controller;

import android.content.Context;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.model.PermissionModel;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class PermissionController_MembersInjector implements MembersInjector<PermissionController> {
    private final Provider<Context> contextProvider;

    private final Provider<PermissionModel> permissionModelProvider;

    private final Provider<EventBus> eventBusProvider;

    /**
     * Keeps the providers only; no values are fetched until an injection method runs.
     */
    public PermissionController_MembersInjector(
            Provider<Context> contextProvider,
            Provider<PermissionModel> permissionModelProvider,
            Provider<EventBus> eventBusProvider) {
        this.contextProvider = contextProvider;
        this.permissionModelProvider = permissionModelProvider;
        this.eventBusProvider = eventBusProvider;
    }

    /**
     * A static factory that only calls the constructor.
     */
    public static MembersInjector<PermissionController> create(
            Provider<Context> contextProvider,
            Provider<PermissionModel> permissionModelProvider,
            Provider<EventBus> eventBusProvider) {
        return new PermissionController_MembersInjector(
                contextProvider, permissionModelProvider, eventBusProvider);
    }

    @Override
    public void injectMembers(PermissionController instance) {
        // A null target is rejected before any provider's get() is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.context = contextProvider.get();
        instance.permissionModel = permissionModelProvider.get();
        instance.eventBus = eventBusProvider.get();
    }

    /**
     * These static setters assign a single field each and do not null-check the target.
     */
    public static void injectContext(
            PermissionController instance, Provider<Context> contextProvider) {
        instance.context = contextProvider.get();
    }

    public static void injectPermissionModel(
            PermissionController instance, Provider<PermissionModel> permissionModelProvider) {
        instance.permissionModel = permissionModelProvider.get();
    }

    public static void injectEventBus(
            PermissionController instance, Provider<EventBus> eventBusProvider) {
        instance.eventBus = eventBusProvider.get();
    }
}
