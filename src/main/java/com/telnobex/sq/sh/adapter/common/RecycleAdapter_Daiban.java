/*
 * Shows at most three to-do cards in a RecyclerView, each colored from hex strings carried in its
 * data. refreshData fills the backing list and sets visibleCount, which getItemCount returns, so
 * items beyond that count stay in the list but aren't shown. Every row uses the same holder and
 * layout, whatever card type getItemViewType reports. The click listener goes on the card and on
 * its three labels, and each of them carries the item's Data as its tag.
 */
package com.telnobex.sq.sh.adapter.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.bean.respone.carddir.Data;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.lihang.ShadowLayout;

import java.util.LinkedList;
import java.util.List;

import util.StringUtils2;

public class RecycleAdapter_Daiban extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private View.OnClickListener clickListener;

    /**
     * Number of rows shown; capped at 3 by refreshData and based only on the last list passed in.
     */
    public int visibleCount = 0;
    public List<Data> dataList = new LinkedList<>();
    /**
     * Static, so it is shared by all instances and the last constructor to run sets it; holds the
     * application context, or null if none was given.
     */
    public static Context context;
    public static final int HEAD_TYPE = 0;

    public RecycleAdapter_Daiban(View.OnClickListener clickListener, List<Data> dataList, Context context) {
        // Runs before the listener is set; no holder exists yet, so nothing reads the listener at
        // this point.
        this.refreshData(true, dataList);
        this.clickListener = clickListener;
        this.context = context != null ? context.getApplicationContext() : null;
    }


    /**
     * With refresh false, items are appended. visibleCount comes from dts alone, not the whole
     * list: 2 items then appending 5 gives 3, while appending 2 to 5 existing gives 2. An empty
     * dts gives 0. dts must be non-null, since addAll and size are called on it.
     */
    public void refreshData(boolean refresh, List<Data> dts) {
        if (refresh) dataList.clear();
        dataList.addAll(dts);
        if (dts.size() > 3) visibleCount = 3;
        else
            visibleCount = dts.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {

        // Always true here, because onCreateViewHolder builds only Holder_Daiban.
        if (holder instanceof Holder_Daiban) {
            Holder_Daiban itemHolder = (Holder_Daiban) holder;
            Data data = dataList.get(pos);
            itemHolder.bind(data);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View v = null;
        RecyclerView.ViewHolder viewHolder = null;

        // viewType is ignored, so every card type gets this same layout.
        v = layoutInflater.inflate(R.layout.ritem_head_daiban, parent, false);
        viewHolder = new Holder_Daiban(v, clickListener);
        return viewHolder;

    }


    @Override
    public int getItemCount() {
        return visibleCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Different card types still get separate holder pools in RecyclerView, even though they
        // all use one layout.
        return dataList.get(position).getCardType();
    }

    public static class Holder_Daiban extends RecyclerView.ViewHolder {

        public View rootView;
        public ImageView treeImg;
        public ShadowLayout shadowLayout;
        public TextView roundText;
        public TextView titleName, titleValue, titleType;

        public Holder_Daiban(View itemView, View.OnClickListener clickListener) {
            super(itemView);
            this.rootView = itemView;
            treeImg = itemView.findViewById(R.id.tree_img);
            shadowLayout = itemView.findViewById(R.id.quick_daiban_item);
            roundText = itemView.findViewById(R.id.tv_round);
            titleName = itemView.findViewById(R.id.tv_title_name);
            titleValue = itemView.findViewById(R.id.tv_title_value);
            titleType = itemView.findViewById(R.id.tv_title_type);

            // The listener goes on the root and on each label so a tap anywhere on the card
            // reaches it.
            this.rootView.setOnClickListener(clickListener);
            this.titleName.setOnClickListener(clickListener);
            this.titleType.setOnClickListener(clickListener);
            this.titleValue.setOnClickListener(clickListener);
        }

        public void bind(Data data) {
            if (data != null) {
                // The same Data goes on every clickable view so the listener can read it from
                // whichever view was tapped.
                rootView.setTag(data);
                titleName.setTag(data);
                titleValue.setTag(data);
                titleType.setTag(data);

                // 背景色
                shadowLayout.setLayoutBackground(Color.parseColor("#" + AppUtils.emptyToDefault(data.getBackColor())));
                //标题名
                titleName.setText(data.getContents());
                // Each color is "#" plus the item's hex string after AppUtils.emptyToDefault;
                // Color.parseColor throws IllegalArgumentException if the result is not a valid
                // color.
                titleName.setTextColor(Color.parseColor("#" + AppUtils.emptyToDefault(data.getContentColor_N())));
                //标题数量
                titleValue.setText(data.getMarks());
                titleValue.setTextColor(Color.parseColor("#" + AppUtils.emptyToDefault(data.getMarkColor())));
                //标题类型
                titleType.setText(data.getTabloidName());
                titleType.setTextColor(Color.parseColor("#" + AppUtils.emptyToDefault(data.getTitleFontColor())));


                // INVISIBLE rather than GONE keeps the tree icon's space when there is no report
                // url, so card layouts line up.
                if (StringUtils2.isEmpty(data.getRptUrl())) {
                    treeImg.setVisibility(View.INVISIBLE);
                } else {
                    treeImg.setVisibility(View.VISIBLE);
                }
                // 圆角背景
                GradientDrawable gradientDrawable = (GradientDrawable) roundText.getBackground().mutate();
                // The background drawable was mutated first, so recoloring this card's round badge
                // does not change the shared state of other views using the same drawable.
                gradientDrawable.setColor(Color.parseColor("#" + AppUtils.emptyToDefault(data.getTitleBackColor())));
            }
        }

    }
}
