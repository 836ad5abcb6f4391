/*
 * Renders a feed of tool sections, with each DataBean choosing its layout by item type. A row is
 * either a marquee notice row or a titled section holding a nested four-column grid of tools,
 * built from the matching list in the bean. This adapter registers itself as the child-click
 * listener of every nested ToolAdapter. When a tool's root item is tapped, it publishes a ToolItem
 * event on the default EventBus rather than calling back directly. Rows of the tool-list type also
 * expose their root view as a child-click target of this outer adapter.
 */
package com.telnobex.sq.sh.adapter.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event.ToolItem;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnobex.sq.bean.respone.tools.DataBean;
import com.telnobex.sq.bean.respone.tools.ToolBean;
import com.telnobex.sq.sh.MarqueeTextView;
import com.telnobex.sq.sh.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FindItemAdapter extends BaseMultiItemQuickAdapter<DataBean, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

    private View.OnClickListener clickListener;

    public FindItemAdapter(@Nullable List<DataBean> data, View.OnClickListener clickListener) {
        super(data);
        this.clickListener = clickListener;
        // All types except the marquee share item_tool_message, which contains the nested list.
        // TYPE_RESERVED is not registered here.
        addItemType(TYPE_RECOMMEND, R.layout.item_tool_message);
        addItemType(TYPE_MARQUEE, R.layout.item_tool_message_marquee);
        addItemType(TYPE_TASK, R.layout.item_tool_message);
        addItemType(TYPE_GOODS_DAILY, R.layout.item_tool_message);
        addItemType(TYPE_MANAGER, R.layout.item_tool_message);
        addItemType(TYPE_SYS_TOOL, R.layout.item_tool_message);
        addItemType(TYPE_TOOL_LIST, R.layout.item_tool_message);
    }

    public static final int TYPE_RECOMMEND = 6;//运营推荐
    public static final int TYPE_MARQUEE = 7;//跑马灯公告
    public static final int TYPE_TASK = 0;//工作任务
    public static final int TYPE_RESERVED =1;//预留
    public static final int TYPE_GOODS_DAILY = 2;//每日必看-货品
    public static final int TYPE_MANAGER = 3;//管理工具
    public static final int TYPE_SYS_TOOL = 4;//系统工具
    public static final int TYPE_TOOL_LIST = 5;//工具集合

    @Override
    protected void convert(BaseViewHolder helper, DataBean item) {
        // The title view and the image view are read before branching on the type.
        TextView tvTag = helper.getView(R.id.tv_tools_name);
        ImageView imgv1 = helper.getView(R.id.re_item_img);
        tvTag.setText(item.typeName);
        RecyclerView toolRecyclerView = null;
        // The marquee layout has no re_item_list, so the nested list is looked up only for other
        // types, and the marquee branch never touches toolRecyclerView.
        if (helper.getItemViewType() != TYPE_MARQUEE) {
            toolRecyclerView = helper.getView(R.id.re_item_list);
        }

        switch (helper.getItemViewType()) {

            case TYPE_RECOMMEND://推荐工具展示
                // Every bind builds a new grid manager and a new ToolAdapter, so a recycled row
                // shows the current bean's tools instead of the previous ones.
                toolRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
                ToolAdapter toolAdapter = new ToolAdapter(item.getRecommList());
                // The image is hidden once there are more than three recommended tools: four tools
                // hide it, three show it.
                imgv1.setVisibility(item.getRecommList().size()>3?View.GONE:View.VISIBLE);
                toolAdapter.setOnItemChildClickListener(this);
                toolRecyclerView.setAdapter(toolAdapter);
                break;

            case TYPE_MARQUEE://跑马灯公告
                MarqueeTextView marqueeView = helper.getView(R.id.marquee_tv);
                // The notice list and the outer click listener go straight to the marquee view,
                // which handles taps on notices itself.
                marqueeView.setData(item.getNoticeList(), clickListener);
                break;
            case TYPE_TASK://工作任务
                toolRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
                ToolAdapter toolAdapter1 = new ToolAdapter(item.getTaskList());
                toolAdapter1.setOnItemChildClickListener(this);
                toolRecyclerView.setAdapter(toolAdapter1);

                break;
            case TYPE_GOODS_DAILY://每日必看-货品
                toolRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
                ToolAdapter toolAdapter2 = new ToolAdapter(item.getGoodsDailyList());
                toolAdapter2.setOnItemChildClickListener(this);
                toolRecyclerView.setAdapter(toolAdapter2);

                break;
            case TYPE_MANAGER://管理工具
                toolRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
                ToolAdapter toolAdapter3 = new ToolAdapter(item.getManagerList());
                toolAdapter3.setOnItemChildClickListener(this);
                toolRecyclerView.setAdapter(toolAdapter3);

                break;
            case TYPE_SYS_TOOL://系统工具
                toolRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
                ToolAdapter toolAdapter4 = new ToolAdapter(item.getSysToolList());
                toolAdapter4.setOnItemChildClickListener(this);
                toolRecyclerView.setAdapter(toolAdapter4);

                break;
            case TYPE_TOOL_LIST://工具集合
                // Only this type registers ll_tools_root with the outer adapter, so taps on it go
                // to the child-click listener set on FindItemAdapter itself, not to
                // onItemChildClick below.
                helper.addOnClickListener(R.id.ll_tools_root);
                toolRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
                ToolAdapter toolAdapter5 = new ToolAdapter(item.getToolList());
                toolAdapter5.setOnItemChildClickListener(this);
                toolRecyclerView.setAdapter(toolAdapter5);
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        if (view.getId() == R.id.ll_tools_root_item) {
            ToolBean item = (ToolBean) adapter.getData().get(i);
            EventBus.getDefault().post(new ToolItem(4, item));
        }

    }
}
