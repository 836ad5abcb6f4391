/*
 * Holds one entry of the payload's final list: text content, an id pair, a list of ItemList
 * children and the score options in rates. type starts as "1" and deductionGrade as "1.0", both
 * Strings, so callers that need numbers must parse them. score is a boxed Double and stays null
 * until set.
 */
package com.telnobex.sq.bean.respone.cruiseshop_new;

import java.io.Serializable;
import java.util.List;

public class FinalList implements Serializable {
	private String content;
	private String type="1";
	private String id;
	/**
	 * Null until set; each element is an ItemList that may itself nest CruiseList trees.
	 */
	private List<ItemList> itemList;
	private List<Rates> rates;//评分选项

	private Double score;
	private String deductionGrade="1.0";
	private String sheetId;

	public String getContent() {
		return content;
	}

	public String getDeductionGrade() {
		return deductionGrade;
	}

	public String getId() {
		return id;
	}

	public List<ItemList> getItemList() {
		return itemList;
	}

	public List<Rates> getRates() {
		return rates;
	}

	public Double getScore() {
		return score;
	}

	public String getSheetId() {
		return sheetId;
	}

	public String getType() {
		return type;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDeductionGrade(String deductionGrade) {
		this.deductionGrade = deductionGrade;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setItemList(List<ItemList> itemList) {
		this.itemList = itemList;
	}

	public void setRates(List<Rates> rates) {
		this.rates = rates;
	}

	public void setScore(Double score) {
		this.score = score;
	}

	public void setSheetId(String sheetId) {
		this.sheetId = sheetId;
	}

	public void setType(String type) {
		this.type = type;
	}
}
