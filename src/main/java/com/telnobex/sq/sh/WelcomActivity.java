/*
 * Shows a full-screen, portrait-locked onboarding pager of four welcome fragments. onCreate sets
 * the window flags before inflating the layout, then init binds the views and fills the fragments
 * list. MyViewPagerAdapter reads that list through a weak reference, while the activity's field
 * keeps it alive. The page-change callbacks, navigate and onHandleMessage do nothing, and back
 * simply finishes the activity. getOrCreateDir is a static helper that makes a directory under
 * FileUtils2's storage root.
 */
package com.telnobex.sq.sh;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.sh.fragment.WelcomFragment_1;
import com.telnobex.sq.sh.fragment.WelcomFragment_2;
import com.telnobex.sq.sh.fragment.WelcomFragment_3;
import com.telnobex.sq.sh.fragment.WelcomFragment_4;

import failure.PageRequest;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class WelcomActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

    @BindView(R.id.wel_viewpage)
    ViewPager wel_viewpage;
    /**
     * Strong owner of the pager pages: the adapter holds only a weak reference, so the list must
     * stay referenced here for the pager to show anything.
     */
    public ArrayList<BaseFragment>fragments=new ArrayList<>();
    WelcomFragment_1 fragment1;
    WelcomFragment_2 fragment2;
    WelcomFragment_3 fragment3;
    WelcomFragment_4 fragment4;


    public static class MyViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * If the list is collected, getCount reports 0 and getItem returns null.
         */
        private WeakReference<ArrayList<BaseFragment>> fragmentsRef;

        public MyViewPagerAdapter(FragmentManager fm,ArrayList<BaseFragment> fragments) {
            super(fm);
            fragmentsRef=new WeakReference<ArrayList<BaseFragment>>(fragments);
        }

        @Override
        public Fragment getItem(int position) {
            ArrayList<BaseFragment>fragments=fragmentsRef.get();
            if(null!=fragments)
            {
                // position must be within the list; out-of-range values throw
                // IndexOutOfBoundsException.
                return fragments.get(position);
            }
            return null;
        }

        @Override
        public int getCount() {
            ArrayList<BaseFragment>fragments=fragmentsRef.get();
            if(null!=fragments)
            {
                return fragments.size();
            }
            return 0;
        }
    }

    public void init()
    {
        // Must run after setContentView, because the binding looks up wel_viewpage in the inflated
        // layout.
        ButterKnife.bind(this);
        fragment1=new WelcomFragment_1();
        fragment2=new WelcomFragment_2();
        fragment3=new WelcomFragment_3();
        fragment4=new WelcomFragment_4();
        if(!fragments.contains(fragment1))fragments.add(fragment1);
        if(!fragments.contains(fragment2))fragments.add(fragment2);
        if(!fragments.contains(fragment3))fragments.add(fragment3);
        if(!fragments.contains(fragment4))fragments.add(fragment4);


        wel_viewpage.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager(),fragments));
        // A limit of 5 exceeds the four pages, so every welcome fragment stays created while the
        // user swipes.
        wel_viewpage.setOffscreenPageLimit(5);
        wel_viewpage.addOnPageChangeListener(this);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features have to be requested before setContentView, so this call stays ahead of
        // the layout inflation.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // 这里之所以需要去设置，是让Android在刘海屏手机上让内容延伸于刘海区域(9.0以上系统支持)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        // Lays content out behind the status and navigation bars without hiding them.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);


        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        setContentView(R.layout.activity_welcom);

        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters this activity from the pager so the view stops calling back after
        // destruction.
        if(wel_viewpage!=null)wel_viewpage.removeOnPageChangeListener(this);
    }

    @Override
    public void navigate(PageRequest request) {

    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onBackPressed() {
        this.finish();
    }


    public static String getOrCreateDir(String subdir) {
        String dirPath = com.telnobex.sq.common.FileUtils2.getStorageRoot(SQApplication.getAppContext()) + subdir;

        if (null != dirPath && !"".equals(dirPath) && dirPath.endsWith("/"))
            dirPath = dirPath + "/";
        File file = new File(dirPath);
        if (!file.exists()) {
            file.mkdirs();
        }

        return file.toString();
    }
}
