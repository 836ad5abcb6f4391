/*
 * Binds each parameter item to a button, as the portrait chooser does, but takes the selected
 * state from each item's own Is_Select flag and keeps the row at its inflated size. Every button
 * shares one click listener and carries its item as its tag. Items flagged as widgets get a
 * right-side icon that changes with the selected state.
 */
package com.telnobex.sq.sh.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.telnobex.sq.bean.respone.AnalysisParam.Xapplistparam;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.ClaimantViewHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class ChooseItemLandAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private Context context;

	private List<Xapplistparam> items;

	private View.OnClickListener clickListener;
	public List<Xapplistparam> selectedItems;

	public ChooseItemLandAdapter(Context context, List<Xapplistparam> items,List<Xapplistparam> selectedItems, View.OnClickListener clickListener) {
		this.context = context;
		this.items = items;
		this.clickListener = clickListener;
		this.selectedItems = selectedItems;
		// The context must be an Activity, because it is cast to one to get the inflater.
		inflater = ((Activity) context).getLayoutInflater();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ClaimantViewHolder holder;
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.chooseitem_land, null);
			holder = new ClaimantViewHolder();
			holder.button = (Button) convertView.findViewById(R.id.choose_detail_btn);

			convertView.setTag(holder);
		} else {
			holder = (ClaimantViewHolder) convertView.getTag();
		}

		if (null != holder) {
			Xapplistparam chooseItem = items.get(position);
			holder.button.setTag(chooseItem);



			holder.button.setText(chooseItem.getParamName());
			holder.button.setOnClickListener(clickListener);
			// Only the exact string "1" marks a button selected; any other value, including one
			// with spacing, leaves it unselected. The flag must not be null.
			if (chooseItem.getIs_Select().equals("1")) {
				holder.button.setSelected(true);
			} else {
				holder.button.setSelected(false);
			}

			if (chooseItem.getIs_Widget().equals("2")) {
				Drawable img;
				// This reads the state set just above, so the icon choice must stay after the
				// selection step.
				if (holder.button.isSelected()) {
					 img = context.getResources().getDrawable(R.drawable.chooseon);
				}else {
					img = context.getResources().getDrawable(R.mipmap.choose);
				}

				img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());

				holder.button.setPadding(0, 0, DensityUtil.dp2px(10.0F), 0);// 用来调整CompoundDrawable的位置即图片的位置
				holder.button.setCompoundDrawables(null, null, img, null);
			} else {
				// Clearing the padding and icon matters because a recycled button may still show
				// the widget icon from an earlier item.
				holder.button.setPadding(0, 0, 0, 0);// 用来调整CompoundDrawable的位置即图片的位置
				holder.button.setCompoundDrawables(null, null, null, null);
			}



		}

		return convertView;
	}

}
