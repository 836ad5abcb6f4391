/*
 * Binds each parameter item to a button whose width grows with the byte length of its name. The
 * caller supplies the items, a list of items that count as selected, and one click listener shared
 * by every button. Each button carries its item as its tag, so that listener can tell which item
 * was pressed. A button is marked selected when selectedItems contains its item, so the caller
 * must refresh the adapter after changing that list.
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
import android.widget.RelativeLayout;

import com.telnobex.sq.bean.respone.AnalysisParam.Xapplistparam;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.ClaimantViewHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.nio.charset.Charset;
import java.util.List;

public class ChooseItemAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private Context context;

	private List<Xapplistparam> items;

	private View.OnClickListener clickListener;
	/**
	 * Public and stored as passed, so the caller's later changes to this list show on the next
	 * redraw.
	 */
	public List<Xapplistparam> selectedItems;

	public ChooseItemAdapter(Context context, List<Xapplistparam> items, List<Xapplistparam> selectedItems, View.OnClickListener clickListener) {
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
			convertView = inflater.inflate(R.layout.chooseitem, null);
			holder = new ClaimantViewHolder();
			holder.button = (Button) convertView.findViewById(R.id.choose_detail_btn);
			convertView.setTag(holder);
		} else {
			holder = (ClaimantViewHolder) convertView.getTag();
		}

		if (null != holder) {
			Xapplistparam chooseItem = items.get(position);
			holder.button.setTag(chooseItem);
			// Concatenating with an empty string turns a null name into the text "null" rather
			// than failing on getBytes.
			String s = "" + chooseItem.getParamName();
			byte[] byt = s.getBytes(Charset.defaultCharset());

			// Byte count of the name in the default charset, used below as the number of width
			// units. For example, "AB" gives 2, while a character outside ASCII counts as more
			// than one byte.
			int dp_2 = byt.length;

			holder.button.setText(chooseItem.getParamName());
			holder.button.setOnClickListener(clickListener);
			// contains relies on Xapplistparam equality, so the selected list must hold equal
			// objects for the state to show.
			if (selectedItems.contains(chooseItem)) {
				holder.button.setSelected(true);
			} else {
				holder.button.setSelected(false);
			}

			float sp = 0f;
			// Items flagged "2" get a right-side icon and the sp_9 dimension. Any other value
			// clears the icon and padding, so a recycled button keeps neither, and uses sp_8.
			// getIs_Widget must not return null here.
			if (chooseItem.getIs_Widget().equals("2")) {
				Drawable drawable = context.getResources().getDrawable(R.mipmap.choose, null);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

				holder.button.setPadding(0, 0, DensityUtil.dp2px(10.0F), 0);// 用来调整CompoundDrawable的位置即图片的位置
				holder.button.setCompoundDrawables(null, null, drawable, null);
				sp = context.getResources().getDimension(R.dimen.sp_9);
			} else {
				holder.button.setPadding(0, 0, 0, 0);// 用来调整CompoundDrawable的位置即图片的位置
				holder.button.setCompoundDrawables(null, null, null, null);
				sp = context.getResources().getDimension(R.dimen.sp_8);
			}
			// Width is the byte count times the chosen dimension truncated to int, so 4 bytes with
			// a dimension of 20.5 px gives 4 * 20 = 80 px. Height is the dp_43 dimension.
			RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(dp_2 * (int) sp, (int) context.getResources().getDimension(R.dimen.dp_43));
			convertView.setLayoutParams(param);

		}

		return convertView;
	}

}
