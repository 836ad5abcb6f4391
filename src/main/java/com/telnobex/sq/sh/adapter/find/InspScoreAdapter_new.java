/*
 * Lists inspection projects (FinalList), each row titled with points left and total, above a
 * nested InspScoreItemAdapter list. Each row's view type comes from the project's type string
 * parsed as an int, and that same number becomes the nested adapter's input mode. Every nested
 * adapter receives this adapter's mode, listeners and the same scoreMap and valueMap instances.
 * The context must be an Activity, since the constructor casts it for its inflater.
 */
package com.telnobex.sq.sh.adapter.find;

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

import java.util.List;
import java.util.Map;

public class InspScoreAdapter_new extends RecyclerView.Adapter {
    private List<FinalList> items;
    private View.OnClickListener clickListener;
    private LayoutInflater inflater;
    private int mode;
    private View.OnTouchListener touchListener;
    private Map<String, Double> scoreMap;
    private Map<String, String> valueMap;
    /**
     * View type values parsed from a project's type; onCreateViewHolder tests only TYPE_SCORE.
     */
    private static final int TYPE_SCORE=1;
    private static final int TYPE_SCORE_ALT=2;

    public InspScoreAdapter_new(Context context, List<FinalList> datas, int mode, View.OnClickListener clickListener, View.OnTouchListener touchListener, Map<String, Double> scoreMap, Map<String, String> valueMap) {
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
        // A null list is treated as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder created here is a ProjectScoreHolder, so the check always passes.
        if (holder instanceof ProjectScoreHolder) {
            ((ProjectScoreHolder) holder).bind(items.get(position));
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids mirror positions.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The project's type must be a decimal integer string: Integer.parseInt throws
        // NumberFormatException for null, empty or non-numeric text, e.g. "2" gives view type 2.
        return Integer.parseInt(items.get(position).getType());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both branches inflate the same layout into the same holder type, so the view type only
        // decides which pool a holder is recycled in.
        if (viewType == TYPE_SCORE) {
            return new ProjectScoreHolder(inflater.inflate(R.layout.item_insp_scor, parent, false));
        }else {
            return new ProjectScoreHolder(inflater.inflate(R.layout.item_insp_scor, parent, false));
        }

    }

    public class ProjectScoreHolder extends RecyclerView.ViewHolder {
        SelectItemHolder views = new SelectItemHolder();
        InspScoreItemAdapter itemAdapter;

        public ProjectScoreHolder(@NonNull View itemView) {
            super(itemView);
            views.titleLayout = (RelativeLayout) itemView.findViewById(R.id.title_rl);
            views.nameText = (TextView) itemView.findViewById(R.id.name_tv);
            views.scoreDescText = (TextView) itemView.findViewById(R.id.score_dsc_tv);
            views.scoreRecordList = (RecyclerView) itemView.findViewById(R.id.score_record_lv);
            // The layout manager is set once per holder; the adapter is replaced on every bind.
            views.scoreRecordList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        }

        public void bind(FinalList project) {
            double totalScore = 0;
            // A zero score shows a dash instead of remaining/total.
            if (project.getScore() == 0) {
                views.nameText.setText(project.getContent() + "（共 - 分）");
            } else {
                // Sums each item's mulScore to subtract from the project score.
                for (ItemList itemList : project.getItemList()) {
                    if (!TextUtils.isEmpty(itemList.getMulScore() + "")) {
                        totalScore += itemList.getMulScore();
                    }
                }
                // E.g. score 10 with item scores 2 and 3 shows 5 left of 10.
                views.nameText.setText(project.getContent() + "（共" + (project.getScore() - totalScore) + "/" + project.getScore() + "分）");
            }
            // The parsed type is passed straight on as the input mode, so type "1" gives mode 1
            // and "2" gives mode 2; a fresh item adapter is built on each bind.
            itemAdapter = new InspScoreItemAdapter(itemView.getContext(), project, Integer.parseInt(project.getType()), mode, clickListener, touchListener, scoreMap, valueMap);
            views.scoreRecordList.setAdapter(itemAdapter);
        }
    }
}
