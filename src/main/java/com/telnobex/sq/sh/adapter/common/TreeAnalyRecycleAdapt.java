/*
 * Renders a flattened report tree in a RecyclerView. Position 0 is a blank placeholder, entries
 * with cate_level "1" are group headers, and the rest are report items. getItemViewType picks the
 * type, onCreateViewHolder inflates the matching layout, and onBindViewHolder hands the entry and
 * its position to that holder's bind. Both binders read the shared dataList, look at the
 * neighbouring entry and stretch the final row to fill the parent. Item rows also check stored
 * ItemRecord rows to decide whether a marker image shows.
 */
package com.telnobex.sq.sh.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.telnobex.sq.bean.respone.reporttree.Data;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.shop.logic.Holder_UNKnown;
import com.telnobex.sq.shop.logic.ItemRecord;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import app.config2.AppConfig;
import db.ItemQueryHelper;

import java.util.List;

public
class TreeAnalyRecycleAdapt extends RecyclerView.Adapter {

    private Context context;
    List<Data> dataList;
    View.OnClickListener clickListener;
    private AdapterView.OnItemClickListener itemClickListener;
    /**
     * Points at the most recently created header holder and is replaced each time a header view is
     * inflated.
     */
    public FastHolder headHolder;
    /**
     * Both types must stay different from 0, which getItemViewType returns for position 0.
     */
    private int headViewType = 1;
    private int itemViewType = 2;

    public TreeAnalyRecycleAdapt(Context mContext, List<Data> _dataList, AdapterView.OnItemClickListener _itemClickListener, View.OnClickListener _clickListener) {
        context = mContext;
        dataList = _dataList;
        clickListener = _clickListener;
        itemClickListener = _itemClickListener;
    }


    /**
     * An empty list is ignored and the previous data is kept. This method does not notify the
     * adapter, so the caller must refresh the view after a change.
     */
    public void setData(List<Data> _dataList) {
        if (_dataList.size() > 0)
            dataList = _dataList;
    }

    public class ItemView extends RecyclerView.ViewHolder {
        public View matchView, bottomLine;
        public ImageView img1, moreImg,iconImg;
        public TextView nameText;
        public LinearLayout itemLayout;
        List<ItemRecord> tagList;

        public ItemView(@NonNull View itemView) {
            super(itemView);

            moreImg = (ImageView) itemView.findViewById(R.id.imgvMore);
            bottomLine = itemView.findViewById(R.id.bottom_line);
            matchView = itemView.findViewById(R.id.match_view);
            nameText = (TextView) itemView.findViewById(R.id.txtvItemName);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.item_ll);
            img1 = (ImageView) itemView.findViewById(R.id.imgv1);
            iconImg=(ImageView)itemView.findViewById(R.id.imgv_icon);
        }

        public void bind(Data data, int pos) {
            matchView.setVisibility(View.VISIBLE);
            bottomLine.setVisibility(View.GONE);
            // The last entry's row is stretched to MATCH_PARENT and every other row wraps its
            // content. The height is set on each bind because holders are recycled.
            if (pos >= dataList.size() - 1) {
                itemView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                // When the next entry is a level-1 header, this item ends its group, so the match
                // view hides and the bottom line shows instead.
                if(dataList.get(pos+1).getCate_level()!=null){
                    if(dataList.get(pos+1).getCate_level().equals("1")){
                        matchView.setVisibility(View.GONE);
                        bottomLine.setVisibility(View.VISIBLE);
                    }
                }

                itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            nameText.setText(data.getName());


            tagList = new ItemQueryHelper().queryById(data.getId());
            img1.setVisibility(View.VISIBLE);
            // The marker image hides only when stored records exist for this id and the first
            // record's name is today according to AppUtils.isToday.
            if (tagList != null) {
                if (AppUtils.isToday(tagList.get(0).getName())){
                    img1.setVisibility(View.GONE);
            }
                }

            // Glide.with throws for a destroyed Activity, so the icon is left as it is once the
            // screen is gone. The context must be an Activity for this cast.
            if (!((Activity) context).isDestroyed()) {
                // Paths longer than two characters lose their first character before
                // AppConfig.companyServerUrl is prefixed, so "/img/a.png" becomes companyServerUrl +
                // "img/a.png". Shorter or null paths show the default picture.
                if(data.getImg()!=null&&data.getImg().length()>2){
                        String URL = AppConfig.companyServerUrl + data.getImg().substring(1);
                        RequestOptions requestOptions = new RequestOptions()
                                .error(R.drawable.photodefaul)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                    Glide.with(context).load(URL).thumbnail(Glide.with(context).load(R.drawable.photodefaul)).apply(requestOptions).into(iconImg);

                }else{
                    RequestOptions requestOptions = new RequestOptions()
                            .error(R.drawable.photodefaul)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                    Glide.with(context).load(R.drawable.photodefaul).apply(requestOptions).into(iconImg);
                }
            }

            // The click listener reads the Data entry from the plain tag and its adapter position
            // from tag1.
            itemLayout.setTag(data);
            itemLayout.setTag(R.id.tag1, pos);
            itemLayout.setOnClickListener(clickListener);
        }
    }

    public class FastHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView descText;

        public FastHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tx_title_tv);
            descText = (TextView) itemView.findViewById(R.id.tx_dsc_tv);
        }

        public void bind(Data data, int pos) {
            // A header that is the final entry also fills the parent.
            if (pos >= dataList.size() - 1) {
                itemView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            // An empty or null note hides the description line.
            if (TextUtils.isEmpty(data.getNote())) {
                descText.setVisibility(View.GONE);
            } else {
                descText.setVisibility(View.VISIBLE);
                descText.setText(data.getNote());
            }
            // bottom padding only when the group has no children
            int b18 = DensityUtil.dp2px(18.0f);

            if (data.getChildren() == null || data.getChildren().size() < 1) {
                itemView.setPadding(0, 0, 0, b18);
            } else {
                itemView.setPadding(0, 0, 0, 0);
            }

            titleText.setText(data.getName());
        }

    }


    @Override
    public int getItemViewType(int position) {
        // Position 0 is always type 0, whatever its cate_level. It gets the placeholder holder,
        // and onBindViewHolder binds nothing for it.
        if (position == 0) {
            return 0;
        }
        // An entry with a null cate_level is treated as an item, not a header.
        if (dataList.get(position).getCate_level() != null) {
            if (dataList.get(position).getCate_level().equals("1")) {
                return headViewType;
            }
        }
        return itemViewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof FastHolder) {
            ((FastHolder) holder).bind(dataList.get(position), position);
        } else if (holder instanceof ItemView) {
            ((ItemView) holder).bind(dataList.get(position), position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        RecyclerView.ViewHolder holder = null;
        if (viewType == headViewType) {
            holder = headHolder = new TreeAnalyRecycleAdapt.FastHolder(layoutInflater.inflate(R.layout.ritem_analysis_head, parent, false));
        } else if (viewType == itemViewType) {
            holder = new TreeAnalyRecycleAdapt.ItemView(layoutInflater.inflate(R.layout.item_analysissub_lv, parent, false));
        } else {
            // In the code shown, only type 0 reaches this branch, and it gets the blank
            // R.layout.empty view.
            holder = new Holder_UNKnown(layoutInflater.inflate(R.layout.empty, parent, false));
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
