/*
 * Lists MustList records as full-width rows of fixed height, each showing the record date,
 * finished over total count, and the score with a leading plus sign. The list is held by
 * reference, and the context must be an Activity to supply the inflater.
 */
package com.telnobex.sq.sh.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.must.MustList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.DetailHolder;

import java.util.List;

public class MustDetailAdapter extends BaseAdapter {

	// <editor-fold defaultstate="collapsed" desc="成员变量">
	private Context context;
	private LayoutInflater inflater;
	private List<MustList> items;
	// </editor-fold>

	public MustDetailAdapter(Context context, List<MustList> list) {
		this.context = context;
		this.items = list;
		// The cast throws ClassCastException unless the context is an Activity.
		this.inflater = ((Activity) this.context).getLayoutInflater();
	}

	// <editor-fold defaultstate="collapsed" desc="Adapter需要的方法">

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	// </editor-fold>

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Fetched before the recycle check, so a position outside the list throws before any view
		// work.
		MustList item = items.get(position);

		DetailHolder itemHolder;

		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.item_must_detail, null);
			// Row height comes from the dp_40 dimension resource, converted to pixels and
			// truncated to int.
			convertView.setLayoutParams(new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, (int)context.getResources().getDimension(R.dimen.dp_40)));
			itemHolder = new DetailHolder();
			itemHolder.firstText = (TextView) convertView.findViewById(R.id.name_tv);
			itemHolder.secondText = (TextView) convertView.findViewById(R.id.shop_name_tv);
			itemHolder.thirdText = (TextView) convertView.findViewById(R.id.scrore_tv);
			convertView.setTag(itemHolder);
		} else {
			itemHolder = (DetailHolder) convertView.getTag();
		}
		if (itemHolder != null) {

			itemHolder.firstText.setText(item.getRecordDate());
			// E.g. 3 finished out of 5 shows "3/5", and score 2 shows "+2"; the plus is added
			// whatever the score.
			itemHolder.secondText.setText(item.getFinishCount() + "/" + item.getTotalCount());
			itemHolder.thirdText.setText("+" + item.getScore());
		}
		return convertView;
	}
}
