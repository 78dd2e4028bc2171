/*
 * Sets up the application's Dagger object graph. The module keeps the application passed to its
 * constructor and supplies controllers, models, Firebase and location clients, shared preferences,
 * the event bus and the HTTP API. Most providers are @Singleton, so the component builds each
 * object once and reuses it. getApiService builds the network stack in layers: an OkHttp client
 * whose interceptors run in the order they are added, a Gson instance with Date and RealmString
 * adapters, and a Retrofit instance whose converters turn empty bodies into null before trying
 * Gson. The constructor must run before any provider that reads the stored application.
 */
package ge.contele.contelege._refactor.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.amazonaws.util.StringUtils;
import com.birbit.android.jobqueue.JobManager;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import dagger.Module;
import dagger.Provides;
import dagger.Reusable;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege._refactor.api.ApiService;
import ge.contele.contelege._refactor.controller.CategoryController;
import ge.contele.contelege._refactor.controller.CheckUpdateController;
import ge.contele.contelege._refactor.controller.ClientController;
import ge.contele.contelege._refactor.controller.FormController;
import ge.contele.contelege._refactor.controller.PermissionController;
import ge.contele.contelege._refactor.controller.PoisController;
import ge.contele.contelege._refactor.controller.RefundController;
import ge.contele.contelege._refactor.controller.TaskController;
import ge.contele.contelege._refactor.controller.UserController;
import ge.contele.contelege._refactor.model.CategoryModel;
import ge.contele.contelege._refactor.model.CheckUpdateModel;
import ge.contele.contelege._refactor.model.ClientModel;
import ge.contele.contelege._refactor.model.EmployeeModel;
import ge.contele.contelege._refactor.model.FixModel;
import ge.contele.contelege._refactor.model.FormModel;
import ge.contele.contelege._refactor.model.JourneyModel;
import ge.contele.contelege._refactor.model.ModelFormModel;
import ge.contele.contelege._refactor.model.PermissionModel;
import ge.contele.contelege._refactor.model.PoiModel;
import ge.contele.contelege._refactor.model.RefundModel;
import ge.contele.contelege._refactor.model.TaskModel;
import ge.contele.contelege._refactor.model.UserModel;
import ge.contele.contelege._refactor.modules.Analytcs.Analytcs;
import ge.contele.contelege._refactor.modules.BackupRealm.RealmBackupRestore;
import ge.contele.contelege._refactor.modules.BootAndStart.BootAndStartController;
import ge.contele.contelege._refactor.modules.Checkin.CheckinController;
import ge.contele.contelege._refactor.modules.GPSNavigator.GPSNavigatorController;
import ge.contele.contelege._refactor.modules.Monitoring.models.TrackingModel;
import ge.contele.contelege._refactor.modules.Notifications.FCMInstanceIdService;
import ge.contele.contelege._refactor.modules.Notifications.FCMService;
import ge.contele.contelege._refactor.modules.Rate.RateController;
import ge.contele.contelege._refactor.modules.Rate.RateModel;
import ge.contele.contelege._refactor.modules.Reminders.CheckoutReminderController;
import ge.contele.contelege._refactor.modules.Reminders.RemindersController;
import ge.contele.contelege._refactor.modules.Reminders.RemindersModel;
import ge.contele.contelege._refactor.modules.Settings.controller.SettingController;
import ge.contele.contelege._refactor.vo.RealmString;
import ge.contele.contelege.login.LoginController;
import ge.contele.contelege.tasks.controllers.JourneyController;
import ge.contele.contelege._refactor.lib.DateUtils;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;
import okio.BufferedSource;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

@Module
public class AppModule {
   /**
    * Static, so every provider reads the same application, including those that take no
    * parameters. The constructor sets it, and it stays null until an AppModule is built.
    */
   private static ConteleGEApplication mApp;
    public static final String TAG = "AppModule";
    public AppModule(ConteleGEApplication app){
        mApp = app;
    }

    @Singleton
    @Provides
    public Context context(ConteleGEApplication application){
        return application.getApplicationContext();
    }

    @Singleton
    @Provides
    public ConteleGEApplication app(){
        // Returns the instance given to the constructor. Providers that take ConteleGEApplication
        // as a parameter receive this same object through the graph.
        return mApp;
    }

    @Singleton
    @Provides
    public ApiService getApiService(){

        // region OkHttpClient

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // At level NONE this interceptor writes nothing. Raising it to HEADERS or BODY would log
        // every call, on top of the task/POI logger below.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        // Logs request and response of task and POI calls
        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                Interceptor.Chain finalChain = chain;
                Request request = finalChain.request();
                String url = request.url().toString();

                // The match is case-insensitive and runs on the full URL, query included. A URL
                // ending in /Tasks/5 or /pois?id=1 is logged, while one ending in /users goes to
                // the else branch untouched.
                if (url.toLowerCase().contains("task") || url.toLowerCase().contains("poi")){

                        String log = "";

                        Response response;

                        Charset UTF8 = StringUtils.UTF8;
                        // The log text is built step by step and written once in finally. It is
                        // emitted for every matching call, whether proceed returns or throws.
                        try {
                            RequestBody requestBody = request.body();
                            boolean hasRequestBody = requestBody != null;

                            log += "Request URL ";
                            log += request.method();
                            log += " ";
                            log += request.url().toString();
                            log += "\n";

                            if (hasRequestBody) {
                                log += "Request Body\n";
                                Buffer buffer = new Buffer();
                                // Copies the request body into a local buffer so it can be decoded
                                // as UTF-8 text for the log.
                                requestBody.writeTo(buffer);
                                log += buffer.readString(UTF8);
                                log += "\n";
                            }

                            // The request goes on unchanged. The header interceptor added after
                            // this one runs inside proceed, so the logged URL and body are those
                            // from before User-Agent and Authorization are set.
                            response = finalChain.proceed(request);

                            if (response == null){
                                log += "Response was null";
                            } else {
                                log += "Response Code: ";
                                log += Integer.toString(response.code());
                                log += "\n";

                                BufferedSource bufferedSource = response.body().source();
                                // request(Long.MAX_VALUE) makes the source load the whole body
                                // into its buffer. Reading a clone of that buffer leaves the
                                // original bytes in place, so the Retrofit converter can still
                                // read the full body later.
                                bufferedSource.request(Long.MAX_VALUE);
                                okio.Buffer buffer = bufferedSource.buffer();
                                log += "Response Body\n";
                                log += buffer.clone().readString(UTF8);
                            }

                            return response;
                        } catch (Throwable e){
                            // On any failure the error's class, message and stack trace are added
                            // to the log. The same throwable is then rethrown, so the caller still
                            // sees the original error.
                            log += "\n";
                            log += "Catch an error class: ";
                            log += e.getClass().getSimpleName();
                            log += "\n";
                            log += "Description:\n";
                            log += e.getMessage();
                            log += "\n";
                            log += "Stack Trace:\n";
                            log += Arrays.toString(e.getStackTrace());

                            throw e;
                        } finally {
                            Timber.v(log);
                        }

                    } else {
                    // Calls that don't match skip all buffering and logging.
                    return chain.proceed(chain.request());
                }


            }
        };

        // Application interceptors run in the order they are added: the silent logger, then the
        // task/POI logger, then the header interceptor. Reads may take up to 120 seconds, twice
        // the connect and write limits.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(httpLoggingInterceptor)
                .addInterceptor(interceptor)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();

                        Request.Builder builder;

                        // Authorization is added only when a current user exists and holds a
                        // token, and the token is sent as-is with no scheme prefix. Otherwise the
                        // request goes out with only User-Agent set. header() replaces any
                        // existing User-Agent, while addHeader appends Authorization.
                        if (UserModel.getCurrentUser() != null && UserModel.getCurrentUser().realmGet$accessToken() != null){
                            builder = request.newBuilder()
                                    .header("User-Agent", "example.mobileapp")
                                    .method(request.method(), request.body())
                                    .addHeader("Authorization", UserModel.getCurrentUser().realmGet$accessToken());
                        } else {
                            builder = request.newBuilder()
                                    .header("User-Agent", "example.mobileapp")
                                    .method(request.method(), request.body());
                        }

                        // The rebuilt request keeps the original method and body, because
                        // .method(request.method(), request.body()) copies them across.
                        request = builder.build();
                        return chain.proceed(request);

                    }
                })
                .build();

        // endregion

        // region GSON

        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                    @Override
                    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                        // Only JSON primitives are parsed, as UTC date strings through DateUtils.
                        // Objects, arrays and JSON null become a null Date, not a parse error.
                        if (json != null && json.isJsonPrimitive()){
                            return DateUtils.getUTCStringAsDate(json.getAsString());
                        }
                        return null;
                    }
                })
                .registerTypeAdapter(Date.class, new JsonSerializer<Date>() {
                    @Override
                    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
                        // Writes dates back as UTC strings through DateUtils, matching the
                        // deserializer above. A null Date produces no JSON value.
                        if (src != null) {
                            return new JsonPrimitive(DateUtils.getDateAsUTCString(src));
                        }
                        return null;
                    }
                })
                .registerTypeAdapter(RealmString.class, new JsonDeserializer<RealmString>() {
                    @Override
                    public RealmString deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                        // A RealmString travels as a bare JSON string. For example, "abc" becomes
                        // a RealmString holding abc, and the serializer below turns it back into
                        // "abc".
                        return new RealmString(json.getAsString());
                    }
                })
                .registerTypeAdapter(RealmString.class, new JsonSerializer<RealmString>() {
                    @Override
                    public JsonElement serialize(RealmString src, Type typeOfSrc, JsonSerializationContext context) {
                        return new JsonPrimitive(src.realmGet$value());
                    }
                })
                .excludeFieldsWithoutExposeAnnotation()
                .create();

        // endregion

        // region Retrofit

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("backend.url", "https://api.example"))
                .client(httpClient)
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();


        // endregion

        // region API Call

        ApiService apiService = retrofit.create(ApiService.class);
        // The base URL comes from the backend.url system property when it is set, and otherwise
        // from a fixed default. NullOnEmptyConverterFactory is registered before the Gson factory,
        // so it sees each response body first and wraps Gson's converter.
        return apiService;

        // endregion

    }

    @Provides
    @Singleton
    public PermissionController permissionController(ConteleGEApplication application){
        return new PermissionController(application);
    }

    @Singleton
    @Provides
    public TaskController taskController(ConteleGEApplication application){
        return new TaskController(application);
    }

    @Singleton
    @Provides
    public UserController userController(ConteleGEApplication app){
        return new UserController(app);
    }

    @Singleton
    @Provides
    public CategoryController categoryController(){
        // Uses the static field instead of an injected parameter, so this works only after the
        // module's constructor has run.
        return new CategoryController(mApp);
    }

    @Singleton
    @Provides
    public LoginController loginController(){
        return new LoginController(mApp);
    }


    @Singleton
    @Provides
    public CheckUpdateController checkUpdateController(){
        return new CheckUpdateController(mApp);
    }

    @Singleton
    @Provides
    public FCMInstanceIdService fcmInstanceIdService(){
        return new FCMInstanceIdService(mApp);
    }

    @Singleton
    @Provides
    public ClientController clientController(){
        return new ClientController(mApp);
    }

    @Singleton
    @Provides
    public RateController rateController(){return new RateController(mApp);}

    @Singleton
    @Provides
    public JourneyController journeyController(){return new JourneyController(mApp);};

    @Singleton
    @Provides
    public PoisController poisController(){return new PoisController(mApp);};

    @Singleton
    @Provides
    public CheckinController checkinController(){ return new CheckinController(mApp); };

    @Singleton
    @Provides
    public FCMService fcmService(){return new FCMService(mApp);}

    @Singleton
    @Provides
    public RefundController refundController(){
        return new RefundController(mApp);
    }

    @Singleton
    @Provides
    public FormController formController(){
        return new FormController(mApp);
    }

    @Singleton
    @Provides
    public SettingController settingController(ConteleGEApplication application){
        return new SettingController(application);
    }

    @Singleton
    @Provides
    public RemindersController remindersController(ConteleGEApplication application){
        return new RemindersController(application);
    }

    @Singleton
    @Provides
    public GPSNavigatorController GPSNavigatorController(ConteleGEApplication application){
        return new GPSNavigatorController(application);
    }

    @Singleton
    @Provides
    public BootAndStartController bootController(ConteleGEApplication application){
        return new BootAndStartController(application);
    }

    @Singleton
    @Provides
    public Analytcs analytcs(){
        return new Analytcs();
    }

    @Singleton
    @Provides
    public UserModel userModel(){
        return new UserModel(mApp);
    }

    @Singleton
    @Provides
    public EmployeeModel employeeModel(){
        return new EmployeeModel(mApp);
    }

    @Singleton
    @Provides
    public ClientModel clientModel(){
        return new ClientModel(mApp);
    }

    @Singleton
    @Provides
    public CheckUpdateModel checkUpdateModel(){
        return new CheckUpdateModel(mApp);
    }

    @Singleton
    @Provides
    public PermissionModel permissionModel(ConteleGEApplication application){
        return new PermissionModel(application);
    }

    @Singleton
    @Provides
    public RateModel rateModel(ConteleGEApplication application){return new RateModel(application);}

    @Singleton
    @Provides
    public RefundModel refundModel(ConteleGEApplication application){return new RefundModel(application);}

    @Singleton
    @Provides
    public FormModel formModel(){return new FormModel();}

    @Singleton
    @Provides
    public ModelFormModel modelFormModel(){return new ModelFormModel();}

    @Singleton
    @Provides
    public PoiModel poiModel(ConteleGEApplication application){return new PoiModel(application);}

    @Singleton
    @Provides
    public FirebaseAnalytics getFirebaseAnalytcs(Context context){
        return FirebaseAnalytics.getInstance(context);
    }

    @Singleton
    @Provides
    public FirebaseRemoteConfig getFirebaseConfig(){return FirebaseRemoteConfig.getInstance();}

    @Singleton
    @Provides
    public FixModel fixModel(){return new FixModel(mApp);}

    @Singleton
    @Provides
    public TrackingModel trackingModel(){return new TrackingModel(mApp);}

    @Singleton
    @Provides
    public TaskModel taskModel(){return new TaskModel(mApp);}

    @Singleton
    @Provides
    public CategoryModel categoryModel(){return new CategoryModel();}

    /**
     * JourneyModel and RemindersModel receive the whole AppComponent instead of the application.
     */
    @Singleton
    @Provides
    public JourneyModel journeyModel(AppComponent component){return new JourneyModel(component);}

    @Singleton
    @Provides
    public RemindersModel remindersModel(AppComponent component){return new RemindersModel(component);}

    @Reusable
    @Provides
    public JobManager jobManager(ConteleGEApplication application){
        return ConteleGEApplication.jobManager;
    }

    @Singleton
    @Provides
    public EventBus eventBus(){
        return EventBus.getDefault();
    }

    @Singleton
    @Provides
    public SharedPreferences sharedPreferences(Context context){
        // All injected preferences share the private file named Main. Values stored under another
        // file name are not visible through this instance.
        return context.getSharedPreferences("Main",Context.MODE_PRIVATE);
    }


    @Singleton
    @Provides
    public GeofencingClient getGeofencingClinet(Context context){
        // Uses the application context, so the geofencing client is not tied to any activity's
        // lifetime.
        return LocationServices.getGeofencingClient(context);
}

    @Singleton
    @Provides
    public CheckoutReminderController getCheckoutReminderController(AppComponent appComponent){
        return new CheckoutReminderController(appComponent);
    }

    @Singleton
    @Provides
    public RealmBackupRestore getRealmBackupRestore(){
        return new RealmBackupRestore(mApp);
    }

    // region Additional Classes

    public class NullOnEmptyConverterFactory extends Converter.Factory {
        /**
         * Finds the converter that comes after this factory in Retrofit's list, which is Gson
         * here, and wraps it. A body with a content length of 0 converts to null instead of being
         * parsed. A length of -1, meaning unknown, still goes to the delegate.
         */
        @Override public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            final Converter<ResponseBody, ?> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
            return new Converter<ResponseBody, Object>() {
                @Override public Object convert(ResponseBody body) throws IOException {
                    if (body.contentLength() == 0) return null;
                    return delegate.convert(body);
                }
            };
        }
    }

    // endregion
}
