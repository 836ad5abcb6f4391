/*
 * Adapter for a table of product rows. Each row has a fixed left part (photo, name, barcode or ID,
 * flag icon) and a right part that scrolls horizontally over a nested RecyclerView of cells. Every
 * bound holder is kept in holders, and a scroll in any row is copied to all the others, with the
 * last offset stored in scrollX so newly laid-out rows start aligned. Clicks on the row or on any
 * of its cells reach onClick, which passes the row's data to clickListener. setData supplies the
 * rows and column titles.
 */
package com.telnobex.sq.sh.view.horizontalscroll;

import util.StringUtils2;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.telnobex.sq.bean.respone.commonditysummary.FoucsCruIndexList;
import com.telnobex.sq.bean.respone.commonditysummary.FoucsCruIndexListBase;
import com.telnobex.sq.extend.StringExtKt;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.ItemViewHolder> implements View.OnClickListener {
    private Context context;

    private List<FocusIndexHolder> items;

    private List<String> titles;
    
    private List<String> subtitles;

    /**
     * Receives touch events and the new offset of whichever row scrolls.
     */
    private OnScrollListener scrollListener;
    /**
     * Every holder ever bound, without duplicates; entries are never removed, so recycled holders
     * stay in sync too.
     */
    private List<ItemViewHolder> holders = new ArrayList<>();
    /**
     * Last horizontal offset reported by any row; applied to a holder on its first layout.
     */
    private int scrollX = 0;
    private ItemViewHolder lastHolder;

    private boolean showImages = true;

    public ContentAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends characters until the running width passes length, and keeps the character that
     * crossed it. A character counted as Chinese adds 1 and any other adds 2. With length 3, "abc"
     * stops after "ab" (width 4).
     */
    private String truncateByWidth(String input,int length) {
        final char[] chars = input.toCharArray();
        int hw =0;
        StringBuilder resultBuilder = new StringBuilder();
        for (int i = 0; i <chars.length ; i++) {
            final boolean chinese = StringExtKt.isChineseOnly(String.valueOf(chars[i]));
            LogUtils.d("acorn "+chars[i]+" ischinese:"+chinese);
            hw = hw +(chinese?1:2);
            resultBuilder.append(chars[i]);
            if(hw>length){
                break;
            }
        }
        return resultBuilder.toString();
    }

    public void bindItem(ContentAdapter.ItemViewHolder itemViewHolder, FocusIndexHolder focusIndexHolder) {

        FoucsCruIndexList foucsCruIndexList = focusIndexHolder.getFocusIndexList();

        itemViewHolder.itemView.setTag(foucsCruIndexList);
        itemViewHolder.itemView.setOnClickListener(this);

        // A null or empty image URL loads the bundled default picture.
        if (TextUtils.isEmpty(foucsCruIndexList.getGoodsImg())) {
            Glide.with(context).load(R.drawable.goods_default_img).into(itemViewHolder.iv_photo);
        } else {
            Glide.with(context).load(foucsCruIndexList.getGoodsImg()).into(itemViewHolder.iv_photo);
        }

        String code = foucsCruIndexList.getBarCode();
        String id = foucsCruIndexList.getGoodsID();

        String textName = foucsCruIndexList.getGoodsName();
        textName = (null == textName) ? "" : textName;

        itemViewHolder.id_name.setText(textName);

        // Mode 0 shows the trimmed barcode and any other mode the trimmed goods ID; a missing
        // value shows just the label.
        if(this.barcodeMode==0) {
            itemViewHolder.id_name_code.setText("条码：" + (StringUtils2.isEmpty(code) ? "" : code.trim()));
        }else{
            itemViewHolder.id_name_code.setText("编码：" + (StringUtils2.isEmpty(id) ? "" : id.trim()));
        }

        // Applied on every bind, so recycled holders follow the current setting.
        if(showImages) {
            itemViewHolder.iv_photo.setVisibility(View.VISIBLE);
        }else {
            itemViewHolder.iv_photo.setVisibility(View.GONE);

        }

        if (null == foucsCruIndexList.getIndexFlag() || "".equals(foucsCruIndexList.getIndexFlag())) {
            itemViewHolder.iv_point.setVisibility(View.GONE);
        } else {

            String source = foucsCruIndexList.getIndexFlag();
            // Flags are dash-separated and empty pieces are dropped, so "1--3" yields ["1", "3"]
            // and a string of only dashes hides the icon.
            String[] arr = source.split("-");
            List<String> indexFlagList = new ArrayList<String>();
            for (int j = 0; j < arr.length; j++) {
                if ("".equals(arr[j]) || null == arr[j]) {

                } else {

                    indexFlagList.add(arr[j]);
                }
            }

            if (indexFlagList.size() > 0) {
                itemViewHolder.iv_point.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.iv_point.setVisibility(View.GONE);
            }

            // Each known flag overwrites the image, so the last one wins: "1-3" shows
            // markettype_c. Values other than 1 to 6 leave the image unchanged.
            for (int i = 0; i < indexFlagList.size(); i++) {

                if ("1".equals(indexFlagList.get(i))) {
                    itemViewHolder.iv_point.setImageResource(R.drawable.markettype_a);

                } else if ("2".equals(indexFlagList.get(i))) {
                    itemViewHolder.iv_point.setImageResource(R.drawable.markettype_b);
                } else if ("3".equals(indexFlagList.get(i))) {
                    itemViewHolder.iv_point.setImageResource(R.drawable.markettype_c);
                } else if ("4".equals(indexFlagList.get(i))) {
                    itemViewHolder.iv_point.setImageResource(R.drawable.markettype_ping);
                } else if ("5".equals(indexFlagList.get(i))) {
                    itemViewHolder.iv_point.setImageResource(R.drawable.markettype_zhong);
                } else if ("6".equals(indexFlagList.get(i))) {
                    itemViewHolder.iv_point.setImageResource(R.drawable.markettype_cu);
                }
            }
        }

    }
    private int barcodeMode = 0;

    public void setData(List<FocusIndexHolder> items, List<String> titles, List<String> subtitles,int barcodeMode) {
        this.items = items;
        this.titles = titles;
        this.subtitles = subtitles;
        this.barcodeMode = barcodeMode;
        notifyDataSetChanged();
    }

    public void setShowImages(boolean showImages){
        // Only on a real change are the already bound holders updated at once; later binds read
        // showImages in bindItem.
        if(this.showImages!=showImages) {
            this.showImages = showImages;
            List<ContentAdapter.ItemViewHolder> holders = getHolders();
            for (ContentAdapter.ItemViewHolder holder : holders
            ) {
                holder.iv_photo.setVisibility(showImages?View.VISIBLE:View.GONE);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        int colorType;
        // Even positions get white and odd ones light grey; colorType passes the same parity to
        // the cell adapter so the cells match their row.
        if(position%2==0) {
            holder.itemView.setBackgroundColor(Color.parseColor("#ffffffff"));
            colorType=0;
        }else{
            holder.itemView.setBackgroundColor(Color.parseColor("#FBFBFB"));
            colorType=1;
        }
        bindItem(holder, items.get(position));

        // A fresh layout manager and cell adapter are built on every bind; a click on any cell
        // re-fires the row's own click.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.rvItemRight.setLayoutManager(layoutManager);
        holder.rvItemRight.setHasFixedSize(true);
        RightScrollAdapter scrollAdapter = new RightScrollAdapter(context, v -> performItemClick(holder, v));
        scrollAdapter.setData(items.get(position).getNames(), titles, subtitles,colorType);
        holder.rvItemRight.setAdapter(scrollAdapter);
        // The contains check keeps holders free of duplicates when a recycled holder is bound
        // again.
        if (!holders.contains(holder)) {
            holders.add(holder);
        }
        holder.horItemScrollview.setOnCustomScrollChangeListener(new CustomHorizontalScrollView.OnScrollChangeListener() {
            @Override
            public void onTouch(MotionEvent event) {
                if (scrollListener != null) {
                    scrollListener.onTouch(event);
                }
            }

            @Override
            public void onScrollChanged2(CustomHorizontalScrollView view, int l, int t, int oldl, int oldt) {
                // Copies the new offset to every other tracked row. Those rows then report their
                // own change, but they ask for the same offset, so no further movement follows.
                for (int i = 0; i < holders.size(); i++) {
                    ContentAdapter.ItemViewHolder item = holders.get(i);
                    if (item != holder) {
                        item.horItemScrollview.scrollTo(l, 0);
                    }
                }
                if (scrollListener != null) {
                    scrollListener.onScrolled2(l);
                }
                // Stored so that a row laid out later can start at this offset.
                scrollX = l;
            }
        });
        holder.horItemScrollview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself first so that it fires only once per bind.
                holder.horItemScrollview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // layoutDone is never cleared, so only a holder's first layout jumps to scrollX;
                // after that the sync loop keeps the holder aligned.
                if (!holder.isLayoutDone()) {
                    holder.horItemScrollview.scrollTo(scrollX, 0);
                    holder.setLayoutDone(true);
                }
            }
        });
    }

    /**
     * The clicked cell view is ignored; callOnClick runs the row listener set in bindItem, which
     * is this adapter.
     */
    private static void performItemClick(ItemViewHolder holder, View view) {

        holder.itemView.callOnClick();
    }

    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }

    public OnItemClickListener clickListener;

    public OnItemClickListener getClickListener() {
        return clickListener;
    }

    public int getScrollX() {
        return scrollX;
    }

    public List<ContentAdapter.ItemViewHolder> getHolders() {
        return holders;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_content, parent, false);
        lastHolder = new ItemViewHolder(view);
        return lastHolder;
    }

    @Override
    public void onClick(View view) {
        // clickListener must be set before the first click, because it is called directly. The tag
        // set in bindItem is cast to FoucsCruIndexListBase.
        clickListener.onItemClick((FoucsCruIndexListBase) view.getTag());
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Row views are filled by ButterKnife.bind through the matching _ViewBinding class.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_point)
        ImageView iv_point;

        @BindView(R.id.iv_photo)
        ImageView iv_photo;

        @BindView(R.id.id_name)
        TextView id_name;

        @BindView(R.id.id_name_code)
        TextView id_name_code;

        @BindView(R.id.rv_item_right)
        RecyclerView rvItemRight;

        @BindView(R.id.hor_item_scrollview)
        public CustomHorizontalScrollView horItemScrollview;

        /**
         * Set once the row has been scrolled to scrollX on its first layout.
         */
        private boolean layoutDone;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public boolean isLayoutDone() {
            return layoutDone;
        }

        public void setLayoutDone(boolean layoutDone) {
            this.layoutDone = layoutDone;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(FoucsCruIndexListBase data);
    }

    /**
     * Listener outside the adapter for row scrolling; onScrolled2 gets the new left offset.
     */
    public interface OnScrollListener {
        void onScrolled2(int x);

        void onTouch(MotionEvent event);
    }
}
