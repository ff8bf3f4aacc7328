/*
 * Builds one bank's page of the rates pager as a plain ListView fed by ShareAdapter. newInstance
 * stores the bank's index in the fragment arguments, and onCreateView reads it back. getRows then
 * turns that bank's entry in the cached rates JSON into PagerBankRateInfo rows, skipping unstarred
 * ones while Conts.booBtnFav is set.
 */
package com.sollemex.exchangerate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.sollemex.adapter.ShareAdapter;
import com.sollemex.commonclass.AppPreference;
import com.sollemex.commonclass.Conts;
import com.sollemex.commonclass.Utils;
import com.sollemex.info.PagerBankRateInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One bank's page of the bank-rates pager: its currency rows from the cached rates, all of them, or
 * only the starred ones (FavoriteCountryActivity's flags, one per row by index) while
 * Conts.booBtnFav is set.
 */
public class BankRateTabView extends Fragment {
    private static final String ARG_POSITION = "positionBank";

    /**
     * Create the fragment through this method so the arguments hold the bank index, because
     * onCreateView expects to find it there.
     */
    public static Fragment newInstance(int position) {
        Fragment fragment = new BankRateTabView();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getContext());
        listView.setAdapter(new ShareAdapter(getContext(), getRows(getArguments().getInt(ARG_POSITION))));
        return listView;
    }

    private ArrayList<PagerBankRateInfo> getRows(int position) {
        ArrayList<PagerBankRateInfo> rows = new ArrayList<>();
        AppPreference appPreference = new AppPreference(getContext());
        ArrayList<String> favorite = Utils.setCovertStringArray(appPreference.getDataBankRateFavorite(), new ArrayList<String>());
        try {
            // The page position indexes Datarow directly. For example, page 2 reads Datarow[2]'s
            // DatarowBank.Bank_ExchangeRate.
            JSONArray rates = new JSONObject(appPreference.getDataBankThaiRate()).getJSONArray("Datarow")
                    .getJSONObject(position).getJSONObject("DatarowBank").getJSONArray("Bank_ExchangeRate");
            for (int i = 0; i < rates.length(); i++) {
                // A row is starred only when the flag list reaches its index and holds "true".
                // With 5 rates and 3 flags, rows 3 and 4 are never starred.
                boolean starred = i < favorite.size() && favorite.get(i).equals("true");
                if (Conts.booBtnFav && !starred) {
                    continue;
                }
                JSONObject rate = rates.getJSONObject(i);
                String currency = rate.getString("currency").trim();
                // The short code is the first three characters of the trimmed currency, so "USD
                // 50-100" gives "USD". A value shorter than three characters is kept whole.
                rows.add(new PagerBankRateInfo(currency.substring(0, Math.min(3, currency.length())), rate.getString("currency_full").trim(), currency,
                        rate.getString("buy").trim(), rate.getString("sell").trim(), starred));
            }
        } catch (JSONException e) {
            // A missing cache or key ends the loop here, and the page shows the rows built so far,
            // or none.
            Utils.Log("BankRateTabView", "no cached rates for bank " + position + ": " + e);
        }
        return rows;
    }
}
