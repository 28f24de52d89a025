package carwash.sd.com.washifywash;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import carwash.sd.com.washifywash.utils.SaveData;

/** Starts the backend stand-in for one test and points the app at it (the washify.api.url setting). */
public class BackendRule extends ExternalResource {
    public BackendServer server;
    private HttpServer failing;

    @Override
    protected void before() throws Throwable {
        // Port 0 takes any free port, so each test gets its own server.
        server = BackendServer.start(0);
        System.setProperty("washify.api.url", server.url());
        // process-wide singletons that hold an Application: each test's application gets its own
        forget(Repository.class, "instance");
        forget(ViewModelProvider.AndroidViewModelFactory.class, "sInstance");
    }

    @Override
    protected void after() {
        // Cleared so that no later test sends requests to this stopped server.
        System.clearProperty("washify.api.url");
        server.stop();
        if (failing != null) failing.stop(0);
    }

    /**
     * From now on every request fails as on a broken server: answered with this HTTP status and no body, or, for 0,
     * cut off unanswered (a network failure). {@code System.setProperty("washify.api.url", server.url())} ends it.
     */
    public void failEveryRequest(int status) throws IOException {
        if (failing == null) {
            // Bound to loopback on a free port. It is created once per test and reused by later
            // calls.
            failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            failing.start();
        } else {
            // A later call replaces the handler, so the most recent status applies.
            failing.removeContext("/");
        }
        failing.createContext("/", ex -> {
            // A length of -1 sends the headers with no body. For status 0 the exchange is closed
            // with no response at all, which the client sees as a network failure.
            if (status > 0) ex.sendResponseHeaders(status, -1);
            ex.close();
        });
        // The backend server keeps running. Only the URL moves, which is why setting the property
        // back restores it.
        System.setProperty("washify.api.url", "http://127.0.0.1:" + failing.getAddress().getPort());
    }

    /** The state a verified sign-in leaves (SaveData's ids), here for the seeded customer Jane (1001). */
    public static void signInAsJane() {
        SaveData saveData = new SaveData(RuntimeEnvironment.getApplication());
        saveData.savePermanentCompanyID("101");
        saveData.savePermanentServerID("1");
        saveData.savePermanentCustomerID("1001");
        saveData.savePermanentisVerified("1");
    }

    private static void forget(Class<?> owner, String field) throws ReflectiveOperationException {
        Field singleton = owner.getDeclaredField(field);
        singleton.setAccessible(true);
        // A static field, so the receiver is null. The next use then creates a fresh singleton.
        singleton.set(null, null);
    }

    /** Runs the main looper, where Retrofit delivers its callbacks, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // A ten-second limit, so a condition that never holds fails the test instead of hanging
        // it.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            // Idling runs the posted callbacks. The sleep gives the HTTP threads time between
            // rounds.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
