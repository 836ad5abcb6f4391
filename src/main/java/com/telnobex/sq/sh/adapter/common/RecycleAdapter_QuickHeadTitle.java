/*
 * Renders header KPI cards in a RecyclerView using one of three layouts: a multi-card layout, a
 * single-card layout and a no-data placeholder. getItemViewType picks the type, handling a lone
 * card differently from a list of several. onCreateViewHolder maps that type to a holder, and
 * onBindViewHolder then dispatches by holder class. Card rows show two named values colored from
 * hex strings, with an up or down arrow for the second value. The holders use the static context
 * set by the constructor for Glide and resource colors, so an adapter must be constructed before
 * any row binds.
 */
package com.telnobex.sq.sh.adapter.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telnobex.sq.bean.respone.quickreporthead.Data;
import com.telnobex.sq.sh.R;

import java.util.LinkedList;
import java.util.List;

import util.StringUtils2;

public class RecycleAdapter_QuickHeadTitle extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private View.OnClickListener clickListener;

    /**
     * Not updated by refreshData; getItemCount uses cards.size() instead.
     */
    public int cardCount = 0;
    public List<Data> cards = new LinkedList<>();
    /**
     * Static and shared by all instances and their static holders; each constructor call replaces
     * it, and a null context passed in throws on getApplicationContext.
     */
    public static Context context;
    public static final int TYPE_NEW = 0;
    /**
     * Reported for a single card whose own type is not TYPE_NONE.
     */
    public static final int TYPE_ONE = 111;
    /**
     * Card type 222 means no data, but any type other than TYPE_NEW or TYPE_ONE also gets the
     * placeholder layout.
     */
    public static final int TYPE_NONE = 222;

    public RecycleAdapter_QuickHeadTitle(View.OnClickListener clickListener, List<Data> cards, Context context) {
        // Appends to the still-empty list, so the refresh flag makes no difference here.
        this.refreshData(false, cards);
        this.clickListener = clickListener;
        this.context = context.getApplicationContext();
    }


    /**
     * refresh true replaces the content; false appends. Neither notifies the adapter.
     */
    public void refreshData(boolean refresh, List<Data> cards) {
        if (refresh) {
            this.cards.clear();
        }
        this.cards.addAll(cards);

    }


    @Override
    public int getItemViewType(int position) {
        // With one card, the type is TYPE_NONE if the card's type is 222, otherwise TYPE_ONE. With
        // several cards the raw type is used, so types 0 and 5 give Holder_PrdEff and Holder_None,
        // because 5 falls to the default branch.
        if (cards.size() == 1) {
            if (TYPE_NONE == cards.get(position).getCardType()) {
                return TYPE_NONE;
            } else {
                return TYPE_ONE;
            }

        } else {
            return cards.get(position).getCardType();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int index) {

        // Dispatches by holder class, matching what onCreateViewHolder built for the view type.
        if (holder instanceof Holder_PrdEff) {
            Holder_PrdEff itemHolder = (Holder_PrdEff) holder;

            itemHolder.bind(cards.get(index), index, cards.size());
        } else if (holder instanceof Holder_One) {
            Holder_One itemHolder = (Holder_One) holder;

            itemHolder.bind(cards.get(index), index, cards.size());
        } else if (holder instanceof Holder_None) {
            Holder_None itemHolder = (Holder_None) holder;

            itemHolder.bind(cards.get(index), index, cards.size());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View v = null;
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {


            case TYPE_NEW:
                v = layoutInflater.inflate(R.layout.ritem_head_card_new, parent, false);
                viewHolder = new Holder_PrdEff(v, clickListener);
                break;
            case TYPE_ONE:
                v = layoutInflater.inflate(R.layout.ritem_head_card_onedata, parent, false);
                viewHolder = new Holder_One(v, clickListener);
                break;
            // Every type other than 0 and 111 lands here, including 222.
            default:
                v = layoutInflater.inflate(R.layout.ritem_head_card_nodata, parent, false);
                viewHolder = new Holder_None(v, clickListener);

        }
        return viewHolder;

    }


    @Override
    public int getItemCount() {
        return cards.size();
    }


    // 个数
    public static class Holder_PrdEff extends RecyclerView.ViewHolder {

        public View rootView, divider;
        public ImageView iconImage;
        public TextView titleText, valueText, value2Text, value3Text;

        public Holder_PrdEff(View itemView, View.OnClickListener clickListener) {
            super(itemView);
            this.rootView = itemView;
            divider = itemView.findViewById(R.id.divider);
            titleText = itemView.findViewById(R.id.tv_title_name);
            iconImage = itemView.findViewById(R.id.iv_title_value2);
            valueText = itemView.findViewById(R.id.tv_title_value);
            value2Text = itemView.findViewById(R.id.tv_title_value2);
            value3Text = itemView.findViewById(R.id.tv_title_value3);

            this.rootView.setOnClickListener(clickListener);
        }

        @SuppressLint("CheckResult")
        public void bind(Data kpiEntity, int position, int size) {

            if (kpiEntity != null) {
                rootView.setTag(kpiEntity);
                // The divider is hidden only on the last row: with size 3, position 2 gives 3 == 2
                // + 1.
                if (size == position + 1) divider.setVisibility(View.INVISIBLE);
                else divider.setVisibility(View.VISIBLE);

                titleText.setText(kpiEntity.getKpi_T1Name());
                valueText.setText(kpiEntity.getKpi_T1Value());
                value2Text.setText(kpiEntity.getKpi_T2Name());

                // The sign of this string decides which arrow is shown.
                String str = kpiEntity.getKpi_T2Value();

                // An empty second value hides its text and its arrow. A non-empty one shows both.
                if (StringUtils2.isEmpty(str)) {
                    value3Text.setVisibility(View.GONE);
                    iconImage.setVisibility(View.GONE);
                } else {
                    iconImage.setVisibility(View.VISIBLE);
                    value3Text.setVisibility(View.VISIBLE);
                    value3Text.setText(str);
                    // A leading minus, as in "-2.5%", gives the down arrow; "3%" or "+3%" give the
                    // up arrow.
                    if (str.startsWith("-")) {

                        // Glide gets the static application context, so this load follows the
                        // application's lifecycle rather than the screen's.
                        Glide.with(context)
                                .load(R.drawable.icon_down)
                                .into(iconImage);
                    } else {
                        Glide.with(context)
                                .load(R.drawable.icon_up)
                                .into(iconImage);
                    }
                }


                // These colors get no default: parseColor throws IllegalArgumentException if the
                // text after "#" is not a valid hex color, including when it is empty.
                valueText.setTextColor(Color.parseColor("#" + kpiEntity.getKpiColor_T1N()));
                value2Text.setTextColor(Color.parseColor("#" + kpiEntity.getKpiColor_T2()));
            }
        }

    }

    // 单个数据
    public static class Holder_One extends RecyclerView.ViewHolder {

        public View rootView;
        public ImageView iconImage;
        public TextView titleText, valueText, value2Text, value3Text;

        public Holder_One(View itemView, View.OnClickListener clickListener) {
            super(itemView);
            this.rootView = itemView;
            titleText = itemView.findViewById(R.id.tv_title_name);
            iconImage = itemView.findViewById(R.id.iv_title_value2);
            valueText = itemView.findViewById(R.id.tv_title_value);
            value2Text = itemView.findViewById(R.id.tv_title_value2);
            value3Text = itemView.findViewById(R.id.tv_title_value3);
            this.rootView.setOnClickListener(clickListener);
        }

        @SuppressLint("CheckResult")
        public void bind(Data kpiEntity, int position, int size) {

            // Same as Holder_PrdEff's bind but with no divider; position and size are not used.
            if (kpiEntity != null) {
                rootView.setTag(kpiEntity);

                titleText.setText(kpiEntity.getKpi_T1Name());
                valueText.setText(kpiEntity.getKpi_T1Value());
                value2Text.setText(kpiEntity.getKpi_T2Name());

                String str = kpiEntity.getKpi_T2Value();

                if (StringUtils2.isEmpty(str)) {
                    value3Text.setVisibility(View.GONE);
                    iconImage.setVisibility(View.GONE);
                } else {
                    iconImage.setVisibility(View.VISIBLE);
                    value3Text.setVisibility(View.VISIBLE);
                    value3Text.setText(str);
                    // Same arrow rule as the multi-card row: a leading minus gives the down arrow.
                    if (str.startsWith("-")) {

                        Glide.with(context)
                                .load(R.drawable.icon_down)
                                .into(iconImage);
                    } else {
                        Glide.with(context)
                                .load(R.drawable.icon_up)
                                .into(iconImage);
                    }
                }


                valueText.setTextColor(Color.parseColor("#" + kpiEntity.getKpiColor_T1N()));
                value2Text.setTextColor(Color.parseColor("#" + kpiEntity.getKpiColor_T2()));
            }
        }

    }

    // 没有数据
    public static class Holder_None extends RecyclerView.ViewHolder {

        public View rootView;
        public TextView titleText, valueText;

        public Holder_None(View itemView, View.OnClickListener clickListener) {
            super(itemView);
            this.rootView = itemView;
            // Only the value label is looked up; titleText is never assigned.
            valueText = itemView.findViewById(R.id.tv_title_value);
            this.rootView.setOnClickListener(clickListener);
        }

        @SuppressLint("CheckResult")
        public void bind(Data kpiEntity, int position, int size) {

            // Shows fixed welcome text and colors; the Data is used only as the tag for the click
            // listener.
            if (kpiEntity != null) {
                rootView.setTag(kpiEntity);
                rootView.setBackgroundColor(context.getResources().getColor(R.color.blue_light));
                valueText.setText("欢迎使用示例应用");
                valueText.setTextColor(context.getResources().getColor(R.color.white));
            }
        }

    }
}
