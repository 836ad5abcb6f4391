/*
 * Lets the user publish a reward made of a task text, a number of people and points per person.
 * Their product must fit within the distributable points. Those points come either from the points
 * argument string or from an IntegralData passed to showIntegralItem after the presenter loads the
 * item or offer. Two text watchers keep the total label equal to count × score as either field
 * changes, and the submit listener validates before calling insertIntegralOffer.
 * showIntegralCaption shows a one-second toast, then closes the page and posts an IntHolder event.
 * showIntegralLabel and onError re-enable the button.
 */
package com.telnobex.sq.sh.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.event.IntHolder;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.integral.IntegralData;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.presenter.DutyPresenter;
import com.telnobex.sq.sh.presenter.IntegralCardPresenter;
import com.telnobex.sq.sh.view.IntegralView;
import com.telnobex.sq.view.DialogHelper;

import callback.ErrorInfo;
import failure.ActivityCallback;
import failure.PageRequest;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 积分发送悬赏
 *
 */

public class IntegralReleaseReward extends BaseFragment implements View.OnClickListener, IntegralView {

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBack;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.retrans_spi)
    TextView retrans_spi;
    @BindView(R.id.reward_score_txtv)
    TextView reward_score_txtv;
    @BindView(R.id.reward_score_et)
    EditText reward_score_et;
    @BindView(R.id.reward_score)
    TextView reward_score;
    @BindView(R.id.integral_btn_sure)
    Button integral_btn_sure;
    @BindView(R.id.reward_task_et)
    EditText reward_task_et;
    @BindView(R.id.reward_count)
    EditText reward_count;

    View rootView;

    public final static String TAG = "IntegralReleaseReward";

    DutyPresenter presenter;

    private Toast toast;


    /**
     * Whatever these public fields hold at the first onCreateView is copied into the arguments
     * Bundle. When the fragment is recreated they are read back from there.
     */
    public String offerId = "";
    public String itemId = "";
    public String names = "";
    public String points = "";//项目中的积分项目可分配积分
    /**
     * Passed to the presenter both when loading the item and when inserting the offer.
     */
    public int type = 0;
    /**
     * Upper limit for count × score at submit. It stays 0 until points parses or showIntegralItem
     * sets it, so until then every submit with count and score of at least 1 is rejected.
     */
    private int distributablePoint;//可分配积分

    /**
     * Kept so initView can remove the old watcher before adding a new one. The cached rootView is
     * reused, and without the removal each pass would stack another watcher on the same EditText.
     */
    private TextWatcher countWatcher;
    private TextWatcher scoreWatcher;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_integralrelease, container, false);

        // Restoring needs both a saved state and arguments. In every other case, including first
        // creation, the current field values replace the arguments.
        if (savedInstanceState != null && getArguments() != null) {
            itemId = getArguments().getString("itemId", "");
            offerId = getArguments().getString("offerId", "");
            names = getArguments().getString("names", "");
            points = getArguments().getString("points", "");
            type = getArguments().getInt("type", 0);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("itemId", itemId);
            bundle.putString("offerId", offerId);
            bundle.putString("names", names);
            bundle.putString("points", points);
            bundle.putInt("type", type);
            setArguments(bundle);
        }

        initView(rootView);

        return rootView;
    }

    InputMethodManager inputMethodManager = null;

    private void initView(View rootView) {

        ButterKnife.bind(this, rootView);

        presenter = new IntegralCardPresenter(this);

        txtvTitle.setText("发布悬赏");
        try {
            // getActivity() can return null when detached. The exception is swallowed, leaving the
            // manager null for onDestroyView's check.
            inputMethodManager = (InputMethodManager) getActivity().getSystemService(getContext().INPUT_METHOD_SERVICE);
        } catch (Exception e) {

        }
        // With points given, the name and limit come from the arguments. Otherwise the presenter
        // is asked to load the item or offer by itemId and type, and showIntegralItem sets the
        // same label and limit from the IntegralData it receives.
        if (!TextUtils.isEmpty(points)) {
            retrans_spi.setText("" + names);

            try {
                // A non-numeric points string leaves distributablePoint unchanged (0 on a fresh
                // fragment), while the raw string is still displayed below.
                distributablePoint = Integer.parseInt(points);
            } catch (Exception e) {

            }
            reward_score.setText("" + points);
        } else
            presenter.loadIntegralItemOrOffer(itemId, type);

        rltBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast throws ClassCastException if the host activity does not implement
                // ActivityCallback. showIntegralCaption clicks this listener to leave.
                PageRequest pageRequest = new PageRequest(2);
                ((ActivityCallback) getActivity()).navigate(pageRequest);
            }
        });

        if (countWatcher != null)
            reward_count.removeTextChangedListener(countWatcher);
        reward_count.addTextChangedListener(countWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Count is parsed first, so if it is empty or non-numeric, score is never parsed
                // and stays 0. Both fields must parse for a non-zero total.
                int score = 0;
                int count = 0;



                try {
                    count = Integer.parseInt(reward_count.getText().toString());
                    score = Integer.parseInt(reward_score_et.getText().toString());
                } catch (Exception e) {

                }
                // Example: with distributablePoint 50, typing 60 shows the toast and clears the
                // field. Clearing fires this watcher again with empty text, so count is 0 and the
                // total label shows 0.
                if(count>distributablePoint){
                    Toast.makeText(getContext(),"可分配积分不足",Toast.LENGTH_SHORT).show();
                    reward_count.setText("");

                    return;
                }

                reward_score_txtv.setText("" + count * score);
            }
        });

        if (scoreWatcher != null)
            reward_score_et.removeTextChangedListener(scoreWatcher);
        // Recomputes the same total with no limit check, since the limit on the product is
        // enforced at submit. Example: count 3 and score 20 show 60.
        reward_score_et.addTextChangedListener(scoreWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int score = 0;
                int count = 0;

                try {
                    count = Integer.parseInt(reward_count.getText().toString());
                    score = Integer.parseInt(reward_score_et.getText().toString());
                } catch (Exception e) {

                }

                reward_score_txtv.setText("" + count * score);
            }
        });

        integral_btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Disabled before validation to block repeated taps. Each rejection below
                // re-enables it.
                integral_btn_sure.setEnabled(false);

                String rewardTask = reward_task_et.getText().toString();

                int rewardScore = 0;
                int mCount = 0;

                // A parse failure leaves the value at 0, which the checks below report as empty or
                // zero.
                try {
                    mCount = Integer.parseInt(reward_count.getText().toString());
                    rewardScore = Integer.parseInt(reward_score_et.getText().toString());
                } catch (Exception e) {

                }

                if (TextUtils.isEmpty(rewardTask)) {

                    Toast.makeText(getContext(), "悬赏任务不能为空！", Toast.LENGTH_SHORT).show();
                    integral_btn_sure.setEnabled(true);
                    return;
                }

                if (mCount < 1) {

                    Toast.makeText(getContext(), "悬赏人数不能为空或者0", Toast.LENGTH_SHORT).show();
                    integral_btn_sure.setEnabled(true);
                    return;
                }

                if (rewardScore < 1) {

                    Toast.makeText(getContext(), "悬赏积分不能为空或者0", Toast.LENGTH_SHORT).show();
                    integral_btn_sure.setEnabled(true);
                    return;
                }

                // The long cast keeps the product exact for large inputs. Once this check passes,
                // count × score is at most distributablePoint, so the int product sent below
                // cannot overflow. Example: with 100 points, 3 × 40 = 120 is rejected and the
                // score field cleared, while 2 × 40 = 80 is sent as "80".
                if (distributablePoint < (long) rewardScore * mCount) {
                    Toast.makeText(getContext(), "可分配积分不足", Toast.LENGTH_SHORT).show();

                    reward_score_et.setText("");
                    integral_btn_sure.setEnabled(true);
                    return;
                }

                // The count is sent as an int and the total as a decimal string. The button stays
                // disabled until showIntegralLabel or onError.
                presenter.insertIntegralOffer(itemId, offerId, rewardTask, mCount, "" + (rewardScore * mCount), type);
            }
        });

    }

    @Override
    public void showIntegralError(String msg) {

    }

    @Override
    public void showIntegralWarning(String msg) {

    }

    @Override
    public void showIntegralNotice(String msg) {

    }

    @Override
    public void showIntegralSummary(IntegralData data) {

    }

    @Override
    public void showIntegralRanking(List<IntegralData> datas) {

    }

    @Override
    public void showIntegralHint(String msg) {

    }

    @Override
    public void showIntegralMessage(String msg) {

    }

    @Override
    public void showIntegralHistory(List<IntegralData> datas) {

    }

    @Override
    public void showIntegralTip(String msg) {

    }

    @Override
    public void showIntegralStatus(String msg) {

    }

    /**
     * Fills the item name and the limit from loaded data. If getDistributablePoint throws, the
     * previous limit is kept and shown.
     */
    @Override
    public void showIntegralItem(IntegralData itemName) {

        retrans_spi.setText("" + itemName.getItemName());
        try {

            distributablePoint = itemName.getDistributablePoint();
        } catch (Exception e) {

        }

        reward_score.setText("" + distributablePoint);
    }

    @Override
    public void showIntegralList(List<IntegralData> datas) {

    }

    @Override
    public void showIntegralListPage(List<IntegralData> datas) {

    }

    @Override
    public void showIntegralDetail(IntegralData datas) {

    }

    /**
     * Re-enables submit, shows the message and dismisses all DialogHelper dialogs.
     */
    @Override
    public void showIntegralLabel(String msg) {

        toast = Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT);

        toast.show();
        integral_btn_sure.setEnabled(true);
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showIntegralRecords(List<IntegralData> datas) {

    }

    @Override
    public void showIntegralBalance(IntegralData data) {

    }

    @Override
    public void showIntegralChange(IntegralData data) {

    }

    /**
     * A message containing 成功 anywhere becomes 发布悬赏成功, and other text is shown as it is. The
     * submit button is not re-enabled here.
     */
    @Override
    public void showIntegralCaption(String msg) {

        if (msg != null && msg.contains("成功"))
            msg = "发布悬赏成功";

        // Kept in a local final so the delayed task cancels exactly this toast, which is separate
        // from the toast field cancelled in onDestroyView.
        final Toast tst = Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT);
        tst.show();

        // After 1000 ms the task cancels the toast, goes back through the back listener, then
        // posts IntHolder(6) on the default EventBus, so the event follows the navigation.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                tst.cancel();
                rltBack.callOnClick();
                EventBus.getDefault().post(new IntHolder(6));
            }
        }, 1000);

    }

    /**
     * Restores the button and closes dialogs. The ErrorInfo is not displayed.
     */
    @Override
    public void onError(ErrorInfo errorInfo) {

        integral_btn_sure.setEnabled(true);

        DialogHelper.getInstance().dismissAll();

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void navigate(PageRequest pageRequest) {

    }

    @Override
    public void onFragmentMessage(Message msg) {

    }

    /**
     * super runs first, then the toast field is cancelled, the keyboard is hidden using the score
     * field's window token, and the presenter is detached.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (toast != null)
            toast.cancel();

        if(null != inputMethodManager)
            inputMethodManager.hideSoftInputFromWindow(reward_score_et.getWindowToken(), 0); //强制隐藏键盘

        if (presenter != null)
            presenter.detachView();
    }

}
