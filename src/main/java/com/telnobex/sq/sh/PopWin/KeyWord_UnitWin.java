/*
 * Shows a full-screen price keypad popup in which the user types a price, picks a unit and toggles
 * items in two grids, then reports the outcome through EventBus. The constructor copies the
 * incoming lists, sizes the window and calls initWindow, which binds views, prefills price and
 * subtitle, and builds the display, promotion and key grids. Taps from all three adapters come
 * back into onClick, which dispatches on the view id and edits shared state: inputBuffer,
 * priceDetail, unitType and the two selected-id lists. The confirm key posts a DetailInfo with
 * code 2 and marks the window confirmed so the following dismiss posts nothing. Any other close
 * posts one with code 8, built from the current screen text.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event.DetailInfo;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.bean.respone.assistant_market.PtlDisplayList;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.KeyUnitRecycleAdapt;
import com.telnobex.sq.sh.adapter.common.PmtDsplistRecycleAdapt;
import com.telnobex.sq.view.DialogHelper;
import com.telnobex.sq.view.WaitingDialog;

import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class KeyWord_UnitWin extends BasePopupWindow implements WaitingDialog.BackPressCallback, View.OnClickListener {
    private LayoutInflater inflater;
    /**
     * Keypad adapter; its unit index follows unitType and is pushed again after each unit change
     * or reset.
     */
    KeyUnitRecycleAdapt keyAdapter;
    @BindView(R.id.close_img)
    ImageView close_img;
    @BindView(R.id.close_win)
    RelativeLayout close_win;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.pay_tv)
    TextView pay_tv;
    @BindView(R.id.pay_tv_s)
    TextView pay_tv_s;
    private String title;
    private PmtDsplistRecycleAdapt displayAdapter;
    private PmtDsplistRecycleAdapt promotionAdapter;

    /**
     * Copied from the caller, so toggling here does not alter the caller's list. The same list
     * object is handed to the adapter and to the posted DetailInfo.
     */
    private List<String> selectedDisplays = new LinkedList<>();
    private List<String> selectedPromotions = new LinkedList<>();
    List<PtlDisplayList> displayList = new LinkedList<>();
    List<PtlDisplayList> promotionList = new LinkedList<>();
    /**
     * Characters typed for the raw price. After a kilogram conversion it still holds the typed
     * value while pay_tv shows the converted one.
     */
    private StringBuffer inputBuffer = new StringBuffer();
    /**
     * 0 means no unit, and 1, 2 and 3 stand for 个, 盒 and 箱, matching the unit strings posted on
     * close.
     */
    private int unitType = 0;
    private View.OnClickListener clickListener;
    @BindView(R.id.promotion_rv)
    RecyclerView promotion_rv;
    @BindView(R.id.display_rv)
    RecyclerView display_rv;
    @BindView(R.id.key_rv)
    RecyclerView key_rv;
    private Context context;
    private String price;
    private String unitName;
    private String subtitle;
    /**
     * Set only by the confirm key, so dismiss knows the result has already been posted.
     */
    private boolean confirmed = false;

    /**
     * Text record of kilogram conversions sent with the event. Only the reset key clears it, so
     * each conversion appends another entry.
     */
    StringBuffer priceDetail = new StringBuffer();

    /**
     * Null lists are treated as empty. unitName is trimmed in setupRecyclerViews, so it has to be
     * non-null.
     */
    public KeyWord_UnitWin(Context context, List<PtlDisplayList> displays, List<String> selectedDisplays, List<PtlDisplayList> promotions, List<String> selectedPromotions, View.OnClickListener itemClickHandler, String title, String price, String unitName, String subTitle) {
        super(context);
        this.context = context;
        this.subtitle = subTitle;
        this.clickListener = itemClickHandler;
        if (selectedDisplays != null)
            this.selectedDisplays.addAll(selectedDisplays);
        if (selectedPromotions != null)
            this.selectedPromotions.addAll(selectedPromotions);
        this.title = title;
        this.price = price;
        this.unitName = unitName;
        if (displays != null)
            displayList.addAll(displays);

        if (promotions != null)
            promotionList.addAll(promotions);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        View view = getContentView();
        initWindow(view);
    }

    private void setupRecyclerViews() {
        // All three grids use four columns and refuse vertical scrolling, so each lays out inside
        // the popup without scrolling on its own.
        GridLayoutManager displayLm = new GridLayoutManager(context, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        GridLayoutManager promotionLm = new GridLayoutManager(context, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        GridLayoutManager keyLm = new GridLayoutManager(context, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        display_rv.setLayoutManager(displayLm);
        promotion_rv.setLayoutManager(promotionLm);
        key_rv.setLayoutManager(keyLm);

        // onClick treats an action_tv tag of 1 as a display item and any other value as a
        // promotion; these adapters are built with 1 and 2 respectively.
        this.displayAdapter = new PmtDsplistRecycleAdapt(displayList, this::onClick, 1);
        this.promotionAdapter = new PmtDsplistRecycleAdapt(promotionList, this::onClick, 2);
        this.displayAdapter.setSelectedIds(this.selectedDisplays);
        this.promotionAdapter.setSelectedIds(this.selectedPromotions);

        display_rv.setAdapter(displayAdapter);
        promotion_rv.setAdapter(promotionAdapter);

        // Maps the initial unit name to unitType. Any other name leaves it at 0, which is posted
        // as an empty unit string.
        if (unitName.trim().equals("个")) {
            unitType = 1;
        } else if (unitName.trim().equals("盒")) {
            unitType = 2;
        } else if (unitName.trim().equals("箱")) {
            unitType = 3;
        }
        keyAdapter = new KeyUnitRecycleAdapt(this::onClick);
        keyAdapter.setUnitIndex(unitType);
        key_rv.setAdapter(keyAdapter);

        // Four-pixel gaps between keys; SpaceItemDecoration drops the left gap on the first
        // column.
        key_rv.addItemDecoration(new SpaceItemDecoration(4));
    }


    private void bindViews(View view) {
        ButterKnife.bind(this, view);
        title_name.setText(this.title);

        // 设置价格和副标题
        if (!TextUtils.isEmpty(this.price)) {
            pay_tv.setText(price);
            inputBuffer.append(this.price);
        }
        pay_tv_s.setText(this.subtitle);
        setupRecyclerViews();

        //点击事件
        close_win.setOnClickListener(this::onCloseClick);
        close_img.setOnClickListener(this::onCloseImageClick);
    }

    /**
     * Accepts the empty string, or up to 12 digits optionally followed by a dot and up to 3
     * digits. For example, "123.45" and "7." pass, while "1.2345" (four decimals) and "1.2.3"
     * fail. The pattern is recompiled on every call.
     */
    public boolean isValidInput(String input) {
        if (input.length() < 1) {
            return true;
        }
        String patternStr = "^\\d{0,12}+(\\.\\d{0,3})?$";
        Pattern pattern = Pattern.compile(patternStr);
        Matcher matcher = pattern.matcher(input);
        return matcher.matches(); // 输入正确，返回true
    }


    @Override
    public void dismiss() {
        // The window closes first, then the event is built from pay_tv and pay_tv_s. The posted
        // price therefore reflects any conversion shown on screen rather than inputBuffer.
        super.dismiss();
        if (!confirmed) {
            String unitStr = "";
            if (unitType == 3) {
                unitStr = "箱";
            } else if (unitType == 2) {
                unitStr = "盒";
            } else if (unitType == 1) {
                unitStr = "个";
            }
            EventBus.getDefault().post(new DetailInfo(selectedDisplays, selectedPromotions, pay_tv.getText().toString(), unitStr, priceDetail.toString(), pay_tv_s.getText().toString(), 8));
        }

    }


    @Override
    public void onClick(View v) {
        // Toggles the tapped item's id (stored under tag1) in or out of the matching list and
        // refreshes that adapter. A second tap on the same item removes it again.
        if (v.getId() == R.id.action_tv) {
            if ((Integer) v.getTag() == 1) {
                if (selectedDisplays.contains(v.getTag(R.id.tag1))) {
                    selectedDisplays.remove(v.getTag(R.id.tag1));
                } else {
                    selectedDisplays.add((String) v.getTag(R.id.tag1));
                }
                this.displayAdapter.setSelectedIds(selectedDisplays);
                this.displayAdapter.notifyDataSetChanged();

            } else {
                if (selectedPromotions.contains(v.getTag(R.id.tag1))) {
                    selectedPromotions.remove(v.getTag(R.id.tag1));
                } else {
                    selectedPromotions.add((String) v.getTag(R.id.tag1));
                }
                this.promotionAdapter.setSelectedIds(selectedPromotions);
                this.promotionAdapter.notifyDataSetChanged();
            }

        } else if (v.getId() == R.id.key_cl_1) {
            // Keypad keys carry their label as the tag. The reset and kilogram labels are handled
            // specially, and every other label is appended as typed input.
            String value = (String) v.getTag();
            if (value.equals("重置")) {
                // Reset clears the conversion record, buffer, price, subtitle, unit and both
                // selections, then refreshes all three adapters.
                priceDetail.delete(0, priceDetail.length());
                inputBuffer.delete(0, inputBuffer.length());
                pay_tv.setText("");
                pay_tv_s.setText("");
                unitType = 0;
                selectedDisplays.clear();
                selectedPromotions.clear();
                keyAdapter.setUnitIndex(unitType);
                keyAdapter.notifyDataSetChanged();
                this.displayAdapter.setSelectedIds(selectedDisplays);
                this.displayAdapter.notifyDataSetChanged();
                this.promotionAdapter.setSelectedIds(selectedPromotions);
                this.promotionAdapter.notifyDataSetChanged();
            } else if (value.equals("公斤")) {
                // Conversion is refused while any subtitle is shown, including one set by an
                // earlier conversion, and when no price is shown. So it applies once per entered
                // number.
                if (!TextUtils.isEmpty(pay_tv_s.getText())) {
                    return;
                }
                if (TextUtils.isEmpty(pay_tv.getText())) {
                    return;
                }

                // Text that Double cannot parse, such as "." alone, leaves pr null, and the key
                // then does nothing.
                Double pr = null;
                try {
                    pr = Double.parseDouble(pay_tv.getText().toString());
                } catch (Exception e) {
                }

                if (pr == null) {
                    return;
                } else {
                    // Doubles the shown price per 斤 into a price per 公斤. For example, entering
                    // 12.5 gives result "25.00": priceDetail gains "12.5*2=25.00/公斤", pay_tv_s
                    // shows "12.5/斤", and pay_tv shows "25.00".
                    String result = String.format("%.2f", (pr * 2.0));
                    priceDetail.append(pay_tv.getText().toString() + "*2=" + result + "/公斤");

                    SpannableString spannable = new SpannableString(pay_tv.getText().toString() + "/斤");
                    // The number part gets #333333 and the "/斤" suffix gets #999999. Both span
                    // bounds come from pay_tv's text, which is why they are set before pay_tv is
                    // overwritten.
                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, pay_tv.getText().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), pay_tv.getText().length(), spannable.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    pay_tv_s.setText(spannable);
                    pay_tv.setText(result);
                }
            } else {
                // A visible subtitle means the shown price came from the caller or from a
                // conversion, so the next typed key starts a new number instead of extending it.
                if (!TextUtils.isEmpty(pay_tv_s.getText())) {
                    inputBuffer.delete(0, inputBuffer.length());
                    pay_tv.setText(inputBuffer.toString());
                    pay_tv_s.setText("");
                }
                inputBuffer.append(value);

                // The key is appended first and removed again if the result breaks isValidInput.
                // For example, with "12.345" typed, a further "6" is dropped.
                if (!isValidInput(inputBuffer.toString())) {
                    inputBuffer.deleteCharAt(inputBuffer.length() - 1);
                } else {
                    // Text longer than six characters is shown at 15sp; six or fewer use 26sp.
                    if (inputBuffer.length() > 6) {
                        pay_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                        pay_tv.setText(inputBuffer.toString());
                    } else {
                        pay_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
                        pay_tv.setText(inputBuffer.toString());
                    }
                }
            }
        } else if (v.getId() == R.id.key_cl_2) {

            //删除字符
            if (inputBuffer.length() < 1) {
                return;
            }
            // Backspace clears the subtitle and removes the last character of inputBuffer. After a
            // conversion this edits the typed value: "12.5" becomes "12." and replaces the
            // converted "25.00" on screen.
            pay_tv_s.setText("");
            inputBuffer.delete(inputBuffer.length() - 1, inputBuffer.length());
            pay_tv.setText(inputBuffer.toString());
        } else if (v.getId() == R.id.key_cl_4) {
            // Confirm requires some price text. With none, it shows a toast and the window stays
            // open.
            if (TextUtils.isEmpty(pay_tv.getText())) {
                AppUtils.showToast(context, "请输入价格");
                return;
            }
            String unitStr = "";
            if (unitType == 3) {
                unitStr = "箱";
            } else if (unitType == 2) {
                unitStr = "盒";
            } else if (unitType == 1) {
                unitStr = "个";
            }
            // Must be set before dismiss() below, so dismiss does not post a second event with
            // code 8.
            confirmed = true;
            //事件
            EventBus.getDefault().post(new DetailInfo(selectedDisplays, selectedPromotions, pay_tv.getText().toString(), unitStr, priceDetail.toString(), pay_tv_s.getText().toString(), 2));
            dismiss();
        } else if (v.getId() == R.id.key_cl_3) {
            // Cycles 1→2→3→1. From 0, meaning no unit, the first press selects 1.
            if (unitType < 3) {
                unitType++;
            } else {
                unitType = 1;
            }
            keyAdapter.setUnitIndex(unitType);
            keyAdapter.notifyDataSetChanged();
        }
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void onCloseImageClick(View v) {
        dismiss();
    }

    private void initWindow(View view) {
        bindViews(view);
    }

    /**
     * Supplies the layout this popup inflates.
     */
    @Override
    View createContentView() {
        return inflateView(R.layout.win_key_unit);
    }

    /**
     * Asks DialogHelper to dismiss all its dialogs; this popup itself is not dismissed here.
     */
    @Override
    public void onBackPressRequested() {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Adds spacing pixels to the left and bottom of each item, except no left gap for items whose
     * layout position is a multiple of 4. In a four-column grid that is the first column:
     * positions 0, 4 and 8 get left 0, while position 5 gets 4.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // 设置左边距
            outRect.left = spacing;
            // 设置下边距
            outRect.bottom = spacing;

            // 如果是每行的第一个item，则不设置左边距
            if (parent.getChildLayoutPosition(view) % 4 == 0) {
                outRect.left = 0;
            }
        }
    }
}
