/*
 * Shows bank exchange rates: a pager with one page per bank, and a short list of selected currency
 * rates that can be captured as an image and shared. CallData fetches a JSON document from the
 * server, or falls back to the copy saved in AppPreference, then rebuilds listData and calls
 * setData, which rebuilds the pager and indicator. CallDataShare later reads that saved copy to
 * fill listDataShare for the share list. The favorite, all, refresh and add-favorite controls each
 * lead to CallData running again, and the static flag Conts.booBtnFav decides which buttons
 * setData shows. Sharing shows the share panel, waits for it to draw, renders CopShare to a bitmap
 * and stores it through MediaStore before opening a send chooser.
 */
package com.sollemex.exchangerate;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sollemex.adapter.ShareAdapter;
import com.sollemex.commonclass.AppPreference;
import com.sollemex.commonclass.BannerShow;
import com.sollemex.commonclass.ChkInternet;
import com.sollemex.commonclass.Conts;
import com.sollemex.commonclass.GenSever;
import com.sollemex.commonclass.Utils;
import com.sollemex.info.ExchageRateBankInfo;
import com.sollemex.info.PagerBankRateInfo;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeFragmentActivity extends Fragment implements View.OnClickListener {

    private static String TAG = ExchangeFragmentActivity.class.getSimpleName();
    private DecimalFormat df;
    /**
     * Bank rows for the pager. Each successful CallData replaces this with a new list, and
     * MyPagerAdapter and the page listener read the field on every call, so they see the newest
     * list.
     */
    private ArrayList<ExchageRateBankInfo> listData = new ArrayList<ExchageRateBankInfo>();
    private String strUpdate = "";
    /**
     * The same list object is handed to ShareAdapter, so CallDataShare must clear and refill it in
     * place rather than assign a new list.
     */
    private ArrayList<PagerBankRateInfo> listDataShare = new ArrayList<PagerBankRateInfo>();
    private ShareAdapter mShareAdapter;
    private ImageView btnFavorite;
    private ImageView btnAll;
    private ImageView btnAddFav;
    public static Boolean booCheckFav = false;
    private boolean check = false;
    /**
     * Set when the add-favorite flow starts; onResume clears it and reloads, so favorites edited
     * in the other screen show on return.
     */
    private boolean checkClickAddFav = false;
    private ImageView imgShare;
    /**
     * Static, so the last scrolled bank page outlives this fragment and setData restores it
     * through the indicator.
     */
    private static int PositionBank = 0;
    ImageView imageView;
    RelativeLayout RLBG;
    LinearLayout CopShare;
    RelativeLayout RLShare;

    private int width;
    private int height;
    private TableRow TabHeader;
    private ListView mListView;
    private View rootView;
    Uri urlImage;
    private TextView TvDateShare;
    private ImageView IvBank;
    private ImageView imgRefesh;
    private TextView TvLastUpdate;
    private TextView TvBank;
    private TextView TvNote;
    private ViewPager viewPager;
    private MyPagerAdapter adapter;
    private AppPreference appPreferents;

    PageIndicator mIndicator;
    BannerShow bannerShow;
    Context mContext;
    ChkInternet chkInternet;
    /**
     * Set by the refresh button and cleared at the end of CallData.onPostExecute, so a second tap
     * while a load runs starts nothing.
     */
    Boolean checkRefesh = false;
    private boolean AdViewStarted = false;
    private static final int STORAGE_PERMISSION_CODE = 101;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        chkInternet = new ChkInternet(mContext);
        LocaleUtils.setLocal(mContext);
        // Lifts StrictMode thread-policy checks for the calling thread, so disk or network work
        // done on the main thread, such as the MediaStore write in insertImage, is not reported or
        // penalised.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        String Device_id=Conts.getUUID(mContext);
        bannerShow =new BannerShow(requireActivity(),Device_id,0);
        bannerShow.loadPopupBanner(0);
        appPreferents = new AppPreference(mContext);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_exchangerate, container, false);
        setObject(rootView);
        // df is built here before either task starts; CallDataShare uses it to format rates, so it
        // must exist before that task's onPostExecute runs.
        df = new DecimalFormat("0.00");
        mShareAdapter = new ShareAdapter(mContext, listDataShare);
        mListView.setAdapter(mShareAdapter);
        listData = new ArrayList<ExchageRateBankInfo>();
        // Runs on the thread pool so it can run alongside other AsyncTasks rather than queuing
        // behind them on the serial executor.
        new CallData().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // CallDataShare reads the copy that CallData saves to AppPreference. The 500 ms delay
        // gives the fetch a head start, but if the fetch has not finished, the previously saved
        // copy, if any, is used.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                new CallDataShare().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        },500);

        return rootView;
    }

    private void setObject(View rootView) {
        TvDateShare = (TextView) rootView.findViewById(R.id.TvDateShare);
        mListView = (ListView) rootView.findViewById(R.id.mListView);
        RLShare = (RelativeLayout) rootView.findViewById(R.id.RLShare);
        CopShare = (LinearLayout) rootView.findViewById(R.id.CopShare);
        TabHeader = (TableRow) rootView.findViewById(R.id.TabHeader);
        IvBank =(ImageView) rootView.findViewById(R.id.ImgBank);
        imgRefesh = (ImageView) rootView.findViewById(R.id.imgRefesh);
        TvLastUpdate = (TextView) rootView.findViewById(R.id.TvLastUpdate);
        imgShare = (ImageView) rootView.findViewById(R.id.imgShare);
        TvBank = (TextView) rootView.findViewById(R.id.TvBank);
        TvNote = (TextView) rootView.findViewById(R.id.TvNote);
        // Selecting the views lets a marquee ellipsize, if the layout sets one, scroll their text.
        TvBank.setSelected(true);
        TvNote.setSelected(true);
        viewPager = (ViewPager) rootView.findViewById(R.id.pager);

        btnFavorite = (ImageView) rootView.findViewById(R.id.IvFav);
        btnAll = (ImageView) rootView.findViewById(R.id.btnAll);
        btnAddFav = (ImageView) rootView.findViewById(R.id.btnAddFav);

        btnFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header color marks favorites mode. The button stays disabled until
                // CallData.onPostExecute re-enables it, so repeated taps don't stack loads;
                // execute() here uses the serial executor.
                TabHeader.setBackgroundColor(Color.parseColor("#673AB7"));
                Conts.booBtnFav = true;
                btnFavorite.setEnabled(false);
                new CallData().execute();
            }
        });
        btnAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TabHeader.setBackgroundColor(Color.parseColor("#1976D2"));
                Conts.booBtnFav = false;
                btnAll.setEnabled(false);
                new CallData().execute();
            }
        });
        btnAddFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag makes onResume reload once the user returns from
                // FavoriteCountryActivity, which opens only after the popup ad reports it closed.
                checkClickAddFav = true;
                bannerShow.showPopupBannerNow(3,new BannerShow.onAdClosed() {
                    @Override
                    public void onAdClosed() {
                        Intent setting = new Intent(mContext, FavoriteCountryActivity.class);
                        startActivity(setting);
                    }
                });
            }
        });

        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareImageView();
            }
        });

        imgRefesh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline taps only show a toast. Online taps are ignored while checkRefesh is
                // set, and the image takes no clicks until CallData finishes.
                if (chkInternet.isOnline()) {
                    if (!checkRefesh) {
                        checkRefesh = true;
                        imgRefesh.setClickable(false);
                        new CallData().execute();
                    }
                } else {
                    Toast.makeText(mContext, "Cannot Connect Internet", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    private void shareImageView() {
        Utils.Log("shareImageView ", "shareImageView "+listDataShare.size());
        // Up to and including Android 10 the storage permission is checked first, and if
        // Utils.checkPermission returns false nothing is shared from here. Later versions write
        // through MediaStore without that check.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            if (Utils.checkPermission(mContext)) {
                //code works here if you pass permission check inside Utils is ok
                RLShare.setVisibility(View.VISIBLE);
                // The share panel was just made visible. The 500 ms delay lets it lay out and
                // draw, because loadBitmapFromView needs a non-zero width and height and the drawn
                // content.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        urlImage = insertImage();
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        sharingIntent.putExtra(Intent.EXTRA_STREAM, urlImage);
                        sharingIntent.setType("image/jpeg");
                        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "#" + getString(R.string.app_name));
                        startActivity(Intent.createChooser(sharingIntent, "Share Image"));
                    }
                }, 500);
            }
        } else {
            //code work without checking permission
            RLShare.setVisibility(View.VISIBLE);
            // Same delayed capture and share as the branch above.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    urlImage = insertImage();
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, urlImage);
                    sharingIntent.setType("image/jpeg");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, "#" + getString(R.string.app_name));
                    startActivity(Intent.createChooser(sharingIntent, "Share Image"));
                }
            }, 500);
        }
    }

    /**
     * Captures CopShare as a PNG, inserts it into the shared image collection and returns the
     * content Uri. The name is the current time in milliseconds; DATE_ADDED is in seconds while
     * DATE_TAKEN is in milliseconds, as MediaStore defines them. RELATIVE_PATH, which puts the
     * file under Pictures/<app name>, is only set on Android 10 and later. Any failure, including
     * a null Uri from insert, shows the failure toast, and the Uri, possibly null, is still
     * returned. The share panel is hidden either way.
     */
    public Uri insertImage() {
        Utils.Log("insertImage ", "insertImage "+listDataShare.size());
        Bitmap bitmap=loadBitmapFromView(CopShare);
        ContentResolver resolver = requireActivity().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, System.currentTimeMillis() + ".png");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + getString(R.string.app_name));
        }
        values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        values.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis());

        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try {
            OutputStream outputStream = resolver.openOutputStream(uri);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.close();
            Toast.makeText(mContext, "Save images success...",Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, "Save images failed...",Toast.LENGTH_LONG).show();
            RLShare.setVisibility(View.GONE);
        }
        RLShare.setVisibility(View.GONE);
        return uri;
    }

    /**
     * nextInt(100) gives 0 to 99 and the test is inclusive, so the chance of true is (percent + 1)
     * percent. For percent 30 the values 0 through 30 succeed, 31 of 100. Percent 0 still succeeds
     * 1 time in 100, and 99 or more always does.
     */
    public static boolean getRandPercent(int percent) {
        Random rand = new Random();
        return rand.nextInt((100) ) <= percent;
    }

    /**
     * Shows the favorite button in all mode, and the all and add-favorite buttons in favorites
     * mode, as Conts.booBtnFav says. It then builds a new pager adapter over listData and rebinds
     * the indicator, so it must run after listData is filled. Any exception is logged and the rest
     * of the setup is skipped.
     */
    private  void setData(){
        if(Conts.booBtnFav){
            btnFavorite.setVisibility(View.GONE);
            btnAll.setVisibility(View.VISIBLE);
            btnAddFav.setVisibility(View.VISIBLE);
        }else{
            btnFavorite.setVisibility(View.VISIBLE);
            btnAll.setVisibility(View.GONE);
            btnAddFav.setVisibility(View.GONE);
        }
        try {
            TvDateShare.setText(getString(R.string.strLastUpdate)+" "+strUpdate);
            adapter = new MyPagerAdapter(getChildFragmentManager());
            viewPager.setAdapter(adapter);
            mIndicator = (CirclePageIndicator) rootView.findViewById(R.id.indicator);
            mIndicator.setViewPager(viewPager);
            // Returns to the page stored in PositionBank by earlier scrolling.
            mIndicator.setCurrentItem(PositionBank);
            mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                    ExchangeFragmentActivity.PositionBank = i;
                    if(appPreferents.getLanguage()){
                        TvBank.setText(listData.get(i).strBank_th);
                    }else{
                        TvBank.setText(listData.get(i).strBank_full);
                    }
                    // The logo is loaded from assets by bank short name; a bank named ABC loads
                    // bank/ABC.png.
                    Utils.setImageFromAsset(mContext, IvBank, "bank/" + listData.get(i).strNameBank + ".png");

                    // A new listener replaces the old one on each scroll and captures the current
                    // index. A tap stores that bank's link and name in Conts static fields, then
                    // opens WebActivity.
                    IvBank.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Conts.strLinkWeb = listData.get(i).strBank_link;
                                if(appPreferents.getLanguage()){
                                    Conts.NameBankWeb=listData.get(i).strBank_th;
                                }else{
                                    Conts.NameBankWeb=listData.get(i).strBank_full;
                                }
                                Intent setting = new Intent(mContext, WebActivity.class);
                                startActivity(setting);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }

                @Override
                public void onPageSelected(int i) {

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Creates an ARGB_8888 bitmap at the view's current size, lays the view out again at its
     * existing bounds and draws it. Bitmap.createBitmap throws for a zero width or height, so the
     * view must already be measured and shown; sharing makes RLShare visible and waits before
     * calling this.
     */
    public static Bitmap loadBitmapFromView(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        v.draw(c);
        return b;
    }
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset before reloading, so only the first resume after the add-favorite flow triggers a
        // reload.
        if (checkClickAddFav) {
            checkClickAddFav = false;
            new CallData().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the static mode flag so a new instance starts in all-rates mode.
        Conts.booBtnFav = false;
    }

    @Override
    public void onClick(View v) {

    }



    /**
     * Loads the bank list. doInBackground fetches exchange_rate.json from the server, and
     * onPostExecute, on the main thread, parses it into listData and rebuilds the pager. Whatever
     * the outcome, onPostExecute ends by enabling the all, favorite and refresh controls again.
     */
    public class CallData extends AsyncTask<String, Void, String> {
        private String jsonString;
        JSONObject jsonObject, jsonObject2;
        JSONArray jsonArray, jsonArray2;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... f_url) {
            try {
                String str = GenSever.doMain + GenSever.subDoMain + "/datajson/exchange_rate.json";
                jsonString = Utils.doHttpUrlConnectionAction(str);
                // The response is saved only after it parses as JSON, so a malformed body never
                // replaces the stored copy.
                jsonObject = new JSONObject(jsonString);
                Utils.Log("CallData ", "CallData jsonString " + jsonString);
                if(!jsonString .equals("")){
                    appPreferents.saveDataBankThaiRate(jsonString);
                }
            } catch (Exception e) {
                // A network or parse failure falls back to the last saved copy. If that also fails
                // with a JSONException, jsonObject stays null and onPostExecute skips the rebuild.
                Utils.Log("CallData ", "CallData catch Exception " + e);
                try {
                    // fall back to the last saved copy
                    String strDataSave = appPreferents.getDataBankThaiRate();
                    jsonObject = new JSONObject(strDataSave);
                } catch (JSONException jsonException) {
                    Utils.Log("CallData ", "CallData catch JSONException " + e);
                    jsonException.printStackTrace();
                }
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {

            try {
                if (jsonObject != null) {
                    listData = new ArrayList<ExchageRateBankInfo>();
                    // Status, Update, BotName, BotBuy and LastUpdate must all be present. A
                    // missing key throws JSONException, which skips the list rebuild and the
                    // last-update text but not the re-enabling below. Only Status "True" rebuilds
                    // the pager.
                    String status = jsonObject.getString("Status").trim();
                    String QTYbank = jsonObject.getString("Update").trim();
                    String strName = jsonObject.getString("BotName").trim();
                    String strPrice = jsonObject.getString("BotBuy").trim();
                    strUpdate = jsonObject.getString("LastUpdate").trim();
                    if (status.equals("True")) {
                        jsonArray = jsonObject.getJSONArray("Datarow");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject objRow = jsonArray.getJSONObject(i);
                            // Each row holds its bank under DatarowBank; only the name fields and
                            // the link are taken here, and the last constructor argument is null.
                            JSONObject objBank = objRow.getJSONObject("DatarowBank");
                            String Bank = objBank.getString("Bank").trim();
                            String Bank_full = objBank.getString("Bank_full").trim();
                            String Bank_full_th = objBank.getString("Bank_full_th").trim();
                            String Bank_link = objBank.getString("Bank_link").trim();
                            ExchageRateBankInfo mInfo = new ExchageRateBankInfo(Bank, Bank_full, Bank_full_th, Bank_link, null);
                            listData.add(mInfo);
                        }
                        // setData builds a fresh adapter over the new listData; the notify call
                        // follows on that new adapter.
                        setData();
                        adapter.notifyDataSetChanged();
                    }
                }
                // strUpdate keeps its previous value when jsonObject is null, so the old date is
                // shown again.
                TvLastUpdate.setText(getString(R.string.strLastdate)+" "+strUpdate+" "+getString(R.string.strN));
            } catch (JSONException e1) {
                e1.printStackTrace();
            }catch (Exception e){
                e.printStackTrace();
            }
            // These lines come after both catches, so controls disabled by the tap handlers are
            // enabled again whether parsing succeeded or not.
            checkRefesh = false;
            btnAll.setEnabled(true);
            btnFavorite.setEnabled(true);
            imgRefesh.setClickable(true);
            super.onPostExecute(file_url);
        }
    }

    /**
     * Fills the share list from the JSON copy saved in AppPreference, with no network request.
     * Only the first bank's Bank_ExchangeRate array is read, and only six currency codes are kept.
     */
    public class CallDataShare extends AsyncTask<String, Void, String> {
        JSONObject jsonObject, jsonObject2;
        JSONArray jsonArray, jsonArray2;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... f_url) {
            try {
                String strDataSave = appPreferents.getDataBankThaiRate();
                jsonObject = new JSONObject(strDataSave);
                Utils.Log("CallDataShare ", "jsonObject " + strDataSave );
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {

            try {
                if (jsonObject != null) {
                    Utils.Log("CallDataShare ", "jsonObject != null");
                    String status = jsonObject.getString("Status").trim();
                    String QTYbank = jsonObject.getString("Update").trim();
                    if (status.equals("True")) {
                        jsonArray = jsonObject.getJSONArray("Datarow");
                        jsonArray2 = jsonArray.getJSONObject(0).getJSONObject("DatarowBank").getJSONArray("Bank_ExchangeRate");
                        // This reads at most the first 20 entries. A new view's load starts from
                        // an empty share list.
                        listDataShare.clear();
                        for (int i = 0; i < 20 && i < jsonArray2.length(); i++) {
                            JSONObject objRate = jsonArray2.getJSONObject(i);
                            String currency = objRate.getString("currency").trim();
                            String currency_full = objRate.getString("currency_full").trim();
                            String buy = objRate.getString("buy").trim();
                            String sell = objRate.getString("sell").trim();
                            // Buy and sell are formatted by df to two decimals, so "35.5" becomes
                            // "35.50"; a value that doesn't parse as a number becomes "  -  ".
                            double doubleBuy;
                            String strDoubleBuy;
                            try {
                                doubleBuy = Double.parseDouble(buy);
                                strDoubleBuy = df.format(doubleBuy);
                            } catch (NumberFormatException nfe) {
                                strDoubleBuy = "  -  ";
                            }

                            double doubleSell;
                            String strDoubleSell;
                            try {
                                doubleSell = Double.parseDouble(sell);
                                strDoubleSell = df.format(doubleSell);
                            } catch (NumberFormatException nfe) {
                                strDoubleSell = "  -  ";
                            }

                            // Only these six codes are kept. The first three characters become the
                            // short code, so "USD 50-100" is listed as USD while the full code is
                            // passed alongside.
                            if (currency.equals("USD 50-100") || currency.equals("GBP") || currency.equals("EUR") || currency.equals("JPY") || currency.equals("CNY") || currency.equals("HKD")) {
                                String str = currency.substring(0, 3);
                                PagerBankRateInfo mInfo = new PagerBankRateInfo(str, currency_full, currency, strDoubleBuy, strDoubleSell, false);

                                listDataShare.add(mInfo);
                            }
                        }
                        Utils.Log("CallDataShare ", "jsonObject listDataShare "+listDataShare.size());
                        // The adapter holds this same list object, so notifying it is enough to
                        // redraw.
                        mShareAdapter.notifyDataSetChanged();
                    }
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
                Utils.Log("CallDataShare ", "jsonObject JSONException " +e1);
            }catch (Exception e){
                e.printStackTrace();
                Utils.Log("CallDataShare ", "jsonObject Exception " +e);
            }
            super.onPostExecute(file_url);
        }
    }

    /**
     * Shares a JPEG of CopShare written to a fixed file under external storage, with a progress
     * dialog shown meanwhile. doInBackground does nothing; the work happens in onPostExecute on
     * the main thread after a 500 ms delay, so the share panel can draw first.
     */
    public class ShareImageTask extends AsyncTask<String, Void, String> {

        ProgressDialog pDialog = null;
        Intent share;
        File file = null;
        /**
         * Folder path below the external storage root; onPostExecute joins the two and creates the
         * folders if needed.
         */
        String NameOfFolder = "/Android/data/"+mContext.getPackageName();
        String NameOfFile = "ExchangeRate_Share";


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                if(file!=null){
                    file.delete();
                }
                pDialog = new ProgressDialog(mContext);
                pDialog.setMessage("Share loading Image ...");
                pDialog.setIndeterminate(false);
                pDialog.setCancelable(false);
                pDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }



        @Override
        protected String doInBackground(String... params) {
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        Bitmap bitmap=loadBitmapFromView(CopShare);
                        String extStorageDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + NameOfFolder;
                        OutputStream outStream = null;
                        File folder = new File(extStorageDirectory);
                        if (!folder.exists()) {
                            folder.mkdirs();
                        }
                        // The fixed name means each share overwrites the previous file.
                        file = new File(folder, NameOfFile + ".jpg");

                        try {
                            outStream = new FileOutputStream(file);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
                            outStream.flush();
                            outStream.close();
                        } catch (IOException e) {
                        }
                        // Broadcasts a media scan so the written file is indexed, then opens the
                        // send chooser with a file Uri.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri contentUri = Uri.fromFile(file);
                        intent.setData(contentUri);
                        mContext.sendBroadcast(intent);
                        pDialog.dismiss();
                        share = new Intent(Intent.ACTION_SEND);
                        share.setType("image/*");
                        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                        share.putExtra(Intent.EXTRA_TEXT, "#" + getString(R.string.app_name));
                        startActivity(Intent.createChooser(share, "Share Image"));
                        RLShare.setVisibility(View.GONE);
                        check = false;
                    } catch (Exception e) {
                        pDialog.dismiss();
                        RLShare.setVisibility(View.GONE);
                        check = false;
                        e.printStackTrace();
                    }

                }
            }, 500);
        }
    }

    /**
     * Pages mirror listData: count and titles read the outer field on each call, and titles always
     * use strBank_th. Each page is a BankRateTabView built from its position alone.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public int getCount() {
            return listData.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return listData.get(position).strBank_th;
        }

        @Override
        public Fragment getItem(int position) {
            return BankRateTabView.newInstance(position);
        }

    }

}
