/*
 * Lists parameter choices as buttons and marks a button selected when valueMap already holds that
 * parameter's default value. A parameter code may name one entry or, with commas, a pair of
 * entries that must both match. Every button shares one click listener and carries its position
 * and parameter as tags, and parameters whose Is_Widget is "2" also get a state icon on the right.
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
import com.telnobex.sq.sh.holder.SelectItemHolder;
import com.telnobex.sq.shop.logic.NameValue;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;
import java.util.Map;

public class ChooseParamAdapter extends BaseAdapter {

    private List<Xapplistparam> params;
    private LayoutInflater inflater;
    private Context context;
    /**
     * -1 means nothing chosen yet; getView then fails the lookup of this index and the exception
     * is ignored.
     */
    private int selectedPosition = -1;
    private String selectedParamChr = "";
    private String[] dateTypes = new String[]{"SDate", "SWeek", "SMonth"};
    /**
     * Current values keyed by parameter code without the "@"; only read here, never changed.
     */
    Map<String, NameValue> valueMap;

    View.OnClickListener clickListener;

    public ChooseParamAdapter(Context context, List<Xapplistparam> params, View.OnClickListener clickListener, Map<String, NameValue> valueMap) {
        this.context = context;
        this.params = params;
        this.clickListener = clickListener;
        this.valueMap = valueMap;
        this.inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        if (this.params == null) {
            return 0;
        }
        return this.params.size();
    }

    @Override
    public Object getItem(int position) {
        if (this.params == null) {
            return position;
        }
        return this.params.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectItemHolder viewHolder = null;
        if (convertView == null) {
            // 绑定布局
            convertView = inflater.inflate(R.layout.chooseitem_land, null);

            // 创建ViewHolder对象
            viewHolder = new SelectItemHolder();
            viewHolder.detailBtn = (Button) convertView.findViewById(R.id.choose_detail_btn);
            // 通过设置tag，将ViewHolder对象和convertView绑定在一起
            convertView.setTag(viewHolder);
        } else {
            // 不为空，则，说明已经创建过了，可以直接复用
            viewHolder = (SelectItemHolder) convertView.getTag();// 获得绑定的viewHolder对象
        }

        if (viewHolder != null) {

            // Refreshes selectedParamChr from selectedPosition on every bind; when the index is
            // out of range, such as the initial -1, the exception is swallowed and the earlier
            // value stays.
            try {
                this.selectedParamChr = this.params.get(this.selectedPosition).getParamChr();
            } catch (Exception e) {
            }

            // The "@" marks are dropped so the code matches the valueMap keys.
            String paramChr = this.params.get(position).getParamChr().replace("@", "");

            String value = this.params.get(position).getDefaultV();
            // Both the code and the default must contain a comma to be treated as a pair, and only
            // the first two parts are compared. For code "@a,@b" and default "1,2" the button is
            // selected only when valueMap has a with Value "1" and b with Value "2". If just one
            // side has a comma, the whole code is looked up as a single key.
            if (paramChr.contains(",") && value.contains(",")) {

                    if (valueMap.get(paramChr.split(",")[0]) != null && valueMap.get(paramChr.split(",")[1]) != null
                            && valueMap.get(paramChr.split(",")[0]).Value.equals(value.split(",")[0])
                            && valueMap.get(paramChr.split(",")[1]).Value.equals(value.split(",")[1])) {
                        viewHolder.detailBtn.setSelected(true);
                    }else {
                        viewHolder.detailBtn.setSelected(false);
                    }


            }else{

                if (valueMap.get(paramChr) != null && valueMap.get(paramChr).Value.equals(value)) {
                    viewHolder.detailBtn.setSelected(true);
                } else {
                    viewHolder.detailBtn.setSelected(false);
                }
            }

            // The icon follows the selection decided above: chooseon when selected, choose
            // otherwise, set to 12 dp square. Other widgets have their drawables cleared so a
            // recycled button loses the icon.
            if (this.params.get(position).getIs_Widget().equals("2")) {

                Drawable topDrawable = null;
                if (viewHolder.detailBtn.isSelected()) {
                    topDrawable = convertView.getResources().getDrawable(R.drawable.chooseon);
                } else {
                    topDrawable = convertView.getResources().getDrawable(R.mipmap.choose);
                }

                topDrawable.setBounds(0, 0, DensityUtil.dp2px(12f), DensityUtil.dp2px(12f));
                viewHolder.detailBtn.setCompoundDrawables(null, null, topDrawable, null);
            }else{
                viewHolder.detailBtn.setCompoundDrawables(null, null, null, null);
            }
            // 设置值
            viewHolder.detailBtn.setTag(R.id.decode, position);
            // The keyed tag holds the position and this plain tag holds the parameter; they are
            // separate slots, so the listener can read both from the clicked button.
            viewHolder.detailBtn.setTag(this.params.get(position));
            viewHolder.detailBtn.setOnClickListener(clickListener);
            viewHolder.detailBtn.setText(this.params.get(position).getParamName());
        }

        return convertView;
    }

    public void setParamChr(String paramChr) {
        this.selectedParamChr = paramChr;
    }

    /**
     * Only stores the index; buttons use it on the next getView, such as after
     * notifyDataSetChanged.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

}
