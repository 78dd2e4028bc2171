/*
 * Sets PubNubService's package-visible taskController from a Provider and asks the provider again
 * on each injection. create wraps a provider into an injector, and injectTaskController makes the
 * same assignment as a static call.
 */
package ge.contele.contelege.services;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.controller.TaskController;

import javax.inject.Provider;

public final class PubNubService_MembersInjector implements MembersInjector<PubNubService> {
  private final Provider<TaskController> taskControllerProvider;

  public PubNubService_MembersInjector(Provider<TaskController> taskControllerProvider) {  
    this.taskControllerProvider = taskControllerProvider;
  }

  @Override
  public void injectMembers(PubNubService instance) {
    // A null instance throws NullPointerException here, while the static injectTaskController has
    // no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.taskController = taskControllerProvider.get();
  }

  public static MembersInjector<PubNubService> create(Provider<TaskController> taskControllerProvider) {  
      return new PubNubService_MembersInjector(taskControllerProvider);
  }

  public static void injectTaskController(PubNubService instance, Provider<TaskController> taskControllerProvider) {  
    instance.taskController = taskControllerProvider.get();
  }
}
