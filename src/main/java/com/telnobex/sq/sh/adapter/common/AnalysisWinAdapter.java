/*
 * Backs a list of report-tree entries shown as fixed 68dp rows, each with a title, an optional
 * note line and a check icon on the one entry whose id equals the id given at construction. The
 * constructor copies the caller's entries into its own LinkedList, so adding or removing entries
 * in the caller's list afterwards does not change what is shown. getView reuses recycled rows
 * through an ItemIconHolder kept as the view tag.
 */
package com.telnobex.sq.sh.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.reporttree.Data;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.ItemIconHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.LinkedList;
import java.util.List;

public class AnalysisWinAdapter extends BaseAdapter {

	// <editor-fold defaultstate="collapsed" desc="成员变量">


	private Context context;
	private LayoutInflater inflater;
	private List<Data> items = new LinkedList<>();
	/**
	 * Compared with equals against each entry's id, so a null here leaves every row without the
	 * check icon.
	 */
	private String selectedId;
	// </editor-fold>

	public AnalysisWinAdapter(Context context, List<Data> list, String selectId) {
		this.context = context;

		this.items.addAll(list);
		selectedId = selectId;
		// The context must be an Activity, or this cast throws ClassCastException.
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

	// <editor-fold defaultstate="collapsed" desc="获取item视图">
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemIconHolder holder;
		if (convertView == null) {
			// Inflated without a parent, so the layout root's own size is dropped; the AbsListView
			// params set next give each row full width and a 68dp height.
			convertView = this.inflater.inflate(R.layout.item_analysis_win_lv, null);
			convertView.setLayoutParams(new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(68.0F)));
			holder = new ItemIconHolder();

			holder.nameText = (TextView) convertView.findViewById(R.id.item_title_txtv);
			holder.descText = (TextView) convertView.findViewById(R.id.item_dsc_txtv);
			holder.statusIcon = (ImageView) convertView.findViewById(R.id.selected_img);

			convertView.setTag(holder);
		} else {
			holder = (ItemIconHolder) convertView.getTag();
		}

		if (holder != null) {

			// Exactly the matching row shows the icon; the else branch must hide it, or a recycled
			// row could keep the icon from an earlier position.
			if(items.get(position).getId().equals(selectedId)){
				holder.statusIcon.setVisibility(View.VISIBLE);
			}else {
				holder.statusIcon.setVisibility(View.GONE);
			}

			// A null or empty note hides the description line, so the row shows only the title.
			if(TextUtils.isEmpty(items.get(position).getNote())){
				holder.descText.setVisibility(View.GONE);
			}else {
				holder.descText.setVisibility(View.VISIBLE);
				holder.descText.setTextColor(Color.parseColor("#666666"));
				holder.descText.setText(items.get(position).getNote());
			}

			// Colors are set on every bind, not just at inflation, so recycled rows always get
			// them.
			holder.nameText.setTextColor(Color.parseColor("#333333"));
			holder.nameText.setText(items.get(position).getName());
		}
		return convertView;
	}
	// </editor-fold>
}
