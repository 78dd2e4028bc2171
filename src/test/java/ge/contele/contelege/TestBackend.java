package ge.contele.contelege;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;

import ge.contele.contelege._refactor.api.ApiService;
import ge.contele.contelege._refactor.api.AuthenticateRequest;
import ge.contele.contelege._refactor.vo.User;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

/** The backend stand-in with its sample data, for the tests that talk to it: a test class that extends this one has it running. */
public abstract class TestBackend {

    protected static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = start();
    }

    @AfterClass
    public static void stopBackend() {
        stop(backend);
    }

    /** Starts it on a free loopback port and points the app's clients at it (before the app starts). */
    public static BackendServer start() throws IOException {
        BackendServer backend = new BackendServer(new File("stubs/backend/sample-data.json"));
        System.setProperty("backend.url", "http://127.0.0.1:" + backend.start(0));
        return backend;
    }

    public static void stop(BackendServer backend) {
        backend.stop();
        System.clearProperty("backend.url");
    }

    /** Logs ana in as the login screen does: her client and user stored, with her token. */
    public static void logIn() throws IOException {
        ConteleGEApplication app = (ConteleGEApplication) RuntimeEnvironment.getApplication();
        User user = api().authenticate(new AuthenticateRequest("ana@example.com", "secret1")).execute().body();
        app.clientModel.save(user.client);
        app.userModel.save(user);
    }

    /** The app's own REST client. */
    public static ApiService api() {
        return ((ConteleGEApplication) RuntimeEnvironment.getApplication()).apiService;
    }

    /** Runs the main looper until done (background jobs and requests end on it), for up to 60 s. */
    public static void waitFor(BooleanSupplier done) {
        waitFor((Supplier<Boolean>) () -> done.getAsBoolean() ? true : null);
    }

    /** Runs the main looper until the value is there (not null) and gives it, for up to 60 s. */
    public static <T> T waitFor(Supplier<T> value) {
        for (int i = 0; i < 1200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.get();
            if (result != null) return result;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("not done within 60 s");
    }
}
