/*
 * Binds string-map rows through SimpleAdapter and gives each row a detail button that opens
 * ReportActivity for that row's goods. At click time the report URL is read from the SQ_ASK shared
 * preferences under GOODS_URL, with an empty string as the default. It is packed into a Bundle
 * together with the row's goods name and id, AppConfig.cityName and fixed flag values.
 */
package com.telnobex.sq.sh.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SimpleAdapter;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.ReportActivity;
import app.config2.AppConfig;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ReportQueryAdapter extends SimpleAdapter {
	private List<Map<String, String>> rows = new LinkedList<Map<String, String>>();;
	private Context context;

	public ReportQueryAdapter(Context context,
							  List<Map<String, String>> data, int resource, String[] from,
							  int[] to) {
		super(context, data, resource, from, to);
		this.rows = data;
		// Kept so the click handler can read preferences and start the activity.
		this.context = context;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);
		Button topupBtn = (Button) v.findViewById(R.id.btn_query_detail);
		topupBtn.setTag(Integer.valueOf(position));
		topupBtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(final View v) {
				// The cast requires each row map to be a HashMap; another Map type throws
				// ClassCastException.
				HashMap<String, String> row = (HashMap<String, String>) rows
						.get(position);
				SharedPreferences mySharedPreferences = context
						.getSharedPreferences("SQ_ASK", Activity.MODE_PRIVATE);
				String rptUrl = mySharedPreferences.getString("GOODS_URL", "");
				// 打开报表页面查看详情
                Intent intent = new Intent(context, ReportActivity.class);
                Bundle bundle = new Bundle();
                // The row map must hold both text_item_goodsname and text_item_goodsid, or trim()
                // throws.
                bundle.putString("RptName",row.get("text_item_goodsname").trim());
                bundle.putString("Goods",row.get("text_item_goodsid").trim());
                bundle.putString("RptUrl",rptUrl);
                bundle.putString("GoodsImg", "");
                bundle.putString("indexFlag", "");
                bundle.putString("groupID", AppConfig.cityName);
                bundle.putString("groupState", "1");
                bundle.putString("showWin", "true");
                bundle.putString("isSplitGoods", "0");
                // The whole Bundle travels as one extra named data, so the receiving screen must
                // read it under that key.
                intent.putExtra("data",bundle);
                context.startActivity(intent);
			}
		});
		return v;
	}
}
