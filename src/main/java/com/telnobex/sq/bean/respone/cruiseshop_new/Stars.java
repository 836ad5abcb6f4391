/*
 * Holds one configuration rating: a config id and name plus an int score that reads 0 until
 * setScore is called, with accessors that store and return values unchanged.
 */
package com.telnobex.sq.bean.respone.cruiseshop_new;

import java.io.Serializable;

public class Stars implements Serializable {

	private String configId;
	private String configName;
	private int score;

	public String getConfigId() {
		return configId;
	}

	public String getConfigName() {
		return configName;
	}

	public int getScore() {
		return score;
	}

	public void setConfigId(String configId) {
		this.configId = configId;
	}

	public void setConfigName(String configName) {
		this.configName = configName;
	}

	public void setScore(int score) {
		this.score = score;
	}
}
