/*
 * Shows each KPI value as a grid cell with its count and mark text. A click on a cell's container
 * is forwarded to one optional listener, together with the item view and the bound position.
 */
package com.telnobex.sq.sh.adapter.news;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.bean.respone.quickreporthead.Data;
import com.telnobex.sq.sh.R;

import java.util.List;

public class NewsTopItemAdapter extends RecyclerView.Adapter<NewsTopItemAdapter.ViewHoder> {

    /**
     * Stays null until setItemClickListener is called; clicks before that are ignored.
     */
    public OnItemClickListener listener;

    List<Data.KpiInfoDTO.KpivaluesDTO> kpiValues;

    public NewsTopItemAdapter(List<Data.KpiInfoDTO.KpivaluesDTO> kpivalues){
        this.kpiValues=kpivalues;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHoder holder, int position) {
        // titleView receives the count and countView the mark. The count is concatenated with an
        // empty string so that setText gets text rather than an int, which TextView would treat as
        // a resource id.
        holder.titleView.setText(""+kpiValues.get(position).getCount());
        holder.countView.setText(kpiValues.get(position).getMark());

        // The listener is read when the click happens, so one set after binding still receives it.
        // The position passed along is the value from this bind.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(holder.itemView, position);
                }
            }
        });

    }

    @NonNull
    @Override
    public ViewHoder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.newstop_item,parent,false);
        return new ViewHoder(view);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        return kpiValues.size();
    }

    public class ViewHoder extends RecyclerView.ViewHolder{
        TextView titleView;
        TextView countView;
        LinearLayout container;
        public ViewHoder(@NonNull View itemView) {
            super(itemView);
            titleView=itemView.findViewById(R.id.top_titleTV);
            countView=itemView.findViewById(R.id.top_countTV);
            container=itemView.findViewById(R.id.mLinearLayout);
        }
    }
}
