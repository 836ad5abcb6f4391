/*
 * Binds a list of scoring categories to rows, each with a header showing the category's score
 * total and a nested ListView of its items. When a category has rates, getView takes the highest
 * rate score value, keeps it in the price field and passes it to a fresh ItemListAdapter. That
 * adapter shows the value for items whose own score is zero. For categories of type "2" the header
 * total becomes that highest value times the item count, when the product is non-zero.
 */
package com.telnobex.sq.sh.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.cruiseshop.CategoryList;
import com.telnobex.sq.bean.respone.cruiseshop_new.Rates;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.SelectItemHolder;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class CategoryDetailAdapter extends BaseAdapter {

    private Context context;
    private List<CategoryList> categoryList;
    private LayoutInflater inflater;
    /**
     * Reset to null at the start of each bind, so a category without rates passes null to
     * ItemListAdapter rather than the previous row's value.
     */
    private Double price;//最高分值

    public CategoryDetailAdapter(Context context, List<CategoryList> categoryList) {
        this.context = context;
        this.categoryList = categoryList;
        // The context must be an Activity, since the inflater is taken from it.
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        if (categoryList == null)
            return 0;

        return categoryList.size();
    }

    @Override
    public Object getItem(int i) {

        if (categoryList == null)
            return i;

        return categoryList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        CategoryList data = categoryList.get(i);

        SelectItemHolder holder = null;

        if (view == null) {
            // Inflated without a parent, so the row gets explicit fill-width, wrap-height
            // parameters just below.
            view = inflater.inflate(R.layout.item_score_detail, null);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            view.setLayoutParams(param);
            holder = new SelectItemHolder();
            holder.nameTv = (TextView) view.findViewById(R.id.name_tv);
            holder.detailListView = (ListView) view.findViewById(R.id.detail_jlv);
            view.setTag(holder);
        } else {
            holder = (SelectItemHolder) view.getTag();
        }
        if (holder != null) {
            double sum = data.getScore();

            // The score is a double, so a score of 5 appears as "5.0" inside the parentheses.
            holder.nameTv.setText(data.getContent() + "(共" + sum + "分)");

            price = null;

            if (data.getRates() != null && data.getRates().size() > 0) {
                Double maxScore = 0D;//要显示的结果分值
                List<Rates> rateList = new LinkedList<>();
                List<Double> items = new LinkedList<>();
                rateList.addAll(data.getRates());
                for (int j = 0; j < rateList.size(); j++) {
                    items.add(rateList.get(j).getScoreValue());
                }
                if (items.size() > 0) {
                    price = Collections.max(items);
                    // Example: rate values 1.0, 2.0 and 0.5 give price 2.0; with four items,
                    // maxScore is 8.0.
                    maxScore = price * data.getItemList().size();
                }

                // If maxScore stays 0, the header keeps the category's own score.
                if ("2".equals(data.getType()) && maxScore != 0D) {
                    holder.nameTv.setText(data.getContent() + "(共" + maxScore + "分)");
                }
            }


            // A new adapter is made on each bind, so a recycled row shows the current category's
            // items and price.
            ItemListAdapter itemListAdapter = new ItemListAdapter(context, data.getItemList(), price);
            holder.detailListView.setAdapter(itemListAdapter);
        }


        return view;
    }
}
