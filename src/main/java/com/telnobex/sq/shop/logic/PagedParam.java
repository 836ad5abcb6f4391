/*
 * Parameters for a paged, sortable table query, with table titles, row data and template control
 * attributes. The constructor rebuilds paramMaps with paging and sort keys in place of the base
 * set. copy makes an independent instance starting at page 1. The isLock/isCutPage checks read
 * flags from xAPPListTplctrList.
 */
package com.telnobex.sq.shop.logic;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PagedParam extends BaseParam2 implements Serializable {
	public static final String Key_OdbyType = "OdbyType";
	public static final String Key_OdbyChr = "OdbyChr";
	/**
	 * Same name and value as BaseParam2.Key_PageNum; this declaration hides the inherited one.
	 */
	public static final String Key_PageNum = "PageNum";
	public static final String Key_SName = "SName";
	public static final String Key_CutPage = "CutPage";
	public static final String Key_LockColName = "LockColName";
	public static final String Key_LockHead = "LockHead";
	public static final String Key_Special = "Special";
	public int PageNum = 1;//起始页
	public int totalPages = 1;//总页数
	public boolean canObType = false;// 是否可以排序
	public String OdbyChr = "";// 排序的列名
	// 排序类型：0:
	//降序；1：升序。默认为0
	
	public String OdbyType = "0";
	public String ColumID = "";
	/**
	 * Read from StatusConstants.EDS_Load when each instance is created, so later changes to that
	 * static do not reach existing objects.
	 */
	public String dataStatus = StatusConstants.EDS_Load;
	public int totalColumCount = 0;
	public int special = 0;
	public String module_Type = ModuleTypes.EXM;
	public List<ShopOption> shopInfoList = new LinkedList<ShopOption>();
	public List<ColumnAttribute> itemTitleList = new LinkedList<ColumnAttribute>();
	//指标数据
	public List<List<AttributeOption>> itemDataList = new LinkedList<List<AttributeOption>>();
	public String titleName = "";
	public ColumnAttribute itemTitles = new ColumnAttribute();
	
	public List<AttributeItem> xAPPListTplctrList = new LinkedList<AttributeItem>();

	@Override
	public BaseParam2 copy() {

		// The fields not set below, such as canObType, ColumID, dataStatus, special, the title and
		// data lists and titleName, keep the new instance's defaults.
		PagedParam detailPP = new PagedParam();
		this.copyBaseTo(detailPP);
		// Replaces the map that copyBaseTo shared, so the entries filled below belong to the copy
		// alone.
		detailPP.paramMaps = new HashMap<String, NameValue>();
		detailPP.OdbyChr = OdbyChr;
		detailPP.OdbyType = OdbyType;
		// The copy restarts at page 1 with one total page. The PageNum entry copied into paramMaps
		// keeps the source's value.
		detailPP.PageNum = 1;
		detailPP.totalPages = 1;
		detailPP.totalColumCount = totalColumCount;
		// Copies attrName and attrValue into new AttributeItem objects, so editing the copy's
		// attributes leaves the source untouched.
		detailPP.xAPPListTplctrList = new LinkedList<AttributeItem>();
		for (int i = 0; i < xAPPListTplctrList.size(); i++) {
			AttributeItem att = xAPPListTplctrList.get(i);
			AttributeItem attII = new AttributeItem();
			attII.attrName = att.attrName;
			attII.attrValue = att.attrValue;
			detailPP.xAPPListTplctrList.add(attII);
		}

		// Each NameValue is recreated with the same Name and Value, so a change to an entry in one
		// map does not show in the other.
		Iterator<Map.Entry<String, NameValue>> it = this.paramMaps.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, NameValue> entry = it.next();
			String key = entry.getKey();
			NameValue value = entry.getValue();
			NameValue nv = new NameValue();
			nv.Name = value.Name;
			nv.Value = value.Value;
			detailPP.paramMaps.put(key, nv);
		}
		return detailPP;
	}

	/**
	 * super() has already seeded six entries; PagedParam's field initializers run before this
	 * body, so PageNum is 1 and OdbyType is "0" when read below.
	 */
	public PagedParam() {
		super();
		// Clearing drops the base KPIID, PartID and vtype entries. The map then holds UserID,
		// ColName, RowID, PageNum ("1"), OdbyChr ("") and OdbyType ("0").
		paramMaps.clear();
		NameValue nv = new NameValue();
		nv.Value = this.userID;
		paramMaps.put(Key_UserID, nv);
		NameValue nv5 = new NameValue();
		nv5.Value = this.ColName;
		paramMaps.put(Key_ColName, nv5);
		NameValue nv6 = new NameValue();
		nv6.Value = this.RowID;
		paramMaps.put(Key_RowID, nv6);

		NameValue nv11 = new NameValue();
		nv11.Value = PageNum + "";
		paramMaps.put(Key_PageNum, nv11);

		NameValue nv7 = new NameValue();
		nv7.Value = OdbyChr;
		paramMaps.put(Key_OdbyChr, nv7);
		NameValue nv8 = new NameValue();
		nv8.Value = OdbyType;
		paramMaps.put(Key_OdbyType, nv8);

	}

	/**
	 * Finds the first attribute whose name contains "LockColName" and stops there. A value of "1"
	 * gives true, and any other value gives false. For example, LockColName set to "1" locks the
	 * column. An empty list gives false.
	 */
	public boolean isLockColumn() {
		boolean bLock = false;
		for (int i = 0; i < this.xAPPListTplctrList.size(); i++) {
			AttributeItem att = xAPPListTplctrList.get(i);
			if (att.attrName.contains(Key_LockColName)) {
				if ("0".equals(att.attrValue)) {
					bLock = false;

				} else if ("1".equals(att.attrValue)) {
					bLock = true;
				}

				break;
			}
		}

		return bLock;
	}

	/**
	 * Same rule as isLockColumn, keyed on names containing "LockHead".
	 */
	public boolean isLockHead() {
		boolean bLock = false;
		for (int i = 0; i < this.xAPPListTplctrList.size(); i++) {
			AttributeItem att = xAPPListTplctrList.get(i);
			if (att.attrName.contains(Key_LockHead)) {
				if ("0".equals(att.attrValue)) {
					bLock = false;

				} else if ("1".equals(att.attrValue)) {
					bLock = true;
				}

				break;
			}
		}

		return bLock;
	}

	/**
	 * Same rule as isLockColumn, keyed on names containing "CutPage". "1" means the table is
	 * paged.
	 */
	public boolean isCutPage() {
		boolean bCutPage = false;
		for (int i = 0; i < this.xAPPListTplctrList.size(); i++) {
			AttributeItem att = xAPPListTplctrList.get(i);
			if (att.attrName.contains(Key_CutPage)) {
				if ("0".equals(att.attrValue)) {
					bCutPage = false;

				} else if ("1".equals(att.attrValue)) {
					bCutPage = true;
				}

				break;
			}
		}

		return bCutPage;
	}

}
