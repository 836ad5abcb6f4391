/*
 * Binds the views of a checking screen's layout into the fields of a CreatCheckingFragment, and
 * clears them again later, following ButterKnife's Unbinder contract. The constructor resolves
 * every field from the source view in one pass, so all fields are set before any of them is used.
 * unbind() reverses this by nulling the same fields and dropping its reference to the target, and
 * it may be called only once.
 */
package com.telnobex.sq.sh.fragment.find;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.JAListView;

/**
 * Holds the fragment between binding and unbinding; a null value means the bindings are already
 * cleared.
 */
public class CreatCheckingFragment_ViewBinding implements Unbinder {
    private CreatCheckingFragment target;

    /**
     * Must run on the main thread because it reads the view hierarchy. Every lookup is required:
     * if an id is not found under source, or the view is not of the requested class, ButterKnife
     * throws IllegalStateException. The quoted text, such as "field 'tweek_plan_tv'", is what
     * appears in that message. Lookups run top to bottom, so the first missing view stops binding
     * and leaves the later fields unset.
     */
    @UiThread
    public CreatCheckingFragment_ViewBinding(CreatCheckingFragment target, View source) {
        this.target = target;

        // These direct assignments need the fragment's fields to be non-private, and this class
        // sits in the fragment's package so that package-level fields can be reached.
        target.tweek_plan_tv = Utils.findRequiredViewAsType(source,R.id.tweek_plan_tv, "field 'tweek_plan_tv'", TextView.class);
        target.discuss_title_tv = Utils.findRequiredViewAsType(source,R.id.discuss_title_tv, "field 'discuss_title_tv'", TextView.class);
        target.new_question_img = Utils.findRequiredViewAsType(source,R.id.new_question_img, "field 'new_question_img'", ImageView.class);
        target.most_attention_et = Utils.findRequiredViewAsType(source,R.id.most_attention_et, "field 'most_attention_et'", EditText.class);
        target.tweek_review_et = Utils.findRequiredViewAsType(source,R.id.tweek_review_et, "field 'tweek_review_et'", EditText.class);
        target.nweek_plan_et = Utils.findRequiredViewAsType(source,R.id.nweek_plan_et, "field 'nweek_plan_et'", EditText.class);
        target.question_solve_ll = Utils.findRequiredViewAsType(source,R.id.question_solve_ll, "field 'question_solve_ll'", LinearLayout.class);
        target.discuss_lv = Utils.findRequiredViewAsType(source,R.id.discuss_lv, "field 'discuss_lv'", JAListView.class);
        target.question_rv = Utils.findRequiredViewAsType(source,R.id.question_rv, "field 'question_rv'", RecyclerView.class);
        target.txtvTitle = Utils.findRequiredViewAsType(source,2131299612, "field 'txtvTitle'", TextView.class);
        target.my_check_head = Utils.findRequiredViewAsType(source,R.id.my_check_head, "field 'my_check_head'", LinearLayout.class);
        target.create_head = Utils.findRequiredViewAsType(source,R.id.create_head, "field 'create_head'", LinearLayout.class);
        target.my_check_input = Utils.findRequiredViewAsType(source,R.id.my_check_input, "field 'my_check_input'", LinearLayout.class);
        target.sure_check_btn = Utils.findRequiredViewAsType(source,R.id.sure_check_btn, "field 'sure_check_btn'", Button.class);
        target.rltBackRoot = Utils.findRequiredViewAsType(source,R.id.rltBackRoot, "field 'rltBackRoot'", RelativeLayout.class);
        target.creat_tv = Utils.findRequiredViewAsType(source,R.id.creat_tv, "field 'creat_tv'", TextView.class);
        target.creat_time_tv = Utils.findRequiredViewAsType(source,R.id.creat_time_tv, "field 'creat_time_tv'", TextView.class);
        // The chart is bound by its concrete LineChart type, so the layout must declare that
        // class, or a subclass of it, at check_chart; a plain View there fails the type check.
        target.check_chart = Utils.findRequiredViewAsType(source,R.id.check_chart, "field 'check_chart'", LineChart.class);
        target.my_head_tv = Utils.findRequiredViewAsType(source,R.id.my_head_tv, "field 'my_head_tv'", TextView.class);
        target.sale_vl_tv = Utils.findRequiredViewAsType(source,R.id.sale_vl_tv, "field 'sale_vl_tv'", TextView.class);
        target.question_tv = Utils.findRequiredViewAsType(source,R.id.question_tv, "field 'question_tv'", TextView.class);
        target.chart_area_ll = Utils.findRequiredViewAsType(source,R.id.chart_area_ll, "field 'chart_area_ll'", LinearLayout.class);
        target.main_indicator = Utils.findRequiredViewAsType(source,R.id.main_indicator, "field 'main_indicator'", LinearLayout.class);
        target.my_edit_tv = Utils.findRequiredViewAsType(source,R.id.my_edit_tv, "field 'my_edit_tv'", ImageView.class);
        target.discuss_input_et = Utils.findRequiredViewAsType(source,R.id.discuss_input_et, "field 'discuss_input_et'", EditText.class);
        target.send_btn = Utils.findRequiredViewAsType(source,R.id.send_btn, "field 'send_btn'", Button.class);
        target.discuss_ll = Utils.findRequiredViewAsType(source,R.id.discuss_ll, "field 'discuss_ll'", LinearLayout.class);
        target.reporting_ll = Utils.findRequiredViewAsType(source,R.id.reporting_ll, "field 'reporting_ll'", LinearLayout.class);
        target.reporting_name_tv = Utils.findRequiredViewAsType(source,R.id.reporting_name_tv, "field 'reporting_name_tv'", TextView.class);
        target.line_unit_tx = Utils.findRequiredViewAsType(source,R.id.line_unit_tx, "field 'line_unit_tx'", TextView.class);
        target.line_unit_txs = Utils.findRequiredViewAsType(source,R.id.line_unit_txs, "field 'line_unit_txs'", TextView.class);
        // This view is bound with findRequiredView rather than the typed variant, so any View
        // class is accepted and only its presence is checked.
        target.new_question_line = Utils.findRequiredView(source, R.id.new_question_line, "field 'new_question_line'");
        target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreatCheckingFragment target = this.target;
        // The target is read into a local and the field is nulled before the fields are cleared,
        // so a second unbind() fails with this exception instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is reset here. A field added to one list must also be
        // added to the other, or it keeps its view after unbind.
        target.tweek_plan_tv = null;
        target.discuss_title_tv = null;
        target.new_question_img = null;
        target.most_attention_et = null;
        target.tweek_review_et = null;
        target.nweek_plan_et = null;
        target.question_solve_ll = null;
        target.discuss_lv = null;
        target.question_rv = null;
        target.txtvTitle = null;
        target.my_check_head = null;
        target.create_head = null;
        target.my_check_input = null;
        target.sure_check_btn = null;
        target.rltBackRoot = null;
        target.creat_tv = null;
        target.creat_time_tv = null;
        target.check_chart = null;
        target.my_head_tv = null;
        target.sale_vl_tv = null;
        target.question_tv = null;
        target.chart_area_ll = null;
        target.main_indicator = null;
        target.my_edit_tv = null;
        target.discuss_input_et = null;
        target.send_btn = null;
        target.discuss_ll = null;
        target.reporting_ll = null;
        target.reporting_name_tv = null;
        target.line_unit_tx = null;
        target.line_unit_txs = null;
        target.new_question_line = null;
        target.scroll_view = null;
    }
}
