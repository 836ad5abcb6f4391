/*
 * Runs an Excel export from a started service, handing the parameters from each start intent to a
 * ReportPresenter2. The service is also that presenter's ToExcelView, but its callbacks are empty,
 * so results and errors produce no reaction here.
 */
package com.telnobex.sq.sh.push.umeng;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.telnobex.sq.bean.respone.toexcelinvent.Data;
import com.telnobex.sq.bean.respone.toexcelinvent.ToexcelInvent;
import com.telnobex.sq.sh.presenter.ReportPresenter;
import com.telnobex.sq.sh.presenter.ReportPresenter2;
import com.telnobex.sq.sh.view.ToExcelView;

import callback.ErrorInfo;

public class DownLoadService extends Service implements ToExcelView {

    ReportPresenter presenter;

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Returning null lets nothing bind to this service; it only runs through start commands.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.detachView();
    }

    @Override
    public void onStart(@Nullable Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        // The first start creates the presenter; later starts reuse it, and onDestroy detaches it.
        if (presenter == null)
            presenter = new ReportPresenter2(this);
        // The intent must carry a "data" bundle holding the string extras title, isnew, askKey,
        // paramChr and type.
        Bundle bundle = intent.getBundleExtra("data");
        String title = bundle.getString("title");
        String isnew = bundle.getString("isnew");
        String askKey = bundle.getString("askKey");
        String paramChr = bundle.getString("paramChr");
        String type = bundle.getString("type");
        presenter.exportExcel(title, isnew, askKey, paramChr, type, getApplicationContext());
        // START_REDELIVER_INTENT makes the system restart the service with this same intent if it
        // is killed before stopping.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void showExcelData(Data _data) {

    }

    @Override
    public void showExcelInvent(ToexcelInvent _data) {

    }

    @Override
    public void onRequestError(ErrorInfo e) {

    }
}
