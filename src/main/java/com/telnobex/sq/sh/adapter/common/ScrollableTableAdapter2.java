/*
 * Fills a scrolling table whose rows are shops and whose columns are attributes. getRowCount and
 * getColumnCount add the header counts to the shop and column-title lists, and getItemViewType
 * labels each cell as the corner title, a shop name, a column header, a data value or an empty
 * spacer. onCreateViewHolder and onBindViewHolder then build and fill the matching holder. Cells
 * either stretch to fill the screen or use a fixed 70dp grid, depending on how many columns fit.
 * Sort state sits in static fields shared by every adapter instance, while the data lists are per
 * instance and read by the inner holders. Every tap ends in onClick, which reads the tags set
 * during binding and either calls the OnItemClickListener or shows a toast with the cell's value.
 */
package com.telnobex.sq.sh.adapter.common;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.shop.logic.AttributeOption;
import com.telnobex.sq.shop.logic.ColumnAttribute;
import com.telnobex.sq.shop.logic.Holder_UNKnown;
import com.telnobex.sq.shop.logic.ShopOption;
import com.kelin.scrollablepanel.library.PanelAdapter;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.LinkedList;
import java.util.List;

public class ScrollableTableAdapter2 extends PanelAdapter implements View.OnClickListener {
    /**
     * Layout switches read by getItemViewType; they are unboxed there, so they must not be null.
     * When firstRowFixed is set, row 0 becomes empty spacers and row 1 carries the headers;
     * firstColumnFixed does the same for column 0 and column 1.
     */
    public static Boolean firstRowFixed = false;
    public static Boolean firstColumnFixed = false;

    /**
     * Leading non-data columns: added to the title count in getColumnCount and subtracted from col
     * in the bind methods. A value of 2 makes the shop and title dividers a 1dp gray line instead
     * of the 5dp grdiens drawable.
     */
    public static Integer columnHeaderCount = 1;
    /**
     * Leading non-data rows: added to the shop count in getRowCount and subtracted from row to
     * index shops and itemCells. With a value of 2, rows 0 and 1 of the title and shop holders
     * show their title part instead of a shop.
     */
    public static Integer rowHeaderCount = 1;

    /**
     * Overwritten on every onCreateViewHolder call, so it holds the most recent parent; being
     * static, it is shared by all instances.
     */
    public static ViewGroup recyclerParent = null;

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int TYPE_EMPTY = -1;
    private static final int TYPE_SHOP = 0;
    private static final int TYPE_ITEM_TITLE = 1;
    private static final int TYPE_DATA = 2;
    private static final int TYPE_TITLE = 4;



    /**
     * Writes both sizes into the given params and returns the same object. Callers can then cast
     * the result to the RecyclerView, RelativeLayout or FrameLayout subtype to also set margins or
     * rules in one expression.
     */
    public static ViewGroup.LayoutParams setLayoutSize(ViewGroup.LayoutParams lp, int w, int h) {
        lp.width = w;
        lp.height = h;
        return lp;
    }

    @Override
    public int getColumnCount() {
        // One column per title plus the header columns; for example, 5 titles with
        // columnHeaderCount 1 give 6.
        return columnTitles.size() + columnHeaderCount;
    }

    @Override
    public int getRowCount() {
        // One row per shop plus the header rows; for example, 20 shops with rowHeaderCount 2 give
        // 22. itemCells is indexed by the same data rows but is not counted here.
        return shops.size() + rowHeaderCount;
    }

    /**
     * Classifies a cell from its position and the two fixed flags. With both flags off, (0,0) is
     * the corner title, the rest of column 0 are shops, the rest of row 0 are headers and the
     * remaining cells are data. firstRowFixed empties row 0, moves the title to (1,0) and puts the
     * headers in row 1. firstColumnFixed empties column 0, moves the title to (0,1) and puts the
     * shops in column 1. With both on, row 0 and column 0 are empty and (1,1) is the title.
     */
    @Override
    public int getItemViewType(int row, int col) {
        if (col == 0 && row == 0) {
            return firstRowFixed || firstColumnFixed ? TYPE_EMPTY : TYPE_TITLE;
        } else if (col == 0) {
            return firstColumnFixed ?

                    TYPE_EMPTY : (firstRowFixed?(row == 1?TYPE_TITLE:TYPE_SHOP):TYPE_SHOP);
        } else if (row == 0) {
            return firstRowFixed ? TYPE_EMPTY : (firstColumnFixed?(col == 1?TYPE_TITLE:TYPE_ITEM_TITLE):TYPE_ITEM_TITLE);
        } else if (col == 1 && row == 1 && firstColumnFixed && firstRowFixed) {
            return TYPE_TITLE;
        } else {
            return firstColumnFixed && col == 1 ?

                    TYPE_SHOP : (firstRowFixed && row == 1?TYPE_ITEM_TITLE:TYPE_DATA);
        }
    }

    /**
     * Dispatches on the holder class rather than the view type and passes the adapter's current
     * lists and sort state. Data cells get dataSortOrder, while shops and headers get sortOrder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int row, int col) {

        if (holder instanceof ShopViewHolder) {
            ((ShopViewHolder) holder).bindShop(row, col,sortOrder,sortColumnId,sortColumn,shops);
        } else if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).bindTitle(row, col,sortOrder,sortColumnId,sortColumn,shops);
        } else if (holder instanceof ItemTitleViewHolder) {
            ((ItemTitleViewHolder) holder).bindItemTitle(row, col,sortOrder,sortColumnId,columnTitles);
        } else if (holder instanceof DataViewHolder) {
            ((DataViewHolder) holder).bindData(row, col,dataSortOrder,itemCells);
        }else
        if(holder instanceof Holder_UNKnown){
            ((Holder_UNKnown) holder).showEmpty();
        }else if(holder instanceof EmptyViewHolder){
            ((EmptyViewHolder) holder).bindEmpty();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        recyclerParent = parent;
        // Every holder except the spacers gets this adapter as its click listener, so all taps end
        // in onClick.
        switch (viewType) {
            case TYPE_SHOP:
                return new ShopViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_shop_info_land, parent, false), this);
            case TYPE_ITEM_TITLE:
                return new ItemTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_itemtitle_info_land, parent, false), this);
            case TYPE_DATA:
                return new DataViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_itemdata_info_land, parent, false), this);
            case TYPE_TITLE:
                return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_title_land, parent, false), this);
            case TYPE_EMPTY:
                return new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.emptys, parent, false));
                // Any type value outside the constants above gets a Holder_UNKnown, which
                // onBindViewHolder asks to showEmpty.
                default:
                    return new Holder_UNKnown(LayoutInflater.from(parent.getContext()).inflate(R.layout.empty, parent, false));
        }
    }

    /**
     * Cell for one value of itemCells. Both the cell and its text report taps to the adapter;
     * onClick acts on the text's id, txtvValue, using the row, column and raw-value tags set in
     * bindData.
     */
    private static class DataViewHolder extends RecyclerView.ViewHolder {

        public View itemView;

        public TextView valueText;
        View rightDivider;

        public DataViewHolder(View itemView, View.OnClickListener listener) {
            super(itemView);
            this.itemView = itemView;
            valueText = itemView.findViewById(R.id.txtvValue);
            itemView.setOnClickListener(listener);
            valueText.setOnClickListener(listener);
            rightDivider = itemView.findViewById(R.id.vwRight);
            rightDivider.setVisibility(View.VISIBLE);
        }

        public void bindData(int row, int col,String sortOrder,List<List<AttributeOption>> itemCells) {
            // Text, tags and clickability are cleared first because the holder may have shown
            // another cell. An out-of-range cell stays blank and unclickable.
            valueText.setText("");
            valueText.setTag(null);
            valueText.setTag(R.id.tag1, null);
            valueText.setTag(R.id.tag2, null);
            itemView.setClickable(false);
            int dataRow = row - rowHeaderCount;
            int dataCol = col - columnHeaderCount;
            // Available width is the screen width less 75dp. If the first data row's column count
            // plus one, times 70dp, is below it, cells stretch to width/size. Example: a 1080px
            // screen at 3x density leaves 855px; with 3 columns, 4*210=840<855, so each cell is
            // 855/4=213px. Otherwise every cell is a fixed 70dp and the row scrolls.
            int width = itemView.getContext().getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(75);
            if(itemCells.size()>0&&(itemCells.get(0).size()+1)*DensityUtil.dp2px(70)<width){
                ViewGroup.LayoutParams param = valueText.getLayoutParams();
                int size = itemCells.get(0).size()+1;

                // The text is 0.7dp narrower than its cell, as in the fixed case where 69.3dp of
                // text sits in a 70dp cell.
                setLayoutSize(param,width/size- DensityUtil.dp2px(0.7f),DensityUtil.dp2px(40));
                setLayoutSize(itemView.getLayoutParams(),width/size,DensityUtil.dp2px(40));
            }else {

              setLayoutSize(valueText.getLayoutParams(), DensityUtil.dp2px(69.3f),DensityUtil.dp2px(40));
            RecyclerView.LayoutParams ip = (RecyclerView.LayoutParams) setLayoutSize(itemView.getLayoutParams(),DensityUtil.dp2px(70),DensityUtil.dp2px(40));
            // Only the last data column gets a 50dp right margin, leaving trailing space at the
            // end of a row. Other columns reset it to 0 because recycled params keep their earlier
            // margins.
            if(col==itemCells.get(0).size()+columnHeaderCount-1){
                ip.setMargins(0,0, DensityUtil.dp2px(50),0);
            }else {
                ip.setMargins(0,0, 0,0);
            }

            }

            if (dataRow >= 0 && dataRow < itemCells.size()) {
                List<AttributeOption> rowData = itemCells.get(dataRow);
                if (rowData != null) {
                    if (dataCol >= 0 && dataCol < rowData.size()) {
                        // 获取当前单元格值
                        AttributeOption colData = rowData.get(dataCol);
                        // The right divider appears only between columns; the last value in a row
                        // hides it.
                        if(dataCol<rowData.size()-1)
                            rightDivider.setVisibility(View.VISIBLE);
                        else
                            rightDivider.setVisibility(View.GONE);
                        // Stripes follow the panel row, so header rows count toward the parity.
                        // With rowHeaderCount 1, the first data row (row 1) is odd and gets the
                        // translucent white.
                        if (row % 2 != 0) {
                            int color = Color.parseColor("#88ffffff");
                            itemView.setBackgroundColor(color);
                        } else {
                            int color = itemView.getResources().getColor(R.color.excelShop_Grays);
                            itemView.setBackgroundColor(Color.parseColor("#88f8f8f8"));
                        }
                        valueText.setTextColor(Color.DKGRAY);
                        valueText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        // Special on the row's first cell styles the whole row and overrides the
                        // stripe: 1 tints blue, 2 tints orange-red, and 3 only bolds the text.
                        if(rowData.get(0).Special==1) {
                            itemView.setBackgroundColor(0x80d2e8fa);
                            valueText.setTextColor(0xff0073ff);
                            valueText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        }else
                        if(rowData.get(0).Special==2) {
                            itemView.setBackgroundColor(0x80ffe4e2);
                            valueText.setTextColor(0xfffb510e);
                            valueText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        }else
                        if(rowData.get(0).Special==3) {
                            valueText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        }
                        // Values starting with "-" are highlighted by the passed order, which is
                        // the adapter's dataSortOrder. "1" colors the text orange-red, "2" shows
                        // white text on an orange-red cell, and any other order leaves the value
                        // as styled above.
                        if (colData.sValue != null) {
                            if (colData.sValue.startsWith("-")){
                                if(sortOrder.equals("1"))
                                    valueText.setTextColor(0xfffa510d);
                               else
                                if(sortOrder.equals("2")) {
                                    valueText.setTextColor(Color.WHITE);
                                    itemView.setBackgroundColor(0xfffa510d);
                                }
                            }
                            // The row, column and untrimmed value are tagged for onClick's toast,
                            // while the shown text is trimmed. Cells with a null value get no tags
                            // and stay unclickable.
                            valueText.setTag(Integer.valueOf(dataRow));
                            valueText.setTag(R.id.tag1, Integer.valueOf(dataCol));
                            valueText.setTag(R.id.tag2, colData.sValue);
                            valueText.setText(colData.sValue.trim());
                            itemView.setClickable(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Column header cell for one column title, showing its name and a sort arrow. Its titleRoot
     * carries the ColumnAttribute as a tag and reports taps to onClick.
     */
    private static class ItemTitleViewHolder extends RecyclerView.ViewHolder {

        public View itemView;

        public TextView titleText;
        public View rightDivider;
        FrameLayout titleRoot;
        RelativeLayout titleRoots;

        public ImageView sortTypeIcon;


        public ItemTitleViewHolder(View itemView, View.OnClickListener listener) {
            super(itemView);
            titleText = itemView.findViewById(R.id.txtvTitleName);
            sortTypeIcon = itemView.findViewById(R.id.imgvSetSortType);
            titleRoot = itemView.findViewById(R.id.rltItemTitleRoot);
            titleRoots = itemView.findViewById(R.id.rltItemTitleRoots);
            this.itemView = itemView;
            rightDivider = itemView.findViewById(R.id.vwRight);
            rightDivider.setVisibility(View.GONE);
            titleRoot.setOnClickListener(listener);
        }

        public void bindItemTitle(int row, int col,String sortOrder,String sortColumnId,List<ColumnAttribute> columnTitles) {
            titleText.setText("");
            itemView.setClickable(false);
            int dataCol = col - columnHeaderCount;

            titleText.setSelected(false);
            int width = itemView.getContext().getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(75);
            // Same fit test as the data cells, but counted from columnTitles. When the columns
            // fit, the text is 15dp narrower than the cell to leave room for the sort icon, and
            // both roots take the full share.
            if(columnTitles.size()>0&&(columnTitles.size()+1)*DensityUtil.dp2px(70)<width){
                ViewGroup.LayoutParams param = titleText.getLayoutParams();
                int size = (columnTitles.size()+1);
                setLayoutSize(param,width/size- DensityUtil.dp2px(15),DensityUtil.dp2px(39));
                setLayoutSize(titleRoot.getLayoutParams(),width/size,DensityUtil.dp2px(40));
                setLayoutSize(titleRoots.getLayoutParams(),width/size,DensityUtil.dp2px(40));
            }else {
                RecyclerView.LayoutParams ip =(RecyclerView.LayoutParams) setLayoutSize(titleRoot.getLayoutParams(),DensityUtil.dp2px(70),DensityUtil.dp2px(40));
                setLayoutSize(titleRoots.getLayoutParams(),DensityUtil.dp2px(70),DensityUtil.dp2px(40));
                // The last header column gets the same 50dp right margin as the last data column,
                // so headers line up with the values beneath.
                if(col==columnTitles.size()+columnHeaderCount-1){
                    ip.setMargins(0,0, DensityUtil.dp2px(50),0);
                }else {
                    ip.setMargins(0,0, 0,0);
                }
                setLayoutSize(titleText.getLayoutParams(),DensityUtil.dp2px(55),DensityUtil.dp2px(40));
            }
            // 判断当前表格项是否处于表格范围内
            if (dataCol >= 0 && dataCol < columnTitles.size()) {
                // The default icon is the unsorted one. The column whose columID equals
                // sortColumnId is selected and gets the up arrow for order "1", or the down arrow
                // for "2" or "0".
                int sortIconResId = R.drawable.exceltilte_paixu_none;
                if (sortOrder != null) {
                    if (columnTitles.get(dataCol).columID.equals(sortColumnId)) {
                        titleText.setSelected(true);
                        if("1".equals(sortOrder)){
                        sortIconResId = R.drawable.exceltilte_paixu_up;
                        }
                    else if ("2".equals(sortOrder) || "0".equals(sortOrder)) {
                        sortIconResId = R.drawable.exceltilte_paixu_down;
                        }
                    }else
                    if(dataCol==0&&ScrollableTableAdapter2.firstSortPending&&columnTitles.get(dataCol).columID.equals("")) {
                        // Reached when this column does not match sortColumnId: the first data
                        // column with an empty id is selected once. It then clears the static
                        // firstSortPending, so later binds in any adapter instance skip this.
                        titleText.setSelected(true);
                        ScrollableTableAdapter2.firstSortPending = false;
                    }
                }
                // The icon is set on every in-range bind, so a recycled header drops an earlier
                // arrow.
                sortTypeIcon.setImageResource(sortIconResId);
                ColumnAttribute titleData = columnTitles.get(dataCol);
                if (titleData != null) {
                    if (titleData.Name != null) {
                      titleText.setText(titleData.Name);
                      itemView.setClickable(true);
                     }
                }
                if(dataCol<columnTitles.size()-1)
                    rightDivider.setVisibility(View.VISIBLE);
                else
                    rightDivider.setVisibility(View.GONE);
                // onClick reads this tag to pass the column id to onColumnClick. The tag is set
                // even when titleData is null, and onClick then ignores the tap.
                titleRoot.setTag(titleData);
            }
        }

    }

    /**
     * Corner cell showing the current sort column's name and arrow. As a non-static inner class it
     * reads the adapter's columnTitles and itemCells directly. In the two-header-row layout it can
     * also draw a shop through bindShopCells.
     */
    private class TitleViewHolder extends RecyclerView.ViewHolder {

        public View itemView;

        public TextView titleName;
        public TextView shopsText;

        View rightDivider;
        View rightDivider2;

        RelativeLayout titleRootSecond;
        FrameLayout titleRoot;
        RelativeLayout shopBg;

        ImageView sortIcon;
        ImageView shopIcon;

        public TitleViewHolder(View itemView, View.OnClickListener listener) {
            super(itemView);
            titleName = itemView.findViewById(R.id.txtvTitleName);
            shopsText = itemView.findViewById(R.id.txtvShops);
            this.itemView = itemView;
            titleRoot = itemView.findViewById(R.id.rltTitleRoot);
            rightDivider = itemView.findViewById(R.id.vwRight);
            rightDivider2 = itemView.findViewById(R.id.vwRights);
            titleRootSecond = itemView.findViewById(R.id.rltTitleRoot_second);
            shopBg = itemView.findViewById(R.id.rltShopBG);
            sortIcon = itemView.findViewById(R.id.imgvSetSort);
            shopIcon = itemView.findViewById(R.id.imgvShop);
            titleRootSecond.setOnClickListener(listener);
            shopBg.setOnClickListener(listener);
        }

        public void bindTitle(int row, int col,String sortOrder,String sortColumnId,ColumnAttribute sortColumn, List<ShopOption> shops) {
            titleName.setText("");
            if(sortColumn!=null)
                titleName.setText(sortColumn.Name);
            int width = itemView.getContext().getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(75);

            // The fit test here uses columnTitles. When it passes, the corner is width/size plus
            // 25dp wide (213+75=288px in the 3x example) and the sort icon starts at a margin of
            // width/size, past the centered name. Otherwise the corner is a fixed 95dp with a 75dp
            // name and the icon starting at 75dp.
            if(columnTitles.size()>0&&(columnTitles.size()+1)*DensityUtil.dp2px(70)<width){
                ViewGroup.LayoutParams param = titleRootSecond.getLayoutParams();
                int size = (columnTitles.size()+1);
                setLayoutSize(param,width/size+ DensityUtil.dp2px(25),DensityUtil.dp2px(40));
                setLayoutSize(titleRoot.getLayoutParams(),width/size+ DensityUtil.dp2px(25),DensityUtil.dp2px(40));
                setLayoutSize(titleName.getLayoutParams(),width/size,DensityUtil.dp2px(40));
                titleName.setGravity(Gravity.CENTER);
                titleName.setPadding(DensityUtil.dp2px(12), 0, 0, 0);
                RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) setLayoutSize(sortIcon.getLayoutParams(),DensityUtil.dp2px(15), DensityUtil.dp2px(15));
                rp.setMargins(width/size, 0, 0, 0);
                rp.addRule(RelativeLayout.CENTER_VERTICAL);
            }else {
            setLayoutSize(titleRootSecond.getLayoutParams(),DensityUtil.dp2px(95),DensityUtil.dp2px(40));
            setLayoutSize(titleRoot.getLayoutParams(),DensityUtil.dp2px(95),DensityUtil.dp2px(40));
            setLayoutSize(itemView.getLayoutParams(),DensityUtil.dp2px(95),DensityUtil.dp2px(40));

              RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) setLayoutSize(sortIcon.getLayoutParams(),DensityUtil.dp2px(95), DensityUtil.dp2px(40));
            rp.setMargins(DensityUtil.dp2px(75), 0, 0, 0);
            rp.addRule(RelativeLayout.CENTER_VERTICAL);
              setLayoutSize(titleName.getLayoutParams(),DensityUtil.dp2px(75),DensityUtil.dp2px(40));
            }

            // With two header rows, rows 0 and 1 show the gray title part. Any other row hides it,
            // shows shopBg and is filled by bindShopCells, returning before the sort handling
            // below.
            if(rowHeaderCount==2){
                if (row == 1||row == 0) {
                itemView.setBackgroundResource(R.color.excelTitle_Grays);
                titleRootSecond.setVisibility(View.VISIBLE);
                shopBg.setVisibility(View.GONE);
                }else {
                    itemView.setBackgroundResource(R.color.white);
                    bindShopCells(row,col,sortOrder,sortColumnId,shops);
                    titleRootSecond.setVisibility(View.GONE);
                    shopBg.setVisibility(View.VISIBLE);
                    return;
                }
            }
            if (columnHeaderCount == 2) {
                setLayoutSize(rightDivider.getLayoutParams(),DensityUtil.dp2px(1),DensityUtil.dp2px(40));
                rightDivider.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.gray_ccc));
            }else {
                setLayoutSize(rightDivider.getLayoutParams(),DensityUtil.dp2px(5),DensityUtil.dp2px(40));
                rightDivider.setBackgroundResource(R.drawable.grdiens);
            }

            // The corner counts as sorted only when sortColumnId is one of the three ids listed;
            // it is then selected and its arrow follows sortOrder as in the headers. sortColumnId
            // is dereferenced whenever sortOrder is non-null.
            int sortIconResId = R.drawable.exceltilte_paixu_none;
            if (sortOrder != null&&(sortColumnId.equals("a_2")||sortColumnId.equals("d_0")||sortColumnId.equals("a_1"))) {
                if("1".equals(sortOrder)){
                    sortIconResId = R.drawable.exceltilte_paixu_up;
                }
                else if ("2".equals(sortOrder)||"0".equals(sortOrder)) {
                    sortIconResId = R.drawable.exceltilte_paixu_down;
                }
                titleName.setSelected(true);
            } else {
                titleName.setSelected(false);
            }
            sortIcon.setImageResource(sortIconResId);
            // This tag lets onClick report the sort column through onColumnClick when
            // titleRootSecond is tapped; with a null sortColumn the tap does nothing.
            titleRootSecond.setTag(sortColumn);
        }

        /**
         * Shop cell drawn inside the title holder, sized like the data grid. The fit test uses the
         * first row of itemCells; on a pass the text is width/size plus 5dp after a 17dp margin,
         * inside a root of width/size plus 25dp. Otherwise the text is 70dp inside a 95dp root.
         */
        public void bindShopCells(int row, int col,String sortOrder,String sortColumnId, List<ShopOption> shops) {
            shopBg.setClickable(false);
            shopsText.setText("");
            int dataRow = row - rowHeaderCount;
            int width = itemView.getContext().getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(75);
            if(itemCells.size()>0&&(itemCells.get(0).size()+1)*DensityUtil.dp2px(70)<width){
                ViewGroup.LayoutParams param = shopsText.getLayoutParams();
                int size = (itemCells.get(0).size()+1);
                RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) setLayoutSize(param,width/size+ DensityUtil.dp2px(5),DensityUtil.dp2px(40));
                rp.setMargins( DensityUtil.dp2px(17), 0, 0, 0);
                shopsText.setPadding(DensityUtil.dp2px(3), 0, DensityUtil.dp2px(2), 0);
                setLayoutSize(titleRoot.getLayoutParams(),width/size+ DensityUtil.dp2px(25),DensityUtil.dp2px(40));
            }else {
            setLayoutSize(titleRoot.getLayoutParams(),DensityUtil.dp2px(95),DensityUtil.dp2px(40));
            RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) setLayoutSize(shopsText.getLayoutParams(),DensityUtil.dp2px(70),DensityUtil.dp2px(40));
            rp.setMargins( DensityUtil.dp2px(17), 0, 0, 0);
            shopsText.setPadding(DensityUtil.dp2px(3), 0, DensityUtil.dp2px(2), 0);
            }
            if (columnHeaderCount == 2) {
                setLayoutSize(rightDivider2.getLayoutParams(),DensityUtil.dp2px(1),DensityUtil.dp2px(40));
                rightDivider2.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.gray_ccc));
            }else {
                setLayoutSize(rightDivider2.getLayoutParams(),DensityUtil.dp2px(5),DensityUtil.dp2px(40));
                rightDivider2.setBackgroundResource(R.drawable.grdiens);
            }
            // Stripes go on shopBg by row parity: white on odd rows, excelShop_Grays on even ones.
            if (row % 2 != 0) {
                int color = Color.WHITE;
                shopBg.setBackgroundColor(color);
            } else {
                int color = itemView.getResources().getColor(R.color.excelShop_Grays);
                shopBg.setBackgroundColor(color);
            }
            if (dataRow >= 0 && dataRow < shops.size()) {
                // 获取当前单元格值
                ShopOption rowData = shops.get(dataRow);
                if (rowData != null) {
                    // A non-empty LatitudeAttr shows the shop icon and blue text. INVISIBLE rather
                    // than GONE keeps the icon's space reserved when it is absent.
                    if(rowData.LatitudeAttr!=null&&!rowData.LatitudeAttr.equals("")) {
                        shopIcon.setVisibility(View.VISIBLE);
                        shopsText.setTextColor(0xff2181d2);
                    }else {
                        shopIcon.setVisibility(View.INVISIBLE);
                        shopsText.setTextColor(0xff666666);
                    }if(rowData.Special==1) {
                        // Special 1 and 2 tint the whole item and recolor the text, while 3 clears
                        // shopBg's stripe. Each of them bolds the text, and any other value resets
                        // it to normal for a reused holder.
                        itemView.setBackgroundColor(0xffe8f3fc);
                        shopsText.setTextColor(0xff0073ff);
                        shopsText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }else
                    if(rowData.Special==2) {
                        itemView.setBackgroundColor(0xfffff1f0);
                        shopsText.setTextColor(0xfffb510e);
                        shopsText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }else
                    if(rowData.Special==3) {
                        shopBg.setBackgroundColor(Color.TRANSPARENT);
                        shopsText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else
                    shopsText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    // Only named shops become clickable, and the ShopOption tag is what onClick
                    // passes to onShopClick.
                    if (rowData.Name != null) {
                        shopsText.setText(rowData.Name);
                        shopBg.setClickable(true);
                    }
                    shopBg.setTag(rowData);
                }
            }
        }
    }

    /**
     * Cell in the shop column; in the two-header-row layout its rows 0 and 1 show a title part via
     * bindShopTitle. shopBg and titleRoot both send taps to onClick, which reads the ShopOption or
     * ColumnAttribute tagged on them.
     */
    private class ShopViewHolder extends RecyclerView.ViewHolder {

        public TextView shopsText;

        RelativeLayout titleRoot;
        RelativeLayout shopBg;
        FrameLayout shopRoot;
        public TextView titleName;
        ImageView sortIcon;

        View rightDivider;
        View rightDivider2;
        View itemView;

        ImageView shopIcon;

        public ShopViewHolder(View itemView, View.OnClickListener listener) {
            super(itemView);

            shopsText = itemView.findViewById(R.id.txtvShops);
            titleRoot = itemView.findViewById(R.id.rltTitleRoot);
            shopBg = itemView.findViewById(R.id.rltShopBG);
            shopRoot = itemView.findViewById(R.id.rltShopRoot);
            titleName = itemView.findViewById(R.id.txtvTitleName);
            sortIcon = itemView.findViewById(R.id.imgvSetSort);
            rightDivider = itemView.findViewById(R.id.vwRights);
            rightDivider2 = itemView.findViewById(R.id.vwRight);
            this.itemView = itemView;
            shopBg.setOnClickListener(listener);

            titleRoot.setOnClickListener(listener);
            shopIcon = itemView.findViewById(R.id.imgvShop);
        }

        public void bindShop(int row, int col,String sortOrder,String sortColumnId,ColumnAttribute sortColumn,List<ShopOption> shops) {
            shopBg.setClickable(false);
            shopsText.setText("");
            int dataRow = row - rowHeaderCount;
            // Fit test on the first itemCells row. On a pass, the item and shopBg are width/size
            // plus 25dp, making the shop column 25dp wider than a data column, and the text fills
            // width/size after a 17dp margin. Otherwise the root and shopBg are a fixed 95dp with
            // 70dp text.
            int width = itemView.getContext().getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(75);
            if(itemCells.size()>0&&(itemCells.get(0).size()+1)*DensityUtil.dp2px(70)<width){
                ViewGroup.LayoutParams param = itemView.getLayoutParams();
                int size = (itemCells.get(0).size()+1);
                setLayoutSize(param,width/size+ DensityUtil.dp2px(25),DensityUtil.dp2px(40));
                setLayoutSize(shopBg.getLayoutParams(),width/size+ DensityUtil.dp2px(25),DensityUtil.dp2px(40));

                RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) setLayoutSize(shopsText.getLayoutParams(),width/size,DensityUtil.dp2px(40));
                rp.addRule(RelativeLayout.CENTER_VERTICAL);
                rp.setMargins( DensityUtil.dp2px(17), 0, 0, 0);
                shopsText.setPadding(DensityUtil.dp2px(3), 0, DensityUtil.dp2px(2), 0);
            }else {
            setLayoutSize(shopRoot.getLayoutParams(),DensityUtil.dp2px(95),DensityUtil.dp2px(40));
            setLayoutSize(shopsText.getLayoutParams(),DensityUtil.dp2px(70),DensityUtil.dp2px(40));
            setLayoutSize(shopBg.getLayoutParams(),DensityUtil.dp2px(95),DensityUtil.dp2px(40));
            shopsText.setPadding(DensityUtil.dp2px(3), 0, DensityUtil.dp2px(2), 0);
            }
            if (columnHeaderCount == 2) {
                setLayoutSize(rightDivider2.getLayoutParams(),DensityUtil.dp2px(1),DensityUtil.dp2px(40));
                rightDivider2.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.gray_ccc));
            }else {
                setLayoutSize(rightDivider2.getLayoutParams(),DensityUtil.dp2px(5),DensityUtil.dp2px(40));
                rightDivider2.setBackgroundResource(R.drawable.grdiens);
            }
            // With two header rows, rows 0 and 1 become the title part and return after
            // bindShopTitle. Later rows hide that part and go on as a shop.
            if(rowHeaderCount==2){
                if (row == 1||row == 0) {
                    bindShopTitle(col,row,sortOrder,sortColumnId,sortColumn);
                    itemView.setBackgroundResource(R.color.excelShop_Grays);
                    titleRoot.setVisibility(View.VISIBLE);
                    shopBg.setVisibility(View.GONE);
                    return;
                }else {
                    itemView.setBackgroundResource(R.color.excelShop_Grays);
                    titleRoot.setVisibility(View.GONE);
                    shopBg.setVisibility(View.VISIBLE);
                }
            }
            // Stripes here go on itemView, unlike bindShopCells, which stripes shopBg.
            if (row % 2 != 0) {
                int color = Color.WHITE;
                itemView.setBackgroundColor(color);
            } else {
                int color = itemView.getResources().getColor(R.color.excelShop_Grays);
                itemView.setBackgroundColor(color);
            }
            if (dataRow >= 0 && dataRow < shops.size()) {
                // 获取当前单元格值
                ShopOption rowData = shops.get(dataRow);


                if (rowData != null) {
                    if(rowData.LatitudeAttr!=null&&!rowData.LatitudeAttr.equals("")) {
                        shopIcon.setVisibility(View.VISIBLE);
                        shopsText.setTextColor(0xff2181d2);
                    }else {
                        shopIcon.setVisibility(View.INVISIBLE);
                        shopsText.setTextColor(0xff666666);
                    }
                    // Same Special styling as bindShopCells; with 3, shopBg turns transparent so
                    // the itemView stripe shows through.
                    if(rowData.Special==1) {
                        itemView.setBackgroundColor(0xffe8f3fc);
                        shopsText.setTextColor(0xff0073ff);
                        shopsText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }else
                    if(rowData.Special==2) {
                        itemView.setBackgroundColor(0xfffff1f0);
                        shopsText.setTextColor(0xfffb510e);
                        shopsText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }else
                    if(rowData.Special==3) {
                        shopBg.setBackgroundColor(Color.TRANSPARENT);
                        shopsText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else
                        shopsText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    if (rowData.Name != null) {
                        shopsText.setText(rowData.Name);
                        shopBg.setClickable(true);
                    }

                    // A row outside shops leaves shopBg unclickable, so any tag from an earlier
                    // bind is not reported.
                    shopBg.setTag(rowData);

                }
            }
        }
        /**
         * Title part of the shop column, showing the sort column's name and arrow; the row and col
         * parameters are not read. On the itemCells fit test the name is width/size plus 5dp after
         * a 17dp margin, with a vertically centered 15dp icon. Otherwise the name is 75dp, the
         * icon sits at 75dp and the item is 95dp.
         */
        public void bindShopTitle(int row, int col,String sortOrder,String sortColumnId,ColumnAttribute sortColumn) {
            titleName.setText("");
            if(sortColumn!=null)
                titleName.setText(sortColumn.Name);
            int width = itemView.getContext().getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(75);

            if(itemCells.size()>0&&(itemCells.get(0).size()+1)*DensityUtil.dp2px(70)<width){
                ViewGroup.LayoutParams param = itemView.getLayoutParams();
                int size = (itemCells.get(0).size()+1);
            setLayoutSize(param,width/size+ DensityUtil.dp2px(25),DensityUtil.dp2px(40));
            FrameLayout.LayoutParams rp = (FrameLayout.LayoutParams) setLayoutSize(titleName.getLayoutParams(),width/size+ DensityUtil.dp2px(5),DensityUtil.dp2px(40));
                rp.setMargins( DensityUtil.dp2px(17), 0, 0, 0);
                titleName.setGravity(Gravity.CENTER);
            titleName.setPadding(DensityUtil.dp2px(3), 0, DensityUtil.dp2px(2), 0);
            rp = (FrameLayout.LayoutParams) setLayoutSize(sortIcon.getLayoutParams(),DensityUtil.dp2px(15), DensityUtil.dp2px(15));
            rp.gravity = Gravity.CENTER_VERTICAL;
            }else {
                FrameLayout.LayoutParams rp = (FrameLayout.LayoutParams) setLayoutSize(sortIcon.getLayoutParams(),DensityUtil.dp2px(15), DensityUtil.dp2px(15));
                rp.setMargins(DensityUtil.dp2px(75), 0, 0, 0);
                setLayoutSize(titleName.getLayoutParams(),DensityUtil.dp2px(75),DensityUtil.dp2px(40));
                setLayoutSize(itemView.getLayoutParams(),DensityUtil.dp2px(95),DensityUtil.dp2px(40));
            }
            if (columnHeaderCount == 2) {
                setLayoutSize(rightDivider.getLayoutParams(),DensityUtil.dp2px(1),DensityUtil.dp2px(40));
                rightDivider.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.gray_ccc));
            }else {
                setLayoutSize(rightDivider.getLayoutParams(),DensityUtil.dp2px(5),DensityUtil.dp2px(40));
                rightDivider.setBackgroundResource(R.drawable.grdiens);
            }

            // Same three-id sort check as the corner in TitleViewHolder, marking the name selected
            // and choosing the arrow from sortOrder.
            int sortIconResId = R.drawable.exceltilte_paixu_none;
            if (sortOrder != null&&(sortColumnId.equals("a_2")||sortColumnId.equals("d_0")||sortColumnId.equals("a_1"))) {
                if("1".equals(sortOrder)){
                    sortIconResId = R.drawable.exceltilte_paixu_up;
                }
                else if ("2".equals(sortOrder)||"0".equals(sortOrder)) {
                    sortIconResId = R.drawable.exceltilte_paixu_down;
                }
                titleName.setSelected(true);
            } else {
                titleName.setSelected(false);
            }
            sortIcon.setImageResource(sortIconResId);
            titleRoot.setTag(sortColumn);
        }
    }

    /**
     * Spacer for cells emptied by the fixed flags; it has no click listener, and binding changes
     * nothing.
     */
    private static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }

        public void bindEmpty() {

        }
    }

    /**
     * Callbacks fired from onClick. onShopClick gets the shop's ShopID, Name and LatitudeAttr (as
     * Addr); onColumnClick gets the adapter's current sortOrder (as sType) and the tapped column's
     * columID.
     */
    public interface OnItemClickListener {
        void onShopClick(String shopID, String shopName, String Addr);

        void onColumnClick(String sType, String sColumnID);
    }

    /**
     * Routes each tap by the view's id. Shop and header taps read the tag left by the bind methods
     * and call the listener, doing nothing without one. Value taps build a toast instead.
     */
    @Override
    public void onClick(View view){
        if (R.id.rltShopRoot == view.getId()||R.id.rltShopBG==view.getId()) {
            if (listener != null) {
                ShopOption rowData = (ShopOption) view.getTag();
                if(rowData!=null) {
                    // Shops with a null or empty clickAble are ignored even when their cell is
                    // clickable.
                    if(rowData.clickAble==null||rowData.clickAble.equals(""))
                        return;
                    listener.onShopClick(rowData.ShopID, rowData.Name, rowData.LatitudeAttr);
                }
            }
        }else
        if(R.id.rltTitleRoot==view.getId()||R.id.rltItemTitleRoot==view.getId()||R.id.rltTitleRoot_second==view.getId()){
            ColumnAttribute titleData = (ColumnAttribute) view.getTag();
            if (listener != null&&titleData!=null) {
                // Passes the static sortOrder through unchanged; this adapter does not update
                // sortOrder or sortColumnId on a header tap.
                listener.onColumnClick(sortOrder, titleData.columID);

            }
        }else
        if(R.id.txtvValue==view.getId()){
            // Value taps need the Integer row and column tags, which bindData sets only for
            // non-null values; other cells are ignored.
            if(!(view.getTag() instanceof Integer)||!(view.getTag(R.id.tag1) instanceof Integer))
                return;
            int dataRow = (Integer)view.getTag();
            int dataCol = (Integer)view.getTag(R.id.tag1);
            if(dataRow<0)
                return;
            LinearLayout linear = new LinearLayout(view.getContext());//新建一个线性布局容器
            linear.setOrientation(LinearLayout.VERTICAL);//设置线性布局容器的摆放方向
            // The popup is a vertical box with a rounded translucent black background and 10dp
            // padding. It holds the shop name, then the column title with the value.
            linear.setBackground(AppUtils.createRoundRectDrawable(DensityUtil.dp2px(4),Color.parseColor("#b3000000")));
            int pading = DensityUtil.dp2px(10);
            linear.setPadding(pading,pading,pading,pading);
            // The tagged data row indexes shops directly; an empty shop list ends here before any
            // toast is shown.
            if(shops.size()<1)
                return;
            String shop = shops.get(dataRow).Name;
            TextView text = new TextView(view.getContext());
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            text.setTextColor(Color.parseColor("#ffffff"));
            text.setText(shop);
            linear.addView(text);
             text = new TextView(view.getContext());
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            text.setTextColor(Color.parseColor("#ffffff"));
            if(columnTitles.size()<1)
                return;
            String title = columnTitles.get(dataCol).Name;
            // The untrimmed value from tag2 follows the column title after a full-width colon.
            text.setText(title+"："+view.getTag(R.id.tag2));
            linear.addView(text);
            // Any earlier toast is cancelled before a new one is made, so a quick second tap
            // replaces the popup. makeText gets null text because the custom view replaces it.
            if(toast==null) {
                toast = Toast.makeText(view.getContext(), null, Toast.LENGTH_LONG);
                toast.setView(linear);
            }else {
                toast.cancel();
                toast = null;
                toast = Toast.makeText(view.getContext(), null, Toast.LENGTH_LONG);
                toast.setView(linear);
            }
            // Centered horizontally, 300px below the vertical center.
            toast.setGravity(Gravity.CENTER,0,300);
            toast.show();

        }
    }

    /**
     * The getters return the live lists. The setters only store the reference; nothing here
     * redraws the panel after a change.
     */
    public List<List<AttributeOption>> getItemCells() {
        return itemCells;
    }

    public void setItemCells(List<List<AttributeOption>> itemCells) {
        this.itemCells = itemCells;
    }

    public List<ColumnAttribute> getColumnTitles() {
        return columnTitles;
    }

    public void setColumnTitles(List<ColumnAttribute> columnTitles) {
        this.columnTitles = columnTitles;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    /**
     * Sets the order that highlights negative values in data cells. It is separate from sortOrder,
     * which drives the headers, and is static, so it affects every adapter.
     */
    public void setDataSortOrder(String sortOrder) {
        this.dataSortOrder = sortOrder;
    }

    /**
     * Static: setting it on one adapter changes the header arrows and onColumnClick argument for
     * all adapters.
     */
    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getSortColumnId() {
        return sortColumnId;
    }

    public void setSortColumnId(String sortColumnId) {
        this.sortColumnId = sortColumnId;
    }

    public List<ShopOption> getShops() {
        return shops;
    }

    public void setShops(List<ShopOption> shops) {
        this.shops = shops;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Sort state shared by all instances. sortColumnId starts empty, the header order starts at
     * "2" and the data order at "0".
     */
    private static String sortColumnId="";
    private static String sortOrder="2";
    private static String dataSortOrder ="0";
    /**
     * One list of values per shop, at the same index as in shops. The first row's size sets how
     * many columns the data, shop and title cells assume when sizing.
     */
    private List<List<AttributeOption>> itemCells = new LinkedList<>();
    private List<ShopOption> shops = new LinkedList<>();
    /**
     * Column whose name the title cells show and which is tagged for onColumnClick; it may be
     * null.
     */
    private ColumnAttribute sortColumn = null;
    /**
     * Static flag cleared the first time the first header column is selected without matching
     * sortColumnId. Nothing in this class sets it back to true.
     */
    private static boolean firstSortPending = true;

    /**
     * Receives shop and column taps; while null, those taps are ignored.
     */
    public OnItemClickListener listener;

    public ColumnAttribute getSortColumn() {
        return sortColumn;
    }

    public void setSortColumn(ColumnAttribute sortColumn) {
        this.sortColumn = sortColumn;
    }

    /**
     * Column headers. Their count plus columnHeaderCount is the panel's column count, and the
     * header and corner cells use it for their fit test.
     */
    private List<ColumnAttribute> columnTitles = new LinkedList<>();
    /**
     * Last value toast, kept so the next value tap can cancel it.
     */
    public Toast toast = null;
}
