/*
 * Presents a full-screen menu of five goods-combination actions in a rounded white list. The
 * constructor looks up the close area and the list, fills the list through a SimpleAdapter, and
 * wires list taps to onItemClick. onItemClick maps the tapped position to a SettingActionListener
 * callback, logs an analytics event for the first four positions, then dismisses. Each
 * showAsDropDown variant, and dismiss, resets the activity window's alpha to 1 after the window's
 * show or hide.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.shop.logic.GoodsParams;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SettingPopWin extends BasePopupWindow implements AdapterView.OnItemClickListener {

    private ListView settingList;

    private SimpleAdapter adapter;

    private List<Map<String, Object>> itemData = new LinkedList<>();

    /**
     * Keys for each row map; SimpleAdapter pairs itemKeys[i] with the view id at itemIcons[i].
     */
    private String[] itemKeys = new String[]{"imgvIcon", "txtvName"};

    /**
     * View ids in the same order as itemKeys: first the icon image, then the name text.
     */
    private int[] itemIcons = new int[]{R.id.imgvSettingIcon, R.id.txtvSettingName};

    SettingActionListener listener;

    GoodsParams settings = new GoodsParams();

    /**
     * Used as the analytics context in onItemClick.
     */
    private Context context;

    RelativeLayout closeView;

    public SettingPopWin(Context context, SettingActionListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
        // Reads views straight from getContentView(), so the layout must already be inflated when
        // this constructor runs.
        closeView = getContentView().findViewById(R.id.close_delete);
        settingList = getContentView().findViewById(R.id.lstvComfixSetting);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // White rounded background with a radius of the dp_4 dimension.
        settingList.setBackground(AppUtils.createRoundRectDrawable(context.getResources().getDimension(R.dimen.dp_4),Color.parseColor("#ffffffff")));

        // settingList must be assigned before this call, since fillItems sets the adapter on that
        // field.
        setupList(settingList);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingPopWin.this.dismiss();
            }
        });
    }

    @Override
    View createContentView() {
        return inflateView(R.layout.comfixsettingwinlayout);
    }

    private void setupList(View contentView) {
        bindItemClick(contentView);
        fillItems();
    }

    /**
     * Appends five rows in a fixed order; onItemClick's cases 0 to 4 rely on that order, so adding
     * or moving a row needs a matching change there. Each call adds another five rows to itemData.
     */
    private void fillItems() {
        // Replaced straight away by the map built below, so every row gets its own map.
        Map<String, Object> itemMap = new HashMap<String, Object>();

        itemMap = new HashMap<String, Object>();
        itemMap.put(itemKeys[0], R.drawable.ic_share_pop);
        itemMap.put(itemKeys[1], "抄送分享");

        itemData.add(itemMap);

        itemMap = new HashMap<String, Object>();
        itemMap.put(itemKeys[0], R.drawable.comfixsetting);
        itemMap.put(itemKeys[1], "设置组合");

        itemData.add(itemMap);

        itemMap = new HashMap<String, Object>();
        itemMap.put(itemKeys[0], R.drawable.edit);
        itemMap.put(itemKeys[1], "编辑");

        itemData.add(itemMap);

        itemMap = new HashMap<String, Object>();
        itemMap.put(itemKeys[0], R.drawable.newset);
        itemMap.put(itemKeys[1], "新建组合");

        itemData.add(itemMap);


        itemMap = new HashMap<String, Object>();
        itemMap.put(itemKeys[0], R.drawable.delete_img_task);
        itemMap.put(itemKeys[1], "删除组合");

        itemData.add(itemMap);

        // Bound with the view-holder layout for each row; icons are given as drawable resource
        // ids.
        adapter = new SimpleAdapter(getActivity(), itemData, R.layout.comfixsettingitem, itemKeys, itemIcons);

        settingList.setAdapter(adapter);
    }

    @Override
    public void dismiss() {
        // Alpha is set back to 1 only after the base dismissal has run.
        super.dismiss();
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 1f;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions follow fillItems: 0 share, 1 set combination, 2 edit, 3 new combination, 4
        // delete; position 4 logs no event.
        switch (position) {
            case 0:
                if (listener != null) {
                    MobclickAgent.onEvent(context, "c_copy_share");
                    listener.onShare();
                }
                break;
            case 1:
                if (listener != null) {
                    MobclickAgent.onEvent(context, "c_goods_combination");
                    listener.onCombine();
                }
                break;
            case 2:
                if (listener != null) {
                    MobclickAgent.onEvent(context, "c_goods_edit");
                    listener.onEdit();
                }
                break;
            case 3:
                if (listener != null) {
                    MobclickAgent.onEvent(context, "c_goods_create");
                    listener.onCreate2();
                }
                break;
            case 4:
                if (listener != null) {
                    listener.onDelete();
                }
                break;
        }
        // Runs for every position, so the menu closes even when listener is null.
        dismiss();
    }

    @Override
    public void showAsDropDown(View parent, int xoff, int yoff) {
        // On API 24 and up, the height is cut to the space below the anchor, so a MATCH_PARENT
        // window does not cover the anchor. For example, screen height 1920, anchor bottom 200 and
        // yoff 0 give 1720.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            parent.getGlobalVisibleRect(rect);
            int h = parent.getResources().getDisplayMetrics().heightPixels - rect.bottom - yoff;
            setHeight(h);
        }
        super.showAsDropDown(parent, xoff, yoff);

        // After showing, forces the host activity window back to full opacity.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 1f;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);

        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 1f;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);

        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 1f;
        getActivity().getWindow().setAttributes(lp);
    }

    private void bindItemClick(View contentView) {
        // Ignores its argument and binds the settingList field directly.
        settingList.setOnItemClickListener(this);
    }

    public interface SettingActionListener {
        void onShare();

        void onCombine();

        void onEdit();

        void onCreate2();

        void onDelete();

        void onDetail();

        void onRefresh();
    }

    /**
     * Stored and returned as given; the menu items do not read it.
     */
    public void setSettings(GoodsParams settings) {
        this.settings = settings;
    }

    public GoodsParams getSettings() {
        return settings;
    }
}
