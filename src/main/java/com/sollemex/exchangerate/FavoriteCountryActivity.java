/*
 * Lets the user mark each currency row as a favorite and saves the marks as a list of
 * "true"/"false" flags matched to rows by position. onCreate reads the saved flags, wires the
 * buttons, and runs CallData, which builds rows from the cached rate JSON only. The
 * Select/Deselect button sets the one-shot checkAll or Clear flag and reloads. Save and onDestroy
 * both write the flags back. The Handler closes the app if this screen stays paused for five
 * minutes, using Conts.currentActivity to decide whether to cancel that.
 */
package com.sollemex.exchangerate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.sollemex.adapter.FavoriteAdapter;
import com.sollemex.commonclass.AppPreference;
import com.sollemex.commonclass.BannerShow;
import com.sollemex.commonclass.ChkInternet;
import com.sollemex.commonclass.Conts;
import com.sollemex.commonclass.Utils;
import com.sollemex.info.FavoriteInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteCountryActivity extends Activity {
    private static final String TAG = "com.sollemex.exchangerate.FavoriteCountryActivity";
    private ListView mListView;
    FavoriteAdapter mFavoriteAdapter;
    BannerShow bannerShow;
    Button btnAll, btnClear;
    private Button btnSave;
    /**
     * Saved flags as strings, where index i belongs to row i of the loaded JSON.
     */
    private ArrayList<String> favorite = new ArrayList<>();
    private ArrayList<FavoriteInfo> listDataFacvorite = new ArrayList<>();
    private AppPreference mAppPreference;
    Context mContext = this;
    /**
     * Clear and checkAll each affect only the next CallData and are reset once it has built the
     * rows.
     */
    Boolean Clear = false;
    Boolean checkAll = false;
    private ChkInternet chkInternet = new ChkInternet(this);
    private final Integer AD_PAGE_NUMBER = 3;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bannerShow = new BannerShow(this, Conts.getUUID(this), 0);
        bannerShow.loadPopupBanner(0);
        setContentView(R.layout.activity_favorite);
        // Allows disk and network work on the main thread without StrictMode penalties.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        mAppPreference = new AppPreference(this);
        // The saved value is the List.toString form that Save writes, such as "[true, false,
        // true]"; the returned list replaces favorite.
        favorite = Utils.setCovertStringArray(mAppPreference.getDataBankRateFavorite(), favorite);
        setObject();
        CallData callDataBank = new CallData();
        callDataBank.execute();
        bannerShow.getShowBannerSmall(0);
    }

    public void setObject() {
        mListView = (ListView) findViewById(R.id.LvView);
        btnAll = (Button) findViewById(R.id.btnAll);
        btnSave = (Button) findViewById(R.id.btnSave);
        // A stored true means the next click selects all, so the button reads "Select all". The
        // click then stores false and reloads with checkAll set.
        if (mAppPreference.getCheckClickSelectAll()) {
            btnAll.setText("Select all");
        } else {
            btnAll.setText("Deselect all");
        }
        btnAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAppPreference.getCheckClickSelectAll()) {
                    mAppPreference.saveCheckClickSelectAll(false);
                    btnAll.setText("Deselect all");
                    // A fresh list stops the reload from appending to the current rows. CallData
                    // then builds a new adapter on this list, because the old adapter still points
                    // at the old one.
                    listDataFacvorite = new ArrayList<>();
                    checkAll = true;
                    CallData callDataBank = new CallData();
                    callDataBank.execute();
                } else {
                    mAppPreference.saveCheckClickSelectAll(true);
                    btnAll.setText("Select all");
                    listDataFacvorite = new ArrayList<>();
                    Clear = true;
                    CallData callDataBank = new CallData();
                    callDataBank.execute();
                }
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                favorite.clear();
                for (int i = 0; i < listDataFacvorite.size(); i++) {
                    // statusFav + "" yields "true" or "false" in row order, which is the
                    // positional form CallData reads back.
                    favorite.add(listDataFacvorite.get(i).statusFav + "");
                }
                mAppPreference.saveDataBankRateFavorite(favorite.toString());
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saving again here means leaving by back also keeps the current marks, not only the Save
        // button. With no rows loaded there are no marks to save, and the saved ones stay.
        if (listDataFacvorite.isEmpty()) return;
        favorite.clear();
        for (int i = 0; i < listDataFacvorite.size(); i++) {
            favorite.add(listDataFacvorite.get(i).statusFav + "");
        }
        mAppPreference.saveDataBankRateFavorite(favorite.toString());
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Conts.Log(TAG, "onResume");
        // A value of 3 means this screen was already current, so a close queued by its last
        // onPause is cancelled. Any other value is replaced by 3.
        if (Conts.currentActivity == 3){
            handler.removeCallbacks(runnable);
        } else {
            Conts.currentActivity = 3;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // If another screen has since set currentActivity, this screen's queued close is dropped.
        if (Conts.currentActivity != 3) {
            handler.removeCallbacks(runnable);
        }
        Conts.Log(TAG, "onStop");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 60000 * 5 is 300000 ms. A quick pause and resume cancels the close in onResume.
        handler.postDelayed(runnable, 60000 * 5);
        Conts.Log(TAG, "onPause");
    }

    private Handler handler = new Handler();
    // Closes the app after it has been left in the background for five minutes
    private Runnable runnable= new Runnable(){
        @Override
        public void run() {
            Conts.Log(TAG, "close app");
            // Finishes this activity and every activity below it in the same task.
            finishAffinity();
        }
    };

    public class CallData extends AsyncTask<String, Void, String> {
        JSONArray jsonArray, jsonArray2;
        JSONObject jsonObject, jsonObject2;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // mAppPreference is already set in onCreate; this only replaces it with a new
            // instance.
            mAppPreference = new AppPreference(mContext);
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Reads only the cached rate data saved elsewhere; with no cache jsonObject stays
                // null, the list is left empty and a No data message shows.
                String json = mAppPreference.getDataBankThaiRate();
                jsonObject = new JSONObject(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        if (jsonObject != null) {
                            String Status = jsonObject.getString("Status").trim();
                            String Update = jsonObject.getString("Update").trim();
                            if (Status.equals("True")) {
                                jsonArray = jsonObject.getJSONArray("Datarow");
                                JSONObject object = jsonArray.getJSONObject(0);
                                JSONObject objectBank = object.getJSONObject("DatarowBank");
                                jsonArray2 = objectBank.getJSONArray("Bank_ExchangeRate");

                                for (int i = 0; i < jsonArray2.length(); i++) {
                                    JSONObject object2 = jsonArray2.getJSONObject(i);
                                    String currency = object2.getString("currency").trim();
                                    String currency_full = object2.getString("currency_full").trim();
                                    String buy = object2.getString("buy").trim();
                                    String sell = object2.getString("sell").trim();
                                    // Keeps at most the first three characters, so "ABCD" becomes
                                    // "ABC" and "AB" stays "AB".
                                    String currency_code = currency.substring(0, Math.min(3, currency.length()));
                                    FavoriteInfo people;
                                    // checkAll wins over Clear, then an empty saved list leaves
                                    // every row unstarred. Otherwise each row takes its saved flag
                                    // by index: with saved flags ["true", "false"], row 0 is
                                    // starred and row 1 is not.
                                    if (checkAll) {
                                        people = new FavoriteInfo(currency_code, currency_full, currency, true);
                                    } else if (Clear) {
                                        people = new FavoriteInfo(currency_code, currency_full, currency, false);
                                    } else if (favorite.toString().equals("[]")) {
                                        people = new FavoriteInfo(currency_code, currency_full, currency, false);
                                    } else {
                                        // A row past the saved flags, as when the server has
                                        // more rows than before, starts unstarred.
                                        if (i < favorite.size() && favorite.get(i).equals("true")) {
                                            people = new FavoriteInfo(currency_code, currency_full, currency, true);
                                        } else {
                                            people = new FavoriteInfo(currency_code, currency_full, currency, false);
                                        }
                                    }
                                    listDataFacvorite.add(people);
                                }
                                // The reset means a later reload uses the saved positions again.
                                // The saved flags themselves only change on Save or onDestroy.
                                checkAll = false;
                                Clear = false;
                                // A new adapter is made on each load because listDataFacvorite may
                                // have been replaced by a new list.
                                mFavoriteAdapter = new FavoriteAdapter(FavoriteCountryActivity.this, listDataFacvorite);
                                mListView.setAdapter(mFavoriteAdapter);
                                mFavoriteAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // Shown when there is no cached rate data or it does not parse.
                            Toast.makeText(mContext, getString(R.string.str_no_data), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            super.onPostExecute(result);
        }
    }
}
