/*
 * Shows a bottom sheet that lists ChoiceItem labels under a title and allows a single choice.
 * onCreate finds the views and binds each row's label and selected state from the list passed to
 * the constructor. A row tap marks only that item selected, refreshes the rows, reports the
 * position and item to the listener, and dismisses. getSelecte reads the same selected flags back
 * afterwards.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.view.HRecyclerView;
import com.lxj.easyadapter.EasyAdapter;
import com.lxj.easyadapter.MultiItemTypeAdapter;
import com.lxj.easyadapter.ViewHolder;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupPopup extends BottomPopupView {

    public interface GroupSelectListener {
        void onItemSelected(int pos, ChoiceItem item);
    }

    private TextView confirmView, titleView;
    private EasyAdapter<ChoiceItem> adapter;
    private ArrayList<ChoiceItem> items, allItems;
    private GroupSelectListener listener;
    private HRecyclerView recyclerView;
    private int selectedIndex = 0;
    private String title = "请选择组合";

    public void setOnClickListener(GroupSelectListener listener) {
        this.listener = listener;
    }

    public GroupPopup(@NonNull Context context, List<ChoiceItem> items, String title, GroupSelectListener listener) {
        super(context);
        this.listener = listener;
        // The list is cast, not copied, so it must be an ArrayList or a ClassCastException is
        // thrown. Selection changes are also written into the caller's items.
        this.items = (ArrayList<ChoiceItem>) items;
        selectedIndex = 0;
        this.title = title;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = (HRecyclerView) findViewById(R.id.recyclerView);
        confirmView = (TextView) findViewById(R.id.tv_queren);
        titleView = (TextView) findViewById(R.id.tv_popup_name);
        titleView.setText(title);

        (adapter = new EasyAdapter<ChoiceItem>(items, R.layout.adapter_zhihu_comment2) {
            @Override
            protected void bind(@NonNull ViewHolder holder, @NonNull final ChoiceItem item, int position) {

                holder.setText(R.id.name, items.get(position).getLabel());
                // The row's selected state comes from the item's flag, so the flag set on tap
                // decides which row is highlighted after notifyDataSetChanged.
                holder.getView(R.id.name).setSelected(items.get(position).isSelected());


            }
        }).setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull View view, @NonNull RecyclerView.ViewHolder holder, int position) {
                // Keeps at most one item selected. For example, tapping position 2 of four rows
                // leaves the flags false, false, true, false.
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setSelected(i == position);
                }
                adapter.notifyDataSetChanged();
                // listener must be non-null by the first tap. The constructor sets it, and
                // setOnClickListener can replace it.
                listener.onItemSelected(position, items.get(position));
                dismiss();
            }

            @Override
            public boolean onItemLongClick(@NonNull View view, @NonNull RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        // Confirm only calls dismiss(). The listener is notified only from row taps.
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void onShow() {
    }

    /**
     * Scans every item, so if several flags are set the last selected one wins. When none is
     * selected it returns a new ChoiceItem rather than null.
     */
    public ChoiceItem getSelecte() {
        ChoiceItem choiceItem = new ChoiceItem();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSelected()) {
                choiceItem = items.get(i);
            }
        }
        return choiceItem;
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    protected int getMaxHeight() {
        // Height is capped at 70% of XPopupUtils.getScreenHeight for this context; for example, 2000 gives 1400.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .7f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.group_bottom_popup2;
    }
}
