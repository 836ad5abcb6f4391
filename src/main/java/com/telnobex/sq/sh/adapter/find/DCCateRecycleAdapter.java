/*
 * Adapter for a list of categories, where each CollegeData row shows its name above a nested grid
 * of its tags. The holder sets up the nested RecyclerView once, with a three-column grid that does
 * not scroll and an 8dp SpaceItemDecoration. Each bind then only sets the name and attaches a new
 * DCCateItemRecycleAdapter for that category's tags, passing the shared click listener through to
 * every tag label. Setting up the layout manager and decoration in the constructor keeps
 * decorations from piling up when a holder is rebound.
 */
package com.telnobex.sq.sh.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.bean.respone.assistant_college.CollegeData;
import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class DCCateRecycleAdapter extends RecyclerView.Adapter {

    private List<CollegeData> cateList;
    private Context context;
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;

    public DCCateRecycleAdapter(Context context, List<CollegeData> tagList, View.OnClickListener clickListener) {
        this.context = context;
        this.cateList = tagList;
        this.clickListener = clickListener;
        // The context must be an Activity, or this cast throws.
        this.inflater = ((Activity) context).getLayoutInflater();

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        int cout = 0;
        // A null category list shows zero rows.
        if (cateList == null) {
            return cout;
        }
        cout = cateList.size();
        return cout;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CateHolder cateHolder = (CateHolder) holder;
        cateHolder.bindCate(cateList.get(position), clickListener);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new CateHolder(inflater.inflate(R.layout.ritem_cate_item, parent, false));
    }

    private class CateHolder extends RecyclerView.ViewHolder {
        public RecyclerView itemRecyclerView;
        TextView nameText;
        private DCCateItemRecycleAdapter itemAdapter;


        public CateHolder(@NonNull View itemView) {
            super(itemView);
            itemRecyclerView = itemView.findViewById(R.id.cate_item_rv);

            nameText = itemView.findViewById(R.id.cate_name_tv);

            // The inner grid never scrolls on its own, so vertical scrolling stays with the outer
            // list.
            itemRecyclerView.setLayoutManager(new GridLayoutManager(context, 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });

            // DensityUtil turns 8dp into pixels, so the gap is the same physical size at every
            // screen density.
            itemRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(8f)));

        }


        public void bindCate(CollegeData data, View.OnClickListener listener) {
            nameText.setText(data.getName());
            // Each bind replaces the inner adapter, so a recycled row never shows the tags of the
            // category it showed before.
            itemAdapter = new DCCateItemRecycleAdapter(itemView.getContext(), data.getTags(),listener);
            itemRecyclerView.setAdapter(itemAdapter);
        }


    }

    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every cell gets the spacing at its bottom and left, and the first cell of each row
            // loses the left gap. Positions 0, 3 and 6 sit flush left, while 1, 2, 4 and 5 keep
            // it. The divisor 3 must match the span count of the grid set up in CateHolder.
            outRect.bottom = outRect.left = spacing;

            if (parent.getChildLayoutPosition(view) % 3 == 0) {
                outRect.left = 0;
            }
        }
    }
}
