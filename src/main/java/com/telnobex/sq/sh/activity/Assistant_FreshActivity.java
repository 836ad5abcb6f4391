/*
 * Hosts a fresh-goods assistant: a four-entry grid (single-quantity collection, purchase claims,
 * stock-count adjustment, loss adjustment) plus one content container in which sub-screens are
 * shown as fragments. Every move between screens goes through navigate, which maps a PageRequest's
 * integer action code to a fragment class. switchFragment then creates that fragment by
 * reflection, navigate copies request fields into it, and the previous fragment is hidden.
 * currentFragment and fragmentStack are shared by navigate, popFragment and onBackPressed, and the
 * grid is shown again only when popFragment leaves no current fragment. The launch intent can skip
 * the grid and open stock-count creation or a claim detail directly, and onPause reports the time
 * spent since the last resume to MobclickAgent.
 */
package com.telnobex.sq.sh.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.findst.AuthConfigs;
import com.telnobex.sq.bean.respone.freshassistant.GoodsList;
import com.telnobex.sq.bean.respone.freshassistant.ShopList;
import com.telnobex.sq.bean.respone.freshassistant.SqFreshClaimShip;
import com.telnobex.sq.common.AppSession;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.find.DailyCheckAdapter2;
import com.telnobex.sq.sh.fragment.CommonditySearchResultFragment;
import com.telnobex.sq.sh.fragment.InputBarCodeFragment;
import com.telnobex.sq.sh.fragment.QRCodeFragment;
import com.telnobex.sq.sh.fragment.find.freshassistant.CateListsFragment;
import com.telnobex.sq.sh.fragment.find.freshassistant.ClaimantExpotListFragment;
import com.telnobex.sq.sh.fragment.find.freshassistant.ClaimantFragment;
import com.telnobex.sq.sh.fragment.find.freshassistant.ClaimantListFragment;
import com.telnobex.sq.sh.fragment.find.freshassistant.ClaimantTypeListsFragment;
import com.telnobex.sq.sh.fragment.find.freshassistant.CreateClaimantFragment;
import com.telnobex.sq.sh.fragment.find.freshassistant.CreateInventoryFragment;
import com.telnobex.sq.sh.fragment.find.freshassistant.CreateLostFragment;
import com.telnobex.sq.sh.fragment.find.freshassistant.DetailClaimantFragment;
import com.telnobex.sq.sh.fragment.find.freshassistant.FreshCateFragment;
import com.telnobex.sq.sh.fragment.find.freshassistant.FreshDataPortFragment;
import com.telnobex.sq.sh.fragment.find.freshassistant.FreshGoodsFragment;
import com.telnobex.sq.sh.fragment.find.freshassistant.FreshSupplierFragment;
import com.telnobex.sq.sh.fragment.find.freshassistant.GoodInventoryFragment;
import com.telnobex.sq.sh.fragment.find.freshassistant.GoodLostFragment;
import com.telnobex.sq.sh.fragment.find.freshassistant.ReportedLossFragment;
import com.telnobex.sq.sh.fragment.find.freshassistant.SingleValFragment;
import com.telnobex.sq.sh.fragment.find.freshassistant.SingleValListFragment;
import com.telnobex.sq.sh.fragment.find.freshassistant.StarteInventoryFragment;
import com.telnobex.sq.sh.fragment.find.freshassistant.StarteLostFragment;
import com.telnobex.sq.sh.fragment.find.freshassistant.StockTakingFragment;
import com.telnobex.sq.sh.fragment.find.freshassistant.SupplierListsFragment;
import com.telnobex.sq.shop.logic.KeyValueLabel;
import com.telnobex.sq.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;

import app.config2.AppConfig;

import failure.PageRequest;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 生鲜助手
 */
public class Assistant_FreshActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Fragment shown in frmContent right now; switchFragment hides it before replacing it, and
     * popFragment makes the grid visible whenever this ends up null.
     */
    private BaseFragment currentFragment;
    /**
     * Back history used by popFragment and onBackPressed. This class removes the last entry on
     * back and filters out whole groups of fragment types in the reset actions 444 to 446, and the
     * list's size decides whether back pops a fragment, closes a directly opened detail page, or
     * leaves the activity.
     */
    public List<BaseFragment> fragmentStack = new LinkedList<BaseFragment>();
    /**
     * Entry grid; hidden by every navigate call and shown again by popFragment once no fragment is
     * current.
     */
    @BindView(R.id.daily_cheked_gv)
    GridView daily_gv;
    String title;   //传入的名称

    DailyCheckAdapter2 gridAdapter;
    public AuthConfigs authConfigs;
    /**
     * Wall-clock milliseconds from System.currentTimeMillis; onPause subtracts resumeTime from
     * pauseTime to get the dwell time it reports.
     */
    private long pauseTime;
    private long resumeTime;

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

    /**
     * Starts true and is set false when the activity is launched straight into a claim detail;
     * popFragment then finishes the activity instead of returning to the grid, and the value
     * survives recreation through onSaveInstanceState.
     */
    private boolean canBack = true;

    /**
     * Called once from onCreate after setContentView: binds views, fills the grid, then, depending
     * on the launch intent, jumps straight to a sub-screen.
     */
    private void init() {
        // Binding must run before any use of the annotated views below, otherwise they are still
        // null.
        ButterKnife.bind(this);
        rltBackRoot.setOnClickListener(this::onBackClicked);

        // Labels and icons are parallel lists: grid position i pairs label i with icon i, and
        // onItemClick maps the same positions 0 to 3 to action codes 1, 4, 13 and 18, so
        // reordering one of these requires reordering the other two.
        List<String> stringList = new LinkedList<>();
        stringList.add("个单量采集");
        stringList.add("采购申偿");
        stringList.add("库存盘点调整");
        stringList.add("库存报损调整");
        List<Integer> imageResIdList = new LinkedList<>();
        imageResIdList.add(R.drawable.fresh_icon);
        imageResIdList.add(R.drawable.fresh_claimant);
        imageResIdList.add(R.drawable.fresh_stock);
        imageResIdList.add(R.drawable.fresh_loss);
        // String concatenation turns a missing name extra into the text null instead of throwing.
        txtvTitle.setText("" + getIntent().getStringExtra("name"));

        // A missing extra gives Gson a null string, which leaves authConfigs null rather than
        // failing.
        authConfigs = new Gson().fromJson(getIntent().getStringExtra("authConfigs"), AuthConfigs.class);

        // Shows the grid while the back history is empty; the navigate calls below hide it again
        // when the intent asks for a sub-screen.
        if (fragmentStack.size() < 1) {
            daily_gv.setVisibility(View.VISIBLE);
        }
        gridAdapter = new DailyCheckAdapter2(this, stringList, imageResIdList);
        daily_gv.setAdapter(this.gridAdapter);
        daily_gv.setOnItemClickListener(this);

        // A nonzero int extra named tag opens stock-count creation (action 14) and takes
        // precedence, so the data bundle is then ignored.
        if (getIntent() != null && getIntent().getIntExtra("tag", 0) != 0) {
            PageRequest request = new PageRequest(14);
            navigate(request);
        } else if (getIntent() != null && getIntent().getBundleExtra("data") != null) {

            // A data bundle opens claim detail (action 8): isPurchasingPerson defaults to 0 and
            // becomes the fragment's flag, while id and status are passed through as given.
            Bundle bundle = getIntent().getBundleExtra("data");
            PageRequest request = new PageRequest(8);
            request.mode = bundle.getInt("isPurchasingPerson", 0);
            request.itemId = bundle.getString("id");
            request.status = bundle.getString("status");
            // Set before navigating so that backing out of this directly opened detail closes the
            // activity instead of revealing the grid.
            canBack = false;
            navigate(request);
        }
    }

    /**
     * Dispatches on request.action, held in the local named tag; this is not request.tag, which
     * some cases read as a fragment tag or an inventory id. Each case opens its own transaction,
     * lets attachFragment create and add the fragment, copies the request fields that screen
     * needs, and commits. A code with no case falls to the default and behaves like back.
     */
    @Override
    public void navigate(PageRequest request) {
        int tag = request.action;
        FragmentManager fragmentManager = this.getSupportFragmentManager();

        // Hidden for every action, including the default back path; popFragment makes it visible
        // again if no fragment remains current.
        daily_gv.setVisibility(View.GONE);

        switch (tag) {
            // Opens CateListsFragment; no request fields are passed.
            case 7: {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                attachFragment(transaction, fragmentManager, CateListsFragment.className);
                transaction.commit();

                break;
            }

            case 107: {
                //全类别查询
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // attachFragment always returns a fresh instance, so the fields set below are the
                // only way these values reach the fragment. The request fields are plain objects
                // whatever their names, so stringA carries a KeyValueLabel here.
                BaseFragment fragment = attachFragment(transaction, fragmentManager, CommonditySearchResultFragment.CLASS_NAME);
                // setSearchParams runs first, so if stringA is not a KeyValueLabel the cast
                // throws, the catch swallows it and searchMode is never set either.
                try {

                    ((CommonditySearchResultFragment) fragment).setSearchParams(((KeyValueLabel) request.stringA));
                    ((CommonditySearchResultFragment) fragment).searchMode = request.intValue;
                } catch (Exception e) {

                }

                transaction.commit();

                break;
            }

            case 11: {
                //分类筛选
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                attachFragment(transaction, fragmentManager, FreshCateFragment.TAG);
                transaction.commit();

                break;
            }
            // Supplier list; request.flag goes into the fragment's flag, while case 10 below fills
            // a field of the same name from request.mode instead.
            case 9: {
                //供应商列表
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                BaseFragment fragment = attachFragment(transaction, fragmentManager, SupplierListsFragment.TAG);
                try {
                    ((SupplierListsFragment) fragment).flag = request.flag;
                } catch (Exception e) {

                }
                transaction.commit();

                break;
            }
            case 10: {
                //供应商商品采集
                FragmentTransaction transaction2 = fragmentManager.beginTransaction();
                BaseFragment fragment2 = attachFragment(transaction2, fragmentManager, FreshSupplierFragment.TAG);
                try {
                    ((FreshSupplierFragment) fragment2).flag = request.mode;
                } catch (Exception e) {

                }
                transaction2.commit();
                break;
            }
            // Goods screen. Each optional value is copied only when non-null, so otherwise the
            // fragment keeps its own default; extra is cast to a raw List, so its element type is
            // not checked here.
            case 16: {
                FragmentTransaction transaction2 = fragmentManager.beginTransaction();
                BaseFragment fragment2 = attachFragment(transaction2, fragmentManager, FreshGoodsFragment.TAG);
                try {
                    ((FreshGoodsFragment) fragment2).mode = request.mode;
                    if (request.id != null) {
                        ((FreshGoodsFragment) fragment2).sourceId = (String) request.id;
                    }
                    if (request.extra != null) {
                        ((FreshGoodsFragment) fragment2).cateIds = (List) request.extra;
                    }
                    if (request.storeId != null) {
                        ((FreshGoodsFragment) fragment2).shopId = (String) request.storeId;
                    }
                    if (request.shopName != null) {
                        ((FreshGoodsFragment) fragment2).shopName = (String) request.shopName;
                    }
                } catch (Exception e) {

                }
                transaction2.commit();
                break;
            }
            // Claim type list. Request slots pair with fragment fields as goodsId to shopId,
            // storeId to categoryId, selectedId to selectedIds and claimId to userId, so callers
            // must fill those slots accordingly.
            case 12: {
                FragmentTransaction transaction2 = fragmentManager.beginTransaction();
                BaseFragment fragment2 = attachFragment(transaction2, fragmentManager, ClaimantTypeListsFragment.TAG);
                try {
                    ((ClaimantTypeListsFragment) fragment2).listType = request.mode;
                    if (request.goodsId != null) {
                        ((ClaimantTypeListsFragment) fragment2).shopId = (String) request.goodsId;
                    }
                    if (request.storeId != null) {
                        ((ClaimantTypeListsFragment) fragment2).categoryId = (String) request.storeId;
                    }
                    if (request.selectedId != null) {
                        ((ClaimantTypeListsFragment) fragment2).selectedIds = (String) request.selectedId;
                    }
                    if (request.claimId != null) {
                        ((ClaimantTypeListsFragment) fragment2).userId = (String) request.claimId;
                    }
                } catch (Exception e) {

                }
                transaction2.commit();
                break;
            }

            // Passing false makes this the same as attachFragment: a new claim screen is created
            // and added each time.
            case 4: {
                //采购申偿
                FragmentTransaction transaction2 = fragmentManager.beginTransaction();
                switchFragment(transaction2, fragmentManager, ClaimantFragment.TAG, false);
                transaction2.commit();
                break;
            }
            // Unlike the neighbouring cases, this cast and assignment are not wrapped, so a failed
            // creation or a wrong fragment type throws out of navigate before the commit.
            case 6: {
                FragmentTransaction transaction2 = fragmentManager.beginTransaction();
                BaseFragment fragment2 = attachFragment(transaction2, fragmentManager, ClaimantListFragment.TAG);
                ((ClaimantListFragment) fragment2).viewType = request.listType;
                transaction2.commit();
                break;
            }
            case 1: {
                //个单量采集
                FragmentTransaction transaction2 = fragmentManager.beginTransaction();
                BaseFragment fragment2 = attachFragment(transaction2, fragmentManager, SingleValFragment.TAG);
                try {
                    ((SingleValFragment) fragment2).flag = request.intValue;
                } catch (Exception e) {

                }
                transaction2.commit();
                break;
            }
            // Shop is copied only when present, but goods is assigned even when null; a wrong type
            // in either slot throws a ClassCastException that the catch swallows, leaving later
            // fields unset.
            case 2: {
                FragmentTransaction transaction2 = fragmentManager.beginTransaction();
                BaseFragment fragment2 = attachFragment(transaction2, fragmentManager, SingleValListFragment.TAG);
                try {
                    SingleValListFragment fragment3 = (SingleValListFragment) fragment2;
                    if (request.shop != null) {
                        fragment3.shop = (ShopList) request.shop;
                    }
                    fragment3.goods = (GoodsList) request.goods;
                } catch (Exception e) {

                }

                transaction2.commit();
                break;
            }
            // New claim form: id becomes shipId and extra must be a SqFreshClaimShip; either may
            // be absent.
            case 5: {
                //新建申偿单
                FragmentTransaction transaction3 = fragmentManager.beginTransaction();
                BaseFragment fragment3 = attachFragment(transaction3, fragmentManager, CreateClaimantFragment.TAG);
                try {
                    CreateClaimantFragment fragment4 = (CreateClaimantFragment) fragment3;

                    if (request.id != null) {
                        fragment4.shipId = (String) request.id;
                    }

                    if (request.extra != null) {
                        fragment4.claimShip = (SqFreshClaimShip) request.extra;
                    }
                } catch (Exception e) {

                }

                transaction3.commit();
                break;
            }
            // Barcode entry. The three assignments run in order inside one try, so if data is not
            // a String the cast throws and shopId is left unset as well.
            case 118: {
                //输入条码
                FragmentTransaction transaction4 = fragmentManager.beginTransaction();
                BaseFragment fragment4 = attachFragment(transaction4, fragmentManager, InputBarCodeFragment.CLASS_NAME);
                try {
                    ((InputBarCodeFragment) fragment4).mode = request.type;
                    ((InputBarCodeFragment) fragment4).itemId = (String) request.data;
                    ((InputBarCodeFragment) fragment4).shopId = (String) request.name;
                } catch (Exception e) {

                }
                transaction4.commit();
                break;
            }
            case 555: {
                //申偿单列表
                FragmentTransaction transaction5 = fragmentManager.beginTransaction();
                attachFragment(transaction5, fragmentManager, ClaimantExpotListFragment.TAG);
                transaction5.commit();
                break;
            }
            // Claim detail, also reached from init when the intent carries a data bundle; itemId
            // is cast to String and status is passed as is.
            case 8: {
                //申偿单详情
                FragmentTransaction transaction5 = fragmentManager.beginTransaction();
                BaseFragment fragment5 = attachFragment(transaction5, fragmentManager, DetailClaimantFragment.TAG);
                try {
                    ((DetailClaimantFragment) fragment5).flag = request.mode;
                    ((DetailClaimantFragment) fragment5).id = (String) request.itemId;
                    ((DetailClaimantFragment) fragment5).status = request.status;
                } catch (Exception e) {

                }
                transaction5.commit();
                break;
            }

            // Stock-count adjustment entry, reached from grid position 2; the reset action 444
            // later returns to this same fragment.
            case 13: {
                //库存盘点调整
                FragmentTransaction transaction6 = fragmentManager.beginTransaction();
                attachFragment(transaction6, fragmentManager, StockTakingFragment.TAG);
                transaction6.commit();

                break;
            }

            case 114: {
                //开启盘点单
                FragmentTransaction transaction6 = fragmentManager.beginTransaction();
                attachFragment(transaction6, fragmentManager, StarteInventoryFragment.TAG);
                transaction6.commit();
                break;
            }
            // Stock-count creation, also opened by init for a nonzero tag extra; request.tag is
            // copied as the inventory id without a cast and only when non-null.
            case 14: {
                //创建盘点单
                FragmentTransaction transaction6 = fragmentManager.beginTransaction();
                BaseFragment fragment6 = attachFragment(transaction6, fragmentManager, CreateInventoryFragment.TAG);
                try {
                    ((CreateInventoryFragment) fragment6).flag = request.mode;
                    if (request.tag != null) {
                        ((CreateInventoryFragment) fragment6).inventoryId = request.tag;
                    }
                } catch (Exception e) {

                }
                transaction6.commit();
                break;
            }
            // Per-goods stock count, filled with the same optional-copy pattern as case 16, with
            // shopName stored as storeName.
            case 15: {
                //商品盘点
                FragmentTransaction transaction6 = fragmentManager.beginTransaction();
                BaseFragment fragment6 = attachFragment(transaction6, fragmentManager, GoodInventoryFragment.className);
                try {
                    ((GoodInventoryFragment) fragment6).mode = request.mode;
                    if (request.id != null) {
                        ((GoodInventoryFragment) fragment6).inventoryId = (String) request.id;
                    }
                    if (request.storeId != null) {
                        ((GoodInventoryFragment) fragment6).storeId = (String) request.storeId;
                    }
                    if (request.goodsId != null) {
                        ((GoodInventoryFragment) fragment6).goodsId = (String) request.goodsId;
                    }
                    if (request.shopName != null) {
                        ((GoodInventoryFragment) fragment6).storeName = (String) request.shopName;
                    }
                } catch (Exception e) {

                }
                transaction6.commit();
                break;
            }
            // Scanner screen. id and storeId are cast without a null check, which passes null
            // through unchanged; only a non-String value throws, and the catch then skips the
            // remaining assignments, mode and shopName included.
            case 116: {
                //扫码
                FragmentTransaction transaction6 = fragmentManager.beginTransaction();
                BaseFragment fragment6 = attachFragment(transaction6, fragmentManager, QRCodeFragment.CLASS_NAME);
                try {
                    ((QRCodeFragment) fragment6).id = (String) request.id;
                    ((QRCodeFragment) fragment6).shopId = (String) request.storeId;
                    ((QRCodeFragment) fragment6).mode = request.mode;
                    if (request.shopName != null) {
                        ((QRCodeFragment) fragment6).shopName = (String) request.shopName;
                    }
                } catch (Exception e) {

                }
                transaction6.commit();
                break;
            }

            // Loss adjustment entry, reached from grid position 3; the reset action 445 later
            // returns to this same fragment.
            case 18: {
                //库存报损
                FragmentTransaction transaction6 = fragmentManager.beginTransaction();
                attachFragment(transaction6, fragmentManager, ReportedLossFragment.TAG);
                transaction6.commit();
                break;
            }

            case 117: {
                //开启报损单
                FragmentTransaction transaction6 = fragmentManager.beginTransaction();
                attachFragment(transaction6, fragmentManager, StarteLostFragment.TAG);
                transaction6.commit();
                break;
            }

            // Loss creation; mirrors case 14, except that the fragment's field is named mode
            // instead of flag.
            case 17: {
                //创建报损单
                FragmentTransaction transaction6 = fragmentManager.beginTransaction();
                BaseFragment fragment6 = attachFragment(transaction6, fragmentManager, CreateLostFragment.TAG);
                try {
                    ((CreateLostFragment) fragment6).mode = request.mode;
                    if (request.tag != null) {
                        ((CreateLostFragment) fragment6).inventoryId = request.tag;
                    }
                } catch (Exception e) {

                }
                transaction6.commit();
                break;
            }

            // Per-goods loss entry, filled like case 15 except that id becomes lossId.
            case 19: {
                //商品报损
                FragmentTransaction transaction6 = fragmentManager.beginTransaction();
                BaseFragment fragment6 = attachFragment(transaction6, fragmentManager, GoodLostFragment.TAG);
                try {
                    ((GoodLostFragment) fragment6).mode = request.mode;
                    if (request.id != null) {
                        ((GoodLostFragment) fragment6).lossId = (String) request.id;
                    }
                    if (request.storeId != null) {
                        ((GoodLostFragment) fragment6).storeId = (String) request.storeId;
                    }
                    if (request.goodsId != null) {
                        ((GoodLostFragment) fragment6).goodsId = (String) request.goodsId;
                    }
                    if (request.shopName != null) {
                        ((GoodLostFragment) fragment6).storeName = (String) request.shopName;
                    }
                } catch (Exception e) {

                }
                transaction6.commit();
                break;
            }

            // Opens FreshDataPortFragment without request fields.
            case 3: {
                //数据采集
                FragmentTransaction transaction6 = fragmentManager.beginTransaction();
                attachFragment(transaction6, fragmentManager, FreshDataPortFragment.TAG);
                transaction6.commit();
                break;
            }

            // Removes every goods, count, loss, scan and barcode screen found in the back history,
            // then shows the fragment stored under request.tag; removal and show share one
            // transaction, so both take effect in a single commit.
            case 446: //关闭商品相关页面，回到指定页面
            {
                FragmentTransaction transaction6 = fragmentManager.beginTransaction();

                // Iterator.remove lets entries be dropped while walking the list without a
                // ConcurrentModificationException.
                Iterator<BaseFragment> iterator = fragmentStack.iterator();
                while (iterator.hasNext()) {
                    Fragment fragment = iterator.next();

                    if (fragment instanceof FreshGoodsFragment || fragment instanceof GoodInventoryFragment
                            || fragment instanceof GoodLostFragment || fragment instanceof QRCodeFragment
                            || fragment instanceof InputBarCodeFragment) {
                        transaction6.remove(fragment);
                        iterator.remove();
                    }
                }
                // Cleared so that switchFragment hides nothing, because the previous current
                // fragment may just have been removed in this transaction.
                currentFragment = null;

                // With rejoin true the fragment already registered under request.tag is reused and
                // shown rather than recreated, so it is the same instance as before.
                switchFragment(transaction6, fragmentManager, request.tag, true);
                transaction6.commit();
                break;
            }

            // Drops the stock-count creation and start screens from the history and returns to the
            // stock-count fragment opened earlier by action 13.
            case 444: {
                //盘点重启单
                FragmentTransaction transaction7 = fragmentManager.beginTransaction();

                Iterator<BaseFragment> iterator = fragmentStack.iterator();
                while (iterator.hasNext()) {
                    Fragment fragment = iterator.next();

                    if (fragment instanceof CreateInventoryFragment
                            || fragment instanceof StarteInventoryFragment) {
                        transaction7.remove(fragment);
                        iterator.remove();
                    }

                }
                currentFragment = null;

                // Looked up by tag, so the stock-count screen is the instance added by action 13,
                // not a new one.
                switchFragment(transaction7, fragmentManager, StockTakingFragment.TAG, true);
                transaction7.commit();
                break;
            }

            // Same reset for the loss flow: drops the loss creation and start screens and returns
            // to the loss fragment opened earlier by action 18.
            case 445: {
                //报损重启单
                FragmentTransaction transaction7 = fragmentManager.beginTransaction();

                Iterator<BaseFragment> iterator = fragmentStack.iterator();
                while (iterator.hasNext()) {
                    Fragment fragment = iterator.next();

                    if (fragment instanceof CreateLostFragment
                            || fragment instanceof StarteLostFragment) {
                        transaction7.remove(fragment);
                        iterator.remove();
                    }

                }
                currentFragment = null;

                switchFragment(transaction7, fragmentManager, ReportedLossFragment.TAG, true);
                transaction7.commit();
                break;
            }

            // Any code without a case, such as 0, is treated as back.
            default:
                popFragment();
                break;
        }
    }

    /**
     * With rejoin false, creates a new fragment and adds it under tag, hiding the current one;
     * callers set fields on the returned instance before committing the transaction.
     */
    BaseFragment attachFragment(FragmentTransaction transaction, FragmentManager fragmentManager, String tag) {
        return switchFragment(transaction, fragmentManager, tag, false);
    }

    /**
     * Shared by attachFragment and the reset actions. tag doubles as a class name: it is passed to
     * Class.forName, so it must name a BaseFragment subclass with a public no-argument
     * constructor. With rejoin false a new instance is added under tag; with rejoin true an
     * existing fragment found under tag is shown instead. Either way the previous current fragment
     * is hidden and the result becomes current, all inside the caller's uncommitted transaction.
     */
    BaseFragment switchFragment(FragmentTransaction transaction, FragmentManager fragmentManager, String tag, boolean rejoin) {
        BaseFragment fragment = null;
        // The lookup runs on every call, but when rejoin is false its result is overwritten, so
        // the same tag can end up on more than one added fragment.
        if ((fragment = (BaseFragment) fragmentManager.findFragmentByTag(tag)) == null || !rejoin) {
            try {
                // A reflection failure is only printed; the method then goes on with whatever the
                // lookup returned, which may be null.
                fragment = (BaseFragment) Class.forName(tag).newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (rejoin) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.frmContent, fragment, tag);
        }

        // Hidden, not removed, so going back can show it again.
        if (this.currentFragment != null) {
            transaction.hide(this.currentFragment);
        }
        this.currentFragment = fragment;

        return fragment;
    }

    /**
     * Steps back one screen. Outside the directly opened detail case, it removes the current
     * fragment, pops the last history entry, makes the new last entry current and shows it, or
     * shows the grid when nothing is left. Example: history [A, B] with B current removes B and
     * shows A; then history [A] with A current removes A, empties the history and shows the grid.
     */
    void popFragment() {
        // Only a detail page launched from the intent, with nothing else in the history, closes
        // the activity here.
        if (!canBack && (currentFragment instanceof DetailClaimantFragment) && fragmentStack.size() == 1) {  //直接打开的申偿单详情页，返回时关闭页面
            finish();
        } else {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (currentFragment != null) {
                transaction.remove(currentFragment);
                // This branch treats currentFragment as the last history entry: it removes the
                // current fragment but pops whatever entry is last.
                if (fragmentStack.size() > 1) {
                    fragmentStack.remove(fragmentStack.size() - 1);
                    currentFragment = fragmentStack.get(fragmentStack.size() - 1);
                } else {
                    if (fragmentStack.size() > 0) fragmentStack.remove(fragmentStack.size() - 1);
                    currentFragment = null;
                }

            } else if (fragmentStack.size() > 0) {
                // With no current fragment, the last history entry itself is removed and the one
                // before it, if any, becomes current and is shown.
                transaction.remove(fragmentStack.get(fragmentStack.size() - 1));
                fragmentStack.remove(fragmentStack.size() - 1);
                if (fragmentStack.size() > 0) {
                    currentFragment = fragmentStack.get(fragmentStack.size() - 1);
                    transaction.show(currentFragment);
                }
            }

            // Shows the new current fragment, which an earlier switchFragment call may have
            // hidden.
            if (currentFragment != null) transaction.show(currentFragment);

            // Nothing is left to show, so the grid becomes the visible screen again.
            if (currentFragment == null) {
                daily_gv.setVisibility(View.VISIBLE);
            }

            transaction.commit();
        }
    }

    /**
     * Back pops a fragment while the history has entries; only with an empty history does it fall
     * through to the default activity back, and not while the activity is already finishing.
     */
    @Override
    public void onBackPressed() {
        if (fragmentStack.size() > 0) {
            popFragment();
        } else if (!isFinishing()) {
            super.onBackPressed();
        }

    }


    /**
     * Window and orientation are set up before the content view, and canBack is restored before
     * init, which may set it false again when the intent still carries the data bundle.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        setContentView(R.layout.activity_dailycheck);

        title = getIntent().getStringExtra("name");
        if (null != savedInstanceState) {
            canBack = savedInstanceState.getBoolean("isCanBack");
        }
        init();
    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    /**
     * Maps grid positions to action codes; positions 0 and 1 also set intValue to 0, which case 1
     * passes on as the single-value screen's flag.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only clicks from the entry grid are handled, because the listener is the activity itself
        // rather than one bound to a single view.
        if (parent.getId() == R.id.daily_cheked_gv) {
            if (position == 0) {
                //个单量采集
                PageRequest request = new PageRequest(1);
                request.intValue = 0;
                navigate(request);
            } else if (position == 1) {
                //采购申偿
                PageRequest request = new PageRequest(4);
                request.intValue = 0;
                navigate(request);
            } else if (position == 2) {
                //库存盘点调整
                PageRequest request = new PageRequest(13);
                navigate(request);
            } else if (position == 3) {
                //库存报损调整
                PageRequest request = new PageRequest(18);
                navigate(request);
            }
        }
    }

    /**
     * Reports dwell time only when an app session is set, and clears the session info after
     * sending the event.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (AppSession.hasAppId()) {
            pauseTime = System.currentTimeMillis();
            // Measured from the latest onResume, so it covers only the last visible stretch; for
            // example, a resume at 10,000 ms and a pause at 75,900 ms give 65,900 ms.
            long dwellTime = pauseTime - resumeTime;
            LogUtils.log("应用退出：" + AppSession.getAppName());
            Map<String, Object> params = new HashMap<>();
            params.put("ym_id", AppSession.getAppId());
            params.put("name", AppSession.getAppName());
            params.put("orgid", AppConfig.loginOrgId);
            // TimeUnit truncates, so 65,900 ms is reported as 65 seconds.
            params.put("time", TimeUnit.MILLISECONDS.toSeconds(dwellTime));
            MobclickAgent.onEventObject(this, "apply_dwell_time", params);
            AppSession.clearAppInfo();
        } else {
            LogUtils.log("其他页面进入 不上报友盟");
        }
    }

    /**
     * Reset on every resume so each pause measures only its own visible period.
     */
    @Override
    protected void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
    }

    /**
     * Saved so a recreated activity keeps the close-on-back behaviour of a directly opened detail
     * page.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isCanBack", canBack);
    }

    /**
     * Routes the title-bar back button through onBackPressed so it follows the same history rules
     * as the system back key.
     */
    private void onBackClicked(View view) {
        onBackPressed();
    }
}
