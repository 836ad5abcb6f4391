/*
 * Shows tree nodes as a flat RecyclerView list, one 40 dp row per node with its name and a
 * selection image. The inner holder compares its position with the adapter's selectedPosition to
 * choose the selected or unselected drawable. It also tags the row with its position for the
 * shared click listener. The row's checkbox is hidden and the image is used in its place.
 */
package com.telnobex.sq.sh.adapter.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.treestyle.treelist.TreeNode;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

/**
 * 任务 recycleview
 */

public class RecycleAdapter_TaskTreeItem extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private View.OnClickListener clickListener;
    /**
     * -1 means no row is selected; rows check it only when bound, so after changing it the caller
     * must rebind for the images to update.
     */
    public int selectedPosition = -1;
    public List<TreeNode> treeNodes;

    public RecycleAdapter_TaskTreeItem(View.OnClickListener clickListener, List<TreeNode> treeNodes) {
        this.clickListener = clickListener;
        this.treeNodes = treeNodes;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        if (viewHolder instanceof Holder_PrdEff) {
            Holder_PrdEff holder_prdEff = (Holder_PrdEff) viewHolder;
            holder_prdEff.bind(i, treeNodes.get(i));
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
        // create a new view holder
        return new Holder_PrdEff(v, this.clickListener);
    }


    @Override
    public int getItemCount() {
        return treeNodes.size();
    }


    /**
     * An inner (non-static) class, so bind can read the adapter's selectedPosition.
     */
    public class Holder_PrdEff extends RecyclerView.ViewHolder {

        public View rootView;
        public TextView labelText;
        View.OnClickListener clickListener;
        public CheckBox selectCheckBox;
        public ImageView selectImage;

        public Holder_PrdEff(View itemView, View.OnClickListener clickListener) {
            super(itemView);
            this.rootView = itemView;
            // Row height is fixed at 40 dp converted to pixels; the width wraps the content.
            rootView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dp2px(40.0F)));
            selectCheckBox = (CheckBox) itemView.findViewById(R.id.cb_select_tree);
            selectImage = (ImageView) itemView.findViewById(R.id.tree_sel_img);
            // The checkbox is hidden and the image shown instead, as the selection indicator.
            selectCheckBox.setVisibility(View.GONE);
            selectImage.setVisibility(View.VISIBLE);
            this.clickListener = clickListener;
            labelText = (TextView) itemView.findViewById(R.id.id_treenode_label);
        }

        public void bind(int pos, TreeNode treeNode) {


            // The position tag lets the listener map a tap back to its node in treeNodes.
            rootView.setTag(pos);
            rootView.setOnClickListener(clickListener);

            // The image size comes from the dp_30 dimension, with a right margin of one sixth of
            // it: 90 px gives a 15 px margin.
            int px = (int) rootView.getResources().getDimension(R.dimen.dp_30);
            // The cast needs the image's parent to be a RelativeLayout; otherwise it throws
            // ClassCastException.
            RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) selectImage.getLayoutParams();
            if (lp1 != null) {
                lp1.width = px;
                lp1.height = px;
                lp1.setMargins(0, 0, px / 6, 0);
                selectImage.setLayoutParams(lp1);
            }
            // Only the row whose position matches selectedPosition gets the selected drawable.
            if (pos == selectedPosition) {
                Glide.with(rootView.getContext())
                        .load(R.drawable.selected_on)
                        .into(selectImage);

            } else {
                Glide.with(rootView.getContext())
                        .load(R.drawable.selected_un)
                        .into(selectImage);
            }
            labelText.setText(treeNode.getName());
        }
    }

}
