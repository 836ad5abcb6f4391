/*
 * Full-screen popup menu with two rows, messages and discussions, each holding an icon, label and
 * count. Rows are built as maps read by ToolMenuAdapter; updateCounts rebuilds the whole menu on a
 * new adapter. Row taps go to the caller's listener, while the close area only dismisses.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.find.ToolMenuAdapter;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ToolMoreWin extends BasePopupWindow {

    @BindView(R.id.close_more)
    RelativeLayout close_more;

    @BindView(R.id.more_win)
    RelativeLayout more_win;

    @BindView(R.id.more_lv)
    ListView more_lv;

    private int messageCount;
    private int discussCount;


    /**
     * The initializers for items and itemKeys run once super(context) returns, before this body,
     * even though they are written below. Context, listener and counts must be set before init
     * because setupAdapter reads them.
     */
    public ToolMoreWin(Context context,
                       AdapterView.OnItemClickListener itemClickListener,int messageCount,int discussCount)

    {
        super(context);
        this.itemClickListener = itemClickListener;
        this.context = context;
        this.messageCount=messageCount;
        this.discussCount=discussCount;

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        init();
    }

    private List<Map<String, Object>> items = new LinkedList<Map<String, Object>>();
    /**
     * Keys shared by every row map, in order: icon resource, label text, count.
     */
    private String[] itemKeys = {"imgvIcon", "txtvName", "txtvNum"};

    private ToolMenuAdapter adapter;

    private Context context;
    private AdapterView.OnItemClickListener itemClickListener;

    /**
     * 展示菜单
     */
    private void setupAdapter() {
        more_win.setBackground(AppUtils.createRoundRectDrawable(context.getResources().getDimension(R.dimen.dp_4), Color.parseColor("#ffffffff")));


        Map<String, Object> item = new HashMap<String, Object>();
        // Clearing first keeps repeated calls from piling up rows; without it a second
        // updateCounts would leave four rows instead of two.
        items.clear();

        //消息
        item.put(itemKeys[0], R.drawable.icon_tool_message);
        item.put(itemKeys[1], "消息");
        item.put(itemKeys[2],messageCount);
        items.add(item);

        //讨论
        item = new HashMap<String, Object>();
        item.put(itemKeys[0], R.drawable.icon_tool_message2);
        item.put(itemKeys[1], "讨论");
        item.put(itemKeys[2],discussCount);
        items.add(item);

        adapter = new ToolMenuAdapter(context, items);
        more_lv.setAdapter(adapter);

        close_more.setOnClickListener(this::closeWin);

        more_lv.setOnItemClickListener(itemClickListener);

    }

    /**
     * For example, updateCounts(5, 2) yields a message row with 5 and a discussion row with 2,
     * shown through a new adapter instance.
     */
    public void updateCounts(int messageCount,int discussCount){
        this.discussCount=discussCount;
        this.messageCount=messageCount;
        setupAdapter();
    }



    private void init() {
        setupAdapter();
    }

    private void closeWin(View view) {
        dismiss();
    }

    @Override
    View createContentView() {
        return inflateView(R.layout.more_detail_tool);
    }


    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

}
