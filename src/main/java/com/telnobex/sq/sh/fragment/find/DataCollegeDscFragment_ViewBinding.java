/*
 * Binds the views of a DataCollegeDscFragment layout to its fields and releases them on unbind.
 * The constructor looks up each view by id and required type, including a web view, the related
 * and discussion lists, a reply input row, a refresh layout, a scroll view and a JzvdStd video
 * player. unbind() nulls the same fields and forgets the target, and a second call throws.
 */
package com.telnobex.sq.sh.fragment.find;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.JAListView;
import com.telnobex.sq.view.JAWebView;
import com.telnobex.sq.view.LineLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DataCollegeDscFragment_ViewBinding implements Unbinder {
    private DataCollegeDscFragment target;

    /**
     * Must run on the main thread. Every lookup is required, so an id absent from source, or
     * present with another view class, makes ButterKnife throw IllegalStateException naming the
     * field from the quoted text. Fields after the failing one stay unset.
     */
    @UiThread
    public DataCollegeDscFragment_ViewBinding(DataCollegeDscFragment target, View source) {
        this.target = target;

        // The title, back button and more button use the *_white ids, so the field name and the id
        // name differ here; the error text reports the field name.
        target.txtvTitle = Utils.findRequiredViewAsType(source,R.id.txtvTitle_white, "field 'txtvTitle'", TextView.class);
        target.dsc_title = Utils.findRequiredViewAsType(source,R.id.dsc_title, "field 'dsc_title'", RelativeLayout.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source,R.id.rltBackRoot_white, "field 'rltBackRoot'", RelativeLayout.class);
        target.txtvMore = Utils.findRequiredViewAsType(source,R.id.txtvMore_white, "field 'txtvMore'", TextView.class);
        target.dsc_from = Utils.findRequiredViewAsType(source,R.id.dsc_from, "field 'dsc_from'", TextView.class);
        target.time_from = Utils.findRequiredViewAsType(source,R.id.time_from, "field 'time_from'", TextView.class);
        target.abstract_tv = Utils.findRequiredViewAsType(source,R.id.abstract_tv, "field 'abstract_tv'", TextView.class);
        target.aboute_tv = Utils.findRequiredViewAsType(source,R.id.aboute_tv, "field 'aboute_tv'", TextView.class);
        target.aboutes_tv = Utils.findRequiredViewAsType(source,R.id.aboutes_tv, "field 'aboutes_tv'", TextView.class);
        target.web_content = Utils.findRequiredViewAsType(source,R.id.web_content, "field 'web_content'", JAWebView.class);
        target.data_collge_lll = Utils.findRequiredViewAsType(source,R.id.data_collge_lll, "field 'data_collge_lll'", LineLinearLayout.class);
        target.Relation_lv = Utils.findRequiredViewAsType(source,R.id.Relation_lv, "field 'Relation_lv'", JAListView.class);
        target.discuss_lv = Utils.findRequiredViewAsType(source,R.id.discuss_lv, "field 'discuss_lv'", JAListView.class);
        target.reply_input_ll = Utils.findRequiredViewAsType(source,R.id.reply_input_ll, "field 'reply_input_ll'", LinearLayout.class);
        target.rltDsc_Root = Utils.findRequiredViewAsType(source,R.id.rltDsc_Root, "field 'rltDsc_Root'", ConstraintLayout.class);
        target.reply_input = Utils.findRequiredViewAsType(source,R.id.reply_input, "field 'reply_input'", EditText.class);
        target.send_btn = Utils.findRequiredViewAsType(source,R.id.send_btn, "field 'send_btn'", Button.class);
        // The discussion area is bound as a SmartRefreshLayout, so the layout must declare that
        // class at discuss_frame.
        target.discuss_frame = Utils.findRequiredViewAsType(source,R.id.discuss_frame, "field 'discuss_frame'", SmartRefreshLayout.class);
        target.nsView = Utils.findRequiredViewAsType(source,R.id.nsView, "field 'nsView'", NestedScrollView.class);
        // The video player is bound by the id jz_video, which differs from its field name jzvdStd.
        target.jzvdStd = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jzvdStd'", JzvdStd.class);
    }

    /**
     * Must be called once, after the fragment's view is gone; subclasses that override it have to
     * call super.
     */
    @Override
    @CallSuper
    public void unbind() {
        DataCollegeDscFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field bound above is nulled here, so the fragment holds no view after unbind. Both
        // lists must stay in step when a view is added.
        target.txtvTitle = null;
        target.dsc_title = null;
        target.rltBackRoot = null;
        target.txtvMore = null;
        target.dsc_from = null;
        target.time_from = null;
        target.abstract_tv = null;
        target.aboute_tv = null;
        target.aboutes_tv = null;
        target.web_content = null;
        target.data_collge_lll = null;
        target.Relation_lv = null;
        target.discuss_lv = null;
        target.reply_input_ll = null;
        target.rltDsc_Root = null;
        target.reply_input = null;
        target.send_btn = null;
        target.discuss_frame = null;
        target.nsView = null;
        target.jzvdStd = null;
    }
}
