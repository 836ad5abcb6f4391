package com.telnobex.sq.sh.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.discussall.Data;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.fragment.DiscussDetailFragment;
import com.telnobex.sq.sh.fragment.DiscussFragment;
import com.telnobex.sq.sh.fragment.DiscussOneFragment;
import com.telnobex.sq.sh.fragment.DiscussReleaseFragment;
import com.telnobex.sq.sh.fragment.NewsMessageFragment;
import com.telnobex.sq.sh.fragment.NotifyUserFragment;
import com.telnobex.sq.shop.logic.IndicatorQuery;
import com.telnobex.sq.view.treestyle.treelist.TreeNode;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import failure.PageRequest;

/**
 * Discussions. Started plainly it shows the topic list (DiscussFragment: all, joined and my
 * topics with the inline reply bar); started with a "data" bundle it opens one page directly:
 * type 1 posts a topic on a report item ("ReleaseDiscussDetailData" as JSON, "paramStr", "flag"),
 * type 2 (the default) shows the topics of a report, store or KPI ("shopData" as JSON,
 * "paramStr"), type 3 shows the discussion messages (also sent as a plain "type" extra). The
 * pages a fragment asks for through navigate are stacked over the list in rltDisccsRoot.
 */
public class DiscussActivity extends BaseActivity {
    /*讨论界面*/
    // The views named by DiscussActivity_ViewBinding. The list they describe is DiscussFragment's
    // page, which binds its own copies, so this screen does not bind them.
    ImageView message_discuss;
    RadioGroup radiogroup;
    RadioButton discuss_all;
    RadioButton discuss_join;
    RadioButton discuss_my;
    RelativeLayout discuss_back;
    RelativeLayout new_toshow;
    ListView discuss_all_lv;
    EditText reply_input;
    Button send_btn;
    LinearLayout reply_input_ll;
    TextView textView2;
    RelativeLayout rltDisccsRoot;
    SmartRefreshLayout discuss_frame;
    LinearLayout emp_ll;
    TextView txtvTitle;
    RelativeLayout rltHeaderRoot_discuss;

    /**
     * The pages over the list, newest last. Each discussion fragment adds itself in its onCreate;
     * the list page itself is never in it.
     */
    public List<BaseFragment> fragmentStack = new LinkedList<>();

    private boolean launchedFromOutside = false;

    /**
     * True when another screen opened a page directly; back from that page leaves the screen.
     */
    public boolean isLaunchedFromOutside() {
        return launchedFromOutside;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        setContentView(R.layout.activity_discuss);
        Bundle bundle = getIntent().getBundleExtra("data");
        // The notify push and the find tab's tool send the type as a plain extra.
        if (bundle == null && getIntent().hasExtra("type")) {
            bundle = getIntent().getExtras();
        }
        launchedFromOutside = bundle != null;
        // After a recreation the fragment manager restores the pages itself.
        if (savedInstanceState != null) {
            return;
        }
        if (bundle == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.rltDisccsRoot, new DiscussFragment(), DiscussFragment.TAG)
                    .commit();
            return;
        }
        PageRequest request = new PageRequest();
        switch (bundle.getInt("type", 2)) {
            case 1: //发布界面
                request.payload = new Gson().fromJson(bundle.getString("ReleaseDiscussDetailData"), IndicatorQuery.class);
                request.param = bundle.getString("paramStr");
                request.mode = bundle.getInt("flag");
                showPage(DiscussReleaseFragment.TAG, request);
                break;
            case 3: //消息
                showPage(NewsMessageFragment.TAG, request);
                break;
            default: //话题详情
                request.data = new Gson().fromJson(bundle.getString("shopData"), Data.class);
                request.param = bundle.getString("paramStr");
                showPage(DiscussDetailFragment.TAG, request);
                break;
        }
    }

    /**
     * Requests of the discussion pages. The senders put the code in type, pageId or the
     * constructor, and their data in differently named fields; each page is handed a request
     * with the fields it reads. 23 leaves the screen, 27 opens the messages, 32 a topic (the
     * topics of a report item, or one topic when fragmentTag names DiscussOneFragment), 24 the
     * posting page, 26 the people picker, 28 returns from the picker (result holds the picked
     * tree when confirmed). Anything else goes back one page.
     */
    @Override
    public void navigate(PageRequest request) {
        int code = request.type != 0 ? request.type : request.pageId != 0 ? request.pageId : request.code;
        PageRequest pageData = new PageRequest(code);
        switch (code) {
            case 23:
                finish();
                break;
            case 27:
                showPage(NewsMessageFragment.TAG, pageData);
                break;
            case 32:
                closePages(DiscussReleaseFragment.class, DiscussDetailFragment.class);
                if (DiscussOneFragment.CLASS_NAME.equals(request.fragmentTag)) {
                    pageData.data = request.dataId;
                    showPage(DiscussOneFragment.CLASS_NAME, pageData);
                } else {
                    pageData.data = request.data != null ? request.data : request.payload;
                    pageData.param = request.param;
                    showPage(DiscussDetailFragment.TAG, pageData);
                }
                break;
            case 24:
                pageData.payload = request.data != null ? request.data : request.payload;
                pageData.param = request.param;
                pageData.mode = request.mode;
                showPage(DiscussReleaseFragment.TAG, pageData);
                break;
            case 26:
                pageData.data = request.param;
                pageData.extra = request.reportId;
                showPage(NotifyUserFragment.TAG, pageData);
                break;
            case 28:
                DiscussReleaseFragment release = (DiscussReleaseFragment) getSupportFragmentManager().findFragmentByTag(DiscussReleaseFragment.TAG);
                if (release != null && request.result != null) {
                    release.treeNodes.clear();
                    release.treeNodes.addAll((List<TreeNode>) request.result);
                }
                popPage();
                break;
            default:
                popPage();
                break;
        }
    }

    /**
     * Adds a new page of the given class name over the current one.
     */
    private void showPage(String className, PageRequest pageData) {
        BaseFragment fragment;
        try {
            fragment = (BaseFragment) Class.forName(className).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        fragment.dataHolder = pageData;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        BaseFragment top = topPage();
        if (top != null) {
            ft.hide(top);
        }
        ft.add(R.id.rltDisccsRoot, fragment, className);
        ft.commitNow();
    }

    /**
     * The page on top: the newest stacked page, else the list page (null when there is none).
     */
    private BaseFragment topPage() {
        if (!fragmentStack.isEmpty()) {
            return fragmentStack.get(fragmentStack.size() - 1);
        }
        return (BaseFragment) getSupportFragmentManager().findFragmentByTag(DiscussFragment.TAG);
    }

    /**
     * Removes the open pages of these classes, so a topic opened from the posting page does not
     * stack a second posting or topic page.
     */
    private void closePages(Class<?>... classes) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Iterator<BaseFragment> iterator = fragmentStack.iterator();
        while (iterator.hasNext()) {
            BaseFragment page = iterator.next();
            for (Class<?> cls : classes) {
                if (cls.isInstance(page)) {
                    ft.remove(page);
                    iterator.remove();
                    break;
                }
            }
        }
        ft.commitNow();
    }

    /**
     * Removes the top page and shows the one under it; with no page left to show, the screen
     * closes.
     */
    private void popPage() {
        if (fragmentStack.isEmpty()) {
            finish();
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.remove(fragmentStack.remove(fragmentStack.size() - 1));
        BaseFragment top = topPage();
        if (top == null) {
            ft.commitNow();
            finish();
            return;
        }
        ft.show(top);
        ft.commitNow();
    }

    @Override
    public void onBackPressed() {
        BaseFragment top = topPage();
        if (top != null && !top.allowBackPress()) {
            return;
        }
        // A posting or topic page opened from another screen goes back to that screen.
        if (launchedFromOutside && (top instanceof DiscussReleaseFragment || top instanceof DiscussDetailFragment)) {
            finish();
            return;
        }
        popPage();
    }

    @Override
    public void onHandleMessage(Message message) {
    }
}
