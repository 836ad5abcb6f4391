/*
 * Shows filter parameters as buttons and works out which are highlighted. The constructor counts
 * the distinct ParamChr groups into columnCount. With one group the list is single-choice: once
 * setClickedPosition records a tap, only that button stays selected. Before any tap, and with
 * several groups always, a button is also selected when its DefaultV matches the value stored in
 * the shared selectedValues map under its ParamChr key or keys. Each button carries its position
 * and its parameter as tags for the shared click listener, and widget type "2" adds an icon that
 * reflects the selection.
 */
package com.telnobex.sq.sh.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.telnobex.sq.bean.respone.AnalysisParam.Xapplistparam;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.SelectItemHolder;
import com.telnobex.sq.shop.logic.NameValue;
import com.telnobex.sq.utils.LogUtils;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterAdapter extends BaseAdapter {
    // <editor-fold defaultstate="collapsed" desc="成员变量">


    private Context context;
    private LayoutInflater inflater;
    private List<Xapplistparam> items;
    View.OnClickListener clickListener;
    /**
     * Held by reference and read on every bind, so changes the caller makes here show after the
     * next redraw.
     */
    Map<String, NameValue> selectedValues;
    private String selectedParam = "",
            dateTypes[] = {"SDate", "SWeek", "SMonth"};
    /**
     * clickedPos is -1 until a button is tapped; columnCount is the number of distinct ParamChr
     * values.
     */
    private int clickedPos, // 用户当前点击下标
            columnCount = 1; // 不同 ParamChr 的数量，默认为 1
    // </editor-fold>
    public FilterAdapter(Context act, List<Xapplistparam> objects, View.OnClickListener listener, Map<String, NameValue> selectedValues) {
        this.context = act;
        this.items = objects;
        this.clickListener = listener;
        this.selectedValues = selectedValues;
        // -1 means no tap yet, which makes single-group mode compare each button against
        // selectedValues instead.
        this.clickedPos = -1;
        this.inflater = ((Activity) this.context).getLayoutInflater();
        Map<String, Integer> counts = new HashMap<>();
        // 计算同一组的数量
        for (Xapplistparam dynaParam : items) {
            if (counts.containsKey(dynaParam.getParamChr())) {
                Integer count = counts.get(dynaParam.getParamChr());
                counts.put(dynaParam.getParamChr(), count + 1);
            } else {
                counts.put(dynaParam.getParamChr(), 1);
            }
        }
        this.columnCount = counts.size();
    }

    // <editor-fold defaultstate="collapsed" desc="Adapter需要的方法">

    public void setClickedPosition(int position) {
        // Redraws every row so the highlight follows the new position.
        this.clickedPos = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }


    @Override
    public Object getItem(int position) {
        // With no list, the position itself is returned as the item.
        return items == null ? position : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="获取item视图">
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectItemHolder holder;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.chooseitem, null);
            holder = new SelectItemHolder();
            holder.chooseButton = (Button) convertView.findViewById(R.id.choose_detail_btn);
            convertView.setTag(holder);
        } else {
            holder = (SelectItemHolder) convertView.getTag();
        }
        if (holder != null) {
            // <editor-fold defaultstate="collapsed" desc="判断是否用于高亮的数据">
            String pchar = "", pData = "";
            // While clickedPos is -1 the get throws and the empty catch leaves selectedParam
            // unchanged.
            try {
                selectedParam = items.get(clickedPos).getParamChr();
            } catch (Exception ex) {

            }
            LogUtils.log("筛选", "\n " + position + "<<<<< 下标 >>>>>  点击的下标：" + clickedPos);
            // The tapped button is always selected, in single-group and multi-group modes alike.
            if (position == clickedPos) {
                holder.chooseButton.setSelected(true);
            } else if (columnCount == 1) { // 只有一行可选择的，是单选模式
                // In single-choice mode a tap elsewhere clears every other button, regardless of
                // selectedValues.
                if (clickedPos != -1) { // 已经有筛选被操作过了，其余的要直接置空
                    holder.chooseButton.setSelected(false);
                } else { // 标识没有点击过筛选，直接进行两个数据的对比
                    // Strips "@" from the key and compares the parts pairwise; e.g. ParamChr
                    // "@start,@end" with DefaultV "1,7" is selected only when selectedValues holds
                    // start=1 and end=7. Only the first two parts are compared.
                    pchar = items.get(position).getParamChr().replace("@", "");
                    pData = items.get(position).getDefaultV();
                    LogUtils.log("筛选", "pchar >>>" + pchar + "  pData：" + pData);
                    if (pchar.contains(",") && pData.contains(",")) {
                        if (selectedValues.get(pchar.split(",")[0]) != null && selectedValues.get(pchar.split(",")[1]) != null && (selectedValues.get(pchar.split(",")[0]).Value.equals(pData.split(",")[0]) && selectedValues.get(pchar.split(",")[1]).Value.equals(pData.split(",")[1]))) {
                            LogUtils.log("筛选", "选中---进入第 1 个判断；下标 >>>" + position + "  点击的下标：" + clickedPos);
                            holder.chooseButton.setSelected(true);
                        } else {
                            LogUtils.log("筛选", "未选中---进入第 1 个判断；下标 >>>" + position + "  点击的下标：" + clickedPos);
                            holder.chooseButton.setSelected(false);
                        }
                    } else {
                        // Single-key case: selected only when an entry exists for the key and its
                        // Value equals DefaultV exactly.
                        if (selectedValues.get(pchar) != null && selectedValues.get(pchar).Value.equals(pData)) {
                            LogUtils.log("筛选", "选中---进入第 2 个判断；Value >>>" + selectedValues.get(pchar).Value + "  pData：" + pData);
                            holder.chooseButton.setSelected(true);
                        } else {
                            LogUtils.log("筛选", "未选中---进入第 2 个判断；Value >>>" + (selectedValues.get(pchar) == null ? null : selectedValues.get(pchar).Value) + "  pData：" + pData);
                            holder.chooseButton.setSelected(false);
                        }
                    }
                }
            } else {
                // With several groups each button is matched against selectedValues on every bind,
                // so buttons in other groups keep their highlight after a tap.
                pchar = items.get(position).getParamChr().replace("@", "");
                pData = items.get(position).getDefaultV();
                LogUtils.log("筛选", "pchar >>>" + pchar + "  pData：" + pData);
                if (pchar.contains(",") && pData.contains(",")) {
                    if (selectedValues.get(pchar.split(",")[0]) != null && selectedValues.get(pchar.split(",")[1]) != null && (selectedValues.get(pchar.split(",")[0]).Value.equals(pData.split(",")[0]) && selectedValues.get(pchar.split(",")[1]).Value.equals(pData.split(",")[1]))) {
                        LogUtils.log("筛选", "选中---进入第 1 个判断；下标 >>>" + position + "  点击的下标：" + clickedPos);
                        holder.chooseButton.setSelected(true);
                    } else {
                        LogUtils.log("筛选", "未选中---进入第 1 个判断；下标 >>>" + position + "  点击的下标：" + clickedPos);
                        holder.chooseButton.setSelected(false);
                    }
                } else {
                    if (selectedValues.get(pchar) != null && selectedValues.get(pchar).Value.equals(pData)) {
                        LogUtils.log("筛选", "选中---进入第 2 个判断；Value >>>" + selectedValues.get(pchar).Value + "  pData：" + pData);
                        holder.chooseButton.setSelected(true);
                    } else {
                        LogUtils.log("筛选", "未选中---进入第 2 个判断；Value >>>" + (selectedValues.get(pchar) == null ? null : selectedValues.get(pchar).Value) + "  pData：" + pData);
                        holder.chooseButton.setSelected(false);
                    }
                }
            }
            // </editor-fold>

            if (!TextUtils.isEmpty(items.get(position).getIs_Widget()) && items.get(position).getIs_Widget().equals("2")) {
                Drawable drawable;
                if (holder.chooseButton.isSelected()) {
                    drawable = convertView.getResources().getDrawable(R.drawable.chooseon);
                } else {
                    drawable = convertView.getResources().getDrawable(R.mipmap.choose);
                }
                // 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, DensityUtil.dp2px(12.0F), DensityUtil.dp2px(12.0F));
                holder.chooseButton.setCompoundDrawables(null, null, drawable, null);
            } else {
                holder.chooseButton.setCompoundDrawables(null, null, null, null);
            }
            // Position goes under R.id.decode and the parameter object into the default tag,
            // letting the shared listener tell which button and parameter were tapped.
            holder.chooseButton.setTag(R.id.decode, position);
            holder.chooseButton.setTag(items.get(position));
            holder.chooseButton.setOnClickListener(clickListener);
            holder.chooseButton.setText(items.get(position).getParamName());
        }
        return convertView;
    }
    // </editor-fold>

    public void setSelectedParam(String selectedParam) {
        this.selectedParam = selectedParam;
    }

}
