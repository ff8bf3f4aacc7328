/*
 * Shows a searchable list of bank currencies for the compare screen and hands the tapped one back
 * through static fields. getView binds each row from items, loads a flag image from the app's
 * assets, and on a click stores the row's currency in Conts and closes the hosting activity. The
 * filter searches itemsAll on Android's background filtering pass. On publish it replaces the
 * contents of the adapter's list, which is the same object as items, so getCount and getView
 * follow the filtered rows.
 */
package com.sollemex.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollemex.commonclass.Conts;
import com.sollemex.exchangerate.CompareSelelactCountryActivity;
import com.sollemex.exchangerate.R;
import com.sollemex.info.CurrenciesInfo;
import com.sollemex.info.SelectCuntryBankInfo;

import java.io.InputStream;
import java.util.ArrayList;

public class CompareSelectBankAdapter extends ArrayAdapter<SelectCuntryBankInfo> {
	
	private LayoutInflater mInflater;
    /**
     * Holds the holder of the row bound most recently; getView reassigns it on every call before
     * using it.
     */
    private ViewHolder viewHolder;
    private Context context;
    private ArrayList<SelectCuntryBankInfo> items = new ArrayList<>();
    /**
     * Full source list that every filter run searches; items is the list actually shown.
     */
    private ArrayList<SelectCuntryBankInfo> itemsAll = new ArrayList<>();
    private ArrayList<SelectCuntryBankInfo> suggestions;
   
    /**
     * The context must be a CompareSelelactCountryActivity, because a row click casts it in order
     * to finish the screen.
     */
    public CompareSelectBankAdapter(Context context, int textViewResourceId, ArrayList<SelectCuntryBankInfo> items, ArrayList<SelectCuntryBankInfo> items2) {
        super(context, textViewResourceId, items);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        this.context = context;
        this.items = items;
        this.itemsAll = items2;
        suggestions = new ArrayList<SelectCuntryBankInfo>();
    }
    
    public class ViewHolder{
        public ImageView mImage;
        public TextView TvName;
        public TextView TvCurrentcy;
    }
    
    @Override
    public int getCount() {
    	// Counts items, the list handed to the superclass, so the filtered size is reported once
    	// publishResults has cleared and refilled it.
    	return items.size();
    }
    
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View row;

        // A row is inflated only when no recycled view is passed in; otherwise its tagged holder
        // is reused, so findViewById runs once per row view.
        if (convertView == null) {
            row = mInflater.inflate(
            		R.layout.item_country, null);

            viewHolder = new ViewHolder();
            viewHolder.mImage = (ImageView) row.findViewById(R.id.IvFrag);
            viewHolder.TvCurrentcy = (TextView) row.findViewById(R.id.TvCurrentcy);
            viewHolder.TvName = (TextView) row.findViewById(R.id.TvName);
            row.setTag(viewHolder);
        } else {
            row = convertView;
            viewHolder = (ViewHolder) row.getTag();
        }
        viewHolder.TvCurrentcy.setText(items.get(position).strCurrency);
        viewHolder.TvName.setText(items.get(position).strName);       
    
        // The listener is set again on every bind, so a recycled row acts on its current position
        // and not on the one it was built for.
        row.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {    
            	
            		// Both static fields get the same currency string before the activity is
            		// closed.
            		Conts.imgCompareFrag = items.get(position).strCurrency;
            		Conts.strCompareBankBuy = items.get(position).strCurrency;
            		((CompareSelelactCountryActivity) context).finish();
            	
            }

        });
        
        // The asset name is the first three characters of the currency, e.g. "USD ..." opens
        // Frags/USD.png. A missing file, or a currency shorter than three characters, throws
        // inside the try and falls back to the launcher icon.
        try (InputStream stream = context.getAssets()
                    .open("Frags/" + items.get(position).strCurrency.substring(0, 3) + ".png")) {
            Drawable img = Drawable.createFromStream(stream, null);
            viewHolder.mImage.setImageDrawable(img);
        } catch (Exception e) {
        	e.printStackTrace();
        	viewHolder.mImage.setImageResource(com.sollemex.bannersdk.R.drawable.ic_launcher);
        }
        
        return row;
    }
    
    Filter nameFilter = new Filter() {
        public String convertResultToString(Object resultValue) {
            String str = ((CurrenciesInfo)(resultValue)).strName; 
            return str;
        }
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A null constraint returns empty results with count 0, which publishResults treats as
            // nothing to show, so the list stays as it is.
            if(constraint != null) {
                // Each run fills a new suggestions list, so earlier matches do not stay in it and
                // results still being published are left as they were.
                suggestions = new ArrayList<SelectCuntryBankInfo>();
                for (SelectCuntryBankInfo item :  itemsAll){
                	// Matching ignores case: the name must start with the text, while the currency
                	// only has to contain it, e.g. "eu" matches the name "Euro" and the currency
                	// "EUR".
                	if (item.strName.toLowerCase().startsWith(constraint.toString().toLowerCase()) || item.strCurrency.toLowerCase().contains(constraint.toString().toLowerCase())){
                		suggestions.add(item);
                	}
                	
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                return new FilterResults();
            }
        }
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<SelectCuntryBankInfo> filterList = (ArrayList<SelectCuntryBankInfo>) results.values;
            // Only a non-empty result replaces the list; when nothing matches, the rows shown
            // before stay on screen.
            if(results != null && results.count > 0) {
                clear();
                for (SelectCuntryBankInfo c : filterList) {
                	
                    add(c);
                    
                }
                
                notifyDataSetChanged();
            }
        }
    };

    @Override
    public Filter getFilter() {
        // Always returns the same Filter instance, so its suggestions field is shared across runs.
        return nameFilter;
    }
}
