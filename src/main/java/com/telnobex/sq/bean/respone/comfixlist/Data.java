/*
 * Holds one entry's group, id, target and flag values as plain fields, with a getter and setter
 * for each. Nothing is derived from or checked against anything else.
 */
package com.telnobex.sq.bean.respone.comfixlist;

public class Data {

private String groupId;
private String groupName;
private String id;
/**
 * isShare and status are ints that read 0 until set, while isDefault is kept as a String rather
 * than a number or boolean.
 */
private int isShare;
private String targetKey;
private String targetName;
private int status;
private String isDefault;
/**
 * Starts false explicitly and is the only field with a preset value. Its accessors are isIN and
 * setIN rather than the get/set names the other fields use.
 */
private boolean isIN   = false;

public void setGroupId(String groupId) {
this.groupId = groupId;
}

public void setGroupName(String groupName) {
this.groupName = groupName;
}

public void setId(String id) {
this.id = id;
}

public void setIsShare(int isShare) {
this.isShare = isShare;
}

public void setTargetKey(String targetKey) {
this.targetKey = targetKey;
}

public void setTargetName(String targetName) {
this.targetName = targetName;
}

public void setStatus(int status) {
this.status = status;
}

public void setIsDefault(String isDefault) {
this.isDefault = isDefault;
}

public String getGroupId() {
return groupId;
}

public String getGroupName() {
return groupName;
}

public String getId() {
return id;
}

public int getIsShare() {
return isShare;
}

public String getTargetKey() {
return targetKey;
}

public String getTargetName() {
return targetName;
}

public int getStatus() {
return status;
}

public String getIsDefault() {
return isDefault;
}

public boolean isIN() {
return isIN;
}

public void setIN(boolean IN) {
isIN = IN;
}
}
