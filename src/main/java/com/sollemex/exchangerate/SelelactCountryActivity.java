/*
 * Shows a searchable, sortable list of currencies built from exchange-rate JSON cached in
 * AppPreference. onCreate starts CallData and then setObject, which builds the adapter over the
 * two shared lists and wires up the sort button, search box and back image. CallData parses the
 * cached string off the main thread and appends each row to both lists in onPostExecute. Search
 * text goes to the adapter's filter, while the sort button reorders ListDataCountry in place and
 * refreshes the adapter.
 */
package com.sollemex.exchangerate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.sollemex.adapter.CountryAdapter;
import com.sollemex.commonclass.AppPreference;
import com.sollemex.commonclass.BannerShow;
import com.sollemex.commonclass.ChkInternet;
import com.sollemex.commonclass.Conts;
import com.sollemex.info.CurrenciesInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelelactCountryActivity extends Activity {

    /**
     * Both lists are handed to the adapter; CallData adds the same CurrenciesInfo instance to
     * each, and sorting reorders only ListDataCountry.
     */
    private  ArrayList<CurrenciesInfo> ListDataCountry = new ArrayList<>();
    private  ArrayList<CurrenciesInfo> ListDataOriginal = new ArrayList<>();

    private Button btnSort;
    private ListView mListView;
    private CountryAdapter mCountryAdapter;
    private EditText inputSearch;
    String imgFrag;

    Context mcontext=this;
    /**
     * Starts false; each sort click flips it, so clicks alternate between the two orders.
     */
    private Boolean BooSort = false;
    private AppPreference mAppPreference;

    private ChkInternet chkInternet = new ChkInternet(SelelactCountryActivity.this);

    BannerShow bannerShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectcountry);

        bannerShow = new BannerShow(SelelactCountryActivity.this, Conts.getUUID(this),0);


        // Replaces the main thread's StrictMode policy with one that permits every operation, so
        // disk or network work on this thread is not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        mAppPreference=new AppPreference(SelelactCountryActivity.this);

        Intent e = getIntent();
        Bundle b = e.getExtras();

        // The activity must be started with extras holding "Frag"; without extras getExtras()
        // returns null and this line throws.
        imgFrag = b.getString("Frag");

        // Keeps the soft keyboard hidden when the window gains focus, so the search field does not
        // raise it on entry.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Starting the task before setObject works because onPostExecute is posted to the main
        // thread and runs only after onCreate returns, when mCountryAdapter exists; doInBackground
        // needs mAppPreference, which is set above.
        new CallData().execute();
        setObject();

        bannerShow.getShowBannerSmall(View.VISIBLE);


    }

    public void setObject(){

        mListView = (ListView) findViewById(R.id.mLvView);
        inputSearch = (EditText) findViewById(R.id.inputSearch);


        btnSort = (Button) findViewById(R.id.btnSort);
        btnSort.setText(getString(R.string.strSortName));

        // The adapter receives both lists and imgFrag, so its filter and rows work on the same
        // list objects this activity fills and sorts.
        mCountryAdapter = new CountryAdapter(SelelactCountryActivity.this,0, ListDataCountry,ListDataOriginal,imgFrag);
        mListView.setAdapter(mCountryAdapter);

        btnSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Boo False = name
                // Boo True = Currency

                if(BooSort == false){
                    // From the initial state (BooSort false), the first click sorts by strName,
                    // sets the label to strSortCurrency and BooSort to true; the next click sorts
                    // by strSymbol and restores strSortName.
                    btnSort.setText(getString(R.string.strSortCurrency));
                    BooSort = true;
                    // String.compareTo is case-sensitive, so "Zed" sorts before "apple";
                    // Collections.sort is stable, so equal names keep their order.
                    Collections.sort(ListDataCountry, new Comparator<CurrenciesInfo>() {
                        @Override
                        public int compare(final CurrenciesInfo object1, final CurrenciesInfo object2) {
                            return object1.strName.compareTo(object2.strName);
                        }
                    });

                    mCountryAdapter.notifyDataSetChanged();
                    // Jumps the list back to its first row after each reorder.
                    mListView.setSelection(0);

                }else{

                    BooSort = false;
                    btnSort.setText(getString(R.string.strSortName));
                    Collections.sort(ListDataCountry, new Comparator<CurrenciesInfo>() {
                        @Override
                        public int compare(final CurrenciesInfo object1, final CurrenciesInfo object2) {
                            // strSymbol holds the symbol with "=X" already removed by CallData.
                            return object1.strSymbol.compareTo(object2.strSymbol);
                        }
                    });

                    mCountryAdapter.notifyDataSetChanged();
                    mListView.setSelection(0);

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

                // Lowercased with the default locale before filtering; each edit, including
                // clearing the box to "", sends a new filter request.
                String text = inputSearch.getText().toString().toLowerCase(Locale.getDefault());
                mCountryAdapter.getFilter().filter(text);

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


    /**
     * Reads and parses in doInBackground and builds list items in onPostExecute on the main
     * thread, where touching the lists and adapter is allowed.
     */
    public class CallData extends AsyncTask<String, Void, String> {

        JSONObject jsonObject;
        JSONArray jsonArray;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {

            try {

                // Reads only the cached string from preferences; no network request is made here.
                String strData = mAppPreference.getDataExchangeRate();

                // If parsing fails the exception is swallowed, jsonArray stays null and
                // onPostExecute adds nothing.
                jsonArray = new JSONArray(strData);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;

        }

        @Override
        protected void onPostExecute(String s) {
            try {

                // A null array leaves the list empty with no message shown.
                if (jsonArray != null) {

                    for(int i =0;i<jsonArray.length();i++) {
                        JSONObject jsonObjectDatarow = jsonArray.getJSONObject(i);

                        // Each row needs name, price, symbol, flag and fullname; a missing key
                        // throws JSONException, which ends the loop, keeps rows already added and
                        // skips notifyDataSetChanged.
                        String strName = jsonObjectDatarow.getString("name").trim();
                        String strPrice = jsonObjectDatarow.getString("price").trim();
                        String strSymbol = jsonObjectDatarow.getString("symbol").trim();
                        String strFlag = jsonObjectDatarow.getString("flag").trim();
                        String strFullName = jsonObjectDatarow.getString("fullname").trim();

                        // For symbol "ABC=X" and fullname "ABC/XYZ", strSy becomes "ABC" and strFu
                        // becomes "XYZ".
                        String strSy = strSymbol.replace("=X","");
                        String strFu = strFullName.replace(strSy+"/","");

                        CurrenciesInfo mCurrencidInfo = new CurrenciesInfo(strName,strPrice,strSy,"","",strFlag,strFu);

                        // Adding one instance to both lists keeps the full set in ListDataOriginal
                        // while ListDataCountry is sorted.
                        ListDataCountry.add(mCurrencidInfo);
                        ListDataOriginal.add(mCurrencidInfo);

                    }

                    mCountryAdapter.notifyDataSetChanged();

                }


            } catch (JSONException e) {

                e.printStackTrace();

            } catch (Exception e) {

                e.printStackTrace();
            }
            super.onPostExecute(s);
        }
    }


}
