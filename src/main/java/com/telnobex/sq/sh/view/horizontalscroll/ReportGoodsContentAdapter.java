package com.telnobex.sq.sh.view.horizontalscroll;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.bean.respone.commonditysummary.FoucsCruIndexListBase;
import com.telnobex.sq.sh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the goods report: a fixed title on the left and the row's values in a horizontally
 * scrolling strip. All rows scroll together: scrolling one moves the others, and the scroll
 * listener hears the new position (to move the column titles). A tap on a row goes to the index
 * listener with the row title as name.
 */
public class ReportGoodsContentAdapter extends RecyclerView.Adapter<ReportGoodsContentAdapter.ItemViewHolder> {

    public interface OnScrollSyncListener {
        void scrollHorizontal(int scrollX);
    }

    public interface OnRowClickListener {
        void onIndexLoaded(FoucsCruIndexListBase data);
    }

    private final Context context;
    private List<TitleItemsHolder> rows;
    private OnScrollSyncListener scrollSyncListener;
    private OnRowClickListener indexListener;
    private final List<ItemViewHolder> holders = new ArrayList<>();
    private int scrollX;

    public ReportGoodsContentAdapter(Context context) {
        this.context = context;
    }

    /** Keeps the given list itself and redraws every row. */
    public void setData(List<TitleItemsHolder> rows) {
        this.rows = rows;
        notifyDataSetChanged();
    }

    public void setOnScrollSyncListener(OnScrollSyncListener scrollSyncListener) {
        this.scrollSyncListener = scrollSyncListener;
    }

    public void setOnIndexListener(OnRowClickListener indexListener) {
        this.indexListener = indexListener;
    }

    /** The horizontal offset the rows were last scrolled to. */
    public int getScrollPosition() {
        return scrollX;
    }

    /** The holders of the rows now attached to the list. */
    public List<ItemViewHolder> getVisibleHolders() {
        List<ItemViewHolder> visible = new ArrayList<>();
        for (ItemViewHolder holder : holders) {
            if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                visible.add(holder);
            }
        }
        return visible;
    }

    @Override
    public int getItemCount() {
        return rows == null ? 0 : rows.size();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_goods_item_content, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        holders.add(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder holder, int position) {
        final TitleItemsHolder row = rows.get(position);
        holder.itemView.setBackgroundColor(Color.parseColor(position % 2 == 0 ? "#ffffffff" : "#FBFBFB"));
        holder.titleText.setText(row.getTitle() == null ? "" : row.getTitle());

        View.OnClickListener rowClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (indexListener != null) {
                    FoucsCruIndexListBase data = new FoucsCruIndexListBase();
                    data.setName(row.getTitle() == null ? "" : row.getTitle());
                    indexListener.onIndexLoaded(data);
                }
            }
        };
        holder.itemView.setOnClickListener(rowClick);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        holder.rvItemRight.setLayoutManager(layoutManager);
        ReportGoodsRightScrollAdapter valuesAdapter = new ReportGoodsRightScrollAdapter(context, rowClick);
        valuesAdapter.setItems(row.getItems());
        holder.rvItemRight.setAdapter(valuesAdapter);

        holder.horItemScrollview.setOnCustomScrollChangeListener(new CustomHorizontalScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChanged2(CustomHorizontalScrollView view, int l, int t, int oldl, int oldt) {
                // Rows already at l make no new scroll change, so the echo stops after one round.
                for (ItemViewHolder other : holders) {
                    if (other != holder) {
                        other.horItemScrollview.scrollTo(l, 0);
                    }
                }
                scrollX = l;
                if (scrollSyncListener != null) {
                    scrollSyncListener.scrollHorizontal(l);
                }
            }

            @Override
            public void onTouch(MotionEvent ev) {
            }
        });
        // A row laid out later starts at the offset the others are at.
        holder.horItemScrollview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                holder.horItemScrollview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                holder.horItemScrollview.scrollTo(scrollX, 0);
            }
        });
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public RecyclerView rvItemRight;
        public CustomHorizontalScrollView horItemScrollview;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.id_name);
            rvItemRight = (RecyclerView) itemView.findViewById(R.id.rv_item_right);
            horItemScrollview = (CustomHorizontalScrollView) itemView.findViewById(R.id.hor_item_scrollview);
        }
    }
}
