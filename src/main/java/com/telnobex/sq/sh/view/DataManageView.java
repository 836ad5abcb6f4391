/*
 * Declares callbacks for data attribute sets and config set lists. Each operation has an error
 * method that takes a String message and a success method that takes a bean. Delete, insert and
 * update results arrive as DataBody, and detail and list results arrive as DataManaData.
 * onRequestError takes callback.ErrorInfo.
 */
package com.telnobex.sq.sh.view;

import com.telnobex.sq.bean.respone.datamanage.DataBody;
import com.telnobex.sq.bean.respone.datamanage.DataManaData;

public interface DataManageView {
    void onRequestError(callback.ErrorInfo errorInfo);

    void showDataAttrSetDeleteError(String msg);

    void showDataAttrSetInsertError(String msg);

    void showDataAttrSetUpdateError(String msg);

    void showDataAttrSetDetailError(String msg);

    void showConfigChildSetListError(String msg);

    void showConfigSetListError(String msg);

    void showDataAttrSetDeleted(DataBody dataBody);

    void showDataAttrSetInserted(DataBody dataBody);

    void showConfigSetList(DataManaData dataManaData);

    void showDataAttrSetUpdated(DataBody dataBody);

    void showDataAttrSetDetail(DataManaData dataManaData);

    void showConfigChildSetList(DataManaData dataManaData);
}
