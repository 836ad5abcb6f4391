/*
 * Shows shop activity records in rows of four columns: date, shop name, content and implementer.
 * Rows have a fixed height taken from the dp_36 dimension, and their backgrounds alternate between
 * white and light gray.
 */
package com.telnobex.sq.sh.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.telnobex.sq.bean.respone.dynamiclistinfo.Data;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.FourTextHolder;

import java.util.List;

public class ShopDynamicAdapter extends BaseAdapter {

    List<Data> shopDataList;
    private LayoutInflater inflater;
    private Context context;
    /**
     * The context must be an Activity, because its inflater is taken through a cast. The list is
     * kept by reference and must not be null, since getCount calls size on it.
     */
    public ShopDynamicAdapter(Context context, List<Data> shopDataList) {
        this.context = context;
        this.shopDataList = shopDataList;
        inflater = ((Activity) context).getLayoutInflater();
    }


    @Override
    public int getCount() {
        return shopDataList.size();
    }


    @Override
    public Object getItem(int i) {
        return shopDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v = view;
        FourTextHolder holder = null;
        if (v == null) {
            v = inflater.inflate(R.layout.branchshopdynamicitem, null);
            // A null parent at inflate drops the layout's own size, so the row height is set here.
            // getDimension returns pixels, which are cut to an int.
            int height = (int) v.getResources().getDimension(R.dimen.dp_36);
            v.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
            holder = new FourTextHolder();
            holder.firstText = v.findViewById(R.id.txtvDate);
            holder.secondText = v.findViewById(R.id.txtvShopName);
            holder.fourthText = v.findViewById(R.id.txtvAnalyst);
            holder.thirdText = v.findViewById(R.id.txtvDynamicInfo);
            v.setTag(holder);
        } else {
            holder = (FourTextHolder) v.getTag();
        }
        if (holder != null) {
            Data shopData  = shopDataList.get(i);
            String shopName = shopData.getShopName();
            // Each null field becomes an empty string, so a reused row does not keep text from the
            // item it showed before.
            if(shopName==null) shopName = "";
            holder.secondText.setText(shopName);

            String sdate = shopData.getSdate();
            if(sdate==null) sdate = "";
            holder.firstText.setText(sdate);
            String dynamicContent = shopData.getContent();
            if(dynamicContent ==null) dynamicContent = "";
            holder.thirdText.setText(dynamicContent);
            String implementer = shopData.getImplementer();
            if(implementer==null) implementer = "";
            holder.fourthText.setText(implementer);
        }

        // Odd positions are gray and even ones white: position 0 is white, 1 is gray and 2 is
        // white. Both branches set the color, so recycled rows are repainted.
        if(i%2!=0){
            v.setBackgroundColor(v.getResources().getColor(R.color.gray_f7f7));
        }else{
            v.setBackgroundColor(Color.WHITE);
        }

        return v;
    }

}
