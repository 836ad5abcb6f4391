/*
 * Binds the views of a ContentAdapter row into its ItemViewHolder fields and clears them again on
 * unbind. ButterKnife.bind in the holder's constructor finds this class by its name, so the name
 * must match the holder's class.
 */
package com.telnobex.sq.sh.view.horizontalscroll;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class ContentAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ContentAdapter.ItemViewHolder target;

  @UiThread
  public ContentAdapter$ItemViewHolder_ViewBinding(ContentAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the view to exist in the row layout with the given type; the quoted
    // text names the field in the error thrown otherwise.
    target.iv_point = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'iv_point'", ImageView.class);
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.id_name = Utils.findRequiredViewAsType(source, R.id.id_name, "field 'id_name'", TextView.class);
    target.id_name_code = Utils.findRequiredViewAsType(source, R.id.id_name_code, "field 'id_name_code'", TextView.class);
    target.rvItemRight = Utils.findRequiredViewAsType(source, R.id.rv_item_right, "field 'rvItemRight'", RecyclerView.class);
    target.horItemScrollview = Utils.findRequiredViewAsType(source, R.id.hor_item_scrollview, "field 'horItemScrollview'", CustomHorizontalScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentAdapter.ItemViewHolder target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_point = null;
    target.iv_photo = null;
    target.id_name = null;
    target.id_name_code = null;
    target.rvItemRight = null;
    target.horItemScrollview = null;
  }
}
