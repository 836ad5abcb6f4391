package com.telnobex.sq.sh.view;

import com.telnobex.sq.bean.respone.datamanage.DataBody;
import com.telnobex.sq.bean.respone.datamanage.DataManaData;

/**
 * Unlike several sibling views, this one does not extend WaitingDialog.BackPressCallback.
 */
public interface DataManageView {
    void bindPresenter(callback.ErrorInfo errorInfo);

    void showManageU7(String msg);

    void showManageX4(String msg);

    void showManageB8(String msg);

    void showManageC8(String msg);

    void showManageE2(String msg);

    void showManageOb(String msg);

    void showManageIa(DataBody dataBody);

    void showManageX7(DataBody dataBody);

    /**
     * DataManaData and DataBody are separate types from the datamanage package, and each callback
     * is bound to exactly one of them.
     */
    void showManageHb(DataManaData dataManaData);

    void showManageIc(DataBody dataBody);

    void showManageO7(DataManaData dataManaData);

    void showManageX8(DataManaData dataManaData);
}
