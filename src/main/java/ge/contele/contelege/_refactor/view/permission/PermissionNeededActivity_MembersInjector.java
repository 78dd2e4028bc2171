/*
 * Sets the two injected fields of PermissionNeededActivity, permissionController and eventBus,
 * from the providers captured at construction. injectMembers rejects a null activity with
 * NullPointerException and calls get once on each provider per injection. The static inject
 * methods each set a single field from the provider passed in, also calling get every time.
 */
package ge.contele.contelege._refactor.view.permission;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.controller.PermissionController;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class PermissionNeededActivity_MembersInjector
        implements MembersInjector<PermissionNeededActivity> {
    private final Provider<PermissionController> permissionControllerProvider;

    private final Provider<EventBus> eventBusProvider;

    public PermissionNeededActivity_MembersInjector(
            Provider<PermissionController> permissionControllerProvider,
            Provider<EventBus> eventBusProvider) {
        this.permissionControllerProvider = permissionControllerProvider;
        this.eventBusProvider = eventBusProvider;
    }

    /**
     * Static factory with the same arguments as the constructor. No provider is called here, so
     * nothing is fetched until injection.
     */
    public static MembersInjector<PermissionNeededActivity> create(
            Provider<PermissionController> permissionControllerProvider,
            Provider<EventBus> eventBusProvider) {
        return new PermissionNeededActivity_MembersInjector(
                permissionControllerProvider, eventBusProvider);
    }

    @Override
    public void injectMembers(PermissionNeededActivity instance) {
        // Checked first, so no provider is called for a null target.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.permissionController = permissionControllerProvider.get();
        instance.eventBus = eventBusProvider.get();
    }

    public static void injectPermissionController(
            PermissionNeededActivity instance,
            Provider<PermissionController> permissionControllerProvider) {
        instance.permissionController = permissionControllerProvider.get();
    }

    public static void injectEventBus(
            PermissionNeededActivity instance, Provider<EventBus> eventBusProvider) {
        instance.eventBus = eventBusProvider.get();
    }
}
