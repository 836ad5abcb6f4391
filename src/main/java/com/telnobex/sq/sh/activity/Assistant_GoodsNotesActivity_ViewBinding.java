/*
 * Binds the activity's view fields: the constructor finds each view by id under a root view and
 * assigns it, and unbind nulls every field. unbind works once; a second call throws.
 */
package com.telnobex.sq.sh.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;

public class Assistant_GoodsNotesActivity_ViewBinding implements Unbinder {
  private Assistant_GoodsNotesActivity target;

  @UiThread
  public Assistant_GoodsNotesActivity_ViewBinding(Assistant_GoodsNotesActivity target) {
    // The default root is the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Assistant_GoodsNotesActivity_ViewBinding(Assistant_GoodsNotesActivity target,
      View source) {
    this.target = target;

    // Throws, naming the field in its message, when the id is missing or the view has another
    // type.
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.code_tv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'code_tv'", TextView.class);
    target.code_tvs = Utils.findRequiredViewAsType(source, R.id.code_tvs, "field 'code_tvs'", TextView.class);
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.content_ll = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'content_ll'", LinearLayout.class);
    target.more_action_rl = Utils.findRequiredViewAsType(source, R.id.more_action_rl, "field 'more_action_rl'", RelativeLayout.class);
    target.edtnote = Utils.findRequiredViewAsType(source, R.id.edtnote, "field 'edtnote'", EditText.class);
    target.goods_notes_rv = Utils.findRequiredViewAsType(source, R.id.goods_notes_rv, "field 'goods_notes_rv'", RecyclerView.class);
    target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Assistant_GoodsNotesActivity target = this.target;
    // A second unbind fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding marks itself done.
    this.target = null;

    target.rltBackRoot = null;
    target.code_tv = null;
    target.code_tvs = null;
    target.txtvTitle = null;
    target.content_ll = null;
    target.more_action_rl = null;
    target.edtnote = null;
    target.goods_notes_rv = null;
    target.sure_btn = null;
  }
}
