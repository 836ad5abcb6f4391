/*
 * Lists claimants as vendor rows that show the name followed by a smaller grey id in parentheses,
 * plus a checkbox mirroring each claimant's selected flag. Rows are built from one of two layouts
 * chosen by the landscape flag and are recycled through a TaskItemHolder tag. When selectMode is
 * not 0, the checkbox forwards clicks to the caller's listener and carries the claimant as its
 * tag.
 */
package com.telnobex.sq.sh.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnobex.sq.bean.request.freshassistant.VenderList;
import com.telnobex.sq.bean.respone.freshassistant.FreshClaimantList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.TaskItemHolder;

import java.util.List;

public class FreshClaimantAdapter3 extends BaseAdapter {
    private List<FreshClaimantList> claimants;
    private Context context;
    private LayoutInflater inflater;
    /**
     * A value of 0 hides each row's checkbox; any other value wires it to clickListener.
     */
    private int selectMode;
    View.OnClickListener clickListener;
    /**
     * Chooses the row layout, and only takes effect when a row view is inflated.
     */
    private boolean landscape;
    List<VenderList> venders;

    public FreshClaimantAdapter3(Context context, List<FreshClaimantList> claimants,
                                 View.OnClickListener clickListener, int selectMode, List<VenderList> venders,
                                 boolean landscape) {
        this.context = context;
        this.clickListener = clickListener;
        this.claimants = claimants;
        this.venders = venders;
        this.selectMode = selectMode;
        this.landscape = landscape;
        // The context must be an Activity for this cast; with a null context the inflater stays
        // null.
        if (context != null) {
            inflater = ((Activity) context).getLayoutInflater();
        }
    }

    public FreshClaimantAdapter3(Context context, List<FreshClaimantList> claimants,
                                 View.OnClickListener clickListener, int selectMode, List<VenderList> venders) {
        // Portrait form of the full constructor.
        this(context, claimants, clickListener, selectMode, venders, false);
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        if (claimants == null) {
            return 0;
        }
        return claimants.size();
    }

    @Override
    public Object getItem(int position) {
        return claimants.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        TaskItemHolder holder = null;

        FreshClaimantList claimant = claimants.get(position);


        if (view == null) {
            // landscape has its own item layout
            if (landscape) {
                view = inflater.inflate(R.layout.item_taskpeowin_item_land, null);
            } else {
                view = inflater.inflate(R.layout.item_taskpeowin_item, null);
            }

            view.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            holder = new TaskItemHolder();
            holder.contentText = (TextView) view.findViewById(R.id.task_content);
            holder.selectBox = (CheckBox) view.findViewById(R.id.task_sel_cb);
            holder.selectedMark = (ImageView) view.findViewById(R.id.fresh_selected);
            view.setTag(holder);
        } else {
            holder = (TaskItemHolder) view.getTag();
        }

        if (holder != null) {
            // The text is the vendor name followed by the id in parentheses. For name "Abc" and id
            // "12" this gives "Abc(12)", and both spans start at index 3, the name's length, so
            // only "(12)" is grey and scaled to 85%.
            SpannableString sps = new SpannableString(claimant.getVenderName() + "(" + claimant.getVenderId() + ")");

            sps.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), claimant.getVenderName().length(), sps.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sps.setSpan(new RelativeSizeSpan(0.85f), claimant.getVenderName().length(), sps.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            holder.contentText.setText(sps);

            // Both the checked and selected states mirror the claimant flag, so a recycled
            // checkbox can't keep another claimant's state.
            if (claimant.getSelected()) {
                holder.selectBox.setChecked(true);
                holder.selectBox.setSelected(true);
            } else {
                holder.selectBox.setChecked(false);
                holder.selectBox.setSelected(false);
            }
            if (selectMode == 0) {
                holder.selectBox.setVisibility(View.GONE);
            } else {
                // The checkbox carries its claimant as its tag, so the shared listener can tell
                // which row was clicked.
                holder.selectBox.setOnClickListener(clickListener);
                holder.selectBox.setTag(claimant);
            }
        }
        return view;
    }
}
