/*
 * Lists favorite countries with a star toggle whose checked state mirrors each FavoriteInfo's
 * statusFav flag. Tapping either the row or the star flips that flag on the object in the caller's
 * list, which the adapter holds by reference. notifyDataSetChanged then rebinds the rows so the
 * star follows the flag. Each row also gets a flag image from the app's assets.
 */
package com.sollemex.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.sollemex.exchangerate.R;
import com.sollemex.info.FavoriteInfo;

import java.io.InputStream;
import java.util.ArrayList;

public class FavoriteAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
    private ViewHolder viewHolder;
    private Context context;
    private ArrayList<FavoriteInfo> listData = new ArrayList<>();
    
    public FavoriteAdapter(Context context,ArrayList<FavoriteInfo> listData) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        // The caller's list is stored without copying, so statusFav changes made here show through
        // that same list.
        this.listData = listData;
    }
    
    public class ViewHolder{
        public ImageView mImage;
        public TextView TvName;
        public TextView TvCurrentcy;
        public TextView TvBuy;
        public TextView TvSell;
        public ToggleButton IvStar;

    }
    
    @Override
    public int getCount() {
    	return listData.size();
    }

    @Override
    public Object getItem(int arg0) {
        // getItem and getItemId return fixed values; rows are reached only through listData by
        // position.
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View row;

        if (convertView == null) {
            row = mInflater.inflate(
            		R.layout.item_favorite, null);

            viewHolder = new ViewHolder();
            viewHolder.mImage = (ImageView) row.findViewById(R.id.IvFrag);
            viewHolder.IvStar = (ToggleButton) row.findViewById(R.id.IvStar);
            viewHolder.TvCurrentcy = (TextView) row.findViewById(R.id.TvCurrentcy);
            viewHolder.TvName = (TextView) row.findViewById(R.id.TvName);
            row.setTag(viewHolder);
        } else {
            row = convertView;
            viewHolder = (ViewHolder) row.getTag();
        }
        
        viewHolder.TvName.setText(listData.get(position).strNameCountry);
        viewHolder.TvCurrentcy.setText(listData.get(position).strCurrency);  
        
        // The star is set on every bind, in both branches, so a recycled row never keeps the star
        // of the row it showed before.
        if (listData.get(position).statusFav == false){
        	viewHolder.IvStar.setChecked(false);
        }else{
        	viewHolder.IvStar.setChecked(true);
        }
              
    
        // The row and star listeners do the same flip. Both are set again on each bind, so they
        // act on the current position.
        row.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {    
            	
            	if (listData.get(position).statusFav == false){
                	listData.get(position).statusFav = true;
                }else{
                	listData.get(position).statusFav = false;
                }
                
                notifyDataSetChanged();
                
                
            }

        });
        
        // The ToggleButton changes its own checked state on click, and the rebind from
        // notifyDataSetChanged then sets it from statusFav, so the two stay equal.
        viewHolder.IvStar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {    
            	
            	if (listData.get(position).statusFav == false){
                	listData.get(position).statusFav = true;
                }else{
                	listData.get(position).statusFav = false;
                }
                                
                notifyDataSetChanged();
                
                
            }

        });

        // On a missing flag file the launcher icon is shown, so a reused row does not keep
        // another row's flag.
        try (InputStream stream = context.getAssets()
                    .open("Frags/" + listData.get(position).strFrag + ".png")) {
            // strFrag is used whole as the file name, e.g. a strFrag of "TH" opens Frags/TH.png.
            Drawable img = Drawable.createFromStream(stream, null);
            viewHolder.mImage.setImageDrawable(img);
        } catch (Exception e) {
        	e.printStackTrace();
        	viewHolder.mImage.setImageResource(com.sollemex.bannersdk.R.drawable.ic_launcher);
        }
        
        return row;
    }
    

}
