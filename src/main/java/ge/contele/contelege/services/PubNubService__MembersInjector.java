/*
 * Performs the same TaskController injection for the PubNubService_ subclass, taking the value
 * from a Provider and building the injector through create.
 */
package ge.contele.contelege.services;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.controller.TaskController;

import javax.inject.Provider;

public final class PubNubService__MembersInjector implements MembersInjector<PubNubService_> {
  private final Provider<TaskController> taskControllerProvider;

  public PubNubService__MembersInjector(Provider<TaskController> taskControllerProvider) {  
    this.taskControllerProvider = taskControllerProvider;
  }

  @Override
  public void injectMembers(PubNubService_ instance) {
    // The cast reaches the taskController field declared in PubNubService. A null instance throws
    // before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((PubNubService) instance).taskController = taskControllerProvider.get();
  }

  public static MembersInjector<PubNubService_> create(Provider<TaskController> taskControllerProvider) {  
      return new PubNubService__MembersInjector(taskControllerProvider);
  }
}
