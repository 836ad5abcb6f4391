/*
 * Shows a set of tags that are either labels (flag 0, loaded for mainId) or topics (flag 1), and
 * lets the user pick one, add one through an input dialog, or mark several for deletion in an edit
 * mode. initView starts a load through the presenters. The list callbacks copy the result into
 * tasks, call refreshTags to rebuild one view per entry plus a trailing add button, and end the
 * waiting dialog. Picking a tag posts a CateChangeEvent with its name and goes back. Insert and
 * delete successes reload the list instead of changing views in place. selectedName, pendingName,
 * selectionChanged and deletedIds carry state from a user action to the callback that answers it.
 */
package com.telnobex.sq.sh.fragment.find;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import app.event.CateChangeEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import callback.ErrorInfo;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.task.FeedbackConfigResponse;
import com.telnobex.sq.bean.respone.task.GroupPersonResponse;
import com.telnobex.sq.bean.respone.task.GroupResponseList;
import com.telnobex.sq.bean.respone.task.TaskData;
import com.telnobex.sq.bean.respone.task.TaskList;
import com.telnobex.sq.bean.respone.task.TaskpeopleRespon;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.PopWin.PopupHelper;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_DailyCheckActivity;
import com.telnobex.sq.sh.activity.Assistant_TaskActivity;
import com.telnobex.sq.sh.presenter.TaskDutyPresenter;
import com.telnobex.sq.sh.presenter.TaskFeedbackPresenter;
import com.telnobex.sq.sh.presenter.TaskPresenter;
import com.telnobex.sq.sh.view.TaskFeedbackView;
import com.telnobex.sq.sh.view.TaskView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.LineLinearLayout;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view for both presenters, so every TaskView and TaskFeedbackView callback is
 * implemented, and most of them are empty here.
 */
public class TaskLabelFragment extends BaseFragment implements View.OnClickListener, TaskView, TaskFeedbackView {

  public static final String TAG = "TaskLabelFragment";

  @BindView(R.id.txtvTitle)
  TextView txtvTitle;
  @BindView(R.id.txtvMore)
  TextView txtvMore;
  @BindView(R.id.rltBackRoot)
  RelativeLayout rltBackRoot;
  @BindView(R.id.rltSpecailDateRoot)
  LineLinearLayout rltSpecailDateRoot;
  @BindView(R.id.selected_tv)
  TextView selected_tv;
  @BindView(R.id.task_cate_lv)
  ListView task_cate_lv;
  @BindView(R.id.scroll_label_sr)
  NestedScrollView scroll_label_sr;
  /**
   * Entries that refreshTags renders, replaced wholesale by each list callback.
   */
  public List<TaskData> tasks = new LinkedList<>();
  private Context context;
  /**
   * Tag texts and their delete icons as built by the last refreshTags. The add button's text is
   * also in tagViews, with a null tag.
   */
  private List<TextView> tagViews = new LinkedList<>();
  private List<ImageView> deleteImages = new LinkedList<>();
  /**
   * Ids marked for deletion while in edit mode. They are sent in one request on save and then
   * cleared.
   */
  private List<String> deletedIds = new LinkedList<>();

  View rootView;
  View addItemView;
  private com.telnobex.sq.sh.presenter.TaskView labelPresenter;
  private TaskFeedbackPresenter topicPresenter;
  private PopupHelper inputDialog;
  InputMethodManager inputMethodManager;
  /**
   * Name of the highlighted tag. Matching is by name, so every entry with this name is shown as
   * selected.
   */
  public String selectedName;
  /**
   * Name just submitted from the input dialog. It becomes selectedName only once the insert
   * succeeds.
   */
  public String pendingName;
  /**
   * Set when a highlighted tag is marked for deletion, so the delete callback posts a change event
   * for it.
   */
  private boolean selectionChanged;
  /**
   * Passed to loadDutyTagList, and only in label mode.
   */
  public String mainId = "";
  //0 为标签 1为主题
  public int flag = 0;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  /**
   * Must run after flag and mainId are restored, because it picks the title and the load call from
   * flag.
   */
  private void initView(View view) {
    ButterKnife.bind(this, view);
    inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    labelPresenter = new TaskDutyPresenter(this);
    topicPresenter = new TaskFeedbackPresenter(this);
    txtvMore.setText("编辑");
    txtvMore.setVisibility(View.VISIBLE);
    txtvMore.setOnClickListener(this);
    task_cate_lv.setVisibility(View.GONE);
    rltSpecailDateRoot.setVisibility(View.VISIBLE);
    scroll_label_sr.setVisibility(View.VISIBLE);
    // The add button shows while the first load is pending. refreshTags later removes it and
    // appends a new one.
    addAddButton();
    // A back press during the wait only dismisses the dialogs, through onBackPressRequested.
    DialogHelper.getInstance().showWaitingDialog(context,this::onBackPressRequested);
    if (flag == 0) {
      txtvTitle.setText("选择标签");
      labelPresenter.loadDutyTagList(mainId);
      selected_tv.setText("可选标签");
    } else {
      txtvTitle.setText("选择主题");
      labelPresenter.loadUserFeedbackList();
      selected_tv.setText("可选主题");
    }
  }


  @Override
  public void showUserFeedbackList(TaskpeopleRespon respon) {
    // Each topic's title becomes the TaskData name and its id is kept, so topics and labels share
    // refreshTags and the delete path.
    List<TaskList> list = respon.getBody().getData().getList();

    List<TaskData> taskDataList = new LinkedList<>();
    for (TaskList labelData : list
    ) {
      TaskData data = new TaskData();
      data.setName(labelData.getTitle());
      data.setId(labelData.getId());
      taskDataList.add(data);
    }
    // The new list is built before tasks is cleared, so tasks is only emptied once the conversion
    // has finished.
    tasks.clear();
    tasks.addAll(taskDataList);

    refreshTags();
    DialogHelper.getInstance().dismissAll();
  }

  @Override
  public void onRequestError(ErrorInfo info) {
    // Ends the waiting dialog so a failed request leaves the screen usable.
    AppUtils.showToast(getContext(),info.getMessage());
    DialogHelper.getInstance().dismissAll();
  }

  @Override
  public void showDutyDynamicListError(String msg) {

  }

  @Override
  public void showTaskUploadError(String msg) {

  }

  @Override
  public void showDutyDeleteError(String msg) {

  }

  @Override
  public void showReplyDeleteError(String msg) {

  }

  @Override
  public void showUserTree(TaskpeopleResponList body) {

  }

  @Override
  public void showAttachmentDeleted(TaskpeopleRespon body) {

  }

  @Override
  public void showUserFeedbackListError(String msg) {
    AppUtils.showToast(getContext(),msg);
    DialogHelper.getInstance().dismissAll();
  }

  @Override
  public void showDutyReceiveError(String msg) {

  }

  /**
   * A null data list empties tasks and the tag area is rebuilt with only the add button.
   */
  @Override
  public void showDutyTagList(TaskpeopleResponList body) {
    // This local list shadows the field. this.tasks is the list the views are built from.
    List<TaskData> tasks = body.getBody().getData();
    this.tasks.clear();
    if (tasks != null) {
      this.tasks.addAll(tasks);
    }
    refreshTags();
    // The waiting dialog shown for an insert or delete stays up until this reload arrives, and
    // closes here.
    DialogHelper.getInstance().dismissAll();
  }

  @Override
  public void showDutyCategoryListError(String msg) {

  }

  @Override
  public void showDutyDeleted(TaskpeopleRespon body) {

  }

  @Override
  public void showDutyTransferred(TaskpeopleRespon body) {

  }

  @Override
  public void showDutyUpdateError(String msg) {

  }

  @Override
  public void showDutyCategoryList(TaskpeopleResponList body) {

  }

  @Override
  public void showDutyDetail(TaskpeopleRespon body) {

  }

  @Override
  public void showDutyTagListError(String s) {

    AppUtils.showToast(getContext(),s);
    DialogHelper.getInstance().dismissAll();
  }

  @Override
  public void showDutyTagDeleteError(String msg) {
    // deletedIds was already cleared on save, and the add button is not re-added here, so the
    // marked tags stay hidden until the next reload.
    DialogHelper.getInstance().dismissAll();
    AppUtils.showToast(context,msg);
  }

  @Override
  public void showReplyDeleted(TaskpeopleRespon body) {

  }

  @Override
  public void showDutyReceived(TaskpeopleRespon body) {

  }

  @Override
  public void showDutyRepliesError(String msg) {

  }

  @Override
  public void showDutyUserInfo(TaskpeopleRespon body) {

  }

  @Override
  public void showDutyHastenError(String msg) {

  }

  @Override
  public void showDutyDetailError(TaskpeopleRespon body) {

  }

  @Override
  public void showDutyTransferError(String msg) {

  }

  @Override
  public void showDutyReplies(TaskpeopleRespon body) {

  }

  @Override
  public void showDutyUpdated(TaskpeopleRespon body) {

  }

  @Override
  public void showFeedbackConfigError(String msg) {

  }

  @Override
  public void showDutyHastened(TaskpeopleRespon body) {

  }

  @Override
  public void showDutyDynamicList(TaskpeopleRespon body) {

  }

  @Override
  public void showUserTreeError(String msg) {

  }

  /**
   * Does not end the waiting dialog itself. The reload below does, in showDutyTagList or
   * showUserFeedbackList.
   */
  @Override
  public void showDutyTagInserted(TaskpeopleRespon body) {
    // The new entry is highlighted once the reloaded list is rendered.
    selectedName = pendingName;
    if (flag == 0) {
      labelPresenter.loadDutyTagList(mainId);
    } else {
      labelPresenter.loadUserFeedbackList();
    }

  }

  @Override
  public void showDutyChecked(TaskpeopleRespon body) {

  }

  @Override
  public void showDutyCompleted(TaskpeopleRespon body) {

  }

  @Override
  public void showDutyUserInfoError(String msg) {

  }

  @Override
  public void showPlanTimeSet(TaskpeopleRespon body) {

  }

  @Override
  public void showDutyReturned(TaskpeopleRespon body) {

  }

  @Override
  public void showDutyListError(String msg) {

  }

  @Override
  public void showUploadedTaskFilesWithType(TaskpeopleResponList body) {

  }

  @Override
  public void showGroupResponses(GroupResponseList groups) {

  }

  @Override
  public void showDutyReplied(TaskpeopleRespon body) {

  }

  @Override
  public void showGroupResponsesError(String msg) {

  }

  @Override
  public void onBackPressRequested() {
    DialogHelper.getInstance().dismissAll();
  }

  @Override
  public void showDutyCompleteError(TaskpeopleRespon body) {

  }

  @Override
  public void showExecutorTransferred(TaskpeopleRespon body) {

  }

  @Override
  public void showDutyCheckError(String msg) {

  }

  @Override
  public void showGroupPersonError(String msg) {

  }

  @Override
  public void showDutyList(TaskpeopleRespon body) {

  }

  @Override
  public void showDutyInsertError(String msg) {

  }

  /**
   * Reached only in label mode, since topics are deleted through topicPresenter and answered by
   * onFeedbackTitlesDeleted.
   */
  @Override
  public void showDutyTagDeleted(TaskpeopleRespon body) {
    AppUtils.showToast(getContext(),body.getBody().getInfo());
    if (flag == 0) {
      labelPresenter.loadDutyTagList(mainId);
    } else {
      labelPresenter.loadUserFeedbackList();
    }

    // selectedName still holds the deleted name. It is posted with code 2 for labels or 4 for
    // topics, and after the reload no entry matches it.
    if (selectionChanged) {
      if (flag == 0) {
        EventBus.getDefault().post(new CateChangeEvent(selectedName, 2));
      } else {
        EventBus.getDefault().post(new CateChangeEvent(selectedName, 4));
      }
      selectionChanged = false;
    }
  }

  @Override
  public void showDutyTagInsertError(String msg) {
    // A failed insert leaves selectedName unchanged and pendingName holding the rejected text.
    AppUtils.showToast(getContext(),msg);
    DialogHelper.getInstance().dismissAll();
  }

  @Override
  public void showExecutorTransferError(String msg) {

  }

  @Override
  public void showPlanTimeError(String msg) {

  }

  @Override
  public void showDutyReturnError(String msg) {

  }

  @Override
  public void showDutyReplyError(String msg) {

  }

  @Override
  public void showTaskI9(String msg) {

  }

  @Override
  public void showGroupPerson(GroupPersonResponse body) {

  }

  @Override
  public void showUploadedTaskFiles(TaskpeopleResponList body) {

  }

  @Override
  public void showAttachmentDeleteError(String msg) {

  }

  @Override
  public void onFeedbackUpdated(TaskpeopleRespon body, Boolean isRefresh) {

  }

  /**
   * 供主题使用
   *
   * @param respon
   */
  @Override
  public void onFeedbackTitlesDeleted(TaskpeopleRespon respon) {
    // A null response or a nonzero code ends the wait with the server's message, if there is one.
    // Only success goes on to loadUserFeedbackList.
    if (respon == null || respon.getBody().getCode() != 0) {
      if (respon != null) {
        AppUtils.showToast(getContext(),respon.getBody().getInfo());
      }
      DialogHelper.getInstance().dismissAll();
      return;
    }
    // The waiting dialog closes when this reload calls back, not here.
    labelPresenter.loadUserFeedbackList();
    if (selectionChanged) {
      EventBus.getDefault().post(new CateChangeEvent(selectedName, 4));
      selectionChanged = false;
    }
  }

  @Override
  public void onFeedbackTitleInserted(TaskpeopleRespon body) {
    // Same outcome check as the delete callback: only code 0 counts as inserted.
    if (body == null || body.getBody().getCode() != 0) {
      if (body != null) {
        AppUtils.showToast(getContext(),body.getBody().getInfo());
      }
      DialogHelper.getInstance().dismissAll();
      return;
    }
    // A topic insert is answered here, but the reload still goes through labelPresenter.
    selectedName = pendingName;
    labelPresenter.loadUserFeedbackList();
  }

  @Override
  public void onFeedbackListError(String msg) {

  }

  @Override
  public void showDutyInserted(TaskpeopleRespon body) {

  }

  @Override
  public void onFeedbackInserted(TaskpeopleRespon body, Boolean cloud) {

  }

  @Override
  public void onFeedbackListLoaded(TaskpeopleRespon body) {

  }

  @Override
  public void showFeedbackConfig(FeedbackConfigResponse respon) {

  }

  @Override
  public void onFragmentMessage(Message msg) {

  }

  /**
   * Builds the add button from the same item layout as a tag, but leaves its tag unset. onClick
   * relies on that null tag to tell it apart.
   */
  public void addAddButton() {
    addItemView = View.inflate(context, R.layout.item_choose, null);
    TextView textView = (TextView) addItemView.findViewById(R.id.choose_detail_btn);
    textView.setOnClickListener(this);
    textView.setBackgroundResource(R.drawable.fast_border);
    textView.setTextColor(Color.parseColor("#2181d2"));
    textView.setText("+ 添加");
    // Kept in tagViews even though the delete loop skips it, since that loop checks for a null
    // tag.
    tagViews.add(textView);

    // addItemView keeps this row so edit mode can take it out of the container again.
    rltSpecailDateRoot.addView(addItemView);
  }

  /**
   * Rebuilds the container from tasks. The old rows and the lists that track them are discarded
   * first, so repeated calls never duplicate views.
   */
  public void refreshTags() {
    rltSpecailDateRoot.removeAllViews();
    tagViews.clear();
    deleteImages.clear();
    Iterator<TaskData> iterator = tasks.iterator();
    // Reattached on every refresh, so the back control works once any list has loaded.
    rltBackRoot.setOnClickListener(this::onClick);

    while (iterator.hasNext()) {
      TaskData tagData = iterator.next();
      View view = View.inflate(context, R.layout.item_choose, null);
      TextView textView = (TextView) view.findViewById(R.id.choose_detail_btn);
      ImageView deleteImg = (ImageView) view.findViewById(R.id.choose_img);

      textView.setOnClickListener(this::onClick);
      deleteImg.setOnClickListener(this::onClick);

      // The same TaskData object tags both the text and its icon, which is how a delete click
      // finds the text that belongs to it.
      textView.setTag(tagData);
      deleteImg.setTag(tagData);

      if (tagData.getName().equals(selectedName)) {
        textView.setSelected(true);
      } else {
        textView.setSelected(false);
      }

      textView.setText("" + tagData.getName());
      // Only the icons are tracked here, so edit mode can show or hide them all at once.
      deleteImages.add(deleteImg);
      tagViews.add(textView);

      rltSpecailDateRoot.addView(view);


    }
    // Appended last, so the add button is always the final row.
    addAddButton();


  }

  @Override
  public void onClick(View v) {
    if (R.id.choose_detail_btn == v.getId()) {
      // Tag taps are ignored while in edit mode, when the button reads 保存.
      if (txtvMore.getText().equals("保存")) {
        return;
      }
      // 添加按钮
      if (v.getTag() == null) {
        if (flag == 0) {
          showAddLabelDialog();
        } else {
          showAddTopicDialog();
        }
      } else {
        TaskData tagData = (TaskData) v.getTag();

        if (flag == 0) {
          // Posts code 1 for a label or 5 for a topic, then leaves the screen.
          EventBus.getDefault().post(new CateChangeEvent(tagData.getName(), 1));
        } else {
          EventBus.getDefault().post(new CateChangeEvent(tagData.getName(), 5));
        }
        getActivity().onBackPressed();
      }
    } else if (R.id.choose_img == v.getId()) {
      // Icons hidden by a previous save are INVISIBLE. Clicks on them are dropped here.
      if (v.getVisibility() == View.INVISIBLE) {
        return;
      }
      // Removed so that the save loop below, which sets the remaining icons to INVISIBLE, leaves
      // this one GONE.
      deleteImages.remove(v);
      v.setVisibility(View.GONE);

      Iterator<TextView> tagIterator = tagViews.iterator();
      while (tagIterator.hasNext()) {
        TextView textView = tagIterator.next();
        if (textView.getTag() != null && textView.getTag().equals(v.getTag())) {
          textView.setVisibility(View.GONE);
          if (textView.isSelected()) {
            selectionChanged = true;
          }
          // The row is only hidden. The server delete waits until save.
          deletedIds.add(((TaskData) textView.getTag()).getId());
          tagIterator.remove();
          break;
        }
      }
    } else if (R.id.txtvMore == v.getId()) {

      int visiable;
      TextView text = (TextView) v;

      if (text.getText().equals("编辑")) {
        visiable = View.VISIBLE;
        text.setText("保存");
        // The add button is taken out in edit mode so it cannot be tapped.
        rltSpecailDateRoot.removeView(addItemView);
      } else {
        visiable = View.INVISIBLE;
        text.setText("编辑");
        // With deletions pending, the add button is not re-added here, because the reload after
        // the delete callback rebuilds it. Example: marking two tags puts two ids into one delete
        // request.
        if (deletedIds.size() > 0) {
          DialogHelper.getInstance().showWaitingDialogWithText(getContext(), "正在加载...",this);
          if (flag == 0) {
            labelPresenter.deleteDutyTag(deletedIds);
          } else {
            topicPresenter.deleteFeedbackTitles(deletedIds);
          }
        } else
          addAddButton();
        // Runs after the request is made, so the presenter has already received the ids.
        deletedIds.clear();
      }

      // Shows the icons when entering edit mode and hides them when saving. Icons removed from
      // deleteImages stay GONE.
      for (ImageView deleteImage : deleteImages) {
        deleteImage.setVisibility(visiable);
      }
    } else if (R.id.rltBackRoot == v.getId()) {
      getActivity().onBackPressed();
    }
  }

  void showAddLabelDialog() {
    View view = View.inflate(context, R.layout.dialog_input, null);
    EditText editText = (EditText) view.findViewById(R.id.input_et);
    TextView title = (TextView) view.findViewById(R.id.title);
    editText.setHint("请输入新标签（不超过10个字）");
    editText.setMaxLines(1);
    // LengthFilter counts characters, so a label is at most 10 characters.
    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
    TextView positiveBtn = (TextView) view.findViewById(R.id.positiveButton);
    TextView negativeBtn = (TextView) view.findViewById(R.id.negativeButton);

    negativeBtn.setOnClickListener(v -> cancelLabelDialog(v));
    positiveBtn.setOnClickListener(v -> submitLabel(editText, v));

    title.setText("添加新标签");

    inputDialog = new PopupHelper.Builder(context).setCustomView(view).create();


    inputDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialog) {
        // Posted, so the keyboard is hidden only after the dismissal has finished. The token comes
        // from selected_tv, which belongs to the fragment's own window.
        handler.post(new Runnable() {
          @Override
          public void run() {
            inputMethodManager.hideSoftInputFromWindow(selected_tv.getWindowToken(), 0);
          }
        });

      }
    });
    inputDialog.show();

  }

  /**
   * 新主题对话框
   */
  void showAddTopicDialog() {
    View view = View.inflate(context, R.layout.dialog_input, null);
    EditText editText = (EditText) view.findViewById(R.id.input_et);
    TextView title = (TextView) view.findViewById(R.id.title);
    editText.setHint("请输入新主题（不超过25个字）");
    // Each inserted character must be one CJK ideograph in this range, an ASCII letter or digit,
    // or one of the listed punctuation marks, including space and both kinds of parentheses.
    Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]|[a-zA-Z]|[0-9]|[.()\uff08\uff09\u2014\u2014 ]");
    // 创建一个InputFilter对象
    InputFilter inputFilter = new InputFilter.LengthFilter(25) {
      // This override checks the characters first and then leaves the length limit of 25 to the
      // superclass filter, which counts the whole resulting text.
      @Override
      public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // Every inserted character must match, otherwise the whole input is rejected. Deleting
        // passes an empty source, which skips the loop, so deleting still works.
        for (int i = start; i < end; i++) {
          Matcher matcher = pattern.matcher(source.subSequence(i, i + 1));
          if (!matcher.matches()) {
            return "";
          }
        }
        // Trims to the length limit. Example: with 24 characters present and "ab" pasted, 25 minus
        // 24 leaves room for 1, so only "a" is kept.
        return super.filter(source, start, end, dest, dstart, dend);
      }
    };

    // 设置EditText的输入过滤器
    editText.setFilters(new InputFilter[]{inputFilter});
    TextView positiveBtn = (TextView) view.findViewById(R.id.positiveButton);
    TextView negativeBtn = (TextView) view.findViewById(R.id.negativeButton);


    negativeBtn.setOnClickListener(v -> cancelTopicDialog(v));
    positiveBtn.setOnClickListener(v -> submitTopic(editText, v));
    title.setText("添加新主题");
    inputDialog = new PopupHelper.Builder(context).setCustomView(view).create();

    inputDialog.setOnDismissListener(dialog -> onInputDialogDismiss(dialog));

    inputDialog.show();

  }

  private void hideKeyboard() {
    inputMethodManager.hideSoftInputFromWindow(selected_tv.getWindowToken(), 0);
  }

  /**
   * The empty check trims the text, but the untrimmed text is sent. Example: "  a " passes and is
   * submitted as "  a ".
   */
  private void submitLabel(EditText editText, View v) {
    if (TextUtils.isEmpty(editText.getText().toString().trim())) {
      AppUtils.showToast(getContext(), "输入标签为空");
      return;
    }
    // The waiting dialog is shown before the input dialog closes, so the screen stays covered
    // until the reload finishes.
    DialogHelper.getInstance().showWaitingDialogWithText(context, "正在加载...", this);
    inputDialog.dismiss();
    pendingName = editText.getText().toString();
    labelPresenter.insertDutyTag(pendingName);
  }

  private void cancelLabelDialog(View view) {
    inputDialog.dismiss();
  }


  /**
   * Same flow as submitLabel, but the insert goes through topicPresenter and is answered by
   * onFeedbackTitleInserted.
   */
  private void submitTopic(EditText editText, View v) {
    if (TextUtils.isEmpty(editText.getText().toString().trim())) {
      AppUtils.showToast(getContext(), "输入主题为空");
      return;
    }
    DialogHelper.getInstance().showWaitingDialogWithText(context, "正在加载...", this);
    inputDialog.dismiss();
    pendingName = editText.getText().toString();
    topicPresenter.insertFeedbackTitle(pendingName);
  }

  private void cancelTopicDialog(View view) {
    inputDialog.dismiss();
  }

  private void onInputDialogDismiss(DialogInterface dialog) {
    handler.post(() -> hideKeyboard());
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registers the fragment once in the hosting activity's fragmentStack. The contains check
    // keeps it from being added twice.
    if (getActivity() instanceof Assistant_TaskActivity) {
      if (!((Assistant_TaskActivity) getActivity()).fragmentStack.contains(this))
        ((Assistant_TaskActivity) getActivity()).fragmentStack.add(this);
    } else if (getActivity() instanceof Assistant_DailyCheckActivity) {
      if (!((Assistant_DailyCheckActivity) getActivity()).fragmentStack.contains(this))
        ((Assistant_DailyCheckActivity) getActivity()).fragmentStack.add(this);
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {


    // The inflated view is reused when the view is created again. initView still runs each time,
    // rebinding the views and reloading the list.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_task_choose, container, false);
    }

    // Restores flag, mainId and selectedName before initView reads them. The keys must match
    // onSaveInstanceState.
    if (savedInstanceState != null) {
      flag = savedInstanceState.getInt("flag");
      mainId = savedInstanceState.getString("mainID");
      selectedName = savedInstanceState.getString("selLabel");
    }


    initView(rootView);

    return rootView;
  }

  @Override
  public void onDestroyView() {
    // Only the label presenter is detached here.
    if (labelPresenter != null)
      labelPresenter.detachView();
    super.onDestroyView();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // Keys are read back in onCreateView. Changing one side alone loses the restored value.
    outState.putString("selLabel", selectedName);
    outState.putString("mainID", mainId);
    outState.putInt("flag", flag);
    super.onSaveInstanceState(outState);
  }
}
