/*
 * Shows the detail of one problem feedback record: the submitter, the creation time, the
 * description, up to three image thumbnails and a list of replies. onCreateView resolves problemId
 * and binds the views. Through initView it then shows a waiting dialog and asks FeedbackPresenter
 * for the detail, using a base URL held in SharedPrefs. The response arrives in onProblemRemoved,
 * which fills the text views, the reply adapter and the files and imageUrls lists, then calls
 * showImages. Tapping a thumbnail opens ImgShowWin at that thumbnail's index in imageUrls. The
 * waiting dialog is closed by the response, by onError, by a back press on the dialog and by
 * onDestroyView.
 */
package com.telnobex.sq.sh.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.request.task.Files;
import com.telnobex.sq.bean.respone.problemremind.ProblemRemindBean;
import com.telnobex.sq.bean.respone.problemremind.ProblemRemindBeans;
import com.telnobex.sq.bean.respone.problemremind.ProblemRemindData;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.SharedPrefs;
import com.telnobex.sq.sh.PopWin.ImgShowWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.ProblemRemindActivity;
import com.telnobex.sq.sh.adapter.common.ReplyListAdapter;
import com.telnobex.sq.sh.presenter.FeedbackPresenter;
import com.telnobex.sq.sh.view.ProblemRemindView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import app.config2.AppConfig;
import callback.ErrorInfo;
import failure.PageRequest;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ProblemRemindRecordFragment extends BaseFragment implements WaitingDialog.BackPressCallback, View.OnClickListener, ProblemRemindView {
    public static final String TAG = ProblemRemindRecordFragment.class.getName();
    private Context context;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.org_tv)
    TextView org_tv;
    @BindView(R.id.dsc_tv)
    TextView dsc_tv;
    @BindView(R.id.img_ll)
    LinearLayout img_ll;
    @BindView(R.id.photo_fst_img)
    ImageView photo_fst_img;
    @BindView(R.id.photo_sed_img)
    ImageView photo_sed_img;
    @BindView(R.id.photo_thr_img)
    ImageView photo_thr_img;
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.record_line)
    View record_line;
    @BindView(R.id.record_lv)
    ListView record_lv;

    /**
     * Kept so that onDestroyView can dismiss a popup that is still showing.
     */
    private ImgShowWin imgShowWin;

    private Unbinder unbinder;

    /**
     * Set from dataHolder or from the "problemID" saved-state entry, then passed unchanged to
     * selectFeedBackDetail.
     */
    private String problemId;
    FeedbackPresenter presenter;

    /**
     * Full image URLs in slot order, so their indexes match the thumbnails: slot one opens index
     * 0, slot two index 1, slot three index 2. The list is cleared before each refill.
     */
    private List<String> imageUrls = new LinkedList<>();

    /**
     * Files built from the comma-separated img string of the last successful response; only
     * showImages reads them.
     */
    private List<Files> files = new LinkedList<>();
    ReplyListAdapter replyAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_problem_reminds, container, false);
        if (dataHolder != null && dataHolder.data != null) {
            problemId = (String) dataHolder.data;
        }
        // Saved state is read after dataHolder, so a restored problemID takes precedence over the
        // value passed in.
        if (savedInstanceState != null) {
            problemId = savedInstanceState.getString("problemID");
        }
        initView(mView);
        // The activity's content layout is hidden only when the host is ProblemRemindActivity.
        if (getActivity() instanceof ProblemRemindActivity) {
            ((ProblemRemindActivity) getActivity()).hideContentLayout();
        }
        return mView;
    }

    private void initView(View mView) {
        unbinder = ButterKnife.bind(this, mView);
        presenter = new FeedbackPresenter(this);
        txtvTitle.setText("反馈记录");
        name_tv.setBackground(AppUtils.createRoundRectStrokeDrawable(0, DensityUtil.dp2px(0.5f), Color.parseColor("#0B95DE"), Color.parseColor("#ffffff")));
        rltBackRoot.setOnClickListener(this);


        // The dialog opened here stays up until a response, an error, a back press or
        // onDestroyView calls dismissAll. This fragment is its back-press callback.
        DialogHelper.getInstance().showWaitingDialog(context, this);
        // The base URL comes from the PROBLEM_FEEDBACK_URL preference and defaults to
        // AppConfig.apiUrl. If the result is empty, apiUrl with "SQOpenAPI/" appended is used
        // instead.
        String strPdaUrl = SharedPrefs.getPreferences(getContext()).getString("PROBLEM_FEEDBACK_URL", AppConfig.apiUrl);
        if (TextUtils.isEmpty(strPdaUrl)) {
            strPdaUrl = AppConfig.apiUrl + "SQOpenAPI/";
        }
        presenter.selectFeedBackDetail(problemId, strPdaUrl);

    }


    /**
     * Paths not starting with "http" are prefixed with AppConfig.companyServerUrl. The first file fills
     * slot one, the second fills slot two and the third fills slot three. Later files get no
     * slot. imageUrls still receives every file. The image row is
     * made visible even when there are no files.
     */
    void showImages() {
        if (files != null) {

            img_ll.setVisibility(View.VISIBLE);

            // All three slots are hidden first, so a response with fewer images leaves no earlier
            // thumbnail showing.
            photo_fst_img.setVisibility(View.GONE);
            photo_sed_img.setVisibility(View.GONE);
            photo_thr_img.setVisibility(View.GONE);

            // i counts filled slots and stops at 3, so a fourth file matches no branch and gets
            // only its imageUrls entry.
            int i = 0;
            Iterator<Files> fileIt = files.iterator();
            // A slot whose load fails shows img_loading_failed. RESOURCE caches the decoded,
            // transformed image on disk rather than the source data.
            RequestOptions options
                    = new RequestOptions().error(R.drawable.img_loading_failed).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            while (fileIt.hasNext()) {
                Files file = fileIt.next();
                if (file.getFileurl().startsWith("http")) {
                    imageUrls.add(file.getFileurl());
                } else {
                    imageUrls.add(AppConfig.companyServerUrl + file.getFileurl());
                }
                if (i == 0) {
                    i++;
                    photo_fst_img.setVisibility(View.VISIBLE);
                    photo_fst_img.setOnClickListener(this);

                    String fileUrl = file.getFileurl().startsWith("http") ? file.getFileurl() : AppConfig.companyServerUrl + file.getFileurl();
                    Glide.with(context)
                            .load(fileUrl).apply(options).into(photo_fst_img);
                } else if (i == 1) {
                    i++;
                    photo_sed_img.setVisibility(View.VISIBLE);
                    photo_sed_img.setOnClickListener(this);

                    String fileUrl = file.getFileurl().startsWith("http") ? file.getFileurl() : AppConfig.companyServerUrl + file.getFileurl();
                    Glide.with(context)
                            .load(fileUrl).apply(options).into(photo_sed_img);
                } else if (i == 2) {
                    i++;
                    photo_thr_img.setVisibility(View.VISIBLE);
                    photo_thr_img.setOnClickListener(this);
                    String erruserpicurl = file.getFileurl().startsWith("http") ? file.getFileurl() : AppConfig.companyServerUrl + file.getFileurl();
                    Glide.with(context)
                            .load(erruserpicurl).apply(options).into(photo_thr_img);
                }
            }

        }
    }

    void showImageWin(List<String> urls, int int_postion) {
        this.imgShowWin = new ImgShowWin(context, urls, int_postion, false);
        this.imgShowWin.showAtLocation(getView(), Gravity.TOP, 0, 0);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (R.id.photo_fst_img == v.getId()
                || R.id.photo_sed_img == v.getId()
                || R.id.photo_thr_img == v.getId()) {
            // The slot maps to the imageUrls index: first 0, second 1, third 2. This holds because
            // showImages adds URLs in the same order it fills the slots.
            int int_postion = 0;
            if (R.id.photo_sed_img == v.getId()) {
                int_postion = 1;
            } else if (R.id.photo_thr_img == v.getId()) {
                int_postion = 2;
            }
            showImageWin(imageUrls, int_postion);
        } else if (R.id.rltBackRoot == v.getId()) {
            // The back bar defers to the activity's own back handling.
            getActivity().onBackPressed();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment on ProblemRemindActivity's fragmentStack. The contains check
        // keeps the same instance from being added twice if onCreate runs again.
        if (getActivity() instanceof ProblemRemindActivity) {
            if (!((ProblemRemindActivity) getActivity()).fragmentStack.contains(this)) {
                ((ProblemRemindActivity) getActivity()).fragmentStack.add(this);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // This cleanup runs before unbinding and before super. The popup is closed, the presenter
        // detached and the dialogs dismissed while the bound views still exist. Then unbind nulls
        // the views, and unbinder is cleared so that a later call skips it.
        if (imgShowWin != null && imgShowWin.isShowing()) {
            imgShowWin.dismiss();
        }
        if (presenter != null) {
            presenter.detachView();
        }

        DialogHelper.getInstance().dismissAll();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onBackPressRequested() {

        // Called through WaitingDialog.BackPressCallback when the waiting dialog is backed out. It
        // detaches the presenter and closes all dialogs.
        if (presenter != null) {
            presenter.detachView();
        }

        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the key that onCreateView reads back on recreation.
        outState.putString("problemID", problemId);
    }

    @Override
    public void onProblemListLoaded(ProblemRemindBeans problemRemindBeans) {

    }

    @Override
    public void onProblemLoaded(ProblemRemindBean bean) {

    }

    @Override
    public void onProblemRemoved(ProblemRemindBean problemRemindBean) {
        // A body code of 0 means success. Any other code shows the body's info as a toast and
        // leaves the views as they were.
        if (problemRemindBean.getBody().getCode() == 0) {
            ProblemRemindData problemRemindData = problemRemindBean.getBody().getData();
            name_tv.setText(problemRemindData.getName());
            org_tv.setText(problemRemindData.getGmtCreate());
            dsc_tv.setText(problemRemindData.getDetail());

            // Replies are shown only when the list is non-null and non-empty. Otherwise the
            // divider record_line is hidden and no adapter is set.
            if (problemRemindData.getReplys() != null && problemRemindData.getReplys().size() > 0) {
                replyAdapter = new ReplyListAdapter(context, problemRemindBean.getBody().getData().getReplys());
                record_lv.setAdapter(replyAdapter);
            }
            else{
                record_line.setVisibility(View.GONE);
            }

            // Both lists are cleared before they are refilled, so a repeated response does not
            // append duplicate URLs to imageUrls.
            files.clear();
            imageUrls.clear();
            if (!TextUtils.isEmpty(problemRemindData.getImg())) {
                // img is a comma-separated list of paths. For example, "a.jpg,b.jpg" gives two
                // Files, each later prefixed with companyServerUrl. A trailing comma adds no empty
                // entry, because String.split drops trailing empty strings.
                List<String> fileArray = new LinkedList<>(Arrays.asList(problemRemindData.getImg().split(",")));
                for (String imgString : fileArray) {
                    Files file = new Files();
                    file.setFileurl(imgString);
                    files.add(file);
                }
            }
            // showImages runs even when img is empty, so the image row becomes visible with every
            // slot hidden.
            showImages();
        } else {
            AppUtils.showToast(context, problemRemindBean.getBody().getInfo());
        }

        // Called on both branches, so the waiting dialog from initView closes once any response
        // arrives here.
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onProblemSaved(ProblemRemindBean problemRemindBean) {

    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        // Closes the waiting dialog and toasts the error message. The views keep whatever they
        // showed before.
        DialogHelper.getInstance().dismissAll();
        AppUtils.showToast(context, errorInfo.getMessage());
    }

    @Override
    public void onFragmentMessage(Message msg) {

    }

    @Override
    public void navigate(PageRequest pageRequest) {

    }

}
