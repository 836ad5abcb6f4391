/*
 * Lists VersionList entries with date, version name and description, marking the first row with a
 * new-version badge; an optional footer view takes one extra position after the data. Footer
 * handling splits positions at versionLists.size() in getItemViewType, getItemCount and
 * onBindViewHolder, and the footer holder skips view lookups. Each row carries its VersionList as
 * tag for the shared click listener.
 */
package com.telnobex.sq.sh.adapter.common;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.bean.respone.version.VersionList;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.shop.logic.Holder_UNKnown;

import java.util.List;

public class AcitivityVersionRecycleAdapt extends RecyclerView.Adapter {

    private static final int TYPE_ITEM = 1;
    public static final int TYPE_FOOTER = 2;

    List<VersionList> versionLists;
    View.OnClickListener clickListener;
    /**
     * Public and overwritten by each item holder creation, so it refers only to the latest created
     * row holder.
     */
    public FastHolder itemHolder;
    private View footerView;

    public AcitivityVersionRecycleAdapt(List<VersionList> versionLists,View.OnClickListener clickListener) {
        this.versionLists = versionLists;
      this.clickListener=clickListener;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FastHolder) {
            // Skips the footer slot, whose holder has no views to fill.
            if (position < versionLists.size()) {
                VersionList _version= versionLists.get(position);
                ((FastHolder) holder).bind(_version, position);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_ITEM) {
            itemHolder = new FastHolder(inflater.inflate(R.layout.ritem_version_adapt, parent, false));
            return itemHolder;
        }else if(viewType==TYPE_FOOTER){
            // Reached only when footerView is non-null, since only then does getItemCount include
            // the footer position.
            return new FastHolder(footerView);
        }else{
            return new Holder_UNKnown(inflater.inflate(R.layout.empty, parent, false));

        }



    }

    public int getFooterCount() {
        return footerView == null ? 0 : 1;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }


    @Override
    public int getItemCount() {
        // E.g. five versions plus a footer give 6 positions, position 5 being the footer.
        return versionLists.size() + getFooterCount();
    }
    @Override
    public int getItemViewType(int position) {
        if (position >= versionLists.size()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    public class FastHolder extends RecyclerView.ViewHolder {



        private TextView timeText;
        private TextView contentText;
        private TextView newVersionText;
        private TextView versionText;

        public FastHolder(View view) {
            super(view);
            // The footer view lacks the row's text views, so the fields stay null and bind must
            // not run on it.
            if(view==footerView) return;
            timeText = view.findViewById(R.id.time_tv);
            contentText= view.findViewById(R.id.version_dsc_tv);
            newVersionText= view.findViewById(R.id.new_version_tv);
            versionText = view.findViewById(R.id.version_tv);
            timeText = view.findViewById(R.id.time_tv);
        }

        public void bind(VersionList version, int position) {

            itemView.setOnClickListener(clickListener);
            itemView.setTag(version);

            // Rounded background with corner radius dp_5 is rebuilt on every bind.
            newVersionText.setBackground(AppUtils.createRoundRectDrawable(itemView.getContext().getResources().getDimension(R.dimen.dp_5), Color.parseColor("#FFFFF1ED")));
            // Only position 0 gets the badge; the else branch hides it when a recycled holder
            // moves to another position.
            if(position==0){
                newVersionText.setVisibility(View.VISIBLE);
            }else{
                newVersionText.setVisibility(View.GONE);
            }

            // Keeps the first ten characters, e.g. a "yyyy-MM-dd HH:mm:ss" value becomes its date
            // part; createTime must hold at least ten characters or substring throws.
            timeText.setText(version.getCreateTime().substring(0, 10));
            // Prefixes "V", so versionName "x.y" shows as "Vx.y".
            versionText.setText("V" + version.getVersionName());
            contentText.setText(version.getContent());
        }

    }

}
