/*
 * Groups a FinalList, an ItemList, a list of NewRates and an enabled flag into one object.
 */
package app.event;

import com.telnobex.sq.bean.respone.cruiseshop_new.FinalList;
import com.telnobex.sq.bean.respone.cruiseshop_new.ItemList;
import com.telnobex.sq.bean.respone.cruiseshop_new.NewRates;

import java.util.List;

public class RateSheet {
    public List<NewRates> rates;
    public boolean enabled;
    public ItemList item;
    public FinalList finalItem;
    /**
     * Argument order differs from field order: the first parameter becomes finalItem and the
     * second becomes item.
     */
    public RateSheet(FinalList f1, ItemList f2, List<NewRates> rates, boolean enabled) {
        this.rates = rates;
        this.enabled = enabled;
        this.item = f2;
        this.finalItem = f1;
    }
}
