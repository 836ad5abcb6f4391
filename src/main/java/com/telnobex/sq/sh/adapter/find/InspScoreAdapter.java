/*
 * Lists inspection projects (FinalList), each row titled with the points left and the total, above
 * a nested list of its scored items. Each bind builds a fresh InspScoreItemAdapter for the project
 * and hands it this adapter's mode, listeners and the same scoreMap and valueMap instances, so
 * every nested list works against one shared pair of maps. The input mode given to the nested
 * adapter is 2 when the project has a type and 1 when it does not. The context must be an
 * Activity, as the constructor casts it to get the inflater.
 */
package com.telnobex.sq.sh.adapter.find;

import util.StringUtils2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.bean.respone.cruiseshop_new.FinalList;
import com.telnobex.sq.bean.respone.cruiseshop_new.ItemList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.SelectItemHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InspScoreAdapter extends RecyclerView.Adapter {
    private List<FinalList> items = new ArrayList<>();
    private View.OnClickListener clickListener;
    private LayoutInflater inflater;
    private int mode;
    private View.OnTouchListener touchListener;
    /**
     * Held only to pass on to each nested item adapter.
     */
    private Map<String, Double> scoreMap;
    private Map<String, String> valueMap;

    public InspScoreAdapter(Context context, List<FinalList> datas, int mode, View.OnClickListener clickListener, View.OnTouchListener touchListener, Map<String, Double> scoreMap, Map<String, String> valueMap) {
        this.items = datas;
        this.mode = mode;
        this.clickListener = clickListener;
        this.touchListener = touchListener;
        this.scoreMap = scoreMap;
        this.valueMap = valueMap;
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProjectScoreHolder) {
            ((ProjectScoreHolder) holder).bind(items.get(position));
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids simply mirror positions.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are not recycled across positions.
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProjectScoreHolder(inflater.inflate(R.layout.item_insp_scor, parent, false));
    }

    public class ProjectScoreHolder extends RecyclerView.ViewHolder {
        /**
         * Holds this row's views; itemAdapter is replaced on every bind.
         */
        SelectItemHolder views = new SelectItemHolder();
        InspScoreItemAdapter itemAdapter;

        public ProjectScoreHolder(@NonNull View itemView) {
            super(itemView);
            views.titleLayout = (RelativeLayout) itemView.findViewById(R.id.title_rl);
            views.nameText = (TextView) itemView.findViewById(R.id.name_tv);
            views.scoreDescText = (TextView) itemView.findViewById(R.id.score_dsc_tv);
            views.scoreRecordList = (RecyclerView) itemView.findViewById(R.id.score_record_lv);
            // The nested list gets its layout manager once here, while bind swaps in a new adapter
            // each time.
            views.scoreRecordList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        }

        public void bind(FinalList project) {
            double totalScore = 0;
            // A project score of 0 shows a dash for the total instead of a remaining/total figure.
            if (project.getScore() == 0) {
                views.nameText.setText(project.getContent() + "（共 - 分）");
            } else {
                // Adds up each item's mulScore into totalScore.
                for (ItemList itemList : project.getItemList()) {
                    if (!TextUtils.isEmpty(itemList.getMulScore() + "")) {
                        totalScore += itemList.getMulScore();
                    }
                }
                // The title shows score minus the summed item scores over the score, e.g. score 10
                // with item scores 2 and 3 shows 5 of 10.
                views.nameText.setText(project.getContent() + "（共" + (project.getScore() - totalScore) + "/" + project.getScore() + "分）");
            }
            // A non-empty type selects input mode 2, an empty one mode 1.
            int inputMode = !StringUtils2.isEmpty(project.getType()) ? 2 : 1;
            // A new item adapter is made on each bind so the nested list always shows the project
            // just bound.
            itemAdapter = new InspScoreItemAdapter(itemView.getContext(), project, inputMode, mode, clickListener, touchListener, scoreMap, valueMap);
            views.scoreRecordList.setAdapter(itemAdapter);
        }
    }
}
