package com.teldelix.scanner;

import android.content.Context;
import android.os.Looper;

import com.teldelix.scanner.LocalDataProvider.AppPreferences;
import com.teldelix.scanner.LocalDataProvider.LocalDataBaseHandler;
import com.teldelix.scanner.tasks.LoginTask;

import org.junit.rules.ExternalResource;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.Callable;

import itsm.ItsmServer;

import static org.junit.Assert.fail;

/**
 * Starts the ITSM server replacement for a test and points the app at it, and waits for the app's
 * AsyncTasks, whose results come back through the main looper.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * A test's own server replacement on a free port, started before each test and stopped after
     * it. The app's itsm.host setting points at it, or at the server given as -Ditsm.server (one
     * started by hand, as the README shows). The app's singletons are dropped, since Robolectric
     * gives each test a new application.
     */
    public static class Server extends ExternalResource {
        private ItsmServer itsm;

        @Override
        protected void before() throws Exception {
            itsm = new ItsmServer(0, Paths.get("stubs/itsm-data.json"));
            itsm.start();
            System.setProperty("itsm.host", System.getProperty("itsm.server", itsm.url()));
            resetSingletons();
        }

        @Override
        protected void after() {
            itsm.stop();
        }

        public ItsmServer get() {
            return itsm;
        }
    }

    /** Points the app at a port that nothing listens on. */
    public static void noServer() throws Exception {
        System.setProperty("itsm.host", "http://127.0.0.1:9/ITSMServer/mvc/");
        resetSingletons();
    }

    private static void resetSingletons() throws Exception {
        clearStatic(AppPreferences.class, "INSTANCE");
        clearStatic(LocalDataBaseHandler.class, "mInstance");
    }

    private static void clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Signs in through LoginTask, as the sign-in screen does. */
    public static void signIn(Context context, String username, String password) throws Exception {
        final boolean[] done = {false};
        new LoginTask((successful, message) -> done[0] = true, context, username, password).execute();
        waitFor(() -> done[0]);
    }

    /** Runs the main looper until the condition holds, for up to 20 seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met in time");
    }
}
