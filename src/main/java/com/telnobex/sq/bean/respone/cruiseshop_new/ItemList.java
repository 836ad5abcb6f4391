/*
 * Describes one item inside a FinalList. It carries its text, identifiers, three Double scores, a
 * String default deduction and a list of CruiseList records that may themselves nest.
 * defaultDeduction starts as the text "0.0", while every other field starts at null.
 */
package com.telnobex.sq.bean.respone.cruiseshop_new;

import java.io.Serializable;
import java.util.List;

public class ItemList implements Serializable {

	/**
	 * Kept as a String, so callers must parse it to get a number; parsing the default "0.0" yields
	 * 0.0.
	 */
	private String defaultDeduction="0.0";
	private String categoryId;
	private String content;
	private String id;
	private String items;
	/**
	 * limitScore, mulScore and score are boxed Doubles, so each is null until set and must be
	 * checked before unboxing.
	 */
	private Double limitScore;
	/**
	 * Root records for this item. Each CruiseList may hold its own child list, so the full set
	 * forms a tree.
	 */
	private List<CruiseList> list;
	private String mainId;
	private Double mulScore;
	private String rateId;

	private Double score;
	private String sheetId;
	private String type;
	private String uuid;

	public Double getScore() {
		return score;
	}

	public void setScore(Double score) {
		this.score = score;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public String getUuid() {
		// Returns the stored value unchanged, or null if setUuid was never called.
		return uuid ;
	}

	public String getContent() {
		return content;
	}

	public String getDefaultDeduction() {
		return defaultDeduction;
	}

	public String getId() {
		return id;
	}

	public String getItems() {
		return items;
	}

	public Double getLimitScore() {
		return limitScore;
	}

	public List<CruiseList> getList() {
		return list;
	}

	public String getMainId() {
		return mainId;
	}

	public Double getMulScore() {
		return mulScore;
	}

	public String getRateId() {
		return rateId;
	}

	public String getSheetId() {
		return sheetId;
	}

	public String getType() {
		return type;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDefaultDeduction(String defaultDeduction) {
		this.defaultDeduction = defaultDeduction;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setItems(String items) {
		this.items = items;
	}

	public void setLimitScore(Double limitScore) {
		this.limitScore = limitScore;
	}

	public void setList(List<CruiseList> list) {
		this.list = list;
	}

	public void setMainId(String mainId) {
		this.mainId = mainId;
	}

	public void setMulScore(Double mulScore) {
		this.mulScore = mulScore;
	}

	public void setRateId(String rateId) {
		this.rateId = rateId;
	}

	public void setSheetId(String sheetId) {
		this.sheetId = sheetId;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
}
