/*
 * Shows a searchable list of bank currencies and, on a tap, records the chosen currency for the
 * left or right side in Conts before closing the picker activity. getView binds the currency and a
 * cleaned-up name, and loads a flag from assets keyed by the first three characters of the
 * currency. The filter keeps entries whose name starts with the typed text. When any match, it
 * refills the list shared with the superclass, which is the same object as items.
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
import com.sollemex.exchangerate.R;
import com.sollemex.exchangerate.SelelactCountryBankActivity;
import com.sollemex.info.CurrenciesInfo;
import com.sollemex.info.SelectCuntryBankInfo;

import java.io.InputStream;
import java.util.ArrayList;

public class SelectBankAdapter extends ArrayAdapter<SelectCuntryBankInfo> {
	
	private LayoutInflater mInflater;
    private ViewHolder viewHolder;
    private Context context;
    /**
     * Holds "FragR" or "FragL" and chooses which image field a click writes; strBankBuy is written
     * the same way for both.
     */
    private String Frag;
    private ArrayList<SelectCuntryBankInfo> items = new ArrayList<>();
    private ArrayList<SelectCuntryBankInfo> itemsAll = new ArrayList<>();
    private ArrayList<SelectCuntryBankInfo> suggestions;
   
    /**
     * The context must be a SelelactCountryBankActivity for the click cast. Frag must not be null,
     * because switching on a null String throws NullPointerException.
     */
    public SelectBankAdapter(Context context, int textViewResourceId, ArrayList<SelectCuntryBankInfo> items,ArrayList<SelectCuntryBankInfo> items2,String Frag) {
        super(context, textViewResourceId, items);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        this.context = context;
        this.items = items;
        this.itemsAll = items2;
        this.Frag = Frag;
        suggestions = new ArrayList<SelectCuntryBankInfo>();
    }
    
    public class ViewHolder{
        public ImageView mImage;
        public TextView TvName;
        public TextView TvCurrentcy;
    }
    
    @Override
    public int getCount() {
    	return items.size();
    }
    
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View row;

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
        // Unit markers are stripped only for display, e.g. "Yen (:100)" shows as "Yen " with the
        // trailing space kept; the filter still matches the raw strName.
        viewHolder.TvName.setText(items.get(position).strName.replace("(:100)", "").replace("(:1000)", ""));       
    
        row.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {    
                          
               // A Frag other than the two cases writes nothing, but the screen still closes.
               switch (Frag){
               case "FragR":
            	   	Conts.imgBankFragR = items.get(position).strCurrency;
            	   	Conts.strBankBuy = items.get(position).strCurrency;
            	   	break;
               case "FragL":
            	   	Conts.imgBankFragL = items.get(position).strCurrency;
            	   	Conts.strBankBuy = items.get(position).strCurrency;
           	   	break;
               
               }
               ((SelelactCountryBankActivity) context).finish();
            }

        });

        // Example: a currency starting with "EUR" opens Frags/EUR.png. A shorter string or a
        // missing file throws inside the try, so the launcher icon is shown instead.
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
            if(constraint != null) {
                // A new list each run, so results still being published are left as they were.
                suggestions = new ArrayList<SelectCuntryBankInfo>();
                for (SelectCuntryBankInfo item :  itemsAll){
                	// Only the name is tested here, by case-insensitive prefix, e.g. "ja" keeps
                	// "Japan" but not an entry that merely contains "ja".
                	if (item.strName.toLowerCase().startsWith(constraint.toString().toLowerCase()) ){
                		suggestions.add(item);
                	}
                	
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                // A null constraint gives count 0, so publishResults leaves the list as it was.
                return new FilterResults();
            }
        }
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<SelectCuntryBankInfo> filterList = (ArrayList<SelectCuntryBankInfo>) results.values;
            // An empty match keeps the previous rows rather than showing an empty list.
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
        return nameFilter;
    }
}
