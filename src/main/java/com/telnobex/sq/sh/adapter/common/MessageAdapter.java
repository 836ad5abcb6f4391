/*
 * Shows message-category rows, each with an icon, a title and a count badge, one row per ShareInfo
 * entry. A row whose source type is Friend shows the reminder title and the reminder count. Every
 * other source type shows the system-notice title and the system count. Both counts come from the
 * one Data passed to the constructor, and the class offers no way to replace it.
 */
package com.telnobex.sq.sh.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.news.Data;
import com.telnobex.sq.shop.logic.ShareInfo;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.IconTwoTextHolder;

import java.util.List;

public class MessageAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private List<ShareInfo> messages;
	/**
	 * May be null, in which case both badges stay hidden.
	 */
	private Data newsCounts;

	public MessageAdapter(Context context, List<ShareInfo> messages,Data newsCounts) {
		this.context = context;
		this.newsCounts=newsCounts;
		// The context must be an Activity, or this cast throws ClassCastException.
		inflater = ((Activity) context).getLayoutInflater();
		this.messages = messages;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int location) {
		return messages.get(location);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IconTwoTextHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_message_find, null);
			// fixed the height
			int height = (int) convertView.getContext().getResources()
					.getDimension(R.dimen.dp_80);
			// Fresh rows are given full list width and a fixed height from the dp_80 dimension.
			convertView.setLayoutParams(new AbsListView.LayoutParams(
					LayoutParams.MATCH_PARENT, height));

			holder = new IconTwoTextHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.imgvIcon);
			holder.titleText = (TextView) convertView.findViewById(R.id.txtvMsgType);
			holder.valueText = (TextView) convertView.findViewById(R.id.new_message_txtv);
			convertView.setTag(holder);
		} else {
			holder = (IconTwoTextHolder) convertView.getTag();
		}
		if (holder != null) {
			// For enum constants, comparing ordinals gives the same result as comparing the
			// constants. sourceType must be non-null.
			if ((messages.get(position)).sourceType.ordinal() == ShareInfo.SourceType.Friend.ordinal()) {
				holder.icon.setImageResource(R.drawable.friendmessage);
				holder.titleText.setText("消息提醒");

				// The badge shows only for a positive count. Zero or less hides it with INVISIBLE,
				// which keeps its space in the row. Both branches set the visibility, so a
				// recycled row never shows an old count.
				if(newsCounts!=null&&newsCounts.getReminedCount()>0){
					holder.valueText.setText(newsCounts.getReminedCount()+"");
					holder.valueText.setVisibility(View.VISIBLE);
				}else{
					holder.valueText.setVisibility(View.INVISIBLE);
				}
			} else {
				holder.icon.setImageResource(R.drawable.systemmessage);
				holder.titleText.setText("系统通知");

				if(newsCounts!=null&&newsCounts.getSystemCount()>0){
					holder.valueText.setText(newsCounts.getSystemCount()+"");
					holder.valueText.setVisibility(View.VISIBLE);
				}else{
					holder.valueText.setVisibility(View.INVISIBLE);
				}
			}
		}
		return convertView;
	}
}
