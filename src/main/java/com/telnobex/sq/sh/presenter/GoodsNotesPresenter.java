/*
 * Sends goods-note requests to the business server and hands the parsed replies to a
 * GoodsNotesView. Each public request method builds a GoodsNotesBean whose body holds its
 * arguments and whose head comes from buildHead. It then passes the bean to sendRequest, which
 * posts it as JSON through UploadService and registers the subscription with the base presenter.
 * Every handler except the export one reads the reply as text and parses it into the response
 * GoodsNotesBean. When the code is 2 it shows the session dialog; otherwise it passes the result
 * to the view with a command id. The export handler instead writes the reply bytes to an .xlsx
 * file through a Handler and announces the path on EventBus.
 */
package com.telnobex.sq.sh.presenter;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telnobex.sq.BaseObserver;
import com.telnobex.sq.BasePresenter;
import com.telnobex.sq.bean.request.goodsnotes.GoodsNotesBean;
import com.telnobex.sq.bean.request.goodsnotes.GoodsNotesBody;
import com.telnobex.sq.bean.request.goodsnotes.SqToolGnGoods;
import com.telnobex.sq.bean.request.goodsnotes.SqToolGnNote;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.common.FileUtils2;
import com.telnobex.sq.sh.view.GoodsNotesView;

import app.api.UploadService;
import app.api.UploadServiceImpl;
import app.config2.AppConfig;
import callback.ErrorInfo;
import app.event.NamePair;
import scheduler.SchedulerTransformer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;

/**
 * All request methods share one view, one UploadService and one Handler; no other state is kept
 * between calls.
 */
public class GoodsNotesPresenter extends BasePresenter {
    /**
     * Receives every parsed result and every error; it is set once in the constructor.
     */
    private GoodsNotesView view;
    /**
     * Used by sendRequest for every POST; the constructor creates it as an UploadServiceImpl.
     */
    public UploadService api;
    /**
     * A no-argument Handler binds to the Looper of the thread that constructs the presenter;
     * saveExcelAsync posts the file write to it.
     */
    Handler handler = new Handler();

    public GoodsNotesPresenter(GoodsNotesView view) {
        this.view = view;
        this.api = new UploadServiceImpl();
    }

    // Drops body.data when the server sent it as an empty string.
    private String stripEmptyData(String json) {
        // For {"body":{"data":"","code":1}} the result is {"body":{"code":1}}, while a data value
        // of null, an object or a non-empty string is kept. If the text has no body object,
        // getAsJsonObject returns null and the next line throws; the callers' catch blocks report
        // that through onError2.
        JsonObject root = new Gson().fromJson(json, JsonObject.class);
        JsonElement dataEl = root.getAsJsonObject("body").get("data");
        if (dataEl != null) {
            // toString gives the JSON form, so an empty string appears as two quote characters,
            // which is exactly what the check matches.
            String dataStr = dataEl.toString();
            if (dataStr.equals("\"\"")) {
                root.getAsJsonObject("body").remove("data");
            }
        }
        return root.toString();
    }

    /**
     * Requests the note list with an empty body; commandId is handed back unchanged to
     * showGoodsNotes together with the result.
     */
    public void loadNoteList(int commandId) {
        GoodsNotesBean bean = new GoodsNotesBean();
        GoodsNotesBody body = new GoodsNotesBody();
        bean.setBody(body);
        bean.setHead(buildHead());

        String url = "SQBusiness/goodsNoteController/selectGoodsNoteList";
        sendRequest(bean, url, new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                com.telnobex.sq.bean.respone.goodsnotes.GoodsNotesBean result = null;
                try {
                    // A read or parse exception lands in the catch and leaves result null, so
                    // neither branch below runs and the view gets only onError2. An empty reply
                    // makes fromJson return null, and then nothing reaches the view at all.
                    String responseStr = responseBody.string();
                    result = new Gson().fromJson(responseStr, com.telnobex.sq.bean.respone.goodsnotes.GoodsNotesBean.class);
                } catch (Exception e) {
                    view.onError2(new ErrorInfo(e));
                }
                // Code 2 sends the server's info text to SessionExpiredHandler's dialog, and the
                // view is not told; any other code, success or not, goes to showGoodsNotes.
                if (result != null && result.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(result.getBody().getInfo());
                } else if (result != null) {
                    view.showGoodsNotes(commandId, result);
                }
            }

            @Override
            protected void onFailure(ErrorInfo error) {
                view.onError2(error);
            }
        });
    }

    /**
     * Sends the goods item in body.sqToolGnGoods; like loadNoteList, the reply is parsed as-is,
     * without stripEmptyData.
     */
    public void insertNoteGoods(int commandId, SqToolGnGoods goods) {
        GoodsNotesBean bean = new GoodsNotesBean();
        GoodsNotesBody body = new GoodsNotesBody();
        body.setSqToolGnGoods(goods);
        bean.setBody(body);
        bean.setHead(buildHead());

        String url = "SQBusiness/goodsNoteController/insertNoteGoods";
        sendRequest(bean, url, new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                com.telnobex.sq.bean.respone.goodsnotes.GoodsNotesBean result = null;
                try {
                    String responseStr = responseBody.string();
                    result = new Gson().fromJson(responseStr, com.telnobex.sq.bean.respone.goodsnotes.GoodsNotesBean.class);
                } catch (Exception e) {
                    view.onError2(new ErrorInfo(e));
                }
                if (result != null && result.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(result.getBody().getInfo());
                } else if (result != null) {
                    view.showGoodsNotes(commandId, result);
                }
            }

            @Override
            protected void onFailure(ErrorInfo error) {
                view.onError2(error);
            }
        });
    }

    /**
     * Uses the same body shape as insertNoteGoods, but the reply goes through stripEmptyData
     * first, so an empty-string data field is dropped before Gson maps it.
     */
    public void updateNoteGoods(int commandId, SqToolGnGoods goods) {
        GoodsNotesBean bean = new GoodsNotesBean();
        GoodsNotesBody body = new GoodsNotesBody();
        body.setSqToolGnGoods(goods);
        bean.setBody(body);
        bean.setHead(buildHead());

        String url = "SQBusiness/goodsNoteController/updateNoteGoods";
        sendRequest(bean, url, new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                com.telnobex.sq.bean.respone.goodsnotes.GoodsNotesBean result = null;
                try {
                    String responseStr = responseBody.string();
                    result = new Gson().fromJson(stripEmptyData(responseStr), com.telnobex.sq.bean.respone.goodsnotes.GoodsNotesBean.class);
                } catch (Exception e) {
                    view.onError2(new ErrorInfo(e));
                }
                if (result != null && result.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(result.getBody().getInfo());
                } else if (result != null) {
                    view.showGoodsNotes(commandId, result);
                }
            }

            @Override
            protected void onFailure(ErrorInfo error) {
                view.onError2(error);
            }
        });
    }

    /**
     * Sends a note rather than a goods item and takes no commandId; the result is reported to the
     * view with the fixed id 7.
     */
    public void updateNote(SqToolGnNote note) {
        GoodsNotesBean bean = new GoodsNotesBean();
        GoodsNotesBody body = new GoodsNotesBody();
        body.setSqToolGnNote(note);
        bean.setBody(body);
        bean.setHead(buildHead());

        String url = "SQBusiness/goodsNoteController/updateNote";
        sendRequest(bean, url, new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                com.telnobex.sq.bean.respone.goodsnotes.GoodsNotesBean result = null;
                try {
                    String responseStr = responseBody.string();
                    result = new Gson().fromJson(stripEmptyData(responseStr), com.telnobex.sq.bean.respone.goodsnotes.GoodsNotesBean.class);
                } catch (Exception e) {
                    view.onError2(new ErrorInfo(e));
                }
                if (result != null && result.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(result.getBody().getInfo());
                } else if (result != null) {
                    view.showGoodsNotes(7, result);
                }
            }

            @Override
            protected void onFailure(ErrorInfo error) {
                view.onError2(error);
            }
        });
    }

    /**
     * Both fields are set as given, null included, and the reply is reported with the fixed id 8.
     */
    public void loadByIdOrBarCode(String goodsId, String barCode) {
        GoodsNotesBean bean = new GoodsNotesBean();
        GoodsNotesBody body = new GoodsNotesBody();
        body.setGoodsId(goodsId);
        body.setBarCode(barCode);
        bean.setBody(body);
        bean.setHead(buildHead());

        String url = "SQBusiness/goodsController/selectByIdOrBarCode";
        sendRequest(bean, url, new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                com.telnobex.sq.bean.respone.goodsnotes.GoodsNotesBean result = null;
                try {
                    String responseStr = responseBody.string();
                    result = new Gson().fromJson(stripEmptyData(responseStr), com.telnobex.sq.bean.respone.goodsnotes.GoodsNotesBean.class);
                } catch (Exception e) {
                    view.onError2(new ErrorInfo(e));
                }
                if (result != null && result.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(result.getBody().getInfo());
                } else if (result != null) {
                    view.showGoodsNotes(8, result);
                }
            }

            @Override
            protected void onFailure(ErrorInfo error) {
                view.onError2(error);
            }
        });
    }

    /**
     * The note id goes in body.id, and the reply is reported with the fixed id 6.
     */
    public void cleanNoteGoods(String noteId) {
        GoodsNotesBean bean = new GoodsNotesBean();
        GoodsNotesBody body = new GoodsNotesBody();
        body.setId(noteId);
        bean.setBody(body);
        bean.setHead(buildHead());

        String url = "SQBusiness/goodsNoteController/cleanNoteGoods";
        sendRequest(bean, url, new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                com.telnobex.sq.bean.respone.goodsnotes.GoodsNotesBean result = null;
                try {
                    String responseStr = responseBody.string();
                    result = new Gson().fromJson(stripEmptyData(responseStr), com.telnobex.sq.bean.respone.goodsnotes.GoodsNotesBean.class);
                } catch (Exception e) {
                    view.onError2(new ErrorInfo(e));
                }
                if (result != null && result.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(result.getBody().getInfo());
                } else if (result != null) {
                    view.showGoodsNotes(6, result);
                }
            }

            @Override
            protected void onFailure(ErrorInfo error) {
                view.onError2(error);
            }
        });
    }

    /**
     * The reply is a file, not JSON: onNext hands the raw body to saveExcelAsync without parsing
     * it, so no code-2 check happens here. The context is used only to find the storage root.
     */
    public void exportNotesToExcel(Context context) {
        GoodsNotesBean bean = new GoodsNotesBean();
        GoodsNotesBody body = new GoodsNotesBody();
        bean.setBody(body);
        bean.setHead(buildHead());

        String url = "SQBusiness/toExcelController/toExcelGoodsNote";
        sendRequest(bean, url, new BaseObserver<ResponseBody>() {
            @Override
            protected void onFailure(ErrorInfo error) {
                view.onError2(error);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                saveExcelAsync(responseBody, context);
            }
        });
    }

    /**
     * Covers id-only calls generically: the caller supplies the endpoint url as well as the id.
     * The reply is handled like the other stripped-JSON calls, using the caller's commandId.
     */
    public void postNoteGoodsById(int commandId, String url, String id) {
        GoodsNotesBean bean = new GoodsNotesBean();
        GoodsNotesBody body = new GoodsNotesBody();
        body.setId(id);
        bean.setBody(body);
        bean.setHead(buildHead());

        sendRequest(bean, url, new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                com.telnobex.sq.bean.respone.goodsnotes.GoodsNotesBean result = null;
                try {
                    String responseStr = responseBody.string();
                    result = new Gson().fromJson(stripEmptyData(responseStr), com.telnobex.sq.bean.respone.goodsnotes.GoodsNotesBean.class);
                } catch (Exception e) {
                    view.onError2(new ErrorInfo(e));
                }
                if (result != null && result.getBody().getCode() == 2) {
                    SessionExpiredHandler.getInstance().showDialog(result.getBody().getInfo());
                } else if (result != null) {
                    view.showGoodsNotes(commandId, result);
                }
            }

            @Override
            protected void onFailure(ErrorInfo error) {
                view.onError2(error);
            }
        });
    }

    /**
     * The url is passed as given to postToUrl. addSubscription hands the subscription to
     * BasePresenter, and no caller in this class uses the returned value.
     */
    private rx.Subscription sendRequest(GoodsNotesBean bean, String url, BaseObserver<ResponseBody> observer) {
        String json = new Gson().toJson(bean);
        // The JSON is sent with an explicit UTF-8 content type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        rx.Subscription subscription = api.postToUrl(url, requestBody)
                .compose(new SchedulerTransformer<>())
                .subscribe(observer);
        addSubscription(subscription);
        return subscription;
    }

    /**
     * The write is posted to handler, so it runs later on the handler's thread instead of inside
     * the observer callback. The body is read only when that posted task runs.
     */
    void saveExcelAsync(ResponseBody body, Context context) {
        handler.post(() -> saveExcelFile(context, body));
    }

    private void saveExcelFile(Context context, ResponseBody responseBody) {
        // One timestamp feeds both the directory date and the file name, so a call made just
        // before midnight still gets a directory and a name from the same moment.
        long time = System.currentTimeMillis();
        String dir = buildExcelDir(time, context);
        // The name is a fixed prefix, then formatDate(time, 1), a hyphen and formatDate(time, 2);
        // .xlsx is added where the file is opened and again in the event.
        String filePath = dir + File.separator + "\u5546\u54c1\u901f\u8bb0" + AppUtils.formatDate(time, 1) + "-" + AppUtils.formatDate(time, 2);

        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = responseBody.byteStream();
            // The buffer size only limits how much one read may return. The loop copies until read
            // returns -1 and writes exactly len bytes each pass, so a short final read is not
            // padded.
            byte[] buf = new byte[497152];
            outputStream = new FileOutputStream(filePath + ".xlsx");
            int len;
            while ((len = inputStream.read(buf)) != -1) {
                outputStream.write(buf, 0, len);
            }
        } catch (Exception e) {
            e.toString();
            e.printStackTrace();
            // On any failure the view is told and the method returns before the event; a partly
            // written file stays on disk.
            view.onError2(new ErrorInfo(e));
            return;
        } finally {
            // Runs both after success and on the early return above; any exception from closing is
            // swallowed.
            try {
                if (inputStream != null) inputStream.close();
                if (outputStream != null) outputStream.close();
            } catch (Exception e) {
            }
        }
        // This is posted only after a copy that finished without throwing. A failed copy is
        // reported to the view instead.
        EventBus.getDefault().post(new NamePair(filePath + ".xlsx", ""));
    }

    /**
     * The path is root + appBrand + "/Excel/" + loginUserId + "/" + the date from
     * formatDate(time, 3). The directories are created if missing. The mkdirs result is only
     * printed, never checked.
     */
    public String buildExcelDir(long time, Context mContext) {
        // getStorageRoot is concatenated with no separator added, so its value decides whether
        // appBrand starts a new path segment.
        String excelPath = FileUtils2.getStorageRoot(mContext) + AppConfig.appBrand + File.separator + "Excel" + File.separator +
                AppConfig.loginUserId + File.separator + AppUtils.formatDate(time, 3);
        if (excelPath != null && !"".equals(excelPath) && excelPath.endsWith("/")) {
            excelPath = excelPath + "/";
        }
        File destDir = new File(excelPath);
        // An existing directory is reused; mkdirs also creates any missing parent directories.
        if (!destDir.exists()) {
            boolean create = destDir.mkdirs();
            System.out.println("FileUtils[" + create + "], filePath[" + destDir.getAbsolutePath() + "]");
        }
        // The returned path has no trailing separator because File drops it; saveExcelFile adds
        // File.separator before the file name.
        return destDir.toString();
    }

    /**
     * Every request head carries AppConfig.accessToken as its access token, and nothing else is set.
     */
    public Head buildHead() {
        Head head = new Head();
        head.setAccessToken(AppConfig.accessToken);
        return head;
    }
}
