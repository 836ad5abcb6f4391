/*
 * Lays out text tabs in a horizontal RecyclerView, each one a third of the screen width left after
 * a given offset, and styles one index as selected. The click listener gets the row's position as
 * its tag. The caller updates selectedPosition, and rows restyle only when they are bound again.
 */
package com.telnobex.sq.sh.adapter.common;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.sh.R;

import java.util.List;

public class RecycleAdapter_HGoal extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Index drawn as selected; starts at the first item.
     */
    int selectedPosition = 0;
    private View.OnClickListener clickListener;
    private List<String> items;
    private int offset;

    public RecycleAdapter_HGoal(View.OnClickListener clickListener, List<String> items, int offset) {
        this.clickListener = clickListener;
        this.items = items;
        this.offset = offset;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        if (viewHolder instanceof Holder_PrdEff) {
            Holder_PrdEff holder_prdEff = (Holder_PrdEff) viewHolder;
            String txt = items.get(i);
            holder_prdEff.bind(i, selectedPosition, txt);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ritem_item_goal, parent, false);
        // create a new view holder
        return new Holder_PrdEff(v, this.clickListener, offset);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        // Does not notify the adapter; the new selection appears only once rows are rebound, for
        // example after notifyDataSetChanged.
        this.selectedPosition = selectedPosition;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    public static class Holder_PrdEff extends RecyclerView.ViewHolder {

        public View rootView, selectView;
        public TextView itemText;
        View.OnClickListener clickListener;

        public Holder_PrdEff(View itemView, View.OnClickListener clickListener, int offset) {
            super(itemView);
            this.rootView = itemView;
            this.clickListener = clickListener;
            int screenWidth = rootView.getContext().getResources().getDisplayMetrics().widthPixels;
            int width = screenWidth - offset;
            // Three tabs fill the width left after the offset: a 1080 px screen with offset 60
            // gives (1080 − 60) / 3 = 340 px per tab.
            rootView.setLayoutParams(new ViewGroup.LayoutParams(width / 3, ViewGroup.LayoutParams.MATCH_PARENT));
            itemText = (TextView) rootView.findViewById(R.id.item_item_txtv);
            selectView = rootView.findViewById(R.id.select_view);
        }

        public void bind(int pos, int selectedPosition, String reportText) {

            // The position tag lets the shared listener know which tab was tapped.
            rootView.setTag(pos);
            rootView.setOnClickListener(clickListener);

            // Unselected tabs get light blue text and a hidden marker; the selected tab gets
            // opaque white text and shows the marker.
            if (pos != selectedPosition) {
                itemText.setTextColor(Color.parseColor("#8CC8FA"));
                selectView.setVisibility(View.GONE);
            } else {
                itemText.setTextColor(0xffffffff);
                selectView.setVisibility(View.VISIBLE);
            }

            itemText.setText(reportText);
        }
    }
}
