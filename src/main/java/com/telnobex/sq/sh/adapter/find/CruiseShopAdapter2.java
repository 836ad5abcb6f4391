/*
 * Backs a selection list that works from one of two lists: the first constructor sets shops
 * (CruiseShopData) and the second sets newShops (CruiseShopData_New). Count and items come from
 * newShops when it is set and from shops otherwise. mode decides the row layout. In mode 1 each
 * row shows a shop range, the whole row is clickable, and the row's data is stored under tag
 * R.id.decode. In any other mode the row shows a new-shop name, with separate click targets on the
 * name, the select image and the description text. Every click goes to the one
 * View.OnClickListener passed in, which tells rows apart through the tags set here.
 */
package com.telnobex.sq.sh.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopData;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopData_New;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.SelectItemHolder;

import java.util.List;

public class CruiseShopAdapter2 extends BaseAdapter {
    private Context context;
    private List<CruiseShopData> shops;
    /**
     * Set only by the second constructor; getCount and getItem check it first and fall back to
     * shops when it is null.
     */
    private List<CruiseShopData_New> newShops;

    private LayoutInflater inflater; //得到一个LayoutInfalter对象用来导入布局

    private View.OnClickListener clickListener;

    /**
     * 1 renders from shops and any other value renders from newShops, so mode has to match the
     * constructor that was used.
     */
    private int mode;

    /**
     * In mode 1 it is compared with a range string, and in other modes with an id; it must be
     * non-null because equals is called on it.
     */
    private String selectedRange;//选中的范围名字或id

    public CruiseShopAdapter2(Context context, View.OnClickListener cl, List<CruiseShopData> shops, int mode, String selectedRange) {
        this.context = context;
        this.shops = shops;
        this.clickListener = cl;
        this.mode = mode;
        this.selectedRange = selectedRange;
        inflater = ((Activity) context).getLayoutInflater();

    }
    
    public CruiseShopAdapter2(Context context, List<CruiseShopData_New> data,  View.OnClickListener clickListener, int mode, String selectedRange) {
        this.context = context;
        this.newShops = data;
        this.clickListener = clickListener;
        this.mode = mode;
        this.selectedRange = selectedRange;
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        return null == newShops ? shops.size() : newShops.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null == newShops ? shops.get(arg0) : newShops.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
    	CruiseShopData_New data_New = null;
    	CruiseShopData data = null;
    	// Both candidates are looked up at this position, but only the one that matches mode is
    	// read below.
    	if(null != newShops ) {
    		data_New = newShops.get(arg0);
    	}
    	if(null != shops ) {
    		data = shops.get(arg0);
    	}
        
        SelectItemHolder holder;
        if (arg1 == null) {
            arg1 = inflater.inflate(R.layout.item_score_select, null);
            // The row height comes from the dp_50 dimension resource, because inflating without a
            // parent drops the layout's own root size.
            arg1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)context.getResources().getDimension(R.dimen.dp_50)));
            holder = new SelectItemHolder();
            holder.nameTv = arg1.findViewById(R.id.name_tv);
            holder.selectImg = arg1.findViewById(R.id.select_img);
            holder.selectImgs = arg1.findViewById(R.id.select_imgs);
            holder.dscTv = arg1.findViewById(R.id.dsc_tv);
            arg1.setTag(holder);
        } else {
            holder = (SelectItemHolder) arg1.getTag();
        }
        if(holder!=null){
        	 // Mode 1 hides the description and the select image and uses selectImgs as the
        	 // marker; INVISIBLE keeps its space so text stays aligned.
        	 if (mode == 1) {
        		 holder.dscTv.setVisibility(View.GONE);
                      holder.nameTv.setText(data.getRange());
                      holder.selectImg.setVisibility(View.GONE);
                      if (selectedRange.equals(data.getRange())) {
                          holder.selectImgs.setVisibility(View.VISIBLE);
                          holder.nameTv.setTextColor(context.getResources().getColor(R.color.blue_light));
                      } else {
                          holder.selectImgs.setVisibility(View.INVISIBLE);
                          holder.nameTv.setTextColor(context.getResources().getColor(R.color.gray_333));
                      }
                      // The click listener reads this row's CruiseShopData back from tag
                      // R.id.decode.
                      arg1.setTag(R.id.decode, data);
                      arg1.setOnClickListener(clickListener);
               }else
               {
            	   holder.dscTv.setVisibility(View.VISIBLE);
            	   
            	   // The description view carries the entry name as its plain tag and the entry's
            	   // category list under R.id.tag1, for the shared listener to read.
            	   holder.dscTv.setTag(data_New.getName());
            	   holder.dscTv.setTag(R.id.tag1,data_New.getCategoryList());
            	   holder.dscTv.setOnClickListener(clickListener);
                   holder.nameTv.setText(data_New.getName());
                   if (selectedRange.equals(data_New.getId())) {
                       holder.selectImg.setVisibility(View.VISIBLE);
                       holder.nameTv.setTextColor(context.getResources().getColor(R.color.blue_light));
                   } else {
                       holder.selectImg.setVisibility(View.INVISIBLE);
                       holder.nameTv.setTextColor(context.getResources().getColor(R.color.gray_333));
                   }
                   // The name and the image carry the same data object, so a tap on either reports
                   // the same entry; the tags are reset on every bind for recycled rows.
                   holder.nameTv.setTag(data_New);
                   holder.selectImg.setTag(data_New);
                   holder.nameTv.setOnClickListener(clickListener);
                   holder.selectImg.setOnClickListener(clickListener);
               }
        }
        return arg1;
    }

}
