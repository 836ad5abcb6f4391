/*
 * Wraps an int code, an info string and a list of comfixlist Data rows. getData returns the same
 * list reference that setData stored, not a copy.
 */
package com.telnobex.sq.bean.respone.comfixlist;

import java.util.List;

public class Body {

private int code;
private String info;
private List<Data> data;

public void setCode(int code) {
this.code = code;
}

public void setInfo(String info) {
this.info = info;
}

public void setData(List<Data> data) {
this.data = data;
}

public int getCode() {
return code;
}

public String getInfo() {
return info;
}

public List<Data> getData() {
return data;
}
}
