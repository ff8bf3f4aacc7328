package com.sollemex.exchangerate;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.center.SdkRunner;

import com.sollemex.commonclass.Conts;
import com.sollemex.commonclass.GenSever;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.RatesServer;

/** Starts the rates server replacement on loopback and points GenSever at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRunner {
    /** Classes whose statics the screens share; each test starts from their first values. */
    private static final Class<?>[] SHARED = {Conts.class, ExchangeFragmentActivity.class, ExchangeRateFragment.class, RateBankTHFragment.class};
    /**
     * Static, so it is captured once per JVM, at the first test, before any test changes those
     * fields.
     */
    private static Map<Field, Object> firstValues;
    protected RatesServer server;

    @Before
    public void startServer() throws Exception {
        // Only the first test takes the snapshot; every test restores from it.
        if (firstValues == null) {
            firstValues = new HashMap<>();
            for (Class<?> shared : SHARED) {
                for (Field field : shared.getDeclaredFields()) {
                    // Final statics are skipped because they can't be set; only non-final ones are
                    // reset.
                    if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                        field.setAccessible(true);
                        // Objects are stored by reference, so changes made inside them are not
                        // undone.
                        firstValues.put(field, field.get(null));
                    }
                }
            }
        }
        // Restores every shared static before each test, so tests don't see each other's currency
        // or rates.
        for (Map.Entry<Field, Object> entry : firstValues.entrySet()) {
            entry.getKey().set(null, entry.getValue());
        }
        server = new RatesServer(0, Paths.get("stubs/data"));
        // Set after the restore, because GenSever is not in SHARED; each test points at its own
        // server.
        GenSever.doMain = server.url();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts MainTab, opens the tab at position and returns its fragment once it has its view. */
    public static Fragment openTab(int position) {
        // Each call builds a new MainTab.
        MainTab activity = Robolectric.buildActivity(MainTab.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.tabBar)).getChildAt(position).performClick();
        FragmentManager fragments = activity.getSupportFragmentManager();
        // ViewPager2's FragmentStateAdapter tags its fragments "f" plus the item id, which by
        // default is the position.
        waitFor(() -> fragments.findFragmentByTag("f" + position) != null && fragments.findFragmentByTag("f" + position).getView() != null);
        return fragments.findFragmentByTag("f" + position);
    }

    /** Runs the main looper until the condition holds: the screens load on background threads. */
    public static void waitFor(BooleanSupplier condition) {
        // Delegates so both runners share one waiting loop.
        SdkRunner.waitFor(condition);
    }
}
