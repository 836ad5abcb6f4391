/*
 * Binds rows from a list of string maps through SimpleAdapter's own view binding, then wires each
 * row's copy button so a tap puts that row's barcode text on the system clipboard and shows a
 * centered confirmation toast. The map list passed to the constructor is kept in rows and read
 * again at click time, so the click uses whichever map sits at that position when the button is
 * tapped.
 */
package com.telnobex.sq.sh.adapter.find;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.sh.R;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BarcodeCopyAdapter extends SimpleAdapter {
	private List<Map<String, String>> rows = new LinkedList<>();;

	public BarcodeCopyAdapter(Context context,
							  List<Map<String, String>> data, int resource, String[] from,
							  int[] to) {
		super(context, data, resource, from, to);
		this.rows = data;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);
		Button topupBtn = (Button) v.findViewById(R.id.btn_copy_barcode);
		topupBtn.setTag(Integer.valueOf(position));
		topupBtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(final View v) {

				// The cast requires each row map to be a HashMap; another Map type throws
				// ClassCastException here. A row without a text_item_barcode entry makes trim()
				// throw.
				HashMap<String, String> row = (HashMap<String, String>) rows
						.get(position);
				// 调用剪切板复制
				ClipboardManager cm = (ClipboardManager) SQApplication.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
				// 将文本内容放到系统剪贴板里。
				cm.setText(row.get("text_item_barcode").trim());
				Toast topup_context = Toast.makeText(SQApplication.getAppContext(), "复制成功", Toast.LENGTH_LONG);
				topup_context.setGravity(Gravity.CENTER, 0, 0);
				topup_context.show();

			}
		});
		return v;
	}
}
