package com.sollemex.commonclass;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the ad service, which is not rebuilt: it loads and shows no ads. With no ad to show,
 * the popup calls onAdClosed at once, so the screens opened from that callback still open.
 */
public class BannerShow {

    public interface onAdClosed {
        void onAdClosed();
    }

    /**
     * The constructors keep nothing.
     */
    public BannerShow(Activity activity, String deviceId, int page) {
    }

    public BannerShow(Activity activity, String deviceId, String adUnit) {
    }

    public void loadPopupBanner(int page) {
    }

    /**
     * The listener runs at once on the caller's thread, before this returns; a null listener
     * throws.
     */
    public void showPopupBanner(int page, onAdClosed listener) {
        listener.onAdClosed();
    }

    public void showPopupBannerNow(int page, onAdClosed listener) {
        listener.onAdClosed();
    }

    /**
     * Does nothing for any visibility.
     */
    public void getShowBannerSmall(int visibility) {
    }

    public void showNativeList(String count, int page, View view) {
    }
}
