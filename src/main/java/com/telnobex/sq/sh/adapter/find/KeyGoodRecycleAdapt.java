/*
 * Drives a fixed 20-cell keypad. Positions 4 and 19 get their own layouts and holders, and every
 * other position shows a text label chosen by position. All cells report clicks to one listener
 * passed to the constructor. Text cells tag their view with the label so the listener can tell the
 * keys apart.
 */
package com.telnobex.sq.sh.adapter.find;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.sh.R;

public class KeyGoodRecycleAdapt extends RecyclerView.Adapter {


    public class ItemHolder extends RecyclerView.ViewHolder {
        public TextView actionText;

        /**
         * Indexed by adapter position and laid out as four groups of five. Entries 4 and 19 are
         * empty because those positions use ItemHolderKey_2 and ItemHolderKey_4 instead.
         */
        private String[] labels = new String[]{"1", "2", "3", "重置", "", "4", "5", "6", "÷", "上一个",
                "7", "8", "9", "×", "下一个",
                "填写详情", "0", ".", "=", ""};

        public ItemHolder(View itemView) {
            super(itemView);

            this.actionText = itemView.findViewById(R.id.action_tv_1);

        }

        public void bind(int position, View.OnClickListener listener) {
            // These are the word keys 重置, 上一个, 下一个 and 填写详情, drawn at 15sp so they fit; digits and
            // symbols use 27sp.
            if (position == 3 || position == 9 || position == 14 || position == 15) {
                actionText.setTextSize(COMPLEX_UNIT_SP, 15); // 设置文字大小
            } else {
                actionText.setTextSize(COMPLEX_UNIT_SP, 27); // 设置文字大小
            }
            actionText.setText(labels[position]);
            itemView.setOnClickListener(listener);
            // The label is the only key identity the listener gets from this holder.
            itemView.setTag(labels[position]);

        }
    }

    public class ItemHolderKey_2 extends RecyclerView.ViewHolder {
        public ImageView actionImage;

        public ItemHolderKey_2(View itemView) {
            super(itemView);

            this.actionImage = itemView.findViewById(R.id.action_img);
        }

        /**
         * Sets no tag, so the listener must recognise this cell by something other than a label.
         */
        public void bindListener(View.OnClickListener listener) {

            itemView.setOnClickListener(listener);

        }
    }

    public class ItemHolderKey_4 extends RecyclerView.ViewHolder {
        public TextView actionText;

        public ItemHolderKey_4(View itemView) {
            super(itemView);

            this.actionText = itemView.findViewById(R.id.action_tv_4);
        }

        public void bindListener(View.OnClickListener listener) {
            itemView.setOnClickListener(listener);
        }
    }

    public static final int TYPE_ITEM = 1;
    public static final int TYPE_KEY_2 = 2;
    public static final int TYPE_KEY_4 = 4;
    private View.OnClickListener listener;

    public KeyGoodRecycleAdapt(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ItemHolder) {
            ((ItemHolder) holder).bind(position, listener);
        } else if (holder instanceof ItemHolderKey_2) {
            ((ItemHolderKey_2) holder).bindListener(listener);
        } else if (holder instanceof ItemHolderKey_4) {
            ((ItemHolderKey_4) holder).bindListener(listener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == TYPE_ITEM) {
            return new ItemHolder(inflater.inflate(R.layout.ritem_key_rv_1, parent, false));
        } else if (viewType == TYPE_KEY_2) {
            return new ItemHolderKey_2(inflater.inflate(R.layout.ritem_key_rv_2, parent, false));
        }
        else {
            // Any view type other than 1 or 2 inflates the TYPE_KEY_4 layout.
            return new ItemHolderKey_4(inflater.inflate(R.layout.ritem_key_rv_4, parent, false));
        }


    }

    @Override
    public int getItemCount() {
        // Must stay equal to labels.length, because ItemHolder indexes labels by position.
        return 20;
    }


    @Override
    public int getItemViewType(int position) {
        // Only positions 4 and 19 get the special types, matching the empty entries in labels.
        if (position == 4) {
            return TYPE_KEY_2;
        } else if (position == 19) {
            return TYPE_KEY_4;
        } else {
            return TYPE_ITEM;
        }
    }

}
