/*
 * Popup listing task entries in a ListView through TaskWinAdapter. The constructor copies the
 * caller's item strings, task data and checked items into its own lists, then builds the adapter
 * and marks the checked values as selected. Item taps go straight to the caller's listener, and
 * the close area only dismisses.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.telnobex.sq.bean.respone.task.TaskData;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.find.TaskWinAdapter;

import java.util.LinkedList;
import java.util.List;

public class TaskWin extends BasePopupWindow {

    @BindView(R.id.lv_task_list)
    ListView lv_task_list;
    private LayoutInflater inflater;
    private Context context;
    private AdapterView.OnItemClickListener itemClickListener;
    String title;
    int position;
    List<String> items = new LinkedList<>();
    List<String> checkedItems = new LinkedList<>();
    TaskWinAdapter adapter;
    private List<TaskData> taskList = new LinkedList<>();

    @BindView(R.id.close_win)
    RelativeLayout close_win;

    /**
     * Null lists are tolerated and leave the matching copy empty; because elements are copied into
     * new lists, later adds or removals on the caller's lists do not reach this window.
     */
    public TaskWin(Context context, AdapterView.OnItemClickListener itemClickListener, List<String> items,
                   int position, String title, List<TaskData> arry,List<String> checkedItems) {
        super(context);
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.title = title;
        this.position = position;

        if (taskList.size() > 0) {
            taskList.clear();
        }

        if (arry != null) {
            taskList.addAll(arry);
        }

        if(checkedItems!=null){
            this.checkedItems.addAll(checkedItems);
        }

        if (this.items.size() > 0) {
            this.items.clear();
        }

        if (items != null) {
            this.items.addAll(items);
        }

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setupList();
    }

    private void setupList() {

        // The adapter reads the copied lists, so they must be filled before this runs, which the
        // constructor does before calling setupList.
        adapter = new TaskWinAdapter(context, items, taskList, position, title);
        lv_task_list.setAdapter(adapter);
        lv_task_list.setOnItemClickListener(itemClickListener);
        // The shared item listener receives this ListView as its parent, so getTag lets it recover
        // which position this list was opened for.
        lv_task_list.setTag(position);
        adapter.setSelectedValues(checkedItems);

        close_win.setOnClickListener(this::closeWin);
    }

    private void closeWin(View view) {
        // Closing only dismisses; the caller's item listener is not called.
        dismiss();
    }

    @Override
    View createContentView() {
        return inflateView(R.layout.win_task_list);
    }


    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);

    }
}
