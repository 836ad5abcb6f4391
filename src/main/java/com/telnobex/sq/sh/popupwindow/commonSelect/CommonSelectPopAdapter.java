/*
 * Turns a list of SelectItem entries into plain text rows built in code, with no layout file.
 * onBindViewHolder reads each entry by position and wires its row so that a tap calls onSelect
 * with that entry's id and name. The list is kept as given, not copied.
 */
package com.telnobex.sq.sh.popupwindow.commonSelect;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The rows of {@link CommonSelectPop}: one text per item; a tap hands the item's id and name on.
 */
public class CommonSelectPopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** An entry of the list: its id (null for "all") and the text shown. */
    public static class SelectItem {
        private final Integer id;
        private final String name;

        public SelectItem(Integer id, String name) {
            this.id = id;
            this.name = name;
        }

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    private final List<SelectItem> items;
    /**
     * Called with the id and name of the tapped entry; its Unit result is ignored. It must not be
     * null, because the click listener invokes it without a check.
     */
    private final Function2<Integer, String, Unit> onSelect;

    public CommonSelectPopAdapter(List<SelectItem> items, Function2<Integer, String, Unit> onSelect) {
        this.items = items;
        this.onSelect = onSelect;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        // Turns 12 dp into pixels: on a screen with density 2.0 the padding is 24 px on every
        // side.
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setGravity(Gravity.CENTER_VERTICAL);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the TextView;
        // onBindViewHolder casts itemView back to TextView.
        return new RecyclerView.ViewHolder(text) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SelectItem item = items.get(position);
        ((TextView) holder.itemView).setText(item.getName());
        // The listener captures this item, and each rebind replaces it, so a tap reports the entry
        // last bound to the row.
        holder.itemView.setOnClickListener(v -> onSelect.invoke(item.getId(), item.getName()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
