/*
 * Shows one of three tab sets, chosen by mode 0, 1 or other, as radio cards above a row of column
 * headers and a list. initTabs fills the card titles and headers, initView binds the views and
 * loads the first card, and the card listener sets cardIndex and then asks the presenter for that
 * card's data. The presenter answers through the IntegralView callbacks, which refill one of the
 * shared lists, build a new adapter for integral_lv and close the waiting dialog. EventBus
 * IntHolder events and row clicks start reloads, presenter actions or navigation through the
 * host's ActivityCallback.
 */
package com.telnobex.sq.sh.fragment;

import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import app.event.IntHolder;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.integral.IntegralData;
import com.telnobex.sq.bean.respone.integral.ItemList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.IntegralAdapter;
import com.telnobex.sq.sh.adapter.common.IntegralAdapter2;
import com.telnobex.sq.sh.adapter.common.IntegralApprovalAdapter;
import com.telnobex.sq.sh.presenter.DutyPresenter;
import com.telnobex.sq.sh.presenter.IntegralCardPresenter;
import com.telnobex.sq.sh.view.IntegralView;
import com.telnobex.sq.view.DialogHelper;

import failure.ActivityCallback;
import failure.PageRequest;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.config2.AppConfig;
import callback.ErrorInfo;

/**
 * Each adapter built here gets this fragment as its last argument, and onClick then tells row
 * views apart by their id.
 */
public class IntCardItemFragment extends BaseFragment implements View.OnClickListener, IntegralView {

    @BindView(R.id.radiogroup_integral)
    RadioGroup radiogroup_integral;

    @BindView(R.id.card_fst)
    RadioButton card_fst;

    @BindView(R.id.card_scd)
    RadioButton card_scd;

    @BindView(R.id.card_thr)
    RadioButton card_thr;

    @BindView(R.id.integral_lv)
    ListView integral_lv;

    @BindView(R.id.txtv_scd)
    TextView txtv_scd;

    @BindView(R.id.txtv_fst)
    TextView txtv_fst;

    @BindView(R.id.txtv_thr)
    TextView txtv_thr;

    @BindView(R.id.txtv_fou)
    TextView txtv_fou;

    @BindView(R.id.fram_content)
    LinearLayout fram_content;

    /**
     * This view is inflated once and then reused, because onCreateView inflates only while it is
     * null.
     */
    View rootView;

    /**
     * Holds the adapter most recently set on integral_lv. The hidden second card in mode 2 and the
     * listener's default case reattach it instead of loading new data.
     */
    BaseAdapter adapter;

    /**
     * Created in initView as an IntegralCardPresenter and null before that, which is why
     * onDestroyView checks it before calling detachView.
     */
    DutyPresenter presenter;

    /**
     * Selects the tab set: modes 0 and 1 show three cards, and any other value shows two. It is
     * set by initTabs and saved under "pos".
     */
    int mode;
    /**
     * Index of the selected card, 0 to 2. It is set before each load so that callbacks such as
     * showIntegralDetail and showIntegralHistory know which list to fill and show.
     */
    int cardIndex;
    /**
     * These hold the rows from showIntegralDetail, showIntegralBalance and showIntegralChange.
     * Each callback replaces its list only when the data is not null, so a null reply keeps the
     * old rows.
     */
    List<ItemList> projectItems = new LinkedList<>();
    List<ItemList> bountyItems = new LinkedList<>();
    List<ItemList> flowItems = new LinkedList<>();
    /**
     * integralList is shared by showIntegralList and card 0 of showIntegralHistory. flowList is
     * shared by card 2 of showIntegralHistory and showIntegralListPage. In each pair, either
     * callback overwrites the rows of the other.
     */
    List<IntegralData> integralList = new LinkedList<>();
    List<IntegralData> secondIntegralList = new LinkedList<>();
    List<IntegralData> flowList = new LinkedList<>();
    /**
     * Card labels and column headers, appended by initTabs. Mode 0 gives 3 titles and 3 headers,
     * mode 1 gives 3 and 4, and any other mode gives 2 and 1.
     */
    List<String> titles = new LinkedList<>(), headers = new LinkedList<>();

    /**
     * Only the showIntegralLabel toast is kept here, so that onDestroyView can cancel it. Other
     * toasts are not tracked.
     */
    private Toast toast;

    /**
     * 初始化卡片
     */
    void initCardListener() {
        /**************选卡逻辑**************/
        radiogroup_integral.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Each case checks its own button and stores cardIndex before it starts the load,
                // so the callback sends the reply to this card. It then shows the waiting dialog
                // that the callback dismisses. For example, mode 1 on card_thr sets cardIndex 2,
                // relabels txtv_scd and calls loadIntegralItemsByUserId(2).
                switch (checkedId) {
                    case R.id.card_fst:
                        card_fst.setChecked(true);
                        card_scd.setChecked(false);
                        card_thr.setChecked(false);
                        cardIndex = 0;
                        if (mode == 0) {
                            txtv_scd.setText("项目总分");
                            DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在加载", IntCardItemFragment.this);
                            presenter.loadIntegralItemsByUserOrg(AppConfig.loginUserId);
                        } else if (mode == 1) {
                            txtv_scd.setText("项目名");
                            DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在加载", IntCardItemFragment.this);
                            presenter.loadIntegralItemsByUserId(0);
                        } else {
                            txtv_fst.setText("项目所持有积分");
                            txtv_fst.setVisibility(View.VISIBLE);
                            txtv_scd.setVisibility(View.GONE);
                            txtv_thr.setVisibility(View.GONE);
                            txtv_fou.setVisibility(View.GONE);
                            DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在加载", IntCardItemFragment.this);
                            presenter.loadIntegralOffers();
                        }
                        break;

                    case R.id.card_scd:
                        card_fst.setChecked(false);
                        card_scd.setChecked(true);
                        card_thr.setChecked(false);
                        cardIndex = 1;
                        if (mode == 0) {
                            txtv_scd.setText("项目状态");
                            DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在加载", IntCardItemFragment.this);
                            presenter.loadMyIntegralItems(AppConfig.loginUserId);
                        } else if (mode == 1) {
                            txtv_scd.setText("悬赏");
                            DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在加载", IntCardItemFragment.this);
                            presenter.loadIntegralItemsByUserId(1);
                        } else {
                            integral_lv.setAdapter(adapter);
                        }
                        break;

                    case R.id.card_thr:
                        card_fst.setChecked(false);
                        card_scd.setChecked(false);
                        card_thr.setChecked(true);
                        cardIndex = 2;
                        if (mode == 0) {
                            txtv_scd.setText("项目总分");
                            DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在加载", IntCardItemFragment.this);
                            presenter.loadIntegralCheckItems(AppConfig.loginUserId);
                        } else if (mode == 1) {
                            txtv_scd.setText("任务名");
                            DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在加载", IntCardItemFragment.this);
                            presenter.loadIntegralItemsByUserId(2);
                        } else {
                            txtv_fst.setText("序号");
                            txtv_scd.setText("详情");
                            txtv_thr.setText("积分");
                            txtv_fst.setVisibility(View.VISIBLE);
                            txtv_scd.setVisibility(View.VISIBLE);
                            txtv_thr.setVisibility(View.VISIBLE);
                            txtv_fou.setVisibility(View.GONE);
                            DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在加载", IntCardItemFragment.this);
                            presenter.loadIntegralPointBill();
                        }
                        break;

                    // Runs for any id other than the three cards, such as -1 when the group's
                    // check is cleared.
                    default:
                        integral_lv.setAdapter(adapter);
                        break;
                }
            }
        });
    }

    /**
     * Binds the views, loads the first card and sizes the header columns. initTabs must already
     * have filled titles and headers, because titles.get(0) throws IndexOutOfBoundsException on an
     * empty list.
     */
    private void initView(View view) {
        ButterKnife.bind(this, view);
        // The listener is removed before check() so that selecting card_fst here does not start a
        // second load. The load below starts directly, without the waiting dialog, and
        // initCardListener reattaches the listener at the end.
        radiogroup_integral.setOnCheckedChangeListener(null);
        radiogroup_integral.check(R.id.card_fst);
        cardIndex = 0;
        presenter = new IntegralCardPresenter(this);
        if (mode == 0) {
            presenter.loadIntegralItemsByUserOrg(AppConfig.loginUserId);
        } else if (mode == 1) {
            presenter.loadIntegralItemsByUserId(0);
        } else {
            presenter.loadIntegralOffers();
        }
        // The columns split the screen width: mode 1 uses four columns of width/4, and the other
        // modes use width/3. A 1080 px screen gives 270 px or 360 px.
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        int width = dm.widthPixels;

        LinearLayout.LayoutParams contentParam = new LinearLayout.LayoutParams(width / 3, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams contentParam2 = new LinearLayout.LayoutParams(width / 4, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Mode 2 has only two titles, so card_scd is hidden and the second title goes on card_thr.
        // Its second visible card therefore runs with cardIndex 2.
        if (titles.size() > 2) {
            card_fst.setText(titles.get(0));
            card_scd.setText(titles.get(1));
            card_thr.setText(titles.get(2));
        } else {
            card_fst.setText(titles.get(0));
            card_scd.setVisibility(View.GONE);
            card_thr.setText(titles.get(1));
        }
        // The header counts must match: mode 1 reads four headers, mode 0 reads three and any
        // other mode reads one, with the unused columns hidden.
        if (mode == 1) {
            txtv_fst.setLayoutParams(contentParam2);
            txtv_scd.setLayoutParams(contentParam2);
            txtv_thr.setLayoutParams(contentParam2);
            txtv_fou.setLayoutParams(contentParam2);
            txtv_fst.setText(headers.get(0));
            txtv_scd.setText(headers.get(1));
            txtv_thr.setText(headers.get(2));
            txtv_fou.setText(headers.get(3));
        } else if (mode == 0) {
            txtv_fst.setLayoutParams(contentParam);
            txtv_scd.setLayoutParams(contentParam);
            txtv_thr.setLayoutParams(contentParam);
            txtv_fst.setText(headers.get(0));
            txtv_scd.setText(headers.get(1));
            txtv_thr.setText(headers.get(2));
            txtv_fou.setVisibility(View.GONE);
        } else {
            txtv_fst.setLayoutParams(contentParam);
            txtv_scd.setLayoutParams(contentParam);
            txtv_thr.setLayoutParams(contentParam);
            txtv_fst.setText(headers.get(0));
            txtv_scd.setVisibility(View.GONE);
            txtv_thr.setVisibility(View.GONE);
            txtv_fou.setVisibility(View.GONE);
        }

        // Replaces the null listener set above, so only later changes to the checked card start
        // loads.
        initCardListener();
    }

    /**
     * Handles row clicks by view id and, for most ids, by the view's current text. Row values come
     * from the plain tag and from tags keyed by R.id.auto_focus, R.id.decode and
     * R.id.decode_failed. A tag that is missing or of another type makes the String or int cast
     * throw. The host activity must implement ActivityCallback, or the navigation cast fails.
     */
    @Override
    public void onClick(View v) {
        if (R.id.integral_txtv3 == v.getId()) {//详情
            TextView textView = (TextView) v;
            if (textView.getText().toString().equals("详情")) {
                String id = (String) v.getTag();
                String taskname = (String) v.getTag(R.id.auto_focus);
                // This local mode hides the field; its value comes from the R.id.decode tag.
                int mode = (int) v.getTag(R.id.decode);
                PageRequest request = new PageRequest(39);
                request.id = id;
                request.name = taskname;
                request.type = mode;
                ((ActivityCallback) getActivity()).navigate(request);
            }
        } else if (R.id.integral_btn2 == v.getId()) {
            TextView textView = (TextView) v;
            if (textView.getText().toString().equals("转赠")) {
                PageRequest request = new PageRequest(40);
                // Unlike the 详情 branch, here the R.id.decode tag carries the name and
                // R.id.auto_focus carries the int type.
                request.id = v.getTag();
                request.name = v.getTag(R.id.decode);
                request.type = (int) v.getTag(R.id.auto_focus);
                ((ActivityCallback) getActivity()).navigate(request);
            } else if (textView.getText().toString().equals("撤回")) {
                String id = (String) v.getTag();
                DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在加载", this);
                presenter.completeIntegralOffer(id);
            }
        } else if (R.id.integral_btn3 == v.getId()) {
            TextView textView = (TextView) v;
            if (textView.getText().toString().equals("悬赏")) {
                PageRequest request = new PageRequest(41);
                request.id = v.getTag(R.id.decode_failed);
                request.name = v.getTag(R.id.auto_focus);
                // Adding "" turns a missing tag into the text "null" instead of throwing.
                request.content = v.getTag() + "";
                request.data = v.getTag(R.id.decode);
                // Here mode is the field, so the request type follows the tab set: 1 in mode 1 and
                // 2 otherwise.
                if (mode == 1) {
                    request.type = 1;
                } else {
                    request.type = 2;
                }
                ((ActivityCallback) getActivity()).navigate(request);
            } else if (textView.getText().toString().equals("完成")) {
                String id = (String) v.getTag();
                DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在加载", this);
                presenter.acceptIntegralOffer(id);
            }
        } else if (R.id.integral_btn1 == v.getId()) {
            TextView textView = (TextView) v;
            if (textView.getText().toString().equals("接收")) {
                String id = (String) v.getTag();
                // Unlike the 撤回 and 完成 branches, this one shows no waiting dialog before the
                // request.
                presenter.revokeIntegralOffer(id);
            }
        } else if (R.id.integral_txtv4 == v.getId()) {
            // No label check is made here; the plain tag becomes the request name, with type 2.
            String id = (String) v.getTag();
            PageRequest request = new PageRequest(41);
            request.name = id;
            request.type = 2;
            ((ActivityCallback) getActivity()).navigate(request);
        } else if (R.id.integral_txtv5 == v.getId()) {//详情
            String id = (String) v.getTag(R.id.auto_focus);
            // As in the 详情 branch above, this local mode comes from the tag and not from the
            // field.
            int mode = (int) v.getTag(R.id.decode);
            PageRequest request = new PageRequest(39);
            request.id = v.getTag();
            request.name = id;
            request.type = mode;
            ((ActivityCallback) getActivity()).navigate(request);
        }
    }

    /**
     * The bundle holds the saved state, so mode and tabs are rebuilt from the "pos" value written
     * by onSaveInstanceState. On first creation the bundle is null, and initTabs must have been
     * called some other way before onCreateView.
     */
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // EventBus refuses to register the same subscriber twice, so both registrations are
        // guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (bundle != null) {
            mode = bundle.getInt("pos");
            initTabs(mode);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_integral_detail, container, false);
        }
        // onDestroyView unregisters, so a view recreated for the same fragment registers again
        // here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Runs on every view creation, even when rootView is reused, so the first card is selected
        // and reloaded each time.
        initView(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (toast != null) {
            toast.cancel();;
        }
        if (presenter != null) {
            presenter.detachView();
        }
        // 反注册EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            // This clears sticky events on the default bus for every subscriber, not only for this
            // fragment.
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Maps an IntHolder number to a reload, without showing the waiting dialog. Numbers 1 to 6 act
     * only in their matching mode, 10 to 12 act in any mode by cardIndex, and all other numbers do
     * nothing. For example, 2 in mode 0 on card 1 calls loadMyIntegralItems, while 1 in mode 0 on
     * card 0 loads nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(IntHolder holder) {
        int what = holder.number;
        if (what == 1 && mode == 0) {
            if (cardIndex == 2) {
                presenter.loadIntegralCheckItems(AppConfig.loginUserId);
            } else if (cardIndex == 1) {
                presenter.loadMyIntegralItems(AppConfig.loginUserId);
            }
        } else if (what == 2 && mode == 0) {
            if (cardIndex == 0) {
                presenter.loadIntegralItemsByUserOrg(AppConfig.loginUserId);
            } else if (cardIndex == 1) {
                presenter.loadMyIntegralItems(AppConfig.loginUserId);
            } else {
                presenter.loadIntegralCheckItems(AppConfig.loginUserId);
            }
        } else if (what == 3 && mode == 1) {
            // Number 3 calls loadIntegralItemsByUserId(2) whatever card is selected.
            presenter.loadIntegralItemsByUserId(2);
        } else if (what == 4 && mode == 1) {
            if (cardIndex == 0) {
                presenter.loadIntegralItemsByUserId(0);
            } else if (cardIndex == 1) {
                presenter.loadIntegralItemsByUserId(1);
            }
        } else if (what == 5 && mode == 0) {
            if (cardIndex == 0) {
                presenter.loadIntegralItemsByUserOrg(AppConfig.loginUserId);
            } else if (cardIndex == 1) {
                presenter.loadMyIntegralItems(AppConfig.loginUserId);
            }
        } else if (what == 6 && mode == 2) {
            presenter.loadIntegralOffers();
        }
        // For example, 11 with cardIndex 2 calls loadIntegralItemsByUserId(2).
        if (what - 10 == 0) {
            if (cardIndex == 0) {
                presenter.loadIntegralItemsByUserOrg(AppConfig.loginUserId);
            } else if (cardIndex == 1) {
                presenter.loadMyIntegralItems(AppConfig.loginUserId);
            } else {
                presenter.loadIntegralCheckItems(AppConfig.loginUserId);
            }
        } else if (what - 10 == 1) {
            if (cardIndex == 0) {
                presenter.loadIntegralItemsByUserId(0);
            } else if (cardIndex == 1) {
                presenter.loadIntegralItemsByUserId(1);
            } else {
                presenter.loadIntegralItemsByUserId(2);
            }
        } else if (what - 10 == 2) {
            if (cardIndex == 0) {
                presenter.loadIntegralOffers();
            } else {
                presenter.loadIntegralPointBill();
            }
        }
    }

    @Override
    public void onFragmentMessage(Message msg) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores mode so that onCreate can rebuild the same tab set after the fragment is
        // recreated.
        outState.putInt("pos", mode);
        super.onSaveInstanceState(outState);
    }

    /**
     * Null data keeps the previous integralList rows. The adapter is rebuilt with 0 as its third
     * argument whatever card is selected.
     */
    @Override
    public void showIntegralList(List<IntegralData> datas) {
        DialogHelper.getInstance().dismissAll();
        if (datas != null) {
            integralList.clear();
            integralList.addAll(datas);
        }
        adapter = new IntegralAdapter2(getActivity(), integralList, 0, this);
        integral_lv.setAdapter(adapter);
    }

    @Override
    public void showIntegralRanking(List<IntegralData> datas) {

    }

    @Override
    public void showIntegralHint(String data) {

    }

    @Override
    public void showIntegralRecords(List<IntegralData> datas) {

    }

    @Override
    public void showIntegralCaption(String data) {

    }

    /**
     * The list is updated in every case. The adapter is swapped and the dialog closed only while
     * card 1 is selected, so a late reply for another card leaves the visible list unchanged.
     */
    @Override
    public void showIntegralBalance(IntegralData caption) {
        if (caption != null) {
            bountyItems.clear();
            bountyItems.addAll(caption.getItemList());
        }
        if (cardIndex == 1) {
            adapter = new IntegralApprovalAdapter(getActivity(), bountyItems, 1, this);
            integral_lv.setAdapter(adapter);
            DialogHelper.getInstance().dismissAll();
        }
    }

    /**
     * Unlike the balance and detail callbacks, this one replaces the adapter whatever cardIndex
     * is.
     */
    @Override
    public void showIntegralChange(IntegralData caption) {
        if (caption != null) {
            flowItems.clear();
            flowItems.addAll(caption.getItemList());
        }
        adapter = new IntegralApprovalAdapter(getActivity(), flowItems, 2, this);
        integral_lv.setAdapter(adapter);
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * 设置项目详情
     *
     * @param caption
     */
    @Override
    public void showIntegralDetail(IntegralData caption) {
        // Works like showIntegralBalance, but keyed on card 0 and projectItems.
        if (caption != null) {
            projectItems.clear();
            projectItems.addAll(caption.getItemList());
        }
        if (cardIndex == 0) {
            adapter = new IntegralApprovalAdapter(getActivity(), projectItems, 0, this);
            integral_lv.setAdapter(adapter);
            DialogHelper.getInstance().dismissAll();
        }
    }

    @Override
    public void showIntegralSummary(IntegralData data) {

    }

    /**
     * Picks the backing list by cardIndex: 0 fills integralList, 1 fills secondIntegralList and
     * any other value fills flowList. cardIndex is also passed on to IntegralAdapter.
     */
    @Override
    public void showIntegralHistory(List<IntegralData> datas) {
        if (cardIndex == 0) {
            if (datas != null) {
                integralList.clear();
                integralList.addAll(datas);
            }
            adapter = new IntegralAdapter(getActivity(), integralList, cardIndex, this);
        } else if (cardIndex == 1) {
            if (datas != null) {
                secondIntegralList.clear();
                secondIntegralList.addAll(datas);
            }
            adapter = new IntegralAdapter(getActivity(), secondIntegralList, cardIndex, this);
        } else {
            if (datas != null) {
                flowList.clear();
                flowList.addAll(datas);
            }
            adapter = new IntegralAdapter(getActivity(), flowList, cardIndex, this);
        }
        integral_lv.setAdapter(adapter);
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showIntegralItem(IntegralData data) {

    }

    /**
     * After the toast it calls loadIntegralItemsByUserId(1) directly, whatever the mode or card,
     * and without the waiting dialog.
     */
    @Override
    public void showIntegralTip(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        presenter.loadIntegralItemsByUserId(1);
    }

    /**
     * Same as showIntegralTip, but it reloads loadIntegralItemsByUserId(0).
     */
    @Override
    public void showIntegralNotice(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        presenter.loadIntegralItemsByUserId(0);
    }

    /**
     * Shares flowList with card 2 of showIntegralHistory and builds IntegralAdapter2 with 2 as its
     * third argument.
     */
    @Override
    public void showIntegralListPage(List<IntegralData> datas) {
        if (datas != null) {
            flowList.clear();
            flowList.addAll(datas);
        }
        adapter = new IntegralAdapter2(getActivity(), flowList, 2, this);
        integral_lv.setAdapter(adapter);
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * Replaces any earlier reference, so onDestroyView cancels only the latest label toast.
     */
    @Override
    public void showIntegralLabel(String msg) {
        toast = Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showIntegralStatus(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        presenter.loadIntegralItemsByUserId(1);
    }
    @Override
    public void showIntegralMessage(String msg) {

    }

    @Override
    public void showIntegralError(String message) {

    }

    @Override
    public void showIntegralWarning(String msg) {

    }

    /**
     * Sets mode and appends the titles and headers for that tab set. It appends without clearing,
     * so each call adds entries, and initView reads only the first ones.
     */
    void initTabs(int mode) {
        this.mode = mode;
        if (mode == 0) {
            titles.add("首页");
            headers.add("项目名");
            titles.add("我的项目");
            headers.add("项目总分");
            titles.add("审核项目");
            headers.add("操作");
        } else if (mode == 1) {
            titles.add("悬赏");
            headers.add("序号");
            titles.add("我的悬赏");
            headers.add("悬赏名");
            titles.add("已接收悬赏");
            headers.add("所获积分");
            // Mode 1 gets a fourth header for its fourth column.
            headers.add("操作");
        } else {
            // Any mode other than 0 and 1 gets two titles and a single header.
            titles.add("积分");
            headers.add("项目所持有积分");
            titles.add("流水");
        }

    }

    /**
     * Closes any waiting dialog, so a failed load does not leave it open.
     */
    @Override
    public void onError(ErrorInfo e) {
        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void navigate(PageRequest request) {

    }
}
