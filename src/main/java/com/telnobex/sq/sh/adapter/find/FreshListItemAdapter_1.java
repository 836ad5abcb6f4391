/*
 * Shows one row per weighing group, where the user enters a count and a total weight, and keeps
 * the entries in dataList, one map per row. Each row displays its weight per unit. Every edit
 * passes through a SummaryTextWatcher that saves the new text and recomputes totals across all
 * rows into the summary and average views the caller supplied. bind detaches a reused row's old
 * watchers before restoring its values and attaches new ones afterwards, so filling the inputs
 * never writes into the maps. The context must be an Activity, since the constructor casts it.
 */
package com.telnobex.sq.sh.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.bean.respone.freshassistant.GoodsList;
import com.telnobex.sq.sh.R;

import java.util.List;
import java.util.Map;

/**
 * 鲜度助手详情适配
 */
public class FreshListItemAdapter_1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Row i reads and writes its map under the keys "sum"+i and "weight"+i, for example "sum2" and
     * "weight2" for the third row; values are kept as the typed text.
     */
    private List<Map<String, String>> dataList;
    private TextView averageView;
    private TextView summaryView;
    private View.OnTouchListener touchListener;
    private View.OnFocusChangeListener  focusListener;
    /**
     * Supplies the two unit names shown in every row and in the summary text.
     */
    public GoodsList goodsList;

    public FreshListItemAdapter_1(Context context, List<Map<String, String>> dataList, View.OnTouchListener touchListener, View.OnFocusChangeListener focusListener, GoodsList goodsList, TextView averageView, TextView summaryView) {
        this.context = context;
        this.dataList = dataList;

        this.touchListener=touchListener;
        this.focusListener=focusListener;
        this.goodsList=goodsList;
        this.averageView=averageView;
        this.summaryView=summaryView;
        inflater = ((Activity) context).getLayoutInflater();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_fresh_singleval_1, parent, false);
        return new FreshListItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((FreshListItemViewHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class FreshListItemViewHolder extends RecyclerView.ViewHolder {
        public TextView shopCountView;
        public TextView descView;

        public EditText weightInput;

        public EditText sumInput;
        public TextView teamView;
        public LinearLayout itemLayout;
        private SummaryTextWatcher sumWatcher;
        private SummaryTextWatcher weightWatcher;

        public FreshListItemViewHolder(@NonNull View itemView) {
            super(itemView);
            shopCountView = (TextView) itemView.findViewById(R.id.shop_count_tv);
            descView = (TextView) itemView.findViewById(R.id.dsc_tv);
            weightInput = (EditText) itemView.findViewById(R.id.input_weight);
            sumInput = (EditText) itemView.findViewById(R.id.input_sum);
            teamView = (TextView) itemView.findViewById(R.id.team_tv);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.item_ll);
        }

        public void bind(int position) {
            Drawable drawable2 = context.getResources().getDrawable(R.drawable.clearinput);
            drawable2.setBounds(0, 0, (int) context.getResources().getDimension(R.dimen.dp_15), (int) context.getResources().getDimension(R.dimen.dp_15));
            // The outline covers the row's full size at 30% alpha; Android uses a view's outline
            // to draw its elevation shadow.
            itemLayout.setOutlineProvider(new ViewOutlineProvider() {

                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRect(0, 0, view.getWidth(), view.getHeight());
                    outline.setAlpha(0.3f);
                }

            });
            // Every row shows the same two unit names from goodsList, joined by a slash.
            descView.setText(goodsList.getChgUnitName() + "/" + goodsList.getUnitName());


            weightInput.setOnFocusChangeListener(focusListener);
            sumInput.setOnFocusChangeListener(focusListener);
            sumInput.setOnTouchListener(touchListener);
            weightInput.setOnTouchListener(touchListener);
            weightInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // Watchers from the previous binding are removed first; otherwise the setText calls
            // below would fire them and write this row's values into the map of the position they
            // were made for.
            if(sumWatcher!=null){
                sumInput.removeTextChangedListener(sumWatcher);
            }
            if(weightWatcher!=null){
                weightInput.removeTextChangedListener(weightWatcher);
            }
            String sumVal=dataList.get(position).get("sum" + position);
            sumInput.setText(sumVal);
            String weightVal=dataList.get(position).get("weight" + position);
            weightInput.setText(weightVal);

            // The ratio is shown only when both values exist; for example weight "2.5" and count
            // "2" give 1.250.
            if(!TextUtils.isEmpty(sumVal)&&!TextUtils.isEmpty(weightVal)){
                shopCountView.setText(String.format("%.3f",Double.parseDouble(weightVal)/Double.parseDouble(sumVal)));
            }

            // Each watcher gets the other input's key as fieldName and its own key as
            // pairFieldName: the count input's watcher reads the saved weight and writes under
            // "sum"+position.
            sumWatcher=new SummaryTextWatcher(shopCountView,"weight","sum",position);
            weightWatcher=new SummaryTextWatcher(shopCountView,"sum","weight",position);
            sumInput.addTextChangedListener(sumWatcher);
            weightInput.addTextChangedListener(weightWatcher);
            // Groups are numbered from one, so position 0 shows as group 1.
            teamView.setText("第" + (position + 1) + "组");

        }
    }
    /**
     * Watches one input of one row, and after each change recalculates that row's ratio and the
     * totals over all rows.
     */
    class SummaryTextWatcher implements TextWatcher{

        private TextView valueView;
        private  String  fieldName;
        private  String  pairFieldName;
        private  int  position;
        public SummaryTextWatcher(TextView valueView,String fieldName,String pairFieldName,int position){
            this.valueView=valueView;
            this.fieldName=fieldName;
            this.pairFieldName=pairFieldName;
            this.position=position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
        /**
         * Walks every row, counting only rows where both count and weight are set. It writes the
         * number of groups, total count and total weight to summaryView, and the mean of the
         * per-row ratios to averageView. For example, rows (count 2, weight 3) and (count 4,
         * weight 4) give 2 groups, 6 units, weight 7.0, and average (1.5+1.0)/2 = 1.250.
         */
        void   updateSummary(){
            int  sumTotal=0;
            double  weightTotal=0.0;
            double  average=0;
            int   count=0;
            int  paramPos=0;
            for(Map<String, String> params:dataList){
                if(!TextUtils.isEmpty(params.get("sum"+paramPos))&&!TextUtils.isEmpty(params.get("weight"+paramPos))){
                    double sumRow=Double.parseDouble(params.get("sum"+paramPos));
                    double weightRow=Double.parseDouble(params.get("weight"+paramPos));
                    // sumTotal is an int, so the compound assignment drops each count's fractional
                    // part.
                    sumTotal+=sumRow;
                    weightTotal+=weightRow;
                    average+=weightRow/sumRow;
                    count++;
                }
                paramPos++;
            }
            summaryView.setText("已完成"+count+"组，共"+sumTotal+goodsList.getUnitName()+"，总重量"+weightTotal+goodsList.getChgUnitName());
            // With no complete row this is 0.0/0, which is NaN; NaN fails the test below, so
            // averageView keeps its previous text.
            average=average/count;
            if(average>0){
                averageView.setText(String.format("%.3f", average));
            }


        }
        @Override
        public void afterTextChanged(Editable s) {
            // A lone decimal point is treated as empty input.
            String text=".".equals(s.toString())?"":s.toString();
            // fieldName holds the other input's key, so the row shows "--" until the other value
            // has been entered.
            if(TextUtils.isEmpty(dataList.get(position).get(fieldName+position))){
                valueView.setText("--");
            }else if(text.length()>0){
                double pairVal=Double.parseDouble(dataList.get(position).get(fieldName + position));
                double  valCurrent=Double.parseDouble(text);
                // Both branches give weight divided by count: the count input's watcher has
                // fieldName "weight" and the weight input's watcher has fieldName "sum".
                if(fieldName.equals("sum")){
                    valueView.setText(String.format("%.3f",valCurrent/pairVal));
                }else{
                    valueView.setText(String.format("%.3f",pairVal/valCurrent));
                }

            }else{
                valueView.setText("--");
            }
            // The text is saved under this input's own key even when empty, so clearing a box
            // drops the row from the totals.
            dataList.get(position).put(pairFieldName + position, text);
            // Totals are recomputed from all rows on every change to either input.
            updateSummary();
        }
    }
}
