/*
 * Shows a full-width list popup whose rows come either from a list of strings or from
 * CruiseShopData objects. Both kinds are rendered through TaskWindowAdapter with a label. Each
 * constructor stores its data and then calls init, which picks the adapter, sends row clicks to
 * the caller's listener and makes the close area dismiss the popup.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopData;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.find.TaskWindowAdapter;

import java.util.LinkedList;
import java.util.List;

public class UserManageWin extends BasePopupWindow {
    @BindView(R.id.close_win)
    RelativeLayout close_win;
    private AdapterView.OnItemClickListener itemsOnClick;
    TaskWindowAdapter listAdapter;
    @BindView(R.id.lv_task_list)
    ListView lv_task_list;
    List<String> names = new LinkedList<>();
    String label;
    /**
     * Stays null unless shop data is given, and null selects the string-list adapter.
     */
    List<CruiseShopData> shops = null;

    public UserManageWin(Context context, int width, AdapterView.OnItemClickListener itemsOnClick, List<String> data, String mlabel) {
        super(context);
        this.itemsOnClick = itemsOnClick;
        this.label = mlabel;
        if (names.size() > 0) {
            names.clear();
        }
        // Copies the strings; null data leaves the list empty.
        if (data != null) {
            names.addAll(data);
        }
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        init();
    }

    /**
     * 初始化列表：按传入数据构建 TaskWindowAdapter，绑定点击与关闭事件。
     * 若 shops 为空则使用名称列表构建。
     */
    private void setupList() {
        // Chooses between the string adapter and the shop adapter based on whether shops was set.
        if (this.shops == null) {
            listAdapter = new TaskWindowAdapter(getActivity(), names, this.label);
        } else {
            listAdapter = new TaskWindowAdapter(getActivity(), this.label, this.shops);
        }

        lv_task_list.setAdapter(listAdapter);
        // Row clicks go straight to the caller's listener; the popup does not dismiss itself on a
        // row click.
        lv_task_list.setOnItemClickListener(itemsOnClick);

        close_win.setOnClickListener(this::onCloseClick);
    }

    @Override
    View createContentView() {
        return inflateView(R.layout.win_task_list);
    }

    /**
     * 以门店数据构建列表弹窗。
     */
    public UserManageWin(Context context, int width, AdapterView.OnItemClickListener itemsOnClick, String mlabel, List<CruiseShopData> shopData) {
        super(context);
        this.itemsOnClick = itemsOnClick;
        this.label = mlabel;
        // Null shopData leaves shops null, so setupList falls back to the string list, which is
        // empty in this constructor.
        if (shopData != null) {
            this.shops = shopData;
        }
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        init();
    }

    private void init() {
        setupList();
    }

    private void onCloseClick(View v) {
        this.dismiss();
    }


    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }
}
