/*
 * Binds the summary fragment's view fields to views looked up by id in its inflated layout, and
 * clears them again on unbind. Each lookup is required, so a missing id or a widget of the wrong
 * type fails while the binding is constructed, and no field is left null while bound.
 */
package com.telnobex.sq.sh.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the fragment only until unbind, so that unbind can clear its fields; afterwards target is
 * null.
 */
public class ComfixContentFragment_ViewBinding implements Unbinder {
  private ComfixContentFragment target;

  /**
   * ButterKnife.bind in initViews builds this, so every field below is set before initViews
   * configures the panel, refresh layout and list; the layout must define each id with the
   * matching widget type.
   */
  public ComfixContentFragment_ViewBinding(ComfixContentFragment target, View source) {
    this.target = target;

    target.txtvSaleCount = Utils.findRequiredViewAsType(source, R.id.txtv_sale_count, "field 'txtvSaleCount'", TextView.class);
    target.txtvSaleCountValue = Utils.findRequiredViewAsType(source, R.id.txtv_sale_count_value, "field 'txtvSaleCountValue'", TextView.class);
    target.txtvSaleCountIncr = Utils.findRequiredViewAsType(source, R.id.txtv_sale_count_incr, "field 'txtvSaleCountIncr'", TextView.class);
    // The panel that initViews gives an elevation and outline on API 21 and later.
    target.score_fl = Utils.findRequiredViewAsType(source, R.id.score_fl, "field 'score_fl'", LinearLayout.class);
    target.txtvSales = Utils.findRequiredViewAsType(source, R.id.txtv_sales, "field 'txtvSales'", TextView.class);
    target.txtvSalesValue = Utils.findRequiredViewAsType(source, R.id.txtv_sales_value, "field 'txtvSalesValue'", TextView.class);
    target.txtvSalesIncr = Utils.findRequiredViewAsType(source, R.id.txtv_sales_incr, "field 'txtvSalesIncr'", TextView.class);
    target.txtvInventory = Utils.findRequiredViewAsType(source, R.id.txtv_inventory, "field 'txtvInventory'", TextView.class);
    target.txtvInventoryValue = Utils.findRequiredViewAsType(source, R.id.txtv_inventory_value, "field 'txtvInventoryValue'", TextView.class);
    target.txtvInventoryIncr = Utils.findRequiredViewAsType(source, R.id.txtv_inventory_incr, "field 'txtvInventoryIncr'", TextView.class);
    // The list that showSummary gives a new DetailAdapter on every load while the fragment is
    // added.
    target.rcvwCmmdtDetail = Utils.findRequiredViewAsType(source, R.id.rcvw_cmmdt_detail, "field 'rcvwCmmdtDetail'", RecyclerView.class);
    // Once this runs, smrfCommondity is non-null, so firstRefresh takes its direct-request branch
    // only before binding or after unbinding.
    target.smrfCommondity = Utils.findRequiredViewAsType(source, R.id.smrf_commondity, "field 'smrfCommondity'", SmartRefreshLayout.class);
    target.txtvCommondityName = Utils.findRequiredViewAsType(source, R.id.txtv_commondity_name, "field 'txtvCommondityName'", TextView.class);
    target.txtvInventorys = Utils.findRequiredViewAsType(source, R.id.txtv_inventorys, "field 'txtvInventorys'", TextView.class);
    target.txtvSaleCounts = Utils.findRequiredViewAsType(source, R.id.txtv_sale_counts, "field 'txtvSaleCounts'", TextView.class);
    target.txtvIncDecRate = Utils.findRequiredViewAsType(source, R.id.txtv_inc_dec_rate, "field 'txtvIncDecRate'", TextView.class);
  }

  /**
   * Clears every bound field, so the fragment no longer points at the old views after unbinding.
   */
  @Override
  public void unbind() {
    // Reading target into a local and nulling the field first makes any later unbind call return
    // at the null check and change nothing.
    ComfixContentFragment target = this.target;
    if (target == null) return;
    this.target = null;

    target.txtvSaleCount = null;
    target.txtvSaleCountValue = null;
    target.txtvSaleCountIncr = null;
    target.score_fl = null;
    target.txtvSales = null;
    target.txtvSalesValue = null;
    target.txtvSalesIncr = null;
    target.txtvInventory = null;
    target.txtvInventoryValue = null;
    target.txtvInventoryIncr = null;
    target.rcvwCmmdtDetail = null;
    target.smrfCommondity = null;
    target.txtvCommondityName = null;
    target.txtvInventorys = null;
    target.txtvSaleCounts = null;
    target.txtvIncDecRate = null;
  }
}
