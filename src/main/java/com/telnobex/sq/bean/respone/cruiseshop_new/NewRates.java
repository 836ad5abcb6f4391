package com.telnobex.sq.bean.respone.cruiseshop_new;

import java.util.List;

/**
 * Pairs an item id with its list of Rates options; unlike Rates, it is not Serializable.
 */
public class NewRates {
	private String itemId;
	private List<Rates> rates;

	public String getItemId() {
		return itemId;
	}

	public List<Rates> getRates() {
		return rates;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public void setRates(List<Rates> rates) {
		this.rates = rates;
	}
}
