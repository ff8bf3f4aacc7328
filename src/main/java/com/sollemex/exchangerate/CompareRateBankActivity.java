/*
 * Lists each bank's buy and sell rate for the one currency named in Conts.strCompareBankBuy,
 * paints the highest buy and the lowest sell in red, and lets the user star banks. onCreateView
 * binds the views and starts CallData, which reads exchange_rate.json in the background, falls
 * back to a JSON string kept in AppPreference on any failure, then on the UI thread refills
 * listData and hands it to a new BankAdapter. favoriteBank is loaded from preferences in onCreate,
 * kept in step with each row's statusFav and saved back by the Fav button, star clicks and
 * onDestroy. statusAll chooses whether every bank or only starred ones are listed, and
 * Conts.BestRate and Conts.LeastRate carry the extremes from the loader to the adapter.
 */
package com.sollemex.exchangerate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;

import com.sollemex.commonclass.AppPreference;
import com.sollemex.commonclass.Conts;
import com.sollemex.commonclass.GenSever;
import com.sollemex.commonclass.Utils;
import com.sollemex.info.RateBank_TH_Info;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompareRateBankActivity extends Fragment implements View.OnClickListener {
    private static String TAG = "CompareRateBankActivity";
    private ListView mListView;
    private BankAdapter mBankAdapter;
    private TableRow TabHeader;

    private Button btnFav;
    private Button btnAll;
    private ImageView mIvFragR;
    private RelativeLayout RL_NotFAv;
    private TextView TvNotData;

    private AppPreference mAppPreference;
    private DecimalFormat df;
    private View rootView;
    /**
     * Refilled by CallData.onPostExecute, and replaced with a new list by the buttons and onResume
     * before they reload; each BankAdapter keeps whichever list object it was built with.
     */
    private ArrayList<RateBank_TH_Info> listData = new ArrayList<>();

    TableRow mTrCountryR;
    private TextView mTvCurrencryR;
    Context mContext;
    String checkFragR;
    String checkFragL;

    /**
     * Only onResume sets this to true, so it only guards reloads that onResume starts.
     */
    Boolean checkRunning = false;

    /**
     * Short bank names of starred banks; a bank counts as starred when any entry contains its name
     * (see containsSubString).
     */
    private ArrayList<String> favoriteBank = new ArrayList<>();
    /**
     * Scratch value: set once per bank while parsing, then copied into that bank's rows.
     */
    Boolean statusFav = true;
    /**
     * True lists every bank; false lists only starred banks and changes the empty-list message.
     */
    Boolean statusAll = true;
    /**
     * The first onResume is skipped because onCreateView has already started a load.
     */
    Boolean openfrist = true;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each bank in listData replaces its saved mark with its star. Banks not listed, before a
        // load ends or for a currency they do not quote, keep theirs. They are stored as
        // ArrayList.toString(), for example "[BBL, KBANK]".
        for (int i = 0; i < listData.size(); i++) {
            favoriteBank.remove(listData.get(i).strNameBank);
            if (listData.get(i).statusFav) {
                this.favoriteBank.add(this.listData.get(i).strNameBank);
            }
        }
        mAppPreference.saveFavoriteBank(this.favoriteBank.toString());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this.getContext();
        LocaleUtils.setLocal(mContext);
        Utils.hideKeyboard(requireActivity());//ซ่อน keyboard
        // Permits every operation on the calling thread, so StrictMode does not flag disk or
        // network calls made on the main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        this.mAppPreference = new AppPreference(mContext);
        // Two fixed decimals, for example 35.4 becomes "35.40" and 35.456 becomes "35.46".
        this.df = new DecimalFormat("0.00");
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // The saved string is the ArrayList.toString form written by onDestroy and the click
        // handlers; Utils.setCovertStringArray turns it back into favoriteBank.
        String strF = mAppPreference.getFavoriteBank();
        this.favoriteBank = Utils.setCovertStringArray(strF, this.favoriteBank);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_compareratebank, container, false);
        setObject(rootView);
        // The thread pool executor lets this first load run beside other AsyncTasks, whereas the
        // later execute() calls use the default serial executor.
        new CallData().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return rootView;
    }

    public void setObject(View view) {
        this.mListView = view.findViewById(R.id.LvView);
        this.TabHeader = view.findViewById(R.id.TabHeader);
        mIvFragR = view.findViewById(R.id.mIvFragR);
        RL_NotFAv = view.findViewById(R.id.RL_NotFAv);
        TvNotData = view.findViewById(R.id.TvNotData);
        mTrCountryR = view.findViewById(R.id.mTrCountryR);
        mTvCurrencryR = view.findViewById(R.id.mTvCurrencryR);
        btnFav = view.findViewById(R.id.btnFav);
        btnAll = view.findViewById(R.id.btnAll);

        // Starts with All highlighted in gold, matching the initial statusAll of true.
        btnAll.setTextColor(Color.parseColor("#FFC600"));
        btnFav.setTextColor(Color.parseColor("#FFFFFF"));
        try {
            // The flag file is named by the first three characters of Conts.imgCompareFrag; a
            // shorter string throws, and the catch leaves both the flag and the currency label as
            // they were.
            Utils.setImageFromAsset(mContext, mIvFragR, "Frags/" + Conts.imgCompareFrag.substring(0, 3) + ".png");

            String strFRAG = Conts.strCompareBankBuy;
            // For example JPY shows as "JPY (:100)", VND as "VND (:1000)" and USD as plain "USD".
            if (strFRAG.equals("JPY") || strFRAG.equals("KRW")) {
                mTvCurrencryR.setText(strFRAG + " (:100)");
            } else if (strFRAG.equals("IDR") || strFRAG.equals("LAK") || strFRAG.equals("VND")) {
                mTvCurrencryR.setText(strFRAG + " (:1000)");
            } else {
                mTvCurrencryR.setText(strFRAG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        btnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TabHeader.setBackgroundColor(Color.parseColor("#673AB7"));

                btnAll.setBackgroundResource(R.drawable.btn_all_compare);
                btnFav.setBackgroundResource(R.drawable.btn_all_compare_active);
                btnFav.setTextColor(Color.parseColor("#FFC600"));
                btnAll.setTextColor(Color.parseColor("#FFFFFF"));
                // Stars set while in All mode are written into favoriteBank and saved before the
                // list is reloaded with only starred banks.
                for (int i = 0; i < listData.size(); i++) {
                    favoriteBank.remove(listData.get(i).strNameBank);
                    if (listData.get(i).statusFav) {
                        favoriteBank.add(listData.get(i).strNameBank);
                    }
                }
                mAppPreference.saveFavoriteBank(favoriteBank.toString());

                statusAll = false;
                // This handler does not check checkRunning, so a click during a load starts a
                // second one; each load empties listData before adding its rows, so none is listed
                // twice.
                listData = new ArrayList<>();
                new CallData().execute();
            }
        });

        btnAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TabHeader.setBackgroundColor(Color.parseColor("#1976D2"));

                btnAll.setBackgroundResource(R.drawable.btn_all_compare_active);
                btnFav.setBackgroundResource(R.drawable.btn_all_compare);
                btnAll.setTextColor(Color.parseColor("#FFC600"));
                btnFav.setTextColor(Color.parseColor("#FFFFFF"));
                statusAll = true;
                listData = new ArrayList<>();
                new CallData().execute();
            }
        });

        mTrCountryR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On return, onResume reloads the rates and redraws the flag and label, so a
                // currency picked there shows up.
                Intent intent = new Intent(mContext, CompareSelelactCountryActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Computes fisrt divided by second through the reciprocal of second: (35.0, 7.0) gives (1/7) ×
     * 35 = 5.0. A zero second gives Infinity, or NaN when fisrt is also zero, since double
     * division does not throw.
     */
    public Double calExchage(Double fisrt, Double second) {
        Double rate;
        try {
            rate = (1.0 / second) * 1.0;
            return rate * fisrt;
        } catch (NumberFormatException nfe) {
            System.err.println("Ilegal input");
        }
        return 0.0;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (openfrist) {
            openfrist = false;
        } else {
            // checkRunning stops overlapping reloads started from onResume. It is cleared at the
            // end of onPostExecute, also when parsing fails.
            if (!checkRunning) {
                checkRunning = true;
                listData = new ArrayList<>();
                new CallData().execute();
            }

            try {
                // Same flag and label update as in setObject, repeated so a currency changed on
                // another screen is shown.
                Utils.setImageFromAsset(mContext, mIvFragR, "Frags/" + Conts.imgCompareFrag.substring(0, 3) + ".png");

                String strFRAG = Conts.strCompareBankBuy;
                if (strFRAG.equals("JPY") || strFRAG.equals("KRW")) {
                    mTvCurrencryR.setText(strFRAG + " (:100)");
                } else if (strFRAG.equals("IDR") || strFRAG.equals("LAK") || strFRAG.equals("VND")) {
                    mTvCurrencryR.setText(strFRAG + " (:1000)");
                } else {
                    mTvCurrencryR.setText(strFRAG);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Matches by substring, not equality: with al = ["KTB", "SCB"], "KT" gives true. An empty list
     * gives false.
     */
    public boolean containsSubString(ArrayList<String> al, String subStr) {
        for (String str : al) {
            if (str.contains(subStr)) {
                return true;
            }
        }
        return false;
    }

    /**
     * One load per instance; BestRate, LeastRate and first start fresh each time, so the extremes
     * are found anew for every load.
     */
    public class CallData extends AsyncTask<String, Void, String> {
        JSONObject jsonObject;
        JSONArray jsonArray;

        JSONObject rateObject;
        JSONArray rateArray;
        Boolean first = true;
        Double BestRate = 0.0;
        Double LeastRate = 0.0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Rebuilt on the UI thread before doInBackground may read the cached rates from it.
            mAppPreference = new AppPreference(mContext);
        }

        @Override
        protected String doInBackground(String... arg0) {
            try {
                // Any exception here, such as a network error or malformed JSON, switches to the
                // cached string; if that fails too, jsonObject stays null and onPostExecute shows
                // only the empty-list message. The return value is always null.
                String sourceStr = Utils.doHttpUrlConnectionAction(GenSever.doMain + GenSever.subDoMain + "/datajson/exchange_rate.json");
                jsonObject = new JSONObject(sourceStr);

            } catch (Exception e) {
                String strData = mAppPreference.getDataBankThaiRate();
                try {
                    jsonObject = new JSONObject(strData);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String data) {
            try {
                if (jsonObject != null) {

                    // A missing Status or Update key throws, which skips both the list rebuild and
                    // the empty-list check below.
                    String Status = jsonObject.getString("Status").trim();
                    String Update = jsonObject.getString("Update").trim();

                    // Only an exact "True", after trimming, rebuilds the list; any other value
                    // leaves listData as it was before the empty-list check.
                    if (Status.equals("True")) {//ถ้ามี data

                        jsonArray = jsonObject.getJSONArray("Datarow");
                        // Another load may have added its rows to this list already.
                        listData.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String strNameBank;
                            String strNameBankTH;
                            String strBuy;
                            String strSell;
                            String strExchange;
                            Double strRunBuy;
                            Double strRunSell;
                            JSONObject objRootData = jsonArray.getJSONObject(i);//data object
                            JSONObject objData = objRootData.getJSONObject("DatarowBank");//data object

                            strNameBank = objData.getString("Bank").trim();// ชื่อธนาคาร
                            // Both Bank_full and Bank_full_th must be present, since getString
                            // throws on a missing key; the Thai name is the one kept.
                            strNameBankTH = objData.getString("Bank_full").trim();// ชื่อธนาคาร (ชื่อเต็ม)
                            strNameBankTH = objData.getString("Bank_full_th").trim();// ชื่อธนาคาร ภาษาไทย
                            String Bank_link = objData.getString("Bank_link").trim();// ชื่อธนาคาร link
                            rateArray = objData.getJSONArray("Bank_ExchangeRate");// JSON
                            statusFav = containsSubString(favoriteBank, strNameBank);
                            for (int k = 0; k < rateArray.length(); k++) {
                                JSONObject objExchange = rateArray.getJSONObject(k);//data object rate

                                strExchange = objExchange.getString("currency").trim();// Currency
                                String Buy = objExchange.getString("buy").trim();// buy
                                String Sell = objExchange.getString("sell").trim();// sell
                                String ExchangeResult_short;
                                // Only entries for the selected currency become rows, so a bank
                                // that does not quote it is not listed.
                                if (strExchange.equals(Conts.strCompareBankBuy)) {
                                    try {
                                        // "-" marks a missing quote and is read as 0, which is
                                        // later shown as "-". Any other non-numeric text throws
                                        // NumberFormatException, which drops only that row.
                                        Buy = Buy.equals("-") ? "0" : Buy;
                                        Sell = Sell.equals("-") ? "0" : Sell;
                                        strRunBuy = Double.parseDouble(Buy);
                                        strRunSell = Double.parseDouble(Sell);
                                        if (strRunBuy == 0.0) {
                                            ExchangeResult_short = "-";
                                        } else {

                                            // Running maximum of the non-zero buy rates: 35.10,
                                            // 35.30, 35.20 leave BestRate at 35.30. If every buy
                                            // is zero, Conts.BestRate keeps the previous load's
                                            // value.
                                            if (strRunBuy >= BestRate) {
                                                BestRate = strRunBuy;
                                                Conts.BestRate = BestRate;
                                            }
                                            ExchangeResult_short = String.valueOf(df.format(strRunBuy));
                                        }
                                        // LeastRate starts at 0.0, and no positive sell is ever <=
                                        // 0, so the first non-zero sell seeds it. Sells 36.00,
                                        // 35.80, 0 seed 36.00, then lower it to 35.80.
                                        if (first) {
                                            if (strRunSell != 0.0) {
                                                first = false;
                                                LeastRate = strRunSell;
                                            }
                                        }
                                        if (strRunSell == 0.0) {
                                            strSell = "-";
                                        } else {
                                            if (strRunSell <= LeastRate) {
                                                LeastRate = strRunSell;
                                                Conts.LeastRate = LeastRate;
                                            }
                                            strSell = String.valueOf(df.format(strRunSell));
                                        }
                                        RateBank_TH_Info listAll = new RateBank_TH_Info(strNameBank, strNameBankTH, strExchange, ExchangeResult_short, strSell, statusFav, Bank_link, df.format(strRunBuy) + "", strRunBuy, strRunSell);
                                        // The extremes above are updated before this filter, so in
                                        // favourites mode the red marks still follow the best
                                        // rates across all banks, even for a bank that is not
                                        // listed.
                                        if (statusAll) {
                                            listData.add(listAll);
                                        } else if (statusFav) {//เฉพาะที่ Fav true
                                            listData.add(listAll);
                                        }
                                    } catch (NumberFormatException nfe) {
                                        nfe.printStackTrace();
                                    }
                                }
                            }

                        }

                        // A new adapter is built for each load and bound to the current listData
                        // object.
                        mBankAdapter = new BankAdapter(mContext, listData);
                        mListView.setAdapter(mBankAdapter);
                        mBankAdapter.notifyDataSetChanged();

                    }
                }
                // Reached also when no JSON could be read or Status was not "True", so in those
                // cases the message depends only on what listData already holds.
                if (listData.size() == 0) {
                    RL_NotFAv.setVisibility(View.VISIBLE);
                    if (statusAll) {
                        TvNotData.setText(getString(R.string.str_no_data));
                    } else {
                        TvNotData.setText(getString(R.string.str_not_fav));
                    }
                } else {
                    RL_NotFAv.setVisibility(View.GONE);
                }
                // Cleared on every exit path, including both catch blocks, so a failed load does
                // not block later reloads from onResume.
                checkRunning = false;
            } catch (JSONException e) {
                e.printStackTrace();
                checkRunning = false;
            } catch (Exception e) {
                e.printStackTrace();
                checkRunning = false;
            }
            super.onPostExecute(data);
        }
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * Its listData field hides the fragment's field and points to the list passed in, while
     * favoriteBank, statusAll and mAppPreference are the fragment's own.
     */
    public class BankAdapter extends BaseAdapter {
        private ArrayList<RateBank_TH_Info> listData = new ArrayList<>();
        private LayoutInflater mInflater;
        private Context context;
        private ViewHolder viewHolder;

        public BankAdapter(Context context, ArrayList<RateBank_TH_Info> listData) {
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.context = context;
            this.listData = listData;
        }

        @Override
        public int getCount() {
            return listData.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {

            // Recycled rows reuse their ViewHolder; every field and listener below is set again on
            // each bind so no state from an earlier position remains.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_comparebank, null);
                viewHolder = new ViewHolder();
                viewHolder.mImage = (ImageView) convertView.findViewById(R.id.IvFrag);
                viewHolder.TvBuy = (TextView) convertView.findViewById(R.id.TvBuy);
                viewHolder.TvSell = (TextView) convertView.findViewById(R.id.TvSell);
                viewHolder.TvNameBank = (TextView) convertView.findViewById(R.id.TvNameBank);
                viewHolder.IvStar = (ToggleButton) convertView.findViewById(R.id.IvStar);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Set on each bind, since a recycled ToggleButton keeps the checked state of the row
            // it showed before.
            if (!listData.get(position).statusFav) {
                viewHolder.IvStar.setChecked(false);
            } else {
                viewHolder.IvStar.setChecked(true);
            }
            viewHolder.TvBuy.setText(listData.get(position).strBuy);
            viewHolder.TvSell.setText(listData.get(position).strSell);
            viewHolder.TvNameBank.setText(listData.get(position).strNameBank);
            viewHolder.mImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The bank's Thai name and link reach WebActivity through static Conts
                        // fields, not through the Intent.
                        Conts.NameBankWeb = listData.get(position).strNameBankTH;
                        Conts.strLinkWeb = listData.get(position).Bank_link;
                        Intent webmain = new Intent(mContext, WebActivity.class);
                        startActivity(webmain);
                    } catch (Exception e) {

                    }
                }
            });
            // Double.equals needs an exact match, so only rows whose value equals the stored
            // extreme turn red; two banks both buying at 35.30 are both red.
            if (listData.get(position).BestRate.equals(Conts.BestRate)) {
                viewHolder.TvBuy.setTextColor(Color.parseColor("#DC0000"));
            } else {
                viewHolder.TvBuy.setTextColor(Color.parseColor("#008A00"));
            }

            if (listData.get(position).LeastRate.equals(Conts.LeastRate)) {
                viewHolder.TvSell.setTextColor(Color.parseColor("#DC0000"));
            } else {
                viewHolder.TvSell.setTextColor(Color.parseColor("#FC8C00"));
            }
            // The bank logo is read from assets as "bank/<short name>.png". If the file is
            // missing, it is logged and the image is not replaced.
            Utils.setImageFromAsset(context, viewHolder.mImage, "bank/" + listData.get(position).strNameBank + ".png");
            viewHolder.IvStar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The star's own checked state has already flipped by the time this runs,
                    // since a ToggleButton toggles itself on click.
                    if (listData.size() == 0) {
                        return;
                    }
                    try {
                        // Starring saves the whole favourite set and redraws. Unstarring also
                        // saves, and in favourites mode it clears the list and reloads so the row
                        // disappears; in All mode the row just stays unstarred.
                        if (!listData.get(position).statusFav) {
                            listData.get(position).statusFav = true;
                            for (int i = 0; i < listData.size(); i++) {
                                favoriteBank.remove(listData.get(i).strNameBank);
                                if (listData.get(i).statusFav) {
                                    favoriteBank.add(listData.get(i).strNameBank);
                                }
                            }
                            mAppPreference.saveFavoriteBank(favoriteBank.toString());

                            notifyDataSetChanged();
                        } else {
                            listData.get(position).statusFav = false;
                            for (int i = 0; i < listData.size(); i++) {
                                favoriteBank.remove(listData.get(i).strNameBank);
                                if (listData.get(i).statusFav) {
                                    favoriteBank.add(listData.get(i).strNameBank);
                                }
                            }
                            mAppPreference.saveFavoriteBank(favoriteBank.toString());
                            if (!statusAll) {
                                listData.clear();
                                new CallData().execute();
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


            return convertView;

        }

        /**
         * Caches the row's child views so findViewById runs only when a row is first inflated.
         */
        public class ViewHolder {
            public ImageView mImage;
            public TextView TvBuy, TvSell, TvNameBank;
            public ToggleButton IvStar;
        }
    }

}
