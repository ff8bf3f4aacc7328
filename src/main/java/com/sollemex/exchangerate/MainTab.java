/*
 * Hosts the app's five screens in a ViewPager2 that only the tab bar switches. Each child of
 * tabBar selects the fragment at its own index, and selectTab keeps the pager page and the tab
 * views' selected state in step. The starting tab comes from Conts.mPositionTab, which is reset to
 * 0 once it has been used.
 */
package com.sollemex.exchangerate;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.sollemex.commonclass.Conts;

import java.util.ArrayList;

import app.adapter.FragmentListAdapter;

/**
 * The launcher activity: the five screens as tabs. It opens on Conts.mPositionTab, which
 * SettingActivity sets to 3 (settings) before restarting it after a language change.
 */
public class MainTab extends FragmentActivity {
    private ViewPager2 mainPager;
    private ViewGroup tabBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is set before setContentView so the layout's strings load in the saved
        // language.
        LocaleUtils.setLocal(this);
        setContentView(R.layout.activity_main_tab);

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new ExchangeFragmentActivity());
        fragments.add(new ExchangeRateFragment());
        fragments.add(new RateBankTHFragment());
        fragments.add(new SettingActivity());
        fragments.add(new CompareRateBankActivity());

        mainPager = findViewById(R.id.mainPager);
        // Tabs switch by the tab bar; swiping belongs to the pagers inside the screens.
        mainPager.setUserInputEnabled(false);
        mainPager.setAdapter(new FragmentListAdapter(this, fragments));

        tabBar = findViewById(R.id.tabBar);
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            final int position = i;
            tabBar.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(position);
                }
            });
        }
        selectTab(Conts.mPositionTab);
        // After this reset, a later creation opens the first tab unless something sets the field
        // again.
        Conts.mPositionTab = 0;
    }

    private void selectTab(int position) {
        // Passing false jumps straight to the page without the scroll animation.
        mainPager.setCurrentItem(position, false);
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            tabBar.getChildAt(i).setSelected(i == position);
        }
    }
}
