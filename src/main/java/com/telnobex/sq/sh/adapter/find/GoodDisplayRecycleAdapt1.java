/*
 * Backs an editable list of goods rows and keeps the GoodsList objects in goodsList in step with
 * what the user types. Each row is shown as a numbered group with barcode, name, price and
 * sale-number fields. onBindViewHolder fills a row and attaches click and focus listeners that
 * capture the row position. A focus listener attaches its GoodsTextWatcher only while its field
 * has focus, and the watcher writes each edit into the row's GoodsList and refreshes the
 * target-sales line. When the barcode field loses focus, a duplicate barcode is rejected and any
 * other barcode goes to ItemActionListener, which also gets scan requests and a notice after each
 * deletion.
 */
package com.telnobex.sq.sh.adapter.find;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.bean.respone.display.GoodsList;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.viewbyself.DialogHelper;

import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GoodDisplayRecycleAdapt1 extends RecyclerView.Adapter {
    public static final int MAX_ITEMS = 48;

    private List<GoodsList> goodsList = new LinkedList<>();
    private Context context;
    /**
     * Set true by addEmptyItem and deleteItem and set false whenever any field gains focus; while
     * it is true, a barcode field losing focus skips both the duplicate check and the barcode
     * callback.
     */
    private boolean editing;
    private ItemActionListener actionListener;

    /**
     * Starts with one blank row so there is a row to type into; this also sets editing.
     */
    public GoodDisplayRecycleAdapt1(Context context) {
        this.context = context;
        addEmptyItem();
    }

    public void addEmptyItem() {
        editing = true;
        goodsList.add(new GoodsList());
        notifyItemInserted(goodsList.size() - 1);
    }

    /**
     * Replaces the list reference itself, so later edits from the watchers land in the caller's
     * list, and getData returns that same object.
     */
    public void setData(List<GoodsList> data) {
        goodsList = data;
        notifyDataSetChanged();
    }

    /**
     * Copies four fields onto the object already at position rather than swapping objects, so
     * watchers built for that row keep writing to the same instance; nothing changes unless
     * newGoodsList is found in the list by equals.
     */
    public void updateItem(int position, GoodsList newGoodsList) {
        if (goodsList.contains(newGoodsList)) {
            GoodsList old = goodsList.get(position);
            old.setBarcode(newGoodsList.getBarcode());
            old.setGoodsName(newGoodsList.getGoodsName());
            old.setPrice(newGoodsList.getPrice());
            old.setSaleNum(newGoodsList.getSaleNum());
            notifyItemChanged(position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        ItemHolder holder = (ItemHolder) viewHolder;
        final GoodsList data = goodsList.get(i);

        holder.goodShowTv.setText(formatGroupTitle(i));
        holder.codeEt.setText(data.getBarcode());
        holder.goodsPay.setText(data.getPrice());
        holder.goodsName.setText(data.getGoodsName());
        holder.goodsSales.setText(data.getSaleNum());
        // The target-sales line needs both price and sale number; for example price "2.5" and sale
        // number "4" give 10.0, shown as (目标销售￥10.00).
        if (!TextUtils.isEmpty(data.getPrice()) && !TextUtils.isEmpty(data.getSaleNum())) {
            holder.goodsSalesShows.setVisibility(View.VISIBLE);
            double targetSales = Double.parseDouble(data.getPrice()) * Double.parseDouble(data.getSaleNum());
            holder.goodsSalesShows.setText("(目标销售￥" + String.format("%.2f", targetSales) + ")");
        } else {
            holder.goodsSalesShows.setVisibility(View.GONE);
        }
        // Listeners are rebuilt on every bind because each one captures the position i; the price
        // and sales focus listeners also get the target line so their watchers can redraw the
        // total.
        holder.goodDeleteTv.setOnClickListener(new ItemClickListener(i));
        holder.codeScanImg.setOnClickListener(new ItemClickListener(i));
        holder.codeEt.setOnFocusChangeListener(new ItemFocusListener(holder.codeEt, i));
        holder.goodsPay.setOnFocusChangeListener(new ItemFocusListener(holder.goodsPay, holder.goodsSales, holder.goodsSalesShows, i));
        holder.goodsSales.setOnFocusChangeListener(new ItemFocusListener(holder.goodsSales, holder.goodsPay, holder.goodsSalesShows, i));
        holder.goodsName.setOnFocusChangeListener(new ItemFocusListener(holder.goodsName, i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        return new ItemHolder(layoutInflater.inflate(R.layout.ritem_display_create, viewGroup, false));
    }

    /**
     * Groups are numbered from 1, so index 0 gives 第1组.
     */
    private String formatGroupTitle(int index) {
        return "第" + (index + 1) + "组";
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    public List<GoodsList> getData() {
        return goodsList;
    }

    public void setActionListener(ItemActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Adds the text watcher only while the field has focus, so setText calls made while the field
     * is unfocused, as during binding, do not reach the model.
     */
    class ItemFocusListener implements View.OnFocusChangeListener {
        private EditText editText, nextEditText;
        private TextView targetView;
        private TextWatcher textWatcher;
        private int position;

        ItemFocusListener(EditText editText, int pos) {
            this(editText, null, null, pos);
        }

        ItemFocusListener(EditText editText, EditText next, TextView target, int pos) {
            this.editText = editText;
            this.position = pos;
            this.nextEditText = next;
            this.targetView = target;
            this.textWatcher = new GoodsTextWatcher(editText, pos, target);
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                editing = false;
                editText.addTextChangedListener(textWatcher);
            } else {
                // The watcher is detached before checkDuplicateBarcode runs, so its setText("")
                // does not reach the model; that is why the check also clears the row's barcode
                // itself.
                editText.removeTextChangedListener(textWatcher);
                // Only the barcode field reports on losing focus, and only when no row was added
                // or deleted since the last focus gain.
                if (v.getId() == R.id.code_et && !editing && actionListener != null) {
                    if (!checkDuplicateBarcode()) {
                        actionListener.onBarcodeEntered(
                                editText.getText().toString(), position, false);
                    }
                }
            }
        }

        /**
         * Compares the field text with the trimmed stored barcode of every other row; the first
         * match shows a toast, blanks both the field and this row's barcode, and returns true so
         * the barcode is not reported.
         */
        private boolean checkDuplicateBarcode() {
            String barcode = editText.getText().toString();
            for (int i = 0; i < goodsList.size(); i++) {
                if (i == position) continue;
                GoodsList item = goodsList.get(i);
                if (!TextUtils.isEmpty(item.getBarcode()) && barcode.equals(item.getBarcode().trim())) {
                    AppUtils.showToast(context, "该商品已添加");
                    editText.setText("");
                    goodsList.get(position).setBarcode("");
                    return true;
                }
            }
            return false;
        }
    }

    class ItemClickListener implements View.OnClickListener {
        private int position;

        ItemClickListener(int pos) {
            this.position = pos;
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.code_scan_img) {
                if (actionListener != null) {
                    actionListener.onScanRequested(position);
                }
            } else {
                // A lone blank row is not offered for deletion; the sale number is not part of
                // this emptiness test.
                if (goodsList.size() == 1 && isEmptyItem(position)) {
                    return;
                }
                DialogHelper.showConfirmDialog(context, "提示", "否", "是",
                        "是否删除" + formatGroupTitle(position) + "商品?",
                        this::onConfirmDelete, ItemClickListener::onCancelDelete);
            }
        }

        private boolean isEmptyItem(int pos) {
            GoodsList item = goodsList.get(pos);
            return TextUtils.isEmpty(item.getBarcode())
                    && TextUtils.isEmpty(item.getPrice())
                    && TextUtils.isEmpty(item.getGoodsName());
        }

        private void onConfirmDelete(View v) {
            DialogHelper.dismissDialog();
            deleteItem(position);
        }

        private static void onCancelDelete(View v) {
            DialogHelper.dismissDialog();
        }

        /**
         * The last remaining row is cleared of barcode, price and name instead of being removed,
         * so the list never becomes empty. A full refresh follows because removing a row shifts
         * every later group number and captured position.
         */
        private void deleteItem(int index) {
            GoodsList item = goodsList.get(index);
            if (goodsList.size() == 1) {
                item.setBarcode("");
                item.setPrice("");
                item.setGoodsName("");
            } else {
                goodsList.remove(index);
            }
            if (actionListener != null) {
                actionListener.onDataChanged();
            }
            editing = true;
            GoodDisplayRecycleAdapt1.this.notifyDataSetChanged();
        }
    }

    class GoodsTextWatcher implements TextWatcher {
        private EditText editText;
        private int position;
        private TextView targetView;

        GoodsTextWatcher(EditText editText, int position, TextView targetView) {
            this.editText = editText;
            this.position = position;
            this.targetView = targetView;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the row by the position captured at bind time; the field's view id picks which
            // GoodsList property is written.
            GoodsList item = goodsList.get(position);
            if (editText.getId() == R.id.code_et) {
                item.setBarcode(s.toString());
            }
            if (editText.getId() == R.id.goods_pay) {
                // A lone "." passes isValidNumber but is no number yet, so it is kept as no price.
                item.setPrice(".".equals(s.toString()) ? "" : s.toString());
                // Recomputes the total on each price edit when a target line was supplied, using
                // the same rule as onBindViewHolder.
                if (targetView != null) {
                    if (!TextUtils.isEmpty(item.getPrice()) && !TextUtils.isEmpty(item.getSaleNum())) {
                        double targetSales = Double.parseDouble(item.getPrice()) * Double.parseDouble(item.getSaleNum());
                        targetView.setVisibility(View.VISIBLE);
                        targetView.setText("(目标销售￥" + String.format("%.2f", targetSales) + ")");
                    } else {
                        targetView.setVisibility(View.GONE);
                    }
                }
            }
            if (editText.getId() == R.id.goods_name) {
                item.setGoodsName(s.toString());
            }
            if (editText.getId() == R.id.goods_sales) {
                // Every "--" in the typed text is removed before it is stored as the sale number.
                item.setSaleNum(s.toString().replace("--", ""));
                if (targetView != null) {
                    if (!TextUtils.isEmpty(item.getPrice()) && !TextUtils.isEmpty(item.getSaleNum())) {
                        double targetSales = Double.parseDouble(item.getPrice()) * Double.parseDouble(item.getSaleNum());
                        targetView.setVisibility(View.VISIBLE);
                        targetView.setText("(目标销售￥" + String.format("%.2f", targetSales) + ")");
                    } else {
                        targetView.setVisibility(View.GONE);
                    }
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (editText.getId() == R.id.goods_pay) {
                // Only edits that add characters are checked. If the new text fails isValidNumber,
                // the added tail from start + before to start + count is cut out: typing 6 after
                // 12.345 gives start 6, before 0, count 1, so that one character is deleted and
                // 12.345 stays.
                if (count - before >= 1 && !isValidNumber(s.toString())) {
                    ((SpannableStringBuilder) s).delete(start + before, start + count);
                }
            }
        }

        /**
         * Empty text passes; otherwise the text needs up to 12 digits, then optionally a dot and
         * up to 3 digits, so 12.5 and 12. pass but 12.3456 fails.
         */
        boolean isValidNumber(String str) {
            if (str.length() < 1) return true;
            Pattern p = Pattern.compile("^\\d{0,12}+(\\.\\d{0,3})?$");
            Matcher m = p.matcher(str);
            return m.matches();
        }
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        public EditText goodsPay;
        public EditText goodsName;
        public EditText codeEt;
        public EditText goodsSales;
        public TextView goodShowTv;
        public TextView goodDeleteTv;
        public TextView goodsSalesShows;
        public ImageView codeScanImg;

        public ItemHolder(View rootView) {
            super(rootView);
            this.codeEt = rootView.findViewById(R.id.code_et);
            this.goodsPay = rootView.findViewById(R.id.goods_pay);
            this.goodsSalesShows = rootView.findViewById(R.id.goods_sales_shows);
            this.goodsSales = rootView.findViewById(R.id.goods_sales);
            this.goodsName = rootView.findViewById(R.id.goods_name);
            this.goodShowTv = rootView.findViewById(R.id.good_show_tv);
            this.goodDeleteTv = rootView.findViewById(R.id.good_delete_tv);
            this.codeScanImg = rootView.findViewById(R.id.code_scan_img);
        }
    }

    /**
     * Callbacks to the host: a barcode left in a row's code field (fromScan is always false from
     * this adapter), a tap on a row's scan icon, and a row deletion.
     */
    public interface ItemActionListener {
        void onBarcodeEntered(String barcode, int position, boolean fromScan);
        void onScanRequested(int position);
        void onDataChanged();
    }
}
