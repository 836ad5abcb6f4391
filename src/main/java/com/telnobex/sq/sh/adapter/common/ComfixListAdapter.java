/*
 * Lists groups (Data) for picking. On each bind, a group's groupId is checked against
 * selectedGroups: a group already in that list shows select_img and ignores clicks, and any other
 * group forwards its click to onGroupClicked. getItemViewType returns TYPE_COMFIX for every
 * position, so each row is a Holder_Comfix; Holder_CreateComfix calls onCreateClicked when its row
 * is tapped.
 */
package com.telnobex.sq.sh.adapter.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.bean.respone.comfixlist.Data;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.shop.logic.Holder_UNKnown;

import java.util.List;

public class ComfixListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public static final int TYPE_COMFIX = 1;
    public static final int TYPE_CREATE = 2;

    OnComfixActionListener listener;
    private List<Data> items;

    /**
     * Groups matched by groupId against items to mark them already selected; null means none are.
     */
    private List<Data> selectedGroups;

    public ComfixListAdapter(List<Data> items, List<Data> selectedGroups, OnComfixActionListener listener)
    {
        this.items = items;
        this.selectedGroups = selectedGroups;
        this.listener = listener;
    }

    /**
     * A linear scan comparing groupIds: a null or empty selected list gives true. With groupId "7"
     * and a selected entry with groupId "7", it gives false, so the checkmark shows and clicks are
     * ignored. The data's groupId must be non-null, because equals is called on it.
     */
    Boolean isNotSelected(Data data, List<Data> selected)
    {
        if (selected == null)
        {
            return true;
        } else
        {
            for (int i = 0; i < selected.size(); i++)
            {
                if (data.getGroupId().equals(selected.get(i).getGroupId()))
                {
                    return false;
                }
            }

        }

        return true;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder hd, int position)
    {
        if (hd instanceof Holder_Comfix)
        {
            ((Holder_Comfix) hd).bind(items.get(position), position, isNotSelected(items.get(position), selectedGroups));
        } else if (hd instanceof Holder_CreateComfix)
        {
            ((Holder_CreateComfix) hd).bind();
        } else if (hd instanceof Holder_UNKnown)
        {
            ((Holder_UNKnown) hd).showEmpty();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup container, int type)
    {
        if (type == TYPE_COMFIX)
        {
            return new Holder_Comfix(LayoutInflater.from(container.getContext()).inflate(R.layout.ritem_comfix, container, false), listener);
        } else if (type == TYPE_CREATE)
        {
            return new Holder_CreateComfix(LayoutInflater.from(container.getContext()).inflate(R.layout.ritem_createcomfix, container, false), listener);
        }
        return new Holder_UNKnown(LayoutInflater.from(container.getContext()).inflate(R.layout.empty, container, false));
    }

    @Override
    public int getItemCount()
    {

        return items.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        // Every position uses the group layout.
        return TYPE_COMFIX;
    }

    public static class Holder_Comfix extends RecyclerView.ViewHolder implements View.OnClickListener
    {

        public View rootView;
        TextView nameView;
        OnComfixActionListener listener;
        Data group;
        ImageView selectImage;
        /**
         * Overwritten by every bind; it starts as true.
         */
        boolean selectable = true;

        public Holder_Comfix(@NonNull View view, OnComfixActionListener listener)
        {
            super(view);
            rootView = view;
            this.listener = listener;
            nameView = view.findViewById(R.id.txtvComfixName);
            selectImage = view.findViewById(R.id.select_img);
            rootView.setOnClickListener(this);
        }

        public void bind(Data group, int position, boolean selectable)
        {
            this.group = group;
            this.selectable = selectable;
            String gName = null;
            if (group != null) gName = group.getGroupName();
            // A null group or a null name shows an empty label.
            if (group == null || gName == null)
            {
                nameView.setText("");
            } else
            {
                nameView.setText(group.getGroupName());
            }
            // The check image appears only for groups that are already selected.
            if (selectable)
            {
                selectImage.setVisibility(View.GONE);
            } else
            {
                selectImage.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View view)
        {
            // Clicks on already-selected rows are dropped; for other rows the group passed on may
            // be null if the row was bound with null.
            if (selectable)
            {
                if (listener != null) listener.onGroupClicked(group);
            }
        }
    }

    public static class Holder_CreateComfix extends RecyclerView.ViewHolder implements View.OnClickListener
    {

        public View rootView;
        OnComfixActionListener listener;

        public Holder_CreateComfix(@NonNull View view, OnComfixActionListener listener)
        {
            super(view);
            rootView = view;
            this.listener = listener;
            view.setOnClickListener(this);
        }

        /**
         * The create row has no data to show.
         */
        public void bind()
        {
            // do nothing
        }

        @Override
        public void onClick(View view)
        {
            if (listener != null) listener.onCreateClicked();
        }
    }

    public interface OnComfixActionListener
    {
        void onGroupClicked(Data group);

        void onCreateClicked();
    }
}
