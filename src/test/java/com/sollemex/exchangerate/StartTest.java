package com.sollemex.exchangerate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** MainTab starts the app with its five screens as tabs. */
public class StartTest extends AppRunner {

    @Test
    public void mainTabSwitchesBetweenTheFiveScreens() {
        MainTab activity = Robolectric.buildActivity(MainTab.class).setup().get();
        ViewGroup tabs = activity.findViewById(R.id.tabBar);
        List<Class<?>> screens = List.of(ExchangeFragmentActivity.class, ExchangeRateFragment.class,
                RateBankTHFragment.class, SettingActivity.class, CompareRateBankActivity.class);
        assertTrue(tabs.getChildAt(0).isSelected());
        for (int i = 0; i < screens.size(); i++) {
            tabs.getChildAt(i).performClick();
            String tag = "f" + i;
            waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
            Fragment screen = activity.getSupportFragmentManager().findFragmentByTag(tag);
            assertEquals(screens.get(i), screen.getClass());
            assertTrue(tabs.getChildAt(i).isSelected());
        }
    }
}
