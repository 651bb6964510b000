package com.ts.easycar;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.ts.easycar.api.RetrofitClient;
import com.ts.easycar.model.LoginModel;
import com.ts.easycar.server.StubServer;
import com.ts.easycar.util.UserManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.function.BooleanSupplier;

/** Shared by the tests: one backend stand-in on loopback for the whole run, and waiting for its replies. */
public final class TestSupport {

    private TestSupport() {
    }

    private static StubServer server;

    /** Starts the stand-in once and points the app at it (before RetrofitClient reads the setting). */
    public static synchronized void startServer() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("easycar.server", "http://127.0.0.1:" + server.getPort());
        }
    }

    /** For a test class's @BeforeClass: the stand-in back at its seed data, so each class starts from the same state. */
    public static void resetServer() {
        startServer();
        server.reset();
    }

    /** Signs in as the seeded user with this job number (password 123456) and stores token and user as the login screen does. */
    public static LoginModel signIn(String jobNo) {
        startServer();
        LoginModel user = RetrofitClient.getApiService().login(RequestBody.create("{\"job_No\":\"" + jobNo + "\",\"pwd\":\"123456\"}",
                MediaType.get("application/json; charset=utf-8"))).blockingFirst().getData();
        UserManager.putString("token", user.getToken());
        UserManager.saveUser(user);
        return user;
    }

    /** A tap as a user makes it; idling lets Butter Knife's click debounce reset before the next tap. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the server answers on other threads), at most 10 s. */
    public static void idleUntil(BooleanSupplier done) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting on the app");
    }
}
