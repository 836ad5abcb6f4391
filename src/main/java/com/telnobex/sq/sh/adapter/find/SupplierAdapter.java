/*
 * Lists suppliers by name, each with a delete control that is shown only while edit mode is on.
 * The caller's click listener is attached to every delete control. Each control also carries its
 * supplier's vender id in its tag, so a listener given the clicked view can read that id back with
 * getTag.
 */
package com.telnobex.sq.sh.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.freshassistant.FreshClaimantList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.ClaimantViewHolder;

import java.util.List;

public class SupplierAdapter extends BaseAdapter {
    private Context context;
    private List<FreshClaimantList> suppliers;
    private LayoutInflater inflater;
    /**
     * Off by default, and read only while rows are bound.
     */
    private boolean editMode = false;
    private View.OnClickListener clickListener;

    public SupplierAdapter(Context context, List<FreshClaimantList> suppliers, View.OnClickListener clickListener) {
        this.context = context;
        this.suppliers = suppliers;
        this.clickListener = clickListener;
        // The inflater is created only for a non-null Context, yet getView inflates new rows with
        // it, so rows can only be created when a non-null Activity was passed.
        if (context != null)
            inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        if (suppliers == null) {
            return 0;
        }
        return suppliers.size();
    }

    @Override
    public Object getItem(int position) {
        return suppliers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The list must be non-null and hold this position whenever a row is bound.
        FreshClaimantList freshSuppliers = suppliers.get(position);

        ClaimantViewHolder claimantViewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_fresh_supplier, null);
            claimantViewHolder = new ClaimantViewHolder();
            claimantViewHolder.nameTv = (TextView) convertView
                    .findViewById(R.id.name_tv);
            claimantViewHolder.deleteTv = (TextView) convertView
                    .findViewById(R.id.delete_tv);
            convertView.setTag(claimantViewHolder);
        } else {
            claimantViewHolder = (ClaimantViewHolder) convertView.getTag();
        }

        if (claimantViewHolder != null) {
            claimantViewHolder.nameTv.setText(freshSuppliers.getVenderName());
            // The tag is rewritten on every bind, so a recycled delete control always carries the
            // id of the supplier it now shows.
            claimantViewHolder.deleteTv.setTag(freshSuppliers.getVenderId());
            // Visibility is set both ways on each bind, so recycled rows follow the current mode.
            if (editMode)
                claimantViewHolder.deleteTv.setVisibility(View.VISIBLE);
            else
                claimantViewHolder.deleteTv.setVisibility(View.GONE);

            // The same listener instance goes on every row. The row is identified through the tag,
            // not by a listener per row.
            claimantViewHolder.deleteTv.setOnClickListener(clickListener);
        }

        return convertView;
    }

    /**
     * This only stores the flag, and rows show the new mode the next time getView binds them.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }
}
