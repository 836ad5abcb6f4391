/*
 * Shows a list of commodity rows that is capped at three rows until it is expanded. Each row fills
 * its three value columns by calling, through reflection, the getter named by the text before the
 * first comma of the matching columnConfig string, and shows GrowthRate columns as signed
 * percentages. A dash-separated IndexFlag becomes a strip of market-type icons, each followed by
 * the goods ID. Clicks reach the adapter's onClick, which reads the bound item from the row's tag
 * and passes it to the OnItemClickListener.
 */
package com.telnobex.sq.sh.adapter.common;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.bean.respone.commonditysummary.FoucsCruIndexList;
import com.telnobex.sq.bean.respone.commonditysummary.FoucsCruIndexListBase;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.shop.logic.Holder_UNKnown;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ComfixCommondityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener
{
    public static final int TYPE_NONE = -1;
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_COMMONDITY = 2;

    /**
     * When false, getItemCount shows at most three rows; only setExpanded changes it.
     */
    private boolean expanded = false;

    /**
     * May stay null, in which case row clicks do nothing.
     */
    public OnItemClickListener listener;

    public ComfixCommondityAdapter(List<FoucsCruIndexListBase> items, FoucsCruIndexListBase columnConfig)
    {
        // Keeps the caller's list reference, so the caller must call a notify method after
        // changing it.
        this.items = items;
        this.columnConfig = columnConfig;
    }

    private List<FoucsCruIndexListBase> items;

    /**
     * Its stockCount, saleCount and incdecRate strings have the form "field,title": commodity rows
     * use the part before the first comma as a getter suffix, and title rows display the part
     * after it.
     */
    private FoucsCruIndexListBase columnConfig;

    public void setExpanded(boolean expanded)
    {
        this.expanded = expanded;
        // A full refresh is needed because the item count switches between min(size, 3) and size.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder hd, int position)
    {
        if (hd instanceof Holder_Title)
        {
            ((Holder_Title) hd).bind(items.get(position));
        } else if (hd instanceof Holder_Commondity)
        {
            ((Holder_Commondity) hd).bind(items.get(position), columnConfig, position);
        } else if (hd instanceof Holder_UNKnown)
        {
            ((Holder_UNKnown) hd).showEmpty();
        }
    }

    @Override
    public void onClick(View view)
    {
        if (listener != null)
        {
            // The tag is set by Holder_Commondity.bind; a row bound with a null item keeps
            // whatever tag it had before, which may be null.
            listener.onItemClicked((FoucsCruIndexListBase) view.getTag());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup container, int type)
    {
        // TYPE_NONE and any other unknown type fall through to the empty Holder_UNKnown layout.
        if (type == TYPE_TITLE)
        {
            return new Holder_Title(LayoutInflater.from(container.getContext()).inflate(R.layout.ritem_comfixcommondity, container, false));
        } else if (type == TYPE_COMMONDITY)
        {
            // The adapter is passed as the click listener, so every commodity row's click goes
            // through onClick above.
            return new Holder_Commondity(LayoutInflater.from(container.getContext()).inflate(R.layout.ritem_comfixcommondityvalue, container, false), this);
        }
        return new Holder_UNKnown(LayoutInflater.from(container.getContext()).inflate(R.layout.empty, container, false));
    }

    public OnItemClickListener getListener()
    {
        return listener;
    }

    public boolean isExpanded()
    {
        return expanded;
    }

    public void setListener(OnItemClickListener listener)
    {
        this.listener = listener;
    }

    @Override
    public int getItemCount()
    {
        // With 10 items, a collapsed list shows 3 rows and an expanded one shows 10; with 2 items,
        // both states show 2.
        if (expanded)
            return items.size();
        else
            return Math.min(items.size(), 3);
    }

    @Override
    public int getItemViewType(int position)
    {
        // Returns TYPE_COMMONDITY for every position, so onCreateViewHolder builds a
        // Holder_Commondity for each row.
        return TYPE_COMMONDITY;
    }

    public static class Holder_Title extends RecyclerView.ViewHolder
    {

        public View rootView;
        public TextView nameView, stockView, saleView, rateView;
        public LinearLayout marketTypeRoot;

        public Holder_Title(@NonNull View view)
        {
            super(view);
            rootView = view;
            nameView = view.findViewById(R.id.txtvCommondityName);
            stockView = view.findViewById(R.id.txtvInventory);
            saleView = view.findViewById(R.id.txtvSaleCount);
            rateView = view.findViewById(R.id.txtvIncDecRate);
        }

        public void bind(FoucsCruIndexListBase item)
        {
            // A null item leaves every view with the text from its previous binding.
            if (item == null) return;

            String name = item.getName();
            name = name == null ? "" : name;
            nameView.setText(name);

            // 列配置格式为 "字段名,标题"，这里取标题部分
            String stockCount = item.getStockCount();

            try
            {
                // The title is taken after the first comma, so "StockQty,Stock" gives "Stock";
                // with no comma, indexOf returns -1 and the whole string is kept; a null value
                // throws here, the exception is swallowed and the value stays null.
                stockCount = stockCount.substring(stockCount.indexOf(",") + 1);
            } catch (Exception e)
            {

            }

            // A null or empty title leaves the view's existing text in place.
            if (stockCount != null && !stockCount.equals(""))
            {
                stockView.setText(stockCount);
            }

            String saleCount = item.getSaleCount();

            try
            {
                saleCount = saleCount.substring(saleCount.indexOf(",") + 1);
            } catch (Exception e)
            {

            }

            if (saleCount != null && !saleCount.equals(""))
            {
                saleView.setText(saleCount);
            }

            String rate = item.getIncdecRate();
            try
            {
                rate = rate.substring(rate.indexOf(",") + 1);
            } catch (Exception e)
            {

            }
            if (rate != null && !rate.equals(""))
            {
                rateView.setText(rate);
            }

        }

    }

    public static class Holder_Commondity extends RecyclerView.ViewHolder
    {

        public View rootView;
        public TextView nameView, stockView, saleView, rateView;
        public LinearLayout marketTypeRoot;
        /**
         * These two lists record the icons and flag codes added by the last bind, so a recycled
         * row knows it has markers to remove.
         */
        public List<ImageView> markerViews = new LinkedList<>();
        public List<String> markerTypes = new ArrayList<>();

        public Holder_Commondity(@NonNull View view, View.OnClickListener clickListener)
        {
            super(view);
            rootView = view;
            rootView.setOnClickListener(clickListener);
            nameView = view.findViewById(R.id.txtvCommondityName);
            stockView = view.findViewById(R.id.txtvInventory);
            saleView = view.findViewById(R.id.txtvSaleCount);
            rateView = view.findViewById(R.id.txtvIncDecRate);
            marketTypeRoot = (LinearLayout) view.findViewById(R.id.lnrMarketTypeRoot);
        }

        /**
         * Fills one commodity row; item must be a FoucsCruIndexList, or the cast below throws
         * ClassCastException.
         */
        public void bind(FoucsCruIndexListBase item, FoucsCruIndexListBase columnConfig, int position)
        {
            // The white background is set before the null check, so even a null item resets it.
            rootView.setBackgroundColor(Color.WHITE);
            if (item == null) return;
            rootView.setTag(item);
            FoucsCruIndexList data = (FoucsCruIndexList) item;
            String name = data.getGoodsName();

            name = name == null ? "" : name;
            nameView.setText(name);

            // 列配置 "字段名,标题" 中的字段名决定通过反射读取的取值方法
            String stock = String.format("%.1f", data.getStockQty());
            // Concatenating with "" turns a null config into "null"; that string has no comma, so
            // substring(0, -1) throws and the default value is kept.
            String stockColumn = "" + columnConfig.getStockCount();
            try
            {
                stockColumn = stockColumn.substring(0, stockColumn.indexOf(","));
                // For example, "StockValue,Stock value" becomes "StockValue", and getStockValue()
                // is called on the item.
                Method m = data.getClass().getMethod("get" + stockColumn);
                stock = m.invoke(data) + "";
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            // Percent formatting only applies once the field name has been cut out; if the
            // substring step failed, the full "GrowthRate,..." string does not match.
            if (stockColumn.equals("GrowthRate"))
            {
                stockView.setText(formatPercent(stock));
            } else
            {
                stockView.setText(formatValue(stock));
            }

            // The sale column works like the stock column, with getSaleQty() as its default.
            String sale = String.format("%.1f", data.getSaleQty()) + "";
            String saleColumn = "" + columnConfig.getSaleCount();

            try
            {
                saleColumn = saleColumn.substring(0, saleColumn.indexOf(","));
                Method m = data.getClass().getMethod("get" + saleColumn);
                sale = m.invoke(data) + "";
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            if (saleColumn.equals("GrowthRate"))
            {
                saleView.setText(formatPercent(sale));
            } else
            {
                saleView.setText(formatValue(sale));
            }

            String incdec = columnConfig.getIncdecRate() + "";

            try
            {
                incdec = incdec.substring(0, incdec.indexOf(","));
                Method m = data.getClass().getMethod("get" + incdec);
                sale = m.invoke(data) + "";
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            if (incdec.equals("GrowthRate"))
            {
                rateView.setText(formatPercent(sale));
            } else
            {
                rateView.setText(formatValue(sale));
            }

            // For example, "1--3" splits into "1", "", "3"; the empty part is dropped, leaving
            // flags 1 and 3.
            if (data.getIndexFlag() != null && !"".equals(data.getIndexFlag())) {
                String[] indexflag = data.getIndexFlag().split("-");
                List<String> list = new ArrayList<>();
                for (int i = 0; i < indexflag.length; i++) {
                    if (!"".equals(indexflag[i]) && indexflag[i] != null) {
                        list.add(indexflag[i]);
                    }
                }

                if (list.size() > 0) {
                    marketTypeRoot.setVisibility(View.VISIBLE);
                    // Old icons are removed only if this holder added markers before, so a
                    // recycled row drops its previous strip before building the new one.
                    if (markerViews.size() > 0) marketTypeRoot.removeAllViews();
                    markerViews.clear();
                    markerTypes.clear();
                    ImageView iv;
                    TextView tvCount;
                    // For each flag, a 15dp icon and a grey 10sp goods-ID label are appended, so
                    // two flags give icon, ID, icon, ID.
                    for (int i = 0; i < list.size(); i++) {
                        iv = new ImageView(rootView.getContext());
                        // The index is added so that the icons within one row get distinct view
                        // IDs.
                        iv.setId(1000000 + i);
                        int size = (int) rootView.getResources().getDimension(R.dimen.dp_15);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                        lp.gravity = Gravity.CENTER;
                        // Every icon except the first gets a 2dp left margin to separate it from
                        // the label before it.
                        if (i != 0) {
                            lp.leftMargin = (int) rootView.getResources().getDimension(R.dimen.dp_2);
                        }
                        iv.setLayoutParams(lp);
                        String item_mt = list.get(i);

                        // Codes "1" to "6" select a drawable; any other code still adds an
                        // ImageView, but with no image.
                        if ("1".equals(item_mt)) {
                            iv.setImageResource(R.drawable.markettype_a);
                        } else if ("2".equals(item_mt)) {
                            iv.setImageResource(R.drawable.markettype_b);
                        } else if ("3".equals(item_mt)) {
                            iv.setImageResource(R.drawable.markettype_c);
                        } else if ("4".equals(item_mt)) {
                            iv.setImageResource(R.drawable.markettype_ping);
                        } else if ("5".equals(item_mt)) {
                            iv.setImageResource(R.drawable.markettype_zhong);
                        } else if ("6".equals(item_mt)) {
                            iv.setImageResource(R.drawable.markettype_cu);
                        }
                        marketTypeRoot.addView(iv);

                        tvCount = new TextView(itemView.getContext());
                        tvCount.setText(data.getGoodsID() + "");
                        tvCount.setTextColor(Color.GRAY);
                        tvCount.setPadding((int) itemView.getResources().getDimension(R.dimen.dp_3), 0, 0, 0);
                        tvCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
                        marketTypeRoot.addView(tvCount);

                        markerViews.add(iv);
                        markerTypes.add(item_mt);
                    }
                } else {
                    // Only separators: no marker, as with no flag at all.
                    marketTypeRoot.removeAllViews();
                    markerViews.clear();
                    markerTypes.clear();
                }
            } else {
                marketTypeRoot.removeAllViews();
                markerViews.clear();
                markerTypes.clear();
            }

        }

        public String formatValue(String stock)
        {
            // A null or empty value gives "".
            if (TextUtils.isEmpty(stock))
            {
                return "";
            }
            // The parse only checks that the value is numeric; a non-numeric value throws
            // NumberFormatException, which is not caught here or in bind, and the string is
            // returned unchanged, so "12.0" stays "12.0".
            Double.parseDouble(stock);
            return stock;
        }

        public SpannableString formatPercent(String sale)
        {
            // The value is read as a fraction: "0.053" becomes 5.3 and then "+5.3%"; "-0.1"
            // becomes "-10.0%" in dark green; "0" becomes "+0.0%" in black.
            Double v = Double.parseDouble(sale) * 100d;
            String str = String.format("%.1f", v) + "%";

            int color = rootView.getResources().getColor(android.R.color.black);
            if (v < 0)
            {
                color = rootView.getResources().getColor(android.R.color.holo_green_dark);
            } else
            {
                str = "+" + str;
            }
            SpannableString style = new SpannableString(str);
            // The color span covers the whole string, sign and percent sign included.
            style.setSpan(new ForegroundColorSpan(color), 0, style.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            return style;
        }
    }

    public interface OnItemClickListener
    {
        void onItemClicked(FoucsCruIndexListBase item);
    }
}
