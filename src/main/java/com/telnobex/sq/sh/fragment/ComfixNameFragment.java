/*
 * Shows a group's current name from a ComfixDescript supplied through setComfixEdit, or rebuilt
 * from saved state. The typed text is stored as the new name, and UserInfoPresenter sends the
 * update. groupData holds the fetched user data, and comfixEdit carries the group id, old name,
 * new name and description between the click and the presenter callbacks. Both success and failure
 * feedback arrive through the presenter callbacks: showErrorMessage posts ComfixNameEvent and
 * leaves the page. setComfixEdit must run before onCreateView for the fields to be filled.
 */
package com.telnobex.sq.sh.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.event.ComfixNameEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.updatecomfix.UpdateComfixResponeBean;
import com.telnobex.sq.bean.respone.userinfo.Data;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.crash.logger.Logs;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.shop.logic.ComfixDescript;
import com.telnobex.sq.sh.presenter.UserInfoPresenter;
import com.telnobex.sq.sh.view.UserInfoView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;

import failure.ActivityCallback;
import failure.PageRequest;

import app.config2.AppConfig;
import callback.ErrorInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * Edits a group name. The counter shows the current length against 6, for example "2/6". Confirm
 * saves the name through updateComfix, using user info fetched first when no
 * AppConfig.loginUserId is set.
 */
public class ComfixNameFragment extends BaseFragment implements View.OnClickListener, TextView.OnEditorActionListener, UserInfoView, WaitingDialog.BackPressCallback, TextWatcher
{

  public static final String TAG = "ComfixNameFragment";

  @BindView(R.id.rltBackRoot)
  RelativeLayout rltBackRoot;
  @BindView(R.id.rltComfirmChangeRoot)
  RelativeLayout rltComfirmChangeRoot;
  @BindView(R.id.edtDescript)
  EditText edtDescript;
  @BindView(R.id.txtvMaxInputLength)
  TextView txtvMaxInputLength;
  @BindView(R.id.rltClearRoot)
  RelativeLayout rltClearRoot;
  @BindView(R.id.imgvClear)
  ImageView imgvClear;

  private UserInfoPresenter presenter;
  /**
   * Despite its name, it holds the user data from showUserData; getUserInfoCompleted sends its id.
   */
  private Data groupData;
  /**
   * Holds the group id, original name, description and, after confirm, the new name.
   */
  private ComfixDescript comfixEdit;

  /**
   * The text listener is added before setText, so onTextChanged also runs here and sets the same
   * counter. Example: a stored name "  ab " shows "ab", counter "2/6" and the clear icon.
   */
  private void initViews(View view)
  {
    ButterKnife.bind(this, view);

    rltBackRoot.setOnClickListener(this);
    rltComfirmChangeRoot.setOnClickListener(this);
    edtDescript.addTextChangedListener(this);
    rltClearRoot.setOnClickListener(this);

    if (null != comfixEdit && comfixEdit.getComfixName() != null)
    {
      String fixNameString = comfixEdit.getComfixName().trim();
      edtDescript.setText(fixNameString);
      if (fixNameString.length() > 0)
      {
        imgvClear.setVisibility(View.VISIBLE);
      }
      else
      {
        imgvClear.setVisibility(View.GONE);
      }
      txtvMaxInputLength.setText(fixNameString.length() + "/6");
    }
    else
    {
      edtDescript.setText("");
      imgvClear.setVisibility(View.GONE);
      txtvMaxInputLength.setText("0/6");
    }
    // Created last, so it exists before any click can reach onClick.
    presenter = new UserInfoPresenter(this);
  }

  /**
   * Shows the message, posts ComfixNameEvent with the new name, and goes back after 2000 ms.
   * comfixEdit is set on this path because confirm needs it.
   */
  @Override
  public void showErrorMessage(String message)
  {

    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();

    EventBus.getDefault().post(new ComfixNameEvent(comfixEdit.getNewComfixName()));

    handler.postDelayed(new Runnable()
    {
      @Override
      public void run()
      {
        rltBackRoot.performClick();
      }
    }, 2000);

  }

  @Override
  public void showUserInfo(UserInfoResponeBean userInfoResponeBean)
  {
    DialogHelper.getInstance().dismissAll();
    Toast.makeText(getContext(), userInfoResponeBean.getBody().getInfo(), Toast.LENGTH_SHORT).show();

  }

  /**
   * Must arrive before getUserInfoCompleted for the update to be sent; otherwise that method only
   * closes the dialog.
   */
  @Override
  public void showUserData(Data data)
  {
    this.groupData = data;
  }

  @Override
  public void onUserInfoError(ErrorInfo errorInfo)
  {
    Logs.error(errorInfo.getMessage());
  }

  @Override
  public void onUserInfoTimeout(ErrorInfo errorInfo)
  {
    DialogHelper.getInstance().dismissAll();
    AppUtils.showToast(getContext(), errorInfo.getMessage());
  }

  @Override
  public void getUserInfoCompleted()
  {
    // Second half of the no-loginUserId path: the update goes out with the fetched user id, or
    // the waiting dialog is closed when none came back.
    if (null != groupData)
    {
      presenter.updateComfix(comfixEdit.getGroupId(), groupData.getId(), comfixEdit.getNewComfixName(), "", comfixEdit.getDescript());
    }
    else
    {
      DialogHelper.getInstance().dismissAll();
    }
  }

  /**
   * Shows the info text only; hideProgress closes the dialog.
   */
  @Override
  public void showUpdateComfixResult(UpdateComfixResponeBean updateComfixResponeBean)
  {
    Toast.makeText(getContext(), updateComfixResponeBean.getBody().getInfo(), Toast.LENGTH_SHORT).show();

  }

  @Override
  public void hideProgress()
  {
    DialogHelper.getInstance().dismissAll();
  }

  @Override
  public void onClick(View v)
  {

    int i = v.getId();
    if (R.id.rltBackRoot == i)
    {

      FragmentActivity activity = getActivity();
      if (null != activity && activity instanceof ActivityCallback)
      {
        PageRequest request = new PageRequest();
        request.pageId = 101;
        ((ActivityCallback) activity).navigate(request);
      }
    }
    else if (R.id.rltComfirmChangeRoot == i)
    {
      String inputText = edtDescript.getText().toString();
      // With no ComfixDescript there is no group id to update, so only an error toast is shown.
      if (inputText != null && null != comfixEdit)
      {
        // The old name is left untouched. An input of " ab " is saved as "ab", and whitespace-only
        // input is saved as "".
        comfixEdit.setNewComfixName(inputText.trim());
        DialogHelper.getInstance().showWaitingDialog(getContext(), this);
        // A non-empty AppConfig.loginUserId is passed straight to updateComfix; otherwise user
        // info is fetched first and getUserInfoCompleted sends the update.
        if (!AppConfig.loginUserId.equals(""))
        {
          presenter.updateComfix(comfixEdit.getGroupId(), AppConfig.loginUserId, comfixEdit.getNewComfixName(),"",comfixEdit.getDescript());
        }
        else
        {
          presenter.fetchUserInfo(AppConfig.accessToken);
        }
      }
      else
      {
        Toast.makeText(getContext(), "数据有误，请打开重试", Toast.LENGTH_SHORT).show();
      }
    }
    else if (R.id.rltClearRoot == i)
    {
      // setText also triggers onTextChanged; the explicit resets set the same values.
      edtDescript.setText("");
      imgvClear.setVisibility(View.GONE);
      txtvMaxInputLength.setText("0/6");
    }
  }

  @Override
  public void onAttach(Context context)
  {
    super.onAttach(context);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
  {
    registerFragment(savedInstanceState);
    View view = inflater.inflate(R.layout.fragment_comfixname, container, false);
    // Rebuilds the descriptor from the three keys written in onSaveInstanceState. The new name is
    // not saved, since confirm sets it again.
    if (savedInstanceState != null)
    {
      comfixEdit = new ComfixDescript();
      comfixEdit.setComfixName(savedInstanceState.getString("ComfixName"));
      comfixEdit.setDescript(savedInstanceState.getString("Descript"));
      comfixEdit.setGroupId(savedInstanceState.getString("GroupID"));
    }
    initViews(view);
    return view;
  }

  @Override
  public void onStart()
  {
    super.onStart();
  }

  @Override
  public void onResume()
  {
    super.onResume();
  }

  @Override
  public void onPause()
  {
    super.onPause();
  }

  @Override
  public void onStop()
  {
    super.onStop();
  }

  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
  }

  /**
   * Detaches the presenter and closes any waiting dialog before the fragment goes away.
   */
  @Override
  public void onDestroy()
  {
    if (null != presenter)
    {
      presenter.detachView();
    }
    DialogHelper.getInstance().dismissAll();
    super.onDestroy();
  }

  @Override
  public void onDetach()
  {
    super.onDetach();
  }


  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    // comfixEdit comes from setComfixEdit or from a restore in onCreateView, and may be null
    // when neither happened.
    if (null != comfixEdit)
    {
      outState.putString("ComfixName", comfixEdit.getComfixName());
      outState.putString("Descript", comfixEdit.getDescript());
      outState.putString("GroupID", comfixEdit.getGroupId());
    }
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
  {
    return false;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after)
  {

  }

  /**
   * Counts the raw text, spaces included, while confirm trims; " ab" shows "3/6" but saves "ab".
   */
  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
    if (s != null)
    {
      txtvMaxInputLength.setText(s.length() + "/6");
      if (s.length() < 1)
      {
        imgvClear.setVisibility(View.GONE);
      }
      else
      {
        imgvClear.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  public void afterTextChanged(Editable s)
  {
  }

  /**
   * Runs when back is pressed on the waiting dialog. The presenter is not recreated afterwards, so
   * later confirms in this view go through a detached presenter.
   */
  @Override
  public void onBackPressRequested()
  {
    if (presenter != null)
      presenter.detachView();
    DialogHelper.getInstance().dismissAll();
  }

  @Override
  public void navigate(PageRequest request)
  {

  }

  @Override
  public void onFragmentMessage(Message message)
  {

  }

  public ComfixDescript getComfixEdit()
  {
    return comfixEdit;
  }

  /**
   * Without this before onCreateView, the field starts empty and confirm shows only the error
   * toast.
   */
  public void setComfixEdit(ComfixDescript comfixEdit)
  {
    this.comfixEdit = comfixEdit;
  }

  public Data getGroupData()
  {
    return groupData;
  }

  public void setGroupData(Data groupData)
  {
    this.groupData = groupData;
  }
}
