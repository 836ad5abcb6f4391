/*
 * Shows claimant rows with one text line each and a check mark on the row whose id matches the
 * preselected id. The mode set at construction decides which text and id every row reads from its
 * FreshClaimantList item. In the non-zero mode it also sets the row background. The icon and the
 * name view's compound drawables are cleared on each bind.
 */
package com.telnobex.sq.sh.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.freshassistant.FreshClaimantList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.ClaimantViewHolder;

import java.util.List;

public class FreshClaimantAdapter2 extends BaseAdapter {
    private Context context;
    private List<FreshClaimantList> claimants;
    private int mode; //0-显示内容  其他-显示采购人员
    private String selectedId;
    private LayoutInflater inflater;

    public FreshClaimantAdapter2(Context context, List<FreshClaimantList> claimants, int mode, String selectedId) {
        this.context = context;
        this.claimants = claimants;
        this.mode = mode;
        this.selectedId = selectedId;
        // The context must be an Activity or this cast throws ClassCastException; the Activity's
        // inflater is kept for building every row.
        inflater = ((Activity) context).getLayoutInflater();
    }

    /**
     * 添加人名后面的括号
     *
     * @return 括号的内容
     */
    private String formatRoleName(String roleName) {
        // An empty or null role gives an empty string, so no bare "()" appears; a role "Manager"
        // gives "(Manager)".
        return TextUtils.isEmpty(roleName) ? "" : ("(" + roleName + ")");
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return claimants == null ? 0 : claimants.size();
    }

    @Override
    public Object getItem(int i) {
        return claimants.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        FreshClaimantList claimantList = claimants.get(i);
        ClaimantViewHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.item_fresh_claimant, null);
            // Row height is fixed at the dp_54 dimension in pixels; AbsListView.LayoutParams is
            // used because the row sits in a list view.
            view.setLayoutParams(new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) view.getResources().getDimension(R.dimen.dp_54)));
            holder = new ClaimantViewHolder();
            holder.nameTv = (TextView) view
                    .findViewById(R.id.name_tv);
            holder.iconImg = (ImageView)
                    view.findViewById(R.id.icon_img);
            holder.selectImg = (ImageView)
                    view.findViewById(R.id.select_img);
            view.setTag(holder);
        } else {
            holder = (ClaimantViewHolder) view.getTag();
        }
        if (holder != null) {
            String id ;
            if(0 == mode) {
                holder.nameTv.setText(claimantList.getContent());
                id = claimantList.getId();
            }else{
                id = claimantList.getPurchaseUserId();
                holder.nameTv.setText(claimantList.getPurchaseUserName() + formatRoleName(claimantList.getRoleName()));
                // An auth flag of 2 gives a translucent grey background and every other value
                // gives white; both branches set it because a recycled row keeps its previous
                // colour.
                if(claimantList.getIsUserAuth() == 2) {
                    view.setBackgroundColor(Color.parseColor("#88e1e1e1"));
                }else {
                    view.setBackgroundColor(Color.parseColor("#ffffff"));
                }
            }
            // With no preselected id every row hides the check mark; otherwise only the row whose
            // chosen id equals it shows one.
            if (!TextUtils.isEmpty(selectedId)) {
                if(id.equals(selectedId)) {
                    holder.selectImg.setVisibility(View.VISIBLE);
                }else{
                    holder.selectImg.setVisibility(View.GONE);
                }
            }else{
                holder.selectImg.setVisibility(View.GONE);
            }

            holder.nameTv.setCompoundDrawables(null,null, null, null);
            holder.iconImg.setVisibility(View.GONE);
        }

        return view;
    }

}
