/*
 * Wraps a list of Data entries as one object; the constructor stores the given list itself.
 */
package app.event;

import com.telnobex.sq.bean.respone.keyindicator.Data;

import java.util.List;

public class KeyIndicatorList {
    public List<Data> list;
    public KeyIndicatorList(List<Data> list) {
        this.list = list;

    }
}
