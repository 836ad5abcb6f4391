/*
 * Drives a fixed 16-key keypad. getItemViewType maps positions 3, 11 and 15 to their own layouts
 * and every other position to a text key whose label comes from ItemHolder's table, and all keys
 * share one click listener. Text keys pass their label as the view tag so the listener can tell
 * them apart, while the three special keys set no tag. The unit key at position 11 highlights one
 * of its three unit characters according to unitIndex, which callers set through setUnitIndex.
 */
package com.telnobex.sq.sh.adapter.common;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.sh.R;

public class KeyUnitRecycleAdapt extends RecyclerView.Adapter {
    public static final int TYPE_KEY_1 = 1;
    public static final int TYPE_KEY_2 = 2;
    public static final int TYPE_KEY_3 = 3;
    public static final int TYPE_KEY_4 = 4;

    private View.OnClickListener clickListener;
    private int unitIndex = 0;
    private String keyText = "";

    public KeyUnitRecycleAdapt(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // The key count is fixed at 16 whatever the data, covering positions 0 to 15.
        return 16;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemHolder) {
            ((ItemHolder) holder).bind(position, clickListener);
        } else if (holder instanceof ItemHolderKey_2) {
            ((ItemHolderKey_2) holder).bind(clickListener);
        } else if (holder instanceof ItemHolderKey_3) {
            ((ItemHolderKey_3) holder).bind(clickListener, unitIndex);
        } else if (holder instanceof ItemHolderKey_4) {
            ((ItemHolderKey_4) holder).bind(clickListener);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_KEY_1) {
            return new ItemHolder(layoutInflater.inflate(R.layout.ritem_key_rv_1, parent, false));
        } else if (viewType == TYPE_KEY_2) {
            return new ItemHolderKey_2(layoutInflater.inflate(R.layout.ritem_key_rv_2, parent, false));
        } else if (viewType == TYPE_KEY_3) {
            return new ItemHolderKey_3(layoutInflater.inflate(R.layout.ritem_key_rv_3, parent, false));
        } else {
            return new ItemHolderKey_4(layoutInflater.inflate(R.layout.ritem_key_rv_4, parent, false));
        }
    }

    /**
     * This only stores the index; the change appears on the unit key only after position 11 is
     * bound again.
     */
    public void setUnitIndex(int index) {
        this.unitIndex = index;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 11 is the unit key, 15 the last key and 3 an image key; for example, position 7
        // falls through to TYPE_KEY_1 and shows labels[7].
        if (position == 11) return TYPE_KEY_3;
        if (position == 15) return TYPE_KEY_4;
        if (position == 3) return TYPE_KEY_2;
        return TYPE_KEY_1;
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        /**
         * Indexed directly by adapter position. Its 15 entries cover positions 0 to 14; the empty
         * strings at 3 and 11 are never shown because those positions use other holders, and
         * position 15 never reaches this table.
         */
        private String[] labels = {"1", "2", "3", "", "4", "5", "6", "重置", "7", "8", "9", "", ".", "0", "公斤"};

        public TextView keyTv;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            keyTv = itemView.findViewById(R.id.action_tv_1);
        }

        public void bind(int position, View.OnClickListener listener) {
            // Positions 7 and 14 hold the two-character word labels and get 15sp text, while digit
            // and dot keys get 27sp.
            if (position == 7 || position == 14) {
                keyTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            } else {
                keyTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27);
            }
            keyTv.setText(labels[position]);
            itemView.setOnClickListener(listener);
            // The label doubles as the tag, so the click handler reads which key was pressed from
            // the view's tag.
            itemView.setTag(labels[position]);
        }
    }

    public class ItemHolderKey_2 extends RecyclerView.ViewHolder {

        public ImageView actionImg;

        public ItemHolderKey_2(@NonNull View itemView) {
            super(itemView);
            actionImg = itemView.findViewById(R.id.action_img);
        }

        public void bind(View.OnClickListener listener) {
            itemView.setOnClickListener(listener);
        }
    }

    public class ItemHolderKey_3 extends RecyclerView.ViewHolder {

        public TextView actionTv, actionTvs;
        public ImageView actionImg;

        public ItemHolderKey_3(@NonNull View itemView) {
            super(itemView);
            actionImg = itemView.findViewById(R.id.action_img);
            actionTv = itemView.findViewById(R.id.action_tv);
            actionTvs = itemView.findViewById(R.id.action_tvs);
        }

        public void bind(View.OnClickListener listener, int unitIndex) {
            itemView.setOnClickListener(listener);

            // The unit characters sit at indexes 0, 2 and 4 with slashes between them, so
            // unitIndex 1, 2 or 3 colors one character. For example, unitIndex 2 colors the range
            // 2 to 3, the middle unit, and any other value leaves all three uncolored.
            SpannableString ss = new SpannableString("个/盒/箱");
            if (unitIndex == 1) {
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#2181d2")), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                actionTvs.setText(ss);
            } else if (unitIndex == 2) {
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#2181d2")), 2, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                actionTvs.setText(ss);
            } else if (unitIndex == 3) {
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#2181d2")), 4, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                actionTvs.setText(ss);
            } else {
                actionTvs.setText(ss);
            }
        }
    }

    public class ItemHolderKey_4 extends RecyclerView.ViewHolder {

        public TextView actionTv;

        public ItemHolderKey_4(@NonNull View itemView) {
            super(itemView);
            actionTv = itemView.findViewById(R.id.action_tv_4);
        }

        public void bind(View.OnClickListener listener) {
            itemView.setOnClickListener(listener);
        }
    }
}
