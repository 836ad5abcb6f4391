/*
 * Shows one row per scoring item of a FinalList in a RecyclerView and nests each item's inspection
 * records in an InspScoreItemItemAdapter list. The viewType given to the constructor picks the
 * holder for every row: 0 gives the editable ProjectScoreHolder, 1 or 2 the read-only
 * ProjectScoreHolder_Show, and any other value an empty placeholder. In mode 2, when the FinalList
 * has rates, rows show rate labels instead of the score field. The editable holder keeps one
 * NewRates entry per position and posts a RateSheet on EventBus when a label is clicked. All rows
 * share the FinalList's rates list and rewrite its selected flags on each bind, while the caller's
 * mulScores and selectedRateIds maps supply saved values.
 */
package com.telnobex.sq.sh.adapter.find;

import util.StringUtils2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event.RateSheet;

import com.donkingliang.labels.LabelsView;
import com.telnobex.sq.bean.respone.cruiseshop_new.CruiseList;
import com.telnobex.sq.bean.respone.cruiseshop_new.FinalList;
import com.telnobex.sq.bean.respone.cruiseshop_new.ItemList;
import com.telnobex.sq.bean.respone.cruiseshop_new.NewRates;
import com.telnobex.sq.bean.respone.cruiseshop_new.Rates;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.SelectItemHolder;
import com.telnobex.sq.shop.logic.Holder_UNKnown;
import com.telnobex.sq.view.ExpandTextView;
import com.lxj.easyadapter.EasyAdapter;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class InspScoreItemAdapter extends RecyclerView.Adapter {
    private View.OnClickListener clickListener;
    private View.OnTouchListener touchListener;
    private LayoutInflater inflater;
    private FinalList finalList;
    private List<ItemList> itemList;
    /**
     * Fixed for the whole adapter: onCreateViewHolder switches on this field, not on its own
     * argument.
     */
    private int viewType;
    /**
     * Saved deductions keyed by item id; on bind, a value found here is written into the ItemList
     * before the score is shown.
     */
    private Map<String,Double> mulScores;
    /**
     * Saved rate ids keyed by item id; while this map is empty, every editable row selects the
     * default rate.
     */
    private Map<String, String> selectedRateIds;
    /**
     * Only the value 2 is checked; it switches rows from the score field to rate labels.
     */
    private int mode;
    /**
     * Replaced in the constructor by the FinalList's own list; every row uses this one instance
     * and changes its selected flags.
     */
    private List<Rates> rates =new LinkedList<>();
    /**
     * One NewRates per item position, grown on demand in bind; the whole list is sent with each
     * RateSheet event.
     */
    List<NewRates> itemRates = new ArrayList<>();
    /**
     * The rate with the highest score value, found on the first mode-2 bind and reused by every
     * later row.
     */
    private Rates defaultRate;
    private String defaultRateId;

    /**
     * The context must be an Activity, and finalList must not be null because its getters are
     * called right away.
     */
    public InspScoreItemAdapter(Context context, FinalList finalList, int mode, int viewType,
                                View.OnClickListener clickListener, View.OnTouchListener touchListener,
                                Map<String, Double> mulScores, Map<String, String> selectedRateIds) {
        this.finalList = finalList;
        this.itemList = finalList.getItemList();
        this.viewType = viewType;
        this.mode = mode;
        this.rates = finalList.getRates();
        this.clickListener = clickListener;
        this.touchListener = touchListener;
        this.mulScores = mulScores;
        this.selectedRateIds = selectedRateIds;
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so the recycled view pool only hands a holder back
        // to the position it was made for.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it follows the row's place in the list rather than the
        // item.
        return position;
    }

    /**
     * True only when a is strictly greater than b, so ties keep the earlier element; for score
     * values 5, 8, 8 the first 8 wins.
     */
    private static <T extends Comparable<? super T>> boolean greater(T a, T b) {
        return a.compareTo(b) > 0;
    }

    @Override
    public int getItemCount() {
        // A null item list shows no rows.
        return null == itemList ? 0 : itemList.size();
    }
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        switch (viewType) {
            case 0:
                return new ProjectScoreHolder(inflater.inflate(R.layout.item_insp_score, viewGroup, false));
            case 1:
            case 2:
                return new ProjectScoreHolder_Show(inflater.inflate(R.layout.item_insp_score, viewGroup, false), viewType);
            default:
                return new Holder_UNKnown(inflater.inflate(R.layout.empty, viewGroup, false));
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Placeholder holders get no binding.
        if (viewHolder instanceof ProjectScoreHolder)
            ((ProjectScoreHolder) viewHolder).bind(itemList.get(i), i);
        else if (viewHolder instanceof ProjectScoreHolder_Show)
            ((ProjectScoreHolder_Show) viewHolder).bind(itemList.get(i));
    }

    /**
     * Editable row: the score can be touched for input, records can be added, and in mode 2 a rate
     * can be picked.
     */
    public class ProjectScoreHolder extends RecyclerView.ViewHolder {
        EasyAdapter<Rates> rateAdapter;
        SelectItemHolder views;
        InspScoreItemItemAdapter itemAdapter;
        private List<CruiseList> flatList = new LinkedList<>();

        public ProjectScoreHolder(@NonNull View itemView) {
            super(itemView);
            views = new SelectItemHolder();
            views.titleRl = itemView.findViewById(R.id.title_rl);
            views.cateTv = itemView.findViewById(R.id.cate_tv);
            views.catesTv = itemView.findViewById(R.id.cates_tv);

            views.scoreTv = itemView.findViewById(R.id.score_tv);
            views.dscTv = itemView.findViewById(R.id.dsc_tv);

            views.contentTv = itemView.findViewById(R.id.content_tv);
            views.scoreRecordLv = itemView.findViewById(R.id.score_record_lv);
            views.labels = itemView.findViewById(R.id.labels);
            views.rlScoreItem = itemView.findViewById(R.id.rl_score_item);
            views.addRecordTv = itemView.findViewById(R.id.add_recored);

            views.scoreRecordLv.setLayoutManager(new LinearLayoutManager(itemView.getContext()));

            // Set once here; the read-only holder instead rewrites this text on every bind.
            views.dscTv.setText("扣分");

        }

        public void bind(ItemList itemList, int position) {

            views.contentTv.expandText = " 更多";
            views.contentTv.collapseText = " 收起";

            // Text width is the screen width minus 60dp; a 1080px screen at density 3 gives 1080 -
            // 180 = 900px.
            views.contentTv.setLayoutWidth(itemView.getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(60.0F));
            views.contentTv.setMaxLines(2);
            views.contentTv.setCloseText(itemList.getContent());


            views.cateTv.setText(itemList.getItems());
            // A score of 0 shows a placeholder instead of a number.
            if (itemList.getScore() == 0)
                views.catesTv.setText("（- 分）");
            else
                views.catesTv.setText(MessageFormat.format("({0}分)", itemList.getScore()));

            // 已保存的扣分覆盖原有扣分
            Double mulScore = mulScores.get(itemList.getId());
            // This changes the ItemList itself, so the saved value stays on the model after this
            // bind.
            if (mulScore != null)
                itemList.setMulScore(mulScore);

            String defaultValue = itemList.getDefaultDeduction();
            // A deduction whose text is "0.0" counts as unset: 2.5 shows "2.5", while 0.0 shows
            // the item's default deduction.
            if (!StringUtils2.isEmpty(itemList.getMulScore() + "")
                    && !("0.0").equals(itemList.getMulScore() + "")) {
                views.scoreTv.setText(itemList.getMulScore() + "");
            } else {
                views.scoreTv.setText(defaultValue);
            }

            // The shared touch listener reads the item and the FinalList's deduction grade from
            // these tags to know what it is editing.
            views.scoreTv.setTag(itemList);
            views.scoreTv.setTag(R.id.tag1, finalList.getDeductionGrade());
            views.scoreTv.setOnTouchListener(touchListener);


            // The item tag tells the shared click listener which item the new record belongs to.
            views.addRecordTv.setTag(itemList);
            views.addRecordTv.setOnClickListener(clickListener);

            // Flattens one level: each record is followed by its direct children, so A(a1, a2), B
            // becomes A, a1, a2, B; deeper levels are not added.
            Iterator<CruiseList> it = itemList.getList().iterator();
            // The list belongs to the holder and is refilled on each bind, so old entries must go
            // first.
            flatList.clear();
            while (it.hasNext()) {
                CruiseList subItem = it.next();
                flatList.add(subItem);
                if (null != subItem.getList() && subItem.getList().size() > 0)
                    flatList.addAll(subItem.getList());
            }

            // A fresh nested adapter is made on each bind over the rebuilt flat list.
            itemAdapter = new InspScoreItemItemAdapter(itemView.getContext(), flatList, clickListener, viewType,itemList.getItems(),itemList.getContent());
            views.scoreRecordLv.setAdapter(itemAdapter);

            // Labels are used only in mode 2 and only when the FinalList has at least one rate.
            if (mode == 2 && null != finalList.getRates() && finalList.getRates().size() > 0) {
                // Pads itemRates so set(position) in the click handler has a slot. Each new entry
                // points at the shared rates list. The first bind at position 3 on an empty list
                // adds entries 0 to 3.
                while (itemRates.size() <= position) {
                    NewRates item = new NewRates();
                    item.setItemId(finalList.getItemList().get(itemRates.size()).getId());
                    item.setRates(rates);
                    itemRates.add(item);
                }
                views.rlScoreItem.setVisibility(View.GONE);
                views.labels.setVisibility(View.VISIBLE);

                // Each label shows the rate's score option text, in the same order as rates.
                views.labels.setLabels(rates, new LabelsView.LabelTextProvider<Rates>() {
                    @Override
                    public CharSequence getLabelText(TextView label, int position, Rates data) {
                        return data.getScoreOption();
                    }
                });

                views.labels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
                    @Override
                    public void onLabelClick(TextView label, Object data, int index) {

                        // The label index matches the index in rates, so it finds the clicked
                        // rate's id.
                        String rateId = rates.get(index).getId();
                        List<Rates> relRates = new LinkedList<>();

                        // Builds copies so the selection sent with the event does not touch the
                        // shared rates; only the copy whose id matches the click is selected.
                        for (int i = 0; i < rates.size(); i++) {
                            Rates newR = new Rates();
                            Rates org = rates.get(i);
                            if (rateId.equals(org.getId())) {
                                newR.setSelected(true);
                            } else {
                                newR.setSelected(false);
                            }
                            newR.setSort(org.getSort());
                            newR.setScoreValue(org.getScoreValue());
                            newR.setScoreOption(org.getScoreOption());
                            newR.setCategoryId(org.getCategoryId());
                            newR.setId(org.getId());
                            relRates.add(newR);
                        }

                        NewRates item = new NewRates();
                        item.setRates(relRates);
                        item.setItemId(itemList.getId());
                        // Replaces this position's entry and then posts the whole itemRates list
                        // together with the clicked item.
                        itemRates.set(position, item);
                        EventBus.getDefault().post(
                                new RateSheet(finalList, finalList.getItemList().get(position),
                                        itemRates, false)
                        );
                    }
                });

                // The default is the rate with the largest score value: streams on API 24 and up,
                // a manual loop below that. Both run only while defaultRate is null, and the guard
                // above rules out an empty list.
                if (null == defaultRate && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    defaultRate = rates.stream().max(Comparator.comparing(Rates::getScoreValue)).get();
                    defaultRateId = defaultRate.getId();
                } else if (null == defaultRate) {
                    defaultRate = rates.get(0);
                    for (Rates r : rates) {
                        if (greater(r.getScoreValue(), defaultRate.getScoreValue())) {
                            defaultRate = r;
                        }
                    }
                    defaultRateId = defaultRate.getId();
                }

                // Selection rule: with no saved ids, every row selects the default; otherwise a
                // row uses its own saved id and falls back to the default if it has none. With
                // {item7: r2}, item7 selects r2 and the other rows select the default.
                if (selectedRateIds.isEmpty()) {
                    for (int i = 0; i < rates.size(); i++) {
                        if (defaultRateId.equals(rates.get(i).getId())) {
                            views.labels.setSelects(i);
                            rates.get(i).setSelected(true);
                        } else {
                            rates.get(i).setSelected(false);
                        }
                    }
                } else {
                    String selectedRateId = selectedRateIds.get(itemList.getId());
                    if (selectedRateId != null) {
                        for (int i = 0; i < rates.size(); i++) {
                            if (selectedRateId.equals(rates.get(i).getId())) {
                                views.labels.setSelects(i);
                                rates.get(i).setSelected(true);
                            } else {
                                rates.get(i).setSelected(false);
                            }
                        }
                    } else {
                        for (int i = 0; i < rates.size(); i++) {
                            if (defaultRateId.equals(rates.get(i).getId())) {
                                views.labels.setSelects(i);
                                rates.get(i).setSelected(true);
                            } else {
                                rates.get(i).setSelected(false);
                            }
                        }
                    }
                }
            } else {
                // Outside mode 2, or when there are no rates, the score field shows and the labels
                // are hidden.
                views.rlScoreItem.setVisibility(View.VISIBLE);
                views.labels.setVisibility(View.GONE);
            }
        }
    }

    // 扣分项
    public class ProjectScoreHolder_Show extends RecyclerView.ViewHolder {
        EasyAdapter<Rates> rateAdapter;
        SelectItemHolder views;
        InspScoreItemItemAdapter itemAdapter;
        private List<CruiseList> flatList = new LinkedList<>();

        /**
         * Read-only row: records cannot be added and the score field is shrunk out of view.
         */
        public ProjectScoreHolder_Show(@NonNull View itemView, int viewType) {
            super(itemView);
            views = new SelectItemHolder();
            views.cateTv = itemView.findViewById(R.id.cate_tv);
            views.catesTv = itemView.findViewById(R.id.cates_tv);

            views.scoreTv = itemView.findViewById(R.id.score_tv);
            views.dscTv = itemView.findViewById(R.id.dsc_tv);
            views.contentTv = itemView.findViewById(R.id.content_tv);
            views.scoreRecordLv = itemView.findViewById(R.id.score_record_lv);
            views.addRecordTv = itemView.findViewById(R.id.add_recored);
            views.labels = itemView.findViewById(R.id.labels);
            views.rlScoreItem = itemView.findViewById(R.id.rl_score_item);

            // Adding records is not offered in this read-only row.
            views.addRecordTv.setVisibility(View.GONE);

            views.scoreRecordLv.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        }

        public void bind(ItemList itemList) {

            views.contentTv.expandText = " 更多";
            views.contentTv.collapseText = " 收起";

            views.contentTv.setLayoutWidth(itemView.getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(60.0F));
            views.contentTv.setMaxLines(2);
            views.contentTv.setCloseText(itemList.getContent());

            views.cateTv.setText(itemList.getItems());
            if (itemList.getScore() == 0)
                views.catesTv.setText("( - 分)");
            else
                views.catesTv.setText(MessageFormat.format("({0}分)", itemList.getScore()));

            // A non-zero deduction is shown as label text with the amount in a highlight colour,
            // and anything else shows the no-deduction text. Both branches shrink the score view
            // to 1x1 pixels, so it stays in the layout but cannot be seen.
            if (!TextUtils.isEmpty(itemList.getMulScore() + "") && !(itemList.getMulScore() + "").equals("0.0")) {
                views.dscTv.setText(MessageFormat.format("扣分{0}", itemList.getMulScore()));
                views.dscTv.setTextColor(Color.parseColor("#f33513"));
                views.scoreTv.setText("0.0");
                views.scoreTv.getLayoutParams().width = 1;
                views.scoreTv.getLayoutParams().height = 1;

            } else {
                views.dscTv.setText("未扣分");
                views.dscTv.setTextColor(Color.parseColor("#333333"));
                views.scoreTv.setText("0.0");
                views.scoreTv.getLayoutParams().width = 1;
                views.scoreTv.getLayoutParams().height = 1;
            }
            // The white background and removed drawables make what remains of the score view blend
            // in.
            views.scoreTv.setBackgroundColor(Color.parseColor("#ffffff"));
            views.scoreTv.setCompoundDrawables(null, null, null, null);

            Iterator<CruiseList> it = itemList.getList().iterator();
            flatList.clear();
            while (it.hasNext()) {
                CruiseList subItem = it.next();
                flatList.add(subItem);
                if (null != subItem.getList() && subItem.getList().size() > 0)
                    flatList.addAll(subItem.getList());
            }

            itemAdapter = new InspScoreItemItemAdapter(itemView.getContext(), flatList, clickListener, viewType, itemList.getItems(), itemList.getContent());
            views.scoreRecordLv.setAdapter(itemAdapter);

            if (mode == 2 && null != finalList.getRates() && finalList.getRates().size() > 0) {
                views.rlScoreItem.setVisibility(View.GONE);
                views.labels.setVisibility(View.VISIBLE);

                // Turns on the label view's indicator, which the editable holder does not do.
                views.labels.setIndicator(true);

                views.labels.setLabels(rates, new LabelsView.LabelTextProvider<Rates>() {
                    @Override
                    public CharSequence getLabelText(TextView label, int position, Rates data) {
                        return data.getScoreOption();
                    }
                });

                // Selection comes only from the item's stored rate id with no default fallback; if
                // no rate matches, every label stays unselected.
                String rateId = itemList.getRateId();
                for (int i = 0; i < rates.size(); i++) {
                    if (rateId.equals(rates.get(i).getId())) {
                        rates.get(i).setSelected(true);
                        views.labels.setSelects(i);
                    } else {
                        rates.get(i).setSelected(false);
                    }
                }
            } else {
                // Outside mode 2, or when there are no rates, the score area shows and the labels
                // are hidden.
                views.rlScoreItem.setVisibility(View.VISIBLE);
                views.labels.setVisibility(View.GONE);
            }
        }
    }
}
