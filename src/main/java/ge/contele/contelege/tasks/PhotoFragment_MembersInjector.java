/*
 * Fills PhotoFragment's four injected fields from providers. injectMembers rejects a null
 * instance, then calls get() on each provider in turn and assigns the result to the matching
 * field; each static inject method sets just one field the same way. Whether get() hands out a
 * shared object or a new one depends on how the provider is bound.
 */
package ge.contele.contelege.tasks;

import com.birbit.android.jobqueue.JobManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.controller.TaskController;
import ge.contele.contelege._refactor.model.TaskModel;

import javax.inject.Provider;

public final class PhotoFragment_MembersInjector implements MembersInjector<PhotoFragment> {
    private final Provider<TaskModel> taskModelProvider;
    private final Provider<FirebaseRemoteConfig> mFirebaseRemoteConfigProvider;
    private final Provider<JobManager> jobManagerProvider;
    private final Provider<TaskController> taskControllerProvider;

    public PhotoFragment_MembersInjector(
            Provider<TaskModel> taskModelProvider,
            Provider<FirebaseRemoteConfig> mFirebaseRemoteConfigProvider,
            Provider<JobManager> jobManagerProvider,
            Provider<TaskController> taskControllerProvider) {
        this.taskModelProvider = taskModelProvider;
        this.mFirebaseRemoteConfigProvider = mFirebaseRemoteConfigProvider;
        this.jobManagerProvider = jobManagerProvider;
        this.taskControllerProvider = taskControllerProvider;
    }

    /**
     * Builds the same injector as the constructor, taking the providers in the same order.
     */
    public static MembersInjector<PhotoFragment> create(
            Provider<TaskModel> taskModelProvider,
            Provider<FirebaseRemoteConfig> mFirebaseRemoteConfigProvider,
            Provider<JobManager> jobManagerProvider,
            Provider<TaskController> taskControllerProvider) {
        return new PhotoFragment_MembersInjector(
                taskModelProvider,
                mFirebaseRemoteConfigProvider,
                jobManagerProvider,
                taskControllerProvider);
    }

    @Override
    public void injectMembers(PhotoFragment instance) {
        // Fails fast instead of assigning fields on a null fragment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.taskModel = taskModelProvider.get();
        instance.mFirebaseRemoteConfig = mFirebaseRemoteConfigProvider.get();
        instance.jobManager = jobManagerProvider.get();
        instance.taskController = taskControllerProvider.get();
    }

    public static void injectTaskModel(
            PhotoFragment instance, Provider<TaskModel> taskModelProvider) {
        instance.taskModel = taskModelProvider.get();
    }

    public static void injectMFirebaseRemoteConfig(
            PhotoFragment instance, Provider<FirebaseRemoteConfig> mFirebaseRemoteConfigProvider) {
        instance.mFirebaseRemoteConfig = mFirebaseRemoteConfigProvider.get();
    }

    public static void injectJobManager(
            PhotoFragment instance, Provider<JobManager> jobManagerProvider) {
        instance.jobManager = jobManagerProvider.get();
    }

    public static void injectTaskController(
            PhotoFragment instance, Provider<TaskController> taskControllerProvider) {
        instance.taskController = taskControllerProvider.get();
    }
}
