/*
 * Drives the goods display screens. A two-item grid opens the create screen or the record list,
 * and navigate dispatches on request.action. The actions cover opening a fragment by class name,
 * scanning, barcode input, returning to the create screen, clearing back to the grid, and
 * replacing the whole stack. Fragments are created by reflection and tagged with their class name,
 * and currentFragment tracks which one is visible. Auth configs are parsed from intent JSON in
 * init. Back pops fragments, except when the intent carried an "id" and a ProblemRectFragment is
 * current; then the whole activity goes back.
 */
package com.telnobex.sq.sh.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.findst.AuthConfigs;
import com.telnobex.sq.common.AppSession;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.find.DailyCheckAdapter2;
import com.telnobex.sq.sh.fragment.InputBarCodeFragment;
import com.telnobex.sq.sh.fragment.QRCodeFragment;
import com.telnobex.sq.sh.fragment.find.cruiseshop.ProblemRectFragment;
import com.telnobex.sq.sh.fragment.find.goodsdisplay.GDisplayCreateFragment;
import com.telnobex.sq.sh.fragment.find.goodsdisplay.GoodsDisplayListFragment;
import com.telnobex.sq.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;

import failure.PageRequest;

import app.config2.AppConfig;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class Assistant_GoodsDisplayActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
  @BindView(R.id.rltBackRoot)
  RelativeLayout rltBackRoot;

  @BindView(R.id.txtvTitle)
  TextView txtvTitle;

  @BindView(R.id.daily_cheked_gv)
  GridView daily_gv;

  DailyCheckAdapter2 adapter;
  public List<BaseFragment> fragmentStack = new LinkedList<>();
  private BaseFragment currentFragment;
  /**
   * Parsed by Gson from the "authConfigs" extra. It stays null when that extra is absent.
   */
  public AuthConfigs authConfigs;

  @Override
  public void onHandleMessage(Message msg) {

  }

  private void init() {
    ButterKnife.bind(this);

    List<String> names = new LinkedList<>();
    names.add("创建");
    names.add("陈列记录");


    List<Integer> imgList = new LinkedList<>();
    imgList.add(R.drawable.display_create);
    imgList.add(R.drawable.display_list);

    txtvTitle.setText("" + getIntent().getStringExtra("name"));
    authConfigs = new Gson().fromJson(getIntent().getStringExtra("authConfigs"), AuthConfigs.class);
    if (fragmentStack.size() < 1) {
      daily_gv.setVisibility(View.VISIBLE);
    }
    adapter = new DailyCheckAdapter2(this, names, imgList);
    daily_gv.setAdapter(adapter);
    daily_gv.setOnItemClickListener(this);

    rltBackRoot.setOnClickListener(this);

    // hasTargetId is set only for a non-empty "id" extra. onBackPressed reads it to decide whether
    // back leaves the activity directly.
    if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("id")))
      hasTargetId = true;
  }

  /**
   * Declared after init, but field initialisers run before onCreate, so this default is in place
   * before init can set it to true.
   */
  private boolean hasTargetId = false;//跳转来源 默认false

  @Override
  public void navigate(final PageRequest request) {
    FragmentManager fgManager = getSupportFragmentManager();
    daily_gv.setVisibility(View.GONE);
    FragmentTransaction fgTransaction;
    BaseFragment currentFrag;
    switch (request.action) {
      case 1:
        fgTransaction = fgManager.beginTransaction();
        // The whole request is handed to the new fragment as dataHolder, so the fragment reads its
        // own parameters from it.
        addFragment(fgTransaction, fgManager, request.className).dataHolder = request;
        fgTransaction.commit();

        break;
      case 18://扫陈列二维码
        fgTransaction = fgManager.beginTransaction();
        currentFrag = addFragment(fgTransaction, fgManager, QRCodeFragment.CLASS_NAME);
        // The mode is copied only if the cast succeeds. A failure is swallowed and the fragment is
        // still committed.
        try {
          ((QRCodeFragment) currentFrag).mode = request.mode;
        } catch (Exception e) {
        }

        fgTransaction.commit();
        break;
      case 118://条形码输入页
        fgTransaction = fgManager.beginTransaction();
        currentFrag = addFragment(fgTransaction, fgManager, InputBarCodeFragment.CLASS_NAME);
        try {
          ((InputBarCodeFragment) currentFrag).mode = request.type;
          ((InputBarCodeFragment) currentFrag).itemId = (String) request.data;
          ((InputBarCodeFragment) currentFrag).shopId = (String) request.name;
        } catch (Exception e) {
        }

        fgTransaction.commit();
        break;
      case 101:
        fgTransaction = fgManager.beginTransaction();
        // An explicit iterator allows scan and barcode fragments to be removed from fragmentStack
        // while walking it. The same fragments are also removed from the transaction.
        for (Iterator<BaseFragment> iterator = fragmentStack.iterator(); iterator.hasNext(); ) {
          Fragment fragment = iterator.next();
          if (fragment instanceof QRCodeFragment || fragment instanceof InputBarCodeFragment) {
            fgTransaction.remove(fragment);
            iterator.remove();
          }
        }
        // With currentFragment null, showOrAddFragment hides nothing. Passing true reuses the
        // GDisplayCreateFragment found by its tag and shows it.
        currentFragment = null;
        showOrAddFragment(fgTransaction, fgManager, GDisplayCreateFragment.TAG, true);
        fgTransaction.commit();
        break;
      case 88://返回商品陈列分类页
        fgTransaction = fgManager.beginTransaction();
        // Removes every stacked fragment and shows the grid again, which leaves the activity at
        // its starting menu.
        for (Fragment fragment : fragmentStack) {
          fgTransaction.remove(fragment);
        }
        fragmentStack.clear();
        daily_gv.setVisibility(View.VISIBLE);
        fgTransaction.commit();
        currentFragment = null;
        break;
      case 66:
        fgTransaction = fgManager.beginTransaction();
        // Clears the stack in the same way, then adds request.className as the only fragment in
        // the same transaction.
        for (Fragment fragment : fragmentStack) {
          fgTransaction.remove(fragment);
        }
        fragmentStack.clear();
        currentFragment = null;
        addFragment(fgTransaction, fgManager, request.className);
        fgTransaction.commit();
        break;
      default://除栈
        popFragment();
    }

  }

  /**
   * With flag_pop true, a fragment already tagged clsName is reused and shown, and a new instance
   * is made only when none is found. With false, a new instance is always made by reflection and
   * added under that tag. Either way the previous current fragment is hidden.
   */
  BaseFragment showOrAddFragment(FragmentTransaction fgTransaction, FragmentManager fgManager, String clsName, boolean flag_pop) {
    BaseFragment todoFlwFragment = (BaseFragment) fgManager.findFragmentByTag(clsName);
    try {
      if (todoFlwFragment == null || !flag_pop) {
        todoFlwFragment = (BaseFragment) Class.forName(clsName).newInstance();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (flag_pop)
      fgTransaction.show(todoFlwFragment);
    else
      fgTransaction.add(R.id.frmContent, todoFlwFragment, clsName);
    if (currentFragment != null) {
      fgTransaction.hide(currentFragment);
    }
    currentFragment = todoFlwFragment;
    return todoFlwFragment;
  }

  // 加Fragment
  BaseFragment addFragment(FragmentTransaction fgTransaction, FragmentManager fgManager, String clsName) {
    // Always creates and adds a new fragment, even when one with the same tag already exists.
    return showOrAddFragment(fgTransaction, fgManager, clsName, false);
  }

  // 除栈
  void popFragment() {
    // Example: with stack [A, B] and current B, B is removed and A becomes current and is shown.
    // If nothing is current, the last stack entry is removed instead. When no fragment remains
    // current, the grid becomes visible.
    FragmentTransaction fgTransaction = getSupportFragmentManager().beginTransaction();
    if (currentFragment != null) {
      fgTransaction.remove(currentFragment);
      if (fragmentStack.size() > 1) {
        fragmentStack.remove(fragmentStack.size() - 1);
        currentFragment = fragmentStack.get(fragmentStack.size() - 1);
      } else {
        if (fragmentStack.size() > 0) {
          fragmentStack.remove(fragmentStack.size() - 1);
        }
        currentFragment = null;
      }
    } else if (fragmentStack.size() > 0) {
      fgTransaction.remove(fragmentStack.get(fragmentStack.size() - 1));
      fragmentStack.remove(fragmentStack.size() - 1);

      if (fragmentStack.size() > 0) {
        currentFragment = fragmentStack.get(fragmentStack.size() - 1);
        fgTransaction.show(currentFragment);
      }
    }
    if (currentFragment != null) {
      fgTransaction.show(currentFragment);
    }
    if (currentFragment == null) {
      daily_gv.setVisibility(View.VISIBLE);
    }
    fgTransaction.commit();
  }

  @Override
  public void onBackPressed() {
    if (fragmentStack.size() > 0) {
      // Example: opened with a non-empty "id" extra while ProblemRectFragment is current, back
      // leaves the activity instead of popping to the screen beneath.
      if (hasTargetId && (currentFragment instanceof ProblemRectFragment)) {
        if (!isFinishing()) super.onBackPressed();
      } else popFragment();
    } else {
      if (!isFinishing()) super.onBackPressed();
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.rltBackRoot:
        onBackPressed();
        break;
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.supportRequestWindowFeature(1);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    setContentView(R.layout.activity_dailycheck);
    // After recreation, the last fragment held by the manager becomes current. An empty list
    // throws, the exception is swallowed, and currentFragment stays null.
    if (savedInstanceState != null) {
      try {
        currentFragment = (BaseFragment) getSupportFragmentManager().getFragments().get(getSupportFragmentManager().getFragments().size() - 1);
      } catch (Exception e) {
      }
    }
    init();
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Both handled items send action 1 with a fully qualified fragment class name. Position 2
    // shows a notice that the feature is not yet open.
    switch (parent.getId()) {
      case R.id.daily_cheked_gv:
        if (position == 0) {
          //创建陈列
          PageRequest mPageRequest = new PageRequest(1);
          mPageRequest.className = GDisplayCreateFragment.TAG;
          navigate(mPageRequest);

        } else if (position == 1) {
          //陈列记录
          PageRequest mPageRequest = new PageRequest(1);
          mPageRequest.className = GoodsDisplayListFragment.TAG;
          navigate(mPageRequest);
        } else if (position == 2) {
          AppUtils.showToast(this, "该功能暂未开放，敬请期待");
        }
        break;
    }
  }

  private long pauseTime;
  private long resumeTime;

  @Override
  protected void onPause() {
    super.onPause();

    // Reports dwell time only when AppSession holds an app id, then clears that session info.
    // Example: 4500 ms between resume and pause is truncated to 4 seconds.
    if (AppSession.hasAppId()) {
      LogUtils.log("应用退出：" + AppSession.getAppName());

      pauseTime = System.currentTimeMillis();
      long dValue = pauseTime - resumeTime;

      Map<String, Object> params = new HashMap<>();
      params.put("ym_id", AppSession.getAppId());
      params.put("name", AppSession.getAppName());
      params.put("orgid", AppConfig.loginOrgId);
      params.put("time", TimeUnit.MILLISECONDS.toSeconds(dValue));

      MobclickAgent.onEventObject(this, "apply_dwell_time", params);

      //清除应用记录的名称和id
      AppSession.clearAppInfo();
    } else {
      LogUtils.log("其他页面进入 不上报友盟");
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // This timestamp is the start point that onPause subtracts from.
    resumeTime = System.currentTimeMillis();
  }
}
