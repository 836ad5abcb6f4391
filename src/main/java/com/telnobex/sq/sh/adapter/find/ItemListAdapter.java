/*
 * Binds one category's items, each shown as a numbered expandable text with a score. An item whose
 * score is zero falls back to the price passed in at construction, which CategoryDetailAdapter
 * sets to the category's highest rate value. When that price is null, a dash is shown instead.
 */
package com.telnobex.sq.sh.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.cruiseshop.ItemList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.SelectItemHolder;
import com.telnobex.sq.view.ExpandTextView;

import java.util.List;

public class ItemListAdapter extends BaseAdapter {
    private Context context;
    private List<ItemList> itemList;
    /**
     * Kept as given; being a Double, its text includes a decimal part, so 2.0 shows as "2.0分".
     */
    private Double price;
    private LayoutInflater inflater;

    public ItemListAdapter(Context context, List<ItemList> itemList, Double price) {
        this.context = context;
        this.price = price;
        this.itemList = itemList;
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        if (itemList == null)
            return 0;

        return itemList.size();
    }

    @Override
    public Object getItem(int i) {

        if (itemList == null) return i;

        return itemList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ItemList data = itemList.get(i);

        SelectItemHolder holder = null;

        if (view == null) {
            view = inflater.inflate(R.layout.item_score_detailitem, null);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            view.setLayoutParams(param);
            holder = new SelectItemHolder();
            holder.contentScoreTv = (TextView) view.findViewById(R.id.content_score_tv);
            holder.contentTv = (ExpandTextView) view.findViewById(R.id.content_tv);
            view.setTag(holder);
        } else {
            holder = (SelectItemHolder) view.getTag();
        }

        if (holder != null) {
            int idx = i + 1;
            // Numbering starts at 1: position 0 shows "1." before the item text.
            holder.contentTv.setText(idx + "." + data.getItems());
            // Example: score 0 with price 2.0 shows "2.0分", score 0 with a null price shows "- 分",
            // and score 3 shows the item's own score.
            if (data.getScore() == 0) {
                if (price != null)
                    holder.contentScoreTv.setText(price + "分");
                else
                    holder.contentScoreTv.setText("- 分");
            } else {
                holder.contentScoreTv.setText(data.getScore() + "分");
            }


        }
        return view;
    }
}
