package com.telnobex.sq.sh.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.telnobex.sq.bean.respone.userbelongstores.Data;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.ClaimantViewHolder;

import java.util.List;

/**
 * Shows stores as selectable buttons. Each button shows the store name, or "全部门店" when the name is
 * null or empty. A button is selected when its store id equals that of the first entry in
 * selectedStores. It carries its position as the tag for the caller's click listener.
 */
public class ShopButtonAdapter extends BaseAdapter {

    private Context context;
    //存放所有需要展示的内容
    private List<Data> stores;
    private List<Data> selectedStores;
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;


    public ShopButtonAdapter(Context mContext, List<Data> selectedStores, List<Data> stores, View.OnClickListener clickListener) {
        this.context = mContext;
        this.selectedStores = selectedStores;
        this.clickListener = clickListener;
        this.stores = stores;
        // The context must be an Activity, or this cast throws ClassCastException.
        inflater = ((Activity) mContext).getLayoutInflater();
    }

    public int getCount() {
        // There is no null check, so stores must be non-null.
        return stores.size();
    }

    public Object getItem(int position) {
        return stores.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        ClaimantViewHolder labelHolder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.shopitem_land, null);
            labelHolder = new ClaimantViewHolder();

            labelHolder.detailButton = convertView.findViewById(R.id.shop_detail_btn);

            convertView.setTag(labelHolder);

        } else {
            labelHolder = (ClaimantViewHolder) convertView.getTag();
        }


        if (labelHolder != null) {
            Data storeAdd = stores.get(position);

            // The selection is cleared first so a recycled button does not keep an earlier row's
            // state. Only selectedStores.get(0) is compared and later entries are ignored; a null
            // store id on the row throws at equals.
            labelHolder.detailButton.setSelected(false);
            if (selectedStores != null && selectedStores.size() > 0) {
                if (storeAdd.getStoreId().equals(selectedStores.get(0).getStoreId())) {
                    labelHolder.detailButton.setSelected(true);
                }
            }
            String vc = "";
            if (storeAdd.getStoreName() != null && !storeAdd.getStoreName().equals("")) {
                vc = storeAdd.getStoreName();
            } else {
                vc = "全部门店";
            }
            labelHolder.detailButton.setText(vc);
            // The tag is the position, so a handler can find the store with getItem.
            labelHolder.detailButton.setTag(position);
            labelHolder.detailButton.setOnClickListener(clickListener);

            // Any compound drawable a recycled button still shows is cleared.
            labelHolder.detailButton.setCompoundDrawables(null, null, null, null);

        }

        return convertView;
    }

}
