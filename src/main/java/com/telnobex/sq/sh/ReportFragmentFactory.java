/*
 * Hands out one lazily created factory that maps a report type code from 1 to 6 to a new fragment
 * built with the given parameters.
 */
package com.telnobex.sq.sh;

import com.telnobex.sq.sh.fragment.BaseTemplateFragment;
import com.telnobex.sq.sh.fragment.ReporTemplateFragment;
import com.telnobex.sq.sh.fragment.ReportChartFragment;
import com.telnobex.sq.sh.fragment.ReportDetailFragment;
import com.telnobex.sq.sh.fragment.ReportExcelFragment;
import com.telnobex.sq.sh.fragment.ReportGoodsDetailFragment;
import com.telnobex.sq.sh.fragment.ReportGoodsDetailMainFragment;
import com.telnobex.sq.shop.logic.BaseParam2;

public class ReportFragmentFactory {

    private static ReportFragmentFactory instance;

    private BaseTemplateFragment fragment;

    public static ReportFragmentFactory getInstance() {
        if (instance == null)
            instance = new ReportFragmentFactory();

        return instance;
    }

    /**
     * A known type builds a new fragment and stores it in the field. Any other type returns the
     * field unchanged: the fragment from the last known type, or null if there was none.
     */
    public BaseTemplateFragment createFragment(int type, BaseParam2 baseParam) {

        if (type == 1) {
            fragment = new ReportDetailFragment(baseParam);
        } else if (type == 2) {
            fragment = new ReporTemplateFragment(baseParam);
        } else if (type == 3) {
            fragment = new ReportChartFragment(baseParam);
        } else if (type == 4) {
            fragment = new ReportExcelFragment(baseParam);
        } else if (type == 5) {
            fragment = new ReportGoodsDetailFragment(baseParam);
        } else if (type == 6) {
            fragment = new ReportGoodsDetailMainFragment(baseParam);
        }

        return fragment;
    }
}
