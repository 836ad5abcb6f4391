/*
 * Shows a grid of image paths, optionally followed by an add tile that calls the AddListener.
 * While fewer paths than maxSize are held, getItemCount adds one position at index paths.size(),
 * which getItemViewType reports as TYPE_ADD; when maxSize is 999 there is no add tile and delete
 * buttons are hidden. A delete click removes the path from the shared list, notifies RecyclerView
 * and then reports the removed index to the DeleteListener. setPaths and setMaxSize only store
 * values, so the caller must notify the adapter after them.
 */
package com.telnobex.sq.sh.adapter.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telnobex.sq.sh.R;

import app.config2.AppConfig;
import listener.PictureItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片网格适配器，末位可带一个添加按钮
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    public static final String TAG = "PictureSelector";
    public static final int TYPE_ADD = 1;
    public static final int TYPE_IMAGE = 2;
    private final LayoutInflater inflater;
    /**
     * setPaths replaces this with the caller's own list, so later edits on either side are shared;
     * it must not be null, since getItemCount reads its size.
     */
    private List<String> paths = new ArrayList<>();
    /**
     * Image count at which the add tile disappears; 999 is handled as a special value by
     * getItemCount, getItemViewType and onBindViewHolder.
     */
    private int maxSize = 9;
    private final DeleteListener deleteListener;
    private final AddListener addListener;
    private PictureItemClickListener itemClickListener;
    private ItemLongClickListener longClickListener;


    public GridImageAdapter(Context context, AddListener addListener, DeleteListener deleteListener) {
        this.inflater = LayoutInflater.from(context);
        this.addListener = addListener;
        this.deleteListener = deleteListener;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.gv_filter_image, parent, false);
        return new ViewHolder(view);
    }

    private void onDeleteClick(ViewHolder holder, View v) {
        // Reads the holder's current position at click time instead of the position seen at bind,
        // because earlier deletions shift the rows.
        int adapterPosition = holder.getAbsoluteAdapterPosition();
        if (adapterPosition != RecyclerView.NO_POSITION && paths.size() > adapterPosition) {
            paths.remove(adapterPosition);
            notifyItemRemoved(adapterPosition);
            // Rebinds from the removed index with paths.size() as the count, which covers every
            // shifted row and the add tile; example: 5 paths, delete at 2, leaves 4 paths and
            // rebinds positions 2 to 5.
            notifyItemRangeChanged(adapterPosition, paths.size());
            deleteListener.onDelete(adapterPosition);
        }
    }

    /**
     * Removes from the list only; the caller must notify RecyclerView, or the shown rows and
     * getItemCount will disagree.
     */
    public void removeWithoutNotify(int index) {
        if (paths != null && index < paths.size()) {
            paths.remove(index);
        }
    }

    /**
     * Same removal as a delete click but without calling the DeleteListener; any exception is
     * caught and only printed.
     */
    public void removeAt(int index) {
        try {
            if (index != RecyclerView.NO_POSITION && paths.size() > index) {
                paths.remove(index);
                notifyItemRemoved(index);
                notifyItemRangeChanged(index, paths.size());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void onItemClick(ViewHolder holder, View v) {
        int adapterPosition = holder.getAbsoluteAdapterPosition();
        // Reached only through a click listener attached while itemClickListener was non-null at
        // bind time.
        itemClickListener.onItemClick(v, adapterPosition);
    }

    private boolean onItemLongClick(ViewHolder holder, View v) {
        int adapterPosition = holder.getAbsoluteAdapterPosition();
        longClickListener.onItemLongClick(holder, adapterPosition, v);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }

    @Override
    public int getItemCount() {
        // Example: maxSize 9 with 4 paths gives 5 items with the add tile last; with 9 paths it
        // gives 9 and no add tile; with maxSize 999 it is always the path count.
        if (maxSize == 999) {
            return paths.size();
        } else if (paths.size() < maxSize) {
            return paths.size() + 1;
        } else {
            return paths.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isAddPosition(position)) {
            //末位为添加按钮，maxSize 为 999 时不显示添加按钮
            if (maxSize == 999) {
                return TYPE_IMAGE;
            } else {
                return TYPE_ADD;
            }
        } else {
            return TYPE_IMAGE;
        }
    }

    private boolean isAddPosition(int position) {
        return position == paths.size();
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.imageView.setImageResource(R.drawable.add_img);
            // The add tile's click is set on the image view only; its delete view stays in the
            // layout but is made invisible.
            holder.imageView.setOnClickListener(this::onAddClick);
            holder.deleteView.setVisibility(View.INVISIBLE);
        } else {
            holder.deleteView.setVisibility(View.VISIBLE);
            if (maxSize == 999) {
                // With maxSize 999, images are shown without a visible delete button.
                holder.deleteView.setVisibility(View.INVISIBLE);
            }
            holder.deleteView.setOnClickListener(v -> onDeleteClick(holder, v));

            String url = paths.get(position);
            // Paths not starting with "http" or "/storage" get AppConfig.companyServerUrl prepended
            // before loading.
            if (!url.startsWith("http") && !url.startsWith("/storage")) {
                url = AppConfig.companyServerUrl + url;
            }
            // Glide loads with centre cropping and a white placeholder, and caches both the
            // original and the transformed image on disk.
            com.bumptech.glide.Glide.with(holder.itemView.getContext())
                    .load(url).centerCrop().placeholder(R.color.white)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.imageView);

            if (itemClickListener != null)
                holder.itemView.setOnClickListener(v -> onItemClick(holder, v));
            if (longClickListener != null)
                holder.itemView.setOnLongClickListener(v -> onItemLongClick(holder, v));
        }
    }

    private void onAddClick(View v) {
        addListener.onAdd();
    }

    public List<String> getPaths() {
        // Returns the live list itself, so changes to it affect the adapter; a new empty list is
        // returned only when paths was set to null.
        return paths == null ? new ArrayList<>() : paths;
    }

    public void setLongClickListener(ItemLongClickListener listener) {
        this.longClickListener = listener;
    }

    public void setPaths(List<String> paths) {
        this.paths = paths;
    }

    public void setItemClickListener(PictureItemClickListener listener) {
        this.itemClickListener = listener;
    }


    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public interface ItemLongClickListener {
        void onItemLongClick(RecyclerView.ViewHolder viewHolder, int position, View v);
    }

    public interface AddListener {
        void onAdd();
    }

    public interface DeleteListener {
        void onDelete(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        ImageView deleteView;
        TextView durationView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.fiv);
            deleteView = itemView.findViewById(R.id.iv_del);
            durationView = itemView.findViewById(R.id.tv_duration);
        }
    }
}
