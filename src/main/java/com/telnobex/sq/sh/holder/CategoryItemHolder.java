package com.telnobex.sq.sh.holder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row views of a list item, looked up once and kept in the row tag; all fields start null.
 */
public class CategoryItemHolder {
    public TextView categoryName;
    public TextView countTv;
    public TextView hoursTv;
    public TextView item1;
    public TextView item2;
    public TextView item3;
    public TextView itemTv1;
    public TextView itemTv2;
    public TextView itemTv3;
    public TextView nameTv;
    public TextView rateTv;
    public ImageView shopImage;
}
