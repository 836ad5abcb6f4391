/*
 * Shows each keyword string as one text row and reuses recycled rows through a holder stored in
 * the view's tag. The keyword list is kept as passed, so changes to it appear once the adapter is
 * notified.
 */
package com.telnobex.sq.sh.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.SingleTextHolder;

import java.util.List;

public class HotSearchAdapter extends BaseAdapter {
	public Context context;
	public LayoutInflater inflater;
	List<String> keywords;

	public HotSearchAdapter(Context context, List<String> keywords) {
		this.context = context;
		// The context must be an Activity, because it is cast to one.
		inflater = ((Activity) context).getLayoutInflater();
		this.keywords = keywords;
	}

	@Override
	public int getCount() {
		return keywords.size();
	}

	@Override
	public Object getItem(int position) {
		return keywords.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String keyWord = keywords.get(position);
		SingleTextHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_hotcommonditysearch, null);
			holder = new SingleTextHolder();
			// The holder keeps this lookup, so recycled rows skip findViewById.
			holder.label = (TextView) convertView.findViewById(R.id.txtvKeyWord);
			convertView.setTag(holder);
		} else {
			holder = (SingleTextHolder) convertView.getTag();
		}
		if (holder != null) {
			holder.label.setText(keyWord);
		}
		return convertView;
	}

}
