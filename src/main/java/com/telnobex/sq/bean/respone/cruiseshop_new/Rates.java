/*
 * Describes one score option with its value, a sort key and a selection flag that starts false.
 */
package com.telnobex.sq.bean.respone.cruiseshop_new;

import java.io.Serializable;

public class Rates implements Serializable {

	private String categoryId;
	private String id;
	private String scoreOption;

	private Double scoreValue;

	/**
	 * Package-private with isSelected and setSelected accessors, so code in this package can also
	 * set it directly.
	 */
	boolean isSelected = false;
	private String sort;

	public String getCategoryId() {
		return categoryId;
	}

	public String getId() {
		return id;
	}

	public String getScoreOption() {
		return scoreOption;
	}

	public Double getScoreValue() {
		return scoreValue;
	}

	public String getSort() {
		return sort;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setScoreOption(String scoreOption) {
		this.scoreOption = scoreOption;
	}

	public void setScoreValue(Double scoreValue) {
		this.scoreValue = scoreValue;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	@Override
	public String toString() {
		// Builds the text from scoreOption, scoreValue, sort and the selection flag only; id and
		// categoryId are left out.
		return "Rates{" +
				", scoreOption='" + scoreOption + '\'' +
				", scoreValue=" + scoreValue +
				", sort=" + sort +
				", 是否选中 =" + isSelected +
				'}';
	}
}
