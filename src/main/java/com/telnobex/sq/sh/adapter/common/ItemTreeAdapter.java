/*
 * Shows a path of BaseParam2 entries in which the first row is a fixed home entry and later rows
 * show an icon and the entry's name. Each row's tag is its position, and all rows share the
 * constructor's listener, so the handler learns from the tag which level was tapped.
 */
package com.telnobex.sq.sh.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.shop.logic.BaseParam2;

import java.util.List;

public class ItemTreeAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private List<BaseParam2> items;
    public BaseParam2 selectedItem;
    private Context context;
    public View.OnClickListener clickListener;

    public ItemTreeAdapter(Context ctxt, List<BaseParam2> items, BaseParam2 selectedItem, View.OnClickListener clickListener) {
        context = ctxt;
        this.clickListener = clickListener;
        this.items = items;
        // The context is cast to Activity, so constructing with any other context type throws
        // ClassCastException.
        this.inflater = ((Activity) ctxt).getLayoutInflater();
        this.selectedItem = selectedItem;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemView) {
            ((ItemView) holder).bind(items.get(position), position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        return new ItemView(layoutInflater.inflate(R.layout.excelitemtreeitem, parent, false), clickListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ItemView extends RecyclerView.ViewHolder {
        private ImageView iconImg;
        private TextView nameTv;
        private View rowView;
        private View.OnClickListener listener;

        public ItemView(View rowView, View.OnClickListener listener) {
            super(rowView);
            iconImg = (ImageView) rowView.findViewById(R.id.imgv1);
            nameTv = (TextView) rowView.findViewById(R.id.txtvItemName);
            this.listener = listener;
            this.rowView = rowView;
        }

        public void bind(BaseParam2 item, int position){

            // Gray is reset first on every bind because holders are recycled; the last row, unless
            // it is position 0, is the only one that keeps this gray.
            nameTv.setTextColor(0xff666666);

            // Position 0 ignores the item's name and always shows the fixed home label, with no
            // icon and a 20dp indent.
            if (position == 0) {
                iconImg.setVisibility(View.GONE);
                nameTv.setText("回到首页");
                nameTv.setPadding((int) context.getResources().getDimension(R.dimen.dp_20), 0, 0, 0);
                nameTv.setTextColor(0xff2181d2);
            } else {
                iconImg.setVisibility(View.VISIBLE);
                nameTv.setText(item.name);
                // Padding is reset to zero because a recycled holder may come from position 0 and
                // still carry its indent.
                nameTv.setPadding(0, 0, 0, 0);
                if (position != (items.size() - 1)) {
                    nameTv.setTextColor(0xff2181d2);
                }
            }
            rowView.setTag(position);
            rowView.setOnClickListener(listener);
        }
    }

}
