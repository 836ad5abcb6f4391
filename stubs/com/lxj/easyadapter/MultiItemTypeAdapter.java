// Stand-in for EasyAdapter (not served here): a RecyclerView adapter over a list that reports row taps.
package com.lxj.easyadapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * This stub has no item delegates, headers or footers, so every row uses one view type, unlike the
 * library's adapter, which picks a delegate for each item type.
 */
public abstract class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(@NonNull View view, @NonNull RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(@NonNull View view, @NonNull RecyclerView.ViewHolder holder, int position);
    }

    protected List<T> data;
    protected OnItemClickListener mOnItemClickListener;

    public MultiItemTypeAdapter(List<T> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /** Sends taps and long taps on the row to the listener with the row position. */
    protected void setListener(@NonNull ViewHolder holder) {
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(v, holder, position);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int position = holder.getAdapterPosition();
            return mOnItemClickListener != null && position != RecyclerView.NO_POSITION
                    && mOnItemClickListener.onItemLongClick(v, holder, position);
        });
    }
}
