/*
 * Popup list with two modes, chosen by whether checkingList is null. A null list inflates the rank
 * layout at dp_150 × dp_125; a non-null list inflates the week layout at dp_300 × dp_350. Both
 * paths bind week_lv with ButterKnife, give it a white rounded background, and pass item clicks to
 * the caller's listener.
 */
package com.telnobex.sq.sh.PopWin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.bean.respone.checking.CheckingData;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.find.WeekListAdapter;

import java.util.List;

public class WeekListWin extends PopupWindow {

    @BindView(R.id.week_lv)
    ListView week_lv;


    private LayoutInflater inflater;
    private Context context;
    private List<CheckingData> checkingList;
    private WeekListAdapter adapter;
    AdapterView.OnItemClickListener itemClickListener;
    String title;

    List<String> labels;

    /**
     * Static, so the value is shared by every instance.
     */
    public static int selectedPosition = -1;

    public WeekListWin(Context context, AdapterView.OnItemClickListener itemClickListener, List<CheckingData> checkingList, List<String> labels,String title) {
        inflater = ((Activity) context).getLayoutInflater();
        View view;
        // The null check here and the one below must agree, because the layout and the window size
        // both depend on the same mode.
        if (checkingList == null) {
            view = inflater.inflate(R.layout.win_ranklist, null);
        } else {
            view = inflater.inflate(R.layout.win_weekllist, null);
        }
        this.setContentView(view);
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.checkingList = checkingList;
        this.labels = labels;
        this.title = title;
        if (checkingList != null) {
            this.setWidth((int) context.getResources().getDimension(R.dimen.dp_300));
            this.setHeight((int) context.getResources().getDimension(R.dimen.dp_350));
        } else {
            this.setWidth((int) context.getResources().getDimension(R.dimen.dp_150));
            this.setHeight((int) context.getResources().getDimension(R.dimen.dp_125));
        }
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        setupView(view);
    }

    private void setupListView(View view) {
        // Both layouts must contain week_lv, because the generated binding requires it.
        ButterKnife.bind(this, view);
        week_lv.setBackground(AppUtils.createRoundRectDrawable(context.getResources().getDimension(R.dimen.dp_4), Color.parseColor("#ffffffff")));
        // The adapter is built once from the constructor's data; setCheckingList replaces only the
        // field and neither creates nor notifies an adapter.
        adapter = new WeekListAdapter(checkingList, context, labels,title);
        week_lv.setAdapter(adapter);
        week_lv.setOnItemClickListener(this.itemClickListener);
    }

    private void setupView(View view) {
        setupListView(view);
    }

    public List<CheckingData> getCheckingList() {
        return checkingList;
    }

    public void setCheckingList(List<CheckingData> checkingList) {
        this.checkingList = checkingList;
    }


    @Override
    public void showAtLocation(View parent, int gravity, int offsetX, int offsetY) {
        super.showAtLocation(parent, gravity, offsetX, offsetY);
    }


}
