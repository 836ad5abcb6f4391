/*
 * Shows a list of history groups, one row per map in records. For each row the first key of the
 * map serves as the title and its string list is shown through a new HistoryFileAdapter in the
 * row's ListView, which also gets the item click, long-click and touch listeners. Every view type
 * inflates the same row layout with itemHolder, so the header/row split from getItemViewType does
 * not change what is created or bound.
 */
package com.telnobex.sq.sh.adapter.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.sh.R;

import java.util.List;
import java.util.Map;

public class HistorylistRecycleAdapt extends RecyclerView.Adapter {
    private List<Map<String, List<String>>> records;
    private int VIEW_TYPE_HEADER = 0x01;
    private int VIEW_TYPE_ROW = 0x02;

    private AdapterView.OnItemClickListener itemClickListener;
    AdapterView.OnItemLongClickListener itemLongClickListener;
    private View.OnTouchListener touchListener;

    public HistorylistRecycleAdapt(List<Map<String, List<String>>> records, AdapterView.OnItemClickListener itemClickListener,
                                   AdapterView.OnItemLongClickListener itemLongClickListener, View.OnTouchListener touchListener) {
        this.records = records;
        this.itemClickListener = itemClickListener;
        this.touchListener = touchListener;
        this.itemLongClickListener = itemLongClickListener;
    }

    @Override
    public int getItemCount() {
        int size = 0;
        // A null records list shows no rows.
        if (records != null) {
            size += records.size();
        }
        return size;
    }

    @Override
    public int getItemViewType(int position) {

        // Even positions, 0 included, report VIEW_TYPE_HEADER and odd ones VIEW_TYPE_ROW.
        if (position == 0 || position % 2 == 0) {
            return VIEW_TYPE_HEADER;
        } else {
            return VIEW_TYPE_ROW;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof itemHolder) {
            // Only the first key in the map's iteration order is used, so each map should hold one
            // entry; an empty map throws NoSuchElementException.
            String name = records.get(position).keySet().iterator().next();
            ((itemHolder) holder).bindRecords(records.get(position).get(name),name);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new itemHolder(inflater.inflate(R.layout.ritem_historyitem,parent,false));
    }

    public class titleHolder extends RecyclerView.ViewHolder{

        public titleHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
    public class itemHolder extends RecyclerView.ViewHolder{

        public HistoryFileAdapter adapter;
        public ListView listView;
        public itemHolder(@NonNull View itemView) {
            super(itemView);
            listView = itemView.findViewById(R.id.history_excel_record);
        }

        public void bindRecords(List<String> data,String title){
            // A new adapter is built on every bind, so a recycled row fully replaces the list it
            // showed before.
            adapter = new HistoryFileAdapter(itemView.getContext(), data,title, null, null, touchListener);
            listView.setAdapter(adapter);
            // The adapter is kept as the ListView's tag under R.id.toexcel, so the click
            // listeners, which receive the ListView as parent, can fetch it from there.
            listView.setTag(R.id.toexcel, adapter);
            listView.setOnItemClickListener(itemClickListener);
            listView.setOnItemLongClickListener(itemLongClickListener);
        }
    }
}
