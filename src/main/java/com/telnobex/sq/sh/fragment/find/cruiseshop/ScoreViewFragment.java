/*
 * Hosts a four-page score statistics screen: a pager of ScoreStatiFragment pages kept in step with
 * a row of four radio buttons. onCreateView inflates and binds the layout once, initViews collects
 * the buttons in order, and setupViewPager builds or recovers the pages and installs the
 * listeners. Swiping fires onPageSelected, which records currentPage and checks the matching
 * button. Tapping a button fires the radio listener, which moves the left icon onto that button
 * and scrolls the pager. Both paths share currentPage, and the guard on it stops each side from
 * driving the other again for a page already shown.
 */
package com.telnobex.sq.sh.fragment.find.cruiseshop;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_CruiseShopActivity;
import com.telnobex.sq.view.DesignViewpage;

import failure.PageRequest;
import failure.ActivityCallback;

import java.util.ArrayList;
import java.util.List;

public class ScoreViewFragment extends BaseFragment implements
        ViewPager.OnPageChangeListener, View.OnClickListener {
    public static final String TAG = ScoreViewFragment.class.getName();
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.score_viewpager)
    DesignViewpage score_viewpager;
    /**
     * Pages in pager order; the radio listener indexes this list by currentPage, so its order must
     * match the buttons.
     */
    private List<BaseFragment> fragments;//viewpager的Fragment们
    private View rootView;
    @BindView(R.id.radiogroup_score)
    RadioGroup radiogroup;

    /**
     * Index of the page shown, or -1 before any selection or restore, so the first button check
     * always calls setCurrentItem.
     */
    int currentPage = -1;
    /**
     * After setupViewPager this refers to the last ScoreStatiFragment created or found, for
     * example the page with flag 3 on a fresh start.
     */
    ScoreStatiBaseFragment scoreFragment;

    /**
     * Fetched on the first page selection and then reused.
     */
    InputMethodManager inputMethodManager = null;

    /**
     * Filled in initViews in the order rbtn_fst, rbtn_sed, rbtn_thr, rbtn_fou; the radio listener
     * addresses them as indexes 0 to 3.
     */
    private ArrayList<RadioButton> radioButtons = new ArrayList<>();

    private void initViews(View view) {
        // Must run before the bound fields below are used, since they stay null until bound.
        ButterKnife.bind(this, view);
        txtvTitle.setText("评分统计");
        rltBackRoot.setOnClickListener(this);

        RadioButton rbtn_fst = (RadioButton) view.findViewById(R.id.rbtn_fst);
        radioButtons.add(rbtn_fst);
        RadioButton rbtn_sed = (RadioButton) view.findViewById(R.id.rbtn_sed);
        radioButtons.add(rbtn_sed);
        RadioButton rbtn_thr = (RadioButton) view.findViewById(R.id.rbtn_thr);
        radioButtons.add(rbtn_thr);
        RadioButton rbtn_fou = (RadioButton) view.findViewById(R.id.rbtn_fou);
        radioButtons.add(rbtn_fou);
        // Runs after radioButtons is filled, because the listener it installs reads that list.
        setupViewPager();

    }

    void setupViewPager() {

        fragments = new ArrayList<>();
        // The list is non-empty when the child manager already holds pages, for example after
        // recreation; those pages are then reused instead of creating new ones.
        List<Fragment> fragmentList = getChildFragmentManager().getFragments();
        if (fragmentList != null && fragmentList.size() > 0) {
            for (Fragment f : fragmentList) {
                // Every child fragment must be a BaseFragment, or this cast throws
                // ClassCastException.
                BaseFragment baseFragment = (BaseFragment) f;
                if (baseFragment instanceof ScoreStatiFragment) {
                    scoreFragment = (ScoreStatiFragment) baseFragment;
                }
                fragments.add(baseFragment);
            }
        } else {
            // On a fresh start, four pages are created, each given its position through flag 0 to
            // 3.
            for (int i = 0; i < 4; i++) {
                scoreFragment = new ScoreStatiFragment();
                scoreFragment.flag = i;
                fragments.add(scoreFragment);
            }
        }


        score_viewpager.setAdapter(new MyViewPagerAdapter(getChildFragmentManager(), fragments));
        // With a limit of 3 on a four-page pager, every page stays alive, so switching tabs does
        // not rebuild a page.
        score_viewpager.setOffscreenPageLimit(3);
        score_viewpager.addOnPageChangeListener(this);
        setRadioListener();

    }

    @Override
    public void onClick(View v) {
        // A tap on the back area asks the host activity to navigate with request code 37; the host
        // must implement ActivityCallback, or the cast throws.
        if (R.id.rltBackRoot == v.getId()) {
            PageRequest pageRequest = new PageRequest();
            pageRequest.code = 37;
            ((ActivityCallback) getActivity()).navigate(pageRequest);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers this fragment once on the host's fragmentStack; the contains check stops a
        // repeated onCreate from adding a duplicate.
        if (getActivity() instanceof Assistant_CruiseShopActivity) {
            if (!((Assistant_CruiseShopActivity) getActivity()).fragmentStack.contains(this))
                ((Assistant_CruiseShopActivity) getActivity()).fragmentStack.add(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {


        // Bundle.getInt returns 0 when the key is absent, so a state without it sets currentPage
        // to 0.
        if (savedInstanceState != null) {
            currentPage = savedInstanceState.getInt("curPage");
        }


        // The view is inflated and bound only on the first call; later calls return the cached
        // rootView, so initViews and its listeners are not set up twice.
        if (null == rootView) {
            View view = inflater.inflate(R.layout.fragment_scoreview, container,
                    false);
            rootView = view;
            initViews(rootView);
        }

        return rootView;
    }

    /**
     * Requests addressed to this fragment are ignored.
     */
    @Override
    public void navigate(PageRequest pageRequest) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        if (null == inputMethodManager)
            inputMethodManager = (InputMethodManager) getActivity().getSystemService(getContext().INPUT_METHOD_SERVICE);
        // For a swipe to page 2, currentPage becomes 2 and rbtn_thr is checked; the radio listener
        // then sees currentPage already at 2 and skips setCurrentItem, so the pager is not asked
        // to move again. Indexes outside 0 to 3 change nothing.
        switch (arg0) {
            case 0:
                currentPage = 0;
                score_viewpager.setIsCanScroll(false);
                radiogroup.check(R.id.rbtn_fst);
                break;
            case 1:
                currentPage = 1;
                score_viewpager.setIsCanScroll(false);
                radiogroup.check(R.id.rbtn_sed);
                break;
            case 2:
                currentPage = 2;
                score_viewpager.setIsCanScroll(false);
                radiogroup.check(R.id.rbtn_thr);
                break;
            case 3:
                currentPage = 3;
                score_viewpager.setIsCanScroll(false);
                radiogroup.check(R.id.rbtn_fou);
                break;
        }

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onFragmentMessage(Message msg) {
    }



    /**
     * Call once, after radioButtons is filled and the pager adapter is set, since the branches
     * index the buttons, the pager and the fragments list.
     */
    public void setRadioListener() {
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbtn_fst:
                        // setCompoundDrawables draws by the drawable's bounds, so the icon is
                        // sized to its minimum width and height first; the other three buttons are
                        // cleared so only the checked one shows an icon.
                        Drawable rpoints = getContext().getResources().getDrawable(R.drawable.white_kind);
                        rpoints.setBounds(0, 0, rpoints.getMinimumWidth(), rpoints.getMinimumHeight());//设置Drawable的边界
                        radioButtons.get(0).setCompoundDrawables(rpoints, null, null, null);//设置左边的图片
                        radioButtons.get(1).setCompoundDrawables(null, null, null, null);
                        radioButtons.get(2).setCompoundDrawables(null, null, null, null);
                        radioButtons.get(3).setCompoundDrawables(null, null, null, null);
                        // Skipped when the pager already shows this page, as after a swipe;
                        // otherwise the pager scrolls, which in turn calls onPageSelected for the
                        // same index.
                        if (currentPage != 0) {
                            currentPage = 0;
                            score_viewpager.setCurrentItem(0, true);
                            ScoreStatiFragment baseFragment = (ScoreStatiFragment) fragments.get(currentPage);

                        }
                        break;
                    case R.id.rbtn_sed:
                        Drawable connections = getContext().getResources().getDrawable(R.drawable.white_trend);
                        connections.setBounds(0, 0, connections.getMinimumWidth(), connections.getMinimumHeight());//设置Drawable的边界
                        radioButtons.get(1).setCompoundDrawables(connections, null, null, null);//设置左边的图片
                        radioButtons.get(0).setCompoundDrawables(null, null, null, null);
                        radioButtons.get(2).setCompoundDrawables(null, null, null, null);
                        radioButtons.get(3).setCompoundDrawables(null, null, null, null);
                        if (currentPage != 1) {
                            currentPage = 1;
                            score_viewpager.setCurrentItem(1, true);
                        }
                        break;
                    case R.id.rbtn_thr:
                        Drawable contacts = getContext().getResources().getDrawable(R.drawable.white_inspection);
                        contacts.setBounds(0, 0, contacts.getMinimumWidth(), contacts.getMinimumHeight());//设置Drawable的边界
                        radioButtons.get(2).setCompoundDrawables(contacts, null, null, null);//设置左边的图片
                        radioButtons.get(1).setCompoundDrawables(null, null, null, null);
                        radioButtons.get(0).setCompoundDrawables(null, null, null, null);
                        radioButtons.get(3).setCompoundDrawables(null, null, null, null);
                        if (currentPage != 2) {
                            currentPage = 2;
                            score_viewpager.setCurrentItem(2, true);
                        }
                        break;
                    case R.id.rbtn_fou:
                        Drawable me = getContext().getResources().getDrawable(R.drawable.white_points);
                        me.setBounds(0, 0, me.getMinimumWidth(), me.getMinimumHeight());//设置Drawable的边界
                        radioButtons.get(3).setCompoundDrawables(me, null, null, null);
                        radioButtons.get(1).setCompoundDrawables(null, null, null, null);
                        radioButtons.get(2).setCompoundDrawables(null, null, null, null);
                        radioButtons.get(0).setCompoundDrawables(null, null, null, null);
                        if (currentPage != 3) {
                            currentPage = 3;
                            score_viewpager.setCurrentItem(3, true);
                        }

                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * Serves pages from the shared list instead of creating them, so getItem returns the same
     * instances the host keeps; the count is the list size, four on a fresh start.
     */
    public class MyViewPagerAdapter extends FragmentStatePagerAdapter {
        private List<BaseFragment> fragmentList;

        public MyViewPagerAdapter(FragmentManager fm, List<BaseFragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

}
