/*
 * Binds a list of category records to rows that each hold a name, a shop icon and three value
 * columns, and draws position 0 as a header. The row count does not come from the list: it comes
 * from setCount, so the caller decides how many entries show, and it starts at 0. getView resets
 * every text, color, size and tag, including on recycled rows. All four text views share one click
 * listener, which reads the position and the record from their tags. setHighlightField picks which
 * header column is drawn in the highlight color.
 */
package com.telnobex.sq.sh.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.telnobex.sq.bean.respone.commonreport.CategoryList.Data;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.CategoryItemHolder;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CategoryListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<Data> items;
    private String highlightField;
    private View.OnClickListener clickListener;
    /**
     * Stays 0 until setCount is called, so a new adapter shows no rows. It must never exceed
     * items.size(), because getView reads items by position.
     */
    private int count = 0;

    public CategoryListAdapter(Context context, List<Data> items, View.OnClickListener clickListener, String highlightField) {
        this.context = context;
        this.items = items;
        this.highlightField = highlightField;
        this.clickListener = clickListener;
        // The context must be an Activity, since the inflater is taken from it by a cast.
        inflater = ((Activity) context).getLayoutInflater();
    }


    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CategoryItemHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.categorylistitem, null);
            holder = new CategoryItemHolder();

            // List layout params are set here because the row is inflated with a null parent,
            // which leaves it without any.
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            holder.shopImage = convertView.findViewById(R.id.imgvShop);
            holder.categoryName = convertView.findViewById(R.id.txtvCategoryName);
            holder.item1 = convertView.findViewById(R.id.txtvItem1);
            holder.item2 = convertView.findViewById(R.id.txtvItem2);
            holder.item3 = convertView.findViewById(R.id.txtvItem3);
            convertView.setTag(holder);
        } else {
            holder = (CategoryItemHolder) convertView.getTag();
        }
        if (null != holder) {
            String t_a2 = items.get(position).getA_2();
            if (t_a2 == null) {
                t_a2 = "";
            }
            // A null name is shown as empty text.
            final String text = t_a2;
            holder.categoryName.setText(text);
            int textColor = 0;
            int textSize;
            // the first row is the header row
            if (position != 0) {
                textColor = convertView.getContext().getResources().getColor(R.color.font_gray_subitemlist);
                textSize = (int) convertView.getContext().getResources().getDimension(R.dimen.sp_14);
                convertView.setBackgroundColor(convertView.getContext().getResources().getColor(R.color.white));
            } else {
                textColor = convertView.getContext().getResources().getColor(R.color.gray_A1A);
                convertView.setBackgroundColor(convertView.getContext().getResources().getColor(R.color.df_text_gray_bg));
                textSize = (int) convertView.getContext().getResources().getDimension(R.dimen.sp_12);
            }

            // The margin is 5 raw pixels. Gravity is reset to LEFT on every bind because a
            // recycled header row would otherwise keep its CENTER gravity.
            LinearLayout.LayoutParams categoryNameParams = (LinearLayout.LayoutParams) holder.categoryName.getLayoutParams();
            categoryNameParams.leftMargin = 5;
            holder.categoryName.setLayoutParams(categoryNameParams);
            holder.categoryName.setGravity(Gravity.LEFT);
            // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from being
            // scaled a second time.
            holder.categoryName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            holder.categoryName.setOnClickListener(clickListener);
            // Each text view carries the row position as its default tag and the record's a_0
            // under tag1. Only the name also carries the whole record under tag2. These tags let
            // the shared click listener tell which row and column was tapped.
            holder.categoryName.setTag(position);
            holder.categoryName.setTag(R.id.tag1, items.get(position).getA_0());
            holder.categoryName.setTag(R.id.tag2, items.get(position));
            holder.item1.setOnClickListener(clickListener);
            holder.item1.setTag(position);
            holder.item1.setTag(R.id.tag1, items.get(position).getA_0());
            holder.item2.setOnClickListener(clickListener);
            holder.item2.setTag(position);
            holder.item2.setTag(R.id.tag1, items.get(position).getA_0());
            holder.item3.setOnClickListener(clickListener);
            holder.item3.setTag(position);
            holder.item3.setTag(R.id.tag1, items.get(position).getA_0());

            holder.item1.setTextColor(textColor);
            holder.item1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            holder.item2.setTextColor(textColor);
            holder.item2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            holder.item3.setTextColor(textColor);
            holder.item3.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

            // In the header, the column whose key equals highlightField (a_2, d_1, d_2 or d_3)
            // gets blue_light and the rest get the header gray. highlightField must be non-null
            // here, since equals is called on it.
            if (position == 0) {
                holder.categoryName.setGravity(Gravity.CENTER);
                holder.shopImage.setVisibility(View.INVISIBLE);
                if (highlightField.equals("a_2"))
                    holder.categoryName.setTextColor(convertView.getContext().getResources().getColor(R.color.blue_light));
                else
                    holder.categoryName.setTextColor(textColor);

                if (highlightField.equals("d_1"))
                    holder.item1.setTextColor(convertView.getContext().getResources().getColor(R.color.blue_light));
                else
                    holder.item1.setTextColor(textColor);
                if (highlightField.equals("d_2"))
                    holder.item2.setTextColor(convertView.getContext().getResources().getColor(R.color.blue_light));
                else
                    holder.item2.setTextColor(textColor);
                if (highlightField.equals("d_3"))
                    holder.item3.setTextColor(convertView.getContext().getResources().getColor(R.color.blue_light));
                else
                    holder.item3.setTextColor(textColor);

            } else {
                // In a data row, a non-empty a_0 turns the name blue and shows the shop icon. A
                // null or empty a_0 leaves the name in the row gray and hides the icon.
                if (items.get(position).getA_0() == null || items.get(position).getA_0().equals("")) {
                    holder.categoryName.setTextColor(textColor);
                    holder.shopImage.setVisibility(View.INVISIBLE);
                } else {
                    holder.categoryName.setTextColor(convertView.getContext().getResources().getColor(R.color.blue_217));
                    holder.shopImage.setVisibility(View.VISIBLE);
                }
            }

            String m0 = items.get(position).getD_1();
            if (m0 == null)
                m0 = "";

            // values starting with '-' and containing digits are shown in red
            boolean isNegative = false;
            if (position > 0) {
                String result = "";
                // Only the first run of digits matters, so the loop breaks after one find. For
                // "-12.5" the result is "12" and the value turns red, while "-" or "-n/a" have no
                // digits and stay gray. The header row never turns red.
                Matcher m = Pattern.compile("[0-9]+").matcher(m0);
                while (m.find()){
                    result = m.group();
                    break;
                }
                // startsWith is checked on the untrimmed text, so " -5" with a leading space is
                // not treated as negative.
                isNegative = m0.startsWith("-") && !"".equals(result);
            }

            if (isNegative) {
                int negativeColor = convertView.getContext().getResources().getColor(android.R.color.holo_red_light);
                SpannableString text2 = new SpannableString(m0.trim());
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(negativeColor);
                // The span covers the whole trimmed text, so every character, sign included, is
                // red.
                text2.setSpan(foregroundColorSpan, 0, text2.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                holder.item1.setText(text2);
            } else
                holder.item1.setText(m0.trim());

            String m1 = items.get(position).getD_2();
            if (m1 == null)
                m1 = "";
            // The same test is repeated for d_2, whose text is shown without trimming.
            isNegative = false;
            if (position > 0) {
                String result = "";
                Matcher m = Pattern.compile("[0-9]+").matcher(m1);
                while (m.find()){
                    result = m.group();
                    break;
                }
                isNegative = m1.startsWith("-") && !"".equals(result);
            }

            if (isNegative) {
                int negativeColor = convertView.getContext().getResources().getColor(android.R.color.holo_red_light);
                SpannableString text2 = new SpannableString(m1);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(negativeColor);
                text2.setSpan(foregroundColorSpan, 0, m1.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                holder.item2.setText(text2);
            } else
                holder.item2.setText(m1);

            String m2 = items.get(position).getD_3();
            if (m2 == null)
                m2 = "";
            // The test again for d_3, which is trimmed like d_1.
            isNegative = false;
            if (position > 0) {
                String result = "";
                Matcher m = Pattern.compile("[0-9]+").matcher(m2);
                while (m.find()){
                    result = m.group();
                    break;
                }
                isNegative = m2.startsWith("-") && !"".equals(result);
            }

            if (isNegative) {
                int negativeColor = convertView.getContext().getResources().getColor(android.R.color.holo_red_light);
                SpannableString text2 = new SpannableString(m2.trim());
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(negativeColor);
                text2.setSpan(foregroundColorSpan, 0, text2.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                holder.item3.setText(text2);
            } else
                holder.item3.setText(m2.trim());
        }
        return convertView;
    }

    /**
     * Redraws nothing by itself, so the caller must notify the list after changing the count.
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Only the header row reads this value, and only when it is next bound.
     */
    public void setHighlightField(String highlightField) {
        this.highlightField = highlightField;
    }
}
