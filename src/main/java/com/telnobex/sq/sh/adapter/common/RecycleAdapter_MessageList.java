/*
 * Lists messages in a RecyclerView, each row showing title, content, module name and a formatted
 * time. The text colors and an unread dot depend on the read flag. getItemViewType always reports
 * TYPE_MESSAGE, so only Holder_MessageList is created and the empty-layout fallback is not reached
 * by this code. One click listener is attached to each row's root view, which carries both the
 * position and the Data.
 */
package com.telnobex.sq.sh.adapter.common;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.bean.respone.pushumeng.Data;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.shop.logic.Holder_UNKnown;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RecycleAdapter_MessageList extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * The only value getItemViewType returns.
     */
    public static final int TYPE_MESSAGE = 1;
    private List<Data> messages;
    private View.OnClickListener clickListener;


    public RecycleAdapter_MessageList(View.OnClickListener clickListener, List<Data> messages){
        this.clickListener = clickListener;
        this.messages = messages;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        RecyclerView.ViewHolder viewHolder;
        View v;

        switch (viewType) {

            case TYPE_MESSAGE:
                v = inflater.inflate(R.layout.ritem_message_lists, viewGroup, false);
                viewHolder = new Holder_MessageList(v, clickListener);
                break;
            // Not reached while getItemViewType returns only TYPE_MESSAGE.
            default:
                v = inflater.inflate(R.layout.empty, viewGroup, false);
                viewHolder = new Holder_UNKnown(v);
        }

        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_MESSAGE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because every holder this adapter creates is a Holder_MessageList.
        Holder_MessageList holderMessageList = (Holder_MessageList) viewHolder;

        holderMessageList.bind(messages.get(i),i);
    }


    public static class Holder_MessageList extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView titleText;
        public TextView timeText;
        public TextView descText,comfsText,comfText;
        public RelativeLayout areaLayout;
        public ImageView readImage;
        /**
         * The item last bound to this holder.
         */
        public Data data;

        public  Holder_MessageList(View v, View.OnClickListener clickListener) {
            super(v);
            this.rootView = v;
            titleText = (TextView) rootView.findViewById(R.id.message_list_txtv);
            timeText = (TextView)this.rootView.findViewById(R.id.message_list_time);
            descText = (TextView)this.rootView.findViewById(R.id.message_list_dsc);
            areaLayout = (RelativeLayout) this.rootView.findViewById(R.id.message_list_area);
            comfsText = (TextView)this.rootView.findViewById(R.id.comfs_tv);
            comfText = (TextView)this.rootView.findViewById(R.id.comf_tv);
            readImage = (ImageView)this.rootView.findViewById(R.id.isread_img);

            this.rootView.setOnClickListener(clickListener);
        }

        public void bind(Data data,int pos) {
            this.data = data;
            // The position is stored under the decode key; the default tag is set to the Data at
            // the end of bind, so the listener can read either one.
            rootView.setTag(R.id.decode, pos);
            // Read flag 1 uses gray resource colors and hides the unread image; any other value
            // uses fixed grays and shows it.
            if (this.data.getIsRead() == 1) {
                titleText.setTextColor(rootView.getResources().getColor(R.color.gray_333));
                descText.setTextColor(rootView.getResources().getColor(R.color.gray_666));
                comfsText.setTextColor(rootView.getResources().getColor(R.color.gray_999));
                comfText.setTextColor(rootView.getResources().getColor(R.color.gray_999));
                readImage.setVisibility(View.GONE);
            }else{
                titleText.setTextColor(Color.parseColor("#333333"));
                descText.setTextColor(Color.parseColor("#808080"));
                comfsText.setTextColor(Color.parseColor("#808080"));
                comfText.setTextColor(Color.parseColor("#808080"));
                readImage.setVisibility(View.VISIBLE);
            }
            // A new formatter is built on every bind; the pattern gives year-month-day and 24-hour
            // hours:minutes, in the device's default time zone.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = new Date(this.data.getCrtDate());
            String str = formatter.format(date);
            timeText.setText(str);
            titleText.setText(this.data.getTitle());
            descText.setText(this.data.getContent());
            // The module name is wrapped in full-width brackets.
            comfText.setText("【" + this.data.getModelName() + "】");
            // Replaces the default tag with the Data; the position stays under the decode key.
            rootView.setTag(data);
        }
    }
}
