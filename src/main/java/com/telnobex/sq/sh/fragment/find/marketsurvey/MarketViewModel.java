/*
 * Holds thirteen pieces of market survey state in MutableLiveData fields inside a ViewModel, so
 * the values outlive configuration changes. Callers write through the setters, which call
 * setValue, and read through getters that return the same holders typed as LiveData. Observers can
 * therefore watch the values but can change them only through this class. Any component that gets
 * this ViewModel from the same owner sees and observes the same values.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telnobex.sq.bean.request.assistant_market.MarketBody;
import com.telnobex.sq.bean.request.freshassistant.VenderList;
import com.telnobex.sq.bean.respone.assistant_market.MarketData;
import com.telnobex.sq.bean.respone.assistant_market.MarketList;

import java.util.List;

public class MarketViewModel extends ViewModel {


    /**
     * Each holder starts with no value, so a new observer receives nothing until the matching
     * setter has run.
     */
    private MutableLiveData<MarketBody> body = new MutableLiveData<>();

    private MutableLiveData<MarketData> marketData = new MutableLiveData<>();

    private MutableLiveData<List<String>> categories = new MutableLiveData<>();

    private MutableLiveData<List<String>> options = new MutableLiveData<>();

    private MutableLiveData<MarketList> marketList = new MutableLiveData<>();

    private MutableLiveData<String> query = new MutableLiveData<>();

    private MutableLiveData<String> remark = new MutableLiveData<>();

    private MutableLiveData<List<String>> tags = new MutableLiveData<>();

    private MutableLiveData<List<VenderList>> venderList = new MutableLiveData<>();

    private MutableLiveData<List<MarketData>> marketDataList = new MutableLiveData<>();

    private MutableLiveData<List<MarketList>> marketListList = new MutableLiveData<>();

    private MutableLiveData<String> label = new MutableLiveData<>();

    private MutableLiveData<String> note = new MutableLiveData<>();

    /**
     * setValue must be called on the main thread and throws otherwise. Active observers are
     * notified even if the new value equals the old one, and passing null stores null and delivers
     * it.
     */
    public void setQuery(String keyWords) {

        if (query != null) {

            query.setValue(keyWords);
        }
    }

    /**
     * Same rules as setQuery: main thread only, replaces the stored value and notifies active
     * observers.
     */
    public void setBody(MarketBody market) {

        if (body != null) {

            body.setValue(market);
        }
    }

    public void setMarketList(MarketList market) {

        if (marketList != null) {

            marketList.setValue(market);
        }
    }

    public void setLabel(String market) {

        if (label != null) {

            label.setValue(market);
        }
    }

    public void setCategories(List<String> market) {

        if (categories != null) {

            categories.setValue(market);
        }
    }

    /**
     * The list reference is stored as given, so later changes to that list are not reported unless
     * the setter is called again.
     */
    public void setMarketDataList(List<MarketData> market) {

        if (marketDataList != null) {

            marketDataList.setValue(market);
        }
    }

    public void setMarketListList(List<MarketList> market) {

        if (marketListList != null) {

            marketListList.setValue(market);
        }
    }

    public void setOptions(List<String> market) {

        if (options != null) {

            options.setValue(market);
        }
    }

    public void setRemark(String market) {

        if (remark != null) {

            remark.setValue(market);
        }
    }

    public void setVenderList(List<VenderList> market) {

        if (venderList != null) {

            venderList.setValue(market);
        }
    }

    public void setMarketData(MarketData market) {

        if (marketData != null) {

            marketData.setValue(market);
        }
    }

    public void setNote(String market) {

        if (note != null) {

            note.setValue(market);
        }
    }

    public void setTags(List<String> market) {

        if (tags != null) {

            tags.setValue(market);
        }
    }

    /**
     * Returns the mutable holder itself, typed as LiveData, so observing it reflects every later
     * setQuery call.
     */
    public LiveData<String> getQuery() {

        return query;
    }

    public LiveData<MarketBody> getBody() {

        return body;
    }

    public LiveData<MarketList> getMarketList() {

        return marketList;
    }

    public LiveData<String> getLabel() {


        return label;
    }

    public LiveData<List<String>> getCategories() {


        return categories;
    }

    public LiveData<List<MarketData>> getMarketDataList() {


        return marketDataList;
    }

    public LiveData<List<MarketList>> getMarketListList() {


        return marketListList;
    }

    public LiveData<List<String>> getOptions() {


        return options;
    }

    public LiveData<String> getRemark() {


        return remark;
    }

    public LiveData<List<VenderList>> getVenderList() {


        return venderList;
    }

    public LiveData<MarketData> getMarketData() {


        return marketData;
    }

    public LiveData<String> getNote() {


        return note;
    }

    /**
     * The same getter pattern covers every field, so each setter's updates reach observers of the
     * matching getter.
     */
    public LiveData<List<String>>getTags(){

        return tags;
    }

}
