/*
 * Base for the Robolectric tests. Before each test it starts an SdkServer with port 0 and the
 * stubs/data/sdk folder, then points SvConst.sdkServer at its url. The linkSdk getters read
 * sdkServer on every call, so they resolve to this server. After each test the server is stopped.
 */
package app.center;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sollemex.data.SvConst;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.SdkServer;

/** Starts the SDK server replacement on loopback and points SvConst at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkRunner {
    protected SdkServer server;

    @Before
    public void startServer() throws Exception {
        server = new SdkServer(0, Paths.get("stubs/data/sdk"));
        SvConst.INSTANCE.setSdkServer(server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper, its clock keeping pace, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // Each wait gets 10 seconds of real time. Every pass advances both the looper's clock and
        // real time by 20 ms, so server replies have time to arrive while posted main-looper work
        // and its delays run.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
