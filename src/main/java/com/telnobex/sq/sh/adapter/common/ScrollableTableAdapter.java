/*
 * Feeds the scrollablepanel PanelAdapter a two-way scrolling grid where each row is a shop and
 * each column an attribute, with header rows and columns around the data. getRowCount and
 * getColumnCount add the static header counts to the list sizes. getItemViewType maps each (row,
 * column) to a cell kind from the hasTopHeader and hasLeftHeader flags, onCreateViewHolder
 * inflates one layout per kind, and onBindViewHolder hands each holder the shop list, column list,
 * value grid and the static sort and negative-value settings. Each holder turns the grid position
 * back into a list index by subtracting headerRowCount or headerColumnCount. Clicks from all
 * holders return to onClick, which reports shop taps and sort requests to a TableActionListener
 * and shows a toast for a tapped value.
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

public class ScrollableTableAdapter extends PanelAdapter implements View.OnClickListener {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; a code
     * not handled there falls to the default branch and gets a Holder_UNKnown with the empty
     * layout.
     */
    private static final int TYPE_EMPTY = -1;
    private static final int TYPE_SHOP_INFO = 0;
    private static final int TYPE_ITEM_TITLE = 1;
    private static final int TYPE_ITEM_DATA = 2;
    private static final int TYPE_TITLE = 4;

    /**
     * The short kinds inflate the "_s" variants of the title and shop layouts. getItemViewType
     * returns them only when hasTopHeader is set, where column 1 rather than column 0 holds the
     * shop names.
     */
    private static final int TYPE_SHOP_INFO_SHORT = 5;
    private static final int TYPE_TITLE_SHORT = 6;
    /**
     * These are unboxed in getItemViewType(), so setting either to null makes it throw. With hasLeftHeader, rows
     * 0 and 1 are both headers, so headerRowCount has to be 2 for shop 0 to land on row 2.
     */
    public static Boolean hasLeftHeader = false;
    public static Boolean hasTopHeader = false;


    /**
     * getRowCount() and getColumnCount() add these to the data counts, and every binder subtracts them to find the data
     * index. For example, headerRowCount 2 puts shop 0 on row 2. They are unboxed on every call,
     * so they must not be null.
     */
    public static Integer headerRowCount = 1; //顶部表头行数
    public static Integer headerColumnCount = 1; //左部表头列数


    /**
     * Overwritten by every onCreateViewHolder call; static, so it holds the parent of whichever
     * panel created a holder last.
     */
    public static ViewGroup parentGroup = null;
    /**
     * Receives shop taps and sort requests from onClick; while it is null those taps do nothing,
     * though the value popup still shows.
     */
    public TableActionListener listener;


    /**
     * Besides "1" and "2", every binder also draws the descending arrow for "0"; any other value,
     * or null, gives the neutral icon. onClick passes it unchanged to onSortRequested, so the
     * listener decides the new order.
     */
    private static String sortOrder = "2"; // 当前排序顺序：升序 1，降序 2

    /**
     * Starts empty, and together with sortHighlightPending an empty id makes bindItemTitle mark
     * data column 1 as sorted on its first bind. It is compared with ColumnAttribute.columID in
     * bindItemTitle and with three fixed ids in the corner title binders.
     */
    private static String sortColumnId = ""; // 当前排序字段

    /**
     * Read only by bindItemData, and only for values beginning with "-"; the default "0" matches
     * neither branch, so negative numbers then keep the row colours.
     */
    private static String negativeStyle = "0"; // 当前显示负值样式，正常： 1，突出： 2

    /**
     * Keeps the last value popup so that onClick can cancel it before showing a new one.
     */
    public Toast toast = null; // 提示

    /**
     * Callbacks fired from onClick: a shop tap sends the shop's ShopID, Name and LatitudeAttr, and
     * a header tap sends the current sortOrder with the tapped column's columID.
     */
    public interface TableActionListener {
        void onShopClicked(String shopid, String shopname, String shopjw);

        void onSortRequested(String order, String columnId);
    }

    /**
     * These stay null until the first onCreateViewHolder() call fills them from that parent's resources. This class
     * only fills them while they are null.
     */
    public static Integer cellWidth;
    public static Integer cellHeight;

    /**
     * Panel row r (r ≥ headerRowCount) shows shopList.get(r - headerRowCount); with 5 shops and
     * headerRowCount 1 the panel has 6 rows.
     */
    private List<ShopOption> shopList = new LinkedList<>();
    private List<ColumnAttribute> columnList = new LinkedList<>();
    /**
     * itemGrid.get(i).get(j) is the value for shop i and data column j. The first entry of each
     * inner list sets the colours and typeface of that whole row, and the width rule in
     * bindItemData looks only at the size of the first inner list.
     */
    private List<List<AttributeOption>> itemGrid = new LinkedList<>();
    /**
     * Its Name is the text of the corner title cell, and it becomes the tag of that cell's title
     * area, so a tap there requests sorting by it.
     */
    private ColumnAttribute selectedColumn = null;
    /**
     * Static and only ever cleared, so the default-column highlight in bindItemTitle happens at
     * most once per process, on the first bind of the header for data column 1 while sortColumnId
     * is empty.
     */
    private static boolean sortHighlightPending = true;

    /**
     * With both flags false, (0,0) is the corner title, the rest of column 0 are shop cells, the
     * rest of row 0 are column titles and everything else is data. hasTopHeader empties column 0,
     * puts the corner at (0,1) and the shops down column 1. hasLeftHeader empties row 0, puts the
     * corner at (1,0) and the column titles along row 1. With both set, row 0 and column 0 are
     * empty and the corner is (1,1). Order matters: row 0 and column 0 are settled before any
     * row-1 or column-1 test.
     */
    @Override
    public int getItemViewType(int row, int column) {

        if (column == 0 && row == 0) {
            if (hasTopHeader || hasLeftHeader) {
                return TYPE_EMPTY;
            }

            return TYPE_TITLE;
        } else if (column == 0) {


            if(hasTopHeader){
                return TYPE_EMPTY;
            }
            else if(hasLeftHeader&&row==1){
                return TYPE_TITLE;
            }
            return TYPE_SHOP_INFO;
        } else if (row == 0) {
            if(hasLeftHeader){
                return TYPE_EMPTY;
            }else if(hasTopHeader&&column==1){
                return TYPE_TITLE_SHORT;
            }
            return TYPE_ITEM_TITLE;
        } else if (column == 1 && row == 1 && hasTopHeader && hasLeftHeader) {
            return TYPE_TITLE_SHORT;
        } else if (hasTopHeader && column == 1) {
            return TYPE_SHOP_INFO_SHORT;
        } else if (hasLeftHeader && row == 1) {
            return TYPE_ITEM_TITLE;
        }
        return TYPE_ITEM_DATA;
    }

    /**
     * Dispatches on the holder's class and reads the sort state and lists at bind time, so a
     * change shows only when a cell is bound again. EmptyViewHolder matches no branch, so empty
     * cells are never bound and keep their inflated layout.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int row, int column) {
        if (viewHolder instanceof TitleViewHolder) {
            ((TitleViewHolder) viewHolder).bindTitle(row, column, sortOrder, sortColumnId, shopList, selectedColumn);
        } else if (viewHolder instanceof ItemDataViewHolder) {
            ((ItemDataViewHolder) viewHolder).bindItemData(row, column, negativeStyle, itemGrid);
        } else if (viewHolder instanceof ItemTitleViewHolder) {
            ((ItemTitleViewHolder) viewHolder).bindItemTitle(row, column, sortOrder, sortColumnId, columnList);
        } else if (viewHolder instanceof ShopInfoViewHolder) {
            ((ShopInfoViewHolder) viewHolder).bindShopInfo(row, column, sortOrder, sortColumnId, shopList, selectedColumn);
        } else if (viewHolder instanceof Holder_UNKnown) {
            ((Holder_UNKnown) viewHolder).showEmpty();
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        parentGroup = parent;
        // Cell size is computed once, from whichever parent arrives first. The ItemTitle and
        // ItemData constructors unbox these values, so this has to run before the switch. The
        // height is 45 dp converted by DensityUtil rather than read from a resource.
        if (null == cellWidth || null == cellHeight) {
            cellWidth = (int) parent.getResources().getDimension(R.dimen.dp_75);
            cellHeight = DensityUtil.dp2px(45);
        }
        switch (viewType) {
            case TYPE_TITLE:
                return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_title, parent, false), this);
            case TYPE_TITLE_SHORT:
                return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_title_s, parent, false), this);
            case TYPE_SHOP_INFO_SHORT:
                return new ShopInfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_shop_info_s, parent, false), this);
            case TYPE_SHOP_INFO:
                return new ShopInfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_shop_info, parent, false), this);
            case TYPE_ITEM_TITLE:
                return new ItemTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_itemtitle_info, parent, false), this);
            case TYPE_ITEM_DATA:
                return new ItemDataViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_itemdata_info, parent, false), this);
            case TYPE_EMPTY:
                return new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.emptys, parent, false));
            default:
                return new Holder_UNKnown(LayoutInflater.from(parent.getContext()).inflate(R.layout.empty, parent, false));

        }
    }

    /**
     * Each holder registers the adapter as its click listener, and this method tells the sources
     * apart by view id; each source carries its data in the view tag set at bind time.
     */
    @Override
    public void onClick(View view) {
        if (R.id.rltShopRoot == view.getId() || R.id.rltShopBG == view.getId()) {
            if (listener != null) {
                ShopOption shopOption = (ShopOption) view.getTag();

                if (null != shopOption) {
                    // A shop whose clickAble is null or empty is ignored, even when its cell is
                    // clickable.
                    String ddd = shopOption.clickAble;
                    if (ddd == null || ddd.equals("")) {
                        return;
                    }
                    listener.onShopClicked(shopOption.ShopID, shopOption.Name, shopOption.LatitudeAttr);
                }

            }
        } else if (R.id.rltTitleRoot == view.getId() || R.id.rltTitlesRoot == view.getId()) {
            // The tag is the ColumnAttribute set by bindItemTitle, bindTitle or bindSortTitle; a
            // missing tag or listener makes the tap do nothing.
            ColumnAttribute attribute = (ColumnAttribute) view.getTag();
            if (listener != null && attribute != null) {
                listener.onSortRequested(ScrollableTableAdapter.sortOrder, attribute.columID);
            }
        } else if (R.id.txtvValue == view.getId()) {

            // Value cells carry three tags from bindItemData: the default tag is the shop row
            // index, tag1 the data column index and tag2 the untrimmed value. Both indexes must be
            // present, and they are cast to int, so a tag of another type would throw
            // ClassCastException.
            Object pp = view.getTag();
            Object nn = view.getTag(R.id.tag1);
            if (null == pp || null == nn) return;
            int po = (int) pp;
            int shopid = (int) nn;
            if (po < 0) return;


            // Builds the popup content: a rounded, dark translucent panel padded by dp_10 on every
            // side, holding the shop name above a "column name：value" line.
            LinearLayout linearLayout = new LinearLayout(view.getContext());
            linearLayout.setOrientation(LinearLayout.VERTICAL);

            linearLayout.setBackground(AppUtils.createRoundRectDrawable(view.getResources().getDimension(R.dimen.dp_4), Color.parseColor("#b3000000")));
            int padding = (int) view.getResources().getDimension(R.dimen.dp_10);
            linearLayout.setPadding(padding, padding, padding, padding);


            // The row index picks the shop name and tag1 picks the column name. For example, a tap
            // on shop index 3, data column 2 holding "-12.5" shows the fourth shop's name, then
            // the third column's Name, a full-width colon and "-12.5" as stored.
            if (shopList.size() < 1) return;
            String names = shopList.get(po).Name;
            TextView textView_Name = new TextView(view.getContext());
            textView_Name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            textView_Name.setTextColor(Color.parseColor("#ffffff"));
            textView_Name.setText(names);
            linearLayout.addView(textView_Name);
            TextView textView_value = new TextView(view.getContext());
            textView_value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
            textView_value.setTextColor(Color.parseColor("#ffffff"));
            if (columnList.size() < 1) return;
            textView_value.setText(columnList.get(shopid).Name + "：" + view.getTag(R.id.tag2));
            linearLayout.addView(textView_value);

            // A popup that is still showing is cancelled and replaced, so repeated taps don't
            // queue up; both branches end with a new toast carrying the fresh panel.
            if (toast == null) {
                toast = Toast.makeText(view.getContext(), null, Toast.LENGTH_LONG);
                toast.setView(linearLayout);
            } else {
                toast.cancel();
                toast = null;
                toast = Toast.makeText(view.getContext(), null, Toast.LENGTH_LONG);
                toast.setView(linearLayout);
            }
            // Centred on screen, then moved 300 px down by the y offset.
            toast.setGravity(Gravity.CENTER, 0, 300);
            toast.show();
        }
    }

    @Override
    public int getColumnCount() {
        // One column per ColumnAttribute plus the header columns; for example, 3 attributes and 1
        // header column give 4.
        return columnList.size() + headerColumnCount;
    }

    @Override
    public int getRowCount() {
        // One row per shop plus the header rows; for example, 5 shops with headerRowCount 2 give
        // 7.
        return shopList.size() + headerRowCount;
    }

    /**
     * Corner title cell: it shows selectedColumn's name with a sort arrow, and when two header
     * rows are configured it can also render a shop cell through bindShopCell.
     */
    private static class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleName;
        View rootView;
        public TextView shopName;
        RelativeLayout shopBackground;
        RelativeLayout titlesRoot;
        ImageView shopIcon;
        ImageView sortIcon;
        View rightDivider;
        View rightEdgeDivider;
        View bottomDivider;

        public TitleViewHolder(View itemView, View.OnClickListener OnClickListener) {
            super(itemView);
            titleName = itemView.findViewById(R.id.txtvTitleName);
            rootView = itemView;
            titlesRoot = itemView.findViewById(R.id.rltTitlesRoot);
            sortIcon = itemView.findViewById(R.id.imgvSetSort);
            shopIcon = itemView.findViewById(R.id.imgvShop);
            shopName = itemView.findViewById(R.id.txtvShops);
            shopBackground = itemView.findViewById(R.id.rltShopBG);
            rightDivider = itemView.findViewById(R.id.vwRight);
            rightEdgeDivider = itemView.findViewById(R.id.vwRights);
            bottomDivider = itemView.findViewById(R.id.vwBottom);
            itemView.setBackgroundColor(itemView.getResources().getColor(R.color.excelTitle_Grays));


            // Both areas report to onClick, which picks the sort path for the rltTitlesRoot id and
            // the shop path for the rltShopBG id.
            shopBackground.setOnClickListener(OnClickListener);
            titlesRoot.setOnClickListener(OnClickListener);
        }

        public void bindTitle(int row, int column, String sortOrder, String sortColumnId, List<ShopOption> shopList, ColumnAttribute selectedColumn) {

            titleName.setText("");
            if (selectedColumn != null) {
                titleName.setText(selectedColumn.Name);
            }

            // The title area has a fixed size, dp_106 wide and 45 dp high, whatever the column
            // count.
            int height = DensityUtil.dp2px(45);
            int width = (int) rootView.getResources().getDimension(R.dimen.dp_106);

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) titlesRoot.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            titlesRoot.setLayoutParams(layoutParams);

            // With two header rows, rows 0 and 1 show the grey title area. Any other row shows a
            // shop cell instead and returns early, so the sort icon and tag below are not touched.
            if (headerRowCount == 2) {

                if (row == 1 || row == 0) {
                    rootView.setBackgroundResource(R.color.excelTitle_Grays);
                    titlesRoot.setVisibility(View.VISIBLE);
                    shopBackground.setVisibility(View.GONE);
                } else {
                    bindShopCell(row, column, sortOrder, sortColumnId, shopList);
                    rootView.setBackgroundResource(R.color.white);
                    titlesRoot.setVisibility(View.GONE);
                    shopBackground.setVisibility(View.VISIBLE);
                    return;
                }

            }

            // Only the three fixed ids below highlight the corner title. For them "1" shows the up
            // arrow and "2" or "0" the down arrow, and any other order keeps the neutral icon
            // while still selected. With the defaults ("2" and "") the title stays unselected with
            // the neutral icon.
            int imgsResID = R.drawable.exceltilte_paixu_none;
            if (sortOrder == null || sortColumnId == null) {
                titleName.setSelected(false);
            } else if (sortColumnId.equals("a_2") || sortColumnId.equals("d_0") || sortColumnId.equals("a_1")) {

                if ("1".equals(sortOrder)) {
                    imgsResID = R.drawable.exceltilte_paixu_up;
                } else if ("2".equals(sortOrder) || "0".equals(sortOrder)) {
                    imgsResID = R.drawable.exceltilte_paixu_down;
                }

                titleName.setSelected(true);
            } else {
                titleName.setSelected(false);
            }

            sortIcon.setImageResource(imgsResID);

            // onClick reads this tag to send selectedColumn.columID through onSortRequested; when
            // selectedColumn is null the tap does nothing.
            titlesRoot.setTag(selectedColumn);
        }


        public void bindShopCell(int row, int column, String sortOrder, String sortColumnId, List<ShopOption> shopList) {


            // Cleared first so that a reused cell becomes tappable again only once a named shop is
            // bound below.
            shopBackground.setClickable(false);


            shopName.setText("");
            // 设置shopBackground的宽度和高度
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) shopBackground.getLayoutParams();
            layoutParams.width = DensityUtil.dp2px(105);
            layoutParams.height = DensityUtil.dp2px(45);
            shopBackground.setLayoutParams(layoutParams);
            // More than one header row gives a grey dp_1-wide divider on the right edge; otherwise
            // the edge gets a dp_5-wide gradient strip.
            if (headerRowCount > 1) {
                // 设置右边分割线的颜色和相关属性
                int desiredWidth = rootView.getContext().getResources().getDimensionPixelSize(R.dimen.dp_1); // 1dp的转换为像素
                int desiredHeight = DensityUtil.dp2px(45);
                ViewGroup.LayoutParams params = rightEdgeDivider.getLayoutParams();
                params.width = desiredWidth;
                params.height = desiredHeight;
                rightEdgeDivider.setLayoutParams(params);

                rightEdgeDivider.setBackgroundColor(rootView.getContext().getResources().getColor(R.color.gray_ccc));

            } else {
                // 设置渐变条的属性
                int desiredWidth = rootView.getContext().getResources().getDimensionPixelSize(R.dimen.dp_5); // 5dp的转换为像素
                int desiredHeight = DensityUtil.dp2px(45);
                ViewGroup.LayoutParams params = rightEdgeDivider.getLayoutParams();
                params.width = desiredWidth;
                params.height = desiredHeight;
                rightEdgeDivider.setLayoutParams(params);

                rightEdgeDivider.setBackgroundResource(R.drawable.grdiens);

            }


            // For example, headerRowCount 2 and row 4 give shop index 2. Rows outside the list
            // leave the cell blank and unclickable.
            int shopIndex = row - headerRowCount;
            if (shopIndex < 0 || shopIndex >= shopList.size()) {
                return;
            }
            ShopOption option = shopList.get(shopIndex);
            if (null != option) {
                // A shop with a LatitudeAttr gets a visible icon and a blue name. Without one the
                // icon is hidden but keeps its space, being INVISIBLE rather than GONE, and the
                // name turns grey.
                String shopjw = option.LatitudeAttr;
                //判断商店是否有经纬度
                if (null == shopjw || shopjw.equals("")) {
                    shopIcon.setVisibility(View.INVISIBLE);
                    shopName.setTextColor(Color.parseColor("#666666"));
                } else {
                    shopIcon.setVisibility(View.VISIBLE);
                    shopName.setTextColor(Color.parseColor("#2181D2"));
                }
                // 按 Special 设置背景、文字颜色和字体
                int special = option.Special;

                // Special 1 and 2 replace the name colour chosen above with their own and add a
                // tinted background and bold text. Special 3 keeps that colour, bold, on a
                // transparent background. Any other value resets to normal weight and transparent,
                // which matters because holders are reused.
                if (special == 1) {

                    shopBackground.setBackgroundColor(Color.parseColor("#E3F8FC"));//背景
                    shopName.setTextColor(Color.parseColor("#0073FF"));//文字
                    shopName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//字体
                } else if (special == 2) {

                    shopBackground.setBackgroundColor(Color.parseColor("#FFF1F0"));
                    shopName.setTextColor(Color.parseColor("#FB510E"));
                    shopName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//字体
                } else if (special == 3) {
                    shopBackground.setBackgroundColor(Color.TRANSPARENT);
                    shopName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//字体
                } else {
                    shopName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//字体
                    shopBackground.setBackgroundColor(Color.TRANSPARENT);
                }

                String shopname = option.Name;
                if (null != shopname) {
                    shopName.setText(shopname);
                    shopBackground.setClickable(true);
                }

                shopBackground.setTag(option);
            }

            // Stripes follow the panel row: odd rows are white and even rows excelShop_Grays, so
            // row 1 is white and row 2 grey.
            if (row % 2 != 0) {
                rootView.setBackgroundColor(Color.WHITE);
            } else {
                int mColorArray = rootView.getResources().getColor(R.color.excelShop_Grays);
                rootView.setBackgroundColor(mColorArray);
            }

        }

    }

    /**
     * Shop name cell for TYPE_SHOP_INFO and TYPE_SHOP_INFO_SHORT. Its layout also holds a title
     * area, which bindShopInfo shows instead of the shop on the two header rows when
     * headerRowCount is 2.
     */
    private static class ShopInfoViewHolder extends RecyclerView.ViewHolder {
        public TextView shopName;
        public TextView titleName;
        RelativeLayout shopBackground;
        RelativeLayout titleRoot;
        ImageView sortIcon;
        ImageView shopIcon;
        View rootView;
        View rightDivider;
        View rightsDivider;
        View bottomDivider;

        public ShopInfoViewHolder(View itemView, View.OnClickListener clickLister) {
            super(itemView);
            shopName = itemView.findViewById(R.id.txtvShops);
            shopBackground = itemView.findViewById(R.id.rltShopBG);
            titleRoot = itemView.findViewById(R.id.rltTitleRoot);
            titleName = itemView.findViewById(R.id.txtvTitleName);
            sortIcon = itemView.findViewById(R.id.imgvSetSortType);
            rootView = itemView;
            rightDivider = itemView.findViewById(R.id.vwRight);
            bottomDivider = itemView.findViewById(R.id.vwBottom);
            rightsDivider = itemView.findViewById(R.id.vwRights);
            // The whole cell is the source of shop taps. onClick acts only on the rltShopRoot and
            // rltShopBG ids, so the root's own id decides whether the tap is handled.
            itemView.setOnClickListener(clickLister);
            shopIcon = itemView.findViewById(R.id.imgvShop);

            titleRoot.setOnClickListener(clickLister);
        }

        public void bindShopInfo(int row, int column, String sortOrder, String sortColumnId, List<ShopOption> shopList, ColumnAttribute selectedColumn) {
            // Reset first because holders are reused; the cell becomes clickable again only when a
            // named shop is bound below.
            rootView.setClickable(false);
            shopName.setText("");
            int height = DensityUtil.dp2px(45);
            int width = (int) rootView.getResources().getDimension(R.dimen.dp_106);

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) shopBackground.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            shopBackground.setLayoutParams(layoutParams);
            // On rows 0 and 1 the cell shows the sort title, and because row - 2 is then negative
            // the method returns at the index check below with the grey background kept. Later
            // rows show the shop area.
            if (headerRowCount == 2) {

                if (row == 1 || row == 0) {
                    // bindSortTitle reads neither of its position arguments, only the sort state
                    // and the column.
                    bindSortTitle(column, row, sortOrder, sortColumnId,selectedColumn);
                    rootView.setBackgroundResource(R.color.excelTitle_Grays);
                    titleRoot.setVisibility(View.VISIBLE);
                    shopBackground.setVisibility(View.GONE);
                } else {
                    rootView.setBackgroundResource(R.color.white);
                    titleRoot.setVisibility(View.GONE);
                    shopBackground.setVisibility(View.VISIBLE);

                }

            }
            // For example, headerRowCount 1 and row 3 give shop index 2; indexes outside the list
            // leave the cell blank and unclickable.
            int shopIndex = row - headerRowCount;
            if (shopIndex < 0 || shopIndex >= shopList.size()) {
                return;
            }
            ShopOption option = shopList.get(shopIndex);
            if (null != option) {
                String shopjw = option.LatitudeAttr;
                //判断商店是否有经纬度
                if (null == shopjw || shopjw.equals("")) {
                    shopIcon.setVisibility(View.INVISIBLE);
                    shopName.setTextColor(Color.parseColor("#666666"));
                } else {
                    shopIcon.setVisibility(View.VISIBLE);
                    shopName.setTextColor(Color.parseColor("#2181D2"));
                }
                // 按 Special 设置背景、文字颜色和字体
                int special = option.Special;

                // Same rule as bindShopCell: Special 1 and 2 override the latitude-based name
                // colour, 3 only makes the text bold, and any other value resets the style.
                if (special == 1) {

                    shopBackground.setBackgroundColor(Color.parseColor("#E8F3FC"));
                    shopName.setTextColor(Color.parseColor("#0073FF"));
                    shopName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//字体
                } else if (special == 2) {
                    shopBackground.setBackgroundColor(Color.parseColor("#FFF1F0"));
                    shopName.setTextColor(Color.parseColor("#FB510E"));
                    shopName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//字体
                } else if (special == 3) {
                    shopBackground.setBackgroundColor(Color.TRANSPARENT);
                    shopName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//字体
                } else {
                    shopName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//字体
                    shopBackground.setBackgroundColor(Color.TRANSPARENT);
                }

                String shopname = option.Name;
                if (null != shopname) {
                    shopName.setText(shopname);

                    rootView.setClickable(true);//可点击
                }
                // The root carries the ShopOption for onClick, while clickability, and so the tap,
                // is enabled only when the shop has a name.
                rootView.setTag(option);
            }

            // Stripes follow the panel row, as in bindShopCell: odd rows white, even rows
            // excelShop_Grays.
            if (row % 2 != 0) {
                rootView.setBackgroundColor(Color.WHITE);
            } else {
                int mColorArray = rootView.getResources().getColor(R.color.excelShop_Grays);
                rootView.setBackgroundColor(mColorArray);
            }
        }


        /**
         * Fills the title area with the column's name and a 105 dp by 45 dp frame.
         */
        public void bindSortTitle(int row, int column, String sortOrder, String sortColumnId, ColumnAttribute columnAttribute) {
            titleName.setText("");
            if (columnAttribute != null) {
                titleName.setText(columnAttribute.Name);
            }
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) titleRoot.getLayoutParams();
            layoutParams.width = DensityUtil.dp2px(105);
            layoutParams.height = DensityUtil.dp2px(45);
            titleRoot.setLayoutParams(layoutParams);
            // More than one header row gives a grey dp_1 divider on the right; otherwise the edge
            // gets the dp_5 gradient strip.
            if (headerRowCount > 1) {
                // 设置右边分割线的颜色和相关属性
                int desiredWidth = rootView.getContext().getResources().getDimensionPixelSize(R.dimen.dp_1); // 1dp的转换为像素
                int desiredHeight = DensityUtil.dp2px(45);
                ViewGroup.LayoutParams params = rightsDivider.getLayoutParams();
                params.width = desiredWidth;
                params.height = desiredHeight;
                rightsDivider.setLayoutParams(params);

                rightsDivider.setBackgroundColor(rootView.getContext().getResources().getColor(R.color.gray_ccc));

            } else {
                // 设置渐变条的属性
                int desiredWidth = rootView.getContext().getResources().getDimensionPixelSize(R.dimen.dp_5); // 5dp的转换为像素
                int desiredHeight = DensityUtil.dp2px(45);
                ViewGroup.LayoutParams params = rightsDivider.getLayoutParams();
                params.width = desiredWidth;
                params.height = desiredHeight;
                rightsDivider.setLayoutParams(params);

                rightsDivider.setBackgroundResource(R.drawable.grdiens);

            }

            // Same rule as bindTitle: only the three fixed column ids highlight the title, with
            // "1" up, "2" or "0" down, and otherwise neutral.
            int imgsResID = R.drawable.exceltilte_paixu_none;
            if (sortOrder == null || sortColumnId == null) {
                titleName.setSelected(false);
            } else if (sortColumnId.equals("a_2") || sortColumnId.equals("d_0") || sortColumnId.equals("a_1")) {

                if ("1".equals(sortOrder)) {
                    imgsResID = R.drawable.exceltilte_paixu_up;
                } else if ("2".equals(sortOrder) || "0".equals(sortOrder)) {
                    imgsResID = R.drawable.exceltilte_paixu_down;

                }

                titleName.setSelected(true);
            } else {
                titleName.setSelected(false);
            }

            sortIcon.setImageResource(imgsResID);

            // onClick finds this tag through the rltTitleRoot id and sends its columID; a null
            // column makes the tap do nothing.
            titleRoot.setTag(columnAttribute);
        }

    }

    /**
     * Filler for TYPE_EMPTY cells; onBindViewHolder has no branch for it, so it is never rebound.
     */
    private static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Column header cell. It shows the ColumnAttribute name and a sort arrow, and its title area
     * sends sort requests.
     */
    private static class ItemTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleName;
        ImageView sortIcon;
        View rootView;
        FrameLayout itemTitleRoot;
        View rightDivider;
        RelativeLayout titleRoot;

        public ItemTitleViewHolder(View itemView, View.OnClickListener clickLister) {
            super(itemView);
            titleName = itemView.findViewById(R.id.txtvTitleName);
            sortIcon = itemView.findViewById(R.id.imgvSetSortType);
            titleRoot = itemView.findViewById(R.id.rltTitleRoot);
            itemTitleRoot = itemView.findViewById(R.id.rltItemTitleRoot);
            rootView = itemView;
            // Fixed outer size from the static cellWidth and cellHeight, which onCreateViewHolder
            // fills before it creates any holder; null values would make this unboxing throw.
            itemView.setLayoutParams(new RelativeLayout.LayoutParams(cellWidth, cellHeight));
            rightDivider = itemView.findViewById(R.id.vwRight);
            rightDivider.setVisibility(View.GONE);

            titleRoot.setOnClickListener(clickLister);
        }


        public void bindItemTitle(int row, int column, String sortOrder, String sortColumnId, List<ColumnAttribute> ListCol) {
            titleName.setText("");
            titleName.setTextSize(13f);

            // Text, size, clickability and selection start blank on each bind because holders are
            // reused.
            rootView.setClickable(false);
            // Turns the panel column into a columnList index; for example, panel column 3 with
            // headerColumnCount 1 is index 2.
            column = column - headerColumnCount;

            titleName.setSelected(false);

            int height = DensityUtil.dp2px(45);
            int hhh = (int) rootView.getResources().getDimension(R.dimen.dp_15);
            // With 1 to 3 columns, the columns share the screen width minus dp_103. If that leaves
            // 771 px and there are 3 columns, each header is 257 px wide and its text 257 px minus
            // dp_15. With none or 4 or more, the cell gets dp_75 and the text dp_60.
            if (ListCol.size() > 0 && ListCol.size() < 4) {

                int dwidth = rootView.getContext().getResources().getDisplayMetrics().widthPixels - (int) rootView.getContext().getResources().getDimension(R.dimen.dp_103);


                ViewGroup.LayoutParams layoutParams = titleRoot.getLayoutParams();
                layoutParams.width = dwidth / ListCol.size();
                layoutParams.height = height;
                titleRoot.setLayoutParams(layoutParams);
                layoutParams = itemTitleRoot.getLayoutParams();
                layoutParams.width = dwidth / ListCol.size();
                layoutParams.height = height;
                itemTitleRoot.setLayoutParams(layoutParams);
                layoutParams = titleName.getLayoutParams();
                if (null == layoutParams) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dwidth / ListCol.size() - hhh, height);
                    titleName.setLayoutParams(params);
                } else {
                    layoutParams.width = dwidth / ListCol.size() - hhh;
                }


            } else {

                ViewGroup.LayoutParams layoutParams = titleName.getLayoutParams();
                layoutParams.width = (int) rootView.getContext().getResources().getDimension(R.dimen.dp_60);
                layoutParams.height = height;
                titleName.setLayoutParams(layoutParams);

                layoutParams = titleRoot.getLayoutParams();
                layoutParams.width = (int) rootView.getContext().getResources().getDimension(R.dimen.dp_75);
                layoutParams.height = height;
                titleRoot.setLayoutParams(layoutParams);
                layoutParams = itemTitleRoot.getLayoutParams();
                layoutParams.width = (int) rootView.getContext().getResources().getDimension(R.dimen.dp_75);
                layoutParams.height = height;
                itemTitleRoot.setLayoutParams(layoutParams);
            }


            // Negative indexes stop here before any list lookup, leaving the icon and tag as they
            // were.
            if (column < 0 || column >= ListCol.size() + 1) {
                return;
            }


            // A column whose columID equals sortColumnId is selected, with the up arrow for "1"
            // and the down arrow for "2" or "0". A null sortOrder leaves every header unselected
            // with the neutral icon.
            int imgsResID = R.drawable.exceltilte_paixu_none;
            if (sortOrder != null) {
                if (ListCol.get(column).columID.equals(sortColumnId)) {
                    titleName.setSelected(true);
                    if ("1".equals(sortOrder)) {
                        imgsResID = R.drawable.exceltilte_paixu_up;
                    } else if ("2".equals(sortOrder) || "0".equals(sortOrder)) {
                        imgsResID = R.drawable.exceltilte_paixu_down;
                    }
                } else if (
                        column == 1
                                && sortHighlightPending
                                && sortColumnId != null
                                && sortColumnId.equals("")
                ) {
                    // When no column is chosen (sortColumnId empty), data column 1 is shown as
                    // sorted, but only on this first bind. Clearing the static flag means later
                    // binds of that header are unselected unless its columID matches.
                    titleName.setSelected(true);
                    if ("1".equals(sortOrder)) {
                        imgsResID = R.drawable.exceltilte_paixu_up;
                    } else if ("2".equals(sortOrder) || "0".equals(sortOrder)) {
                        imgsResID = R.drawable.exceltilte_paixu_down;
                    }
                    sortHighlightPending = false;
                } else {
                    titleName.setSelected(false);
                }

            }
            sortIcon.setImageResource(imgsResID);

            // The ColumnAttribute becomes the tag that onClick sends; the cell becomes clickable
            // only when the column has a name.
            ColumnAttribute option = ListCol.get(column);
            if (null != option) {
                String shopname = option.Name;
                if (null != shopname) {
                    titleName.setText(shopname);
                    rootView.setClickable(true);
                }
            }
            titleRoot.setTag(option);



            // The header row is row 1 with hasLeftHeader and row 0 otherwise; on any other row the
            // literal text "badcell" replaces the name. getItemViewType assigns this holder only
            // those rows under the same flags.
            if (hasLeftHeader&&row!=1){
                titleName.setText("badcell");

            }else if (!hasLeftHeader&&row!=0){
                titleName.setText("badcell");

            }

            // Every column but the last gets a right divider; with 3 columns, indexes 0 and 1 show
            // it.
            if (column < ListCol.size() - 1) rightDivider.setVisibility(View.VISIBLE);
            else rightDivider.setVisibility(View.GONE);
        }

    }

    /**
     * Value cell. It colours the value by its row's Special flag and the negativeStyle setting,
     * and stores position tags that onClick uses for the popup.
     */
    private static class ItemDataViewHolder extends RecyclerView.ViewHolder {
        public TextView valueText;
        FrameLayout dataRoot;
        View rightDivider;
        RelativeLayout dataBackground;
        public View rootView;

        public ItemDataViewHolder(View v, View.OnClickListener clickLister) {
            super(v);
            rootView = v;
            valueText = v.findViewById(R.id.txtvValue);
            dataRoot = itemView.findViewById(R.id.rltItemDataRoot);
            rootView.setLayoutParams(new ViewGroup.LayoutParams(cellWidth, cellHeight));
            dataBackground = itemView.findViewById(R.id.rltItemDataBG);
            // Only the text view is a click source, so taps reach the txtvValue branch of onClick.
            valueText.setOnClickListener(clickLister);
            rightDivider = itemView.findViewById(R.id.vwRight);
            rightDivider.setVisibility(View.VISIBLE);
        }

        public void bindItemData(int row, int column, String negativeStyle, List<List<AttributeOption>> itemListList) {
            valueText.setText("");
            valueText.setTextSize(13f);

            // Reset first because holders are reused; the cell becomes clickable again only when a
            // value is bound below.
            rootView.setClickable(false);
            // Both positions become grid indexes; for example, row 2, column 1 with one header row
            // and one header column read itemGrid.get(1).get(0).
            int rowIndex = row - headerRowCount;
            column = column - headerColumnCount;

            if (itemListList == null) return;
            // Mirrors the width rule of bindItemTitle but keys it to the size of the first inner
            // list, so values match their headers' widths when that size equals columnList's size.
            if (itemListList.size() > 0 && itemListList.get(0).size() > 0 && itemListList.get(0).size() < 4) {
                int dwidth = rootView.getContext().getResources().getDisplayMetrics().widthPixels - (int) rootView.getContext().getResources().getDimension(R.dimen.dp_103);


                ViewGroup.LayoutParams layoutParams = dataBackground.getLayoutParams();
                ViewGroup.LayoutParams layoutParams_root = dataRoot.getLayoutParams();
                layoutParams.width = dwidth / itemListList.get(0).size();
                layoutParams_root.width = dwidth / itemListList.get(0).size();
                layoutParams_root.height = DensityUtil.dp2px(45);
                layoutParams.height = DensityUtil.dp2px(45);


            } else {
                ViewGroup.LayoutParams layoutParams = dataBackground.getLayoutParams();
                ViewGroup.LayoutParams layoutParams_root = dataRoot.getLayoutParams();
                layoutParams.width = (int) rootView.getContext().getResources().getDimension(R.dimen.dp_75);
                layoutParams_root.width = (int) rootView.getContext().getResources().getDimension(R.dimen.dp_75);
                layoutParams_root.height = DensityUtil.dp2px(45);
                layoutParams.height = DensityUtil.dp2px(45);
            }

            // Positions outside the grid, or a null row, leave a blank, unclickable cell.
            if (rowIndex < 0 || rowIndex >= itemListList.size()) {
                return;
            }
            List<AttributeOption> listItems = itemListList.get(rowIndex);
            if (listItems == null) return;
            if (column < 0 || column >= listItems.size()) {
                return;
            }
            AttributeOption ListItems = listItems.get(column);
            // Colour, background and typeface are reset before styling; 0x00FFFFFF has zero alpha,
            // so the background is fully transparent.
            valueText.setTextColor(Color.DKGRAY);
            dataBackground.setBackgroundColor(0x00FFFFFF);
            valueText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            // 按本行首项的 Special 设置背景、文字颜色和字体
            if (listItems.get(0).Special == 1) {

                dataBackground.setBackgroundColor(Color.parseColor("#80D2E8FA"));//背景
                valueText.setTextColor(Color.parseColor("#0073FF"));//文字
                valueText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//字体
            } else if (listItems.get(0).Special == 2) {

                dataBackground.setBackgroundColor(Color.parseColor("#80FFE4E2"));
                valueText.setTextColor(Color.parseColor("#FB510E"));
                valueText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//字体
            } else if (listItems.get(0).Special == 3) {
                valueText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//字体
            }


            // A value counts as negative by a leading "-" in the string. Style "1" turns the text
            // orange and "2" puts white text on an orange fill, overriding the Special colours set
            // above.
            String value = ListItems.sValue;
            if (null != value) {
                if (value.startsWith("-")) {
                    if (negativeStyle.equals("1")) {
                        valueText.setTextColor(0xfffa510d);
                    } else if (negativeStyle.equals("2")) {
                        valueText.setTextColor(Color.WHITE);
                        dataBackground.setBackgroundColor(0xfffa510d);
                    }
                }

                // These tags feed onClick's popup. tag2 keeps the raw value while the cell shows
                // it trimmed, so " 12 " displays as "12" but pops up with its spaces.
                valueText.setTag(rowIndex);
                valueText.setTag(R.id.tag1, column);
                valueText.setTag(R.id.tag2, ListItems.sValue);
                valueText.setText(ListItems.sValue.trim());

                rootView.setClickable(true);
            }

            // As with the headers, every column but the last gets a right divider.
            if (column<itemListList.get(rowIndex).size()-1) rightDivider.setVisibility(View.VISIBLE);
            else rightDivider.setVisibility(View.GONE);

            // Rows alternate by panel row between semi-transparent white and semi-transparent
            // light grey.
            if (row % 2 != 0) {
                rootView.setBackgroundColor(Color.parseColor("#88ffffff"));

            } else {
                int mColorArray = rootView.getResources().getColor(R.color.excelShop_Grays);
                rootView.setBackgroundColor(Color.parseColor("#88f8f8f8"));
            }
        }
    }


    /**
     * Returns the static sort id that every instance shares.
     */
    public String getSortColumnId() {
        return sortColumnId;
    }

    /**
     * Returns the stored list itself, so changes made through it appear on the next bind.
     */
    public List<List<AttributeOption>> getItemGrid() {
        return itemGrid;
    }

    public List<ColumnAttribute> getColumnList() {
        return columnList;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public List<ShopOption> getShopList() {
        return shopList;
    }

    public ColumnAttribute getSelectedColumn() {
        return selectedColumn;
    }

    /**
     * Writes the static field, so every instance sees the change; nothing is redrawn until cells
     * are bound again.
     */
    public void setSortColumnId(String sortColumnId) {
        ScrollableTableAdapter.sortColumnId = sortColumnId;
    }

    public void setListener(TableActionListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the caller's list by reference without redrawing; later edits to that list show on
     * the next bind.
     */
    public void setItemGrid(List<List<AttributeOption>> itemGrid) {
        this.itemGrid = itemGrid;
    }

    public void setColumnList(List<ColumnAttribute> columnList) {
        this.columnList = columnList;
    }

    /**
     * Static, like the sort fields; only "1" and "2" change how negative values look.
     */
    public void setNegativeStyle(String negativeStyle) {
        ScrollableTableAdapter.negativeStyle = negativeStyle;
    }

    /**
     * Static; "1" gives up arrows, "2" or "0" down arrows, and anything else the neutral icon.
     */
    public void setSortOrder(String sortOrder) {
        ScrollableTableAdapter.sortOrder = sortOrder;
    }

    /**
     * Stores the list by reference; the row count follows its size on the panel's next query.
     */
    public void setShopList(List<ShopOption> shopList) {
        this.shopList = shopList;
    }

    public void setSelectedColumn(ColumnAttribute selectedColumn) {
        this.selectedColumn = selectedColumn;
    }
}
