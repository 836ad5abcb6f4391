/*
 * Holds two separate lists, SystemList entries and ToolsList entries; each stays null until its
 * setter runs and is returned by the same reference.
 */
package com.telnobex.sq.bean.respone.pushset;

import java.util.List;

public class PushSetData {
	
	private List<SystemList> systemList;
	private List<ToolsList> toolsList;
	public List<SystemList> getSystemList() {
		return systemList;
	}
	public List<ToolsList> getToolsList() {
		return toolsList;
	}
	public void setSystemList(List<SystemList> systemList) {
		this.systemList = systemList;
	}
	public void setToolsList(List<ToolsList> toolsList) {
		this.toolsList = toolsList;
	}
}
