/*
 * Detail screen for one goods record, used to look up, edit and save it. onCreateView reads mode,
 * barcode, title and goodsId from dataHolder or saved state, then initViews starts a load whose
 * kind depends on mode. The presenter reports back through showGoodsNotes with a request code: the
 * codes for loading fill the fields, and the codes for saving post an event and navigate away.
 * submitGoods sends either an insert or an update, built from the fields, through the same
 * presenter. Each name or remark field can switch between keyboard and voice input, and recognized
 * speech is inserted at the cursor of whichever of the two has focus.
 */
package com.telnobex.sq.sh.fragment.find.goodsnotes;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import app.event.OptionItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.Setting;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.request.goodsnotes.SqToolGnGoods;
import com.telnobex.sq.bean.respone.goodsnotes.GoodsNotesBean;
import com.telnobex.sq.bean.respone.goodsnotes.GoodsNotesData;
import com.telnobex.sq.bean.respone.goodsnotes.NoteGoods;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_GoodsNotesActivity;
import com.telnobex.sq.shop.logic.EmojiFilter;
import com.telnobex.sq.sh.presenter.GoodsNotesPresenter;
import com.telnobex.sq.sh.view.GoodsNotesView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.umeng.analytics.MobclickAgent;

import callback.ErrorInfo;

import failure.ActivityCallback;
import failure.PageRequest;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

//商品档案详情
public class GNGoodsDetailFragment extends BaseFragment implements View.OnClickListener, WaitingDialog.BackPressCallback, GoodsNotesView, pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks {
    public static final String TAG = GNGoodsDetailFragment.class.getName();
    private static final int RC_RECORD_AUDIO = 122;

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.txtvTitle)
    TextView txtvTitle;
    @BindView(R.id.claiman_content_1)
    EditText claiman_content_1;
    @BindView(R.id.claiman_content_2)
    TextView claiman_content_2;
    @BindView(R.id.claiman_content_3)
    TextView claiman_content_3;
    @BindView(R.id.claiman_content_4)
    TextView claiman_content_4;
    @BindView(R.id.claiman_content_5)
    TextView claiman_content_5;
    @BindView(R.id.search_voice_ll)
    LinearLayout search_voice_ll;
    @BindView(R.id.rltListenRoot)
    RelativeLayout rltListenRoot;
    @BindView(R.id.voice_sure_img)
    Button voice_sure_img;
    @BindView(R.id.claiman_note_et)
    EditText claiman_note_et;
    @BindView(R.id.close_voice_img)
    ImageView close_voice_img;
    @BindView(R.id.rltListenRoot_note)
    RelativeLayout rltListenRoot_note;
    @BindView(R.id.voice_info_tv)
    TextView voice_info_tv;
    @BindView(R.id.finish_btn)
    Button finish_btn;
    @BindView(R.id.sure_btn)
    Button sure_btn;


    /**
     * Context from onAttach; used for waiting dialogs and toasts.
     */
    private Context attachedContext;
    /**
     * Activity captured in onCreateView; passed to the analytics event on finish_btn.
     */
    private Context activityContext;
    //0、2：新增商品；其他：修改已有记录
    public int mode = 0;
    /**
     * Barcode passed in from dataHolder; mode 0 looks the goods up by it, and an empty lookup
     * result copies it into claiman_content_2.
     */
    private String barcode;
    private String title;

    private GoodsNotesPresenter presenter;
    private GoodsNotesViewModel noteViewModel;
    private String goodsId;
    private InputMethodManager inputMethodManager;

    /**
     * Note goods returned for request code 1, scanned for a barcode equal to barcodeTrimmed.
     */
    private List<NoteGoods> noteGoodsList;
    private boolean isNoteVoiceActive = false;
    SpeechRecognizer speechRecognizer;
    /**
     * Field that recognized speech goes into; voice_sure_img's touch listener sets it to whichever
     * of the two editable fields has focus.
     */
    EditText focusedEditText = null;
    /**
     * Goods id taken from the server's response, sent as the goods id on submit; goodsId instead
     * holds the id used to load and to update.
     */
    private String goodsIdValue;
    /**
     * Trimmed barcode from the lookup response, compared with each note entry's barcode for the
     * duplicate check.
     */
    private String barcodeTrimmed;
    /**
     * Keeps showGoodsNotes from adding a second set of text watchers to the same views; initViews
     * resets it because each new view needs its own watchers.
     */
    private boolean textWatchersAdded = false;

    @SuppressLint("ClickableViewAccessibility")
    private void initViews(View view) {
        // Binding has to run first, because every later step reads the bound views.
        ButterKnife.bind(this, view);
        textWatchersAdded = false;

        // Presenter reports results back to this fragment through the GoodsNotesView callbacks,
        // showGoodsNotes and onError2.
        presenter = new GoodsNotesPresenter(this);

        //初始化语音识别
        SpeechUtility.createUtility(getActivity().getApplicationContext(), "appid=" + "YOUR_IFLYTEK_APPID");

        initSpeechRecognizer(getActivity());

        // Falls back to a fixed title when no goods name was passed in.
        if (TextUtils.isEmpty(title)) {
            txtvTitle.setText("商品详情");
        } else {
            txtvTitle.setText(title);
        }

        inputMethodManager = (InputMethodManager)
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        claiman_content_1.findFocus();
        claiman_content_1.requestFocus();//获取焦点 光标出现
        // Focus and voice toggles are wired here, before any data arrives; the text watchers wait
        // until the first response.
        bindFocusListeners();
        // Keyboard stays hidden on entry, and the window resizes instead of being covered when the
        // keyboard does open.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // mode must be set before this call, which is why onCreateView reads it first. Mode 0
        // looks up by barcode and mode 2 by goods id. Any other mode loads an existing record with
        // request code 4.
        if (mode == 0) {
            DialogHelper.getInstance().showWaitingDialog(attachedContext, this);
            presenter.loadByIdOrBarCode("", barcode);
            // Modes 0 and others bind click handlers at once. Mode 2 binds them later, in the code
            // 1 branch of showGoodsNotes or in onError2.
            bindClickListeners();
        } else if (mode == 2) {
            DialogHelper.getInstance().showWaitingDialog(attachedContext, this);
            presenter.loadByIdOrBarCode(goodsId, "");
            // Mode 2 hides sure_btn, so finish_btn is the only way to save and is styled as the
            // primary button.
            finish_btn.setTextColor(Color.WHITE);
            finish_btn.setBackgroundColor(Color.parseColor("#2181d2"));
            sure_btn.setVisibility(View.GONE);

        } else {

            DialogHelper.getInstance().showWaitingDialog(attachedContext, this);
            presenter.postNoteGoodsById(4, "SQBusiness/goodsNoteController/selectNoteGoods", goodsId);
            bindClickListeners();
        }
    }

    /**
     * requstType is passed to the presenter and comes back as the requestCode in showGoodsNotes.
     * onClick sends 2 or 5 for finish_btn and 22 or 55 for sure_btn.
     */
    void submitGoods(int requstType) {
        // Only the goods name is required; an empty name shows a toast and sends nothing.
        if (TextUtils.isEmpty(claiman_content_1.getText())) {
            AppUtils.showToast(attachedContext, "请输入商品名称");
            return;
        }

        DialogHelper.getInstance().showWaitingDialog(attachedContext,this);
        SqToolGnGoods sqToolGnGoods = new SqToolGnGoods();
        sqToolGnGoods.setBarcode(claiman_content_2.getText().toString());
        sqToolGnGoods.setGoodsId(goodsIdValue);
        sqToolGnGoods.setGoodsName(claiman_content_1.getText().toString());
        // Note id comes from the activity-scoped view model's keyword, shared with the other
        // fragments of the same activity.
        sqToolGnGoods.setNoteId(noteViewModel.getKeyword().getValue());
        sqToolGnGoods.setPrice(claiman_content_5.getText().toString());
        sqToolGnGoods.setRemark(claiman_note_et.getText().toString());
        sqToolGnGoods.setSpec(claiman_content_3.getText().toString());
        sqToolGnGoods.setUnit(claiman_content_4.getText().toString());
        // Modes 0 and 2 create a new record; any other mode updates the one loaded by goodsId,
        // whose id is set first.
        if (mode == 0 || mode == 2) {
            presenter.insertNoteGoods(requstType, sqToolGnGoods);
        } else {
            sqToolGnGoods.setId(goodsId);
            presenter.updateNoteGoods(requstType, sqToolGnGoods);
        }
    }

    /**
     * Creates the recognizer with an empty init listener and configures it for cloud recognition
     * of Mandarin with plain-text results. Each call replaces the recognizer held in
     * speechRecognizer.
     */
    public synchronized void initSpeechRecognizer(Context context) {
        speechRecognizer = SpeechRecognizer.createRecognizer(context, new InitListener() {
            @Override
            public void onInit(int i) {

            }
        });

        // Clears grammar and subject so free dictation is used instead of a grammar.
        speechRecognizer.setParameter("cloud_grammar", null);
        speechRecognizer.setParameter("subject", null);

        speechRecognizer.setParameter("result_type", "plain");

        speechRecognizer.setParameter("engine_type", "cloud");
        speechRecognizer.setParameter("language", "zh_cn");
        speechRecognizer.setParameter("accent", "zh_cn");
        // Silence limits before and after speech are both set to 5000.
        speechRecognizer.setParameter("vad_bos", "5000");
        speechRecognizer.setParameter("vad_eos", "5000");
        speechRecognizer.setParameter("asr_ptt", "0");
        //定位
        Setting.setLocationEnable(false);
    }

    /**
     * Checks the price field while the user types. Empty text is accepted, and otherwise up to 12
     * digits may be followed by an optional dot and up to 3 digits. For example "12.345" and "12."
     * match, and "12.3456" fails.
     */
    boolean isValidPrice(String value) {
        if (value.length() < 1) return true;
        Pattern regex = Pattern.compile("^\\d{0,12}+(\\.\\d{0,3})?$");
        return regex.matcher(value).matches();
    }

    @Override
    public void onError2(ErrorInfo errorInfo) {
        bindClickListeners();
        DialogHelper.getInstance().dismissAll();
    }

    void bindClickListeners() {
        // Both binding forms go to onClick, so its 500 ms debounce covers every button.
        rltBackRoot.setOnClickListener(this::onClick);
        finish_btn.setOnClickListener(this);
        sure_btn.setOnClickListener(this);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    void bindFocusListeners() {
        // Closing the voice panel lets both fields open the keyboard on focus again.
        close_voice_img.setOnClickListener(p_v -> {
            search_voice_ll.setVisibility(View.GONE);
            claiman_content_1.setShowSoftInputOnFocus(true);
            claiman_note_et.setShowSoftInputOnFocus(true);
        });


        // A selected toggle means keyboard input and an unselected one means voice input. Both
        // toggles are kept in the same state, so the mode holds for the name and remark fields
        // alike.
        rltListenRoot.setOnClickListener(p_v -> {

            claiman_content_1.requestFocus();
            rltListenRoot.setSelected(!rltListenRoot.isSelected());
            rltListenRoot_note.setSelected(rltListenRoot.isSelected());

            // The keyboard may open on focus only while keyboard mode is on.
            claiman_content_1.setShowSoftInputOnFocus(rltListenRoot.isSelected());
            if (rltListenRoot.isSelected()) {

                search_voice_ll.setVisibility(View.GONE);
                inputMethodManager.showSoftInput(claiman_content_1, 0);

            } else {

                inputMethodManager.hideSoftInputFromWindow(claiman_content_1.getWindowToken(), 0);
                // The panel is shown 200 ms after the keyboard is asked to hide, through the
                // permission check, so it does not appear while the keyboard is still on screen.
                handler.postDelayed(() -> {
                    getAUDIORoot();
                }, 200);
                isNoteVoiceActive = false;
            }

        });

        // When focus leaves for something other than the remark field, the panel is hidden and the
        // keyboard re-enabled. If the field gains focus while the panel is open, the keyboard is
        // kept from popping up over it.
        claiman_content_1.setOnFocusChangeListener((p_v, p_hasFocus) -> {
            if (!p_hasFocus && !claiman_note_et.isFocused()) {

                search_voice_ll.setVisibility(View.GONE);
                claiman_content_1.setShowSoftInputOnFocus(true);
            } else if ((p_hasFocus && search_voice_ll.getVisibility() == View.VISIBLE)) {
                claiman_content_1.setShowSoftInputOnFocus(false);
            } else {
                claiman_content_1.setShowSoftInputOnFocus(true);
            }
        });

        // Mirrors the name field's rule: moving focus between the two fields keeps the panel, and
        // any other focus change closes it.
        claiman_note_et.setOnFocusChangeListener((p_v, p_hasFocus) -> {
            if (!p_hasFocus && !claiman_content_1.isFocused()) {

                search_voice_ll.setVisibility(View.GONE);
                claiman_note_et.setShowSoftInputOnFocus(true);

            } else if ((p_hasFocus && search_voice_ll.getVisibility() == View.VISIBLE)) {
                claiman_note_et.setShowSoftInputOnFocus(false);
            } else {
                claiman_note_et.setShowSoftInputOnFocus(true);
            }
        });

        // Same toggle as rltListenRoot, driven from the remark field.
        rltListenRoot_note.setOnClickListener(p_v -> {
            claiman_note_et.requestFocus();
            rltListenRoot_note.setSelected(!rltListenRoot_note.isSelected());
            rltListenRoot.setSelected(rltListenRoot_note.isSelected());

            claiman_note_et.setShowSoftInputOnFocus(rltListenRoot_note.isSelected());
            if (rltListenRoot_note.isSelected()) {

                search_voice_ll.setVisibility(View.GONE);
                inputMethodManager.showSoftInput(claiman_note_et, 0);

            } else {

                inputMethodManager.hideSoftInputFromWindow(claiman_note_et.getWindowToken(), 0);
                handler.postDelayed(() -> {
                    getAUDIORoot();
                }, 200);
                isNoteVoiceActive = true;

            }

        });


        // Press-to-talk: ACTION_DOWN starts listening and ACTION_UP stops it. The target field is
        // taken again on every touch event. Returning false leaves the event to the button's
        // normal handling.
        voice_sure_img.setOnTouchListener((p_v, p_event) -> {


            if (claiman_content_1.isFocused()) {

                focusedEditText = claiman_content_1;

            } else if (claiman_note_et.isFocused()) {

                focusedEditText = claiman_note_et;
            }


            if (p_event.getAction() == MotionEvent.ACTION_UP) {
                voice_info_tv.setText("长按说话");
                if (speechRecognizer != null && speechRecognizer.isListening()) {
                    speechRecognizer.stopListening();
                }

            } else if (p_event.getAction() == MotionEvent.ACTION_DOWN) {

                voice_info_tv.setText("松开结束");

                speechRecognizer.startListening(new RecognizerListener() {
                    @Override
                    public void onVolumeChanged(int volume, byte[] data) {


                    }

                    // Clears the target's hint while speech is being taken; onEndOfSpeech puts a
                    // hint back.
                    @Override
                    public void onBeginOfSpeech() {


                        if (focusedEditText != null)
                            focusedEditText.setHint("");
                    }

                    @Override
                    public void onEndOfSpeech() {

                        if (focusedEditText != null)
                            focusedEditText.setHint("请输入商品名称");
                    }

                    @Override
                    public void onResult(RecognizerResult recognizerResult, boolean isLast) {

                        // Cancels after the first result, so a single press inserts one result no
                        // matter what isLast says.
                        speechRecognizer.cancel();

                        String text = recognizerResult.getResultString();

                        //去掉末尾的句号
                        String editText = text;
                        if (editText.endsWith("。"))
                            editText = editText.substring(0, editText.length() - 1);

                        // An empty result, or one that was only a full stop, changes nothing.
                        if (TextUtils.isEmpty(editText)) return;

                        // Each result is capped at 15 characters.
                        if (editText.length() > 15)
                            editText = editText.substring(0, 15);

                        if (focusedEditText != null) {
                            // Inserts at the selection end and moves the cursor past the new text,
                            // clamped to the new length. For example, "abc" with the cursor at 1
                            // plus "xy" gives "axybc" with the cursor at 3.
                            StringBuffer sb = new StringBuffer(focusedEditText.getText().toString());
                            sb.insert(focusedEditText.getSelectionEnd(), editText);
                            int index = focusedEditText.getSelectionEnd() + editText.length();
                            focusedEditText.setText(sb.toString());
                            if (index > focusedEditText.getText().length()) {
                                index = focusedEditText.getText().length();
                            }
                            focusedEditText.setSelection(index);
                        }


                    }

                    @Override
                    public void onError(SpeechError speechError) {
                        AppUtils.showToast(getContext(), speechError.getErrorDescription());
                    }

                    @Override
                    public void onEvent(int i, int i1, int i2, Bundle bundle) {
                    }
                });
            }

            return false;
        });
    }

    @AfterPermissionGranted(RC_RECORD_AUDIO)
    private void getAUDIORoot() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            boolean hasPermission = EasyPermissions.hasPermissions(getContext(), Manifest.permission.RECORD_AUDIO);
            if (!hasPermission) {


                AlertDialog dialog = new AlertDialog.Builder(getContext()).setMessage("麦克风权限使用说明：\r\n用于语音快捷输入等场景\r\n").show();

                // The timer runs once: after 3500 ms it dismisses the dialog and cancels itself.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        timer.cancel();
                    }
                }, 3500);

                pub.devrel.easypermissions.EasyPermissions.requestPermissions(
                        this,
                        "授予麦克风权限",
                        RC_RECORD_AUDIO,
                        Manifest.permission.RECORD_AUDIO);
            } else {
                //有权限，直接用
                search_voice_ll.setVisibility(View.VISIBLE);

            }
        } else {
            // Below API 23 the permission comes with installation, so the panel is shown directly.
            search_voice_ll.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void navigate(PageRequest pageRequest) {

    }

    @Override
    public void showGoodsNotes(int requestCode, GoodsNotesBean bean) {
        // Brings the keyboard behaviour in line with the toggles before any field is filled.
        claiman_content_1.setShowSoftInputOnFocus(rltListenRoot.isSelected());
        claiman_note_et.setShowSoftInputOnFocus(rltListenRoot_note.isSelected());
        // Listeners are attached here, once per view after the first response, not in initViews.
        if (!textWatchersAdded) {
        textWatchersAdded = true;
        claiman_content_1.addTextChangedListener(new EmojiFilter(attachedContext));

        // Rejects any insertion that would make the price invalid by deleting the inserted range.
        // For example, typing "5" after "1.234" gives start 5, before 0 and count 1, so the
        // invalid "1.2345" has range 5 to 6 removed.
        claiman_content_5.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // Only a net insertion is checked, so deleting text always goes through.
                if ((count - before) >= 1) {
                    //得到新输入的字符串
                    String value = s.toString();
                    if (!isValidPrice(value)) {
                        //截取
                        ((SpannableStringBuilder) s).delete(before + start, start + count);
                        return;
                    }
                }

            }
        });
        }

        // Code 8 is the goods lookup result for modes 0 and 2.
        if (requestCode == 8) {
            if (bean.getBody().getCode() == 0) {
                GoodsNotesData data = bean.getBody().getData();
                // With no record found, the barcode that was passed in is kept, click handlers are
                // bound, and voice input is opened so the name can be spoken.
                if (data == null) {//无记录

                    if (mode == 2) {
                        AppUtils.showToast(attachedContext, "商品资料缺失");
                    } else
                        AppUtils.showToast(attachedContext, "无此商品");
                    if (!TextUtils.isEmpty(barcode)) {
                        claiman_content_2.setText(barcode);
                    }

                    DialogHelper.getInstance().dismissAll();
                    bindClickListeners();
                    getAUDIORoot();
                    return;
                }

                goodsIdValue = data.getGoodsId();
                // Kept for the duplicate check when the note list arrives under code 1.
                barcodeTrimmed = data.getBarCode().trim();
                claiman_content_2.setText(data.getBarCode().trim());
                claiman_content_1.setText(data.getGoodsName());
                claiman_content_1.setSelection(claiman_content_1.getText().length());
                claiman_content_5.setText(data.getPrice() + "");

                search_voice_ll.setVisibility(View.GONE);
                // A loaded record starts in keyboard mode, with the voice panel hidden.
                rltListenRoot.setSelected(true);
                rltListenRoot_note.setSelected(true);

                claiman_content_3.setText(data.getSpec());
                claiman_content_4.setText(data.getUnit());

            } else {
                AppUtils.showToast(attachedContext, bean.getBody().getInfo());
            }

            // Mode 2 then loads the note list, which comes back as code 1, to warn if this barcode
            // is already recorded.
            if (mode == 2) {
                //查询商品备注信息
                presenter.loadNoteList(1);
            }
        } else if (requestCode == 4) {

            if (bean.getBody().getCode() == 0) {

                com.telnobex.sq.bean.respone.goodsnotes.SqToolGnGoods sqToolGnGoods = bean.getBody().getData().getSqToolGnGoods();

                goodsIdValue = sqToolGnGoods.getGoodsId();
                claiman_content_2.setText(sqToolGnGoods.getBarcode().trim());
                claiman_content_1.setText(sqToolGnGoods.getGoodsName());
                claiman_content_1.setSelection(claiman_content_1.getText().length());
                // An empty loaded name opens voice input right away.
                if (TextUtils.isEmpty(claiman_content_1.getText())) {
                    getAUDIORoot();
                }
                search_voice_ll.setVisibility(View.GONE);
                rltListenRoot.setSelected(true);
                rltListenRoot_note.setSelected(true);
                claiman_content_5.setText(sqToolGnGoods.getPrice() + "");
                claiman_content_3.setText(sqToolGnGoods.getSpec());
                claiman_content_4.setText(sqToolGnGoods.getUnit());
                claiman_note_et.setText(sqToolGnGoods.getRemark());
                claiman_note_et.setSelection(claiman_note_et.getText().length());

            } else {
                AppUtils.showToast(attachedContext, bean.getBody().getInfo());
            }
        } else if (requestCode == 2 || requestCode == 22) {


            if (bean.getBody().getCode() == 0) {
                if (mode == 2) {
                    DialogHelper.getInstance().dismissAll();
                    AppUtils.showToast(attachedContext, bean.getBody().getInfo());
                    getActivity().onBackPressed();
                    return;
                }
                EventBus.getDefault().post(new OptionItem(7));


                if (requestCode == 2) {
                    AppUtils.showToast(attachedContext, bean.getBody().getInfo());
                    PageRequest pageRequest = new PageRequest(88);
                    ((ActivityCallback) getActivity()).navigate(pageRequest);
                } else {
                    PageRequest pageRequest = new PageRequest(18);
                    pageRequest.mode = 6;
                    ((ActivityCallback) getActivity()).navigate(pageRequest);
                }


            } else {
                AppUtils.showToast(attachedContext, bean.getBody().getInfo());
            }

        } else if (requestCode == 5 || requestCode == 55) {

            if (bean.getBody().getCode() == 0) {

                EventBus.getDefault().post(new OptionItem(7));


                if (requestCode==5) {
                    AppUtils.showToast(attachedContext, bean.getBody().getInfo());
                    PageRequest pageRequest = new PageRequest(88);
                    ((ActivityCallback) getActivity()).navigate(pageRequest);
                }else{
                    PageRequest pageRequest = new PageRequest(18);
                    pageRequest.mode = 6;
                    ((ActivityCallback) getActivity()).navigate(pageRequest);
                }


            } else {
                AppUtils.showToast(attachedContext, bean.getBody().getInfo());
            }

        } else if (requestCode == 1) {
            if (bean.getBody().getCode() == 0) {

                noteGoodsList = bean.getBody().getData().getNoteGoods();
                synchronized (new byte[0]) {
                    for (NoteGoods item : noteGoodsList) {
                        if (item.getBarcode().trim().equals(barcodeTrimmed)) {
                            // The first button only closes the dialog. The second clears
                            // finish_btn's listener, closes the dialog and leaves the screen.
                            com.telnobex.sq.sh.viewbyself.DialogHelper.showConfirmDialog(getContext(), "提示", "取消", "添加", "该商品已记录，是否继续添加？", p_v ->
                                    com.telnobex.sq.sh.viewbyself.DialogHelper.dismissDialog()
                                    , p_v -> {
                                        finish_btn.setOnClickListener(null);

                                        com.telnobex.sq.sh.viewbyself.DialogHelper.dismissDialog();
                                        getActivity().onBackPressed();
                                    }
                            );
                            break;
                        }
                    }
                }


            } else {
                AppUtils.showToast(getContext(), bean.getBody().getInfo());
            }

            DialogHelper.getInstance().dismissAll();
            // Binding click handlers after 200 ms gives mode 2 its buttons once the duplicate
            // check is done.
            handler.postDelayed(() -> {
                bindClickListeners();
            }, 200);
        }

        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void onPermissionsDenied(int i, @NonNull List<String> list) {
        AppUtils.showToast(getContext(), "未授予语音权限");
    }

    @Override
    public void onPermissionsGranted(int i, @NonNull List<String> list) {
        // Runs after the user grants the microphone at the EasyPermissions prompt, and opens the
        // voice panel.
        search_voice_ll.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        if (presenter != null)
            presenter.detachView();
        if (speechRecognizer != null) {
            speechRecognizer.cancel();
            speechRecognizer.destroy();
            speechRecognizer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context p_context) {
        super.onAttach(p_context);
        attachedContext = p_context;
    }

    /**
     * Time of the last accepted click, for onClick's debounce.
     */
    long lastClickTime = 0;

    @Override
    public void onClick(View p_v) {

        if (System.currentTimeMillis() - lastClickTime > 500) {
            lastClickTime = System.currentTimeMillis();

            inputMethodManager.hideSoftInputFromWindow(claiman_note_et.getWindowToken(), 0);

            if (p_v.getId() == R.id.rltBackRoot) {

                getActivity().onBackPressed();
            } else if (R.id.finish_btn == p_v.getId()) {

                MobclickAgent.onEvent(activityContext, "c_goods_details_asc");
                // finish_btn saves and leaves: code 2 is an insert in modes 0 and 2, and code 5 is
                // an update otherwise.
                if (mode == 0 || mode == 2) {
                    submitGoods(2);
                } else {
                    submitGoods(5);
                }

            } else if (R.id.sure_btn == p_v.getId()) {
                //模具保存后继续添加，商品添加后保存继续添加
                if (mode == 0) {
                    submitGoods(22);
                } else {
                    submitGoods(55);
                }

            }
        }


    }


    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public boolean allowBackPress() {
        return super.allowBackPress();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        // Registers the fragment once in the host activity's fragment stack, so recreating it does
        // not add a duplicate.
        if (getActivity() instanceof Assistant_GoodsNotesActivity) {
            if (!((Assistant_GoodsNotesActivity) getActivity()).fragmentStack.contains(this))
                ((Assistant_GoodsNotesActivity) getActivity()).fragmentStack.add(this);
        }

        // The view model is scoped to the activity, so the keyword used as the note id in
        // submitGoods is shared with the other fragments of the same activity.
        noteViewModel = ViewModelProviders.of(getActivity()).get(GoodsNotesViewModel.class);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gn_gooddetail, container, false);


        activityContext = getActivity();
        // Arguments come from dataHolder first; saved state read below then replaces all four
        // values when present.
        if (dataHolder != null) {
            mode = dataHolder.mode;
            if (dataHolder.data != null)
                barcode = (String) dataHolder.data;
            if (dataHolder.goodsName != null)
                title = dataHolder.goodsName;
            if (dataHolder.goodsId != null)
                goodsId = (String) dataHolder.goodsId;
        }

        if (savedInstanceState != null) {
            mode = savedInstanceState.getInt("flag");
            barcode = savedInstanceState.getString("barcode");
            title = savedInstanceState.getString("title");
            goodsId = savedInstanceState.getString("goodsID");
        }

        // Runs after the arguments are settled, because initViews branches on mode and uses
        // barcode, goodsId and title.
        initViews(view);

        if (getActivity() instanceof Assistant_GoodsNotesActivity) {
            ((Assistant_GoodsNotesActivity) getActivity()).hideContentViews();
        }

        return view;
    }

    @Override
    public void onFragmentMessage(Message message) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Keys must match the ones read back in onCreateView.
        outState.putString("barcode", barcode);
        outState.putInt("flag", mode);
        outState.putString("title", title);
        outState.putString("goodsID", goodsId);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @androidx.annotation.NonNull String[] permissions, @androidx.annotation.NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwards the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and re-runs the annotated getAUDIORoot.
        pub.devrel.easypermissions.EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

}
