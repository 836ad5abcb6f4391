/*
 * Shows a full-screen popup that lists summary analysis entries from a caller-supplied list under
 * a fixed title, and closes when its header is tapped. The constructor stores the data before
 * binding the views, because bindViews builds the adapter from it.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.summanrylistinfoanalysis.Data;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.SummaryAnalysisAdapter;

import java.util.List;

public class SummaryAnalysisPopup extends BasePopupWindow implements View.OnClickListener
        , AdapterView.OnItemClickListener {

    private RelativeLayout headerRoot;

    private TextView titleView;

    private ListView listView;

    public List<Data> data;

   SummaryAnalysisAdapter adapter;

    public SummaryAnalysisPopup(Context activityContext, List<Data> data) {
        super(activityContext);

        this.data = data;

        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the window fills the screen.
        setWidth(-1);
        setHeight(-1);

        initView(getContentView());
    }

    private void initView(View parent)
    {
        bindViews(parent);

        setTitle();
    }

    private void bindViews(View parent)
    {
        listView =  parent.findViewById(R.id.lstv1);
        // The adapter's context comes from BasePopupWindow's getActivity(), since this class keeps
        // no context field of its own.
        adapter = new SummaryAnalysisAdapter(getActivity(), data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        headerRoot = parent.findViewById(R.id.rltHeaderRoot);
        headerRoot.setOnClickListener(this);
        titleView = headerRoot.findViewById(R.id.top_title_text);
    }

    @Override
    public void onClick(View v)
    {
        if(v.getId()==R.id.rltHeaderRoot)
            dismiss();
    }

    @Override
    View createContentView() {
        // bindViews expects this layout to contain lstv1, rltHeaderRoot and top_title_text.
        return inflateView(R.layout.dynamicwinlayout);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    private void setTitle()
    {
        titleView.setText("分析");
    }
}
