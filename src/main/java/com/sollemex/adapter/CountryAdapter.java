/*
 * Shows a searchable list of currencies and, when one is tapped, copies its symbol, price and
 * image address into the left-side or right-side fields of Conts before closing the picker.
 * getView binds the symbol and the strVolum text, loads the row image with Glide from strUtctime,
 * and installs a click listener that reads Frag to choose the side. The filter searches itemsAll
 * and, when it finds matches, refills the list shared with the superclass. That list is the same
 * object as items, so the rows shown change with it.
 */
package com.sollemex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sollemex.commonclass.Conts;
import com.sollemex.exchangerate.R;
import com.sollemex.exchangerate.SelelactCountryActivity;
import com.sollemex.info.CurrenciesInfo;

import java.util.ArrayList;

public class CountryAdapter extends ArrayAdapter<CurrenciesInfo> {
	private LayoutInflater mInflater;
    /**
     * Reassigned on every getView call before it is used.
     */
    private ViewHolder viewHolder;
    private Context context;
    private ArrayList<CurrenciesInfo> items = new ArrayList<>();
    private ArrayList<CurrenciesInfo> itemsAll = new ArrayList<>();
    private ArrayList<CurrenciesInfo> suggestions;
    /**
     * Side selector read on click: "FragR" and "FragL" write the matching Conts fields, while any
     * other value writes none but still closes the screen.
     */
    private String Frag;
    /**
     * The context must be a SelelactCountryActivity for the click cast. Frag must not be null,
     * because a switch on a null String throws NullPointerException.
     */
    public CountryAdapter(Context context, int textViewResourceId, ArrayList<CurrenciesInfo> items, ArrayList<CurrenciesInfo> items2,String Frag) {
        super(context, textViewResourceId, items);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        this.context = context;
        this.items = items;
        this.itemsAll = items2;
        this.Frag = Frag;
        suggestions = new ArrayList<CurrenciesInfo>();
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
        viewHolder.TvCurrentcy.setText(items.get(position).strSymbol);
        // TvName shows strVolum, which is also the field the filter matches by containment.
        viewHolder.TvName.setText(items.get(position).strVolum);       
    
        row.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {    
                          
                // Each side gets the same five assignments: strSymbol fills three of them, and
                // strUtctime becomes the image URL, the same value Glide loads below.
                switch(Frag) {
                    case "FragR":
                        Conts.imgFragR = items.get(position).strSymbol;
                        Conts.strFragR = items.get(position).strSymbol;
                        Conts.nameGarbR = items.get(position).strSymbol;
                        Conts.strPriceR = items.get(position).strPrice;
                        Conts.imgFragURL_R = items.get(position).strUtctime;
                        break;

                    case "FragL":
                    	Conts.imgFragL = items.get(position).strSymbol;
                    	Conts.strFragL = items.get(position).strSymbol;
                        Conts.nameGarbL = items.get(position).strSymbol;
                        Conts.strPriceL = items.get(position).strPrice;
                        Conts.imgFragURL_L = items.get(position).strUtctime;
                        break;

                }
                ((SelelactCountryActivity) context).finish();
            }

        });

        // Glide shows icon100 while loading and when the load fails. The call runs on every bind,
        // so a recycled row gets its current image.
        Glide.with(context)
                .load(items.get(position).strUtctime)
                .error(R.drawable.icon100)
                .placeholder(R.drawable.icon100)
                .into(viewHolder.mImage);

        return row;
    }
    
    Filter nameFilter = new Filter() {
        public String convertResultToString(Object resultValue) {
            String str = ((CurrenciesInfo)(resultValue)).strName; 
            return str;
        }
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A null constraint gives empty results with count 0, which publishResults ignores.
            if(constraint != null) {
                // Each run fills a new suggestions list, so matches from the last run do not pile
                // up and results still being published are left as they were.
                suggestions = new ArrayList<CurrenciesInfo>();
                for (CurrenciesInfo item :  itemsAll){
                	// Example: typing "us" keeps a symbol "USD" by prefix, and also any item whose
                	// strVolum contains "us" anywhere, ignoring case.
                	if (item.strSymbol.toLowerCase().startsWith(constraint.toString().toLowerCase()) || item.strVolum.toLowerCase().contains(constraint.toString().toLowerCase())){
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
            ArrayList<CurrenciesInfo> filterList = (ArrayList<CurrenciesInfo>) results.values;
            // Zero matches leave the current rows in place instead of clearing the list.
            if(results != null && results.count > 0) {
                // clear and add act on the list passed to super, the same object as items, so
                // getCount sees the filtered size.
                clear();
                for (CurrenciesInfo c : filterList) {
                	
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
