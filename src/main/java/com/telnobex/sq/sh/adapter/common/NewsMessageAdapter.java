/*
 * Binds message items to rows that show a read-state marker, a type icon, the sender name with the
 * content, and a formatted creation time. Content that looks URL-encoded is decoded before
 * display. The creation-time string is parsed into a timestamp, which AppUtils.formatDateTime
 * turns into the displayed text.
 */
package com.telnobex.sq.sh.adapter.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telnobex.sq.bean.respone.selectmessage.Data;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.HotTalkHolder;

import java.net.URLDecoder;
import java.util.Date;
import java.util.List;

/* 展示讨论新闻 */
public class NewsMessageAdapter extends BaseAdapter {
    private List<Data> items;
    private Context context;

    public NewsMessageAdapter(Context context, List<Data> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        if (items == null) return 0;
        return items.size();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v = view;
        Data data = items.get(i);
        HotTalkHolder holder = null;
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.item_newsitem, null);
            holder = new HotTalkHolder();
            holder.msgIcon = v.findViewById(R.id.msg_type);
            holder.createTime = v.findViewById(R.id.discuss_crttime_txtv);
            holder.content = v.findViewById(R.id.hot_discuss_content);
            holder.stateText = v.findViewById(R.id.news_state);
            v.setTag(holder);
        } else {
            holder = (HotTalkHolder) v.getTag();
        }
        if (holder != null) {
             // The state marker shows for any isRead value other than 1.
             if(data.getIsRead() == 1){
                 holder.stateText.setVisibility(View.GONE);
             }else{
                 holder.stateText.setVisibility(View.VISIBLE);
             }
            // Types 1 and 2 each get their own icon. Every other type, including unknown values,
            // falls back to the reply icon.
            if (data.getMsgType() == 1) {
                holder.msgIcon.setImageResource(R.drawable.yellow_attention);
            } else if (data.getMsgType() == 2) {
                holder.msgIcon.setImageResource(R.drawable.blue_remind);
            } else {
                holder.msgIcon.setImageResource(R.drawable.orange_reply);
            }
            String content  = data.getMsgContent();
            // Decoding happens only when splitting on % gives more than two pieces. For example,
            // "a%20b%21" gives three pieces and is decoded, while "a%b" gives two and "50%" gives
            // one, so both stay as they are. A malformed escape throws, the stack trace is
            // printed, and the raw text is kept.
            if(content!=null && content.contains("%")){
                try {
                    String[] keys = content.split("%");
                    if(keys.length>2) content = URLDecoder.decode(content,"utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            holder.content.setText(data.getRelaUserName()+"："+content);
            // Dashes become slashes so the Date(String) parser accepts the text. The result is
            // written back to the item, which is harmless on rebinding because no dashes remain.
            data.setCrtTime(data.getCrtTime().replace("-", "/"));
            Date date = new Date(data.getCrtTime());
            long time = date.getTime();
            holder.createTime.setText(AppUtils.formatDateTime(time));
        }
        return v;
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


}
