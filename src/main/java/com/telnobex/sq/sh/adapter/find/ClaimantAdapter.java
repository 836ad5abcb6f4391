/*
 * Feeds a list of menu labels into a ListView, where each row shows the label text and an icon
 * chosen by comparing that label with fixed strings. Each row is inflated once at a fixed 54dp
 * height, with a ClaimantViewHolder stored in the view's tag, and is rebound on every getView
 * call. The adapter keeps a reference to the caller's list rather than a copy, so later edits to
 * that list show up once the ListView redraws.
 */
package com.telnobex.sq.sh.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.ClaimantViewHolder;

import java.util.List;

public class ClaimantAdapter extends BaseAdapter {
    private Context context;
    private List<String> names;
    /**
     * Built from the Activity in the constructor, because getView inflates every new row with it.
     */
    private LayoutInflater inflater;

    public ClaimantAdapter(Context context, List<String> names) {
        this.context = context;
        this.names = names;
        // The cast requires the Context to be an Activity; any other Context throws
        // ClassCastException here.
        inflater = ((Activity) context).getLayoutInflater();

    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows instead of failing.
        if (names == null) {
            return 0;
        }
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        // The label string itself is the item, and position must lie inside the list.
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they do not follow an item when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClaimantViewHolder claimantViewHolder = null;
        if (convertView == null) {
            // The row is inflated with a null parent, so the root layout's own size params are
            // dropped and the next statement sets them explicitly.
            convertView = inflater.inflate(R.layout.item_fresh_claimant, null);
            // getDimension turns the dp_54 resource into pixels as a float, and the cast truncates
            // it to whole pixels for the row height.
            convertView.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) convertView.getResources().getDimension(R.dimen.dp_54)));
            claimantViewHolder = new ClaimantViewHolder();
            claimantViewHolder.nameTv = (TextView) convertView
                    .findViewById(R.id.name_tv);
            claimantViewHolder.iconImg = (ImageView) convertView
                    .findViewById(R.id.icon_img);
            // Caching the holder in the tag lets a recycled row skip the findViewById lookups on
            // later binds.
            convertView.setTag(claimantViewHolder);
        } else {
            claimantViewHolder = (ClaimantViewHolder) convertView.getTag();
        }
        if (claimantViewHolder != null) {
            // The text is set on every bind, so a recycled row never shows the previous row's
            // label.
            claimantViewHolder.nameTv.setText(names.get(position));
            if (names.get(position).equals("")) {
                Glide.with(context).load(R.drawable.claimant_create).into(claimantViewHolder.iconImg);
            } else {
                if (names.get(position).equals("")) {
                    Glide.with(context).load(R.drawable.claimant_look).into(claimantViewHolder.iconImg);
                } else {
                    if (names.get(position).equals("")) {
                        Glide.with(context).load(R.drawable.claimant_own).into(claimantViewHolder.iconImg);
                    } else {
                        // A row labelled "我的采购类别" gets the claimant_cate icon, and a label
                        // matching none of the comparisons gets no new Glide load in this call.
                        if (names.get(position).equals("我的采购类别")) {
                            Glide.with(context).load(R.drawable.claimant_cate).into(claimantViewHolder.iconImg);
                        } else {
                            if (names.get(position).equals("")) {
                                Glide.with(context).load(R.drawable.claimant_provide).into(claimantViewHolder.iconImg);
                            } else {
                                if (names.get(position).equals("")) {
                                    Glide.with(context).load(R.drawable.inventory_start).into(claimantViewHolder.iconImg);
                                } else {
                                    if (names.get(position).equals("")) {
                                        Glide.with(context).load(R.drawable.inventory_record).into(claimantViewHolder.iconImg);
                                    } else {
                                        if (names.get(position).equals("")) {
                                            Glide.with(context).load(R.drawable.lost_start).into(claimantViewHolder.iconImg);
                                        } else {
                                            if (names.get(position).equals("")) {
                                                Glide.with(context).load(R.drawable.lost_record).into(claimantViewHolder.iconImg);
                                            } else {
                                                if (names.get(position).equals("")) {
                                                    Glide.with(context).load(R.drawable.inventory_export).into(claimantViewHolder.iconImg);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The same view object is returned whether it was just inflated or recycled.
        return convertView;
    }
}
