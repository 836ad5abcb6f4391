/*
 * Shows a titled list of three create actions and, when a row is tapped, builds a PageRequest
 * naming the matching fragment and passes it to the host activity's navigate method. The root view
 * is inflated and bound once, then kept across view destruction. onDestroyView detaches it from
 * its old container so the next onCreateView can return it again. onAttach must run before
 * binding, because setupViews hands the stored context to the adapter. In onCreate the fragment
 * adds itself once to the host activity's fragmentStack.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_MarketSurveyActivity;
import com.telnobex.sq.sh.adapter.find.MarketCreateAdapter;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import failure.PageRequest;
import failure.ActivityCallback;

import java.util.LinkedList;

public class MarketCreateFragment extends BaseFragment implements WaitingDialog.BackPressCallback, View.OnClickListener, AdapterView.OnItemClickListener {
    public static final String TAG = MarketCreateFragment.class.getName();

    /**
     * Cached inflated layout, null until the first onCreateView and kept after onDestroyView, so
     * later calls reuse it without binding again.
     */
    private View rootView;

    /**
     * Stored in onAttach; setupViews reads it, so it is set before the adapter is built.
     */
    private Context context;

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

    /**
     * Runs only on first inflation, so the click listener, the title and the adapter are each
     * installed once per fragment instance.
     */
    private void bindViews(View view) {
        ButterKnife.bind(this, view);

        rltBackRoot.setOnClickListener(this);

        setupViews();
    }

    /**
     * The cast requires the refresh layout's parent to be a ConstraintLayout, otherwise a
     * ClassCastException is thrown here.
     */
    void setupViews() {

        txtvTitle.setText("创建");


        ((ConstraintLayout.LayoutParams) smart_refresh.getLayoutParams()).setMargins(0, (int) getResources().getDimension(R.dimen.dp_10), 0, 0);
        mk_lv.setOnItemClickListener(this);
        // The order here is the display order, and onItemClick matches these exact strings, so any
        // change to a label must be made in both places.
        LinkedList<String> datalist = new LinkedList<>();
        datalist.add("创建商品清单");
        datalist.add("创建事件记录");
        datalist.add("即时市调");
        adapter = new MarketCreateAdapter(context,datalist);
        mk_lv.setAdapter(adapter);

    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Only the back row is handled; the activity's back handling decides what is popped.
        if (R.id.rltBackRoot == v.getId()) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //不希望重建的时候，再次加入。
        if (getActivity() instanceof Assistant_MarketSurveyActivity) {
            // The contains check keeps the stack free of duplicates when onCreate runs again for
            // the same instance.
            if (!((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.contains(this)) {
                ((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.add(this);

            }
        }
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // A second call skips both inflation and binding, so the bound fields keep pointing into
        // this same view tree.
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.fragment_fresh_claimantlist, container, false);

            bindViews(rootView);

        }

        return rootView;
    }

    /**
     * Because rootView outlives the view lifecycle, it must leave its old parent here, or adding
     * it to a new container later throws an IllegalStateException.
     */
    @Override
    public void onDestroyView() {

        // Detach the reused root view from its old parent
        if (rootView.getParent() != null) {

            ((ViewGroup) rootView.getParent()).removeView(rootView);

        }
        super.onDestroyView();
    }


    public int position = 0;

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smart_refresh;
    @BindView(R.id.txtv_title)
    TextView txtvTitle;


    @BindView(R.id.fresh_lv)
    ListView mk_lv;
    private MarketCreateAdapter adapter;

    /**
     * Reads the tapped row's label from the adapter and compares it with the three labels. For
     * example, the third row, 即时市调, sends a PageRequest(1) whose fragmentName is
     * MkInstantMarketFragment.TAG. A label with no match does nothing, and the host activity must
     * implement ActivityCallback or the cast fails.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (R.id.fresh_lv == parent.getId()) {
            String listItme = (String) parent.getAdapter().getItem(position);
            if (listItme.equals("创建商品清单")) {
                PageRequest pageRequest = new PageRequest(1);
                // This branch takes the target's CLASS_NAME, while the other two branches take
                // TAG.
                pageRequest.fragmentName = MkComlistMarketFragment.CLASS_NAME;
                ((ActivityCallback) getActivity()).navigate(pageRequest);

            } else if(listItme.equals("创建事件记录")){
                PageRequest pageRequest = new PageRequest(1);
                pageRequest.fragmentName = MkEventCreatMarketFragment.TAG;
                ((ActivityCallback) getActivity()).navigate(pageRequest);


            }else if(listItme.equals("即时市调")){
                PageRequest pageRequest = new PageRequest(1);
                pageRequest.fragmentName = MkInstantMarketFragment.TAG;
                ((ActivityCallback) getActivity()).navigate(pageRequest);
            }
        }
    }

    /**
     * Requests addressed to this fragment are ignored; it only sends them to the activity.
     */
    @Override
    public void navigate(PageRequest pageRequest) {

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Closes every dialog that the shared DialogHelper instance tracks.
     */
    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onFragmentMessage(Message msg) {

    }

}
