/*
 * Builds the cells of a share or picture-source menu, with the cell count, items and icons chosen
 * by an integer mode fixed at construction. Mode 1 gives four fixed share targets. Mode 2 puts an
 * export cell first and then the photo options. Mode 4 gives one cell, and any other mode gives
 * only the photo options. With an AuthConfigs list, each entry's value picks the camera or album
 * icon and its name becomes the label. Without one, the cells fall back to fixed take-photo and
 * album labels.
 */
package com.telnobex.sq.sh.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.findst.AuthConfigs;
import com.telnobex.sq.bean.respone.findst.GLOBAL_AUTH_CONFIG_PHOTO;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.SelectItemHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class ShareMenuAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;

	/**
	 * Holds the count from the last getCount call in modes other than 1; mode 1 returns early and
	 * leaves it unchanged.
	 */
	public int count = 0;
	int mode;

	private AuthConfigs authConfigs;

	List<String> labels;

	public ShareMenuAdapter(Context context, int mode) {
		// Without AuthConfigs the menu uses its fixed photo entries.
		this(context,mode,null);
	}
	public ShareMenuAdapter(Context context, int mode, AuthConfigs authConfigs) {
		this.context = context;
		this.mode = mode;
		this.authConfigs=authConfigs;
		// The context must be an Activity, because it is cast to one.
		inflater = ((Activity) context).getLayoutInflater();

	}

	@Override
	public int getCount() {

		if (this.mode == 1) {
			return 4;
		} else if (mode == 2) {
			// Without configs, mode 2 shows the export cell plus the two fixed photo cells, 3 in
			// all. With configs, two entries give 2 + 1 = 3.
			if (authConfigs == null) {
				count = 3;
			} else {
				count = authConfigs.getGLOBAL_AUTH_CONFIG_PHOTO().size() + 1;
			}
		} else if(mode==4){
			count = 1;
		}else {
			// A config list of three entries gives three cells; without configs, the count is the
			// two fixed photo cells.
			if (authConfigs != null) {
				count = authConfigs.getGLOBAL_AUTH_CONFIG_PHOTO().size();
			} else {
				count = 2;
			}
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		// In mode 2 the config list is read at position - 1 because cell 0 is the export row.
		// Without configs, the position itself, boxed as an Integer, is the item.
		if (authConfigs != null) {
			if (mode == 2) {
				return authConfigs.getGLOBAL_AUTH_CONFIG_PHOTO().get(position - 1);
			} else {

				return authConfigs.getGLOBAL_AUTH_CONFIG_PHOTO().get(position);
			}
		} else {
			return position;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SelectItemHolder holder = null;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.share_menu_item, null);
			holder = new SelectItemHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.socialize_image_view);
			holder.title = (TextView) convertView.findViewById(R.id.socialize_text_view);

			convertView.setTag(holder);
		} else {
			holder = (SelectItemHolder) convertView.getTag();
		}

		if (holder != null) {
			// Both sizes are read from dimension resources and truncated to whole pixels.
			int imagesize = (int) context.getResources().getDimension(R.dimen.dp_50);
			// 获取中间距
			int padding = (int) context.getResources().getDimension(R.dimen.dp_3);

			// 分享模式
			if (this.mode == 1) {
				if (position == 0) {
					Drawable drawable = context.getResources().getDrawable(
							R.drawable.umeng_socialize_qq);
					drawable.setBounds(imagesize, imagesize, imagesize, imagesize);
					holder.icon.setPadding(0, 0, 0, 0);// 调整图片的位置
					holder.icon.setImageDrawable(drawable);
					holder.title.setText("QQ");
				} else if (position == 1) {
					Drawable drawable = context.getResources().getDrawable(
							R.drawable.umeng_socialize_wechat);

					drawable.setBounds(imagesize, imagesize, imagesize, imagesize);
					holder.icon.setPadding(0, 0, 0, 0);// 调整图片的位置
					holder.icon.setImageDrawable(drawable);
					holder.title.setText("微信");

				} else if(position == 2){
					Drawable drawable = context.getResources().getDrawable(
							R.drawable.umeng_socialize_wxwork);
					drawable.setBounds(imagesize, imagesize, imagesize, imagesize);
					holder.icon.setPadding(0, 0, 0, 0);// 调整图片的位置
					holder.icon.setImageDrawable(drawable);
					holder.title.setText("企业微信");
				}else if(position == 3){
					Drawable drawable = context.getResources().getDrawable(
							R.drawable.tim);
					drawable.setBounds(imagesize, imagesize, imagesize, imagesize);
					// Only this last share icon gets padding, three times the dp_3 value on top
					// and once on the other sides, to place it within its cell.
					holder.icon.setPadding(padding, padding*3, padding, padding);// 调整图片的位置
					holder.icon.setImageDrawable(drawable);
					holder.title.setText("Tim");
				}
			} else if (mode == 2) {
				if (position == 0) {
					Drawable drawable = context.getResources().getDrawable(
							R.drawable.get_export);
					drawable.setBounds(imagesize, imagesize, imagesize, imagesize);
					// The export and photo cells all get a top offset of 5 dp converted to pixels.
					holder.icon.setPadding(0, DensityUtil.dp2px(5.0F), 0, 0);
					holder.icon.setImageDrawable(drawable);
					holder.title.setText("导出的excel");
				} else {
					if (authConfigs != null) {
						// Cell 3 reads config entry 2, for example, because the export row takes
						// cell 0.
						GLOBAL_AUTH_CONFIG_PHOTO global_auth_config_photo = authConfigs.getGLOBAL_AUTH_CONFIG_PHOTO().get(position - 1);
						// A value of exactly 1 picks the camera icon and any other value picks the
						// album icon; the label always comes from the entry's name.
						if(global_auth_config_photo.getValue()==1){
							Drawable drawable = context.getResources().getDrawable(R.drawable.get_picture);
							drawable.setBounds(imagesize, imagesize, imagesize, imagesize);

							holder.icon.setPadding(0, DensityUtil.dp2px(5.0F), 0, 0);// 调整图片的位置
							holder.icon.setImageDrawable(drawable);
							holder.title.setText(global_auth_config_photo.getName());
						}else{
							Drawable drawable = context.getResources().getDrawable(R.drawable.get_album);
							drawable.setBounds(imagesize, imagesize, imagesize, imagesize);

							holder.icon.setPadding(0, DensityUtil.dp2px(5.0F), 0, 0);// 调整图片的位置
							holder.icon.setImageDrawable(drawable);
							holder.title.setText(global_auth_config_photo.getName());
						}

					} else {
						// Without configs, cell 1 is take-photo and every later cell is album.
						if (position == 1) {
							Drawable drawable = context.getResources().getDrawable(R.drawable.get_picture);
							drawable.setBounds(imagesize, imagesize, imagesize, imagesize);

							holder.icon.setPadding(0, DensityUtil.dp2px(5.0F), 0, 0);// 调整图片的位置
							holder.icon.setImageDrawable(drawable);
							holder.title.setText("拍照");
						} else {
							Drawable drawable = context.getResources().getDrawable(R.drawable.get_album);
							drawable.setBounds(imagesize, imagesize, imagesize, imagesize);

							holder.icon.setPadding(0, DensityUtil.dp2px(5.0F), 0, 0);// 调整图片的位置
							holder.icon.setImageDrawable(drawable);
							holder.title.setText("相册");
						}
					}
				}
			} else {
				// Other modes, including 4, read the config entry at the cell position with no
				// offset.
				if (authConfigs != null) {
					GLOBAL_AUTH_CONFIG_PHOTO global_auth_config_photo = authConfigs.getGLOBAL_AUTH_CONFIG_PHOTO().get(position);
					if(global_auth_config_photo.getValue()==1){
						Drawable drawable = context.getResources().getDrawable(R.drawable.get_picture);
						drawable.setBounds(imagesize, imagesize, imagesize, imagesize);

						holder.icon.setPadding(0, DensityUtil.dp2px(5.0F), 0, 0);// 调整图片的位置
						holder.icon.setImageDrawable(drawable);
						holder.title.setText(global_auth_config_photo.getName());
					}else{
						Drawable drawable = context.getResources().getDrawable(R.drawable.get_album);
						drawable.setBounds(imagesize, imagesize, imagesize, imagesize);

						holder.icon.setPadding(0, DensityUtil.dp2px(5.0F), 0, 0);// 调整图片的位置
						holder.icon.setImageDrawable(drawable);
						holder.title.setText(global_auth_config_photo.getName());
					}

				} else {
					// Without configs, cells 0 and 1 are the fixed photo entries; mode 4 has only
					// cell 0, so it shows take-photo.
					if (position == 0) {
						Drawable drawable = context.getResources().getDrawable(R.drawable.get_picture);
						drawable.setBounds(imagesize, imagesize, imagesize, imagesize);

						holder.icon.setPadding(0, DensityUtil.dp2px(5.0F), 0, 0);// 调整图片的位置
						holder.icon.setImageDrawable(drawable);
						holder.title.setText("拍照");
					} else if(position==1){
						Drawable drawable = context.getResources().getDrawable(R.drawable.get_album);
						drawable.setBounds(imagesize, imagesize, imagesize, imagesize);

						holder.icon.setPadding(0, DensityUtil.dp2px(5.0F), 0, 0);// 调整图片的位置
						holder.icon.setImageDrawable(drawable);
						holder.title.setText("相册");
					}
				}
			}
		}
		return convertView;
	}

}
