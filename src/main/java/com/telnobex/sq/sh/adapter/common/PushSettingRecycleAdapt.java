/*
 * Feeds a RecyclerView of push-setting rows from either a tools list or a system list, depending
 * on which constructor is used. The type flag picks the matching holder in both onCreateViewHolder
 * and onBindViewHolder. Each row shows a name, a status toggle image and a remote icon loaded with
 * Glide. One click listener is attached to every status image, and it tells rows apart by the
 * model id stored under the tag1 key. The type must agree with the list given: 0 goes with the
 * tools list, any other value with the system list.
 */
package com.telnobex.sq.sh.adapter.common;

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
import com.telnobex.sq.bean.respone.pushset.SystemList;
import com.telnobex.sq.bean.respone.pushset.ToolsList;
import com.telnobex.sq.sh.R;

import java.util.List;

import app.config2.AppConfig;

public class PushSettingRecycleAdapt extends RecyclerView.Adapter {



    /**
     * Set only by the tools constructor; when it is non-null it takes priority in getItemCount.
     */
    private List<ToolsList> toolsList;

    /**
     * Set only by the system constructor; getItemCount reads it when toolsList is null.
     */
    private List<SystemList> systemList;

    /**
     * 0 selects ItemHolder and the tools list; any other value selects ItemHolder_Other and the
     * system list.
     */
    private int type = 0;


    private View.OnClickListener clickListener;

    public PushSettingRecycleAdapt(List<ToolsList> toolsList, View.OnClickListener clickListener,int type) {
        this.toolsList = toolsList;
        this.type=type;
        this.clickListener = clickListener;
    }

    public PushSettingRecycleAdapt(View.OnClickListener clickListener, List<SystemList> systemList,int type) {
        this.systemList = systemList;
        this.type=type;
        this.clickListener = clickListener;
    }


    @Override
    public int getItemCount() {
        // With the system constructor this list stays null, so the size comes from systemList
        // instead.
        if (toolsList != null) return toolsList.size();
        return systemList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        // The cast holds because onCreateViewHolder made the same type check, and type never
        // changes after construction.
        if (type == 0) {
            ItemHolder itemHolder = (ItemHolder) viewHolder;
            itemHolder.bind(toolsList.get(i), clickListener);
        }else {
            ItemHolder_Other itemHolder_other = (ItemHolder_Other) viewHolder;
            itemHolder_other.bind(systemList.get(i), clickListener);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is reported as its own view type, so RecyclerView keeps a separate pool
        // per position and reuses a holder only for the same index.
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Both branches inflate the same layout; only the holder class, and so the kind of list
        // item it binds, differs.
        if (type == 0) {
            return new ItemHolder(inflater.inflate(R.layout.ritem_pushset_rv, parent, false));
        }else{
            return new ItemHolder_Other(inflater.inflate(R.layout.ritem_pushset_rv, parent, false));
        }

    }


    public class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView pushSetImg;
        public ImageView statusImg;
        public TextView actionText;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            pushSetImg = itemView.findViewById(R.id.push_set_img);
            statusImg = itemView.findViewById(R.id.pushset_img);
            actionText = itemView.findViewById(R.id.action_tv);
        }

        public void bind(ToolsList toolsList, View.OnClickListener clickListener) {
            actionText.setText(toolsList.getModelName());
            // Status 0 shows the image as selected; any other status shows it as unselected.
            statusImg.setSelected(toolsList.getStatus() == 0);
            statusImg.setOnClickListener(clickListener);
            // The model id under tag1 is what the shared listener reads to know which row's status
            // was tapped.
            statusImg.setTag(R.id.tag1, toolsList.getModelId());
            //Glide 加载图片简单用法
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.find_defaul)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

            // The image address is AppConfig.companyServerUrl with the item's url appended.
            Glide.with(itemView.getContext())
                    .load(AppConfig.companyServerUrl + toolsList.getUrl())
                    .apply(options)
                    .into(pushSetImg);

        }
    }

    public class ItemHolder_Other extends RecyclerView.ViewHolder {
        public ImageView pushSetImg;
        public ImageView statusImg;
        public TextView actionText;

        public ItemHolder_Other(@NonNull View itemView) {
            super(itemView);
            pushSetImg = itemView.findViewById(R.id.push_set_img);
            statusImg = itemView.findViewById(R.id.pushset_img);
            actionText = itemView.findViewById(R.id.action_tv);
        }

        public void bind(SystemList systemList, View.OnClickListener clickListener) {
            actionText.setText(systemList.getModelName());
            // Same rule as the tools row: status 0 shows the image as selected.
            statusImg.setSelected(systemList.getStatus() == 0);
            statusImg.setOnClickListener(clickListener);
            // Tagged the same way as tools rows, so one listener can handle both kinds.
            statusImg.setTag(R.id.tag1, systemList.getModelId());
            //Glide 加载图片简单用法
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.find_defaul)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

            // Same loading path as ItemHolder: the server base address plus the item's url, the
            // default drawable on error, and the decoded resource cached on disk.
            Glide.with(itemView.getContext())
                    .load(AppConfig.companyServerUrl + systemList.getUrl())
                    .apply(options)
                    .into(pushSetImg);

        }
    }
}
