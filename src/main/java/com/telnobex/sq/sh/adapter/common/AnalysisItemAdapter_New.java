/*
 * Binds report tree nodes to rows with name, icon and a status dot. For each node ItemQueryHelper
 * is queried by id, and the dot turns gray when records exist and AppUtils.isToday accepts the
 * first record's name. Icons load through Glide from AppConfig.companyServerUrl plus the node's
 * image path. The context must be an Activity, since the inflater lookup and the destroyed check
 * both cast it.
 */
package com.telnobex.sq.sh.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.telnobex.sq.bean.respone.reporttree.Data;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.shop.logic.ItemRecord;
import db.ItemQueryHelper;
import app.config2.AppConfig;

import java.util.List;

public class AnalysisItemAdapter_New extends RecyclerView.Adapter {
    private List<Data> data;
    private LayoutInflater inflater;
    private Context context;
    View.OnClickListener itemClickListener;

    public AnalysisItemAdapter_New(Context context, List<Data> data,View.OnClickListener listener) {
        this.context = context;
        this.data = data;
        this.itemClickListener = listener;
        this.inflater = ((Activity)context).getLayoutInflater();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if(this.data==null)    return 0;
        return this.data.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        // The cast holds because onCreateViewHolder creates only ItemView.
        ItemView holder = (ItemView) viewHolder;
        holder.bind(this.data.get(position));
     }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ItemView(inflater.inflate(R.layout.item_analysissub_lv, viewGroup, false));
    }


    public class ItemView extends RecyclerView.ViewHolder {

        public ImageView moreImg,spotImg,iconImg;
        public TextView nameText;
        /**
         * Overwritten on every bind with the records for the bound node.
         */
        List<ItemRecord> subItems;

        public ItemView(@NonNull View itemView) {
            super(itemView);
            this.moreImg = itemView.findViewById(R.id.imgvMore);
            this.nameText = itemView.findViewById(R.id.txtvItemName);
            this.spotImg = itemView.findViewById(R.id.imgv1);
            this.iconImg=itemView.findViewById(R.id.imgv_icon);
        }


        public void bind(Data data) {

            nameText.setText(data.getName());

            subItems = new ItemQueryHelper().queryById(data.getId());
            // Reset on each bind so a recycled row starts from the default dot before the gray
            // check.
            spotImg.setImageResource(R.drawable.spot);
            if (subItems != null) {
                if (AppUtils.isToday(subItems.get(0).getName())) {
                    spotImg.setImageResource(R.drawable.gray_spot);
                }
            }

            RequestOptions options;
            // Glide rejects loads for a destroyed Activity, so the icon load is skipped then.
            if (!((Activity)context).isDestroyed()) {
                // substring(1) drops the first character. For example, "/a/b.png" becomes
                // AppConfig.companyServerUrl + "a/b.png".
                if (data.getImg() != null && data.getImg().length() > 2) {
                    String imgUrl = AppConfig.companyServerUrl + data.getImg().substring(1);
                    options = new RequestOptions()
                            .error(R.drawable.find_defaul)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                    // The thumbnail shows photodefaul while the remote image loads; find_defaul
                    // replaces it if the load fails.
                    Glide.with(context)
                            .load(imgUrl).apply(options).thumbnail(Glide.with(context).load(R.drawable.photodefaul)).into(iconImg);
                } else {
                    // Missing or short paths of two characters or fewer show the default image,
                    // still through Glide so any earlier load into iconImg is replaced.
                    options = new RequestOptions()
                            .error(R.drawable.find_defaul)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                    Glide.with(context)
                            .load(R.drawable.photodefaul)
                            .apply(options).into(iconImg);
                }
            }

            // The Data tag lets the shared listener know which node was tapped.
            itemView.setTag(data);
            itemView.setOnClickListener(itemClickListener);

        }
    }
}
