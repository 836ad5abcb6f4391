/*
 * Groups the payload parts: a category list, one Detail, FinalList entries and Stars, each stored
 * and returned as given.
 */
package com.telnobex.sq.bean.respone.cruiseshop_new;

import java.io.Serializable;
import java.util.List;

public class CruiseData_N implements Serializable
{
	/**
	 * Each list field is null until its setter runs, and setters keep the caller's list reference
	 * instead of copying it.
	 */
	private List<CategoryList> categoryList;

	private Detail detail;
	private List<FinalList> finalList;
	private List<Stars> stars;

	public List<CategoryList> getCategoryList() {
		return categoryList;
	}

	public Detail getDetail() {
		return detail;
	}

	public List<FinalList> getFinalList() {
		return finalList;
	}

	public List<Stars> getStars() {
		return stars;
	}

	public void setCategoryList(List<CategoryList> categoryList) {
		this.categoryList = categoryList;
	}

	public void setDetail(Detail detail) {
		this.detail = detail;
	}

	public void setFinalList(List<FinalList> finalList) {
		this.finalList = finalList;
	}

	public void setStars(List<Stars> stars) {
		this.stars = stars;
	}
}
