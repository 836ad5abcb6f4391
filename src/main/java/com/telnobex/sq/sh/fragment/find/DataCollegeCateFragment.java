/*
 * Shows a list of data-college categories and hands the one the user picks to listeners on
 * EventBus. onAttach keeps the Context, and onCreateView inflates the layout once and calls
 * initView. initView binds the views, creates a CollegePresenter and asks it for the category tag
 * list from a URL read from SharedPrefs, while a waiting dialog is shown. showCateTagList fills
 * the RecyclerView and routes item taps to onClick; tapping a label posts a CategorySelectedEvent
 * and goes back. onDestroyView detaches the presenter.
 */
package com.telnobex.sq.sh.fragment.find;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event.CategorySelectedEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.assistant_college.CollegeData;
import com.telnobex.sq.bean.respone.assistant_college.CollegeResBean;
import com.telnobex.sq.bean.respone.assistant_college.CollegeResBeans;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBean;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.SharedPrefs;
import com.telnobex.sq.sh.activity.Assistant_DataCollegeActivity;
import com.telnobex.sq.sh.adapter.find.DCCateRecycleAdapter;
import com.telnobex.sq.sh.presenter.CollegePresenter;
import com.telnobex.sq.sh.view.AssistantView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;

import app.config2.AppConfig;
import callback.ErrorInfo;
import failure.PageRequest;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DataCollegeCateFragment extends BaseFragment implements AdapterView.OnItemClickListener, WaitingDialog.BackPressCallback, View.OnClickListener, AssistantView {

    public static final String TAG = DataCollegeCateFragment.class.getName();
    View rootView;
    @BindView(R.id.cate_rv)
    RecyclerView cate_rv;

    @BindView(R.id.rltBackRoot_white)
    RelativeLayout rltBackRoot;
    @BindView(R.id.txtvTitle_white)
    TextView txtvTitle;

    private Context context;
    private CollegePresenter presenter;
    private DCCateRecycleAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // When the host is Assistant_DataCollegeActivity, the fragment records itself in that
        // activity's fragmentStack; the contains check keeps a repeated onCreate from adding the
        // same instance twice.
        if(getActivity() instanceof Assistant_DataCollegeActivity){
            if (((Assistant_DataCollegeActivity)getActivity()).fragmentStack.contains(this) == false) {
                ((Assistant_DataCollegeActivity)getActivity()).fragmentStack.add(this);
            }
        }




    }

    /**
     * Runs on every onCreateView call, so each call rebinds the views, creates a new presenter,
     * shows the waiting dialog and issues another request.
     */
    private void initView(View rootView) {
        ButterKnife.bind(this, rootView);

        presenter = new CollegePresenter(this);

        rltBackRoot.setOnClickListener(view -> onBackClick(view));
        txtvTitle.setText("更多");

        cate_rv.setLayoutManager(new LinearLayoutManager(context));

        // The dialog stays up until showCateTagList or onRequestError dismisses it, or until the
        // user backs out through onBackPressRequested.
        DialogHelper.getInstance().showWaitingDialog(context, this);

        // A saved SQ_COLLEGE_URL overrides the default base URL. The default only covers a missing
        // key, so an empty saved string is caught by the check below and replaced with the same
        // default.
        String url = SharedPrefs.getPreferences(getContext()).getString("SQ_COLLEGE_URL", AppConfig.apiUrl + "SQOpenAPI/");
        if (TextUtils.isEmpty(url)) {
            url = AppConfig.apiUrl + "SQOpenAPI/";
        }

        presenter.loadCateTagList(url);
    }

    @Override
    public void onRequestError(ErrorInfo error) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, error.getErrorMessage());
    }

    /**
     * This screen reacts only to the category tag list and to errors; the other view callbacks
     * below do nothing here.
     */
    @Override
    public void navigate(PageRequest result) {

    }

    @Override
    public void showMarketItem(int bodyCode, MarketResBean result) {

    }

    @Override
    public void showCateDrops(CollegeResBeans result) {

    }

    @Override
    public void showCateTagList(CollegeResBeans result) {
        DialogHelper.getInstance().dismissAll();
        // A body code of 0 is the success case, and the data list goes to a new adapter. Any other
        // code, for example 1, leaves the list unchanged and shows the body's info text instead.
        if (result.getBody().getCode() == 0) {
            List<CollegeData> beans = result.getBody().getData();
            // Passing this::onClick makes item views report taps to this fragment's onClick, which
            // tells labels from buttons by view id.
            adapter = new DCCateRecycleAdapter(context, beans, this::onClick);
            cate_rv.setAdapter(adapter);
        } else {
            AppUtils.showToast(context, result.getBody().getInfo());
        }
    }

    @Override
    public void showHotTags(CollegeResBeans result) {

    }

    @Override
    public void showArticleDetail(CollegeResBean result) {

    }

    @Override
    public void showArticleList(CollegeResBean result) {

    }

    /**
     * The stored context backs the toasts, the layout manager and the waiting dialog, so initView
     * must not run before attach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only on the first call; later calls reuse the cached rootView.
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.fragment_cate_college, container, false);
        }
        initView(rootView);
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onFragmentMessage(Message msg) {

    }

    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onClick(View v) {
        // Views carry their category id as a String tag. The cast throws ClassCastException if
        // some other type is set, while a null tag passes through.
        if (v.getId() == R.id.sure_btn) {
            String id = (String) v.getTag();
            AppUtils.showToast(context, id);

        } else if (v.getId() == R.id.cate_label_tv) {
            String id = (String) v.getTag();
            // The label's display name is stored under the R.id.tag1 key. The event is posted
            // first, and then the activity's back handling runs; the 1 is passed through
            // unchanged.
            String name = (String) v.getTag(R.id.tag1);
            EventBus.getDefault().post(new CategorySelectedEvent(id, name, 1));

            //返回
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before the view is torn down; it is null only if initView
        // never ran.
        if (presenter != null) presenter.detachView();
        super.onDestroyView();
    }

    private void onBackClick(View view) {
        getActivity().onBackPressed();
    }
}
