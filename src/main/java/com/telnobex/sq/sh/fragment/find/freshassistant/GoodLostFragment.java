/*
 * Drives a form for a goods loss report: it loads goods or entry data through
 * FreshAssistantPresenter, lets the user type a quantity that is multiplied by the price into an
 * amount, attaches up to three photos, and saves. The field mode sets the behaviour: 0 fills from
 * goods detail and inserts, 2 edits an existing entry and updates, and any other value shows the
 * entry with inputs disabled and the bottom area hidden. Photos come from a camera picker or
 * MultiImageSelector, are compressed and uploaded, and the returned server paths are merged into
 * imageFiles before refreshImageViews redraws the three slots. Presenter results arrive through
 * the FreshAssistantDetailView callbacks, which dismiss the waiting dialog and either fill the
 * views or navigate with a PageRequest tagged for CreateLostFragment.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import app.config2.AppConfig;
import app.event.RefreshEvent;
import failure.ActivityCallback;
import failure.PageRequest;
import callback.ErrorInfo;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.request.freshassistant.FreshBody;
import com.telnobex.sq.bean.request.task.Files;
import com.telnobex.sq.bean.respone.findst.GLOBAL_AUTH_CONFIG_PHOTO;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantRes;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantResList;
import com.telnobex.sq.bean.respone.freshassistant.FreshDatas;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.PopWin.ImgShowWin;
import com.telnobex.sq.sh.PopWin.PhotoOrPictureWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_FreshActivity;
import com.telnobex.sq.sh.activity.CommunicateViewModel;
import com.telnobex.sq.sh.presenter.FreshAssistantContract;
import com.telnobex.sq.sh.presenter.FreshAssistantPresenter;
import com.telnobex.sq.sh.utils.GlideImageLoader;
import com.telnobex.sq.sh.view.FreshAssistantDetailView;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class GoodLostFragment extends BaseFragment implements WaitingDialog.BackPressCallback, View.OnClickListener, FreshAssistantDetailView, AdapterView.OnItemClickListener, EasyPermissions.PermissionCallbacks {
	public static final String TAG = GoodLostFragment.class.getName();

	@BindView(R.id.txtvTitle)
	TextView txtvTitle;

	@BindView(R.id.rltBackRoot)
	RelativeLayout rltBackRoot;
	@BindView(R.id.claiman_store_rl)
	RelativeLayout claiman_store_rl;
	@BindView(R.id.claiman_shop_rl)
	RelativeLayout claiman_shop_rl;
	@BindView(R.id.claiman_count)
	TextView claiman_count;
	@BindView(R.id.shop_type)
	TextView shop_type;
	@BindView(R.id.store_type)
	TextView store_type;
	@BindView(R.id.add_img)
	ImageView add_img;
	@BindView(R.id.claiman_type)
	TextView claiman_type;
	@BindView(R.id.claiman_inventorys)
	EditText claiman_inventorys;
	@BindView(R.id.claiman_type_rl)
	RelativeLayout claiman_type_rl;
	@BindView(R.id.claiman_good)
	TextView claiman_good;
	@BindView(R.id.claiman_good_rl)
	RelativeLayout claiman_good_rl;
	@BindView(R.id.claiman_specifications)
	TextView claiman_specifications;
	@BindView(R.id.claiman_specifications_rl)
	RelativeLayout claiman_specifications_rl;
	@BindView(R.id.claiman_price)
	TextView claiman_price;
	@BindView(R.id.claiman_price_rl)
	RelativeLayout claiman_price_rl;
	@BindView(R.id.claiman_inventorys_rl)
	RelativeLayout claiman_inventorys_rl;
	@BindView(R.id.claiman_time)
	TextView claiman_time;
	@BindView(R.id.claiman_time_rl)
	RelativeLayout claiman_time_rl;
	@BindView(R.id.claiman_operator)
	TextView claiman_operator;
	@BindView(R.id.claiman_operator_rl)
	RelativeLayout claiman_operator_rl;
	@BindView(R.id.bottom_area)
	LinearLayout bottom_area;
	@BindView(R.id.photo_fst_img)
	ImageView photo_fst_img;
	@BindView(R.id.photo_fst_del)
	ImageView photo_fst_del;
	@BindView(R.id.photo_sed_img)
	ImageView photo_sed_img;
	@BindView(R.id.photo_sed_del)
	ImageView photo_sed_del;
	@BindView(R.id.photo_thr_img)
	ImageView photo_thr_img;
	@BindView(R.id.photo_thr_del)
	ImageView photo_thr_del;
	@BindView(R.id.sure_btn)
	Button sure_btn;
	/**
	 * The inflated layout is kept when the view is destroyed, so onCreateView inflates and binds
	 * only once per fragment instance.
	 */
	private View rootView;

	/**
	 * Set in onAttach; used for toasts, dialogs, Glide and the pickers.
	 */
	private Context context;
	private PhotoOrPictureWin photoPopup;
	private String photoPath;
	private ImgShowWin imgShowPopup;
	private FreshAssistantContract presenter;
	private FreshDatas detailData;
	/**
	 * Sent as ReportLossId on insert and as Id on update; showDetailTime replaces it with the item
	 * id when the detail's flags equal "1".
	 */
	public String lossId = "";
	public String goodsId = "";
	public String storeId = "";
	public String storeName = "";
	private String categoryId = "";
	private CommunicateViewModel communicateViewModel;
	/**
	 * 0 creates, 2 edits, anything else is read-only; showDetailTime can switch 0 to 2, and the
	 * value is saved under the key "flag".
	 */
	public int mode = 0;
	/**
	 * Attached photos in display order; each has a server fileurl, a localUrl, or both after an
	 * upload. Its size is what the three-photo limit is checked against.
	 */
	private List<Files> imageFiles = new LinkedList<>();
	/**
	 * Entries built from the latest picker result while their upload is pending;
	 * showDetailListPage appends them to imageFiles.
	 */
	private List<Files> pendingFiles = new LinkedList<>();
	/**
	 * Comma-split server image paths from a loaded detail.
	 */
	private List<String> imageUrls = new LinkedList<>();
	/**
	 * Built by refreshImageViews in imageFiles order, so a slot's decode tag indexes straight into
	 * it for the preview.
	 */
	private List<String> previewUrls = new LinkedList<>();
	private ArrayList<String> selectedPaths = new ArrayList<>();

	/**
	 * Compressed files handed to uploadFreshImages; cleared before each new picker result is
	 * processed.
	 */
	private List<File> uploadFiles = new LinkedList<>();
	/**
	 * Last camera picker result, passed back to the picker as its preselection.
	 */
	private List<LocalMedia> selectedMedia = new ArrayList<>();

	/**
	 * Must run after inflation: binds views, creates the presenter and takes the activity-scoped
	 * CommunicateViewModel, all of which initData uses, so it has to come before initData.
	 */
	private void initView(View view) {
		ButterKnife.bind(this, view);
		presenter = new FreshAssistantPresenter(this);
		rltBackRoot.setOnClickListener(this::onClick);
		communicateViewModel = ViewModelProviders.of(getActivity()).get(CommunicateViewModel.class);
		initData();
	}

	/**
	 * Compresses the camera photo and posts the resulting File as the message object on the
	 * handler; onFragmentMessage then queues photoPath for upload.
	 */
	private void sendCompressedImage() {
		Message msg = handler.obtainMessage();
		msg.obj = AppUtils.compressImageFile(photoPath);
		handler.sendMessage(msg);
	}

	/**
	 * Opens the camera picker, first requesting CAMERA on API levels above 22 when it is missing.
	 * EasyPermissions calls this method again once request 111 is granted, because the annotation
	 * code matches the request code. The explanation dialog is closed after 3500 ms by a one-shot
	 * Timer that cancels itself. The picker answers in onActivityResult with request 188, where
	 * only the first picked item is used.
	 */
	@AfterPermissionGranted(
			111
	)
	private void getRoot() {
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && !EasyPermissions.hasPermissions(this.getContext(), Manifest.permission.CAMERA)) {
			AlertDialog dialog = (new AlertDialog.Builder(this.getContext())).setMessage("相机权限使用说明：\r\n用于拍照、扫码等场景\r\n").show();
			Timer timer = new Timer();
			TimerTask timerTask = new TimerTask() {
				@Override
				public void run() {
					dialog.dismiss();
					timer.cancel();
				}
			};
			timer.schedule(timerTask, 3500);
			EasyPermissions.requestPermissions(this, "授予相机权限", 111, Manifest.permission.CAMERA);
		} else {
			PictureSelector.create(this)
					.openCamera(PictureMimeType.ofImage())
					.imageEngine(GlideImageLoader.getInstance())
					.theme(R.style.picture_default_style)
					.isWeChatStyle(true)
					.setRecyclerAnimationMode(-1)
					.isMaxSelectEnabledMask(true)
					.maxSelectNum(9)
					.minSelectNum(1)
					.imageSpanCount(4)
					.isReturnEmpty(false)
					.setRequestedOrientation(-1)
					.isOriginalImageControl(false)
					.selectionMode(2)
					.isPreviewImage(true)
					.isCamera(true)
					.isZoomAnim(true)
					.isCompress(true)
					.synOrAsy(true)
					.withAspectRatio(1, 1)
					.isOpenClickSound(false)
					.selectionData(this.selectedMedia)
					.minimumCompressSize(100)
					.forResult(188);
		}

	}

	/**
	 * Returns true when the save must stop: an empty quantity or no attached photo, each with its
	 * own toast. A false result therefore guarantees at least one image before the comma join in
	 * onClick, so the trailing-comma removal always has a character to delete.
	 */
	boolean validateInput() {

		if (TextUtils.isEmpty(claiman_inventorys.getText().toString())) {
			AppUtils.showToast(context, "请输入报损数量");
			return true;
		} else if (imageFiles.size() <1){
			AppUtils.showToast(context, "请添加附件");
			return true;
		}
		return false;
	}

	/**
	 * Accepts the empty string so the field can be cleared, then digits with an optional dot and
	 * at most three decimals: "5", "5." and "5.125" pass, while ".5" and "5.1234" fail.
	 */
	public boolean isValidNumber(String numStr) {
		if (numStr.length() < 1)
			return true;
		Pattern p = Pattern.compile("^\\d+\\.?\\d{0,3}$");
		Matcher m = p.matcher(numStr);
		return m.matches();
	}

	/**
	 * Cursor range read just before trimming an invalid character in inventoryWatcher.
	 */
	private int selectionStart;
	private int selectionEnd;

	/**
	 * Keeps the quantity valid and recomputes the amount on each edit; only setupViews adds it, so
	 * read-only mode never recalculates.
	 */
	TextWatcher inventoryWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// An invalid edit removes the character just before the cursor, the one just typed:
			// "5.1234" with the cursor at the end loses the final "4". That deletion fires this
			// method again with the now valid text.
			if (!GoodLostFragment.this.isValidNumber(s.toString())) {
				selectionStart = claiman_inventorys.getSelectionStart();
				selectionEnd = claiman_inventorys.getSelectionEnd();
				s.delete(selectionStart - 1, selectionEnd);
			} else {
				if (s.length() > 0) {
					try {
						// Amount is quantity times the shown price at two decimals: "1.5" with
						// price "4.2" gives "6.30". A price that isn't a number throws and the
						// previous amount stays.
						claiman_count.setText(formatAmount(2, Double.parseDouble(s.toString()) * Double.parseDouble(claiman_price.getText().toString())));
					} catch (Exception e) {

					}

				}
			}
		}

	};

	/**
	 * Sets up the form for the current mode, then requests data: the stored entry by lossId when
	 * not creating and an id exists, otherwise the goods detail for storeId and the trimmed
	 * goodsId with the view model's footer text. Listeners are attached here, after the views are
	 * bound.
	 */
	void initData() {
		if (mode == 0) {
			setupViews();
		} else if (mode == 2) {
			setupViews();
			claiman_inventorys.requestFocus();
		} else {
			claiman_inventorys.setEnabled(false);
			txtvTitle.setText("商品报损详情");
			bottom_area.setVisibility(View.GONE);
		}
		// Kept for hiding the keyboard before the photo popup opens.
		inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// The waiting dialog stays until a detail callback or showError dismisses it.
		DialogHelper.getInstance().showWaitingDialogWithText(context, "", this);
		if (mode != 0 && !TextUtils.isEmpty(lossId)) {
			presenter.loadReportLossGoodsById(lossId);
		} else {

			presenter.loadFreshGoodsDetail(storeId, goodsId.trim(), communicateViewModel.getFooterText().getValue(), "2", "1");
		}
		sure_btn.setText("保存");
		add_img.setOnClickListener(this::onClick);
		claiman_type.setOnClickListener(this::onClick);
		claiman_good.setOnClickListener(this::onClick);
		sure_btn.setOnClickListener(this::onClick);
		shop_type.setOnClickListener(this);

	}

	/**
	 * Redraws the three photo slots from imageFiles: all are hidden, then shown in list order with
	 * the preview index as the decode tag and, outside mode 1, a delete button tagged with its
	 * Files entry. A local path wins over the server URL, which is AppConfig.imageServerUrl plus
	 * fileurl. The add button hides at three photos and always in mode 1.
	 */
	void refreshImageViews() {
		if (imageFiles != null) {
			this.previewUrls.clear();
			photo_fst_img.setVisibility(View.GONE);
			photo_fst_del.setVisibility(View.GONE);
			photo_sed_img.setVisibility(View.GONE);
			photo_sed_del.setVisibility(View.GONE);
			photo_thr_img.setVisibility(View.GONE);
			photo_thr_del.setVisibility(View.GONE);
			int num = 0; //0 1 2
			for (Files files : imageFiles) {
				if (TextUtils.isEmpty(files.getLocalUrl())) {
					previewUrls.add(AppConfig.imageServerUrl + files.getFileurl());
				} else {
					previewUrls.add(files.getLocalUrl());
				}
				// num counts filled slots; the last branch doesn't advance it, so every entry
				// after the second is drawn into the third slot.
				if (num == 0) {
					num++;
					photo_fst_img.setVisibility(View.VISIBLE);
					photo_fst_img.setOnClickListener(this::onClick);
					photo_fst_img.setTag(R.id.decode, 0);
					if(mode!=1) {
						photo_fst_del.setVisibility(View.VISIBLE);
						photo_fst_del.setOnClickListener(this::onClick);
						photo_fst_del.setTag(files);
					}
					String url = TextUtils.isEmpty(files.getLocalUrl()) ? AppConfig.imageServerUrl + files.getFileurl() : files.getLocalUrl();
					RequestOptions options = new RequestOptions()
							.error(R.drawable.img_loading_failed)
							.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
					Glide.with(context).load(url).apply(options).into(photo_fst_img);
				} else if (num == 1) {
					num++;
					photo_sed_img.setVisibility(View.VISIBLE);
					photo_sed_img.setOnClickListener(this);
					photo_sed_img.setTag(R.id.decode, 1);
					if(mode!=1) {
						photo_sed_del.setVisibility(View.VISIBLE);
						photo_sed_del.setOnClickListener(this::onClick);
						photo_sed_del.setTag(files);
					}
					String url = TextUtils.isEmpty(files.getLocalUrl()) ? AppConfig.imageServerUrl + files.getFileurl() : files.getLocalUrl();
					RequestOptions options = new RequestOptions()
							.error(R.drawable.img_loading_failed)
							.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
					Glide.with(context).load(url).apply(options).into(photo_sed_img);
				} else {
					photo_thr_img.setVisibility(View.VISIBLE);
					photo_thr_img.setOnClickListener(this);
					photo_thr_img.setTag(R.id.decode, 2);
					if(mode!=1) {
						photo_thr_del.setVisibility(View.VISIBLE);
						photo_thr_del.setOnClickListener(this::onClick);
						photo_thr_del.setTag(files);
					}
					String url = TextUtils.isEmpty(files.getLocalUrl()) ? AppConfig.imageServerUrl + files.getFileurl() : files.getLocalUrl();
					RequestOptions options = new RequestOptions()
							.error(R.drawable.img_loading_failed)
							.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
					Glide.with(context).load(url).apply(options).into(photo_thr_img);
				}
			}


		}
		if (mode != 1) {
			if (imageFiles.size() >= 3) {
				add_img.setVisibility(View.GONE);
			} else {
				add_img.setEnabled(true);
				add_img.setVisibility(View.VISIBLE);
			}
		}else if(mode == 1){
			add_img.setVisibility(View.GONE);
		}
	}

	/**
	 * pricePoint 2 gives two decimals and any other value three, for example 6.3 becomes "6.30" or
	 * "6.300".
	 */
	String formatAmount(int pricePoint, double price) {
		if (pricePoint == 2) {
			return String.format("%.2f", price);
		} else {
			return String.format("%.3f", price);
		}
	}

	/**
	 * Greys the goods fields that can't be typed into and attaches the quantity watcher, for the
	 * two editable modes.
	 */
	void setupViews() {
		txtvTitle.setText("商品报损");
		claiman_time_rl.setVisibility(View.GONE);
		claiman_operator_rl.setVisibility(View.GONE);
		shop_type.setTextColor(Color.parseColor("#ff999999"));
		store_type.setTextColor(Color.parseColor("#ff999999"));
		claiman_type.setTextColor(Color.parseColor("#ff999999"));
		claiman_good.setTextColor(Color.parseColor("#ff999999"));
		claiman_specifications.setTextColor(Color.parseColor("#ff999999"));
		claiman_price.setTextColor(Color.parseColor("#ff999999"));

		claiman_shop_rl.setBackgroundColor(Color.parseColor("#fffafafa"));
		claiman_type_rl.setBackgroundColor(Color.parseColor("#fffafafa"));
		claiman_good_rl.setBackgroundColor(Color.parseColor("#fffafafa"));
		claiman_specifications_rl.setBackgroundColor(Color.parseColor("#fffafafa"));
		claiman_price_rl.setBackgroundColor(Color.parseColor("#fffafafa"));
		claiman_store_rl.setBackgroundColor(Color.parseColor("#fffafafa"));

		claiman_inventorys.addTextChangedListener(inventoryWatcher);

	}

	InputMethodManager inputMethodManager = null;

	/**
	 * One handler for the back bar, photo slots, delete buttons, add button and save button, told
	 * apart by view id.
	 */
	@Override
	public void onClick(View v) {
		if (R.id.rltBackRoot == v.getId()) {
			getActivity().onBackPressed();
		} else if (R.id.photo_thr_del == v.getId() || R.id.photo_sed_del == v.getId() || R.id.photo_fst_del == v.getId()) {
			// The tag is the Files entry set in refreshImageViews, so removing it drops that photo
			// and the redraw shifts the remaining ones into lower slots.
			Files picFromServer = (Files) v.getTag();
			imageFiles.remove(picFromServer);
			refreshImageViews();
		} else if (R.id.add_img == v.getId()) {
			if (inputMethodManager != null)
				inputMethodManager.hideSoftInputFromWindow(claiman_inventorys.getWindowToken(), 0);
			if (imageFiles.size() >= 3) {
				AppUtils.showToast(getContext(), "数量已达上限");
			} else {
				// The popup gets the back bar's y position in the window, the limit 3, this
				// fragment as item listener and the activity's authConfigs, so the host must be an
				// Assistant_FreshActivity.
				int[] location = new int[2];
				rltBackRoot.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
				int y = location[1];
				photoPopup = new PhotoOrPictureWin(context, y, 3, this::onItemClick, ((Assistant_FreshActivity) getActivity()).authConfigs);
				photoPopup.showAtLocation(add_img, Gravity.CENTER, 0, 0);
			}
		} else if (R.id.photo_thr_img == v.getId() || R.id.photo_sed_img == v.getId() || R.id.photo_fst_img == v.getId()) {
			// Tag set in refreshImageViews; it is the index into previewUrls.
			int tag = (int) v.getTag(R.id.decode);
			showImagePreview(previewUrls, tag);
		} else if (R.id.sure_btn == v.getId()) {
			// Create: the button stays disabled until showError re-enables it, so a second tap
			// can't send another insert while this one is pending.
			if (mode == 0) {
				if (validateInput()) return;
				sure_btn.setEnabled(false);
				DialogHelper.getInstance().showWaitingDialogWithText(context, "", this);
				FreshBody body = new FreshBody();
				body.setReportLossId(lossId);
				body.setStoreId(storeId);
				body.setGoodsId(goodsId);
				body.setGoodsName(claiman_type.getText().toString());
				body.setPrice(claiman_price.getText().toString());
				body.setPlAmount(claiman_inventorys.getText().toString());
				body.setPlMoney(claiman_count.getText().toString());
				// Server paths are joined with commas, the trailing comma dropped and spaces
				// stripped, e.g. "a.jpg" and "b .jpg" give "a.jpg,b.jpg".
				Iterator<Files> it = imageFiles.iterator();
				StringBuffer sb = new StringBuffer();

				while (it.hasNext()) {
					sb.append(it.next().getFileurl() + ",");
				}
				sb.deleteCharAt(sb.length() - 1);
				body.setImgs(sb.toString().replace(" ", ""));

				body.setUnit(claiman_good.getText().toString());
				body.setSpecifications(claiman_specifications.getText().toString());
				body.setBarcode(shop_type.getText().toString());
				body.setCategoryId(categoryId);

				// sort comes from the count held in the activity-shared view model.
				body.setSort(communicateViewModel.getCountValue().getValue());
				presenter.insertReportLossGoods(body);
			} else if (mode == 2) {
				if (validateInput()) return;
				DialogHelper.getInstance().showWaitingDialogWithText(context, "", this);
				FreshBody body = new FreshBody();
				body.setId(lossId);
				Iterator<Files> it = imageFiles.iterator();
				StringBuffer sb = new StringBuffer();

				while (it.hasNext()) {
					sb.append(it.next().getFileurl() + ",");
				}
				sb.deleteCharAt(sb.length() - 1);
				body.setImgs(sb.toString().replace(" ", ""));
				body.setPlMoney(claiman_count.getText().toString());
				body.setPlAmount(claiman_inventorys.getText().toString());
				presenter.updateReportLossItemById(body);
			}

		}
	}

	/**
	 * Shows the image viewer over this fragment's view, starting at pos.
	 */
	void showImagePreview(List<String> urls, int pos) {
		imgShowPopup = new ImgShowWin(context, urls, pos, false);
		imgShowPopup.showAtLocation(this.getView(), Gravity.TOP, 0, 0);
	}

	/**
	 * Request 123 comes from MultiImageSelector and 188 from the camera picker, both started from
	 * this fragment. Selector results are compressed and uploaded as a batch, camera results one
	 * file at a time through the handler. Any non-OK result for either request re-enables the add
	 * button that onItemClick disabled.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		if (requestCode == 123) {
			if (resultCode == Activity.RESULT_OK) {
				List<String> imgPaths = data.getStringArrayListExtra("select_result");
				if (imgPaths != null && imgPaths.size() > 0) {
					uploadFiles.clear();
					pendingFiles.clear();
					int i = 0;
					// The loop stops at the first empty path or one without a slash, dropping
					// later paths in the same result; both lists are filled in step so filenames
					// can be matched in showDetailListPage.
					for (; i < imgPaths.size(); i++) {
						if (TextUtils.isEmpty(imgPaths.get(i)) || !imgPaths.get(i).contains("/"))
							break;
						File tmFile = AppUtils.compressImageFile(imgPaths.get(i));
						uploadFiles.add(tmFile);
						Files files = new Files();
						files.setLocalUrl(tmFile.getPath());
						files.setFilename(tmFile.getName());
						pendingFiles.add(files);
					}
					DialogHelper.getInstance().showWaitingDialogWithText(context, "正在上传...", this);
					presenter.uploadFreshImages(uploadFiles);

				}
			}
		} else if (requestCode == 188) {
			if (resultCode == Activity.RESULT_OK) {
				// 图片、视频、音频选择结果回调
				selectedMedia = PictureSelector.obtainMultipleResult(data);
				if (selectedMedia.size() > 0) {
					LocalMedia localMedia = selectedMedia.get(0);
					photoPath = localMedia.getRealPath();
				}
				if (TextUtils.isEmpty(photoPath)) return;
				if (!photoPath.contains("/")) return;
				DialogHelper.getInstance().showWaitingDialogWithText(context, "正在上传...", this);
				uploadFiles.clear();
				try {
					// Compression runs from the handler's queue instead of inside this callback.
					handler.post(() -> sendCompressedImage());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		if ((requestCode == 123 || requestCode == 188) && resultCode != Activity.RESULT_OK)
			add_img.setEnabled(true);
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Forwards results to EasyPermissions, which calls onPermissionsGranted or onPermissionsDenied
	 * and, on a grant, reruns getRoot through its annotation.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}


	/**
	 * Back press on the waiting dialog closes every dialog.
	 */
	@Override
	public void onBackPressRequested() {
		DialogHelper.getInstance().dismissAll();
	}

	/**
	 * Re-enables the save button disabled by a create submit and shows the error text.
	 */
	@Override
	public void showError(ErrorInfo info) {
		sure_btn.setEnabled(true);
		DialogHelper.getInstance().dismissAll();
		AppUtils.showToast(context, info.getMessage());
	}

	/**
	 * Re-enables the add button that onItemClick disabled so the user can pick again.
	 */
	@Override
	public void onPermissionsDenied(int code, @NonNull List<String> perms) {
		add_img.setEnabled(true);
		AppUtils.showToast(context, "未授予权限");
	}

	@Override
	public void onPermissionsGranted(int code, @NonNull List<String> perms) {

	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		context = activity;
	}

	/**
	 * On recreation, mode, ids and store name come back from the keys written in
	 * onSaveInstanceState, before initView reads them.
	 */
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_lost_good, container, false);
			//判断是否是恢复
			if (savedInstanceState != null) {
				mode = savedInstanceState.getInt("flag");
				lossId = savedInstanceState.getString("id");
				storeId = savedInstanceState.getString("shopId");
				storeName = savedInstanceState.getString("shopName");
				goodsId = savedInstanceState.getString("goodsId");
			}
			initView(rootView);
		}

		return rootView;
	}

	/**
	 * Registers this fragment in the activity's fragmentStack once, only when hosted by
	 * Assistant_FreshActivity.
	 */
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getActivity() instanceof Assistant_FreshActivity && !((Assistant_FreshActivity) getActivity()).fragmentStack.contains(this))
			((Assistant_FreshActivity) getActivity()).fragmentStack.add(this);
	}

	/**
	 * Removes the cached root from its old parent so the next onCreateView can add it again, and
	 * detaches the presenter's view.
	 */
	@Override
	public void onDestroyView() {
		if (imgShowPopup != null && imgShowPopup.isShowing())
			imgShowPopup.dismiss();
		if (rootView.getParent() != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
		if (presenter != null)
			presenter.detachView();

		super.onDestroyView();
	}

	@Override
	public void navigate(PageRequest request) {

	}

	/**
	 * Goods detail result. A null response or nonzero code shows a toast, disables save and
	 * navigates with request 446; otherwise the goods fields are filled from the data.
	 */
	@Override
	public void showDetailTime(FreshAssistantRes response) {
		DialogHelper.getInstance().dismissAll();
		if (response == null || response.getBody().getCode() != 0) {
			if (response == null) {
				AppUtils.showToast(context, "商品不存在");
			} else {
				AppUtils.showToast(context, response.getBody().getInfo());
			}
			sure_btn.setEnabled(false);
			PageRequest request = new PageRequest(446);
			request.tag = CreateLostFragment.TAG;
			((ActivityCallback) getActivity()).navigate(request);
		} else {
			detailData = response.getBody().getData();
			if (detailData != null) {
				store_type.setText(storeName);
				shop_type.setText(detailData.getGoodsId());
				claiman_type.setText(detailData.getGoodsName());
				claiman_good.setText(detailData.getUnit());
				claiman_specifications.setText(detailData.getSpecifications());
				claiman_price.setText(detailData.getPrice());

				categoryId = detailData.getCategoryId();


				// Flags "1" switches to edit mode with the returned item id, amount, quantity and
				// images, so the next save updates that item instead of inserting.
				if (!TextUtils.isEmpty(detailData.getFlags()) && detailData.getFlags().equals("1")) {
					mode = 2;
					lossId = detailData.getItemId();
					claiman_count.setText(detailData.getPlMoney());
					claiman_inventorys.requestFocus();
					claiman_inventorys.setText(detailData.getPlAmount());
					claiman_inventorys.setSelection(claiman_inventorys.getText().length());
					if (!TextUtils.isEmpty(detailData.getImgs())) {
						String urls[] = detailData.getImgs().split(",");
						imageUrls = new LinkedList<>(Arrays.asList(urls));
						Iterator<String> it = imageUrls.iterator();
						while (it.hasNext()) {
							Files files = new Files();
							files.setFileurl(it.next());
							imageFiles.add(files);
						}
						refreshImageViews();
					}
				}

			} else {
				AppUtils.showToast(context, "暂无数据");
			}
		}
	}

	@Override
	public void showDetailList(FreshAssistantResList response) {

	}

	/**
	 * Upload result: pending entries are appended first, then each returned file is matched by
	 * oldName to the first entry with that filename and no fileurl yet, so two files with the same
	 * name are filled in order.
	 */
	@Override
	public void showDetailListPage(FreshAssistantResList response) {
		Iterator<FreshDatas> it = response.getBody().getData().iterator();
		imageFiles.addAll(pendingFiles);
		while (it.hasNext()) {
			FreshDatas rsp = it.next();
			Iterator<Files> filesIt = imageFiles.iterator();
			while (filesIt.hasNext()) {
				Files files = filesIt.next();
				if (rsp.getOldName().equals(files.getFilename()) && TextUtils.isEmpty(files.getFileurl())) {
					files.setFileurl(rsp.getFileUrl());
					break;
				}
			}
		}
		refreshImageViews();
		AppUtils.showToast(context, "上传成功");
		DialogHelper.getInstance().dismissAll();
	}

	/**
	 * Stored entry result: fills every field including quantity, amount and photos, and in mode 1
	 * also the operator and modify time. A null response only dismisses the dialog.
	 */
	@Override
	public void showDetailNote(FreshAssistantRes response) {
		DialogHelper.getInstance().dismissAll();
		if (response == null || response.getBody().getCode() != 0) {
			if (response != null)
				AppUtils.showToast(context, response.getBody().getInfo());
		} else {
			detailData = response.getBody().getData();
			if (detailData != null) {
				store_type.setText(detailData.getStoreName());
				shop_type.setText(detailData.getGoodsId());
				claiman_type.setText(detailData.getGoodsName());
				claiman_good.setText(detailData.getUnit());
				claiman_specifications.setText(detailData.getSpecifications());
				claiman_price.setText(detailData.getPrice());
				claiman_inventorys.setText(detailData.getPlAmount());
				claiman_inventorys.setSelection(claiman_inventorys.getText().length());
				claiman_count.setText(detailData.getPlMoney());
				categoryId = detailData.getCategoryId();
				if(!TextUtils.isEmpty(detailData.getImgs())) {
					String[] urls = detailData.getImgs().split(",");
					imageUrls = new LinkedList<>(Arrays.asList(urls));
					Iterator<String> it = imageUrls.iterator();
					while (it.hasNext()) {
						Files files = new Files();
						files.setFileurl(it.next());
						imageFiles.add(files);
					}
					refreshImageViews();
				} else if(mode == 1){
					add_img.setVisibility(View.GONE);
				}
				if(mode==1){
					claiman_operator.setText(detailData.getUserName());
					claiman_time.setText(detailData.getGmtModify());
				}
			} else {
				AppUtils.showToast(context, "暂无数据");
			}
		}
	}


	@Override
	public void showDetailBody(FreshAssistantRes response) {

	}

	/**
	 * Always shows the server message; only on code 0 does it post a RefreshEvent with the
	 * returned id and navigate with request 446.
	 */
	@Override
	public void showDetailExtra(FreshAssistantRes response) {
		DialogHelper.getInstance().dismissAll();
		AppUtils.showToast(context, response.getBody().getInfo());
		if (response.getBody().getCode() != 0) return;
		EventBus.getDefault().post(new RefreshEvent(7, response.getBody().getData().getId(), ""));
		PageRequest request = new PageRequest(446);
		request.tag = CreateLostFragment.TAG;
		((ActivityCallback) getActivity()).navigate(request);
	}

	@Override
	public void showDetailTip(FreshAssistantRes response) {

	}

	@Override
	public void showDetailImage(FreshAssistantRes response) {

	}

	@Override
	public void showDetailTag(FreshAssistantRes response) {

	}

	@Override
	public void showDetailMark(FreshAssistantRes response) {

	}


	@Override
	public void showDetailStatus(FreshAssistantRes response) {

	}

	@Override
	public void showDetailSummary(FreshAssistantRes response) {

	}


	/**
	 * Posts RefreshEvent(116) and navigates with request 446 without checking the response.
	 */
	@Override
	public void showDetailFooter(FreshAssistantRes response) {
		EventBus.getDefault().post(new RefreshEvent(116));
		DialogHelper.getInstance().dismissAll();
		PageRequest request = new PageRequest(446);
		request.tag = CreateLostFragment.TAG;
		((ActivityCallback) getActivity()).navigate(request);
	}

	@Override
	public void showDetailRecord(FreshAssistantRes response) {

	}

	@Override
	public void showDetailLink(FreshAssistantRes response) {

	}

	@Override
	public void showDetailAlert(FreshAssistantRes response) {

	}

	@Override
	public void showDetailOwner(FreshAssistantRes response) {

	}

	@Override
	public void showDetailHeader(FreshAssistantRes response) {

	}

	/**
	 * Restores the add button the same way refreshImageViews does, then shows the message and
	 * closes the dialog.
	 */
	@Override
	public void showDetailMessage(String message) {
		if (imageFiles.size() >= 3) {
			add_img.setVisibility(View.GONE);
		} else {
			add_img.setEnabled(true);
			add_img.setVisibility(View.VISIBLE);
		}
		AppUtils.showToast(getContext(), message);
		DialogHelper.getInstance().dismissAll();
	}

	/**
	 * Choice from the photo popup. The add button stays disabled until a result, a cancel or a
	 * denial re-enables it. Auth config items choose by value, 1 opening the camera through
	 * getRoot; plain items choose by position, 0 camera and 1 MultiImageSelector. The selector may
	 * return only as many as the slots have left, e.g. two with one photo attached.
	 */
	@Override
	public void onItemClick(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
		add_img.setEnabled(false);
		if (parent.getAdapter().getItem(position) instanceof GLOBAL_AUTH_CONFIG_PHOTO) {
			if (((GLOBAL_AUTH_CONFIG_PHOTO) parent.getAdapter().getItem(position)).getValue() == 1) {
				getRoot();
			} else {
				MultiImageSelector.create(context)
						.showCamera(false)
						.count(3-imageFiles.size())
						.single()
						.multi()
						.origin(selectedPaths)
						.start(this, 123);
			}
		} else {
			if (position == 0) {
				getRoot();
			} else if (position == 1) {
				MultiImageSelector.create(context)
						.showCamera(false)
						.count(3 - imageFiles.size())
						.single()
						.multi()
						.origin(selectedPaths)
						.start(this, 123);
			}
		}

		if (photoPopup != null && photoPopup.isShowing())
			photoPopup.dismiss();
	}

	/**
	 * Queues photoPath, the picked camera file, as the only pending upload; uploadFiles was
	 * cleared in onActivityResult.
	 */
	@Override
	public void onFragmentMessage(Message msg) {
		File file = new File(photoPath);
		uploadFiles.add(file);
		pendingFiles.clear();
		Files files = new Files();
		files.setLocalUrl(file.getPath());
		files.setFilename(file.getName());
		pendingFiles.add(files);
		presenter.uploadFreshImages(uploadFiles);
	}

	/**
	 * Writes the keys that onCreateView reads back on recreation.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("flag",mode);
		outState.putString("id",lossId);
		outState.putString("shopId",storeId);
		outState.putString("shopName",storeName);
		outState.putString("goodsId",goodsId);
	}
}
