/*
 * Holds one flat record of names, identifiers, text fields, counts and scores, each read and
 * replaced through plain accessors with no validation. Numeric fields mix primitive ints, which
 * read 0 when never set, and boxed Doubles, which read null. isGrade is the only field with a
 * non-zero starting value.
 */
package com.telnobex.sq.bean.respone.cruiseshop_new;

import java.io.Serializable;

public class Detail implements Serializable {
	private String advice;
	private int categoryCount;
	private String categoryName;
	private String createrName;
	/**
	 * A boxed Double, so it is null until set. Code that unboxes it, for example in arithmetic or
	 * by assigning it to a double, throws NullPointerException when it is null.
	 */
	private Double deduction;
	private String gmtModified;
	private String gradeName;
	private String gradeTime;
	private String id;
	/**
	 * Starts at 2 instead of 0, so a new Detail whose isGrade is never set reports 2. A check for
	 * 0 or 1 will not match such an instance.
	 */
	private int isGrade=2;
	private int isSelfCheck;
	private String location;
	private String roleName;
	/**
	 * An int, unlike deduction and total, so it cannot hold fractional values and reads 0 when
	 * unset.
	 */
	private int score;
	private String sheetId;
	private String sheetName;
	private String shopName;
	private String signId;
	private String signInAddr;
	private String storeId;
	private String timeRange;
	/**
	 * A boxed Double like deduction; it is null until set and must be null-checked before
	 * unboxing.
	 */
	private Double total;

	public String getAdvice() {
		return advice;
	}

	public int getCategoryCount() {
		return categoryCount;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public String getCreaterName() {
		return createrName;
	}

	public Double getDeduction() {
		return deduction;
	}

	public String getGmtModified() {
		return gmtModified;
	}

	public String getGradeName() {
		return gradeName;
	}

	public String getGradeTime() {
		return gradeTime;
	}

	public String getId() {
		return id;
	}

	/**
	 * Returns 2 on a fresh object because of the field's initializer.
	 */
	public int getIsGrade() {
		return isGrade;
	}

	public int getIsSelfCheck() {
		return isSelfCheck;
	}

	public String getLocation() {
		return location;
	}

	public String getRoleName() {
		return roleName;
	}

	public int getScore() {
		return score;
	}

	public String getSheetId() {
		return sheetId;
	}

	public String getSheetName() {
		return sheetName;
	}

	public String getShopName() {
		return shopName;
	}

	public String getSignId() {
		return signId;
	}

	public String getSignInAddr() {
		return signInAddr;
	}

	public String getStoreId() {
		return storeId;
	}

	public String getTimeRange() {
		return timeRange;
	}

	public Double getTotal() {
		return total;
	}

	public void setAdvice(String advice) {
		this.advice = advice;
	}

	public void setCategoryCount(int categoryCount) {
		this.categoryCount = categoryCount;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setCreaterName(String createrName) {
		this.createrName = createrName;
	}

	public void setDeduction(Double deduction) {
		this.deduction = deduction;
	}

	public void setGmtModified(String gmtModified) {
		this.gmtModified = gmtModified;
	}

	public void setGradeName(String gradeName) {
		this.gradeName = gradeName;
	}

	public void setGradeTime(String gradeTime) {
		this.gradeTime = gradeTime;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Overwrites the starting value of 2; any int, including 0, is stored as given.
	 */
	public void setIsGrade(int isGrade) {
		this.isGrade = isGrade;
	}

	public void setIsSelfCheck(int isSelfCheck) {
		this.isSelfCheck = isSelfCheck;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setSheetId(String sheetId) {
		this.sheetId = sheetId;
	}

	public void setSheetName(String sheetName) {
		this.sheetName = sheetName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public void setSignId(String signId) {
		this.signId = signId;
	}

	public void setSignInAddr(String signInAddr) {
		this.signInAddr = signInAddr;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public void setTimeRange(String timeRange) {
		this.timeRange = timeRange;
	}

	public void setTotal(Double total) {
		this.total = total;
	}
}
