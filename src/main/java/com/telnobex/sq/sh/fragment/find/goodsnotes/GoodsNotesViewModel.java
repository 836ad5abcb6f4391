/*
 * Holds a search keyword and a goods list as LiveData, so observers receive the latest value of
 * each. The setters use setValue and must therefore be called on the main thread; the getters
 * return the read-only LiveData type.
 */
package com.telnobex.sq.sh.fragment.find.goodsnotes;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telnobex.sq.bean.respone.goodsnotes.NoteGoods;

import java.util.List;

public class GoodsNotesViewModel extends ViewModel {
    /**
     * Starts with no value, so observers receive nothing until setKeyword is called.
     */
    private MutableLiveData<String> keywordData = new MutableLiveData();
    private MutableLiveData<List<NoteGoods>> goodsListData = new MutableLiveData<>();

    public void setGoodsList(List<NoteGoods> goodsList) {
        if (goodsListData != null) {
            goodsListData.setValue(goodsList);
        }
    }

    public void setKeyword(String keyword) {
        if (keywordData != null) {
            keywordData.setValue(keyword);
        }
    }

    public LiveData<List<NoteGoods>> getGoodsList() {
        return this.goodsListData;
    }

    public LiveData<String> getKeyword() {
        return this.keywordData;
    }
}
