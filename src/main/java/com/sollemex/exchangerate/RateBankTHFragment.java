/*
 * Converts a typed amount between THB and one chosen currency, using per-bank rates kept as a JSON
 * string in AppPreference, and lists the banks in a RecyclerView with the bank giving the largest
 * result first. Each text change, resume or finished swap animation starts a CallData task. The
 * task reads the saved JSON off the main thread, then builds, filters, converts, sorts and shows
 * the rows in onPostExecute. The static checkSwap flag picks the direction and the rate (sell or
 * buy). Shared Conts fields carry the chosen currency, flag codes, typed amount and web link
 * between this fragment and the activities it starts. The checkRunning flag stops a second task
 * from starting while one is pending.
 */
package com.sollemex.exchangerate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollemex.commonclass.AppPreference;
import com.sollemex.commonclass.BannerShow;
import com.sollemex.commonclass.Conts;
import com.sollemex.commonclass.Utils;
import com.sollemex.info.RateBank_TH_Info;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the TextWatcher for the amount field and as the click listener for the swap icon, so
 * these callbacks drive every reload of the list.
 */
public class RateBankTHFragment extends Fragment  implements  TextWatcher, View.OnClickListener{
    private static String TAG = "RateBankTHFragment";
    private View rootView;
    private AppPreference mAppPreference;
    private RecyclerView mListView;
    private BankAdapter mBankAdapter;
    private ImageView mIvSwap,mIvFragR,mIvFragL;
    private EditText mEdittext;
    TableRow mTrCountryL,mTrCountryR;
    private TextView mTvCurrencryR, mTvCurrencryL,TvNameCurrency,TvTitleCurrency,TvFav;
    private DecimalFormat df;
    private DecimalFormat df2;
    /**
     * Gates both text callbacks. Only the value 1 lets them format and reload, and the focus
     * listener sets it back to 1.
     */
    private int mEditTextWatcherNum = 1;
    /**
     * False means THB into the chosen currency using each bank's sell rate; true means the chosen
     * currency into THB using the buy rate. Being static, it survives re-creation of the fragment
     * and is read by the inner adapter and task.
     */
    static Boolean checkSwap = false;
    /**
     * Set to "FragL" or "FragR" just before the picker starts, and sent as its "Frag" extra so the
     * picker knows which side was tapped.
     */
    String checkFragR,checkFragL;
    /**
     * Created by each BankAdapter and used by every NativeHolder that adapter creates, so an
     * adapter must exist before an ad row can bind.
     */
    BannerShow bannerShow;
    /**
     * The rows of the last finished load, including the header and footer sentinel rows. It is
     * replaced with an empty list whenever a load starts or the field is cleared.
     */
    private ArrayList<RateBank_TH_Info> listData = new ArrayList<>();
    /**
     * True from the moment a CallData task is started until its onPostExecute ends; every entry
     * point checks it before starting another task.
     */
    Boolean checkRunning = false;
    /**
     * Codes of the starred banks. They are loaded from the saved string in onCreate and written
     * back on swap and in onDestroy.
     */
    private ArrayList<String> favoriteBank=new ArrayList<String>();
    /**
     * Holds the star state of the bank being parsed in onPostExecute; it is reused for each bank
     * in turn.
     */
    Boolean statusFav = true;
    /**
     * When true, every bank with a usable rate is listed; when false, only starred banks are
     * listed.
     */
    Boolean statusAll = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAppPreference = new AppPreference(getActivity());
        // Always four decimals with comma grouping. For example, 4255.31914 formats as
        // "4,255.3191".
        df = new DecimalFormat("###,###,###,###,###,##0.0000");
        // Two to four decimals. For example, 35.5 formats as "35.50" and 0.235 as "0.235".
        df2 = new DecimalFormat("###,###,###,###,###,##0.00##");
        // Rebuilds the favourite list from the string that saveFavoriteBank stored, which is an
        // ArrayList.toString() form such as "[BBL, KBANK]".
        favoriteBank = Utils.setCovertStringArray(mAppPreference.getFavoriteBank(),favoriteBank);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ratebant_th, container, false);
        // Makes the window resize above the soft keyboard, so the amount field and the top of the
        // list stay visible while typing.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setObject();

        return rootView;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }
    /**
     * Hides the soft keyboard for the window that holds the given view; the activity only supplies
     * the input method service.
     */
    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager imm =
                (InputMethodManager)activity.getSystemService(activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    /**
     * Binds the views and restores the amount typed last time. It then enables the one currency
     * row that opens the picker, and wires the listeners. onCreateView calls it before returning
     * rootView.
     */
    public void  setObject(){
        mListView = (RecyclerView) rootView.findViewById(R.id.LvView);
        LayoutInflater footerView = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footerView.inflate(R.layout.foot_note, null, false);
        mIvSwap = (ImageView) rootView.findViewById(R.id.mIvSwap);
        mIvFragL = (ImageView) rootView.findViewById(R.id.mIvFragL);
        mIvFragR = (ImageView) rootView.findViewById(R.id.mIvFragR);
        mIvSwap.setOnClickListener(this);
        mTrCountryL = (TableRow) rootView.findViewById(R.id.mTrCountryL);
        mTrCountryR = (TableRow) rootView.findViewById(R.id.mTrCountryR);
        mTvCurrencryR = (TextView) rootView.findViewById(R.id.mTvCurrencryR);
        mTvCurrencryL = (TextView) rootView.findViewById(R.id.mTvCurrencryL);
        TvNameCurrency= (TextView) rootView.findViewById(R.id.TvNameCurrency);
        TvTitleCurrency= (TextView) rootView.findViewById(R.id.TvTitleCurrency);
        TvFav= (TextView) rootView.findViewById(R.id.TvFav);
        mEdittext = (EditText) rootView.findViewById(R.id.mEdittext);
        // The text is restored before this fragment is added as a watcher, so restoring it starts
        // no load. onResume starts the load instead.
        mEdittext.setText(Conts.strEdittext);
        mEdittext.requestFocus();
        // Only one row is enabled and drawn with the shape background; which one depends on
        // checkSwap. The swap animation handler flips both settings together.
        if(!checkSwap) {
            mTrCountryL.setEnabled(false);

            mTrCountryL.setBackgroundResource(R.color.transparent);
            mTrCountryR.setEnabled(true);

            mTrCountryR.setBackgroundResource(R.drawable.shape);
        }
        else{
            mTrCountryL.setEnabled(true);
            mTrCountryL.setBackgroundResource(R.drawable.shape);
            mTrCountryR.setEnabled(false);

            mTrCountryR.setBackgroundResource(R.color.transparent);
        }

        mEdittext.addTextChangedListener(this);
        // Adds this watcher when the field gains focus and removes it when focus leaves. Text set
        // in code while the field is unfocused then triggers no formatting and no load.
        mEdittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mEdittext.addTextChangedListener(RateBankTHFragment.this);
                    mEditTextWatcherNum=1;
                } else {
                    mEdittext.removeTextChangedListener(RateBankTHFragment.this);
                }
            }
        });
        // Opens the currency picker for the left side. The picker is expected to change the Conts
        // fields that onResume reads when this fragment comes back.
        mTrCountryL.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                checkFragL = "FragL";
                Intent j = new Intent(getActivity(), SelelactCountryBankActivity.class);
                j.putExtra("Frag", checkFragL);
                startActivity(j);

            }
        });
        mTrCountryR.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                checkFragR = "FragR";
                Intent j = new Intent(getActivity(), SelelactCountryBankActivity.class);
                j.putExtra("Frag", checkFragR);
                startActivity(j);

            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reformats the text with grouping commas while it is being typed; afterTextChanged then
        // starts the load.
        if (mEditTextWatcherNum == 1) {
            insertCommaIntoNumber(mEdittext, s);
        }
    }
    @Override
    public void afterTextChanged(Editable s){
        if(mEditTextWatcherNum == 1) {
            // An empty field starts no task and clears listData. The adapter keeps showing the
            // rows of the previous load.
            if (mEdittext.getText().length() != 0) {
                try {
                    // A change made while a task is pending is skipped. onPostExecute still reads
                    // the field's current text, so the result uses the latest amount.
                    if (!checkRunning) {
                        checkRunning = true;
                        listData = new ArrayList<>();
                        new CallData().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else{
                listData = new ArrayList<>();
            }
        }

    }
    /**
     * Rewrites whole numbers with grouping commas, for example "1234567" to "1,234,567". Any text
     * containing a '.' is left as typed, so "1234.5" is not grouped.
     */
    private void insertCommaIntoNumber(EditText editText, CharSequence s){
        try {
            if (s.toString().length() > 0) {
                String backupString = s.toString();

                // The old commas are removed before parsing, so re-formatting "1,2345" gives
                // "12,345".
                if (!s.toString().contains(".")) {
                    backupString = customFormat("###,###.##", Double.parseDouble(s.toString().replace(",", "")));
                }
                // setText here fires onTextChanged again. On that nested call the formatted text
                // already matches, so this check ends the recursion after one extra pass.
                if (!editText.getText().toString().equals(backupString) && backupString.length() > 0) {
                    editText.setText(backupString);
                    // Moves the cursor to the end, because setText would otherwise reset it to the
                    // start.
                    editText.setSelection(editText.getText().length());
                }
            }
        } catch (NullPointerException e){
            e.printStackTrace();
        }
    }
    /**
     * Builds a new DecimalFormat for each call; the local df hides the df field.
     */
    public String customFormat(String pattern, double value) {
        DecimalFormat df = new DecimalFormat(pattern);
        return df.format(value);
    }
    /**
     * Returns true only when the part after the first '.' parses to a positive integer. "12.50"
     * gives true, while "12.00", "12" and "12." give false; "12." splits into a single piece.
     */
    public boolean chkConvert(String number) {
        String splitter[] = number.toString().split("\\.");
        if (splitter.length > 1) {
            if (Integer.parseInt(splitter[1]) <= 0) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;

        }
    }
    /**
     * In the default direction the amount is divided by the rate, so 1000 THB at a sell rate of
     * 35.5 gives 28.169 units. After a swap it is multiplied, so 100 units at a buy rate of 34.8
     * give 3480 THB. A zero rate in the default direction yields Infinity.
     */
    public Double calExchage(Double money, Double moneyTH) {
        try {
            double doubleTHB = 1;
            double calculate;
            if (!checkSwap) {
                doubleTHB =(1/moneyTH)*1;
            }
            else{
                doubleTHB = moneyTH*1;
            }
            return calculate = money * doubleTHB;
        } catch (NumberFormatException e) {
            System.err.println("Ilegal input");
        }
        return 0.0;
    }

    /**
     * Only the swap icon is handled. Before the direction flips, it saves the current star marks,
     * because the next load rebuilds every row from the saved list.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mIvSwap:
                // Each listed bank is removed and then re-added only if starred, so its name
                // appears at most once. Banks not in the list keep their saved mark.
                for (int i = 0; i < listData.size() ; i++) {
                    favoriteBank.remove(listData.get(i).strNameBank);
                    if(listData.get(i).statusFav) {
                        favoriteBank.add(listData.get(i).strNameBank);
                    }
                }
                mAppPreference.saveFavoriteBank(favoriteBank.toString());
                // Flips the direction and swaps the two shared flag codes at once. The labels and
                // the list are updated later, when the animation ends.
                if (!checkSwap) {
                    checkSwap = true;
                    String item1 = Conts.imgBankFragL;
                    String item2 = Conts.imgBankFragR;
                    Conts.imgBankFragR = item1;
                    Conts.imgBankFragL = item2;
                    // The left row slides 700 pixels right and the right row 700 pixels left over
                    // 300 ms. With fillAfter false, both snap back to their places when done.
                    TranslateAnimation animation1 = new TranslateAnimation(0.0f, 700.0f, 0.0f, 0.0f);
                    animation1.setDuration(300);  // animation duration
                    animation1.setFillAfter(false);
                    TranslateAnimation animation2 = new TranslateAnimation(0.0f, -700.0f, 0.0f, 0.0f);
                    animation2.setDuration(300);  // animation duration
                    animation2.setFillAfter(false);
                    mTrCountryR.startAnimation(animation2);
                    mTrCountryL.startAnimation(animation1);
                    // Only the right row's animation has a listener, so the views are refreshed
                    // and the reload starts once, when that 300 ms slide ends.
                    animation2.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            String strSpace = "";
                            String item1 = Conts.strBankBuy;
                            // Keeps the denomination suffix of the chosen currency. "USD 50-100"
                            // shows as "USD 50-100" in the title, while "JPY" or "EUR" shows only
                            // the first three letters.
                            if(Conts.strBankBuy.equals("JPY") || Conts.strBankBuy.equals("KRW") || Conts.strBankBuy.equals("IDR") || Conts.strBankBuy.equals("LAK") || Conts.strBankBuy.equals("VND") ) {
                                strSpace = "";
                            }
                            else if(Conts.strBankBuy.equals("USD 50-100")){
                                strSpace = " 50-100";
                            }
                            else if(Conts.strBankBuy.equals("USD 5-20")){
                                strSpace = " 5-20";
                            }
                            else if(Conts.strBankBuy.equals("USD 1-2")){
                                strSpace = " 1-2";
                            }
                            // checkSwap is now true, so the chosen currency is the source and THB
                            // the target; the left row becomes the enabled one.
                            TvTitleCurrency.setText(item1.substring(0,3) +strSpace +" --> THB");
                            mTrCountryL.setBackgroundResource(R.drawable.shape);
                            mTrCountryR.setBackgroundResource(0);
                            mTrCountryL.setEnabled(true);
                            mTrCountryR.setEnabled(false);
                            Utils.setImageFromAsset(getContext(), mIvFragL, "Frags/" + Conts.imgBankFragL.substring(0, 3) + ".png");
                            Utils.setImageFromAsset(getContext(), mIvFragR, "Frags/" + Conts.imgBankFragR.substring(0, 3) + ".png");
                            mTvCurrencryL.setText(Conts.imgBankFragL.substring(0, 3));
                            mTvCurrencryR.setText(Conts.imgBankFragR.substring(0, 3));
                            TvNameCurrency.setText( Conts.imgBankFragL.substring(0, 3));
                            // Reloads with the new direction, under the same checkRunning guard
                            // and empty-field rule as afterTextChanged.
                            if (mEdittext.getText().length() != 0) {
                                if (!checkRunning) {
                                    checkRunning = true;
                                    listData = new ArrayList<>();
                                    new CallData().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                }
                            }
                            else{
                                listData = new ArrayList<>();
                            }
                        }
                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                } else {
                    // Mirror of the branch above: it restores the default direction, swaps the
                    // flag codes back and animates the same way.
                    checkSwap = false;
                    String item1 = Conts.imgBankFragL;
                    String item2 = Conts.imgBankFragR;
                    Conts.imgBankFragR = item1;
                    Conts.imgBankFragL = item2;
                    TranslateAnimation animation1 = new TranslateAnimation(0.0f, 700.0f, 0.0f, 0.0f);
                    animation1.setDuration(300);  // animation duration
                    animation1.setFillAfter(false);
                    TranslateAnimation animation2 = new TranslateAnimation(0.0f, -700.0f, 0.0f, 0.0f);
                    animation2.setDuration(300);  // animation duration
                    animation2.setFillAfter(false);
                    mTrCountryR.startAnimation(animation2);
                    mTrCountryL.startAnimation(animation1);
                    animation2.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            String strSpace = "";
                            String item1 = Conts.strBankBuy;
                            if(Conts.strBankBuy.equals("JPY") || Conts.strBankBuy.equals("KRW") || Conts.strBankBuy.equals("IDR") || Conts.strBankBuy.equals("LAK") || Conts.strBankBuy.equals("VND") ) {
                                strSpace = "";
                            }
                            else if(Conts.strBankBuy.equals("USD 50-100")){
                                strSpace = " 50-100";
                            }
                            else if(Conts.strBankBuy.equals("USD 5-20")){
                                strSpace = " 5-20";
                            }
                            else if(Conts.strBankBuy.equals("USD 1-2")){
                                strSpace = " 1-2";
                            }
                            // Default direction again, so the title reads from THB to the chosen
                            // currency and the right row becomes the enabled one.
                            TvTitleCurrency.setText("THB --> "+ item1.substring(0,3) +strSpace + "");
                            mTrCountryR.setBackgroundResource(R.drawable.shape);
                            mTrCountryL.setBackgroundResource(0);
                            mTrCountryR.setEnabled(true);
                            mTrCountryL.setEnabled(false);
                            Utils.setImageFromAsset(getContext(), mIvFragL, "Frags/" + Conts.imgBankFragL.substring(0, 3) + ".png");
                            Utils.setImageFromAsset(getContext(), mIvFragR, "Frags/" + Conts.imgBankFragR.substring(0, 3) + ".png");
                            mTvCurrencryL.setText(Conts.imgBankFragL.substring(0, 3));
                            mTvCurrencryR.setText(Conts.imgBankFragR.substring(0, 3));
                            TvNameCurrency.setText( Conts.imgBankFragL.substring(0, 3));
                            if (mEdittext.getText().length() != 0) {
                                if (!checkRunning) {
                                    checkRunning = true;
                                    listData = new ArrayList<>();
                                    new CallData().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                }
                            }
                            else{
                                listData = new ArrayList<>();
                            }
                        }
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });

                }

                break;

            default:
                break;
        }

    }
    /**
     * Shows bank rows together with one ad row and one footer row. The row type comes from the
     * sentinel names "header" and "footer", not from position.
     */
    public class BankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
        private ArrayList<RateBank_TH_Info> listData = new ArrayList<RateBank_TH_Info>();
        private ViewHolder viewHolder;
        private LayoutInflater mInflater;
        private Context context;
        private final int VIEW_TYPE_ITEM = 1;
        private final int VIEW_TYPE_NATIVE = 2;
        private final int VIEW_TYPE_FOOTER = 3;

        /**
         * Also creates the fragment's bannerShow. If the fragment is no longer attached,
         * getActivity() is null and this constructor throws; onPostExecute catches that.
         */
        public BankAdapter(Context context, ArrayList<RateBank_TH_Info> listData) {
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.context = context;
            this.listData = listData;
            bannerShow = new BannerShow(getActivity(), Conts.getUUID(context),getResources().getString(R.string.KEY_ADMOB_NATIVE));
        }
        /**
         * Maps the three view types to their layouts. Any type other than item or ad gets the
         * footer layout.
         */
        @Override
        public  RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == VIEW_TYPE_ITEM) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bank, parent, false);
                return new ViewHolder(view);
            } else if (viewType == VIEW_TYPE_NATIVE) {
                LinearLayout view1 = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.ads_native, parent, false);
                return new NativeHolder(view1);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.foot_note, parent, false);
                return new FooterHolder(view);
            }
        }

        /**
         * Fills bank rows only. The ad and footer holders need no binding here, because the ad is
         * loaded when its holder is created.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder1, int position) {
            if (viewHolder1 instanceof ViewHolder) {
                try {
                    ((ViewHolder) viewHolder1).TvNameBank.setText(listData.get(position).strNameBank);
                    if (!listData.get(position).statusFav) {
                        ((ViewHolder) viewHolder1).IvStar.setChecked(false);
                    } else {
                        ((ViewHolder) viewHolder1).IvStar.setChecked(true);

                    }
                    // The adapter holds the same list as the fragment, so the swap handler and
                    // onDestroy save the star that a tap sets here.
                    ((ViewHolder) viewHolder1).IvStar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listData.get(position).statusFav = ((ToggleButton) v).isChecked();
                        }
                    });


                    // Position 0 is the ad header, added after sorting, so position 1 is the
                    // first bank after the sort. It is drawn in bold red.
                    if (position == 1) {
                        ((ViewHolder) viewHolder1).TvMoney.setTextColor(Color.parseColor("#D50000"));
                        ((ViewHolder) viewHolder1).TvMoney.setTypeface(null, Typeface.BOLD);
                    } else {
                        ((ViewHolder) viewHolder1).TvMoney.setTextColor(Color.parseColor("#000000"));
                        ((ViewHolder) viewHolder1).TvMoney.setTypeface(null, Typeface.NORMAL);
                    }
                    // The label, colour and rate follow the direction: the orange sell rate with
                    // the result in the chosen currency's first three letters, or the green buy
                    // rate with the result in THB.
                    if (!checkSwap) {
                        ((ViewHolder) viewHolder1).TvTitle.setText(getString(R.string.strBanksale));
                        ((ViewHolder) viewHolder1).TvBuySell.setText(listData.get(position).strSell + " THB");
                        ((ViewHolder) viewHolder1).TvBuySell.setTextColor(Color.parseColor("#FC8C00"));
                        ((ViewHolder) viewHolder1).TvMoney.setText(listData.get(position).strCalculate + " " + Conts.strBankBuy.substring(0, 3) + "");
                    } else {
                        ((ViewHolder) viewHolder1).TvTitle.setText(getString(R.string.strBankpurchase));
                        ((ViewHolder) viewHolder1).TvBuySell.setText(listData.get(position).strBuy + " THB");
                        ((ViewHolder) viewHolder1).TvBuySell.setTextColor(Color.parseColor("#008A00"));
                        ((ViewHolder) viewHolder1).TvMoney.setText(listData.get(position).strCalculate + " THB");
                    }

                    ((ViewHolder) viewHolder1).mImage.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            try {
                                // Passes the bank's link and Thai name through shared Conts fields
                                // rather than Intent extras, then opens WebActivity.
                                Conts.strLinkWeb = listData.get(position).Bank_link;
                                Conts.NameBankWeb = listData.get(position).strNameBankTH;
                                Intent y = new Intent(getActivity(), WebActivity.class);
                                startActivity(y);
                            } catch (Exception e) {
                                try {
                                    e.printStackTrace();
                                } catch (Exception b) {
                                }
                            }

                        }
                    });
                    // The logo is loaded from assets under bank/<strNameBank>.png. A missing
                    // file is logged and only leaves the image unset.
                    Utils.setImageFromAsset(context, ((ViewHolder) viewHolder1).mImage, "bank/" + listData.get(position).strNameBank + ".png");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else if (viewHolder1 instanceof FooterHolder){
                FooterHolder footerHolder = (FooterHolder) viewHolder1;
            }
            else if(viewHolder1 instanceof NativeHolder) {
                NativeHolder nativeHolder = (NativeHolder) viewHolder1;
            }
        }

        /**
         * Sentinel names decide the row type. A bank whose code were literally "header" or
         * "footer" would be shown as that row type.
         */
        @Override
        public int getItemViewType(int position) {
            if (listData.get(position).getStrNameBank().equals("header")) {
                return VIEW_TYPE_NATIVE;
            }
            else if (listData.get(position).getStrNameBank().equals("footer")) {
                return VIEW_TYPE_FOOTER;
            }
            else{
                return VIEW_TYPE_ITEM;
            }
        }


        @Override
        public int getItemCount() {
            return listData.size();
        }


        /**
         * Holds the views of one bank row. IvStar is a ToggleButton, so its checked state is the
         * star.
         */
        public class ViewHolder extends RecyclerView.ViewHolder{
            public TextView  TvBuySell, TvTitle,TvNameBank,TvMoney;
            public View container;
            public ToggleButton IvStar;
            public ImageView mImage;

            public ViewHolder(View itemView) {
                super(itemView);container = itemView;
                TvBuySell = (TextView) itemView.findViewById(R.id.TvBuySell);
                TvTitle = (TextView) itemView.findViewById(R.id.TvTitle);
                TvNameBank = (TextView) itemView.findViewById(R.id.TvNameBank);
                IvStar = (ToggleButton) itemView.findViewById(R.id.IvStar);
                TvMoney = (TextView) itemView.findViewById(R.id.TvMoney);
                mImage = (ImageView) itemView.findViewById(R.id.IvFrag);
            }
        }
        public class FooterHolder extends RecyclerView.ViewHolder {
            public TextView TvNode;
            public View container;
            public FooterHolder(View itemView) {
                super(itemView);
                container = itemView;
                TvNode = (TextView) itemView.findViewById(R.id.TvNode);
            }
        }
        /**
         * The ad is requested in the constructor, so it is loaded once for each created holder
         * rather than on each bind.
         */
        public class NativeHolder extends RecyclerView.ViewHolder {
            View view;

            public NativeHolder(LinearLayout itemView) {
                super(itemView);
                this.view = itemView;
                bannerShow.showNativeList(String.valueOf(5), 1, view);
            }
        }


    }
    /**
     * Starts a load whenever the fragment returns, for example after the currency picker closes.
     * It then redraws the title, flags and labels from the Conts fields the picker may have
     * changed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mEdittext.getText().length() != 0) {
            if (!checkRunning) {
                checkRunning = true;
                listData = new ArrayList<>();
                new CallData().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }else{
            listData = new ArrayList<>();
        }
        // substring(0, 3) throws on a code shorter than three characters. The empty catch then
        // leaves the rest of the labels as they were.
        try {

            String strSpace = "";
            String item1 = Conts.strBankBuy;
            if (Conts.strBankBuy.equals("JPY") || Conts.strBankBuy.equals("KRW") || Conts.strBankBuy.equals("IDR") || Conts.strBankBuy.equals("LAK") || Conts.strBankBuy.equals("VND")) {
                strSpace = "";
            } else if (Conts.strBankBuy.equals("USD 50-100")) {
                strSpace = " 50-100";
            } else if (Conts.strBankBuy.equals("USD 5-20")) {
                strSpace = " 5-20";
            } else if (Conts.strBankBuy.equals("USD 1-2")) {
                strSpace = " 1-2";
            }
            // Same title rule as the swap handler: the default direction reads from THB, and the
            // swapped one reads into THB.
            if (!checkSwap) {
                TvTitleCurrency.setText("THB --> " + item1.substring(0, 3) + strSpace);
            } else {
                TvTitleCurrency.setText(item1.substring(0, 3) + strSpace + " --> THB");
            }
            Utils.setImageFromAsset(getContext(), mIvFragL, "Frags/" + Conts.imgBankFragL.substring(0, 3) + ".png");
            Utils.setImageFromAsset(getContext(), mIvFragR, "Frags/" + Conts.imgBankFragR.substring(0, 3) + ".png");
            mTvCurrencryL.setText(Conts.imgBankFragL.substring(0, 3));
            mTvCurrencryR.setText(Conts.imgBankFragR.substring(0, 3));
            TvNameCurrency.setText(Conts.imgBankFragL.substring(0, 3));

        }catch (Exception b){
        }
    }
    /**
     * Matches by substring, so a saved entry counts when it contains the bank code anywhere. An
     * entry "BBL" matches the code "BBL".
     */
    public boolean containsSubString(ArrayList<String> sourceList, String subStringToSearch) {
        for (String string : sourceList)    {
            if (string.contains(subStringToSearch)) return true;
        }
        return false; } // END: containsSubString.

    /**
     * Runs the parse of the saved rate JSON on the thread pool, then does all list building,
     * conversion and view updates in onPostExecute on the main thread.
     */
    public class CallData extends AsyncTask<String, Void, String> {
        JSONObject jsonObject,jsonObject2;
        JSONArray jsonArray,jsonArray2;
        /**
         * The scaled rate of the current row. A row whose rate fails to parse keeps the previous
         * value, but such a row is "-" and is filtered out below.
         */
        private double doubleTH;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        /**
         * Only creates the JSONObject. When nothing is saved, the empty string fails to parse,
         * jsonObject stays null and onPostExecute only clears checkRunning. The returned null is
         * unused.
         */
        @Override
        protected String doInBackground(String... params) {
            String strJson = "";
            try {
                if (!mAppPreference.getDataBankThaiRate().equals("")) {
                    strJson = mAppPreference.getDataBankThaiRate();
                }
                jsonObject = new JSONObject(strJson);
            } catch (Exception c) {
                c.printStackTrace();
            }
            return null;
        }
        /**
         * Expects Status "True" and a Datarow array. Each element holds DatarowBank with Bank, the
         * names, Bank_link and a Bank_ExchangeRate array of currency, buy and sell entries. A
         * missing key aborts the whole build, and the adapter keeps its previous rows.
         */
        @Override
        protected void onPostExecute(String  result) {
            try {
                if(jsonObject != null) {
                    // Replaces the list before parsing, so a failed parse leaves the fragment with
                    // an empty list while the adapter still shows the old one.
                    listData = new ArrayList<>();
                    String a = jsonObject.getString("Status").trim();
                    String b = jsonObject.getString("Update").trim();
                    if (a.equals("True")) {

                        jsonArray = jsonObject.getJSONArray("Datarow");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject objRow = jsonArray.getJSONObject(i);

                            JSONObject c = objRow.getJSONObject("DatarowBank");
                            String Bank = c.getString("Bank").trim();
                            String Bank_full = c.getString("Bank_full").trim();
                            String Bank_full_TH = c.getString("Bank_full_th").trim();
                            String Bank_link = c.getString("Bank_link").trim();
                            jsonArray2 = c.getJSONArray("Bank_ExchangeRate");
                            // A bank's star state is computed once and shared by all its rate
                            // entries.
                            statusFav = containsSubString(favoriteBank, Bank);

                            for (int j = 0; j < jsonArray2.length(); j++) {
                                JSONObject objRow2 = jsonArray2.getJSONObject(j);
                                String currency = objRow2.getString("currency").trim();
                                String buy = objRow2.getString("buy").trim();
                                String sell = objRow2.getString("sell").trim();
                                // Only the entry whose currency equals the chosen code exactly is
                                // used, so "USD 50-100" and "USD 1-2" are distinct rates.
                                if (currency.equals(Conts.strBankBuy)) {
                                    try {
                                        // The sell rate is used in the default direction and the
                                        // buy rate after a swap. A "-" fails to parse and is
                                        // skipped by the check further down.
                                        if(!checkSwap) {
                                            try {
                                                doubleTH = Double.parseDouble(sell);
                                            } catch (NumberFormatException e) {
                                                e.printStackTrace();
                                            }
                                        }else {
                                            try {
                                                doubleTH = Double.parseDouble(buy);
                                            } catch (NumberFormatException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        // JPY and KRW rates are divided by 100, and IDR, LAK and
                                        // VND rates by 1000, before converting. A JPY sell of
                                        // 23.50 becomes 0.235, so 1000 THB gives 4255.3191 JPY.
                                        if (currency.equals("JPY") || currency.equals("KRW")) {
                                            doubleTH = doubleTH / 100;
                                        } else if (currency.equals("IDR") || currency.equals("LAK") || currency.equals("VND")) {
                                            doubleTH = doubleTH / 1000;
                                        }


                                        double Calculate = 0.0;
                                        double edittextValue = 0.0;
                                        try {
                                            // Commas from insertCommaIntoNumber are removed first.
                                            // Text that still fails to parse leaves the amount at
                                            // 0.0, so every row shows 0.0000.
                                            edittextValue = Double.parseDouble(mEdittext.getText().toString().replace(",", ""));
                                        } catch (NumberFormatException e) {
                                            System.err.println("Ilegal input");
                                        }
                                        Calculate = calExchage(edittextValue, doubleTH);
                                        // Both strings hold the same scaled rate, the one picked
                                        // above, so the comparators and the adapter can read
                                        // either field.
                                        String strSell = df2.format(doubleTH);
                                        String strBuy = df2.format(doubleTH);
                                        Boolean Fav = statusFav;
                                        String strCalculate = df.format(Calculate) + "";

                                        RateBank_TH_Info objInfo = new RateBank_TH_Info(Bank, Bank_full_TH, currency, strBuy, strSell, Fav, Bank_link, strCalculate, null, null);

                                        // A bank whose rate for this direction is "-" gets no row.
                                        // Otherwise the row is added when all banks are shown, or
                                        // when the bank is starred.
                                        if(!checkSwap) {
                                            if (!sell.equals("-")) {
                                                if (statusAll) {
                                                    listData.add(objInfo);
                                                } else if (statusFav) {
                                                    listData.add(objInfo);
                                                }
                                            }
                                        }
                                        else{
                                            if (!buy.equals("-")) {
                                                if (statusAll) {
                                                    listData.add(objInfo);
                                                } else if (statusFav) {
                                                    listData.add(objInfo);
                                                }
                                            }
                                        }
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }

                                }
                            }
                        }
                        // In both directions the first bank after sorting yields the largest
                        // amount. A lower sell rate gives more units per THB, and a higher buy
                        // rate gives more THB per unit. Commas are removed because df2 groups
                        // rates of 1000 or more.
                        if(!checkSwap) {
                            // Compares the rates as numbers, ascending for sell and descending
                            // for buy.
                            Collections.sort(listData, new Comparator<RateBank_TH_Info>() {
                                @Override
                                public int compare(RateBank_TH_Info entry1, RateBank_TH_Info entry2) {
                                    return Double.compare(Double.parseDouble(entry1.strSell.replace(",", "")), Double.parseDouble(entry2.strSell.replace(",", "")));
                                }
                            });
                        }
                        else{

                            Collections.sort(listData, new Comparator<RateBank_TH_Info>() {
                                @Override
                                public int compare(RateBank_TH_Info entry1, RateBank_TH_Info entry2) {
                                    return Double.compare(Double.parseDouble(entry2.strBuy.replace(",", "")), Double.parseDouble(entry1.strBuy.replace(",", "")));
                                }
                            });
                        }
                        // The ad header and the footer are added after sorting, so the header is
                        // always the first row and the footer the last.
                        listData.add(0,new RateBank_TH_Info("header","","","","",true,"","",0.0,0.0));
                        listData.add(new RateBank_TH_Info("footer","","","","",true,"","",0.0,0.0));

                        // A new adapter and layout manager are set on every load, so the list
                        // returns to the top each time.
                        mBankAdapter = new BankAdapter(getActivity(), listData);
                        mListView.setAdapter(mBankAdapter);
                        final LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        mListView.setLayoutManager(layoutManager);
                        mBankAdapter.notifyDataSetChanged();
                    }
                }
                // Lets the next text change or resume start a new load, as the catches below do
                // when parsing fails.
                checkRunning=false;
            } catch (JSONException e) {
                // Parse errors end the task the same way as success: checkRunning is cleared so
                // the next change can reload.
                e.printStackTrace();
                checkRunning=false;
            }catch (Exception b) {
                b.printStackTrace();
                checkRunning=false;
            }
            super.onPostExecute(result);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Saves the starred banks and the typed amount, so that onCreate and setObject can restore
        // them next time. Each listed bank replaces its saved mark; banks not listed keep theirs.
        for (int i = 0; i < listData.size() ; i++) {
            // If a load is pending, listData is the empty list set when it started, so no saved
            // mark changes. The header and footer rows are included in this loop.
            favoriteBank.remove(listData.get(i).strNameBank);
            if(listData.get(i).statusFav) {
                favoriteBank.add(listData.get(i).strNameBank);
            }
        }
        mAppPreference.saveFavoriteBank(favoriteBank.toString());
        // Stored in a shared Conts field, so the restored amount lasts only while the process
        // lives.
        Conts.strEdittext  = mEdittext.getText().toString();
    }

}
