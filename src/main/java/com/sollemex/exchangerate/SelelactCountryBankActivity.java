/*
 * Shows a searchable, sortable list of bank buy and sell rates read from JSON cached in
 * AppPreference. onCreate starts CallData, whose onPreExecute creates mAppPreference, and then
 * setObject builds the adapter over the two shared lists and wires the sort button, search box and
 * back image. CallData parses the cached string in the background; on the main thread it checks
 * Status, takes the first Datarow entry's Bank_ExchangeRate array and appends each rate to both
 * lists. A Toast appears only when parsing produced no object.
 */
package com.sollemex.exchangerate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import com.sollemex.adapter.SelectBankAdapter;
import com.sollemex.commonclass.AppPreference;
import com.sollemex.commonclass.BannerShow;
import com.sollemex.commonclass.Conts;
import com.sollemex.info.SelectCuntryBankInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelelactCountryBankActivity extends Activity {

    /**
     * Both lists go to the adapter, and each parsed SelectCuntryBankInfo is added to both; sorting
     * reorders only ListDataCountry.
     */
    private  ArrayList<SelectCuntryBankInfo> ListDataCountry = new ArrayList<>();
    private  ArrayList<SelectCuntryBankInfo> ListDataOriginal = new ArrayList<>();
    private Button btnSort;
    private ListView mListView;
    private SelectBankAdapter mSelectBankAdapter;
    private EditText inputSearch;
    String imgFrag;

    Context mContext = this;
    private Boolean BooSort = false;
    private AppPreference mAppPreference;

    BannerShow bannerShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectcountry);


        Intent e = getIntent();
        Bundle b = e.getExtras();

        // Extras holding "Frag" are required; a launch without extras throws here.
        imgFrag = b.getString("Frag");

        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // execute() runs onPreExecute synchronously on this thread, so mAppPreference is set
        // before doInBackground reads it even though setObject runs afterwards; onPostExecute runs
        // after onCreate returns, when mSelectBankAdapter exists.
        new CallData().execute();
        setObject();
        bannerShow = new BannerShow(SelelactCountryBankActivity.this, Conts.getUUID(this),0);
        bannerShow.getShowBannerSmall(View.VISIBLE);

    }

    public void setObject(){

        // Replaces the instance onPreExecute just created; doInBackground reads whichever instance
        // the field holds.
        mAppPreference=new AppPreference(SelelactCountryBankActivity.this);

        mListView = (ListView) findViewById(R.id.mLvView);
        inputSearch = (EditText) findViewById(R.id.inputSearch);


        btnSort = (Button) findViewById(R.id.btnSort);
        btnSort.setText(getString(R.string.strSortName));

        // The adapter gets both lists and imgFrag, so filtering and display use the lists CallData
        // fills.
        mSelectBankAdapter = new SelectBankAdapter(SelelactCountryBankActivity.this,0, ListDataCountry,ListDataOriginal,imgFrag);
        mListView.setAdapter(mSelectBankAdapter);

        btnSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Boo False = name
                // Boo True = Currency

                if(BooSort == false){
                    // From the initial state, the first click sorts by strName and shows
                    // strSortCurrency; the second sorts by strCurrency and restores strSortName.
                    // The list position is not reset here.
                    btnSort.setText(getString(R.string.strSortCurrency));
                    BooSort = true;
                    Collections.sort(ListDataCountry, new Comparator<SelectCuntryBankInfo>() {
                        @Override
                        public int compare(final SelectCuntryBankInfo object1, final SelectCuntryBankInfo object2) {
                            return object1.strName.compareTo(object2.strName);
                        }
                    });

                    mSelectBankAdapter.notifyDataSetChanged();

                }else{

                    BooSort = false;
                    btnSort.setText(getString(R.string.strSortName));
                    Collections.sort(ListDataCountry, new Comparator<SelectCuntryBankInfo>() {
                        @Override
                        public int compare(final SelectCuntryBankInfo object1, final SelectCuntryBankInfo object2) {
                            // strCurrency is the full trimmed currency value, not cut to three
                            // characters.
                            return object1.strCurrency.compareTo(object2.strCurrency);
                        }
                    });

                    mSelectBankAdapter.notifyDataSetChanged();

                }
            }
        });



        inputSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {

                // The default-locale lowercase text goes to the adapter filter on every edit,
                // including an empty string.
                String text = inputSearch.getText().toString().toLowerCase(Locale.getDefault());
                mSelectBankAdapter.getFilter().filter(text);

            }
        });

        ImageView imgBack = (ImageView) findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }


    public class CallData extends AsyncTask<String, Void, String> {

        JSONObject jsonObject,jsonObjectbank;
        JSONArray jsonArray,jsonArraybank;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs inside execute() before the background work, so the background read has a
            // preference object.
            mAppPreference = new AppPreference(mContext);
        }

        @Override
        protected String doInBackground(String... strings) {

            try {

                // Reads the cached bank-rate string only; no network call happens here.
                String strData = mAppPreference.getDataBankThaiRate();

                // Expects a JSON object holding Status, Update and a Datarow array. A parse
                // failure leaves jsonObject null and the list empty, and a No data message shows.
                jsonObject = new JSONObject(strData);
                } catch (Exception e) {
                e.printStackTrace();
            }
            return null;

        }

        /**
         * onPostExecute already runs on the main thread, so runOnUiThread executes the runnable at
         * once rather than queueing it.
         */
        @Override
        protected void onPostExecute(String s) {

            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (jsonObject != null) {

                            // Status and Update must both be present; a missing key throws
                            // JSONException, which is caught, leaving the list empty with no
                            // Toast.
                            String strStatus = jsonObject.getString("Status").trim();
                            String strUpdate = jsonObject.getString("Update").trim();

                            // Only the exact string "True" loads rows; any other status leaves the
                            // list empty and shows nothing.
                            if (strStatus.equals("True")) {

                                jsonArray = jsonObject.getJSONArray("Datarow");
                                // Only the first Datarow element is read; an empty Datarow array
                                // throws and is caught.
                                JSONObject mJsonObject = jsonArray.getJSONObject(0);

                                JSONObject mJsonRate = mJsonObject.getJSONObject("DatarowBank");
                                jsonArraybank = mJsonRate.getJSONArray("Bank_ExchangeRate");

                                for (int i2 = 0; i2 < jsonArraybank.length(); i2++) {

                                    JSONObject jsonObjectRate = jsonArraybank.getJSONObject(i2);

                                    // Each rate needs currency, currency_full, buy and sell; a
                                    // missing key stops the loop, keeps earlier rows and skips the
                                    // adapter refresh.
                                    String strCurrency = jsonObjectRate.getString("currency").trim();
                                    String strName = jsonObjectRate.getString("currency_full").trim();
                                    String strBuy = jsonObjectRate.getString("buy").trim();
                                    String strSell = jsonObjectRate.getString("sell").trim();

                                    // A currency code shorter than three characters is kept whole.
                                    // strCur is not used after this line.
                                    String strCur = strCurrency.substring(0,Math.min(3, strCurrency.length()));

                                    // Arguments go in as currency, full name, buy, sell, matching
                                    // the strCurrency and strName fields the sort uses.
                                    SelectCuntryBankInfo mSelectCuntryBankInfo = new SelectCuntryBankInfo(strCurrency,strName,strBuy,strSell);

                                    ListDataCountry.add(mSelectCuntryBankInfo);
                                    ListDataOriginal.add(mSelectCuntryBankInfo);

                                }

                                mSelectBankAdapter.notifyDataSetChanged();


                            }
                        } else {
                            // Reached when doInBackground failed to parse (including a null stored
                            // string), since jsonObject is then null.
                            Toast.makeText(mContext, getString(R.string.str_no_data), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            super.onPostExecute(s);
        }
    }

}
