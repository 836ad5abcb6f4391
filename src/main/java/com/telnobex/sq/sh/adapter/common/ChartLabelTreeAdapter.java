/*
 * Lists Xapplisttplctr items as labels whose text comes from a lookup map, and highlights the one
 * at selectedPosition with a coloured name and a bar under it. Callers change the selection
 * through setSelectedPosition and must refresh the adapter themselves, since the setter only
 * stores the value. Every row uses the one click listener from the constructor. That listener can
 * read the bound item from the view's default tag and its position from the R.id.toexcelname tag.
 */
package com.telnobex.sq.sh.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.bean.respone.AnalysisParam.Xapplisttplctr;
import com.telnobex.sq.sh.R;

import java.util.List;
import java.util.Map;

public class ChartLabelTreeAdapter extends RecyclerView.Adapter {
    List<Xapplisttplctr> items;
    Map<String, Xapplisttplctr> itemMap;
    private Context context;
    private LayoutInflater inflater;
    private View.OnClickListener itemClickListener;

    /**
     * Starts at 0, so the first row is highlighted until a caller sets another position.
     */
    private int selectedPosition;

    public ChartLabelTreeAdapter(Context context, View.OnClickListener ItemClickListener, List<Xapplisttplctr> items, Map<String, Xapplisttplctr> itemMap) {
        this.context = context;
        // The context must be an Activity; any other Context makes this cast throw a
        // ClassCastException.
        this.inflater = ((Activity) context).getLayoutInflater();
        this.items = items;
        this.itemMap = itemMap;
        this.itemClickListener = ItemClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LabelView) {
            ((LabelView) holder).bind(items.get(position), itemMap, position);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LabelView(inflater.inflate(R.layout.ritem_itemtree, parent, false));
    }


    public class LabelView extends RecyclerView.ViewHolder {


        public TextView nameView;
        public View indicatorView;


        public LabelView(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.txtvItemName);
            indicatorView = itemView.findViewById(R.id.vwCurItem);

        }

        public void bind(Xapplisttplctr item, Map<String, Xapplisttplctr> itemMap, int position) {
            itemView.setTag(item);
            // The key is built from the item's default value; a default of 2, for example, looks
            // up "Tab2Name", and the shown text is that entry's attribute value.
            Xapplisttplctr t = itemMap.get("Tab" + item.getDefaultV() + "Name");
            // When no map entry exists, the text is cleared.
            if (t != null) {
                nameView.setText(t.getAttrValue());
            } else {
                nameView.setText("");
            }

            if (position == selectedPosition) {
                nameView.setTextColor(context.getResources().getColor(R.color.blue_QuickReport_Head));
                indicatorView.setVisibility(View.VISIBLE);
                // The bar is 70% of the row's last measured width, e.g. 200 px gives 140 px, with
                // the int cast dropping any fraction.
                int width = (int) (itemView.getMeasuredWidth() * 0.7);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) indicatorView.getLayoutParams();
                params.width = width;
                params.height = (int) (context.getResources().getDimension(R.dimen.dp_3));
                indicatorView.setLayoutParams(params);

            } else {
                nameView.setTextColor(context.getResources().getColor(R.color.gray_666));
                indicatorView.setVisibility(View.GONE);
            }
            // Position and item sit under separate tags so the shared click listener can read both
            // from the clicked view.
            itemView.setTag(R.id.toexcelname, position);
            itemView.setOnClickListener(itemClickListener);
        }
    }
}
