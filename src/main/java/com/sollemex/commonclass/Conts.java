package com.sollemex.commonclass;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

/**
 * Values the screens and adapters share. The start values let every screen work before the user
 * picks anything: USD to THB on the converter, THB and "USD 50-100" on the bank calculator and on
 * compare.
 */
public class Conts {

    // Converter (ExchangeRateFragment, CountryAdapter): codes, prices per USD and flag URLs.
    public static String imgFragL = "USD";
    public static String imgFragR = "THB";
    public static String strFragL = "USD";
    public static String strFragR = "THB";
    public static String nameGarbL = "USD";
    public static String nameGarbR = "THB";
    public static String strPriceL = "1";
    public static String strPriceR = "1";
    public static String imgFragURL_L = "";
    public static String imgFragURL_R = "";
    public static String strEdittextLeft = "1";
    public static String strEdittextRight = "";

    // THB per-bank calculator (RateBankTHFragment, SelectBankAdapter).
    public static String imgBankFragL = "THB";
    public static String imgBankFragR = "USD 50-100";
    public static String strBankBuy = "USD 50-100";
    public static String strEdittext = "1000";

    // Compare banks (CompareRateBankActivity, CompareSelectBankAdapter).
    public static String imgCompareFrag = "USD 50-100";
    public static String strCompareBankBuy = "USD 50-100";
    /**
     * Both stay 0.0 until compare sets them.
     */
    public static Double BestRate = 0.0;
    public static Double LeastRate = 0.0;

    // Bank rates: Favourite view on or off.
    public static Boolean booBtnFav = false;

    // WebActivity reads these.
    public static String strLinkWeb = "";
    public static String NameBankWeb = "";

    // The tab MainTab opens on.
    public static int mPositionTab = 0;
    /**
     * These fields live only as long as the process; nothing here saves them.
     */
    public static int currentActivity = 0;

    /** A device id made once and kept in preferences. */
    public static String getUUID(Context context) {
        // Kept under "uuid" in the private "device" file.
        SharedPreferences prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        String uuid = prefs.getString("uuid", "");
        // Made on the first call only; clearing app data gives a new id.
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    public static void Log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
