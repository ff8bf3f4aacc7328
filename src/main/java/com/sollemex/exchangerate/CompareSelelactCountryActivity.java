/*
 * Shows the exchange-rate rows as a list the user can filter by typing and re-sort with a toggle
 * button. onCreate starts a CallData task, then setObject binds the adapter to two shared lists:
 * ListDataCountry, which gets sorted, and ListDataOriginal, which keeps load order. CallData
 * downloads the rate JSON and falls back to the cached copy in AppPreference if the download
 * fails. Its onPostExecute parses the rows into both lists and refreshes the adapter. Sorting and
 * filtering only act on rows already loaded.
 */
package com.sollemex.exchangerate;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.sollemex.adapter.CompareSelectBankAdapter;
import com.sollemex.commonclass.AppPreference;
import com.sollemex.commonclass.BannerShow;
import com.sollemex.commonclass.Conts;
import com.sollemex.commonclass.GenSever;
import com.sollemex.commonclass.Utils;
import com.sollemex.info.SelectCuntryBankInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompareSelelactCountryActivity extends Activity {
    private ListView mListView;
    private CompareSelectBankAdapter mCompareSelectBankAdapter;
    BannerShow bannerShow;
    /**
     * Rows in display order; the sort button reorders this list in place.
     */
    private ArrayList<SelectCuntryBankInfo> ListDataCountry = new ArrayList<>();
    /**
     * Holds the same row objects as ListDataCountry but in server order, and sorting never touches
     * it.
     */
    private ArrayList<SelectCuntryBankInfo> ListDataOriginal = new ArrayList<>();
    private AppPreference mAppPreference;
    Context mContext = this;
    private EditText inputSearch;
    private Button btnSort;
    /**
     * False means the next click sorts by name; true means it sorts by currency.
     */
    private Boolean BooSort = false;
    private final Integer AD_PAGE_NUMBER = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bannerShow = new BannerShow(this, Conts.getUUID(mContext), 0);
        bannerShow.loadPopupBanner(0);
        LocaleUtils.setLocal(this);
        bannerShow.showPopupBanner(AD_PAGE_NUMBER, new BannerShow.onAdClosed() {
            @Override
            public void onAdClosed() {
            }
        });
        setContentView(R.layout.activity_selectcountry);
        // Keeps the keyboard closed when the screen opens, even though the search field is on it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The task can start before setObject creates the adapter because onPostExecute is posted
        // to the main thread and cannot run until onCreate returns.
        CallData callDataBank = new CallData();
        callDataBank.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        setObject();
        bannerShow.getShowBannerSmall(0);
    }

    public void setObject() {
        mAppPreference = new AppPreference(this);
        mListView = (ListView) findViewById(R.id.mLvView);
        inputSearch = (EditText) findViewById(R.id.inputSearch);
        btnSort = (Button) findViewById(R.id.btnSort);
        btnSort.setText(getString(R.string.strSortName));
        // The adapter gets both lists, so rows added to them later by CallData show up after
        // notifyDataSetChanged.
        mCompareSelectBankAdapter = new CompareSelectBankAdapter(this, 0, ListDataCountry, ListDataOriginal);
        mListView.setAdapter(mCompareSelectBankAdapter);
        btnSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is set to the other sort after each click, so it names what the next
                // click will do.
                if (BooSort == false) {
                    btnSort.setText(getString(R.string.strSortCurrency));
                    BooSort = true;
                    // Sorts by strName with String.compareTo, which is case-sensitive, so "Zloty"
                    // sorts before "euro".
                    Collections.sort(ListDataCountry, new Comparator<SelectCuntryBankInfo>() {
                        @Override
                        public int compare(SelectCuntryBankInfo s1, SelectCuntryBankInfo s2) {
                            return s1.strName.compareTo(s2.strName);
                        }
                    });
                    mCompareSelectBankAdapter.notifyDataSetChanged();
                } else {
                    BooSort = false;
                    btnSort.setText(getString(R.string.strSortName));
                    Collections.sort(ListDataCountry, new Comparator<SelectCuntryBankInfo>() {
                        @Override
                        public int compare(SelectCuntryBankInfo s1, SelectCuntryBankInfo s2) {
                            return s1.strCurrency.compareTo(s2.strCurrency);
                        }
                    });
                    mCompareSelectBankAdapter.notifyDataSetChanged();
                }
            }
        });
        inputSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // The query is lower-cased with the device locale before it goes to the adapter's
                // filter. The filter runs on every edit, including when the field is cleared.
                String text = inputSearch.getText().toString().toLowerCase(Locale.getDefault());
                mCompareSelectBankAdapter.getFilter().filter(text);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        ImageView imgBack = (ImageView) findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public class CallData extends AsyncTask<String, Void, String> {
        JSONArray jsonArray, jsonArray2;
        JSONObject jsonObject, jsonObject2;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // execute calls onPreExecute on the calling thread before setObject runs, so without
            // this line mAppPreference would still be null in the cache fallback of
            // doInBackground.
            mAppPreference = new AppPreference(mContext);
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Any network or parse failure falls into the catch below. The cached string is
                // then parsed instead.
                String json = Utils.doHttpUrlConnectionAction(GenSever.doMain + GenSever.subDoMain + "/datajson/exchange_rate.json");
                jsonObject = new JSONObject(json);
            } catch (Exception e) {
                // Fall back to the cached rate data
                String json = mAppPreference.getDataBankThaiRate();
                try {
                    jsonObject = new JSONObject(json);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                e.printStackTrace();
            }
            // The result is unused: the parsed object is handed over through the jsonObject field.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        if (jsonObject != null) {
                            // A missing "Status" or "Update" key throws and is caught below, so
                            // nothing is added. Status must be exactly "True"; any other value
                            // also adds nothing, and no message is shown.
                            String Status = jsonObject.getString("Status").trim();
                            String Update = jsonObject.getString("Update").trim();
                            if (Status.equals("True")) {
                                jsonArray = jsonObject.getJSONArray("Datarow");
                                // Only the first element of "Datarow" is read; its
                                // "DatarowBank.Bank_ExchangeRate" array holds one object per
                                // currency.
                                JSONObject object = jsonArray.getJSONObject(0);
                                JSONObject objectBank = object.getJSONObject("DatarowBank");
                                jsonArray2 = objectBank.getJSONArray("Bank_ExchangeRate");

                                for (int i = 0; i < jsonArray2.length(); i++) {
                                    JSONObject object2 = jsonArray2.getJSONObject(i);
                                    String currency = object2.getString("currency").trim();
                                    String currency_full = object2.getString("currency_full").trim();
                                    String buy = object2.getString("buy").trim();
                                    String sell = object2.getString("sell").trim();
                                    // A currency shorter than three characters is kept whole.
                                    String currency_code = currency.substring(0, Math.min(3, currency.length()));
                                    // The same object goes into both lists, so the two lists share
                                    // each row instance.
                                    SelectCuntryBankInfo people = new SelectCuntryBankInfo(currency, currency_full, buy, sell);
                                    ListDataCountry.add(people);
                                    ListDataOriginal.add(people);
                                }
                                mCompareSelectBankAdapter.notifyDataSetChanged();

                            }
                        } else {
                            // Reached only when neither the download nor the cached copy could be
                            // parsed into JSON.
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
