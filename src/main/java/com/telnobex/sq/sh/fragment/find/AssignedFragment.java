/*
 * Lists chosen users or report entries, with a way to add more. An add request goes to another
 * page through the host activity's navigate, or the current user's own entry is posted over
 * EventBus. pageType picks the mode: 2 lists labelUsers, 4 lists selectedRenderList, and any other
 * value lists selectedUsers with the add-self option. The host assigns the public fields before
 * creation. onCreate stores them as arguments once, and initViews reads them back only when the
 * fragment is recreated.
 */
package com.telnobex.sq.sh.fragment.find;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.event.CheckingBundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.checking.RenderList;
import com.telnobex.sq.bean.respone.task.UserTree;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_DailyCheckActivity;
import com.telnobex.sq.sh.activity.Assistant_TaskActivity;
import com.telnobex.sq.sh.activity.ReportActivity;
import com.telnobex.sq.sh.adapter.find.UserTreeAdapter;

import failure.ActivityCallback;
import failure.PageRequest;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AssignedFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = "AssignedFragment";

    //传递数据key
    private static final String KEY_TYPE = "type";
    /**
     * The list keys hold Object arrays, not lists, so readers cast to Object[] and copy elements
     * back.
     */
    private static final String KEY_SEL_PEOPLE = "selPeople";
    private static final String KEY_SEL_PEOPLES = "selPeoples";
    private static final String KEY_LABEL_BTN = "label_btn";
    private static final String KEY_UN_OWN = "unOwn";
    private static final String KEY_WHERE = "where";
    @BindView(R.id.fake_status_bar)
    View fake_status_bar;
    @BindView(R.id.already_add_man)
    ListView already_add_man;
    @BindView(R.id.add_people_tv)
    TextView add_people_tv;
    @BindView(R.id.add_own_tv)
    TextView add_own_tv;
    @BindView(R.id.txtvMore)
    TextView txtvMore;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    /**
     * Inflated once and kept, so a later onCreateView, such as a return from the back stack,
     * reuses the same view tree.
     */
    View rootView;
    public int pageType;

    public List<RenderList> selectedRenderList = new LinkedList<>();
    //初始选人
    public List<UserTree> selectedUsers = new LinkedList<>();
    //label抄送人
    public List<UserTree> labelUsers = new LinkedList<>();
    /**
     * Only 1 keeps fake_status_bar visible and routes the add request to page 131; the default 2
     * hides the spacer.
     */
    public int whereFrom = 2;

    //是否屏蔽自己（已自己为节点）
    public int unOwnFlag = 0;

    private UserTreeAdapter adapter;
    /**
     * Gains one self entry on each add_own_tv click and is posted whole each time; nothing here
     * clears it.
     */
    private List<UserTree> ownAddedUsers = new LinkedList<>();

    private void initViews(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);

        //init receive data
        if (getArguments() != null && savedInstanceState != null) {
            pageType = getArguments().getInt(KEY_TYPE);
            unOwnFlag = getArguments().getInt(KEY_UN_OWN);
            whereFrom = getArguments().getInt(KEY_WHERE);

            Object[] temp = (Object[]) getArguments().getSerializable(KEY_SEL_PEOPLE);
            for (int i = 0; i < temp.length; i++) {
                if (temp[i] instanceof UserTree) {
                    selectedUsers.add((UserTree) temp[i]);
                }
            }

            Object[] temp2 = (Object[]) getArguments().getSerializable(KEY_LABEL_BTN);
            for (int i = 0; i < temp2.length; i++) {
                if (temp2[i] instanceof UserTree) {
                    labelUsers.add((UserTree) temp2[i]);
                }
            }

            Object[] temps = (Object[]) getArguments().getSerializable(KEY_SEL_PEOPLES);
            // Unlike the two loops above, this cast is unchecked, so any non-RenderList element
            // throws ClassCastException.
            for (int i = 0; i < temps.length; i++) {
                selectedRenderList.add((RenderList) temps[i]);
            }
        }

        txtvTitle.setText("指派");

        add_people_tv.setOnClickListener(this);

        rltBackRoot.setOnClickListener(this::onClick);

        // Example: pageType 2 shows labelUsers and hides add_own_tv; 4 passes selectedRenderList
        // as the adapter's third argument; 1 shows selectedUsers and keeps add_own_tv unless
        // unOwnFlag is 1.
        if (2 == pageType) {
            txtvTitle.setText("抄送");
            add_own_tv.setVisibility(View.GONE);
            adapter = new UserTreeAdapter(getContext(), labelUsers, null);
        } else if (4 == pageType) {
            txtvTitle.setText("汇报");
            add_own_tv.setVisibility(View.GONE);
            adapter = new UserTreeAdapter(getContext(), null, selectedRenderList);
        } else {
            if (1 == unOwnFlag) {
                add_own_tv.setVisibility(View.GONE);
            }
            add_own_tv.setOnClickListener(this);
            adapter = new UserTreeAdapter(getContext(), selectedUsers, null);
        }

        already_add_man.setAdapter(adapter);

        if (1 != whereFrom)
            fake_status_bar.setVisibility(View.GONE);
    }

    @Override
    @Nullable
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_task_assingned, container, false);
        }

        // Runs on every call, also with a reused rootView, so binding, listeners and the adapter
        // are set again each time.
        initViews(rootView, savedInstanceState);

        return rootView;
    }

    @Override
    public void onFragmentMessage(Message msg) {

    }

    @Override
    public void navigate(PageRequest pageRequest) {

    }

    @Override
    public void onClick(View v) {
        if (R.id.add_people_tv == v.getId()) {
            PageRequest pageRequest = new PageRequest();

            // Report mode sends only the ids of the current entries, on page 6 with type 3.
            if (4 == pageType) {
                List ids = new LinkedList<>();
                for (RenderList rd : selectedRenderList) {
                    ids.add(rd.getId());
                }
                pageRequest.pageId = 6;
                pageRequest.type = 3;
                pageRequest.list = ids;

                ((ActivityCallback) getActivity()).navigate(pageRequest);
            } else {

                // A ReportActivity host gets page 10; otherwise the page is 6, or 131 when
                // whereFrom is 1.
                if (getActivity() instanceof ReportActivity) {
                    pageRequest.pageId = 10;
                } else {
                    pageRequest.pageId = 6;

                    if (1 == whereFrom) {
                        pageRequest.pageId = 131;
                    }
                }

                //2  抄送人
                pageRequest.type = pageType;
                pageRequest.flag = unOwnFlag;

                pageRequest.list = selectedUsers;
                pageRequest.extraList = labelUsers;

                ((ActivityCallback) getActivity()).navigate(pageRequest);
            }

        } else if (R.id.add_own_tv == v.getId()) {

            // Builds the current user's entry locally with only realName and id set.
            UserTree seft = new UserTree();
            seft.setRealName("我");
            seft.setId("");
            ownAddedUsers.add(seft);

            getActivity().onBackPressed();

            // The event type is pageType + 1, so pageType 1 posts 2 and the default 0 posts 1; the
            // render list slot is null.
            EventBus.getDefault().post(new CheckingBundle((pageType + 1), ownAddedUsers, null));
        } else if (R.id.rltBackRoot == v.getId()) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Adds this instance to the host's fragmentStack once, and only for these two host types;
        // the contains check stops repeated onCreate calls from listing it twice.
        if (getActivity() instanceof Assistant_TaskActivity) {
            if (!((Assistant_TaskActivity) getActivity()).fragmentStack.contains(this)) {
                ((Assistant_TaskActivity) getActivity()).fragmentStack.add(this);
            }
        } else if (getActivity() instanceof Assistant_DailyCheckActivity) {
            if (!((Assistant_DailyCheckActivity) getActivity()).fragmentStack.contains(this)) {
                ((Assistant_DailyCheckActivity) getActivity()).fragmentStack.add(this);
            }
        }

        // On first creation, copies the current fields into the arguments, with lists stored as
        // Object arrays.
        // initViews reads them back under the same keys.
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_SEL_PEOPLE, selectedUsers.toArray());
        bundle.putSerializable(KEY_SEL_PEOPLES, selectedRenderList.toArray());
        bundle.putSerializable(KEY_LABEL_BTN, labelUsers.toArray());
        bundle.putInt(KEY_TYPE, pageType);
        bundle.putInt(KEY_UN_OWN, unOwnFlag);
        bundle.putInt(KEY_WHERE, whereFrom);

        // On recreation the saved arguments are kept and this bundle is discarded, so the restored
        // values win over the field defaults.
        if (savedInstanceState == null) {
            setArguments(bundle);
        }
    }

}
