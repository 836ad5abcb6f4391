package com.telnobex.sq.sh.viewholder.commonTagGrid;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One row of a filter popup that shows a group of tags as a grid, one of which is selected. A tap
 * selects the tag and hands it to the click function; bind shows the selection kept by the adapter.
 */
public class CommonTagGridViewHolder extends RecyclerView.ViewHolder {

    /** Tags per grid row. */
    private static final int COLUMNS = 4;

    public static final Companion Companion = new Companion();

    private final List<TagItem> tags;
    private final List<TextView> cells = new ArrayList<>();
    private final Function1<TagItem, Unit> onClick;

    /** A tag: its id (null for "all") and the text shown. */
    public static class TagItem {
        private final Integer tagId;
        private final String tagName;

        public TagItem(Integer tagId, String tagName) {
            this.tagId = tagId;
            this.tagName = tagName;
        }

        public Integer getTagId() {
            return tagId;
        }

        public String getTagName() {
            return tagName;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /** Builds the grid for the tags; the tag list is read once, here. */
        public CommonTagGridViewHolder create(List<TagItem> tags, LayoutInflater inflater, ViewGroup parent,
                                              Function1<TagItem, Unit> onClick) {
            GridLayout grid = new GridLayout(parent.getContext());
            grid.setColumnCount(COLUMNS);
            grid.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new CommonTagGridViewHolder(grid, tags == null ? new ArrayList<>() : tags, onClick);
        }
    }

    private CommonTagGridViewHolder(@NonNull GridLayout grid, List<TagItem> tags, Function1<TagItem, Unit> onClick) {
        super(grid);
        this.tags = tags;
        this.onClick = onClick;
        int pad = (int) (8 * grid.getResources().getDisplayMetrics().density);
        for (TagItem tag : tags) {
            TextView cell = new TextView(grid.getContext());
            cell.setText(tag.getTagName());
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(pad, pad / 2, pad, pad / 2);
            cell.setOnClickListener(v -> select(tag));
            grid.addView(cell);
            cells.add(cell);
        }
    }

    private void select(TagItem tag) {
        bind(tag.getTagId());
        if (onClick != null) {
            onClick.invoke(tag);
        }
    }

    /** Marks the tag whose id equals selected (null selects the "all" tag). */
    public void bind(Integer selected) {
        for (int i = 0; i < cells.size(); i++) {
            boolean on = Objects.equals(tags.get(i).getTagId(), selected);
            TextView cell = cells.get(i);
            cell.setSelected(on);
            cell.setTextColor(on ? Color.parseColor("#FF3F7BF7") : Color.parseColor("#FF333333"));
        }
    }
}
