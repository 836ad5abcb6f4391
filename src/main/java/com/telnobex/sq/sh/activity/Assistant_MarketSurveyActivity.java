package com.telnobex.sq.sh.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.findst.AuthConfigs;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.find.DailyCheckAdapter2;
import com.telnobex.sq.sh.fragment.InputBarCodeFragment;
import com.telnobex.sq.sh.fragment.QRCodeFragment;
import com.telnobex.sq.sh.fragment.find.marketsurvey.MarketCreateFragment;
import com.telnobex.sq.sh.fragment.find.marketsurvey.MkComRecordMoreListFragment;
import com.telnobex.sq.sh.fragment.find.marketsurvey.MkEventDscMarketFragment;
import com.telnobex.sq.sh.fragment.find.marketsurvey.MkEventRecordListFragment;
import com.telnobex.sq.sh.fragment.find.marketsurvey.MkRecordListFragment;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import failure.PageRequest;

/**
 * 商品市调. Shows the assistant's menu and opens its pages, named by class in the request, in
 * R.id.frmContent; each page gets the request as its dataHolder. Opened with a "tag" (1 create, 3
 * the survey records) or with a "data" bundle from a message (an event, or a goods list to survey)
 * the first page opens directly.
 */
public class Assistant_MarketSurveyActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /** Pages in open order; the last one is on top. */
    public List<BaseFragment> fragmentStack = new LinkedList<>();
    /** Which photo sources the company allows (null: all). */
    public AuthConfigs authConfigs;
    /** True when a message opened the screen onto a page: leaving that page closes the screen. */
    public boolean launchedExternally;
    private BaseFragment currentFragment;
    private GridView menuGrid;

    private void init() {
        TextView titleView = findViewById(R.id.txtvTitle);
        titleView.setText("" + getIntent().getStringExtra("name"));
        findViewById(R.id.rltBackRoot).setOnClickListener(v -> onBackPressed());
        authConfigs = new Gson().fromJson(getIntent().getStringExtra("authConfigs"), AuthConfigs.class);

        // The order must match the pages in onItemClick.
        menuGrid = findViewById(R.id.daily_cheked_gv);
        menuGrid.setAdapter(new DailyCheckAdapter2(this, Arrays.asList("创建", "市调记录", "事件记录"),
                Arrays.asList(R.drawable.market_create_gl, R.drawable.market_survey_now, R.drawable.market_things_record)));
        menuGrid.setOnItemClickListener(this);

        int tag = getIntent().getIntExtra("tag", 0);
        Bundle data = getIntent().getBundleExtra("data");
        if (tag == 1 || tag == 3) {
            navigate(page(tag == 1 ? MarketCreateFragment.TAG : MkRecordListFragment.TAG));
        } else if (data != null) {
            launchedExternally = true;
            PageRequest request;
            if (data.getInt("type") == 2) {
                request = page(MkEventDscMarketFragment.CLASS_TAG);
                request.eventId = data.getString("id");
                request.title = data.getString("title");
            } else {
                request = page(MkComRecordMoreListFragment.TAG);
                request.extra = data.getString("id");
                request.data = data.getString("title");
            }
            navigate(request);
        }
    }

    private static PageRequest page(String name) {
        PageRequest request = new PageRequest(1);
        request.fragmentName = name;
        return request;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String[] pages = {MarketCreateFragment.TAG, MkRecordListFragment.TAG, MkEventRecordListFragment.TAG};
        navigate(page(pages[position]));
    }

    /**
     * 1 opens the page named in the request, 18 the scan page, 118 the scan page's typed-code page,
     * 2, 3 and 66 go back to the named page, 88 goes back one page and 100 back to the menu. The
     * pages name the page in fragmentName, fragmentTag, targetTag, target or tag; the scan page
     * sends its code as action.
     */
    @Override
    public void navigate(PageRequest request) {
        String name = request.fragmentName != null ? request.fragmentName : request.fragmentTag != null ? request.fragmentTag
                : request.targetTag != null ? (String) request.targetTag : request.target != null ? (String) request.target : request.tag;
        switch (request.code != 0 ? request.code : request.action) {
            case 1: {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                BaseFragment fragment;
                try {
                    fragment = (BaseFragment) Class.forName(name).newInstance();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                fragment.dataHolder = request;
                transaction.add(R.id.frmContent, fragment, name);
                if (currentFragment != null) {
                    transaction.hide(currentFragment);
                }
                currentFragment = fragment;
                fragmentStack.add(fragment);
                menuGrid.setVisibility(View.GONE);
                transaction.commit();
                break;
            }
            case 2:
            case 3:
            case 66:
                while (fragmentStack.size() > 1 && !name.equals(currentFragment.getTag())) {
                    popFragment();
                }
                break;
            case 18: {
                // The scan page; the pages give its mode in mode or flag.
                navigate(page(QRCodeFragment.CLASS_NAME));
                ((QRCodeFragment) currentFragment).mode = request.mode != 0 ? request.mode : request.flag;
                break;
            }
            case 118: {
                // The scan page gives its mode as type.
                navigate(page(InputBarCodeFragment.CLASS_NAME));
                ((InputBarCodeFragment) currentFragment).mode = request.type;
                break;
            }
            case 88:
                popFragment();
                break;
            case 100:
                while (!fragmentStack.isEmpty()) {
                    popFragment();
                }
                break;
            default:
                break;
        }
    }

    /** Removes the top page and shows the one below, or the menu when none is left. */
    void popFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.remove(currentFragment);
            fragmentStack.remove(currentFragment);
        }
        currentFragment = fragmentStack.isEmpty() ? null : fragmentStack.get(fragmentStack.size() - 1);
        if (currentFragment != null) {
            transaction.show(currentFragment);
        } else {
            menuGrid.setVisibility(View.VISIBLE);
        }
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // A page may keep the back for itself (it returns false from allowBackPress).
        if (currentFragment != null && !currentFragment.allowBackPress()) {
            return;
        }
        if (fragmentStack.size() > 1 || !fragmentStack.isEmpty() && !launchedExternally && getIntent().getIntExtra("tag", 0) == 0) {
            popFragment();
        } else if (!isFinishing()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The pages' requests are not saved, so the pages are not restored; init opens them again.
        super.onCreate(null);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        setContentView(R.layout.activity_dailycheck);
        init();
    }

    @Override
    public void onHandleMessage(Message msg) {
    }
}
