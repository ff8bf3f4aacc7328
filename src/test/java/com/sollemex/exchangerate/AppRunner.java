package com.sollemex.exchangerate;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sollemex.commonclass.GenSever;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.RatesServer;

/** Starts the rates server replacement on loopback and points GenSever at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRunner {
    protected RatesServer server;

    @Before
    public void startServer() throws Exception {
        server = new RatesServer(0, Paths.get("stubs/data"));
        GenSever.doMain = server.url();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds: the screens load on background threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
