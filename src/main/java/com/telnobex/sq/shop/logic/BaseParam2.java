/*
 * Base for serializable query-parameter objects. Public fields hold the current selection, such as
 * user, indicator, shop, column, row, display dates and layout, and paramMaps holds named values
 * keyed by the Key_ constants. The constructor seeds paramMaps from the field defaults. Each
 * subclass implements copy by creating a new instance, calling copyBaseTo to carry the shared
 * fields across, then setting its own fields.
 */
package com.telnobex.sq.shop.logic;

import com.telnobex.sq.bean.respone.AnalysisParam.Xapplistparam;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseParam2 implements Serializable {
	private static final long serialVersionUID = 175294088L;
	/**
	 * Keys into paramMaps; the constructor below uses only UserID, KPIID, PartID, vtype, ColName
	 * and RowID.
	 */
	public final static String Key_UserID = "UserID";
	public final static String Key_Goods = "Goods";
	public final static String Key_KPIID = "KPIID";
	public final static String Key_ShopID = "Shops";
	public final static String Key_Cates = "Cates";
	public final static String Key_Cates1 = "Cates1";
	public final static String Key_Cates2 = "Cates2";
	public final static String Key_SDate2 = "SDate2";
	public final static String Key_SDate1 = "SDate1";
	public final static String Key_SDate = "SDate";
	public final static String Key_PartID = "PartID";
	public final static String Key_VType = "vtype";
	public final static String Key_ColName = "ColName";
	public final static String Key_RowID = "RowID";
	public final static String Key_PageNum = "PageNum";
	public final static String Key_ComType = "ComType";

	public static String Cates_Shops = "ShopName";
	public static String Cates_Shop = "SName";
	public static String Cates_Categorys = "CategoryName";
	public static String Cates_Categorys3 = "CategoryName3";

	public String MainName = "";
	public String name = "";
	public String askKey = "";
	public String userID = "";
	public String KPIID = "";
	public String ShopID = "";
	public String PartID = "";
	/**
	 * Defaults to "1", so the Key_VType entry starts as "1" while the other seeded entries start
	 * empty.
	 */
	public String vtype = "1";
	public String ColName = "";
	public String Goods = "";
	public String GoodsImg = "";
	public String isSplitGoods = "";
	/**
	 * 在FlatList的时候，选择了行的用户ID
	 *
	 */
	public String RowID = "";
	public String SelColName = "";
	//记录了当前的主指标的查询参数：1、主指标 2,趋势
	public String indexFlag = "";
	public String rptid = "";
	public String AppUid = "";
	public boolean bSummaryClick_Indicator = false;
	public boolean bSummaryClick_Trend = false;
	/**
	 * flat主指标，选择了另一个item
	 */
	public boolean bIndicatorItemClick = false;
	/**
	 * flat主指标用户选择的是第几个item
	 */
	public int mainIndicatorIndex = 0;
	/**
	 * flatList中用户选择的是第几个
	 */
	public int selIndex = -1;

	public boolean arrangmentByGrid = true;

	/**
	 * goodsTimeAnalysis或者goodsInventoryAnalysis查询的起始时间(yyyy-MM-dd)
	 */
	public String fromTime_Show = "";
	/**
	 * goodsTimeAnalysis或者goodsInventoryAnalysis查询的结束时间(yyyy-MM-dd)
	 */
	public String toTime_Show = "";

	public List<Xapplistparam> xapplistparamList;

	/**
	 * Each entry pairs a Name and a Value string; subclasses may rebuild this map with their own
	 * key set.
	 */
	public Map<String, NameValue> paramMaps = new HashMap<String, NameValue>();

	public int isCollect = 0;
	/**
	 * Field initializers run before this body, so every seeded Value is "" except vtype's "1".
	 * Strings are immutable, so later assignments to userID, RowID and the rest do not change
	 * these entries.
	 */
	public BaseParam2() {
		super();
		NameValue nv = new NameValue();
		nv.Value = userID;
		paramMaps.put(Key_UserID, nv);
		NameValue nv2 = new NameValue();
		nv2.Value = KPIID;
		paramMaps.put(Key_KPIID, nv2);
		NameValue nv3 = new NameValue();
		nv3.Value = PartID;
		paramMaps.put(Key_PartID, nv3);
		NameValue nv4 = new NameValue();
		nv4.Value = vtype;
		paramMaps.put(Key_VType, nv4);
		NameValue nv5 = new NameValue();
		nv5.Value = ColName;
		paramMaps.put(Key_ColName, nv5);
		NameValue nv6 = new NameValue();
		nv6.Value = RowID;
		paramMaps.put(Key_RowID, nv6);
	}

	/**
	 * Copies only the listed fields; vtype, GoodsImg, isSplitGoods, SelColName, indexFlag, the
	 * click flags, xapplistparamList and isCollect keep the target's own values. A null target
	 * does nothing.
	 */
	public void copyBaseTo(BaseParam2 b2) {
		if (b2 != null) {
			b2.askKey = askKey;
			b2.name = name;
			b2.KPIID = KPIID;
			b2.userID = userID;
			b2.ShopID = ShopID;
			b2.PartID = PartID;
			b2.ColName = ColName;
			b2.Goods = Goods;
			b2.RowID = RowID;
			b2.MainName = MainName;
			b2.mainIndicatorIndex = mainIndicatorIndex;
			b2.selIndex = selIndex;
			b2.fromTime_Show = fromTime_Show;
			b2.toTime_Show = toTime_Show;
			b2.arrangmentByGrid = arrangmentByGrid;
			b2.rptid = rptid;
			b2.AppUid = AppUid;
			// Assigns the same map object, so both instances see each other's entry changes until
			// a subclass replaces the copy's map, as PagedParam and PartParam do.
			b2.paramMaps = paramMaps;
		}
	}

	/**
	 * Each implementation returns a new instance of its own subclass filled through copyBaseTo.
	 */
	public abstract BaseParam2 copy();

	@Override
	public String toString() {
		// No separators are added; MainName "A" and RowID "7" give
		// "MainName=ARowID=7ColName=askKey=" when the rest are empty.
		return "MainName=" + MainName + "RowID=" + RowID + "ColName=" + ColName + "askKey=" + askKey;
	}

}
