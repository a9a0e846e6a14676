package com.zentebex.lian;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.zentebex.lian.data.storage.StorageData;
import com.zentebex.lian.util.OkhttpUtil;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import stubserver.Server;

/**
 * Starts stubs/server for each test, points the app's requests at it (the lian.server setting),
 * and lets the main looper run until what a test waits for has happened.
 */
public abstract class Harness {
    protected Server server;

    @Before
    public void startServer() throws IOException {
        server = Server.start(0, Paths.get("stubs/server/seed"));
        System.setProperty(OkhttpUtil.SERVER_PROPERTY, server.address());
        // a phone's runtime always names its agent; some screens send it as a header
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15)");
        // the app's double-tap guard keeps the last tap's real time in a static field: a new test
        // starts as a new run of the app would, with no tap before it
        try {
            java.lang.reflect.Field last = com.zentebex.lian.util.TextViewClickableUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // nor a push that an earlier test delivered and no main screen has taken yet
        MyApplication.jg = false;
    }

    @After
    public void stopServer() {
        // what a test's screens still asked is answered and handled in that test, not in the next
        waitForAnswers();
        System.clearProperty(OkhttpUtil.SERVER_PROPERTY);
        server.stop();
    }

    /** runs the main looper until every request that the screens sent is answered and its answer handled */
    protected static void waitForAnswers() {
        waitFor(() -> {
            if (!noRequestUnderWay()) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idle();
            return noRequestUnderWay();
        });
    }

    private static boolean noRequestUnderWay() {
        try {
            java.lang.reflect.Field client = OkhttpUtil.class.getDeclaredField("client");
            client.setAccessible(true);
            return ((okhttp3.OkHttpClient) client.get(null)).dispatcher().runningCallsCount() == 0;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Leaves the app as a log-in of this seed user leaves it: the server knows a token for the
     * user, and the app holds it with the user's id and bind state.
     */
    protected Map<String, Object> loginAs(String username) {
        Map<String, Object> user = server.store.first("user", "username", username);
        String token = UUID.randomUUID().toString();
        user.put("token", token);
        android.content.Context app = RuntimeEnvironment.getApplication();
        StorageData.setToken(app, token);
        StorageData.setUserId(app, String.valueOf(user.get("id")));
        StorageData.setUserName(app, username);
        StorageData.setIsbind(app, server.store.first("bind", "user_id", user.get("id")) == null ? "0" : "1");
        return user;
    }

    /**
     * a push as JPush's service delivers it on a phone: its broadcast of this action to the app's
     * package, with the message as its extra; the app's receivers have handled it on return
     */
    protected static void push(String action, String message) {
        android.content.Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(action).addCategory(app.getPackageName()).setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.MESSAGE", message));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** creates, starts and resumes a screen as the system would for this intent */
    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** the screen that the app asked to open last, created as the system would */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Class<T> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to open, got " + intent);
        }
        return launch(expected, intent);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** runs the main looper, with the replies that come back meanwhile, until the condition holds */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
