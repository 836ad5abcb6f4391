/*
 * Counts the rows of a quick report made of an optional header record followed by a list of card
 * records. getItem and getItemId both return the position itself, not a record. The three nested
 * holder classes declare no fields.
 */
package com.telnobex.sq.sh.adapter.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telnobex.sq.bean.respone.quickreporthead.Data;

import java.util.List;

public class QuickReportAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    public Data header;
    /**
     * This field has package access, unlike the public fields above.
     */
    List<com.telnobex.sq.bean.respone.carddir.Data> dataList;

    public QuickReportAdapter(Context context, Data header, List<com.telnobex.sq.bean.respone.carddir.Data> dataList) {
        this.context = context;
        this.header = header;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        // Both parts are optional. A header plus three cards gives 4 rows, a header alone gives 1,
        // and two nulls give 0.
        int count = 0;
        if (header != null) {
            count = 1;
        }
        if (dataList != null) {
            count += dataList.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // The boxed Integer position is returned, not the header or a card.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        return null;
    }

    public class HolderA {

    }

    public class HolderB {

    }

    public class HolderC {
    }


}
