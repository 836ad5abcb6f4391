/*
 * Shows goods rows as numbered groups with barcode, price and name fields and writes every edit
 * straight into the bound GoodsList. All rows share one click listener and one focus listener
 * supplied by the caller, and bind sets view tags on each row for them. The position is the main
 * tag on the scan icon, code, price and name fields, and the GoodsList or position sits under
 * R.id.tag1. Each bind swaps in fresh text watchers for the new row, and the row count is capped
 * by limit.
 */
package com.telnobex.sq.sh.adapter.find;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.bean.respone.display.GoodsList;
import com.telnobex.sq.sh.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GoodDisplaycRecycleAdapt extends RecyclerView.Adapter {
    protected List<GoodsList> goodsList;

    /**
     * Upper bound on getItemCount, 50 unless setLimit changes it.
     */
    private int limit = 50;
    /**
     * Holds the holder most recently created by onCreateViewHolder.
     */
    public ItemHolder holder;
    private View.OnClickListener clickListener;
    private View.OnFocusChangeListener focusListener;

    public GoodDisplaycRecycleAdapt(View.OnClickListener clickListener, List<GoodsList> goodsList, View.OnFocusChangeListener focusListener) {
        this.goodsList=goodsList;
        this.clickListener=clickListener;
        this.focusListener=focusListener;

    }
    /**
     * Empty text passes; otherwise the text needs up to 12 digits and an optional dot with up to 3
     * digits, so 0.125 passes and 0.1255 fails.
     */
    public boolean isValidNumber(String str) {
        if (str.length() < 1) {
            return true;
        }
        Pattern p = Pattern.compile("^\\d{0,12}+(\\.\\d{0,3})?$");
        Matcher m = p.matcher(str);
        return m.matches();
    }
    /**
     * Returns the list size when it is at most limit, otherwise limit: with limit 50, 60 goods
     * show 50 rows and 30 goods show 30. Rows past the limit are never bound.
     */
    @Override
    public int getItemCount() {
        if (goodsList==null){
            return 0;
        }
        if(limit > goodsList.size()-1) {
            return goodsList.size();
        }else {
            return limit;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());

        holder=new ItemHolder(layoutInflater.inflate(R.layout.ritem_display_create, viewGroup, false));
        return holder;
    }

    String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
    public void setLimit(int limit){
        this.limit=limit;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        ItemHolder holder = (ItemHolder) viewHolder;
        final GoodsList data = goodsList.get(i);
        holder.bind(data,clickListener,i);

    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        public EditText goodsPay;
        public EditText goodsName;
        public EditText codeEt;
        public TextView goodShowTv;
        public TextView goodDeleteTv;
        public ImageView codeScanImg;
        private TextWatcher codeWatcher, payWatcher, nameWatcher;
        public ItemHolder(View rootView) {
            super(rootView);
            this.codeEt=rootView.findViewById(R.id.code_et);
            this.goodsPay=rootView.findViewById(R.id.goods_pay);
            this.goodsName=rootView.findViewById(R.id.goods_name);
            this.goodShowTv=rootView.findViewById(R.id.good_show_tv);
            this.goodDeleteTv=rootView.findViewById(R.id.good_delete_tv);
            this.codeScanImg=rootView.findViewById(R.id.code_scan_img);



        }
        public void bind(GoodsList goods, View.OnClickListener o,int i) {
            goodShowTv.setText("第"+(i+1)+"组");
            codeScanImg.setOnClickListener(o);
            codeScanImg.setTag(i);
            goodDeleteTv.setOnClickListener(o);
            goodDeleteTv.setTag(goods);
            goodDeleteTv.setTag(R.id.tag1,i);
            // The old watchers come off before setText, or the new text would be written into the
            // GoodsList this holder showed last time.
            codeEt.removeTextChangedListener(codeWatcher);
            goodsPay.removeTextChangedListener(payWatcher);
            goodsName.removeTextChangedListener(nameWatcher);
            codeEt.setText(nullToEmpty(goods.getBarcode()));
            goodsPay.setText(nullToEmpty(goods.getPrice()));
            goodsName.setText(nullToEmpty(goods.getGoodsName()));

            codeEt.setTag(i);
            codeEt.setTag(R.id.tag1,goods);
            goodsPay.setTag(i);

            goodsName.setTag(i);
            // The shared focus listener is set once per field and kept across rebinds.
            if (codeEt.getOnFocusChangeListener() ==null){
                codeEt.setOnFocusChangeListener(focusListener);
            }
            // Each watcher closes over goods, so an edit always updates the object of the row
            // currently bound.
            codeEt.addTextChangedListener(codeWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {


                }

                @Override
                public void afterTextChanged(Editable s) {
                    //将获取到的值在这里赋值
                    String data=s.toString();
                    new StringBuilder().append("------------- code_et ：  + data + ").append(data);
                    goods.setBarcode(data);

                }
            });
            goodsPay.addTextChangedListener(payWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Cuts the just-added characters whenever the resulting text fails
                    // isValidNumber, so price input stays within that pattern.
                    if (count - before >= 1) { // 如果增加的字符数大于等于1
                        if (!isValidNumber(s.toString())) {
                            ((SpannableStringBuilder) s).delete(start + before, start + count);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    //将获取到的值在这里赋值
                    String data=s.toString();
                    new StringBuilder().append("------------- goods_pay： ").append(goods).append("   ").append(data);
                    goods.setPrice(data);

                }
            });
            goodsName.addTextChangedListener(nameWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {


                }

                @Override
                public void afterTextChanged(Editable s) {
                    //将获取到的值在这里赋值
                    String data=s.toString();
                    new StringBuilder().append("------------- goods_pay： ").append(data);
                    goods.setGoodsName(data);

                }
            });


        }
    }



}
