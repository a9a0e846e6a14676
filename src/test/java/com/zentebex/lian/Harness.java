package com.zentebex.lian;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zentebex.lian.util.OkhttpUtil;

import org.junit.After;
import org.junit.Before;

import java.io.IOException;
import java.nio.file.Paths;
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
    }

    @After
    public void stopServer() {
        System.clearProperty(OkhttpUtil.SERVER_PROPERTY);
        server.stop();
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
