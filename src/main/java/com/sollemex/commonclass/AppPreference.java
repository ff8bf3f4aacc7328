/*
 * Wraps the private "AppPreference" SharedPreferences file with one saver and one getter per
 * value. Lists are stored as strings in ArrayList.toString form, such as "[a, b]", which
 * Utils.setCovertStringArray turns back into a list. Saves use apply, so a getter called right
 * after a save already sees the new value while the disk write happens in the background.
 */
package com.sollemex.commonclass;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved state: cached rates and country list, favourite banks ("[a, b]"), favourite
 * currency flags ("[true, false, ...]"), the select-all state, language (true is Thai) and the push
 * switch.
 */
public class AppPreference {
    /**
     * These strings are the stored keys; changing one leaves values saved under the old key
     * unread.
     */
    private static final String KEY_DATA_BANK_THAI_RATE = "DataBankThaiRate";
    private static final String KEY_DATA_EXCHANGE_RATE = "DataExchangeRate";
    private static final String KEY_FAVORITE_BANK = "FavoriteBank";
    private static final String KEY_DATA_BANK_RATE_FAVORITE = "DataBankRateFavorite";
    private static final String KEY_CHECK_CLICK_SELECT_ALL = "CheckClickSelectAll";
    private static final String KEY_LANGUAGE = "Language";
    private static final String KEY_STATUS_PUSH = "StatusPushNoticfication";

    private final SharedPreferences prefs;

    public AppPreference(Context context) {
        prefs = context.getSharedPreferences("AppPreference", Context.MODE_PRIVATE);
    }

    public void saveDataBankThaiRate(String json) {
        prefs.edit().putString(KEY_DATA_BANK_THAI_RATE, json).apply();
    }

    public String getDataBankThaiRate() {
        // Returns an empty string until rates have been saved.
        return prefs.getString(KEY_DATA_BANK_THAI_RATE, "");
    }

    public void saveDataExchangeRate(String json) {
        prefs.edit().putString(KEY_DATA_EXCHANGE_RATE, json).apply();
    }

    public String getDataExchangeRate() {
        return prefs.getString(KEY_DATA_EXCHANGE_RATE, "");
    }

    public void saveFavoriteBank(String banks) {
        prefs.edit().putString(KEY_FAVORITE_BANK, banks).apply();
    }

    public String getFavoriteBank() {
        // The "[]" default parses to an empty list, meaning no favourite banks yet.
        return prefs.getString(KEY_FAVORITE_BANK, "[]");
    }

    public void saveDataBankRateFavorite(String flags) {
        prefs.edit().putString(KEY_DATA_BANK_RATE_FAVORITE, flags).apply();
    }

    public String getDataBankRateFavorite() {
        // Also defaults to "[]", so no currency is flagged until flags are saved.
        return prefs.getString(KEY_DATA_BANK_RATE_FAVORITE, "[]");
    }

    public void saveCheckClickSelectAll(boolean selectAll) {
        prefs.edit().putBoolean(KEY_CHECK_CLICK_SELECT_ALL, selectAll).apply();
    }

    public boolean getCheckClickSelectAll() {
        // Select-all defaults to on.
        return prefs.getBoolean(KEY_CHECK_CLICK_SELECT_ALL, true);
    }

    public void saveLanguage(boolean thai) {
        prefs.edit().putBoolean(KEY_LANGUAGE, thai).apply();
    }

    public boolean getLanguage() {
        // Defaults to false, that is, not Thai.
        return prefs.getBoolean(KEY_LANGUAGE, false);
    }

    public void saveCheckStatusPushNoticfication(boolean on) {
        prefs.edit().putBoolean(KEY_STATUS_PUSH, on).apply();
    }

    public boolean getStatusPushNoticfication() {
        // Push defaults to on.
        return prefs.getBoolean(KEY_STATUS_PUSH, true);
    }
}
