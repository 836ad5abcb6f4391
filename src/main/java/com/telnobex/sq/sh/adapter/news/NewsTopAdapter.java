/*
 * Binds a list of KPI groups, each row showing a title and a nested four-column grid of that
 * group's KPI values. Every bind builds a fresh NewsTopItemAdapter for the row. Its click callback
 * posts a KpiClickEvent with the tapped value's type and stat on the default EventBus, then starts
 * TaskListActivity with the same two values as extras.
 */
package com.telnobex.sq.sh.adapter.news;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.bean.respone.quickreporthead.Data;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.TaskListActivity;

import event.KpiClickEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewsTopAdapter extends RecyclerView.Adapter<NewsTopAdapter.ViewHoder> {


    /**
     * The list is held by reference, and getItemCount reads its current size, so changes to it
     * need a notify call to show.
     */
    List<Data.KpiInfoDTO> kpiInfos;
    private Context context;
    /**
     * Overwritten on every bind, so after several rows bind it refers only to the adapter of the
     * most recently bound row.
     */
    private NewsTopItemAdapter itemAdapter;

    public NewsTopAdapter(List<Data.KpiInfoDTO> kpiInfos,Context context){
        this.kpiInfos=kpiInfos;
        this.context=context;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHoder hoder, int position) {
        hoder.titleView.setText(kpiInfos.get(position).getTitle());
        // A new layout manager and adapter are created each time a holder is bound, so a recycled
        // holder never keeps the previous row's grid.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        hoder.itemRecyclerView.setLayoutManager(layoutManager);
        itemAdapter = new NewsTopItemAdapter(kpiInfos.get(position).getKpivalues());
        hoder.itemRecyclerView.setAdapter(itemAdapter);

        itemAdapter.setItemClickListener(new NewsTopItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position1) {
                // position is the outer row captured at bind time and position1 the cell inside
                // that row. Tapping the third cell of the first row reads
                // kpiInfos[0].kpivalues[2].
                String state=kpiInfos.get(position).getKpivalues().get(position1).getStat();
                String type=kpiInfos.get(position).getKpivalues().get(position1).getType();
                // The event is posted before the activity is started, so both carry the same type
                // and state strings.
                EventBus.getDefault().post(new KpiClickEvent(type,state));
                Intent intent = new Intent(context, TaskListActivity.class);
                intent.putExtra("type",type);
                intent.putExtra("state",state);
                context.startActivity(intent);
            }
        });
    }

    @NonNull
    @Override
    public ViewHoder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.newstop_layout,parent,false);

        return new ViewHoder(view);
    }

    @Override
    public int getItemCount() {
        return kpiInfos.size();
    }

    /**
     * Caches the title view and the nested grid, looked up once when the row layout is inflated.
     */
    public class ViewHoder extends RecyclerView.ViewHolder{
        TextView titleView;
        RecyclerView itemRecyclerView;
        public ViewHoder(@NonNull View itemView) {
            super(itemView);
            titleView=itemView.findViewById(R.id.titleTV);
            itemRecyclerView=itemView.findViewById(R.id.new_recycleView);
        }
    }
}
