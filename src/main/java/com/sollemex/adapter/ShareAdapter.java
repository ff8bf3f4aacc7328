/*
 * Binds a list of bank rate entries to item_share rows that show the currency, buy and sell text
 * on alternating white and gray backgrounds. getView reuses a tagged holder when a recycled view
 * is passed in and rebinds every shown field and the background on each call.
 */
package com.sollemex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollemex.exchangerate.R;
import com.sollemex.info.PagerBankRateInfo;

import java.util.ArrayList;

public class ShareAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
    private ViewHolder viewHolder;
    private Context context;
    private ArrayList<PagerBankRateInfo> listData = new ArrayList<>();
    
    public ShareAdapter(Context context,ArrayList<PagerBankRateInfo> listData) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.listData = listData;
    }
    
    public class ViewHolder{
        public ImageView mImage;
        public TextView TvName;
        public TextView TvCurrentcy;
        public TextView TvBuy;
        public TextView TvSell;
        public RelativeLayout RL_Item;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the stored entry itself; a position outside listData makes ArrayList.get throw
        // IndexOutOfBoundsException.
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View row;

        if (convertView == null) {
            row = mInflater.inflate(
            		R.layout.item_share, null);

            viewHolder = new ViewHolder();
            viewHolder.RL_Item = (RelativeLayout) row.findViewById(R.id.RL_Item);
            viewHolder.TvCurrentcy = (TextView) row.findViewById(R.id.TvCurrentcy);
            viewHolder.TvBuy = (TextView) row.findViewById(R.id.TvBuy);
            viewHolder.TvSell = (TextView) row.findViewById(R.id.TvSell);
            row.setTag(viewHolder);
        } else {
            row = convertView;
            viewHolder = (ViewHolder) row.getTag();
        }
        // The parity of the position picks the color: rows 0, 2 and 4 are white, rows 1, 3 and 5
        // gray. Both branches set it, so a recycled row takes its new position's color.
        if (position % 2 == 0) {
            viewHolder.RL_Item.setBackgroundResource(com.sollemex.bannersdk.R.color.white);
        } else {
            viewHolder.RL_Item.setBackgroundResource(com.sollemex.bannersdk.R.color.gray);
        }    
        viewHolder.TvCurrentcy.setText(listData.get(position).strCurrency);
        viewHolder.TvBuy.setText(listData.get(position).strBuy);
        viewHolder.TvSell.setText(listData.get(position).strSell);
       
        return row;
    }

}
