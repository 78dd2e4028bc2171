package ge.contele.contelege;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.birbit.android.jobqueue.di.DependencyInjector;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import ge.contele.contelege._refactor.api.ApiService;
import ge.contele.contelege._refactor.di.AppComponent;
import ge.contele.contelege._refactor.di.AppModule;
import ge.contele.contelege._refactor.di.DaggerAppComponent;
import ge.contele.contelege._refactor.job.BaseJob;
import ge.contele.contelege._refactor.job.clearData.ClearOldDataJob;
import ge.contele.contelege._refactor.model.ClientModel;
import ge.contele.contelege._refactor.model.UserModel;
import ge.contele.contelege._refactor.modules.AWS.AWSHelper;
import ge.contele.contelege._refactor.modules.BootAndStart.BootAndStartController;
import ge.contele.contelege._refactor.utils.migration.Migration;
import ge.contele.contelege.utils.ConnectionDetector;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import javax.inject.Inject;

import org.androidannotations.annotations.EApplication;

import timber.log.Timber;

/**
 * Sets up, in this order, the log, the Realm database, the Dagger component, the job queue and
 * the outside services, then starts the reminders and the periodic clearing of old data.
 */
@EApplication
public class ConteleGEApplication extends Application {

    /**
     * The version the Realm schema reaches after every step of Migration.
     */
    public static final long REALM_SCHEMA_VERSION = 40;

    /**
     * Set in onCreate, before the component hands it out (AppModule.jobManager).
     */
    public static JobManager jobManager;

    private static Context context;

    private AppComponent component;

    @Inject
    UserModel userModel;

    @Inject
    ClientModel clientModel;

    @Inject
    ApiService apiService;

    @Inject
    BootAndStartController bootController;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();

        Timber.plant(new Timber.DebugTree());
        // on a device FirebaseInitProvider has done it already; a host that starts no manifest provider has not
        FirebaseApp.initializeApp(this);

        Realm.init(this);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .schemaVersion(REALM_SCHEMA_VERSION)
                .migration(Migration.getMigration())
                .build());

        // Remote config values read before any fetch come from the defaults resource.
        FirebaseRemoteConfig.getInstance().setDefaults(R.xml.remote_config_defaults);

        component = DaggerAppComponent.builder().appModule(new AppModule(this)).build();

        jobManager = new JobManager(new Configuration.Builder(this)
                .injector(new DependencyInjector() {
                    @Override
                    public void inject(Job job) {
                        if (job instanceof BaseJob) {
                            ((BaseJob) job).inject(component);
                        }
                    }
                })
                .build());

        component.inject(this);

        AWSHelper.init(this);

        bootController.start();
        jobManager.addJobInBackground(new ClearOldDataJob());
        new MyPref_(this).getSharedPreferences().registerOnSharedPreferenceChangeListener(onLogin);
    }

    /**
     * start() arms nothing while nobody is logged in, so it runs again once a login sets isLogged.
     * A field, as the preferences hold their listeners weakly.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener onLogin = (preferences, key) -> {
        if ("isLogged".equals(key) && preferences.getBoolean(key, false)) {
            bootController.start();
        }
    };

    public AppComponent getComponent() {
        return component;
    }

    public JobManager getJobManager() {
        return jobManager;
    }

    public static Context getContext() {
        return context;
    }

    public boolean isOnline() {
        return new ConnectionDetector(this).isConnectingToInternet();
    }
}
