/*
 * Assigns seventy view fields of TaskDscFragment from views looked up by ID under the source view,
 * and unbind clears them again. The constructor and unbind walk the same fields in the same order,
 * so both lists must change together whenever a field is added, renamed or removed in the
 * fragment. The target reference set in the constructor is what unbind reads, and setting it to
 * null marks the bindings as cleared. Code elsewhere in the package, such as
 * DatePickConfirmListener, reads these fields, so they must be bound before that code runs.
 */
package com.telnobex.sq.sh.fragment.find;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.JAGridView;
import com.telnobex.sq.view.JAListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * ButterKnife.bind finds this class by the fragment's class name plus _ViewBinding and returns the
 * instance as its Unbinder.
 */
public class TaskDscFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value afterwards means the bindings are gone.
   */
  private TaskDscFragment target;

  @UiThread
  public TaskDscFragment_ViewBinding(TaskDscFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the ID is absent under source or
    // the view has another type, and the string names the field in that message. A failure stops
    // the constructor midway, leaving the earlier fields set and the later ones unassigned.
    target.txtvTitle = Utils.findRequiredViewAsType(source, R.id.txtvTitle, "field 'txtvTitle'", TextView.class);
    target.CountTV = Utils.findRequiredViewAsType(source, R.id.CountTV, "field 'CountTV'", TextView.class);
    target.more_action_rl = Utils.findRequiredViewAsType(source, R.id.more_action_rl, "field 'more_action_rl'", RelativeLayout.class);
    // child_task_lv is also the anchor that DatePickConfirmListener passes to showAtLocation,
    // which needs the view attached to a window when the popup opens.
    target.child_task_lv = Utils.findRequiredViewAsType(source, R.id.child_task_lv, "field 'child_task_lv'", JAListView.class);
    // file_lv and action_gv use the custom JAListView and JAGridView types, so the layout must
    // declare those classes or subclasses of them for the cast to pass.
    target.file_lv = Utils.findRequiredViewAsType(source, R.id.file_lv, "field 'file_lv'", JAListView.class);
    target.action_gv = Utils.findRequiredViewAsType(source, R.id.action_gv, "field 'action_gv'", JAGridView.class);
    target.task_img_ll = Utils.findRequiredViewAsType(source, R.id.task_img_ll, "field 'task_img_ll'", LinearLayout.class);
    // The three photo ImageViews are bound one by one under separate IDs, and none of them is
    // optional.
    target.photo_fst_img = Utils.findRequiredViewAsType(source, R.id.photo_fst_img, "field 'photo_fst_img'", ImageView.class);
    target.photo_sed_img = Utils.findRequiredViewAsType(source, R.id.photo_sed_img, "field 'photo_sed_img'", ImageView.class);
    target.photo_thr_img = Utils.findRequiredViewAsType(source, R.id.photo_thr_img, "field 'photo_thr_img'", ImageView.class);
    // The radio group and its three buttons are looked up independently by ID; nothing here ties
    // the buttons to the group.
    target.radiogroup_rg = Utils.findRequiredViewAsType(source, R.id.radiogroup_rg, "field 'radiogroup_rg'", RadioGroup.class);
    target.card_fst = Utils.findRequiredViewAsType(source, R.id.card_fst, "field 'card_fst'", RadioButton.class);
    target.card_sed = Utils.findRequiredViewAsType(source, R.id.card_sed, "field 'card_sed'", RadioButton.class);
    target.card_thr = Utils.findRequiredViewAsType(source, R.id.card_thr, "field 'card_thr'", RadioButton.class);
    // reply_content_lv is the third JAListView field, after child_task_lv and file_lv.
    target.reply_content_lv = Utils.findRequiredViewAsType(source, R.id.reply_content_lv, "field 'reply_content_lv'", JAListView.class);
    target.task_content_tv = Utils.findRequiredViewAsType(source, R.id.task_content_tv, "field 'task_content_tv'", TextView.class);
    target.task_type_ll = Utils.findRequiredViewAsType(source, R.id.task_type_ll, "field 'task_type_ll'", LinearLayout.class);
    target.task_cate_tv = Utils.findRequiredViewAsType(source, R.id.task_cate_tv, "field 'task_cate_tv'", TextView.class);
    target.task_label_tv = Utils.findRequiredViewAsType(source, R.id.task_label_tv, "field 'task_label_tv'", TextView.class);
    target.procedureDescTv = Utils.findRequiredViewAsType(source, R.id.procedureDescTv, "field 'procedureDescTv'", TextView.class);
    // discuss_input_et and input_et are separate EditText fields with separate IDs.
    target.discuss_input_et = Utils.findRequiredViewAsType(source, R.id.discuss_input_et, "field 'discuss_input_et'", EditText.class);
    target.time_end_tv = Utils.findRequiredViewAsType(source, R.id.time_end_tv, "field 'time_end_tv'", TextView.class);
    target.send_btn = Utils.findRequiredViewAsType(source, R.id.send_btn, "field 'send_btn'", Button.class);
    target.add_more_img = Utils.findRequiredViewAsType(source, R.id.add_more_img, "field 'add_more_img'", ImageView.class);
    target.time_out_tv = Utils.findRequiredViewAsType(source, R.id.time_out_tv, "field 'time_out_tv'", TextView.class);
    target.plan_time_tv = Utils.findRequiredViewAsType(source, R.id.plan_time_tv, "field 'plan_time_tv'", TextView.class);
    target.spot_img = Utils.findRequiredViewAsType(source, R.id.spot_img, "field 'spot_img'", ImageView.class);
    target.user_plan_ll = Utils.findRequiredViewAsType(source, R.id.user_plan_ll, "field 'user_plan_ll'", LinearLayout.class);
    target.time_action_tv = Utils.findRequiredViewAsType(source, R.id.time_action_tv, "field 'time_action_tv'", TextView.class);
    target.limit_time_ll = Utils.findRequiredViewAsType(source, R.id.limit_time_ll, "field 'limit_time_ll'", LinearLayout.class);
    target.don_time_ll = Utils.findRequiredViewAsType(source, R.id.don_time_ll, "field 'don_time_ll'", LinearLayout.class);
    target.don_time_tv = Utils.findRequiredViewAsType(source, R.id.don_time_tv, "field 'don_time_tv'", TextView.class);
    target.don_time_out = Utils.findRequiredViewAsType(source, R.id.don_time_out, "field 'don_time_out'", TextView.class);
    target.assigned_tv = Utils.findRequiredViewAsType(source, R.id.assigned_tv, "field 'assigned_tv'", TextView.class);
    target.copy_don_tv = Utils.findRequiredViewAsType(source, R.id.copy_don_tv, "field 'copy_don_tv'", TextView.class);
    target.assigned_don_tv = Utils.findRequiredViewAsType(source, R.id.assigned_don_tv, "field 'assigned_don_tv'", TextView.class);
    target.comef_task_ll = Utils.findRequiredViewAsType(source, R.id.comef_task_ll, "field 'comef_task_ll'", LinearLayout.class);
    target.copy_ll = Utils.findRequiredViewAsType(source, R.id.copy_ll, "field 'copy_ll'", LinearLayout.class);
    target.comef_task_tv = Utils.findRequiredViewAsType(source, R.id.comef_task_tv, "field 'comef_task_tv'", TextView.class);
    target.comef_data_ll = Utils.findRequiredViewAsType(source, R.id.comef_data_ll, "field 'comef_data_ll'", LinearLayout.class);
    target.child_task_ll = Utils.findRequiredViewAsType(source, R.id.child_task_ll, "field 'child_task_ll'", LinearLayout.class);
    target.child_task_lls = Utils.findRequiredViewAsType(source, R.id.child_task_lls, "field 'child_task_lls'", LinearLayout.class);
    target.action_ll = Utils.findRequiredViewAsType(source, R.id.action_ll, "field 'action_ll'", LinearLayout.class);
    target.choose_more = Utils.findRequiredViewAsType(source, R.id.choose_more, "field 'choose_more'", LinearLayout.class);
    target.take_picture_ll = Utils.findRequiredViewAsType(source, R.id.take_picture_ll, "field 'take_picture_ll'", LinearLayout.class);
    target.get_picture_ll = Utils.findRequiredViewAsType(source, R.id.get_picture_ll, "field 'get_picture_ll'", LinearLayout.class);
    target.expot_ll = Utils.findRequiredViewAsType(source, R.id.expot_ll, "field 'expot_ll'", LinearLayout.class);
    target.album_picture_ll = Utils.findRequiredViewAsType(source, R.id.album_picture_ll, "field 'album_picture_ll'", LinearLayout.class);
    target.comef_data_tv = Utils.findRequiredViewAsType(source, R.id.comef_data_tv, "field 'comef_data_tv'", TextView.class);
    // smart_refresh comes from the SmartRefreshLayout library and scroll_ll is an androidx
    // NestedScrollView; the layout must use these classes.
    target.smart_refresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smart_refresh'", SmartRefreshLayout.class);
    target.scroll_ll = Utils.findRequiredViewAsType(source, R.id.scroll_ll, "field 'scroll_ll'", NestedScrollView.class);
    target.input_area_ll = Utils.findRequiredViewAsType(source, R.id.input_area_ll, "field 'input_area_ll'", LinearLayout.class);
    target.assigned_ll = Utils.findRequiredViewAsType(source, R.id.assigned_ll, "field 'assigned_ll'", LinearLayout.class);
    target.task_user_name = Utils.findRequiredViewAsType(source, R.id.task_user_name, "field 'task_user_name'", TextView.class);
    // rltBackRoot and txtvTitle use the same IDs as TaskCateFragment's binding. The lookups do not
    // collide because each one searches only its own source view.
    target.rltBackRoot = Utils.findRequiredViewAsType(source, R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
    target.first_ll = Utils.findRequiredViewAsType(source, R.id.first_ll, "field 'first_ll'", LinearLayout.class);
    target.task_dsc_ll = Utils.findRequiredViewAsType(source, R.id.task_dsc_ll, "field 'task_dsc_ll'", LinearLayout.class);
    target.feedback_ll = Utils.findRequiredViewAsType(source, R.id.feedback_ll, "field 'feedback_ll'", LinearLayout.class);
    target.feedback_input_ll = Utils.findRequiredViewAsType(source, R.id.feedback_input_ll, "field 'feedback_input_ll'", LinearLayout.class);
    target.feedback_title_tv = Utils.findRequiredViewAsType(source, R.id.feedback_title_tv, "field 'feedback_title_tv'", TextView.class);
    target.feedback_tv = Utils.findRequiredViewAsType(source, R.id.feedback_tv, "field 'feedback_tv'", TextView.class);
    target.input_et = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'input_et'", EditText.class);
    // labels is a LabelsView from an external library, so the layout must declare that class.
    target.labels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labels'", LabelsView.class);
    // rv_list and recycler_image are the two RecyclerView fields.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.img_ll = Utils.findRequiredViewAsType(source, R.id.img_ll, "field 'img_ll'", LinearLayout.class);
    target.input_limit_tv = Utils.findRequiredViewAsType(source, R.id.input_limit_tv, "field 'input_limit_tv'", TextView.class);
    // The two save text views have distinct IDs and are kept as separate fields.
    target.feedback_save_tv = Utils.findRequiredViewAsType(source, R.id.feedback_save_tv, "field 'feedback_save_tv'", TextView.class);
    target.feedback_save_tv2 = Utils.findRequiredViewAsType(source, R.id.feedback_save_tv2, "field 'feedback_save_tv2'", TextView.class);
    target.urgentTV = Utils.findRequiredViewAsType(source, R.id.urgentTV, "field 'urgentTV'", TextView.class);
    // Last lookup; the fragment is fully bound only once the constructor returns.
    target.recycler_image = Utils.findRequiredViewAsType(source, R.id.recycler_image, "field 'recycler_image'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so that the field can be cleared before the view fields are reset.
    TaskDscFragment target = this.target;
    // A second unbind finds target null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so from here on the binding no longer holds the fragment.
    this.target = null;

    // Each field the constructor set is reset here in the same order. Afterwards, fragment code
    // that touches them gets a NullPointerException.
    target.txtvTitle = null;
    target.CountTV = null;
    target.more_action_rl = null;
    target.child_task_lv = null;
    target.file_lv = null;
    target.action_gv = null;
    target.task_img_ll = null;
    target.photo_fst_img = null;
    target.photo_sed_img = null;
    target.photo_thr_img = null;
    target.radiogroup_rg = null;
    target.card_fst = null;
    target.card_sed = null;
    target.card_thr = null;
    target.reply_content_lv = null;
    target.task_content_tv = null;
    target.task_type_ll = null;
    target.task_cate_tv = null;
    target.task_label_tv = null;
    target.procedureDescTv = null;
    target.discuss_input_et = null;
    target.time_end_tv = null;
    target.send_btn = null;
    target.add_more_img = null;
    target.time_out_tv = null;
    target.plan_time_tv = null;
    target.spot_img = null;
    target.user_plan_ll = null;
    target.time_action_tv = null;
    target.limit_time_ll = null;
    target.don_time_ll = null;
    target.don_time_tv = null;
    target.don_time_out = null;
    target.assigned_tv = null;
    target.copy_don_tv = null;
    target.assigned_don_tv = null;
    target.comef_task_ll = null;
    target.copy_ll = null;
    target.comef_task_tv = null;
    target.comef_data_ll = null;
    target.child_task_ll = null;
    target.child_task_lls = null;
    target.action_ll = null;
    target.choose_more = null;
    target.take_picture_ll = null;
    target.get_picture_ll = null;
    target.expot_ll = null;
    target.album_picture_ll = null;
    target.comef_data_tv = null;
    target.smart_refresh = null;
    target.scroll_ll = null;
    target.input_area_ll = null;
    target.assigned_ll = null;
    target.task_user_name = null;
    target.rltBackRoot = null;
    target.first_ll = null;
    target.task_dsc_ll = null;
    target.feedback_ll = null;
    target.feedback_input_ll = null;
    target.feedback_title_tv = null;
    target.feedback_tv = null;
    target.input_et = null;
    target.labels = null;
    target.rv_list = null;
    target.img_ll = null;
    target.input_limit_tv = null;
    target.feedback_save_tv = null;
    target.feedback_save_tv2 = null;
    target.urgentTV = null;
    // Last reset, matching the constructor's last lookup.
    target.recycler_image = null;
  }
}
