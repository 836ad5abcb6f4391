/*
 * Shows one report as a scrollable landscape table, with drill-down, paging, sorting, filtering,
 * sharing and discussion or task hand-off. init parses a PagedParam from the intent and pushes it
 * onto reportStack, then asks the presenter for the report's settings. showReportParam reads those
 * settings and calls requestReport. The data request itself is sent from onBaseDataLoaded, and the
 * data arrives in showReportData, which fills the table adapter and swaps the panel view.
 * Drill-down, sort and page actions each change `report` and set one of the flags stackChanged,
 * sortChanged or pageChanged; showReportData reads that flag and clears it. Share and zoom go
 * through handler messages to onHandleMessage, which draws the table into a bitmap.
 */
package com.telnobex.sq.sh.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import app.config2.AppConfig;
import callback.ErrorInfo;
import app.event.IndexHolder;
import app.event.NamePair;
import failure.PageRequest;

import com.google.gson.Gson;
import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.bean.respone.AnalysisParam.SmartReportParamResponBean;
import com.telnobex.sq.bean.respone.AnalysisParam.Xapplistparam;
import com.telnobex.sq.bean.respone.AnalysisParam.Xapplisttplctr;
import com.telnobex.sq.bean.respone.addcommondityattention.AddCommondityAttentionResponeBean;
import com.telnobex.sq.bean.respone.cancelcommondityattention.CancelCommondityAttentionResponeBean;
import com.telnobex.sq.bean.respone.comfixlist.ComfixListResponeBean;
import com.telnobex.sq.bean.respone.commonreport.CategoryList.CategoryListResponeBean;
import com.telnobex.sq.bean.respone.commonreport.Chart.ChartListData;
import com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.IndicatorAnalysisResponBean;
import com.telnobex.sq.bean.respone.commonreport.Trend.TrendResponeBean;
import com.telnobex.sq.bean.respone.commonreport.excel.ExcelBody;
import com.telnobex.sq.bean.respone.excelform.Data;
import com.telnobex.sq.bean.respone.excelform.ExcelFormResposeBean;
import com.telnobex.sq.bean.respone.getGoodsFieldsBean.GoodsFieldsBean;
import com.telnobex.sq.bean.respone.getGoodsFieldsBean.GoodsFieldsData;
import com.telnobex.sq.bean.respone.reportcates.CatesBody;
import com.telnobex.sq.bean.respone.reportcates.CatesResponeBean;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.common.FileUtils2;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.PopWin.ChooseGoodsWin;
import com.telnobex.sq.sh.PopWin.ChooseVenderWin;
import com.telnobex.sq.sh.PopWin.ImgEditWin;
import com.telnobex.sq.sh.PopWin.ImgShowWin;
import com.telnobex.sq.sh.PopWin.InputWin;
import com.telnobex.sq.sh.PopWin.NotifyWin_Land;
import com.telnobex.sq.sh.PopWin.ReleaseDiscussWin;
import com.telnobex.sq.sh.PopWin.ShareExcelWin_land;
import com.telnobex.sq.sh.PopWin.TreeControlsWin_land;
import com.telnobex.sq.sh.PopWin.UserList_Land;
import com.telnobex.sq.sh.PopWin.WeekDatePopup;
import com.telnobex.sq.sh.PopWin.ReportMenuPopup;
import com.telnobex.sq.sh.PopWin.LandMorePopup;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.ScrollableTableAdapter2;
import com.telnobex.sq.shop.logic.AttributeItem;
import com.telnobex.sq.shop.logic.AttributeOption;
import com.telnobex.sq.shop.logic.ColumnAttribute;
import com.telnobex.sq.shop.logic.DateRangeParam;
import com.telnobex.sq.shop.logic.IndicatorQuery;
import com.telnobex.sq.shop.logic.NameValue;
import com.telnobex.sq.shop.logic.ShopOption;
import com.telnobex.sq.shop.logic.BaseParam2;
import com.telnobex.sq.shop.logic.StatusConstants;
import com.telnobex.sq.shop.logic.PagedParam;
import com.telnobex.sq.sh.ReportRecordHelper;
import com.telnobex.sq.sh.presenter.ReportPresenter;
import com.telnobex.sq.sh.presenter.ReportPresenter2;
import com.telnobex.sq.sh.push.umeng.DownLoadService;
import com.telnobex.sq.sh.view.ScorllablePanelView;
import com.telnobex.sq.sh.view.ReportView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.telnobex.sq.view.treestyle.treelist.TreeNode;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.SoftReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ReportShowActivity extends BaseActivity implements WaitingDialog.BackPressCallback, ReportView,View.OnClickListener, AdapterView.OnItemClickListener, ScrollableTableAdapter2.OnItemClickListener, TreeControlsWin_land.TreeWinCallback,
  ReleaseDiscussWin.UserListFactory, ImgShowWin.ImgShowWinCallback
{

    /**
     * Created in init as a ReportPresenter2 bound to this view; its results come back through the
     * ReportView callbacks below.
     */
    ReportPresenter reportPresenter;
    /**
     * Created in init; the screening button shows it only while the user is drilled below the
     * first level.
     */
    public  NotifyWin_Land notifyWin;
    /**
     * Used only to record a share, and only after the image was inserted into the media store.
     */
    private ReportRecordHelper logPresenter;
    /**
     * Created lazily by the first showReportData call and then reused for every level and page;
     * onColumnClick reads its current sort column.
     */
    ScrollableTableAdapter2 panelAdapter;
    private TreeControlsWin_land treeControlsWin;
    ScorllablePanelView panelView;
    RelativeLayout reportRoot;
    ImageView treeImg;
    ImageView screeningImg;
    ImageView closeImg;
    ImageView discussImg;
    ImageView shareImg;
    View midLine;

    LinearLayout pageRoot;
    TextView pageCurText;
    TextView pageTotalText;

    LinearLayout pagesRoot;
    ImageView prePageImg;
    ImageView nextPageImg;

    LinearLayout landMenu;

    /**
     * Breadcrumb popup listing reportStack; onItemClick receives its clicks under the list id
     * lstvComfixSetting.
     */
    ReportMenuPopup comfixWin=null;
    /**
     * The "more" popup; onItemClick receives its clicks under more_land_lv and dispatches on the
     * item's label text.
     */
    LandMorePopup shareWin=null;
    /**
     * Static, so every instance shares it. True sends data requests through loadChart and false
     * through loadExcelForm; it also sets the export service's "isnew" flag.
     */
    public static boolean isNewReport=true;

    ReleaseDiscussWin discussWin=null;

    /**
     * Drill-down levels. Index 0 is the report from the intent and the last entry is the level
     * being shown. onShopClick appends a level; the breadcrumb and the notify confirm button cut
     * the list back.
     */
    public List<BaseParam2> reportStack=new LinkedList<>();

    /**
     * Sort column forced onto each drilled level when canObType is false; init reads it from the
     * "defaulOb" intent extra.
     */
    public String defaultOdby="";
    /**
     * Set from the template attribute isCariedOdby ("0" gives false). When false, drilled levels
     * take defaultOdby with OdbyType "0". When true, showReportData turns OdbyChr into a scroll
     * position.
     */
    public boolean canObType=true;
    private Toast toast;

    /**
     * Toggled on every screening tap made while drilled down. The notify window opens only on taps
     * where it was already true, so it opens on every second tap.
     */
    boolean screeningExpanded=false;
    /**
     * These three flags are set just before a request and read by showReportData to choose between
     * reusing a stored panel view, resetting the current one or building a new one. Each is
     * cleared there.
     */
    boolean stackChanged=false;
    boolean sortChanged=false;
    boolean pageChanged=false;
    /**
     * Blocks a second drill-down in onShopClick while a request is pending; showReportData and the
     * failure callbacks clear it.
     */
    public boolean isLoading=false;
    /**
     * Holds a snapshot of the first level's paramMaps entries, taken in init; putAll copies the
     * references, so the NameValue objects are shared with that map.
     */
    public Map<String,NameValue> savedParams=new HashMap<>();

    /**
     * Parameters of the level on screen. It always points at the last reportStack entry except
     * during a breadcrumb jump, and code throughout casts it to PagedParam.
     */
    public BaseParam2 report;
    /**
     * Row 0 of the last data set received; it carries the paging, sort and column-title fields.
     */
    Data headerData;
    Bitmap shareBitmap=null;
    ShareExcelWin_land shareExcelWin;
    private ImgShowWin imgShowWin;
    /**
     * popFragment removes the last entry and shows the one before it. With one entry left it also
     * restores fullscreen landscape, and with none it finishes the activity.
     */
    public List<BaseFragment> fragmentStack=new LinkedList<>();
    /**
     * Kept across recreation by onSaveInstanceState. A drill-down sets it to false and a sort sets
     * it to true.
     */
    public boolean scrollEnabled=true;

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(panelAdapter!=null && panelAdapter.toast!=null){
            panelAdapter.toast.cancel();
            panelAdapter.toast=null;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise Android throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_excel_landscape);
        // Registered here and unregistered in onDestroy; onEvent receives NamePair events in
        // between.
        EventBus.getDefault().register(this);
        if(savedInstanceState!=null) {
            canObType=savedInstanceState.getBoolean("canObType",true);
            defaultOdby=savedInstanceState.getString("defaulOb","");
            isLoading=savedInstanceState.getBoolean("isLoading",false);
            scrollEnabled=savedInstanceState.getBoolean("isScroll",true);
        }
        init();

    }

    /**
     * Panel views keyed by reportStack size. A normal load stores the view under the current
     * depth, and a breadcrumb jump takes the stored view for the depth it returns to.
     */
    Map<Integer,ScorllablePanelView> panelViews=new HashMap<>();

    /**
     * Binds the views and wires the click listeners, then builds the first level from the intent
     * and starts the load chain with the report-settings request.
     */
    private void init(){
        midLine = findViewById(R.id.midline);
        pageRoot = (LinearLayout) findViewById(R.id.show_page_root);
        reportRoot = (RelativeLayout) findViewById(R.id.rltReportRoot_excel);
        panelView = (ScorllablePanelView) findViewById(R.id.excel_landscape);
        treeImg = (ImageView) findViewById(R.id.excel_tree_img);
        screeningImg = (ImageView) findViewById(R.id.excel_screening_img);
        closeImg = (ImageView) findViewById(R.id.excel_close_img);
        discussImg = (ImageView) findViewById(R.id.excel_discuss_img);
        shareImg = (ImageView) findViewById(R.id.excel_share_img);

        landMenu = (LinearLayout) findViewById(R.id.land_menu_ll);


        prePageImg = (ImageView) findViewById(R.id.pre_page);
        nextPageImg = (ImageView) findViewById(R.id.next_page);
        pageCurText = (TextView) findViewById(R.id.page_cur);
        pageTotalText = (TextView) findViewById(R.id.page_total);

        pagesRoot = (LinearLayout) findViewById(R.id.lltExcelPagesRoot);

        reportPresenter=new ReportPresenter2(this);
        logPresenter = new ReportRecordHelper();
        prePageImg.setOnClickListener(this);
        nextPageImg.setOnClickListener(this);

        treeImg.setOnClickListener(this);
        screeningImg.setOnClickListener(this);
        discussImg.setOnClickListener(this);
        closeImg.setOnClickListener(this);

        // Seven feature switches, each defaulting to 1. The more/share button is hidden only when
        // they add up to 0, for example when all seven are stored as 0; otherwise it is shown and
        // clickable.
        SharedPreferences prefs = getSharedPreferences("SQ_ASK", Context.MODE_PRIVATE);
        int askStartTask = prefs.getInt("START_MISSION", 1);
        int askDiscuss = prefs.getInt("DISCUSS", 1);
        int askShare = prefs.getInt("SHARE", 1);
        int askStartDiscuss = prefs.getInt("START_DISCUSS", 1);
        int askExport = prefs.getInt("RPT_EXPORT", 1);
        int askNarrow = prefs.getInt("NARROW_BROWSE", 1);
        int askCollect = prefs.getInt("RPT_COLLECT", 1);

        if((askStartTask+askDiscuss+askShare+askStartDiscuss+askExport+askNarrow+askCollect) == 0)
        {
            shareImg.setVisibility(View.GONE);
        }
        else{
            shareImg.setVisibility(View.VISIBLE);
            shareImg.setOnClickListener(this);
        }
        // A tap on the page counter runs the jump-page branch in onClick.
        pageRoot.setOnClickListener(this);

        Intent intent = getIntent();
        // The whole first level arrives as JSON in the "detailDateBase" extra and is parsed with
        // Gson.
        PagedParam p=new Gson().fromJson(intent.getStringExtra("detailDateBase"), PagedParam.class);
        report =p;
        isNewReport=intent.getBooleanExtra("isNewReport",true);
        defaultOdby=intent.getStringExtra("defaulOb");
        // `report` and `p` are the same object here, so these two lines copy the base fields and
        // template list of the object onto itself.
        p.copyBaseTo(report);
        ((PagedParam)report).xAPPListTplctrList.addAll(p.xAPPListTplctrList);
        // The first level becomes index 0 of the stack; breadcrumb and notify-confirm navigation
        // always keep this entry.
        reportStack.add(report);

        Map<String,NameValue> savedP=report.paramMaps;
        savedParams.putAll(savedP);

        notifyWin = new NotifyWin_Land(ReportShowActivity.this,this);

        // Starts the load chain: a success continues in showReportParam, a coded response in
        // showSmartParam and a failure in onSmartParamFailed.
        reportPresenter.loadSmartReportParam(report.AppUid,report.rptid);
    }

    /**
     * arg1 100 sends onHandleMessage down the zoom path, which re-renders the table into the image
     * viewer. showReportData posts this after a page turn made from inside that viewer.
     */
    private void sendRefreshMessage(){
        Message msg=handler.obtainMessage();
        msg.arg1=100;
        handler.sendMessage(msg);
    }


    /**
     * Set by the screening branch of onClick from the report's parameter IDs; hasStartDate ||
     * hasEndDate is passed to the filter window.
     */
    boolean hasDateParam=false;
    boolean hasStartDate=false;
    boolean hasEndDate=false;

    /**
     * Picks the start date from a key containing "SDate1" and the end date from one containing
     * "SDate2". Any other key containing "SDate" is used as the start only while both are still
     * empty, so the result can depend on the map's iteration order. Both values go through
     * extractBetweenBrackets, and the result is the two joined with no separator.
     */
    private String getDateRange(BaseParam2 baseParam2){
        Map<String,NameValue> map=baseParam2.paramMaps;
        String startDate="";
        String endDate="";
        if(map!=null) {
            Iterator<Map.Entry<String, NameValue>> it = map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, NameValue> entry = it.next();
                String key = entry.getKey();
                if (key.contains("SDate1")) {
                    startDate = entry.getValue().Value;
                } else if (key.contains("SDate2")) {
                    endDate = entry.getValue().Value;
                } else if ((startDate == null || "".equals(startDate)) && (endDate == null || "".equals(endDate)) && key.contains("SDate")) {
                    startDate = entry.getValue().Value;
                    endDate="";
                }
            }
        }

        startDate = startDate==null?"":startDate;
        String formatStartDateStr = AppUtils.extractBetweenBrackets(startDate);

        endDate = endDate==null?"":endDate;
        String formatEndDateStr = AppUtils.extractBetweenBrackets(endDate);
        // Writes to the `report` field, not to the parameter. Both dates update both shown times,
        // an end date alone updates only toTime_Show, and a start date alone updates neither.
        if(!"".equals(formatStartDateStr)&&!"".equals(formatEndDateStr)) {
            report.fromTime_Show = formatStartDateStr;
            report.toTime_Show = formatEndDateStr;
        }else  if(!formatEndDateStr.equals("")){
            report.toTime_Show = formatEndDateStr;

        }

        return formatStartDateStr+formatEndDateStr;
    }

    /**
     * Priority 1 runs this before lower-priority subscribers. Every non-DetailFragment event is
     * cancelled at the end so later subscribers don't see it; the DetailFragment alias returns
     * early and is left to them.
     */
    @Subscribe(priority = 1)
    public void onEvent(NamePair namePair)
    {
        if(namePair.alias.equals("DetailFragment"))
        {
            return;
        }
        else
        {
            // A message dialog still showing means the export dialog opened by onItemClick is up.
            // In that case a share window for the file name is opened, unless one is already
            // showing; otherwise only a toast is shown.
            if(DialogHelper.getInstance().getMessageDialog() !=null && DialogHelper.getInstance().getMessageDialog().isShowing()) {
                if(shareExcelWin ==null || !shareExcelWin.isShowing()) {
                    shareExcelWin = new ShareExcelWin_land(this, null, namePair.name);
                    shareExcelWin.showAtLocation(treeImg, Gravity.BOTTOM, 0, 0);
                }
            }
            else
            {
                showToast("后台下载成功，请前往发现-Excel导出查看！");
            }

            DialogHelper.getInstance().dismissAll();
        }
        EventBus.getDefault().cancelEventDelivery(namePair);
    }

    @Override
    public void showReportParam(com.telnobex.sq.bean.respone.AnalysisParam.Data data) {
        if(data.getxAPPListParam()!=null&&report.xapplistparamList==null){
            report.xapplistparamList=data.getxAPPListParam();
        }
        report.isCollect=data.getRptStyle().getIsCollect();
        report.rptid=data.getRptStyle().getReportId();
        PagedParam report1 = (PagedParam) report;
        if(data.getxAPPListTplctr()!=null){
            List<Xapplisttplctr> xapplisttplctrList= data.getxAPPListTplctr();
            String attrName="";
            String attrValue="";
            for(Xapplisttplctr tplctr:xapplisttplctrList){

                // isCariedOdby decides canObType: "0" gives false and any other value gives true.
                // Its name and value are also kept for the AttributeItem added after the loop.
                if(tplctr.getAttrName().equals("isCariedOdby"))
                {
                    if(tplctr.getAttrValue().equals("0")){
                        canObType=false;
                    }else{
                        canObType=true;
                    }
                    if (tplctr.getAttrName() != null) {
                        attrName = tplctr.getAttrName();
                    }

                    if (tplctr.getAttrValue() != null) {
                        attrValue = tplctr.getAttrValue();
                    }
                }
                else if(tplctr.getAttrName().startsWith("Part")&&tplctr.getAttrName().endsWith("Name")){
                        report1.PartID="1";

                        // Keeps the Name of any existing map entry and replaces only the Value;
                        // the same pattern is used for every paramMaps update in this file.
                        NameValue nameValue = new NameValue();
                        nameValue.Value=report1.PartID;
                        if (report1.paramMaps.containsKey("PartID")) {
                            nameValue.Name = report1.paramMaps.get("PartID").Name;
                            report1.paramMaps.remove("PartID");
                        }
                        report1.paramMaps.put("PartID", nameValue);
                }
                else if(tplctr.getAttrName().equals("isDisOutExcel")&&tplctr.getAttrValue().equals("1"))
                {
                    exportAllowed = Boolean.FALSE;
                }
            }
            // Exactly one item is appended per call. It holds the isCariedOdby name and value, or
            // empty strings when the template has no such attribute.
            AttributeItem attributeItem=new AttributeItem();
            attributeItem.attrName=attrName;
            attributeItem.attrValue=attrValue;
            report1.xAPPListTplctrList.add(attributeItem);
        }
        requestReport();
    }

    @Override
    public void navigate(PageRequest pageRequest)
    {
        switch (pageRequest.code)
        {
            case 24:
            {
                Intent intent = new Intent(this, DiscussActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("ReleaseDiscussDetailData", new Gson().toJson( pageRequest.payload));
                if(pageRequest.extra != null)
                {
                    bundle.putString("paramStr", (String) pageRequest.extra);
                }
                bundle.putInt("flag", pageRequest.flag);
                bundle.putInt("type", 1);
                intent.putExtra("data", bundle);
                startActivity(intent);
                break;
            }
            case 32:
            {
                Intent intent = new Intent(this, DiscussActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("shopData", new Gson().toJson(pageRequest.payload));
                if(pageRequest.extra != null)
                {
                    bundle.putString("paramStr", (String) pageRequest.extra);
                }
                bundle.putInt("type", 2);
                intent.putExtra("data", bundle);
                startActivity(intent);
                break;
            }
            default:
                popFragment();
                break;
        }
    }

    /**
     * Returns the value of the first paramMaps key containing "Cates". It returns an empty string
     * when the level is not a PagedParam, the map is null or no key matches; with several matching
     * keys, the map's iteration order decides.
     */
    String getCateId(BaseParam2 bp)
    {
        String goodsValue = "";
        if(bp instanceof PagedParam)
        {
            Map<String,NameValue> paramMap = bp.paramMaps;
            if(paramMap == null)
            {
                return goodsValue;
            }
            Iterator<Map.Entry<String,NameValue>> it = paramMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String,NameValue> entry =it.next();
                if(entry.getKey().contains("Cates"))
                {
                    goodsValue = entry.getValue().Value;
                    break;
                }
            }
        }
        else if(bp instanceof DateRangeParam)
        {
        }
        return goodsValue;
    }

    /**
     * Builds the data for the discussion list and hands it to navigate as code 32. With no Shops
     * entry and a top level named "Sales", the buffer becomes "-Sales" and the leading dash is
     * then removed, giving "Sales".
     */
    private void openDiscussList() {
        com.telnobex.sq.bean.respone.discussall.Data data = new com.telnobex.sq.bean.respone.discussall.Data();
        data.setShopid(report.ShopID);
        // An empty ShopID falls back to the Shops parameter. A missing entry throws inside the try
        // and is ignored, leaving the empty ID.
        if(report.ShopID.equals(""))
        {
                try
                {
                    data.setShopid(report.paramMaps.get("Shops").Value);
                }catch (Exception e)
                {
                }
        }
        data.setCateid(getCateId(this.report));
        data.setKpiid(report.KPIID);
        if(report.rptid ==null){
            report.rptid = "";
        }
        data.setRptid(report.rptid);
        data.setRptname(report.MainName);
        StringBuffer stringBuffer = new StringBuffer();
        // An empty Shops name is shown as the all-stores label. Any exception while reading the
        // entry is ignored.
        if(report.paramMaps.size() > 0 && report.paramMaps.containsKey("Shops"))
        {
            try {
                data.setShopid(report.paramMaps.get("Shops").Value);
                String name = report.paramMaps.get("Shops").Name;
                if(TextUtils.isEmpty(name))
                {
                    stringBuffer.append("全部门店-");
                }
                else
                {
                    stringBuffer.append(name+"-");
                }
            }catch (Exception e)
            {}
        }

        if (reportStack.get(reportStack.size() - 1) != null) {
            if (!stringBuffer.toString().contains(reportStack.get(reportStack.size() - 1).name)) {
                stringBuffer.append("-" + reportStack.get(reportStack.size() - 1).name);
            }
        }
        // The selected column name is sent only once a table has been shown, because panelAdapter
        // is created by showReportData.
        if(panelAdapter!=null)
        data.setKpiname(report.SelColName);
        String title = stringBuffer.toString();
        if(title.trim().startsWith("-"))
        {
            stringBuffer.delete(0,1);
        }
        data.setDatechar(getDateRange(report));
        data.setTitlname(stringBuffer.toString());
        PageRequest request = new PageRequest();
        request.code = 32;
        request.payload = data;
        navigate(request);
    }

    @Override
    public void showCancelCollectResult(int errorCode) {
        DialogHelper.getInstance().dismissAll();
        if(errorCode == 0)
        {
            report.isCollect = 0;
            AppUtils.showToast(ReportShowActivity.this,"取消收藏成功");
            EventBus.getDefault().post(new IndexHolder(0));
        }
        else
        {
            AppUtils.showToast(ReportShowActivity.this,"取消收藏失败");
        }
    }

    @Override
    public void showSaveCollectResult(int errorCode) {
        DialogHelper.getInstance().dismissAll();
        if(errorCode == 0)
        {
            report.isCollect = 1;
            AppUtils.showToast(ReportShowActivity.this,"收藏成功");
            EventBus.getDefault().post(new IndexHolder(1));
        }
        else
        {
            AppUtils.showToast(ReportShowActivity.this,"收藏失败");
        }
    }

    @Override
    public void selectMode(int type) {
        if(type == 1){
            if(reportRoot != null)
                reportRoot.setVisibility(View.GONE);
            ChooseGoodsWin win = new ChooseGoodsWin(this, true);
            win.showAtLocation(panelView, Gravity.CENTER, 0, 0);
            win.setOnDismissListener(() -> showNotifyPanel());
        }else{
            if(reportRoot != null)
                reportRoot.setVisibility(View.GONE);
            ChooseVenderWin win = new ChooseVenderWin(this, true);
            win.showAtLocation(panelView, Gravity.CENTER, 0, 0);
            win.setOnDismissListener(() -> showPanelPanel());
        }
    }

    /**
     * Offers three routes to the task assistant, each passing type 3, the report id, the parameter
     * string and a "app/<AppUid>/rpt:<MainName>" URL. Edit-screenshot and plain-screenshot also
     * pass the captured image path; jump passes none.
     */
    void showTaskDialog(){

        View posView = View.inflate(this, R.layout.win_task_release_land, null);
        Button screenshotsBtn = (Button)posView.findViewById(R.id.screenshots_btn);
        Button jumpBtn = (Button)posView.findViewById(R.id.jump_btn);
        Button screenEditBtn = (Button)posView.findViewById(R.id.screenedit_btn);
        TextView positiveButton = (TextView)posView.findViewById(R.id.positiveButton);

        Dialog positiveDialog = new AlertDialog.Builder(this)
                .setView(posView)
                .create();
        positiveButton.setOnClickListener(v -> dismissDialog(positiveDialog,v));
        screenEditBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the screenshot is taken, so it is already closed
                // at capture time.
                positiveDialog.dismiss();
                String targetPath= FileUtils2.takeScreenshot(ReportShowActivity.this,report.MainName+".jpg");
                // Inside this anonymous class `this` is the click listener, not the activity, so
                // that listener is what ImgEditWin receives.
                ImgEditWin win = new ImgEditWin(ReportShowActivity.this,targetPath,this,true);
                win.showAtLocation(getWindow().getDecorView(), Gravity.START,0,0);
                win.setOnDismissListener(() -> startTaskWithPhoto(win, targetPath));
            }

            private void startTaskWithPhoto(ImgEditWin win, String targetPath) {
                //启动任务
                if(win.confirmed){
                    Intent intent = new Intent(ReportShowActivity.this, Assistant_TaskActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 3);
                    bundle.putString("rptId",report.rptid);
                    bundle.putString("rptParam", buildParamString(report));
                    bundle.putString("rptPhoto", targetPath);
                    bundle.putString("rptUrl","app/"+ report.AppUid+"/rpt:"+report.MainName);
                    intent.putExtra("data", bundle);
                    intent.putExtra("name", "任务助手");
                    startActivity(intent);
                }
            }
        });
        jumpBtn.setOnClickListener(view -> startAssistantTask(positiveDialog, view));

        screenshotsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                positiveDialog.dismiss();
                String targetPath=FileUtils2.takeScreenshot(ReportShowActivity.this,report.MainName+".jpg");
                //启动任务
                Intent intent = new Intent(ReportShowActivity.this, Assistant_TaskActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);
                bundle.putString("rptId",report.rptid);
                bundle.putString("rptParam", buildParamString(report));
                bundle.putString("rptPhoto", targetPath);
                bundle.putString("rptUrl","app/"+ report.AppUid+"/rpt:"+report.MainName);
                intent.putExtra("data", bundle);
                intent.putExtra("name", "任务助手");
                startActivity(intent);
            }
        });
        positiveDialog.show();
    }

    private static void dismissDialog(Dialog positiveDialog, View v) {

        positiveDialog.dismiss();
    }

    /**
     * Same message as sendRefreshMessage: arg1 100 selects the zoom-viewer path in
     * onHandleMessage.
     */
    private void sendZoomMessage() {
        Message msg=handler.obtainMessage();
        msg.arg1=100;
        handler.sendMessage(msg);
    }

    private void startAssistantTask(Dialog positiveDialog, View view) {
        positiveDialog.dismiss();
        Intent intent = new Intent(ReportShowActivity.this, Assistant_TaskActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 3);
        bundle.putString("rptId",report.rptid);
        bundle.putString("rptParam", buildParamString(report));
        bundle.putString("rptUrl","app/"+ report.AppUid+"/rpt:"+report.MainName);
        intent.putExtra("data", bundle);
        intent.putExtra("name", "任务助手");
        startActivity(intent);
    }

    @Override
    public void onExcelFormLoaded() {
        pageRoot.setEnabled(true);
    }

    @Override
    public void onReportPartLoaded() {
        pageRoot.setEnabled(true);
    }

    /**
     * Default TRUE; showReportParam clears it from the template, and the export item checks it
     * before starting the download service.
     */
    Boolean exportAllowed=Boolean.TRUE;
    /**
     * Shows a blocking loading dialog and refreshes the shown dates, then asks for the store list.
     * The report data itself is requested from onBaseDataLoaded.
     */
    private void requestReport()
    {
        DialogHelper.getInstance().showMessageDialog(this,"正在加载，请稍候...",this,false);
        getDateRange(report);
        reportPresenter.loadStoreList(AppConfig.accessToken);
    }

    @Override
    public void onBaseDataLoaded() {
        PagedParam pagedParam = (PagedParam) report;
        String paramChr = buildParamString(pagedParam);
        if(paramChr!=null&&!"".equals(paramChr)){
            if(!isNewReport)
                reportPresenter.loadExcelForm(pagedParam.askKey,paramChr);
            else
                reportPresenter.loadChart(pagedParam.askKey,paramChr);
        }
    }

    /**
     * Draws the table into a bitmap; if drawing throws, all dialogs are closed and nothing is
     * saved. The image is saved as a JPEG named with the current millis under storage root /
     * appBrand / screenshotDirName.
     */
    @Override
    public void onHandleMessage(Message msg){
        try {
            shareBitmap = buildShareBitmap(panelAdapter,msg.arg1);
        }catch (Exception e){
            DialogHelper.getInstance().dismissAll();
            return;
        }
        String sdPath = FileUtils2.getStorageRoot(SQApplication.getAppContext()) + File.separator + AppConfig.appBrand + File.separator +  AppConfig.screenshotDirName;
        File sdPathExist = new File(sdPath);
        if(!sdPathExist.exists())
            sdPathExist.mkdirs();
        String name = File.separator + System.currentTimeMillis()+".jpg";
        String spath = sdPath + name;
        FileUtils2.saveBitmap(spath, shareBitmap);
        DialogHelper.getInstance().dismissAll();
        // arg1 100 comes from the zoom and refresh messages. It reuses one ImgShowWin and updates
        // its page counter from PageNum and totalPages each time.
        if(msg.arg1 == 100)
        {
            System.gc();
            List<String> list=new LinkedList<>();
            list.add(spath);
            PagedParam report1=(PagedParam) report;
            if(imgShowWin==null) {
                imgShowWin = new ImgShowWin(this,list,-1);
                imgShowWin.setListener(this);
                imgShowWin.setNavigation(false,report1.PageNum,report1.totalPages);
            }else{
                imgShowWin.setNavigation(false,report1.PageNum,report1.totalPages);
                imgShowWin.loadImage(list);
            }
            imgShowWin.showAtLocation(landMenu,Gravity.LEFT,0,0);
            return;
        }else{
            File file=new File(spath);

            System.gc();
            // One device brand on OS version 7.0 shares through the social SDK's panel; every
            // other device inserts the image into the media store and sends a chooser intent.
            if(AppUtils.getBrand().equalsIgnoreCase("huawei")&&AppUtils.getOsVersion().equals("7.0")){
                UMImage image=new UMImage(this,file);
                // 获取缩略图
                image.setThumb(image);
                image.compressStyle = UMImage.CompressStyle.SCALE;
                new ShareAction(this)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                        .withMedia(image)
                        // 打开分享面板
                        .open();

            }else{
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                String url = null;
                Uri uri;
                try {
                    url = MediaStore.Images.Media.insertImage(this.getContentResolver(), spath, name, null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // A null URL from the media-store insert means nothing is shared and no record is
                // saved.
                if(url!=null) {
                    logPresenter.saveRecord("2", report.MainName, report.askKey, buildParamString(report),"1");
                    // Both branches broadcast a media scan; only API level N also adds read and
                    // write URI grant flags to the share intent.
                    if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N) {
                            uri = Uri.parse(url);
                            this.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));


                    } else {
                        uri = Uri.parse(url);
                        this.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }

                    shareIntent.setType("image/jpeg");

                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    shareIntent.putExtra(Intent.EXTRA_STREAM,  uri);

                    this.startActivity(Intent.createChooser(shareIntent, "来自示例应用分享"));
                    try {
                        // The bitmap is recycled only after the chooser was started, because the
                        // share uses the saved file, not this bitmap.
                        if (shareBitmap != null)
                            shareBitmap.recycle();
                    } catch (Exception e) {

                    }
                }
            }
        }
    }

    public IndicatorQuery buildDiscussData()
    {
        Dialog dialog = getDialog();
        IndicatorQuery param = new IndicatorQuery();

        param.Cateid = getCateId(this.report);
        param.MainName = report.MainName;
        param.rptid = report.rptid;

        StringBuffer params = new StringBuffer();
        // The first level's name is left out when it contains "所有" and the filter window was never
        // created.
        if(reportStack.get(0).name.contains("所有") && treeControlsWin == null)
        {
            params.append("");
        }
        else
        {
            params.append(reportStack.get(0).name);
        }

        for(int i = 1; i < reportStack.size(); i++)
        {
            int idx = params.indexOf(reportStack.get(i).name);
            if(idx == -1)
            {
                params.append("-" + reportStack.get(i).name);
            }
        }
        params.append("-" + report.SelColName);

        param.ShopID = report.ShopID;
        // With an empty ShopID, the Shops value becomes the shop and the Shops name is appended to
        // the title directly, without a dash.
        if(report.ShopID.equals(""))
        {
                try
                {
                    param.ShopID = report.paramMaps.get("Shops").Value;
                    params.append(report.paramMaps.get("Shops").Name);
                }catch (Exception e)
                {}
        }

        String title = params.toString();
        if(title.startsWith("-"))
        {
            params.delete(0,1);
        }
        param.titleName = params.toString();
        param.KPIID = report.KPIID;
        param.DateChar = getDateRange(report);


        // Returns null when the report has no name; getDialog returns null in this activity, so
        // only the toast runs.
        if (report.MainName == null || report.MainName.equals(""))
        {
            if (dialog != null)
            {
                dialog.dismiss();
            }
            showToast("报表名称不能为空！");
            return null;
        }
        return param;
    }

    /**
     * Keeps the last group whose first row's Z_0 ends with key. With key "1" and groups whose Z_0
     * is "x1" and "x2", the "x1" group is chosen. When no group matches, showReportData gets null
     * and shows an empty table.
     */
    public void selectPartList(List<List<Data>> rptData, String key){
        List<Data> partData = null;
        // Null or empty data ends the load here: loading is cleared and the dialog is closed
        // without touching the table.
        if (rptData == null || rptData.size() < 1) {
            isLoading=false;
            DialogHelper.getInstance().dismissAll();
            return;
        }
        for (List<Data> items : rptData) {
            String Z_0 = items.get(0).getZ_0();
            if (Z_0.endsWith(key))
                partData = items;
        }
        showReportData(partData);
    }
    public void popFragment(){
        // Two or more entries: the top one is removed and the one below is shown. One entry: the
        // screen goes back to fullscreen landscape with its menu and report visible before that
        // entry is removed. None: the activity finishes.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        BaseFragment fragment=null;
        BaseFragment lastFg=null;
        if(fragmentStack.size()>1){
            fragment=fragmentStack.get(fragmentStack.size()-1);
            lastFg=fragmentStack.get(fragmentStack.size()-2);
        }else if(fragmentStack.size()>0){

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            fragment=fragmentStack.get(fragmentStack.size()-1);
            landMenu.setVisibility(View.VISIBLE);
            reportRoot.setVisibility(View.VISIBLE);

        }else{
            finish();
        }

        if(fragment!=null){
            transaction.remove(fragment);
            fragmentStack.remove(fragment);
        }
        if(lastFg!=null)
            transaction.show(lastFg);
        // Becomes null whenever fewer than two fragments were stacked.
        currentFragment= lastFg;
        transaction.commit();
    }
    BaseFragment currentFragment;

    @Override
    public void onShopClick(String shopID, String shopName, String columID) {

        if(columID.equals("GoodsPageSkip")){
            SharedPreferences prefs = getSharedPreferences("SQ_ASK", Context.MODE_PRIVATE);

            String url = prefs.getString("GOODS_URL", "");
            boolean ser_logEnabled = prefs.getInt("GOODS_REDIRECT", 0) == 1;
            if(ser_logEnabled && !TextUtils.isEmpty(url))
            {
                Intent intent = new Intent(ReportShowActivity.this,ReportActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("RptName", shopName);
                bundle.putString("RptUrl", url);
                bundle.putString("Goods", shopID);
                bundle.putString("toTime_Show", report.toTime_Show);
                intent.putExtra("data", bundle);
                startActivity(intent);
            }

        }else if(report instanceof PagedParam && !isLoading){
            isLoading=true;
            DialogHelper.getInstance().showMessageDialog(this,"正在加载，请稍候...",this,false);
            PagedParam curParams= (PagedParam) this.report;
            // The new level starts as a copy of the current one. The old level is marked
            // "EDS_None" and the new one EDS_Load, so only the new level is flagged for loading.
            PagedParam nextParam= (PagedParam) curParams.copy();
            curParams.dataStatus = "EDS_None";
            nextParam.dataStatus = StatusConstants.EDS_Load;

            nextParam.module_Type ="EXM_Cates";
            nextParam.name=shopName;
            if(!canObType){
                nextParam.OdbyChr=defaultOdby;
                nextParam.OdbyType="0";
            }
            // The tapped column and row ids go both into the fields and into paramMaps, because
            // the request string is built from the map.
            nextParam.ColName=columID;
            {
                NameValue nameValue = new NameValue();
                nameValue.Value=nextParam.ColName;
                if (nextParam.paramMaps.containsKey("ColName")) {
                    nameValue.Name = nextParam.paramMaps.get("ColName").Name;
                    nextParam.paramMaps.remove("ColName");
                }
                nextParam.paramMaps.put("ColName", nameValue);
            }

            nextParam.RowID=shopID;
            {
                NameValue nameValue = new NameValue();
                nameValue.Value=nextParam.RowID;
                if (nextParam.paramMaps.containsKey("RowID")) {
                    nameValue.Name = nextParam.paramMaps.get("RowID").Name;
                    nextParam.paramMaps.remove("RowID");
                }

                nextParam.paramMaps.put("RowID", nameValue);
            }
            // Shop-type columns replace the Shops filter with the tapped row, using the row's
            // name. Category-type columns replace the Cates filter but keep its old Name. Either
            // replacement happens only if the key already exists.
            if(columID.contains("SName")||columID.contains("Shops")||columID.contains(BaseParam2.Cates_Shops)) {
                if(nextParam.paramMaps!=null)
                {
                    NameValue nameValue = new NameValue();
                    nameValue.Value=shopID;

                    if (nextParam.paramMaps.containsKey("Shops")) {
                        nameValue.Name = shopName;
                        nextParam.paramMaps.remove("Shops");
                        nextParam.paramMaps.put("Shops", nameValue);
                    }
                }

            }
            else if(columID.contains("Cates")||columID.contains(BaseParam2.Cates_Categorys)){
                if(nextParam.paramMaps!=null)
                {
                    NameValue nameValue = new NameValue();
                    nameValue.Value=shopID;

                    if (nextParam.paramMaps.containsKey("Cates")) {
                        nameValue.Name = nextParam.paramMaps.get("Cates").Name;
                        nextParam.paramMaps.remove("Cates");
                        nextParam.paramMaps.put("Cates", nameValue);
                    }
                }

            }

            // The new level is pushed and made current before requestReport, so every later
            // callback works on it.
            reportStack.add(nextParam);

            report=nextParam;
            scrollEnabled=false;
            requestReport();
        }

    }

    @Override
    public void onLastPage(){
        if(prePageImg!=null) {
            clickPending=true;
            prePageImg.callOnClick();
        }
    }

    @Override
    public void onNextPage(){
        if(nextPageImg!=null) {
            clickPending=true;
            nextPageImg.callOnClick();
        }
    }

    @Override
    public void onPageInfoClick(){
        if(pageRoot!=null) {
            clickPending=true;
            pageRoot.callOnClick();
        }
    }

    boolean clickPending=false;

    @Override
    public void onDismiss(){
        clickPending=false;
    }

    @Override
    public void submitResult(String fromTime,String endTime,boolean needReport,String params,String goods)
    {

        report.fromTime_Show = fromTime;
        report.toTime_Show = endTime;

        if(report instanceof PagedParam)
        {
            ((PagedParam) report).itemTitleList.clear();
            ((PagedParam) report).itemDataList.clear();
            ((PagedParam) report).shopInfoList.clear();

            Map<String,NameValue> map=report.paramMaps;
            if(map!=null) {
                Iterator<Map.Entry<String, NameValue>> it = map.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, NameValue> entry = it.next();
                    String key = entry.getKey();
                    // SDate1 takes the start and SDate2 the end. A key that is exactly "SDate"
                    // takes the end date. Goods keys take `goods` only when it is not null. Each
                    // keeps its Name.
                    if (key.contains("SDate1")) {
                        NameValue nameValue=new NameValue();
                        nameValue.Value=fromTime;
                        nameValue.Name=entry.getValue().Name;
                        report.paramMaps.put(key,nameValue);
                    } else if (key.contains("SDate2")) {
                        NameValue nameValue=new NameValue();
                        nameValue.Value=endTime;
                        nameValue.Name=report.paramMaps.get(key).Name;
                        report.paramMaps.put(key,nameValue);
                    } else if (key.equals("SDate")) {
                        NameValue nameValue=new NameValue();
                        nameValue.Value=endTime;
                        nameValue.Name=report.paramMaps.get(key).Name;
                        report.paramMaps.put(key,nameValue);
                    }else if(key.contains("Goods") && goods!=null){
                        NameValue nameValue=new NameValue();
                        nameValue.Value=goods;
                        nameValue.Name=report.paramMaps.get(key).Name;
                        report.paramMaps.put(key,nameValue);
                    }else if(key.contains("PageNum")){
                        ((PagedParam) report).PageNum = 1;
                    }
                }
            }
            // Shown only for PagedParam levels; requestReport then shows its own loading dialog in
            // every case.
            DialogHelper.getInstance().showMessageDialog(ReportShowActivity.this,"正在加载...",this,true);
        }


        requestReport();
    }


    /**
     * These helpers restore the menu or report area that a popup hid while it was open.
     */
    private void showScreeningPanel(){
        landMenu.setVisibility(View.VISIBLE);
    }
    private void showLandMenu(){
        landMenu.setVisibility(View.VISIBLE);
    }
    private void showNotifyPanel(){

        reportRoot.setVisibility(View.VISIBLE);
    }
    private void showPanelPanel(){

        reportRoot.setVisibility(View.VISIBLE);
    }
    /**
     * Posts `what`=1 with arg1 left at 0, which sends onHandleMessage down the share path.
     */
    private void sendEmptyShareMessage() {
        handler.sendEmptyMessage(1);
    }
    @Override
    public void onItemClick(AdapterView <?> parent, View view, int position, long id)
    {
        if (R.id.lstvComfixSetting == parent.getId()) {
            if(comfixWin!=null)
                comfixWin.dismiss();
            if(reportStack!=null&&reportStack.size()-1!=position) {
                report=reportStack.get(position);
                while(reportStack.size()>position+1){
                    reportStack.remove(reportStack.size()-1);
                    // Marks that a stored panel view should be reused, so showReportData takes the
                    // view saved for this depth instead of building one.
                    stackChanged=true;
                }
               requestReport();
            }else{
                requestReport();
            }
        }else if(R.id.more_land_lv==parent.getId()){
            if(shareWin!=null&&shareWin.isShowing())
                shareWin.dismiss();
            String label= (String) parent.getAdapter().getItem(position);
            if(label.equals("发布讨论")) {
                showDiscussWin();
            }
            else if(label.equals("发起任务")){
                showTaskDialog();
            }
            else if(label.equals("讨论")){
                openDiscussList();
            }
            else if(label.equals("分享")){
                DialogHelper.getInstance().showMessageDialog(this,"正在截图...",this,false);
                // The 200 ms delay lets the capture dialog appear before the heavy bitmap drawing
                // starts on the main thread.
                handler.postDelayed(()->sendEmptyShareMessage(),200);
            }
            else if(label.equals("导出Excel")){
                if(!exportAllowed){
                    showToast("此报表不允许导出！");
                    return;
                }
                // The export service gets "TRUE" for new-style reports and an empty string
                // otherwise, together with the same parameter string the table request uses.
                String lock=isNewReport?"TRUE":"";
                DialogHelper.getInstance().showMessageDialog(this,"正在导出",this,true);
                Intent intent = new Intent(this,DownLoadService.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", report.MainName);
                bundle.putString("type", "ReportShowActivity");
                bundle.putString("isnew", lock);
                bundle.putString("askKey", report.askKey);
                bundle.putString("paramChr", buildParamString(report));

                bundle.putString("isLand","");
                intent.putExtra("data", bundle);
                startService(intent);
            }
            else if(label.equals("缩放浏览")){
                DialogHelper.getInstance().showMessageDialog(this,"",this,true);
                handler.postDelayed(()->sendZoomMessage(),200);

            }
            else if(label.equals("收藏")){
                collectReport();

            }
            else if(label.equals("取消收藏")){
                cancelCollect();

            }
        }
    }

    private void showDiscussWin() {
        // The menu is hidden while the discussion window is open and shown again when it is
        // dismissed.
        landMenu.setVisibility(View.GONE);

        IndicatorQuery data = buildDiscussData();

        discussWin = new ReleaseDiscussWin(ReportShowActivity.this,
                data,
                this,
                this,
                buildParamString(report),report.SelColName
        );
        discussWin.setOnDismissListener(() -> showLandMenu());

        discussWin.showAtLocation(treeImg, Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL,0,0);
    }


    @Override
    public void showExcelFormItems(List<Data> itemData) {

        showReportData(itemData);

    }

    @Override
    public void showChartItem(com.telnobex.sq.bean.respone.commonreport.Chart.Data data) {
        List<List<Data>> groupData=data.getR3();
        selectPartList(groupData,report.PartID);
    }

    @Override
    public void showExcelForm(ExcelFormResposeBean excelFormResposeBean) {

        isLoading=false;
        showToast(excelFormResposeBean.getBody().getInfo());
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showSmartParam(SmartReportParamResponBean smartReportParamResponBean) {
        if(smartReportParamResponBean.getBody().getCode() == -9998){
            PageRequest request = new PageRequest();
            request.code = smartReportParamResponBean.getBody().getCode();
            request.payload = smartReportParamResponBean.getBody().getData().getBsRptDescUrl();
            navigate(request);
        }else{
            AppUtils.showToast(this, smartReportParamResponBean.getBody().getInfo());
        }
    }

    @Override
    public void showChart(ChartListData chartListData) {
        panelView.setVisibility(View.GONE);
        showToast("Failed 003:获取数据失败！");
        isLoading=false;
        DialogHelper.getInstance().dismissAll();
    }

    /**
     * Keeps the last toast so onDestroy can cancel it.
     */
    public void showToast(String text) {
        int toastDuration = Toast.LENGTH_SHORT;
        toast = Toast.makeText(this,text,toastDuration);
        toast.show();
    }

    @Override
    public void onColumnClick(String sortOrder, String sortID) {

        PagedParam report=(PagedParam) this.report;
        if(this.report instanceof PagedParam){
            if(sortOrder==null) sortOrder="";
            if(sortID==null) sortID="";
            String oldSortID=panelAdapter.getSortColumnId();
            oldSortID=oldSortID.equals("a_2")?"d_0":oldSortID;
            if(!oldSortID.equals(sortID)) sortOrder="1";

            report.OdbyChr=sortID;
            panelAdapter.setSortColumnId(sortID);
            Iterator<ColumnAttribute> titleIt = report.itemTitleList.iterator();
            while(titleIt!=null && titleIt.hasNext())
            {
                ColumnAttribute columnAttribute = titleIt.next();
                // d_0 and a_2 both mean the row-header column, whose title is itemTitles.Name; any
                // other id is matched against the column titles.
                if(report.OdbyChr.equals("d_0")||report.OdbyChr.equals("a_2")) {
                    this.report.SelColName = report.itemTitles.Name;
                    break;
                }
                else
                {
                    if(columnAttribute.columID.equals(report.OdbyChr))
                    {
                        this.report.SelColName = columnAttribute.Name;
                        break;
                    }
                }
            }
            if("1".equals(sortOrder)) {
                report.OdbyType = "2";
            }else {
                report.OdbyType = "1";
            }
            // Every sort returns to page 1.
            report.PageNum = 1;
            NameValue odbyType = new NameValue();
            odbyType.Value=report.OdbyType;

            if (report.paramMaps.containsKey("OdbyType")) {
                odbyType.Name = report.paramMaps.get("OdbyType").Name;
                report.paramMaps.remove("OdbyType");
            }

            report.paramMaps.put("OdbyType", odbyType);
            // The row-header column is stored as "a_2" both in the field and in the map, so the
            // server gets "a_2" when the user taps d_0.
            if(sortID.equals("d_0")) {

                NameValue odbyChr = new NameValue();
                report.OdbyChr="a_2";
                odbyChr.Value="a_2";

                if (report.paramMaps.containsKey("OdbyChr")) {
                    odbyChr.Name = report.paramMaps.get("OdbyChr").Name;
                    report.paramMaps.remove("OdbyChr");
                }
                report.paramMaps.put("OdbyChr", odbyChr);
            }
            else
            {

                NameValue odbyChr = new NameValue();

                odbyChr.Value=report.OdbyChr;

                if (report.paramMaps.containsKey("OdbyChr")) {
                    odbyChr.Name = report.paramMaps.get("OdbyChr").Name;
                    report.paramMaps.remove("OdbyChr");
                }
                report.paramMaps.put("OdbyChr", odbyChr);

            }
            NameValue pageNum = new NameValue();
            pageNum.Value=""+report.PageNum;

            if (report.paramMaps.containsKey("PageNum")) {
                pageNum.Name = report.paramMaps.get("PageNum").Name;
                report.paramMaps.remove("PageNum");
            }
            report.paramMaps.put("PageNum", pageNum);

            // The lists are emptied and sortChanged is set, so showReportData refills them and
            // resets the current panel view instead of building a new one.
            report.itemTitleList.clear();
            report.itemDataList.clear();
            report.shopInfoList.clear();
            scrollEnabled=true;
            sortChanged=true;
            requestReport();

        }
    }

    public void showReportData(List<Data> rptData) {

        PagedParam fragParam=(PagedParam) report;
        boolean needCut=fragParam.isCutPage();


        // Cut-page mode shows the arrows; the header row below may hide them again depending on
        // the page.
        if(needCut) {
            nextPageImg.setVisibility(View.VISIBLE);
            prePageImg.setVisibility(View.VISIBLE);
            nextPageImg.setEnabled(true);
            prePageImg.setEnabled(true);
            pagesRoot.setVisibility(View.VISIBLE);
        }else{
            nextPageImg.setVisibility(View.GONE);
            prePageImg.setVisibility(View.GONE);
            nextPageImg.setEnabled(false);
            prePageImg.setEnabled(false);
            pagesRoot.setVisibility(View.GONE);
        }

        List<List<AttributeOption>> itemDataList = null;
        List<ColumnAttribute> itemTitleList = null;
        ColumnAttribute itemTitles=null;
        List<ShopOption> shopOptions=null;
        if(panelAdapter==null) {
            panelAdapter = new ScrollableTableAdapter2();
            panelAdapter.setOnItemClickListener(this);
        }
        //第一列固定
        if(!fragParam.isLockColumn()) {
            ScrollableTableAdapter2.firstColumnFixed = true;
            ScrollableTableAdapter2.columnHeaderCount = 2;

        }else{
            ScrollableTableAdapter2.firstColumnFixed = false;
            ScrollableTableAdapter2.columnHeaderCount = 1;

        }
        if(!fragParam.isLockHead()) {
            ScrollableTableAdapter2.firstRowFixed = true;
            ScrollableTableAdapter2.rowHeaderCount = 2;

        }
        else{
            ScrollableTableAdapter2.firstRowFixed = false;
            ScrollableTableAdapter2.rowHeaderCount = 1;
        }

        // The lists stored on the level are cleared and refilled in place, so the level and the
        // adapter keep holding the same list objects.
        itemTitles=((PagedParam)report).itemTitles;
        if(itemTitles==null) {
            itemTitles = new ColumnAttribute();
            ((PagedParam)report).itemTitles=itemTitles;
        }
        itemDataList = ((PagedParam)report).itemDataList;
        if(itemDataList != null) {
            itemDataList.clear();
            itemDataList = ((PagedParam)report).itemDataList;
        }else {
            itemDataList = new ArrayList<>();
            ((PagedParam)report).itemDataList=itemDataList;
        }

        itemTitleList = ((PagedParam)report).itemTitleList;
        if(itemTitleList != null) {
            itemTitleList.clear();
            itemTitleList = ((PagedParam)report).itemTitleList;
        }else {
            itemTitleList = new ArrayList<>();
            ((PagedParam)report).itemTitleList = itemTitleList;
        }

        shopOptions = ((PagedParam)report).shopInfoList;
        if(shopOptions != null) {
            shopOptions.clear();
            shopOptions = ((PagedParam)report).shopInfoList;
        }else {
            shopOptions = new ArrayList<>();
            ((PagedParam)report).shopInfoList = shopOptions;
        }

        if (rptData != null && rptData.size() > 0)
        {
            // Header row fields: Z_1 total pages, Z_2 current page, Z_3 column count, Z_4 sort
            // column, Z_5 special and sort type, A_2 table title.
            headerData = rptData.get(0);
            fragParam.totalPages = headerData.getZ_1();
            fragParam.PageNum = headerData.getZ_2();
            fragParam.totalColumCount = headerData.getZ_3();
            fragParam.special = headerData.getZ_5();
            pageCurText.setText(""+fragParam.PageNum);
            pageTotalText.setText(""+fragParam.totalPages);

            NameValue pageNum = new NameValue();

            pageNum.Value=""+fragParam.PageNum;
            // Page 1 of 1, or 0 of 0, hides all paging controls. Last page of several shows only
            // "previous". Page 1 of several shows only "next", with "previous" INVISIBLE so the
            // layout keeps its space. Any middle page shows both.
            if(fragParam.PageNum==fragParam.totalPages&&(fragParam.PageNum==1||fragParam.PageNum==0)){
                nextPageImg.setVisibility(View.GONE);
                prePageImg.setVisibility(View.GONE);
                nextPageImg.setEnabled(false);
                prePageImg.setEnabled(false);
                pagesRoot.setVisibility(View.GONE);
                pageRoot.setVisibility(View.GONE);
            }else if(fragParam.PageNum==fragParam.totalPages&&fragParam.PageNum!=1){
                prePageImg.setVisibility(View.VISIBLE);
                nextPageImg.setVisibility(View.GONE);
                prePageImg.setEnabled(true);
                pagesRoot.setVisibility(View.VISIBLE);
                pageRoot.setVisibility(View.VISIBLE);
            }else if(fragParam.PageNum!=fragParam.totalPages&&fragParam.PageNum==1) {
                prePageImg.setVisibility(View.INVISIBLE);
                nextPageImg.setVisibility(View.VISIBLE);
                prePageImg.setEnabled(true);
                pagesRoot.setVisibility(View.VISIBLE);
                pageRoot.setVisibility(View.VISIBLE);
            }else{
                nextPageImg.setVisibility(View.VISIBLE);
                prePageImg.setVisibility(View.VISIBLE);
                nextPageImg.setEnabled(true);
                prePageImg.setEnabled(true);
                pagesRoot.setVisibility(View.VISIBLE);
                pageRoot.setVisibility(View.VISIBLE);
            }
            if (fragParam.paramMaps.containsKey("PageNum")) {
                pageNum.Name = fragParam.paramMaps.get("PageNum").Name;
                fragParam.paramMaps.remove("PageNum");
            }
            fragParam.paramMaps.put("PageNum", pageNum);

            // The sort type and sort column reported by the server overwrite the level's own, so
            // the next request repeats what the server applied.
            fragParam.OdbyType=""+headerData.getZ_5();
            NameValue odbyType = new NameValue();

            odbyType.Value=fragParam.OdbyType;
            if (fragParam.paramMaps.containsKey("OdbyType")) {
                odbyType.Name = fragParam.paramMaps.get("OdbyType").Name;
                fragParam.paramMaps.remove("OdbyType");
            }
            fragParam.paramMaps.put("OdbyType", odbyType);

            fragParam.OdbyChr=headerData.getZ_4();
            NameValue odbyChr = new NameValue();

            odbyChr.Value=fragParam.OdbyChr;
            if (fragParam.paramMaps.containsKey("OdbyChr")) {
                odbyChr.Name = fragParam.paramMaps.get("OdbyChr").Name;
                fragParam.paramMaps.remove("OdbyChr");
            }
            fragParam.paramMaps.put("OdbyChr", odbyChr);
            if(headerData.getA_2()!=null)
            {
                fragParam.titleName = headerData.getA_2();
            }
            else
            {
                fragParam.titleName = "";
            }
            // The list was just cleared above, so the titles are rebuilt on every call.
            if(itemTitleList.size() < 1)
            {

                itemTitles.Name = fragParam.titleName;
                itemTitles.columID = "d_0";
                Method method;
                String methodStr = "";
                // Titles come from the getters getD_1 to getD_n through reflection; with a column
                // count of 3 these are getD_1, getD_2 and getD_3, with ids d_1 to d_3. A missing
                // getter leaves Name null and only prints the stack trace.
                for(int i=1; i <= fragParam.totalColumCount; i++)
                {
                    methodStr = "getD_" + i;
                    ColumnAttribute option1=new ColumnAttribute();
                    option1.LatitudeAttr = headerData.getA_0();
                    try {
                        method = headerData.getClass().getMethod(methodStr);
                        option1.Name = (String)method.invoke(headerData);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    }

                    option1.columID = "d_" + i;
                    itemTitleList.add(option1);
                }

            }

            panelAdapter.setSortColumn(itemTitles);

            if(rptData.size() > 1)
            {
                itemDataList.clear();
            }
            // Each data row yields one row header (A_1 id, A_2 name, A_0 used for both the
            // attribute and clickAble) and one cell per column.
            for(int i=1; i < rptData.size(); i++)
            {
                Data items = rptData.get(i);

                ShopOption shopOption=new ShopOption();
                shopOption.LatitudeAttr = items.getA_0();
                shopOption.Name = items.getA_2();
                shopOption.ShopID=items.getA_1();
                shopOption.Special=items.getZ_5();
                shopOption.clickAble=items.getA_0();
                shopOptions.add(shopOption);


                // The cells are created first so the reflection loop can fill them by index:
                // column a goes to position a-1.
                List<AttributeOption> options=new LinkedList<>();
                for(int a=1; a <= fragParam.totalColumCount; a++) {
                    AttributeOption option=new AttributeOption();
                    option.LatitudeAttr = items.getA_0();
                    option.Special = items.getZ_5();
                    options.add(option);

                }

                Method method;
                String methodStr = "";
                for(int a=1; a <= fragParam.totalColumCount; a++)
                {
                    methodStr = "getD_" + a;
                    try {
                        method = items.getClass().getMethod(methodStr);
                        options.get(a-1).sValue = (String)method.invoke(items);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    }


                }
                itemDataList.add(options);


            }
        }
        panelAdapter.setItemCells(itemDataList);
        panelAdapter.setColumnTitles(itemTitleList);
        panelAdapter.setShops(shopOptions);
        panelAdapter.setSortOrder(fragParam.OdbyType);
        panelAdapter.setSortColumnId(fragParam.OdbyChr);

        // Keeps the selected column name in line with the server's sort column, using the same
        // rule as onColumnClick.
        Iterator<ColumnAttribute> titleIt = ((PagedParam) report).itemTitleList.iterator();
        while(titleIt!=null && titleIt.hasNext())
        {
            ColumnAttribute columnAttribute = titleIt.next();
            if(fragParam.OdbyChr.equals("d_0")||fragParam.OdbyChr.equals("a_2")) {
                this.report.SelColName = fragParam.itemTitles.Name;
                break;
            }
            else
            {
                if(columnAttribute.columID.equals(fragParam.OdbyChr))
                {
                    this.report.SelColName = columnAttribute.Name;
                    break;
                }
            }
        }
        // The first NegRedFlag attribute with a non-null value sets the adapter's data sort order.
        for(AttributeItem attributeItem:fragParam.xAPPListTplctrList){
            if(attributeItem.attrName.equals("NegRedFlag")){
                String negRedFlag=attributeItem.attrValue;
                if(negRedFlag!=null){
                    panelAdapter.setDataSortOrder(negRedFlag);
                    break;
                }
            }
        }
        panelView.setVisibility(View.VISIBLE);
        // 0xffffff has a zero alpha byte, so the panel background is fully transparent.
        panelView.setBackgroundColor(0xffffff);
        // Breadcrumb jump: the current view is removed, the entry one above the new depth is
        // dropped, and the view stored for this depth is shown again. After a jump to depth 1, key
        // 2 is removed and key 1 is shown.
        if(stackChanged){
            reportRoot.removeView(panelView);
            panelViews.remove(reportStack.size()+1);
            panelView=panelViews.get(reportStack.size());
            reportRoot.addView(panelView);

            stackChanged=false;
        }else{
            try {
                if (sortChanged) {
                    sortChanged = false;

                    if (panelView.getAdapt() == null)
                        panelView.setPanelAdapter(panelAdapter);
                    else {
                        panelView.resetPanel();
                    }
                } else if (pageChanged) {
                    pageChanged = false;

                    if (panelView.getAdapt() == null)
                        panelView.setPanelAdapter(panelAdapter);
                    else
                        panelView.resetPanel();
                    panelView.scrollToTopDelayed();
                } else {
                    reportRoot.removeView(panelView);
                    panelView = new ScorllablePanelView(this, panelAdapter);
                    if(canObType) {
                        String odbyChr= fragParam.OdbyChr;
                        // Removing the prefix gives the column number, so "d_4" scrolls to
                        // position 4. A value that does not parse throws into the empty catch
                        // below, and then the new view is neither added to reportRoot nor stored
                        // in panelViews.
                        odbyChr=odbyChr.replace("d_","");
                        odbyChr=odbyChr.replace("a_","");
                        int pos=Integer.parseInt(odbyChr);
                        panelView.setScrollPos(pos);
                    }
                    reportRoot.addView(panelView);
                }
                panelViews.put(reportStack.size(), panelView);
            }catch (Exception e){

            }

        }

        isLoading=false;
        DialogHelper.getInstance().dismissAll();
        // A page turn from inside the image viewer re-renders the viewer image 200 ms after the
        // data is shown.
        if(clickPending)
            handler.postDelayed(()->sendRefreshMessage(),200);

        // When an earlier panel view is still attached next to the new one, the older, first child
        // is removed.
        if(reportRoot.getChildCount()==2)
            reportRoot.removeViewAt(0);
    }
    /**
     * Draws every cell of the adapter into one image. LruCache counts entries unless sizeOf is
     * overridden, so the limit is an entry count: a 256 MB heap gives 262144 / 8 = 32768 entries.
     */
    public Bitmap buildShareBitmap(ScrollableTableAdapter2 adapter,int msgArg) {
        final int MEM_CACHE_SIZE = (int) (Runtime.getRuntime().maxMemory() / 1024) / 8;
        LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(MEM_CACHE_SIZE);

        // Total height and width in pixels, each starting at 1. s adds the widths of row 0's cells
        // and p adds 40 dp per row. Four 100 px columns and three rows at 120 px per 40 dp give
        // 401 × 361.
        int p = 1;
        int s = 1;

        int cellWidth;
        if(adapter.getColumnCount() < 1){
            cellWidth = (getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(55)) / adapter.getColumnCount();
        }
        else{

            cellWidth = DensityUtil.dp2px(70);
        }
        int rowCount = adapter.getRowCount();
        int clmCount = adapter.getColumnCount();
        RecyclerView.ViewHolder viewHolder = null;
        for (int i = 0; i < rowCount; i++)
        {
            for (int j = 0; j < clmCount; j++)
            {
                int viewType = adapter.getItemViewType(i,j);
                // Each cell is bound on a new view holder outside the screen, laid out 40 dp high
                // and captured. The capture is cached under "row+column", for example "2+3".
                viewHolder = adapter.onCreateViewHolder(ScrollableTableAdapter2.recyclerParent, viewType);
                adapter.onBindViewHolder(viewHolder, i,j);
                viewHolder.itemView.measure(View.MeasureSpec.makeMeasureSpec(viewHolder.itemView.getMeasuredHeight(), View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(viewHolder.itemView.getMeasuredWidth(), View.MeasureSpec.UNSPECIFIED));
                viewHolder.itemView.layout(0,0,viewHolder.itemView.getMeasuredWidth(),DensityUtil.dp2px(40));
                Bitmap bitmap;
                if(i == 0)
                {
                    s += viewHolder.itemView.getMeasuredWidth();
                }
                if( (bitmap = AppUtils.captureView(viewHolder.itemView)) != null)
                {
                    memoryCache.put( i + "" + "+" + "" + j, bitmap);
                }

            }
            if(viewHolder != null)
            {
                p += DensityUtil.dp2px(40);
            }
        }

        //绘制最终大bitmap
        Bitmap dstb = Bitmap.createBitmap(s, p, Bitmap.Config.RGB_565);
        // Filled with a fixed color first, then painted with the table parent's color when its
        // background is a plain ColorDrawable.
        dstb.eraseColor(0xffeaf2f2);
        Canvas canvas = new Canvas(dstb);
        Drawable drawable= ScrollableTableAdapter2.recyclerParent.getBackground();
        if (drawable instanceof ColorDrawable) {
            ColorDrawable colorDrawable = (ColorDrawable) drawable;
            int mBackgroundColor = colorDrawable.getColor();
            canvas.drawColor(mBackgroundColor);
        }

        int startY = 0;
        Paint paint = new Paint();
        // Cells are drawn left to right from the cache. Each row moves down by the height of its
        // last cell.
        for (int ii = 0; ii < adapter.getRowCount(); ii++)
        {
            Bitmap bitmap = null;
            int startX = 0;
            for (int jj = 0; jj < adapter.getColumnCount(); jj++)
            {
                bitmap = memoryCache.get(ii + "" + "+" + "" + jj);
                canvas.drawBitmap(bitmap, startX, startY, paint);
                startX += bitmap.getWidth();
            }
            startY += bitmap.getHeight();
        }
        // The watermark is drawn only while AppConfig.showWatermark is set. Its text is the first
        // three characters of AppConfig.realName (all of it when 3 or shorter), followed by
        // AppConfig.loginUserName.
        if(AppConfig.showWatermark)
        {
            String head = AppConfig.realName;
            if(head.length() > 3)
            {
                head = head.substring(0,3);
                head += AppConfig.loginUserName;
            }
            else
            {
                head += AppConfig.loginUserName;
            }
            // The watermark covers (header item count + 1) times the first header cell's width,
            // and (row item count + 1) times the first row's height.
            int width = panelView.getHeaderView().getAdapter().getItemCount() + 1;
            width *= panelView.getHeaderView().getChildAt(0).getWidth();
            int height = panelView.getRecyclerView().getAdapter().getItemCount() + 1;
            height *= panelView.getRecyclerView().getChildAt(0).getHeight();
            Bitmap wBitmap = createWatermarkBitmap(width, height, Color.parseColor("#88999999"), this, head);
            if(wBitmap != null)
            {
                SoftReference<Bitmap> softReference = new SoftReference<Bitmap>(wBitmap);
                canvas.drawBitmap(softReference.get(), 0, 0, null);
            }
        }

        // Only the share image (msgArg other than 100) gets a title band with the report name and
        // a footer with the user's name and the current time; the zoom image is the plain table.
        if(msgArg != 100){
            //画文字
            Bitmap tbp = drawTextBitmap(s, 100, paint,50, this.report.MainName,80,false,0xffffffff,Color.parseColor("#2181d2"));
            Bitmap titled = AppUtils.mergeBitmapsVertically(tbp,dstb);
            Bitmap footer = drawTextBitmap(s, 100, paint,30, AppConfig.realName+" 于 "+ new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())+" 分享该数据"
                    ,60,true,Color.parseColor("#999999"),0xffffffff);
            dstb = AppUtils.mergeBitmapsVertically(titled,footer);
            if(!footer.isRecycled())
                footer.recycle();
        }
        return dstb;
    }

    /**
     * Returns a w × h ARGB_4444 band with text centred horizontally; offset is not read. The
     * caller's Paint is changed in place and keeps the new color, size and alignment, so a later
     * call to this method must set them again.
     */
    Bitmap drawTextBitmap(int w, int h, Paint p, int texsize, String text,int offset, boolean hasScored, int textColor, int bgColor)
    {

        Bitmap cBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        int width = cBitmap.getWidth();
        Canvas canvas = new Canvas(cBitmap);
        canvas.drawColor(bgColor);
        p.setColor(textColor);
        p.setStyle(Paint.Style.FILL);
        p.setTextSize(texsize);
        p.setTextAlign(Paint.Align.CENTER);

        Rect textBound = new Rect();
        p.getTextBounds(text, 0, text.length(), textBound);
        Paint.FontMetricsInt fontMetricsInt = p.getFontMetricsInt();
        // baseline that centres the text vertically in a 100px band
        int bottomSpace = 100 - fontMetricsInt.bottom;
        // Font top -40 and bottom 10 give bottomSpace 90 and baseline (90 - 40) / 2 + 40 = 65.
        int baseLine = (bottomSpace + fontMetricsInt.top) / 2 - fontMetricsInt.top;
        // With the icon, the share icon is drawn 50 px left of the text's left edge at y 30.
        if(hasScored)
        {
            int x = width / 2;
            canvas.drawText(text, x, baseLine, p);
            p.setTextAlign(Paint.Align.LEFT);

            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sq_share_icom);
            canvas.drawBitmap(bitmap, x-textBound.width()/2 - 50, 30, p);
        }
        else
        {
            canvas.drawText(text, width / 2, baseLine, p);
        }
        return cBitmap;
    }

    /**
     * Returns null for a zero width or height; otherwise it tiles the watermark text on a
     * transparent ARGB_4444 bitmap of the given size.
     */
    public Bitmap createWatermarkBitmap(int w, int h, int color, Context context, String watermark) {
        if (w==0 || h== 0) {
            return null;
        }
        View view = new View(context);
        view.setLayoutParams(new FrameLayout.LayoutParams(w, h));
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);
        Paint p = new Paint();
        p.setStyle(Paint.Style.FILL);
        p.setTextSize(30);
        p.setTextAlign(Paint.Align.CENTER);
        p.setAntiAlias(true);
        // The rotation is about the origin, so rows run past the edges; widths over 1500 px tilt
        // 10 degrees and smaller ones 30.
        if(w>1500)
            canvas.rotate(-10);
        else
            canvas.rotate(-30);
        p.setColor(color);
        int y=DensityUtil.dp2px(80);
        // Rows are spaced 80 dp apart from -h to h + 500. Rows whose index (i / y) is even repeat
        // every 180 dp starting 500 px further left, and the other rows repeat every 150 dp, so
        // the texts are staggered. A negative odd index gives -1 from %, so it takes the second
        // spacing.
        for (int i = -h; i <= h+500; i += y) {
            if (((i / y) % 2) == 0) {
                //防止重叠
                int off= DensityUtil.dp2px(180);
                for (float j = -w -500; j < w; j += off) {
                    canvas.drawText(watermark, j, i, p);
                }
            } else {
                int offset= DensityUtil.dp2px(150);
                for (float j = -w; j < w+500; j += offset) {
                    canvas.drawText(watermark, j, i, p);
                }
            }
        }
        canvas.save();
        canvas.restore();

        view.setElevation(1);

        return bitmap;
    }

    /**
     * Shows a waiting dialog that back can dismiss, then asks to collect the report. The result
     * arrives in showSaveCollectResult, and for cancelCollect in showCancelCollectResult.
     */
    protected void collectReport()
    {
        DialogHelper.getInstance().showWaitingDialog(this,this::onBackPressRequested);
        reportPresenter.saveCollect(report.rptid);
    }

    protected void cancelCollect()
    {
        DialogHelper.getInstance().showWaitingDialog(this,this::onBackPressRequested);
        reportPresenter.cancelCollect(report.rptid);

    }

    @Override
    public void onClick(View view) {
        if(R.id.excel_close_img==view.getId()){
            finish();
        }else if(R.id.excel_tree_img==view.getId()){
            comfixWin=new ReportMenuPopup(this,this,DensityUtil.dp2px(150),DensityUtil.dp2px(40),reportStack);
            comfixWin.showAtLocation(landMenu, Gravity.RIGHT, DensityUtil.dp2px(51), -DensityUtil.dp2px(50));
        }else if(R.id.excel_share_img==view.getId()){
            // Only one more popup is built while one is showing. Its menu depends on the collect
            // state at the time it is built.
            if(shareWin==null||!shareWin.isShowing()) {
                shareWin=new LandMorePopup(this,this,DensityUtil.dp2px(120),DensityUtil.dp2px(60),report.isCollect,report.rptid);
                shareWin.showAtLocation(landMenu, Gravity.RIGHT, DensityUtil.dp2px(51), 0);
            }
        }else if(R.id.excel_screening_img==view.getId()){
            // Below the first level, screening toggles the notify window instead of opening the
            // filter window.
            if (reportStack != null && reportStack.size() > 1)
            {
                if(screeningExpanded)
                    notifyWin.showAtLocation(panelView, Gravity.CENTER, 0, 0);

                screeningExpanded =!screeningExpanded;
                return;
            }
            landMenu.setVisibility(View.GONE);

            getResources().getDisplayMetrics();
            // The filter window is built only once and keeps its state; the showAtLocation below
            // runs on every tap.
            if(treeControlsWin == null) {
                String _startDate = "";
                String _endDate = "";
                // Dates already in SDate1 and SDate2 win. Missing ones fall back to the default
                // value of the first parameter with one of the listed start or end IDs.
                if (report.paramMaps.get("SDate1") != null && !report.paramMaps.get("SDate1").Value.equals("")) {
                    _startDate = report.paramMaps.get("SDate1").Value;
                }
                if (report.paramMaps.get("SDate2") != null && !report.paramMaps.get("SDate2").Value.equals("")) {
                    _endDate = report.paramMaps.get("SDate2").Value;
                }
                Boolean goodParam = false;
                // Goods filtering is enabled when the report has no parameter list or any
                // parameter has ID "7".
                if (report.xapplistparamList == null) {
                    goodParam = true;
                }
                if (report.xapplistparamList != null) {
                    for (Xapplistparam xApp : report.xapplistparamList) {
                        if (xApp.getParamID().equals("7")) {
                            goodParam = true;
                        }
                        if (xApp.getParamID().equals("4") || xApp.getParamID().equals("38") || xApp.getParamID().equals("37") || xApp.getParamID().equals("49")) {
                            hasStartDate = true;
                            if (_startDate.equals("")) {
                                _startDate = xApp.getDefaultV();
                            }
                        }
                        if (xApp.getParamID().equals("5") || xApp.getParamID().equals("40") || xApp.getParamID().equals("39") || xApp.getParamID().equals("50")) {
                            hasEndDate = true;
                            if (_endDate.equals("")) {
                                _endDate = xApp.getDefaultV();
                            }
                        }
                        if (xApp.getParamChr().contains("SDate"))
                            hasDateParam = true;
                    }
                }
                // The filter window gets the start and end dates as one string joined by a space.
                treeControlsWin = new TreeControlsWin_land(this,report.xapplistparamList,this,report.paramMaps, _startDate+" "+_endDate, (hasStartDate || hasEndDate), goodParam);
                treeControlsWin.showAtLocation(landMenu, Gravity.LEFT, 0, 0);
                treeControlsWin.setOnDismissListener(() -> showScreeningPanel());

            }
            treeControlsWin.showAtLocation(landMenu, Gravity.LEFT, 0, 0);


        }else if(R.id.excel_discuss_img==view.getId()){
            showDiscussWin();

        }else if(R.id.notify_sure_btn==view.getId()){
            // Goes back to the first level, drops all deeper levels and sets stackChanged so that
            // level's stored panel view is reused.
            if(reportStack!=null&&reportStack.size()-1!=0) {
                report=reportStack.get(0);
                while(reportStack.size()>1){
                    reportStack.remove(reportStack.size()-1);
                    stackChanged=true;
                }
                if(notifyWin!=null)
                    notifyWin.dismiss();
                requestReport();
            }
        }
        // In cut-page mode the counter jumps between first and last page: page 2 of 5 goes to 5,
        // and page 5 of 5 goes to 1. Otherwise it loads the next page in "EDS_Append" mode and
        // hides the counter once the last page is requested.
        if (R.id.show_page_root == view.getId()) {
            if(!(report instanceof PagedParam)) return;
            PagedParam fragParam = (PagedParam) report;
            int page=fragParam.PageNum;
            String dataStatus=null;
            if(fragParam.isCutPage()){
                if(fragParam.totalPages<2) return;
                page=page==fragParam.totalPages?1:fragParam.totalPages;
                dataStatus=StatusConstants.EDS_Load;
            }else{
                page++;
                dataStatus="EDS_Append";
            }
            if (page > fragParam.totalPages)
                return;

            fragParam.dataStatus = dataStatus;

            // The counter stays disabled until onExcelFormLoaded or onReportPartLoaded enables it
            // again.
            view.setEnabled(false);

            if(!fragParam.isCutPage()){
                if(page==fragParam.totalPages){
                    pageRoot.setVisibility(View.GONE);
                }
            }else{
                fragParam.itemTitleList.clear();
                fragParam.itemDataList.clear();
                fragParam.shopInfoList.clear();
            }
            fragParam.PageNum = page;
            // buildParamString copies the new PageNum into the map, so setting the field is enough
            // here.
            String paramChr=buildParamString(report);
            if(paramChr==null||"".equals(paramChr))
                return;
            DialogHelper.getInstance().showMessageDialog(ReportShowActivity.this,"正在加载，请稍候...",this,false);
            pageChanged=true;
            if(!isNewReport)
                reportPresenter.loadExcelForm(fragParam.askKey,paramChr);
            else
                reportPresenter.loadChart(fragParam.askKey,paramChr);
        }
        if (R.id.next_page == view.getId()) {
            if(!(report instanceof PagedParam)) return;
            PagedParam fragParam = (PagedParam) report;
            // Moves one page forward only while a page is left. The lists are cleared so the new
            // page replaces the table instead of being added to it.
            int page=fragParam.PageNum+1;
            if (page > fragParam.totalPages)
                return;

            view.setEnabled(false);

            fragParam.dataStatus = StatusConstants.EDS_Load;

            fragParam.itemTitleList.clear();
            fragParam.itemDataList.clear();
            fragParam.shopInfoList.clear();

            fragParam.PageNum = page;
            NameValue pageNum = new NameValue();

            pageNum.Value=""+fragParam.PageNum;
            if (fragParam.paramMaps.containsKey("PageNum")) {
                pageNum.Name = fragParam.paramMaps.get("PageNum").Name;
                fragParam.paramMaps.remove("PageNum");
            }
            fragParam.paramMaps.put("PageNum", pageNum);

            String paramChr=buildParamString(report);
            if(paramChr==null||"".equals(paramChr))
                return;
            DialogHelper.getInstance().showMessageDialog(ReportShowActivity.this,"正在加载，请稍候...",this,false);
            pageChanged=true;
            if(!isNewReport)
                reportPresenter.loadExcelForm(fragParam.askKey,paramChr);
            else
                reportPresenter.loadChart(fragParam.askKey,paramChr);

        }else if(R.id.pre_page == view.getId()){
            if(!(report instanceof PagedParam)) return;

            PagedParam fragParam = (PagedParam) report;

            // Moves one page back and stops at page 1.
            int page=fragParam.PageNum-1;

            if (page < 1)
                return;

            view.setEnabled(false);

            fragParam.dataStatus = StatusConstants.EDS_Load;

            fragParam.itemTitleList.clear();
            fragParam.itemDataList.clear();
            fragParam.shopInfoList.clear();

            fragParam.PageNum = page;
            NameValue pageNum = new NameValue();

            pageNum.Value=""+fragParam.PageNum;
            if (fragParam.paramMaps.containsKey("PageNum")) {
                pageNum.Name = fragParam.paramMaps.get("PageNum").Name;
                fragParam.paramMaps.remove("PageNum");
            }
            fragParam.paramMaps.put("PageNum", pageNum);

            String paramChr=buildParamString(report);
            if(paramChr==null||"".equals(paramChr))
                return;
            DialogHelper.getInstance().showMessageDialog(ReportShowActivity.this,"正在加载，请稍候...",this,false);

            pageChanged=true;
            if(!isNewReport)
                reportPresenter.loadExcelForm(fragParam.askKey,paramChr);
            else
                reportPresenter.loadChart(fragParam.askKey,paramChr);
        }
    }

    public String buildParamString(BaseParam2 b)
    {
        if(b instanceof PagedParam)
        {
            PagedParam fb=(PagedParam) b;
            Map<String, NameValue> paramMap = fb.paramMaps;
            if(paramMap != null)
            {
                NameValue nameValue = new NameValue();
                nameValue.Value = AppConfig.loginUserId;
                // UserID is rewritten on every call from AppConfig.loginUserId, replacing any
                // earlier entry and its Name.
                fb.paramMaps.put("UserID", nameValue);

                NameValue odbyChrV=new NameValue();
                odbyChrV.Value=fb.OdbyChr;
                if(fb.paramMaps.containsKey("OdbyChr")){
                    odbyChrV.Name=paramMap.get("OdbyChr").Name;
                    fb.paramMaps.remove("OdbyChr");
                }
                fb.paramMaps.put("OdbyChr", odbyChrV);

                NameValue colNameV=new NameValue();
                colNameV.Value=fb.ColName;
                if(fb.paramMaps.containsKey("ColName")){
                    colNameV.Name=paramMap.get("ColName").Name;
                    fb.paramMaps.remove("ColName");
                }
                fb.paramMaps.put("ColName", colNameV);

                NameValue RowIDV=new NameValue();
                RowIDV.Value=fb.RowID;
                if(fb.paramMaps.containsKey("RowID")){
                    RowIDV.Name=paramMap.get("RowID").Name;
                    fb.paramMaps.remove("RowID");
                }
                fb.paramMaps.put("RowID", RowIDV);

                NameValue odbyTypeV=new NameValue();
                odbyTypeV.Value=fb.OdbyType;
                if(fb.paramMaps.containsKey("OdbyType")){
                    odbyTypeV.Name=paramMap.get("OdbyType").Name;
                    fb.paramMaps.remove("OdbyType");
                }
                fb.paramMaps.put("OdbyType", odbyTypeV);

                NameValue partIDV=new NameValue();
                partIDV.Value=fb.PartID;
                if(fb.paramMaps.containsKey("PartID")){
                    partIDV.Name=paramMap.get("PartID").Name;
                    fb.paramMaps.remove("PartID");
                    fb.paramMaps.put("PartID", partIDV);
                }

                NameValue pageV=new NameValue();
                pageV.Value=""+fb.PageNum;
                if(fb.paramMaps.containsKey("PageNum")){
                    pageV.Name=paramMap.get("PageNum").Name;
                    fb.paramMaps.remove("PageNum");
                }
                fb.paramMaps.put("PageNum", pageV);
            }
            StringBuffer paramBuffer = new StringBuffer();
            Iterator<Map.Entry<String,NameValue>> it = fb.paramMaps.entrySet().iterator();
            int i = 0;
            while (it.hasNext()) {
                Map.Entry<String,NameValue>entry =it.next();
                String key = entry.getKey();
                String param = entry.getValue().Value;

                if (param == null)
                {
                    param = "";
                }
                String paramstr = "@" + key + "=[" + param.trim() + "]";

                // UserID is always moved to the front. If UserID comes first and then PageNum 2,
                // the result is "@UserID=[u],@PageNum=[2]".
                if (key.equals("UserID"))
                {
                    paramBuffer.insert(0,paramstr + ",");
                }
                else
                {
                    // Only the entry at the last iteration index is written without a trailing
                    // comma.
                    if(i < fb.paramMaps.size() - 1)
                    {
                        paramBuffer.append(paramstr + ",");
                    }
                    else
                    {
                        paramBuffer.append(paramstr);
                    }
                }
                i++;
            }
            return paramBuffer.toString();
        }
        return "";
    }
    @Override
    public void onBackPressed() {
        if(fragmentStack.size()>0){
            popFragment();
        }else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        DialogHelper.getInstance().dismissAll();
        if(imgShowWin!=null&&imgShowWin.isShowing())
            imgShowWin.dismiss();

        DialogHelper.getInstance().dismissAll();
        // Matches the registration in onCreate; the presenter is detached afterwards so its
        // callbacks stop reaching this activity.
        EventBus.getDefault().unregister(this);
        if(toast!=null)
            toast.cancel();
        if(panelAdapter!=null&&panelAdapter.toast!=null)
            panelAdapter.toast.cancel();
        if(reportPresenter!=null)
            reportPresenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys match the ones onCreate reads, including the "defaulOb" and "isScroll"
        // spellings.
        outState.putBoolean("canObType",canObType);
        outState.putString("defaulOb",defaultOdby);
        outState.putBoolean("isLoading",isLoading);
        outState.putBoolean("isScroll",scrollEnabled);
    }

    @Override
    public InputWin createInputWin(View.OnClickListener listener, String title, String text, Xapplistparam xapplistparam) {
        InputWin win=new InputWin(this,listener,title,text,xapplistparam,true);
        win.showAtLocation(panelView, Gravity.CENTER,0,0);
        return win;
    }

    @Override
    public WeekDatePopup createRangePicker( View.OnClickListener listener,String text) {
        WeekDatePopup win=new WeekDatePopup(this,listener,text,true,false);

        win.showAsDropDown(panelView);
        return win;
    }

    @Override
    public UserList_Land createUserList(View.OnClickListener onClickListener, UserList_Land.OnSelectedListener onSelectedListener, List<TreeNode> dataList, List<TreeNode> curItems){
        UserList_Land win = new UserList_Land(this, onClickListener, onSelectedListener,dataList,curItems);
        win.showAtLocation(discussImg, Gravity.RIGHT, 0, 0);
        return win;
    }

    @Override
    public void onExcelSaved( String Message ) {

    }

    @Override
    public void onReportPartFailed( ErrorInfo error ) {

        panelView.setVisibility(View.GONE);
        showToast( "Error 003:获取数据出错！" );
        isLoading=false;
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onExcelFormFailed( ErrorInfo error ) {
        isLoading=false;
        showToast(error.getMessage());
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onSmartParamFailed( ErrorInfo error ) {
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(ReportShowActivity.this,error.getMessage());
    }

    @Override
    public void onCancelAttentionFailed( ErrorInfo error ) {

    }

    @Override
    public void onCategoryItemsFailed( ErrorInfo error ) {

    }

    @Override
    public void onIndicatorsFailed( ErrorInfo error ) {

    }

    @Override
    public void onAddAttentionFailed(ErrorInfo errorInfo) {

    }

    @Override
    public void onBaseDataFailed( ErrorInfo error ) {

    }

    @Override
    public void onComfixListFailed( ErrorInfo error ) {

    }

    @Override
    public void onIndicatorsLoaded() {

    }

    @Override
    public void onSmartParamLoaded() {

    }

    @Override
    public void onListLoaded() {

    }

    @Override
    public void showCancelAttentionInfo(String url) {

    }

    @Override
    public void showAddAttentionInfo(String url) {

    }

    @Override
    public Dialog getDialog() {
        return null;
    }

    @Override
    public void showIndicatorList( List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> indicatorList ) {

    }

    @Override
    public void showMoreBarcodes( List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> indicatorList ) {

    }

    @Override
    public void showIndicatorResult( IndicatorAnalysisResponBean indicatorAnalysisResponBean ) {

    }

    @Override
    public void showSubGoods( List<com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data> indicatorList ) {

    }

    @Override
    public void showTrendList( List<com.telnobex.sq.bean.respone.commonreport.Trend.Data> indicatorList ) {

    }

    @Override
    public void showTrend( TrendResponeBean trendResponeBean ) {

    }

    @Override
    public void showAllComfixResult(ComfixListResponeBean sjfjResponeBean) {

    }

    @Override
    public void showComfixResult(ComfixListResponeBean comfixListResponeBean) {

    }

    @Override
    public void showGoodsComfixList(List<com.telnobex.sq.bean.respone.comfixlist.Data> comfixList) {

    }

    @Override
    public void showAllComfixList(List<com.telnobex.sq.bean.respone.comfixlist.Data> comfixList) {

    }

    @Override
    public void showExcelBody(ExcelBody excelBody) {

    }

    @Override
    public void showCategoryList( CategoryListResponeBean categoryListResponeBean ) {

    }

    @Override
    public void showCategoryItems( List<com.telnobex.sq.bean.respone.commonreport.CategoryList.Data> categoryList ) {

    }

    @Override
    public void showCategoryTree(String text, CatesBody data) {

    }

    @Override
    public void showCatesResult(CatesResponeBean catesResponeBean) {

    }

    @Override
    public void showReportStoreList( List<com.telnobex.sq.bean.respone.userbelongstores.Data> storeList ) {

    }

    @Override
    public void showStoreResult( StoreResponeBean storeResponeBean ) {

    }

    @Override
    public void showAttentionAdded(AddCommondityAttentionResponeBean responeBean) {

    }

    @Override
    public void showAttentionCancelled(CancelCommondityAttentionResponeBean responeBean) {

    }

    @Override
    public void showGoodsFields(List<GoodsFieldsData> goodsFieldList) {

    }

    @Override
    public void showGoodsFieldsBean(GoodsFieldsBean goodsFieldsBean) {

    }
}
