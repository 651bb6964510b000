/*
 * Holds the static helpers every test class shares. startServer lazily launches one StubServer for
 * the whole JVM and publishes its loopback address in the easycar.server system property;
 * resetServer reloads the server's seed data, and signIn logs in through the real ApiService. The
 * remaining helpers drive the app from the test thread: click and idleUntil pump Robolectric's
 * main looper while replies arrive on other threads. answering temporarily swaps the static
 * RetrofitClient.apiService for a proxy and restores it afterwards, so callers must not replace
 * that field inside its body.
 */
package com.ts.easycar;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.ts.easycar.api.ApiService;
import com.ts.easycar.api.RetrofitClient;
import com.ts.easycar.model.BaseModel;
import com.ts.easycar.model.LoginModel;
import com.ts.easycar.server.StubServer;
import com.ts.easycar.util.UserManager;

import org.robolectric.shadows.ShadowToast;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.Observable;

/** Shared by the tests: one backend stand-in on loopback for the whole run, and waiting for its replies. */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Set once under the class lock by startServer and kept for the rest of the JVM, so every test
     * class talks to the same server.
     */
    private static StubServer server;

    /** A reply the server gives when it fails: an error code and no data. */
    public static final String BUSY = "{\"code\":500,\"msg\":\"服务器繁忙\"}";

    /** Starts the stand-in once and points the app at it (before RetrofitClient reads the setting). */
    public static synchronized void startServer() {
        if (server == null) {
            // The port actually bound is read back with getPort, so the published URL follows
            // whatever port start(0) chose.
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
        // blockingFirst waits on the test thread for the reply. A refused login carries no data
        // (ApiTest checks this), so a wrong job number fails here at getToken rather than
        // returning a half-signed user.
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
        // 500 rounds of a 20 ms sleep make the 10 s limit. The looper is idled before each check
        // so that callbacks posted from the network threads have run by then.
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

    /** Runs the body while the named ApiService calls answer with this reply (a JSON text), or fail with it (a Throwable: no network). */
    public static void answering(Object reply, Runnable body, String... calls) {
        ApiService real = RetrofitClient.getApiService();
        List<String> names = Arrays.asList(calls);
        // Methods not named in calls pass straight through to the real service. Named ones never
        // reach the network: they answer a one-item Observable holding the JSON parsed as a raw
        // BaseModel, or an error Observable for a Throwable.
        RetrofitClient.apiService = (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class<?>[]{ApiService.class},
                (proxy, method, args) -> !names.contains(method.getName()) ? method.invoke(real, args)
                        : reply instanceof Throwable ? Observable.error((Throwable) reply) : Observable.just(new Gson().fromJson((String) reply, BaseModel.class)));
        try {
            body.run();
        } finally {
            // Restored in finally, so a failing assertion in the body does not leave later tests
            // on the canned replies.
            RetrofitClient.apiService = real;
        }
    }

    /** A pull to refresh, then a pull to load more, as a user makes them: each shows the reply's message and its spinner comes to rest. */
    public static void pullsComeToRest(SmartRefreshLayout layout) {
        // For each pull there are two waits. The first lasts until autoRefresh or autoLoadMore
        // reports that it started, which it does not while the layout is still busy. The second
        // lasts until a toast has appeared and the layout is back at RefreshState.None.
        for (BooleanSupplier pull : List.<BooleanSupplier>of(layout::autoRefresh, layout::autoLoadMore)) {
            // Clearing the toast record means the second wait only accepts this pull's message,
            // not the previous one.
            ShadowToast.reset();
            for (BooleanSupplier done : List.of(pull, () -> ShadowToast.getTextOfLatestToast() != null && layout.getState() == RefreshState.None)) {
                idleUntil(() -> {
                    // Advancing the clock 100 ms per round lets the layout's animations and
                    // delayed posts finish, which plain idling would not run.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    return done.getAsBoolean();
                });
            }
        }
    }
}
