// Stand-in for EasyAdapter (not served here): one layout per row, filled by bind().
package com.lxj.easyadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.List;

public abstract class EasyAdapter<T> extends MultiItemTypeAdapter<T> {

    protected final int mLayoutId;

    public EasyAdapter(@NonNull List<T> data, int layoutId) {
        super(data);
        this.mLayoutId = layoutId;
    }

    protected abstract void bind(@NonNull ViewHolder holder, @NonNull T t, int position);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false);
        ViewHolder holder = new ViewHolder(view);
        setListener(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bind(holder, data.get(position), position);
    }
}
