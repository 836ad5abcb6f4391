/*
 * Shows a placeholder screen in place of a report that cannot be displayed, choosing the message
 * and picture from fields the caller sets before the view is created. onCreateView applies the
 * status bar, inflates the layout and passes the root to initViews. initViews binds the views,
 * fills the title from baseParam and picks one of two cases by status. The back area asks the host
 * activity to navigate with a PageRequest, so the host must implement ActivityCallback.
 */
package com.telnobex.sq.sh.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.shop.logic.BaseParam2;

import failure.ActivityCallback;
import failure.PageRequest;

public class ReportErrorFragment extends BaseFragment {
    public static final String TAG = "ReportErrorFragment";
    public static final String FRAGMENT_NAME = ReportErrorFragment.class.getName();

    @BindView(R.id.detail_rltBackRoot)
    RelativeLayout detail_rltBackRoot;
    @BindView(R.id.release_discuss_img)
    ImageView release_discuss_img;
    @BindView(R.id.report_error_img)
    ImageView report_img;
    @BindView(R.id.report_error_txtv)
    TextView report_txtv;
    @BindView(R.id.report_error_btn)
    Button report_error_btn;
    /**
     * Read only in initViews, so baseParam, status and errorMsg must be assigned before
     * onCreateView runs; otherwise their defaults of null, 0 and null apply.
     */
    public BaseParam2 baseParam;
    public int status;
    public String errorMsg;
    @BindView(R.id.txtvtitle)
    TextView txtvtitle;
    @BindView(R.id.lltShopPerformHeadRoot)
    LinearLayout lltShopPerformHeadRoot;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        applyStatusBar();
        View v = inflater.inflate(R.layout.fragment_reporterror, container, false);
        initViews(v);
        return v;
    }

    /**
     * Left empty: this fragment takes no action on navigation requests or fragment messages.
     */
    @Override
    public void navigate(PageRequest event) {

    }


    @Override
    public void onFragmentMessage(Message msg) {

    }

    public void initViews(View root) {
        ButterKnife.bind(this, root);
        release_discuss_img.setVisibility(View.GONE);

        // With a null baseParam the title keeps whatever text the layout gives it.
        if(this.baseParam != null) {
            this.txtvtitle.setText(this.baseParam.MainName);
        }

        lltShopPerformHeadRoot.setVisibility(View.GONE);
        // Status 0 shows the "report not open yet, stay tuned" message with the
        // unsupported-version picture; any other value, negative included, takes the error branch.
        if (status == 0) {
            report_txtv.setText("报表暂未开放，敬请期待！");
            report_img.setImageResource(R.drawable.version_unsupport);
            report_error_btn.setVisibility(View.GONE);
        } else {
            // Replacing null with "" keeps the literal text "null" out of the label; with status 1
            // and errorMsg null, the text ends in a bare line break.
            if (TextUtils.isEmpty(errorMsg)) {
                errorMsg = "";
            }
            report_txtv.setText("报表偷溜去火星，正在回来的路上！\n" + errorMsg);
            report_img.setImageResource(R.drawable.report_null);
            // The button is hidden in both branches, so this method never shows it.
            report_error_btn.setVisibility(View.GONE);
        }
        detail_rltBackRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PageRequest request = new PageRequest();
                // The cast throws ClassCastException if the host activity does not implement
                // ActivityCallback; type 4 is passed to the host's navigate as it is.
                request.type = 4;
                ((ActivityCallback) getActivity()).navigate(request);
            }
        });
    }
}
