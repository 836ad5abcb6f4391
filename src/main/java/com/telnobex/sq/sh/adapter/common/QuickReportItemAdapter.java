/*
 * Turns one card's bracketed contents and marks strings into two parallel arrays and shows one row
 * per pair. A row's mark and content text, and the card background, take their colors from the
 * card's hex color fields.
 */
package com.telnobex.sq.sh.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.carddir.Data;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.QuickReportItemHolder;

public class QuickReportItemAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private Data data;
    private String[] marks;
    private String[] contents;


    public QuickReportItemAdapter(Context context, Data data) {
        super();
        this.context = context;
        this.data = data;
        // Brackets and commas are removed by a plain text replace, and the string is then split on
        // "]". "[x],[a],[b]" becomes "x]a]b]" and then "x", "a", "b". Any comma inside an entry is
        // removed as well.
        contents = data.getContents().replace("[", "").replace(",", "").split("]");
        // marks is split the same way and indexed by the same positions as contents, so it needs
        // at least as many entries.
        marks = data.getMarks().replace("[", "").replace(",", "").split("]");
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public Object getItem(int position) {
        // Position p reads element p+1, so element 0 is never shown.
        return contents[position+1];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuickReportItemHolder quickReportItemHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ritem_quick_fou_item, null);
            quickReportItemHolder = new QuickReportItemHolder();
            quickReportItemHolder.itemTextView = (TextView) convertView.findViewById(R.id.ritem_item_txtv);
            quickReportItemHolder.weatherDscView = (TextView) convertView.findViewById(R.id.ritem_weather_dsc);
            // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException otherwise. The background comes from the single card shared
            // by all rows, so setting it once per new view is enough.
            convertView.setBackgroundColor(Color.parseColor("#" + AppUtils.emptyToDefault(data.getBackColor())));
            convertView.setTag(quickReportItemHolder);
        } else {
            quickReportItemHolder = (QuickReportItemHolder) convertView.getTag();
        }
        if (quickReportItemHolder != null) {
            quickReportItemHolder.itemTextView.setText(marks[position+1]);
            // The text colors are set on every bind, together with the text itself.
            quickReportItemHolder.itemTextView.setTextColor(Color.parseColor("#" + AppUtils.emptyToDefault(data.getMarkColor())));
            quickReportItemHolder.weatherDscView.setText(contents[position+1]);
            quickReportItemHolder.weatherDscView.setTextColor(Color.parseColor("#" + AppUtils.emptyToDefault(data.getContentColor_N())));
        }
        return convertView;
    }

    @Override
    public int getCount() {
        // With element 0 skipped, "[x],[a],[b]" gives 2 rows. A string with no "]" splits into one
        // element and gives 0 rows.
        return contents.length - 1;
    }
}
