/*
 * Converts an amount between two currencies, using per-currency prices fetched as a JSON array
 * from a server and cached in AppPreference for use when the fetch fails. The chosen codes, flag
 * URLs, prices and both field texts live in static Conts fields, so they outlive this fragment;
 * CallData fills them in the background, then showCurrent redraws flags, rate lines and amounts.
 * Whichever EditText has focus gets this fragment as its TextWatcher and sets mEditTextWatcherNum,
 * so typing there adds thousands separators and recomputes the other field. The swap button
 * exchanges the left and right currency state in Conts, animates both rows and rebuilds the chart
 * pager whose tabs come from TITLES.
 */
package com.sollemex.exchangerate;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.sollemex.commonclass.AppPreference;
import com.sollemex.commonclass.Conts;
import com.sollemex.commonclass.GenSever;
import com.sollemex.commonclass.Utils;
import com.sollemex.info.CurrenciesInfo;
import com.sollemex.info.TitleBankRateInfo;
import com.sollemex.pageslide.PagerSlidingTabStripGrap;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeRateFragment extends Fragment implements TextWatcher, View.OnClickListener {
    MyPagerAdapter adapter;
    /**
     * Flips on every swap tap to pick one of the two branches in onClick; both branches exchange
     * the same Conts values, so it only records whether the tap count is odd or even.
     */
    public Boolean checkSwap = false;
    /**
     * Grouped thousands, at least one integer digit and exactly four decimals, e.g. 1234.5 formats
     * as "1,234.5000"; used for converted amounts.
     */
    private DecimalFormat df;
    /**
     * Same pattern as df, used only for the "1 X = n Y" rate lines.
     */
    private DecimalFormat df2;
    private EditText mEtLeft;
    private EditText mEtRigth;
    private ImageView mIvFragL;
    private ImageView mIvFragR;
    private ImageView mIvSwap;
    TableRow mTrCountryL;
    TableRow mTrCountryR;
    private TextView mTvCurL;
    private TextView mTvCurR;
    private TextView mTvCurrencryL;
    private TextView mTvCurrencryR;
    private TextView mTvDetileL;
    private TextView mTvDetileR;
    private ViewPager pager;
    private View rootView;
    private PagerSlidingTabStripGrap tabs;
    /**
     * Source-field selector: 1 means the left field drives the right, 2 the reverse. It is static,
     * so the choice carries over to a new instance of this fragment; afterTextChanged,
     * onTextChanged and showCurrent all switch on it.
     */
    private static int mEditTextWatcherNum = 1;
    String checkFragL;
    String checkFragR;
    private AppPreference mAppPreference;
    private Boolean mHasFocus;
    /**
     * Gets one CurrenciesInfo per server row in onPostExecute; nothing here clears it, so each
     * CallData run appends a full set.
     */
    private ArrayList<CurrenciesInfo> ListDataCountry = new ArrayList();
    /**
     * Five tab labels built in onCreate; MyPagerAdapter takes its page count and titles from here,
     * and a title's index is the position handed to its chart page.
     */
    private ArrayList<TitleBankRateInfo> TITLES = new ArrayList();
    Boolean booOnCreate = true;

    /**
     * Downloads the currency list on a background thread into jsonArray, then on the main thread
     * copies matching prices and flag URLs into Conts and redraws. The task's String result is
     * always null; data passes only through the jsonArray field.
     */
    public class CallData extends AsyncTask<String, Void, String> {
        JSONArray jsonArray;
        JSONObject jsonObject;

        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected String doInBackground(String... strings) {
            String jsonStr = "";
            try {
                // Any exception from the request or the parse below lands in the cache fallback,
                // so a network failure and a malformed reply are handled alike.
                jsonStr = Utils.doHttpUrlConnectionAction(GenSever.doMain + GenSever.subDoMain + "/data_return_json.php?request=country_newapp");

                // Parsing comes before the save, so a reply that throws here never reaches the
                // cache.
                this.jsonArray = new JSONArray(jsonStr);
                // Only a non-empty response that parses replaces the cache, so an empty or bad
                // reply keeps the last good data.
                if (!jsonStr.equals("")) ExchangeRateFragment.this.mAppPreference.saveDataExchangeRate(jsonStr);

            } catch (Exception e) {
                // Fall back to the last cached response
                String jsonStrs = "";
                if (!ExchangeRateFragment.this.mAppPreference.getDataExchangeRate().equals("")) {
                    jsonStrs = ExchangeRateFragment.this.mAppPreference.getDataExchangeRate();
                }
                try {
                    // If no cache has been stored either, this parse fails, jsonArray stays null
                    // and onPostExecute does no work.
                    this.jsonArray = new JSONArray(jsonStrs);
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            }
            // The return value is ignored; onPostExecute reads jsonArray instead.
            return null;
        }

        protected void onPostExecute(String result) {
            try {
                // Null only when both the live reply and the cached copy failed to parse.
                if (this.jsonArray != null) {
                    for (int i = 0; i < this.jsonArray.length(); i++) {
                        // Every row must carry name, price, symbol, flag and fullname; a missing
                        // key throws JSONException, which abandons the remaining rows and skips
                        // showCurrent.
                        JSONObject jsonObject = this.jsonArray.getJSONObject(i);
                        String strCountry = jsonObject.getString("name").trim();
                        String strPrice = jsonObject.getString("price").trim();
                        String strSymbol = jsonObject.getString("symbol").trim();
                        String strImg = jsonObject.getString("flag").trim();
                        String strFull = jsonObject.getString("fullname").trim();
                        // Strips the suffix to get the code, e.g. symbol "ABC=X" gives "ABC",
                        // which is what Conts.imgFragL and imgFragR hold.
                        String nameLong = strSymbol.replace("=X", "");

                        // Removes the "code/" prefix, e.g. "ABC/Some Name" becomes "Some Name".
                        String countryNameFull = strFull.replace(nameLong + "/", "");
                        // A row whose code equals the current left code refreshes the left price
                        // and flag URL; reassigning imgFragL keeps the same value, while strFragL
                        // and nameGarbL are set to the code.
                        if (nameLong.equals(Conts.imgFragL)) {
                            Conts.strPriceL = strPrice;
                            Conts.imgFragL = nameLong;
                            Conts.strFragL = nameLong;
                            Conts.nameGarbL = nameLong;
                            Conts.imgFragURL_L = strImg;
                        }
                        // The right side takes only the price and flag URL from its matching row.
                        if (nameLong.equals(Conts.imgFragR)) {
                            Conts.strPriceR = strPrice;
                            Conts.imgFragURL_R = strImg;
                        }
                        // Every row is listed, whether or not it matched either side.
                        ListDataCountry.add(new CurrenciesInfo(strCountry, strPrice, nameLong, "",
                                "", strImg, countryNameFull));
                    }
                    // Runs after the loop so the flags, rate lines and amounts use the prices
                    // just stored.
                    showCurrent();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            super.onPostExecute(  result);
        }
    }

    /**
     * Runs once per fragment instance, before any view exists, so TITLES holds exactly five
     * entries when the pager first asks for its count.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mAppPreference = new AppPreference(getActivity());
        this.df = new DecimalFormat("###,###,###,###,##0.0000");
        this.df2 = new DecimalFormat("###,###,###,###,##0.0000");
        TITLES.add(new TitleBankRateInfo(getString(R.string.strDay1), 0));
        TITLES.add(new TitleBankRateInfo(getString(R.string.strDay5), 0));
        TITLES.add(new TitleBankRateInfo(getString(R.string.strMonth3), 0));
        TITLES.add(new TitleBankRateInfo(getString(R.string.strMonth6), 0));
        TITLES.add(new TitleBankRateInfo(getString(R.string.strYear1), 0));
    }

    /**
     * The fetch is started before setObject, but onPostExecute is delivered later on the main
     * thread, after this method returns, so every view it touches is already found.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_exchangerate, container, false);
        // The layout shrinks to make room for the keyboard instead of being covered.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Using the thread pool lets this fetch run alongside other AsyncTasks instead of waiting
        // in the default serial queue.
        new CallData().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        setObject();
        return this.rootView;
    }

    /**
     * Finds the views, restores both field texts from Conts and installs the focus, swap and
     * row-click listeners.
     */
    private void setObject() {
        this.tabs = (PagerSlidingTabStripGrap) this.rootView.findViewById(R.id.tabs);
        this.pager = (ViewPager) this.rootView.findViewById(R.id.pager);
        this.tabs.setIndicatorColor(Color.parseColor("#009DEB"));

        this.mEtLeft = (EditText) this.rootView.findViewById(R.id.mEtLeft);
        this.mEtRigth = (EditText) this.rootView.findViewById(R.id.mEtRigth);
        // The saved texts are set before any watcher is attached, so restoring them triggers no
        // conversion or reformatting.
        this.mEtLeft.setText(Conts.strEdittextLeft);
        this.mEtRigth.setText(Conts.strEdittextRight);
        this.mIvSwap = (ImageView) this.rootView.findViewById(R.id.mIvSwap);

        this.mTvCurrencryR = (TextView) this.rootView.findViewById(R.id.mTvCurrencryR);
        this.mTvCurrencryL = (TextView) this.rootView.findViewById(R.id.mTvCurrencryL);

        this.mTvCurL = (TextView) this.rootView.findViewById(R.id.TvCurL);
        this.mTvCurR = (TextView) this.rootView.findViewById(R.id.TvCurR);

        this.mTvDetileL = (TextView) this.rootView.findViewById(R.id.TvDetileL);
        this.mTvDetileR = (TextView) this.rootView.findViewById(R.id.TvDetileR);

        this.mIvFragL = (ImageView) this.rootView.findViewById(R.id.mIvFragL);
        this.mIvFragR = (ImageView) this.rootView.findViewById(R.id.mIvFragR);

        this.mTrCountryL = (TableRow) this.rootView.findViewById(R.id.mTrCountryL);
        this.mTrCountryR = (TableRow) this.rootView.findViewById(R.id.mTrCountryR);
        this.mIvSwap.setOnClickListener(this);

        // Only the focused field keeps this fragment as its watcher, so writing the converted
        // amount into the other field does not fire afterTextChanged again and bounce values back
        // and forth.
        this.mEtLeft.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                ExchangeRateFragment.this.mHasFocus = hasFocus;
                if (hasFocus) {
                    ExchangeRateFragment.this.mEtLeft.addTextChangedListener( ExchangeRateFragment.this);
                    mEditTextWatcherNum = 1;
                    return;
                }
                ExchangeRateFragment.this.mEtLeft.removeTextChangedListener( ExchangeRateFragment.this);
            }
        });
        // The left field takes focus once its listener is set, which attaches the watcher to it. mEditTextWatcherNum
        // starts at 1, so left is the default source.
        this.mEtLeft.requestFocus();

        this.mEtRigth.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                ExchangeRateFragment.this.mHasFocus = hasFocus;
                if (hasFocus) {
                    ExchangeRateFragment.this.mEtRigth.addTextChangedListener(ExchangeRateFragment.this);
                    mEditTextWatcherNum = 2;
                    return;
                }
                ExchangeRateFragment.this.mEtRigth.removeTextChangedListener(ExchangeRateFragment.this);
            }
        });

        // Each row opens SelelactCountryActivity with extra "Frag" naming its side; when this
        // fragment resumes, onResume redraws from whatever Conts then holds.
        this.mTrCountryR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExchangeRateFragment.this.checkFragR = "FragR";
                Intent intent = new Intent(ExchangeRateFragment.this.getActivity(), SelelactCountryActivity.class);
                intent.putExtra("Frag",ExchangeRateFragment.this.checkFragR);
                startActivity(intent);
            }
        });

        this.mTrCountryL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExchangeRateFragment.this.checkFragL = "FragL";
                Intent intent = new Intent(ExchangeRateFragment.this.getActivity(), SelelactCountryActivity.class);
                intent.putExtra("Frag",ExchangeRateFragment.this.checkFragL);
                startActivity(intent);
            }
        });
    }

    /**
     * Nothing is needed before a change; all work happens in onTextChanged and afterTextChanged.
     */
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Converts the source field picked by mEditTextWatcherNum into the other field, then saves
     * both texts into Conts. Example with strPriceL "2" and strPriceR "8": typing "100" on the
     * left gives calExchage(100, 2, 8) = 400, shown on the right as "400.0000". An empty source
     * writes "0"; an unparseable amount counts as 0 and also gives "0".
     */
    public void afterTextChanged(Editable s) {
        if (mEditTextWatcherNum != 1) {
            if (mEditTextWatcherNum == 2) {
                if (this.mEtRigth.getText().length() == 0) {
                    this.mEtLeft.setText("0");
                } else {
                    try {
                        double amount;
                        // A price that is not a number throws here; the outer catch leaves the
                        // left field unchanged, though both texts are still saved below.
                        double priceR = Double.parseDouble(Conts.strPriceR);
                        double priceL = Double.parseDouble(Conts.strPriceL);
                        try {
                            amount = Double.parseDouble(this.mEtRigth.getText().toString().replace(",", ""));
                        } catch (NumberFormatException e) {
                            amount = 0.0d;
                        }
                        // The source side's price goes first: the right price divides and the left
                        // price multiplies.
                        double calEx = calExchage(amount, priceR, priceL);
                        if (calEx == 0.0d) {
                            this.mEtLeft.setText("0");
                        } else {
                            try {
                                this.mEtLeft.setText(this.df.format(calEx));
                            } catch (Exception e2) {
                            }
                        }
                    } catch (NumberFormatException e3) {
                        System.err.println("Ilegal input");
                    }
                }
                // Saving after every edit lets setObject and showCurrent restore the fields when
                // the view is rebuilt.
                Conts.strEdittextLeft = this.mEtLeft.getText().toString();
                Conts.strEdittextRight = this.mEtRigth.getText().toString();
            }
        } else {
            // Mirror of the branch above with left as the source; this also covers any value of
            // mEditTextWatcherNum other than 1 or 2 being ignored, since neither branch runs then.
            if (this.mEtLeft.getText().length() == 0) {
                this.mEtRigth.setText("0");
            } else {
                try {
                    double amount;
                    double priceL = Double.parseDouble(Conts.strPriceL);
                    double priceR = Double.parseDouble(Conts.strPriceR);
                    try {
                        amount = Double.parseDouble(this.mEtLeft.getText().toString().replace(",", ""));
                    } catch (NumberFormatException e4) {
                        amount = 0.0d;
                    }
                    double calEx = calExchage(amount, priceL, priceR);
                    if (calEx == 0.0d) {
                        this.mEtRigth.setText("0");
                    } else {
                        try {
                            this.mEtRigth.setText(this.df.format(calEx));
                        } catch (Exception e5) {
                        }
                    }
                } catch (NumberFormatException e6) {
                    System.err.println("Ilegal input");
                }
            }
            Conts.strEdittextLeft = this.mEtLeft.getText().toString();
            Conts.strEdittextRight = this.mEtRigth.getText().toString();
        }
    }

    /**
     * Divides the amount by the source price and multiplies by the target price: calExchage(50,
     * 25, 1) = 1/25 × 1 × 50 = 2. Arguments are auto-boxed doubles; a zero priceFrag1 yields
     * Infinity or NaN rather than an exception, since this is floating-point division.
     */
    public Double calExchage(Double amount, Double priceFrag1, Double priceFrag2) {
        try {
            return (1.0d / priceFrag1) * priceFrag2 * amount;
        } catch (NumberFormatException e) {
            System.err.println("Ilegal input");
            return 0.0d;
        }
    }

    /**
     * Fires before afterTextChanged and reformats only the field named by mEditTextWatcherNum.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (mEditTextWatcherNum != 1) {
            if (mEditTextWatcherNum == 2) {
                insertCommaIntoNumber(this.mEtRigth, s);
            }
        } else {
            insertCommaIntoNumber(this.mEtLeft, s);
        }
    }

    /**
     * Whole numbers are reparsed without commas and regrouped, e.g. "1234567" becomes "1,234,567";
     * text with a decimal point is kept as typed so an unfinished fraction like "12." is not lost.
     * Setting the text fires the watcher again, but the second pass finds the text already equal
     * and stops, and the cursor is moved to the end.
     */
    private void insertCommaIntoNumber(EditText editText, CharSequence s) {
        try {
            if (s.toString().length() > 0) {
                String backupString = s.toString();
                if (!s.toString().contains(".")) {
                    backupString = customFormat("###,###.##", Double.parseDouble(s.toString().replace(",", "")));
                }
                if (!editText.getText().toString().equals(backupString) && backupString.length() > 0) {
                    editText.setText(backupString);
                    editText.setSelection(editText.getText().length());
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new DecimalFormat each call with the default locale's symbols; pattern "###,###.##"
     * groups by three and keeps at most two decimals.
     */
    public String customFormat(String pattern, double value) {
        return new DecimalFormat(pattern).format(value);
    }

    /**
     * True only when the text has a fractional part whose integer value is above zero: "1.50"
     * gives true, "1.00" and "15" give false. "1." also gives false because split drops the
     * trailing empty piece; a fraction too long for an int throws NumberFormatException.
     */
    public boolean chkConvert(String amount) {
        String[] value = amount.toString().split("\\.");
        if (value.length <= 1 || Integer.parseInt(value[1]) <= 0) {
            return false;
        }
        return true;
    }

    /**
     * Only the swap button is handled; any other view id returns at once.
     */
    public void onClick(View v) {
        if (v.getId() != R.id.mIvSwap) {
            return;
        }
        // Both branches swap the code, flag URL and price between sides, update hints and labels,
        // redo the rate lines, animate both rows and redraw when the right row's animation ends.
        if (this.checkSwap) {
            try {
                String item1;
                String item2;
                this.checkSwap = false;
                // Codes, flag URLs and prices are exchanged as three pairs; all three must move
                // together or a side would show one currency's flag with another's price.
                item1 = Conts.imgFragR;
                item2 = Conts.imgFragL;

                Conts.imgFragL = item1;
                Conts.imgFragR = item2;

                item1 = Conts.imgFragURL_R;
                item2 = Conts.imgFragURL_L;

                Conts.imgFragURL_L = item1;
                Conts.imgFragURL_R = item2;

                item1 = Conts.strPriceR;
                item2 = Conts.strPriceL;

                Conts.strPriceL = item1;
                Conts.strPriceR = item2;

                this.mEtLeft.setHint(Conts.imgFragL);
                this.mEtRigth.setHint(Conts.imgFragR);

                this.mTvCurL.setText(Conts.imgFragL);
                this.mTvCurR.setText(Conts.imgFragR);
                try {
                    // The rate lines change immediately, while flags and amounts wait for the
                    // animation to end.
                    double priceL = Double.parseDouble(Conts.strPriceR);
                    double priceR = Double.parseDouble(Conts.strPriceL);
                    double calEx = calExchage(Double.parseDouble("1"), priceL, priceR);
                    this.mTvDetileR.setText("1 " + Conts.imgFragR + " = " + this.df2.format(calEx) + " " + Conts.imgFragL);
                } catch (NumberFormatException e) {
                    System.err.println("Ilegal input");
                }
                try {
                    double priceL = Double.parseDouble(Conts.strPriceL);
                    double priceR = Double.parseDouble(Conts.strPriceR);
                    double calEx = calExchage(Double.parseDouble("1"), priceL, priceR);
                    this.mTvDetileL.setText("1 " + Conts.imgFragL + " = " + this.df2.format(calEx) + " " + Conts.imgFragR);
                } catch (NumberFormatException e2) {
                    System.err.println("Ilegal input");
                }
                // The left row slides 700 px right and the right row 700 px left over 300 ms; with
                // fill-after off both snap back, so only the changed content shows the swap.
                Animation animL = new TranslateAnimation(0.0f, 700.0f, 0.0f, 0.0f);
                animL.setDuration(300);
                animL.setFillAfter(false);

                Animation anim = new TranslateAnimation(0.0f, -700.0f, 0.0f, 0.0f);
                anim.setDuration(300);
                anim.setFillAfter(false);

                this.mTrCountryR.startAnimation(anim);
                this.mTrCountryL.startAnimation(animL);
                // Only the right row's animation has a listener, so its end alone triggers the
                // redraw.
                anim.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    // Reloads both flags with icon100 as placeholder and error image, updates
                    // labels and nameGarb codes, then recomputes the right field from the left one
                    // regardless of which field is the source.
                    public void onAnimationEnd(Animation animation) {
                        Glide.with(ExchangeRateFragment.this.getActivity()).load(Conts.imgFragURL_L).error(R.drawable.icon100).placeholder(R.drawable.icon100).into(ExchangeRateFragment.this.mIvFragL);
                        Glide.with(ExchangeRateFragment.this.getActivity()).load(Conts.imgFragURL_R).error(R.drawable.icon100).placeholder(R.drawable.icon100).into(ExchangeRateFragment.this.mIvFragR);

                        ExchangeRateFragment.this.mTvCurrencryL.setText(Conts.imgFragL);
                        ExchangeRateFragment.this.mTvCurrencryR.setText(Conts.imgFragR);
                        Conts.nameGarbL = Conts.imgFragL;
                        Conts.nameGarbR = Conts.imgFragR;
                        // Each field is set back to its own text, so the focused field's watcher
                        // fires and recomputes with the swapped prices.
                        String txtRight = ExchangeRateFragment.this.mEtRigth.getText().toString();
                        String txtLeft = ExchangeRateFragment.this.mEtLeft.getText().toString();
                        ExchangeRateFragment.this.mEtLeft.setText(txtLeft);
                        ExchangeRateFragment.this.mEtRigth.setText(txtRight);

                        if (ExchangeRateFragment.this.mEtLeft.getText().length() == 0)
                            ExchangeRateFragment.this.mEtRigth.setText("0");
                        else {
                            try {
                                double priceL = Double.parseDouble(Conts.strPriceL);
                                double priceR = Double.parseDouble(Conts.strPriceR);
                                // Here an unparseable amount throws to the catch and leaves the
                                // right field as it was, unlike afterTextChanged, which treats it
                                // as 0.
                                double amount = Double.parseDouble(ExchangeRateFragment.this.mEtLeft.getText().toString().replace(",", ""));
                                double calEx = ExchangeRateFragment.this.calExchage(amount, priceL, priceR);
                                if (calEx == 0.0d) ExchangeRateFragment.this.mEtRigth.setText("0");
                                else {
                                    ExchangeRateFragment.this.mEtRigth.setText(ExchangeRateFragment.this.df.format(calEx));
                                }
                            } catch (NumberFormatException e) {
                                System.err.println("Ilegal input");
                            }
                        }
                        // A fresh adapter is installed after each swap, as onResume does.
                        ExchangeRateFragment.this.adapter = new MyPagerAdapter(ExchangeRateFragment.this.getChildFragmentManager());
                        ExchangeRateFragment.this.pager.setAdapter( ExchangeRateFragment.this.adapter);
                        ExchangeRateFragment.this.adapter.notifyDataSetChanged();
                    }
                });
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        } else {
            try {
                // Mirrors the first branch in a slightly different order; the resulting Conts
                // state and views are the same.
                this.checkSwap = true;

                String item1 = Conts.imgFragR;
                String item2 = Conts.imgFragL;
                Conts.imgFragR = item2;
                Conts.imgFragL = item1;

                item1 = Conts.imgFragURL_L;
                item2 =  Conts.imgFragURL_R;

                Conts.imgFragURL_R = item1;
                Conts.imgFragURL_L = item2;

                item1 =  Conts.strPriceL;
                item2 =  Conts.strPriceR;

                Conts.strPriceR =item1;
                Conts.strPriceL = item2;

                this.mEtLeft.setHint(Conts.imgFragL);
                this.mEtRigth.setHint( Conts.imgFragR);
                this.mTvCurL.setText( Conts.imgFragL);
                this.mTvCurR.setText(Conts.imgFragR);

                try {
                    double priceR = Double.parseDouble(Conts.strPriceR);
                    double priceL = Double.parseDouble(Conts.strPriceL);
                    double calEx = calExchage(Double.parseDouble("1"), priceR, priceL);
                    this.mTvDetileR.setText("1 " + Conts.imgFragR + " = " + this.df2.format(calEx) + " " + Conts.imgFragL);
                } catch (NumberFormatException e) {
                    System.err.println("Ilegal input");
                }

                try {
                    double priceL = Double.parseDouble(Conts.strPriceL);
                    double priceR = Double.parseDouble(Conts.strPriceR);
                    double calEx = calExchage(Double.parseDouble("1"), priceL, priceR);
                    this.mTvDetileL.setText("1 " + Conts.imgFragL + " = " + this.df2.format(calEx) + " " + Conts.imgFragR);
                } catch (NumberFormatException e2) {
                    System.err.println("Ilegal input");
                }

                Animation animL = new TranslateAnimation(0.0f, 700.0f, 0.0f, 0.0f);
                animL.setDuration(300);
                animL.setFillAfter(false);
                // The left animation starts before the right one is built; the listener is still
                // attached to the right one only.
                this.mTrCountryL.startAnimation(animL);

                Animation anim = new TranslateAnimation(0.0f, -700.0f, 0.0f, 0.0f);
                anim.setDuration(300);
                anim.setFillAfter(false);
                this.mTrCountryR.startAnimation(anim);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    // Same redraw as the first branch: flags, labels, nameGarb codes, then
                    // left-to-right recomputation and a new adapter.
                    public void onAnimationEnd(Animation animation) {
                        Glide.with(ExchangeRateFragment.this.getActivity()).load(Conts.imgFragURL_L).error(R.drawable.icon100).placeholder(R.drawable.icon100).into(ExchangeRateFragment.this.mIvFragL);
                        Glide.with(ExchangeRateFragment.this.getActivity()).load(Conts.imgFragURL_R).error(R.drawable.icon100).placeholder(R.drawable.icon100).into(ExchangeRateFragment.this.mIvFragR);

                        ExchangeRateFragment.this.mTvCurrencryL.setText( Conts.imgFragL);
                        ExchangeRateFragment.this.mTvCurrencryR.setText(Conts.imgFragR);
                        Conts.nameGarbL = Conts.imgFragL;
                        Conts.nameGarbR =Conts.imgFragR;
                        String  txtRight = ExchangeRateFragment.this.mEtRigth.getText().toString();
                        String  txtLeft = ExchangeRateFragment.this.mEtLeft.getText().toString();

                        ExchangeRateFragment.this.mEtLeft.setText(txtLeft);
                        ExchangeRateFragment.this.mEtRigth.setText(txtRight);
                        if (ExchangeRateFragment.this.mEtLeft.getText().length() == 0) {
                            ExchangeRateFragment.this.mEtRigth.setText("0");
                        } else {
                            try {
                                double priceL = Double.parseDouble(Conts.strPriceL);
                                double priceR = Double.parseDouble(Conts.strPriceR);
                                double amount = Double.parseDouble(ExchangeRateFragment.this.mEtLeft.getText().toString().replace(",", ""));
                                double calEx = ExchangeRateFragment.this.calExchage(amount, priceL, priceR);
                                if (calEx == 0.0d) {
                                    ExchangeRateFragment.this.mEtRigth.setText("0");
                                } else {
                                    ExchangeRateFragment.this.mEtRigth.setText(ExchangeRateFragment.this.df.format(calEx));
                                }
                            } catch (NumberFormatException e) {
                                System.err.println("Ilegal input");
                            }
                        }
                        ExchangeRateFragment.this.adapter = new MyPagerAdapter(ExchangeRateFragment.this.getChildFragmentManager());
                        ExchangeRateFragment.this.pager.setAdapter( ExchangeRateFragment.this.adapter);
                        ExchangeRateFragment.this.adapter.notifyDataSetChanged();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds the pager adapter, sets a 4 dp page gap, binds the tabs and redraws on every
     * resume. Prices here may still be those left in Conts from earlier, until CallData finishes
     * and calls showCurrent again.
     */
    public void onResume() {
        super.onResume();
        this.adapter = new MyPagerAdapter(getChildFragmentManager());
        this.pager.setAdapter( this.adapter);
        this.adapter.notifyDataSetChanged();
        // The gap between pages is 4 dp converted to pixels.
        this.pager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0f, getResources().getDisplayMetrics()));
        this.tabs.setViewPager( this.pager);
        showCurrent();
    }

    /**
     * Shows the chosen flags, codes and rate lines, and recomputes the amounts from the prices in
     * Conts. onResume and CallData's onPostExecute call it.
     */
    public void showCurrent() {
        Glide.with(getActivity()).load( Conts.imgFragURL_L).error(R.drawable.icon100).placeholder(R.drawable.icon100).into(this.mIvFragL);
        Glide.with(getActivity()).load(Conts.imgFragURL_R).error(R.drawable.icon100).placeholder(R.drawable.icon100).into(this.mIvFragR);
        this.mTvCurrencryL.setText(Conts.imgFragL);
        this.mTvCurrencryR.setText(Conts.imgFragR);
        this.mEtLeft.setHint( Conts.imgFragL);
        this.mEtRigth.setHint(Conts.imgFragR);
        setTitleCurrrent();
        double priceR;
        double priceL;
        double calEx;
        // Case 1 converts left into right; case 2 converts right into left.
        switch (mEditTextWatcherNum) {
            case 1:
                if (this.mEtLeft.getText().length() == 0) {
                    this.mEtRigth.setText("0");
                    return;
                }
                try {
                    priceL = Double.parseDouble(Conts.strPriceL);
                    priceR = Double.parseDouble(Conts.strPriceR);
                    // The left field is reset from Conts.strEdittextLeft before parsing; if the
                    // left field has focus, this setText also fires afterTextChanged.
                    this.mEtLeft.setText(Conts.strEdittextLeft);
                    calEx = calExchage(Double.parseDouble(this.mEtLeft.getText().toString().replace(",", "")), priceL, priceR);
                    if (calEx == 0.0d) {
                        this.mEtRigth.setText("0");
                        return;
                    }
                    this.mEtRigth.setText(this.df.format(calEx));
                    return;
                } catch (NumberFormatException e4) {
                    System.err.println("Ilegal input");
                    return;
                }
            case 2:
                if (this.mEtRigth.getText().length() == 0) {
                    this.mEtLeft.setText("0");
                    return;
                }
                try {
                    priceR = Double.parseDouble(Conts.strPriceR);
                    priceL = Double.parseDouble(Conts.strPriceL);
                    // Unlike case 1, the right field is not reset from Conts before parsing.
                    calEx = calExchage(Double.parseDouble(this.mEtRigth.getText().toString().replace(",", "")), priceR, priceL);
                    if (calEx == 0.0d) {
                        this.mEtLeft.setText("0");
                        return;
                    }
                    this.mEtLeft.setText(this.df.format(calEx));
                    return;
                } catch (NumberFormatException e6) {
                    System.err.println("Ilegal input");
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Fills both code labels and the two rate lines. With strPriceL "2" and strPriceR "8": the
     * right line is calExchage(1, 8, 2) = 0.25, "1 R = 0.2500 L", and the left line is
     * calExchage(1, 2, 8) = 4, "1 L = 4.0000 R". Each line is skipped alone if its prices fail to
     * parse.
     */
    public void setTitleCurrrent() {
        this.mTvCurL.setText( Conts.imgFragL);
        this.mTvCurR.setText( Conts.imgFragR);
        try {
            double priceR = Double.parseDouble( Conts.strPriceR);
            double priceL = Double.parseDouble( Conts.strPriceL);
            double calEx = calExchage(Double.parseDouble("1"), priceR, priceL);
            this.mTvDetileR.setText("1 " +  Conts.imgFragR + " = " + this.df2.format(calEx) + " " +  Conts.imgFragL);
        } catch (NumberFormatException e) {
            System.err.println("Ilegal input");
        }
        try {
            double priceL = Double.parseDouble( Conts.strPriceL);
            double priceR = Double.parseDouble( Conts.strPriceR);
            double calEx = calExchage(Double.parseDouble("1"), priceL, priceR);
            this.mTvDetileL.setText("1 " +  Conts.imgFragL + " = " + this.df2.format(calEx) + " " +  Conts.imgFragR);
        } catch (NumberFormatException e2) {
            System.err.println("Ilegal input");
        }
    }

    /**
     * Nothing beyond the default teardown.
     */
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * One page per TITLES entry; page i is GrapTabView.newInstance(i), so the order of TITLES sets
     * both each tab label and the index its chart receives.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public int getCount() {
            return ExchangeRateFragment.this.TITLES.size();
        }

        public CharSequence getPageTitle(int position) {
            return ExchangeRateFragment.this.TITLES.get(position).strNameBank;
        }

        public Fragment getItem(int position) {
            return GrapTabView.newInstance(position);
        }
    }
}
