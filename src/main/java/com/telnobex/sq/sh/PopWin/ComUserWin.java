/*
 * Shows a full-size popup titled for switching role, listing the role groups supplied by the
 * caller. A row tap goes straight to the caller's listener, and the close area dismisses the
 * window.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.bean.respone.userinfo.RoleGroupList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.RoleGroupAdapter;

import java.util.List;

public class ComUserWin extends BasePopupWindow{

    @BindView(R.id.close_win)
    LinearLayout close_win;
    @BindView(R.id.login_compy_lv)
    ListView login_compy_lv;
    @BindView(R.id.title_tv)
    TextView title_tv;

    RoleGroupAdapter adapter;

    List<RoleGroupList> roleGroups;

    private AdapterView.OnItemClickListener itemClickListener;

    public ComUserWin(Context context, AdapterView.OnItemClickListener itemClickListener, List<RoleGroupList> roleGroupLists){
        super(context);
        // Both fields are set before init(getContentView()) because initViews reads them to build
        // the adapter and wire the list.
        this.itemClickListener = itemClickListener;
        this.roleGroups = roleGroupLists;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // With clipping turned off, the popup may extend beyond the screen bounds.
        setClippingEnabled(false);
        init(getContentView());
    }

    private void init(View view){
        initViews(view);
    }

    private void initViews(View view){

        ButterKnife.bind(this, view);

        title_tv.setText("切换角色");

        adapter = new RoleGroupAdapter(getActivity(),roleGroups);

        login_compy_lv.setAdapter(adapter);
        // Selection is handled only by the caller's listener; this window does not dismiss itself
        // when a row is chosen.
        login_compy_lv.setOnItemClickListener(itemClickListener);
        close_win.setOnClickListener(v ->onCloseClick(v));
    }

    private void onCloseClick(View view){
        this.dismiss();
    }

    @Override
    View createContentView(){
        return this.inflateView(R.layout.win_shop_select);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }
}
