/*
 * Presents file names from one folder as history rows, sorted once at construction. Each bind
 * strips .xlsx from a name and splits the rest into a display label and a time string. It stores
 * the full path under R.id.toexcel and the label under R.id.toexcelname as view tags, so code
 * holding the row view can read them. getItem returns the same folder-joined path for a position.
 */
package com.telnobex.sq.sh.adapter.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.ItemIconHolder;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HistoryFileAdapter extends BaseAdapter {

    private List<String> fileNames;
    private Context context;
    private String folderPath ;
    private View.OnClickListener clickListener;
    private View.OnTouchListener touchListener;
    View.OnLongClickListener longClickListener;

    public HistoryFileAdapter(Context context, List<String> fileNames, String folderPath,
                              View.OnLongClickListener longClickListener, final  View.OnClickListener clickListener, View.OnTouchListener htouchListener) {

        this.context = context;
        this.clickListener = clickListener;
        this.folderPath = folderPath;
        this.touchListener = htouchListener;
        this.fileNames = fileNames;
        // The caller's list is sorted in place into descending order, e.g. "b" before "a". A
        // comparison that throws, such as with a null name, counts as equal.
        Collections.sort(fileNames, new Comparator<String>() {
             @Override
             public int compare(String o1, String o2) {
                 try {
                     return o2.compareTo(o1);
                 }catch (Exception e){

                 }

                 return 0;
             }
         });
        this.longClickListener = longClickListener;
    }

    @Override
    public int getCount() {
        return fileNames.size();
    }

    @Override
    public Object getItem(int position) {
        return folderPath + File.separator + fileNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemIconHolder itemIconHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.historyadaptitem, null);
            itemIconHolder = new ItemIconHolder();
            itemIconHolder.countText = (TextView) convertView.findViewById(R.id.history_ry_time);
            itemIconHolder.timeText = (TextView) convertView.findViewById(R.id.history_ry_name);

            // Attached only when a view is first inflated; recycled views keep the same shared
            // listener.
            convertView.setOnTouchListener(touchListener);

            convertView.setTag(itemIconHolder);
        } else {
            itemIconHolder = (ItemIconHolder) convertView.getTag();
        }

        if (itemIconHolder != null) {
            String name = fileNames.get(position);

            // Tags are rewritten on every bind so that a recycled view always carries its current
            // row's path.
            convertView.setTag(R.id.toexcel,folderPath + File.separator + name);

            String genTime = "";
            name = name.replace(".xlsx","");
            StringBuffer  buffer= new StringBuffer();
            // Names with a fullwidth slash: the label ends two characters before the slash. The
            // time is the text after the first '-', with fullwidth colons made ASCII. For example,
            // "Sales_03／15-14：20" gives "Sales_" and "14:20".
            if (name.indexOf("／")!=-1) {

                genTime = name.substring(0, name.indexOf("／")-2);
                if (name.indexOf("-")!=-1) {
                    buffer.append(name.substring(name.indexOf("-") + 1).replace("：", ":"));
                }
            } else if (name.indexOf("-")!=-1){
                // Names with only '-': the label ends eight characters before the '-', and colons
                // are inserted into the digits after it at offsets 2 and 5. For example,
                // "Sales_12345678-102030" gives "Sales_" and "10:20:30". At least eight characters
                // must come before the '-' and at least four after it.
                genTime = name.substring(0, name.indexOf("-")-8);
                buffer.append(name.substring(name.indexOf("-") + 1));
                buffer.insert(2,":");
                buffer.insert(5,":");
            }

            convertView.setTag(R.id.toexcelname, genTime);

            // When neither '／' nor '-' occurs, the label is empty and the row shows just ".xlsx"
            // with no time.
            itemIconHolder.timeText.setText(genTime + ".xlsx");
            itemIconHolder.countText.setText(buffer);
        }
        return convertView;
    }
}
