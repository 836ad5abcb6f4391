/*
 * A point-transfer screen: it loads a list of candidate recipients into a spinner, checks the
 * chosen recipient and amount against the available balance in point, and then hands the transfer
 * to the presenter. onCreateView restores or saves itemId, projectId and point through the
 * arguments Bundle, then initView binds the views and starts the recipient request. The presenter
 * answers through the IntegralView callbacks. showIntegralRanking fills the spinner, and
 * showIntegralRecords is treated as success: it shows a toast and, one second later, goes back and
 * posts an IntHolder(6) event. The confirm button stays disabled from submit until
 * showIntegralLabel or onError turns it back on.
 */
package com.telnobex.sq.sh.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.event.IntHolder;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.integral.IntegralData;
import com.telnobex.sq.sh.HomeActivity;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.presenter.DutyPresenter;
import com.telnobex.sq.sh.presenter.IntegralCardPresenter;
import com.telnobex.sq.sh.view.IntegralView;
import com.telnobex.sq.view.DialogHelper;

import callback.ErrorInfo;

import failure.ActivityCallback;
import failure.PageRequest;

import app.config2.AppConfig;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Most IntegralView callbacks are empty here. Only showIntegralRanking, showIntegralRecords,
 * showIntegralLabel and onError change the screen.
 */
public class IntegralRetransmit extends BaseFragment implements View.OnClickListener, IntegralView {

    View rootView;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBack;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.retrans_spi)
    Spinner retrans_spi;
    @BindView(R.id.integral_btn_sure)
    Button integral_btn_sure;
    @BindView(R.id.retrans_scorer)
    EditText retrans_scorer;
    @BindView(R.id.integral_note)
    EditText integral_note;
    @BindView(R.id.retrans_score)
    TextView retrans_score;

    /**
     * Declared as DutyPresenter but built as IntegralCardPresenter in initView, and detached in
     * onDestroyView so no callback reaches a destroyed view.
     */
    DutyPresenter presenter;

    public static final String TAG = "IntegralRetransmit";
    private Toast toast;
    /**
     * point is the balance shown in retrans_score and the upper limit for one transfer. Together
     * with projectId and itemId it is copied into the arguments on first creation and read back
     * from them on restore.
     */
    public int point;
    public String projectId = "";
    public String itemId = "";

    /**
     * An empty value means no valid recipient, and the confirm button then refuses to submit.
     */
    String selectedUserId = "";
    /**
     * Stays null if the lookup in initView threw; onDestroyView checks for that.
     */
    InputMethodManager inputMethodManager = null;

    private void initView(View rootView) {

        ButterKnife.bind(this, rootView);

        // Any exception is swallowed so the rest of initView still runs without a keyboard
        // manager.
        try {
            inputMethodManager = (InputMethodManager) getActivity().getSystemService(getContext().INPUT_METHOD_SERVICE);
        } catch (Exception e) {
        }

        presenter = new IntegralCardPresenter(this);
        // The candidate list comes back asynchronously through showIntegralRanking.
        presenter.loadIntegralTransferMen("APPJFKXZS", AppConfig.loginUserId, itemId);

        txtvTitle.setText("积分转赠");
        // Shows the balance as text, for example point 120 displays "120".
        retrans_score.setText(point + "");

        rltBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageRequest request = new PageRequest();
                // Code 2 asks the host activity to go back. This assumes the host
                // implements ActivityCallback. The success path reuses this through callOnClick.
                request.code = 2;
                ((ActivityCallback) getActivity()).navigate(request);
            }
        });

        integral_btn_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The button is disabled first so a second tap cannot submit twice. Each rejected
                // check below turns it back on before returning.
                integral_btn_sure.setEnabled(false);
                if (TextUtils.isEmpty(selectedUserId)) {
                    Toast.makeText(getContext(), "未选择人员", Toast.LENGTH_SHORT).show();
                    integral_btn_sure.setEnabled(true);
                    return;
                }

                String scoreText = retrans_scorer.getText().toString();
                if (TextUtils.isEmpty(scoreText)) {
                    Toast.makeText(getContext(), "确认分配积分不能为空", Toast.LENGTH_SHORT).show();
                    integral_btn_sure.setEnabled(true);
                    return;
                }

                int assignPoint;
                try {
                    // Non-numeric text or a value past int range, such as "3000000000", lands in
                    // the catch and is rejected.
                    assignPoint = Integer.parseInt(scoreText);
                } catch (NumberFormatException e) {
                    Toast.makeText(getContext(), "积分格式不正确", Toast.LENGTH_SHORT).show();
                    integral_btn_sure.setEnabled(true);
                    return;
                }

                // With point 50, entering 60 is refused while 50 passes.
                if (assignPoint > point) {
                    Toast.makeText(getContext(), "确认分配积分不足", Toast.LENGTH_SHORT).show();
                    integral_btn_sure.setEnabled(true);
                    return;
                }

                String notes = integral_note.getText().toString();

                // The amount is sent as the text the user typed, not the parsed int.
                presenter.insertIntegralTransferPoint(selectedUserId, itemId, scoreText, notes);
            }
        });

    }


    //填充人员列表
    private void fillUserSpinner(List<IntegralData> mdata) {

        // showIntegralRanking passes null for an empty result. The spinner then gets no adapter
        // and selectedUserId stays empty.
        if (mdata == null) {
            Toast.makeText(getContext(), "没有可选择人员", Toast.LENGTH_SHORT).show();
            return;
        }

        // ArrayAdapter labels each row with IntegralData.toString().
        ArrayAdapter<IntegralData> spinnerAdapter = new ArrayAdapter<IntegralData>(getContext(), android.R.layout.simple_spinner_item, mdata);
        // 设置Adapter到控件
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        retrans_spi.setAdapter(spinnerAdapter);

        retrans_spi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int postion,

                                       long id) {
                ((TextView) v).setGravity(Gravity.CENTER);
                // Rows whose getIsUserAuth() is 2 cannot be chosen. Picking one clears
                // selectedUserId, so the confirm button refuses.
                if (((IntegralData)retrans_spi.getSelectedItem()).getIsUserAuth() == 2) {
                    selectedUserId = "";
                    return;
                }
                selectedUserId = ((IntegralData)retrans_spi.getSelectedItem()).getUserId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        if (null == rootView)
            rootView = inflater.inflate(R.layout.fragment_integralretrans, container, false);

        // Fields are read from the arguments only when the fragment is being restored. On first
        // creation their current values are written into a new Bundle so that a later recreation
        // can read them back.
        if (null != savedInstanceState && null != getArguments()) {
            itemId = getArguments().getString("itemId", "");
            projectId = getArguments().getString("projectId", "");
            point = getArguments().getInt("point", 0);
        } else {
            Bundle b = new Bundle();
            b.putString("itemId", itemId);
            b.putString("projectId", projectId);
            b.putInt("point", point);
            this.setArguments(b);
        }

        initView(rootView);

        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Only the toast from showIntegralLabel is kept in this field, so that is the only one
        // cancelled here.
        if (null != toast) {
            toast.cancel();
        }

        // Uses the note field's window token to close the keyboard.
        if (null != inputMethodManager)
            inputMethodManager.hideSoftInputFromWindow(integral_note.getWindowToken(), 0);

        if (null != presenter)
            presenter.detachView();

    }


    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }


    @Override
    public void showIntegralRanking(List<IntegralData> mdata) {

        // An empty list goes through the null path, which shows the "no selectable person" toast.
        if (mdata.size() < 1) {
            fillUserSpinner(null);
        } else {
            fillUserSpinner(mdata);
        }
    }

    @Override
    public void showIntegralRecords(List<IntegralData> dataset) {


        // The toast is built on HomeActivity.instance instead of this fragment's context.
        Toast toastFinal = Toast.makeText(HomeActivity.instance, "转赠成功", Toast.LENGTH_SHORT);

        toastFinal.show();

        // After one second the toast is cancelled, the back handler runs through callOnClick, and
        // the IntHolder(6) event is posted. The button is not re-enabled on this path.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                toastFinal.cancel();
                rltBack.callOnClick();
                EventBus.getDefault().post(new IntHolder(6));

            }
        }, 1000);
    }

    @Override
    public void showIntegralDetail(IntegralData data) {

    }

    @Override
    public void showIntegralChange(IntegralData data) {

    }

    @Override
    public void showIntegralCaption(String title) {

    }

    @Override
    public void showIntegralTip(String hint) {

    }

    @Override
    public void showIntegralStatus(String status) {

    }

    @Override
    public void showIntegralList(List<IntegralData> dataset) {

    }

    @Override
    public void showIntegralBalance(IntegralData amount) {

    }

    @Override
    public void showIntegralSummary(IntegralData dataset) {

    }

    @Override
    public void showIntegralListPage(List<IntegralData> dataset) {

    }

    @Override
    public void showIntegralHint(String tip) {

    }

    @Override
    public void showIntegralLabel(String label) {
        // Keeps a reference so onDestroyView can cancel the toast, re-enables the confirm button
        // and closes any open dialog.
        toast = Toast.makeText(getContext(), label, Toast.LENGTH_SHORT);
        toast.show();
        integral_btn_sure.setEnabled(true);
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showIntegralMessage(String msg) {

    }

    @Override
    public void showIntegralNotice(String notice) {

    }

    @Override
    public void showIntegralWarning(String msg) {

    }

    @Override
    public void showIntegralError(String error) {

    }

    @Override
    public void showIntegralHistory(List<IntegralData> dataset) {

    }

    @Override
    public void showIntegralItem(IntegralData item) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onError(ErrorInfo err) {
        // A failed request re-enables the button so the user can try again.
        integral_btn_sure.setEnabled(true);
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void navigate(PageRequest request) {

    }

    @Override
    public void onFragmentMessage(Message fromSource) {

    }
}
