// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served here): a quick adapter whose items pick their layout by item type.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private SparseIntArray layouts;

    public BaseMultiItemQuickAdapter(@Nullable List<T> data) {
        super(data);
    }

    protected void addItemType(int type, @LayoutRes int layoutResId) {
        if (layouts == null) {
            layouts = new SparseIntArray();
        }
        layouts.put(type, layoutResId);
    }

    @Override
    public int getItemViewType(int position) {
        T item = getItem(position);
        return item != null ? item.getItemType() : -255;
    }

    @Override
    protected int getLayoutId(int viewType) {
        // Throws IllegalArgumentException for an unregistered type, whereas the library returns a
        // not-found layout id that fails when inflated.
        if (layouts == null || layouts.indexOfKey(viewType) < 0) {
            throw new IllegalArgumentException("No layout was added for item type " + viewType);
        }
        return layouts.get(viewType);
    }
}
