/*
 * Sends the integral card requests of one screen to the server and passes each reply to an
 * IntegralView. Each request method follows the same path: it fills a new IntegralBody from its
 * arguments and wraps it, together with a Head from buildHead, in an IntegralCardProm. It
 * serializes that to JSON with Gson, posts it through one UserService endpoint, and registers the
 * resulting subscription through addSubscription. Replies arrive either already mapped to
 * IntegralCardRep or IntegralCardRepList, or as a raw ResponseBody that is parsed, cleared of an
 * empty-string data member and then mapped. In every reply handler a code of 2 opens the
 * SessionExpiredHandler dialog, other codes go to a view method chosen per request, and observer
 * errors go to view.onError.
 */
package com.telnobex.sq.sh.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telnobex.sq.BaseObserver;
import com.telnobex.sq.BasePresenter;
import com.telnobex.sq.bean.request.integral.IntegralBody;
import com.telnobex.sq.bean.request.integral.IntegralCardProm;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.bean.respone.integral.IntegralCardRep;
import com.telnobex.sq.bean.respone.integral.IntegralCardRepList;
import com.telnobex.sq.sh.view.IntegralView;

import java.io.IOException;

import app.api.UserService;
import app.api.UserServiceImpl;
import app.config2.AppConfig;
import scheduler.SchedulerTransformer;
import callback.ErrorInfo;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Implements DutyPresenter, so each request method here is an override of that interface. Apart
 * from buildHead, the request-building and reply-handling steps are written out separately in
 * every method, so a change to the envelope, the session-expiry check or the empty-data cleanup
 * has to be made in each method by hand.
 */
public class IntegralCardPresenter extends BasePresenter implements DutyPresenter {

    /**
     * Created once by the constructor as a UserServiceImpl. Each request method calls a different
     * endpoint on it with a JSON RequestBody and gets back a stream that is composed with
     * SchedulerTransformer and then subscribed to.
     */
    private UserService api;
    /**
     * The one receiver of every reply and error. It is set once in the constructor and read inside
     * each anonymous observer when a reply or error arrives, not when the request is sent.
     */
    private IntegralView view;

    /**
     * Keeps the given view and creates its own service instance, so the UserService cannot be
     * supplied from outside through this constructor.
     */
    public IntegralCardPresenter(IntegralView view) {
        this.view = view;
        api = new UserServiceImpl();
    }

    /**
     * Posts userId, itemId and checkStatus to checkTradeItem. Every reply whose code is not 2 is
     * passed to showIntegralMessage with its info text, so a code of 0 and any other server code
     * reach the same view call.
     */
    @Override
    public void checkIntegralItem(String userId, String itemId, String checkStatus) {
        IntegralCardProm manageProm = new IntegralCardProm();
        IntegralBody manageBody = new IntegralBody();
        manageBody.setItemId(itemId);
        manageBody.setUserId(userId);
        manageBody.setCheckStatus(checkStatus);

        manageProm.setBody(manageBody);
        manageProm.setHead(buildHead());

        // Declared final because the anonymous observer below reuses this same instance to parse
        // the reply, and a local captured by an anonymous class must be final or effectively
        // final.
        final Gson gson = new Gson();
        String jsonStr = gson.toJson(manageProm);
        // The JSON text is sent with a JSON media type in UTF-8; every request method in this
        // presenter builds its body the same way.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        // addSubscription hands the subscription to BasePresenter, and the reply is handled only
        // by the observer passed in here.
        addSubscription(api.checkTradeItem(body)
                .compose(new SchedulerTransformer<ResponseBody>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody value) {
                        String string;
                        try {
                            // string() reads the whole reply body as text. In this method a read
                            // failure is rethrown as an unchecked exception, while the other
                            // raw-body methods fall back to null or to an empty string instead.
                            string = value.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                            throw new RuntimeException(e);
                        }

                        // The reply is parsed into a generic tree first, so that the body's data
                        // member can be inspected and edited before the reply is mapped to a fixed
                        // type.
                        JsonObject mjsonObject = gson.fromJson(string, JsonObject.class);

                        JsonObject b = mjsonObject.getAsJsonObject("body");
                        // Both this handler and the edit below expect the top-level reply to hold
                        // a body object.
                        JsonElement ele = b.get("data");
                        String eleStr = ele.toString();
                        // Gson's toString writes a string element as JSON text with its quotes.
                        // For example, "data":"" yields the two-character text made of two quote
                        // marks and is removed, while "data":"x", "data":null, "data":{} or
                        // "data":[] give other text and are kept.
                        if (eleStr.equals("\"\"")) {
                            b.remove("data");
                        }
                        // The edited tree is serialized again so that the typed mapping sees the
                        // body without an empty data member. Gson leaves a field that has no
                        // member in the JSON unset.
                        String json = mjsonObject.toString();
                        IntegralCardRep integralCardRep = gson.fromJson(json, IntegralCardRep.class);
                        // Code 2 counts as an expired session: the dialog shows the server's info
                        // text, and the view is not called at all in that branch.
                        if (integralCardRep.getIntegralBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(integralCardRep.getIntegralBody().getInfo());
                        } else {
                            view.showIntegralMessage(integralCardRep.getIntegralBody().getInfo());
                        }
                    }

                    // Errors that BaseObserver reports as ErrorInfo go straight to the view. No
                    // session check is made on this path, so only a reply that actually carries
                    // code 2 opens the dialog.
                    @Override
                    protected void onError(ErrorInfo error) {
                        view.onError(error);
                    }

                    // Nothing is done on completion; every view update happens in onNext or
                    // onError.
                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    /**
     * Posts projectId and type to loadItemOrOfferInfo and maps the cleaned raw reply to
     * IntegralCardRep. On code 0 the reply's data goes to showIntegralItem. Any code other than 0
     * or 2 sends the info text to showIntegralLabel, the fallback that most methods here share.
     */
    @Override
    public void loadIntegralItemOrOffer(String projectId, int type) {
        IntegralCardProm manageProm = new IntegralCardProm();
        IntegralBody manageBody = new IntegralBody();
        // The project id is set through setPrjectId here, while insertIntegralTransferPoint uses
        // setProjectId on the same body class.
        manageBody.setPrjectId(projectId);
        manageBody.setType(type);

        manageProm.setBody(manageBody);
        manageProm.setHead(buildHead());

        final Gson gson = new Gson();
        String jsonStr = gson.toJson(manageProm);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        addSubscription(api.loadItemOrOfferInfo(body)
                .compose(new SchedulerTransformer<ResponseBody>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody value) {
                        String string;
                        try {
                            string = value.string();
                        } catch (Exception e) {
                            // Any failure while reading the body, not only an IOException, leaves
                            // the text empty here.
                            string = "";
                        }

                        JsonObject mjsonObject = gson.fromJson(string, JsonObject.class);

                        JsonObject b = mjsonObject.getAsJsonObject("body");
                        JsonElement ele = b.get("data");
                        String eleStr = ele.toString();
                        // Only an empty JSON string is stripped; a data member that is present
                        // with any other value reaches the typed mapping unchanged.
                        if (eleStr.equals("\"\"")) {
                            b.remove("data");
                        }
                        String json = mjsonObject.toString();
                        IntegralCardRep integralCardRep = gson.fromJson(json, IntegralCardRep.class);
                        // Worked through: a reply with code 0 shows its data, a reply with code 2
                        // shows the session dialog, and a reply with code 1 or 3 falls through to
                        // showIntegralLabel with its info text.
                        if (integralCardRep.getIntegralBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(integralCardRep.getIntegralBody().getInfo());
                        } else if (integralCardRep.getIntegralBody().getCode() == 0) {
                            view.showIntegralItem(integralCardRep.getIntegralBody().getData());
                        } else {
                            view.showIntegralLabel(integralCardRep.getIntegralBody().getInfo());
                        }
                    }

                    @Override
                    protected void onError(ErrorInfo error) {
                        view.onError(error);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));

    }

    /**
     * Posts userId, itemId and inCome to updateTradeByPrimaryKey. The info text of every reply
     * whose code is not 2 goes to showIntegralHint. The data member is parsed and cleaned, but
     * this method never passes it to the view.
     */
    @Override
    public void updateIntegralItem(String userId, String itemId, String inCome) {
        IntegralCardProm manageProm = new IntegralCardProm();
        IntegralBody manageBody = new IntegralBody();
        manageBody.setItemId(itemId);
        manageBody.setUserId(userId);
        manageBody.setInCome(inCome);

        manageProm.setBody(manageBody);
        manageProm.setHead(buildHead());

        final Gson gson = new Gson();
        String jsonStr = gson.toJson(manageProm);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        addSubscription(api.updateTradeByPrimaryKey(body)
                .compose(new SchedulerTransformer<ResponseBody>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody value) {
                        String string;
                        try {
                            string = value.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // On a read failure the text is set to null, and parsing goes on with
                            // that value.
                            string = null;
                        }

                        JsonObject mjsonObject = gson.fromJson(string, JsonObject.class);

                        JsonObject b = mjsonObject.getAsJsonObject("body");
                        JsonElement ele = b.get("data");
                        String eleStr = ele.toString();
                        if (eleStr.equals("\"\"")) {
                            b.remove("data");
                        }
                        String json = mjsonObject.toString();
                        IntegralCardRep integralCardRep = gson.fromJson(json, IntegralCardRep.class);
                        if (integralCardRep.getIntegralBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(integralCardRep.getIntegralBody().getInfo());
                        } else {
                            view.showIntegralHint(integralCardRep.getIntegralBody().getInfo());
                        }
                    }

                    @Override
                    protected void onError(ErrorInfo error) {
                        view.onError(error);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    /**
     * Posts only offerId to revokeOffer. This is the only request in this presenter whose head
     * also carries a user id. The reply is mapped to IntegralCardRepList, but only its code and
     * info are read, and the info goes to showIntegralNotice for every code other than 2.
     */
    @Override
    public void revokeIntegralOffer(String offerId) {
        IntegralCardProm manageProm = new IntegralCardProm();
        IntegralBody manageBody = new IntegralBody();
        manageBody.setOfferId(offerId);

        manageProm.setBody(manageBody);
        // The head from buildHead is kept in a local variable so that the user id can be added
        // before the head is attached to the request.
        Head head = buildHead();
        // The head's user id is taken from AppConfig.loginUserId as it stands at call time.
        head.setUserId(AppConfig.loginUserId);
        manageProm.setHead(head);

        final Gson gson = new Gson();
        String jsonStr = gson.toJson(manageProm);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        addSubscription(api.revokeOffer(body)
                .compose(new SchedulerTransformer<ResponseBody>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody value) {
                        String string;
                        try {
                            string = value.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                            string = null;
                        }

                        JsonObject mjsonObject = gson.fromJson(string, JsonObject.class);

                        JsonObject b = mjsonObject.getAsJsonObject("body");
                        JsonElement ele = b.get("data");
                        String eleStr = ele.toString();
                        if (eleStr.equals("\"\"")) {
                            b.remove("data");
                        }
                        String json = mjsonObject.toString();
                        // The list form is used here although only the info text is used from it.
                        IntegralCardRepList integralCardRep = gson.fromJson(json, IntegralCardRepList.class);
                        if (integralCardRep.getIntegralBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(integralCardRep.getIntegralBody().getInfo());
                        } else {
                            view.showIntegralNotice(integralCardRep.getIntegralBody().getInfo());
                        }
                    }

                    @Override
                    protected void onError(ErrorInfo error) {
                        view.onError(error);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    /**
     * Posts title, mainDetail, moneyDetail and createUserId to addTradeSelective. On code 0 the
     * info text goes to showIntegralWarning, and on other non-2 codes it goes to
     * showIntegralLabel, so both success and failure reach the view as text only.
     */
    @Override
    public void insertIntegralItem(String title, String mainDetail, String moneyDetail, String createUserId) {
        IntegralCardProm manageProm = new IntegralCardProm();
        IntegralBody manageBody = new IntegralBody();
        manageBody.setTitle(title);
        manageBody.setMainDetail(mainDetail);
        manageBody.setMoneyDetail(moneyDetail);
        manageBody.setCreateUserId(createUserId);

        manageProm.setBody(manageBody);
        manageProm.setHead(buildHead());
        final Gson gson = new Gson();
        String jsonStr = gson.toJson(manageProm);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        addSubscription(api.addTradeSelective(body)
                .compose(new SchedulerTransformer<ResponseBody>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody value) {
                        String string;
                        try {
                            string = value.string();
                        } catch (Exception e) {
                            // A read failure of any kind leaves the text empty, as in the other
                            // methods that catch Exception.
                            string = "";
                        }

                        JsonObject mjsonObject = gson.fromJson(string, JsonObject.class);

                        JsonObject b = mjsonObject.getAsJsonObject("body");
                        JsonElement ele = b.get("data");
                        String eleStr = ele.toString();
                        if (eleStr.equals("\"\"")) {
                            b.remove("data");
                        }
                        String json = mjsonObject.toString();
                        IntegralCardRep integralPoolRepBody = gson.fromJson(json, IntegralCardRep.class);
                        if (integralPoolRepBody.getIntegralBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(integralPoolRepBody.getIntegralBody().getInfo());
                        } else if (integralPoolRepBody.getIntegralBody().getCode() == 0) {
                            // A code of 0 passes the info text, not the data, on to the view.
                            view.showIntegralWarning(integralPoolRepBody.getIntegralBody().getInfo());
                        } else {
                            view.showIntegralLabel(integralPoolRepBody.getIntegralBody().getInfo());
                        }
                    }

                    @Override
                    protected void onError(ErrorInfo error) {
                        view.onError(error);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    /**
     * Posts userId to loadItemByUserOrg. That endpoint's stream already yields an IntegralCardRep,
     * so no raw body is read and no empty-string data cleanup is done on this path. On code 0 the
     * data goes to showIntegralDetail.
     */
    @Override
    public void loadIntegralItemsByUserOrg(String userId) {
        IntegralCardProm manageProm = new IntegralCardProm();
        IntegralBody manageBody = new IntegralBody();
        manageBody.setUserId(userId);

        manageProm.setBody(manageBody);
        manageProm.setHead(buildHead());

        final Gson gson = new Gson();
        String jsonStr = gson.toJson(manageProm);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        addSubscription(api.loadItemByUserOrg(body)
                .compose(new SchedulerTransformer<IntegralCardRep>())
                .subscribe(new BaseObserver<IntegralCardRep>() {
                    @Override
                    public void onNext(IntegralCardRep integralCardRep) {
                        // For a typed reply, the check on code 2 runs directly on the mapped
                        // object, with no tree editing before it.
                        if (integralCardRep.getIntegralBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(integralCardRep.getIntegralBody().getInfo());
                        } else if (integralCardRep.getIntegralBody().getCode() == 0) {
                            view.showIntegralDetail(integralCardRep.getIntegralBody().getData());
                        } else {
                            view.showIntegralLabel(integralCardRep.getIntegralBody().getInfo());
                        }
                    }

                    @Override
                    protected void onError(ErrorInfo error) {
                        view.onError(error);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    /**
     * Posts configCode, userId and itemId to loadTransferMen and receives an IntegralCardRepList
     * directly. On code 0 its data goes to showIntegralRanking, and other non-2 codes pass the
     * info text to showIntegralLabel.
     */
    @Override
    public void loadIntegralTransferMen(String configCode, String userId, String itemId) {
        IntegralCardProm manageProm = new IntegralCardProm();
        IntegralBody manageBody = new IntegralBody();
        manageBody.setConfigCode(configCode);
        manageBody.setUserId(userId);
        manageBody.setItemId(itemId);

        manageProm.setBody(manageBody);
        manageProm.setHead(buildHead());

        final Gson gson = new Gson();
        String jsonStr = gson.toJson(manageProm);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        addSubscription(api.loadTransferMen(body)
                .compose(new SchedulerTransformer<IntegralCardRepList>())
                .subscribe(new BaseObserver<IntegralCardRepList>() {
                    @Override
                    public void onNext(IntegralCardRepList value) {
                        if (value.getIntegralBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(value.getIntegralBody().getInfo());
                        } else if (value.getIntegralBody().getCode() == 0) {
                            view.showIntegralRanking(value.getIntegralBody().getData());
                        } else {
                            view.showIntegralLabel(value.getIntegralBody().getInfo());
                        }
                    }

                    @Override
                    protected void onError(ErrorInfo error) {
                        view.onError(error);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    /**
     * Posts userId to loadCheckItems, parses and cleans the raw reply, and maps it to
     * IntegralCardRep. On code 0 the data goes to showIntegralChange, and other non-2 codes show
     * the info text through showIntegralLabel.
     */
    @Override
    public void loadIntegralCheckItems(String userId) {
        IntegralCardProm manageProm = new IntegralCardProm();
        IntegralBody manageBody = new IntegralBody();
        manageBody.setUserId(userId);

        manageProm.setBody(manageBody);
        manageProm.setHead(buildHead());

        final Gson gson = new Gson();
        String jsonStr = gson.toJson(manageProm);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        addSubscription(api.loadCheckItems(body)
                .compose(new SchedulerTransformer<ResponseBody>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody value) {
                        String string;
                        try {
                            string = value.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // An IOException while reading sets the text to null before parsing.
                            string = null;
                        }

                        JsonObject mjsonObject = gson.fromJson(string, JsonObject.class);

                        JsonObject b = mjsonObject.getAsJsonObject("body");
                        JsonElement ele = b.get("data");
                        String eleStr = ele.toString();
                        if (eleStr.equals("\"\"")) {
                            b.remove("data");
                        }
                        String json = mjsonObject.toString();
                        IntegralCardRep integralCardRep = gson.fromJson(json, IntegralCardRep.class);
                        if (integralCardRep.getIntegralBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(integralCardRep.getIntegralBody().getInfo());
                        } else if(integralCardRep.getIntegralBody().getCode() == 0){
                            // Data reaches the view only for code 0, and only after any
                            // empty-string data member has been removed above.
                            view.showIntegralChange(integralCardRep.getIntegralBody().getData());
                        } else {
                            view.showIntegralLabel(integralCardRep.getIntegralBody().getInfo());
                        }
                    }

                    @Override
                    protected void onError(ErrorInfo error) {
                        view.onError(error);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    /**
     * Posts itemId and userId to loadByItemId and maps the cleaned raw reply to IntegralCardRep.
     * On code 0 the data goes to showIntegralSummary, and other non-2 codes show the info text
     * through showIntegralLabel.
     */
    @Override
    public void loadIntegralItemById(String itemId, String userId) {
        IntegralCardProm manageProm = new IntegralCardProm();
        IntegralBody manageBody = new IntegralBody();
        manageBody.setItemId(itemId);
        manageBody.setUserId(userId);

        manageProm.setBody(manageBody);
        manageProm.setHead(buildHead());

        final Gson gson = new Gson();
        String jsonStr = gson.toJson(manageProm);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        addSubscription(api.loadByItemId(body)
                .compose(new SchedulerTransformer<ResponseBody>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody value) {
                        String string;
                        try {
                            string = value.string();
                        } catch (Exception e) {
                            string = "";
                        }

                        // The text read above, or an empty text after a read failure, is parsed
                        // here.
                        JsonObject mjsonObject = gson.fromJson(string, JsonObject.class);

                        JsonObject b = mjsonObject.getAsJsonObject("body");
                        JsonElement ele = b.get("data");
                        String eleStr = ele.toString();
                        if (eleStr.equals("\"\"")) {
                            b.remove("data");
                        }
                        String json = mjsonObject.toString();
                        IntegralCardRep integralPoolRepBody = gson.fromJson(json, IntegralCardRep.class);
                        if (integralPoolRepBody.getIntegralBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(integralPoolRepBody.getIntegralBody().getInfo());
                        } else if (integralPoolRepBody.getIntegralBody().getCode() == 0) {
                            view.showIntegralSummary(integralPoolRepBody.getIntegralBody().getData());
                        } else {
                            view.showIntegralLabel(integralPoolRepBody.getIntegralBody().getInfo());
                        }
                    }

                    @Override
                    protected void onError(ErrorInfo error) {
                        view.onError(error);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    /**
     * Posts only type to loadItemsByUserId; no user id is set in the body or in the head, so only
     * the access token in the head goes with it. The typed IntegralCardRepList reply's data goes
     * to showIntegralHistory on code 0.
     */
    @Override
    public void loadIntegralItemsByUserId(int type) {
        IntegralCardProm manageProm = new IntegralCardProm();
        IntegralBody manageBody = new IntegralBody();
        manageBody.setType(type);

        manageProm.setBody(manageBody);
        manageProm.setHead(buildHead());

        final Gson gson = new Gson();
        String jsonStr = gson.toJson(manageProm);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        addSubscription(api.loadItemsByUserId(body)
                .compose(new SchedulerTransformer<IntegralCardRepList>())
                .subscribe(new BaseObserver<IntegralCardRepList>() {
                    @Override
                    public void onNext(IntegralCardRepList value) {
                        if (value.getIntegralBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(value.getIntegralBody().getInfo());
                        } else if (value.getIntegralBody().getCode() == 0) {
                            view.showIntegralHistory(value.getIntegralBody().getData());
                        } else {
                            view.showIntegralLabel(value.getIntegralBody().getInfo());
                        }
                    }

                    @Override
                    protected void onError(ErrorInfo error) {
                        view.onError(error);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    /**
     * Sets no body field at all, so the request carries only what an untouched IntegralBody
     * serializes to, together with the head's access token. The raw reply is cleaned and mapped to
     * IntegralCardRepList, and on code 0 its data goes to showIntegralListPage.
     */
    @Override
    public void loadIntegralPointBill() {
        IntegralCardProm manageProm = new IntegralCardProm();
        // The body object is still created and attached, so the request keeps the same
        // head-and-body envelope as every other request here.
        IntegralBody manageBody = new IntegralBody();

        manageProm.setBody(manageBody);
        manageProm.setHead(buildHead());

        final Gson gson = new Gson();
        String jsonStr = gson.toJson(manageProm);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        addSubscription(api.loadPointBill(body)
                .compose(new SchedulerTransformer<ResponseBody>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody value) {
                        String string;
                        try {
                            string = value.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                            string = null;
                        }

                        JsonObject mjsonObject = gson.fromJson(string, JsonObject.class);

                        JsonObject b = mjsonObject.getAsJsonObject("body");
                        JsonElement ele = b.get("data");
                        String eleStr = ele.toString();
                        if (eleStr.equals("\"\"")) {
                            b.remove("data");
                        }
                        String json = mjsonObject.toString();
                        IntegralCardRepList integralCardRep = gson.fromJson(json, IntegralCardRepList.class);
                        if (integralCardRep.getIntegralBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(integralCardRep.getIntegralBody().getInfo());
                        } else if(integralCardRep.getIntegralBody().getCode() == 0){
                            view.showIntegralListPage(integralCardRep.getIntegralBody().getData());
                        } else {
                            view.showIntegralLabel(integralCardRep.getIntegralBody().getInfo());
                        }
                    }

                    @Override
                    protected void onError(ErrorInfo error) {
                        view.onError(error);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    /**
     * Posts itemId and userId to finishTradeItem. The info text of every reply whose code is not 2
     * goes to showIntegralError, whatever that code is, including 0.
     */
    @Override
    public void finishIntegralItem(String itemId, String userId) {
        IntegralCardProm manageProm = new IntegralCardProm();
        IntegralBody manageBody = new IntegralBody();
        manageBody.setItemId(itemId);
        manageBody.setUserId(userId);

        manageProm.setBody(manageBody);
        manageProm.setHead(buildHead());

        final Gson gson = new Gson();
        String jsonStr = gson.toJson(manageProm);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        addSubscription(api.finishTradeItem(body)
                .compose(new SchedulerTransformer<ResponseBody>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody value) {
                        String string;
                        try {
                            string = value.string();
                        } catch (Exception e) {
                            // A read failure of any kind leaves the text empty before parsing.
                            string = "";
                        }

                        JsonObject mjsonObject = gson.fromJson(string, JsonObject.class);

                        JsonObject b = mjsonObject.getAsJsonObject("body");
                        JsonElement ele = b.get("data");
                        String eleStr = ele.toString();
                        if (eleStr.equals("\"\"")) {
                            b.remove("data");
                        }
                        String json = mjsonObject.toString();
                        IntegralCardRep integralPoolRepBody = gson.fromJson(json, IntegralCardRep.class);
                        if (integralPoolRepBody.getIntegralBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(integralPoolRepBody.getIntegralBody().getInfo());
                        } else {
                            view.showIntegralError(integralPoolRepBody.getIntegralBody().getInfo());
                        }
                    }

                    @Override
                    protected void onError(ErrorInfo error) {
                        view.onError(error);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    /**
     * Posts userId to loadMyselfItem, which yields an IntegralCardRep directly, so no tree editing
     * happens here. On code 0 the data goes to showIntegralBalance, and other non-2 codes show the
     * info text through showIntegralLabel.
     */
    @Override
    public void loadMyIntegralItems(String userId) {
        IntegralCardProm manageProm = new IntegralCardProm();
        IntegralBody manageBody = new IntegralBody();
        manageBody.setUserId(userId);

        manageProm.setBody(manageBody);
        manageProm.setHead(buildHead());

        final Gson gson = new Gson();
        String jsonStr = gson.toJson(manageProm);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        addSubscription(api.loadMyselfItem(body)
                .compose(new SchedulerTransformer<IntegralCardRep>())
                .subscribe(new BaseObserver<IntegralCardRep>() {
                    @Override
                    public void onNext(IntegralCardRep value) {
                        if (value.getIntegralBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(value.getIntegralBody().getInfo());
                        } else if(value.getIntegralBody().getCode() == 0) {
                            view.showIntegralBalance(value.getIntegralBody().getData());
                        } else {
                            view.showIntegralLabel(value.getIntegralBody().getInfo());
                        }
                    }

                    @Override
                    protected void onError(ErrorInfo error) {
                        view.onError(error);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    /**
     * Sets no body field and posts to loadOffers, which yields an IntegralCardRepList directly. On
     * code 0 its data goes to showIntegralList, and other non-2 codes show the info text through
     * showIntegralLabel.
     */
    @Override
    public void loadIntegralOffers() {
        IntegralCardProm manageProm = new IntegralCardProm();
        IntegralBody manageBody = new IntegralBody();

        manageProm.setBody(manageBody);
        manageProm.setHead(buildHead());

        final Gson gson = new Gson();
        String jsonStr = gson.toJson(manageProm);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        addSubscription(api.loadOffers(body)
                .compose(new SchedulerTransformer<IntegralCardRepList>())
                .subscribe(new BaseObserver<IntegralCardRepList>() {
                    @Override
                    public void onNext(IntegralCardRepList value) {
                        if(value.getIntegralBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(value.getIntegralBody().getInfo());
                        } else if (value.getIntegralBody().getCode() == 0) {
                            view.showIntegralList(value.getIntegralBody().getData());
                        } else {
                            view.showIntegralLabel(value.getIntegralBody().getInfo());
                        }
                    }

                    @Override
                    protected void onError(ErrorInfo error) {
                        view.onError(error);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    /**
     * Posts offerId to acceptTradeOffer with only the access token in the head, unlike
     * revokeIntegralOffer, which also sets the login user id. On code 0 the info text goes to
     * showIntegralTip, and other non-2 codes send it to showIntegralLabel.
     */
    @Override
    public void acceptIntegralOffer(String offerId) {
        IntegralCardProm manageProm = new IntegralCardProm();
        IntegralBody manageBody = new IntegralBody();

        manageBody.setOfferId(offerId);

        manageProm.setBody(manageBody);
        manageProm.setHead(buildHead());

        final Gson gson = new Gson();
        String jsonStr = gson.toJson(manageProm);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        addSubscription(api.acceptTradeOffer(body)
                .compose(new SchedulerTransformer<ResponseBody>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody value) {
                        String string;
                        try {
                            string = value.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // An IOException while reading sets the text to null before parsing.
                            string = null;
                        }

                        JsonObject mjsonObject = gson.fromJson(string, JsonObject.class);

                        JsonObject b = mjsonObject.getAsJsonObject("body");
                        JsonElement ele = b.get("data");
                        String eleStr = ele.toString();
                        if (eleStr.equals("\"\"")) {
                            b.remove("data");
                        }
                        String json = mjsonObject.toString();
                        IntegralCardRep integralCardRep = gson.fromJson(json, IntegralCardRep.class);
                        if (integralCardRep.getIntegralBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(integralCardRep.getIntegralBody().getInfo());
                        } else if (integralCardRep.getIntegralBody().getCode() == 0){
                            view.showIntegralTip(integralCardRep.getIntegralBody().getInfo());
                        } else {
                            view.showIntegralLabel(integralCardRep.getIntegralBody().getInfo());
                        }
                    }

                    @Override
                    protected void onError(ErrorInfo error) {
                        view.onError(error);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));

    }

    /**
     * Posts transferUserId, projectId, point and reMsg to addTransferPoint. The cleaned raw reply
     * is mapped to IntegralCardRepList, and on code 0 its data, not only its info text, goes to
     * showIntegralRecords.
     */
    @Override
    public void insertIntegralTransferPoint(String transferUserId, String projectId, String point, String reMsg) {
        IntegralCardProm manageProm = new IntegralCardProm();
        IntegralBody manageBody = new IntegralBody();

        manageBody.setTransferUserId(transferUserId);
        manageBody.setProjectId(projectId);
        manageBody.setReMsg(reMsg);
        manageBody.setPoint(point);

        manageProm.setBody(manageBody);
        manageProm.setHead(buildHead());

        final Gson gson = new Gson();
        String jsonStr = gson.toJson(manageProm);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        addSubscription(api.addTransferPoint(body)
                .compose(new SchedulerTransformer<ResponseBody>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody value) {
                        String string;
                        try {
                            string = value.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Only an IOException is caught here, and it leaves the text empty.
                            string = "";
                        }

                        JsonObject mjsonObject = gson.fromJson(string, JsonObject.class);

                        // As in the other raw-body methods, data is removed only when it is an
                        // empty string, so showIntegralRecords receives the server's data.
                        JsonObject b = mjsonObject.getAsJsonObject("body");
                        JsonElement ele = b.get("data");
                        // The null check lets a body that has no data member pass through
                        // untouched, because toString is then never called on a missing element.
                        if (ele != null && ele.toString().equals("\"\"")) {
                            b.remove("data");
                        }

                        String json = mjsonObject.toString();
                        IntegralCardRepList integralCardRepList = gson.fromJson(json, IntegralCardRepList.class);

                        if (integralCardRepList.getIntegralBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(integralCardRepList.getIntegralBody().getInfo());
                        } else if(integralCardRepList.getIntegralBody().getCode() == 0) {
                            view.showIntegralRecords(integralCardRepList.getIntegralBody().getData());
                        } else {
                            view.showIntegralLabel(integralCardRepList.getIntegralBody().getInfo());
                        }
                    }

                    @Override
                    protected void onError(ErrorInfo error) {
                        view.onError(error);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    /**
     * Posts offerId to completeOffer. The cleaned reply is mapped to IntegralCardRepList, but only
     * its info text is used: it goes to showIntegralStatus for every code other than 2.
     */
    @Override
    public void completeIntegralOffer(String offerId) {
        IntegralCardProm integralCardProm = new IntegralCardProm();
        IntegralBody integralBody = new IntegralBody();
        integralBody.setOfferId(offerId);

        integralCardProm.setBody(integralBody);
        integralCardProm.setHead(buildHead());

        final Gson gson = new Gson();
        String jsonStr = gson.toJson(integralCardProm);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        addSubscription(api.completeOffer(body)
                .compose(new SchedulerTransformer<ResponseBody>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody value) {
                        String string;
                        try {
                            string = value.string();
                        } catch (Exception e) {
                            // A read failure of any kind leaves the text empty before parsing.
                            string = "";
                        }

                        JsonObject mjsonObject = gson.fromJson(string, JsonObject.class);

                        JsonObject b = mjsonObject.getAsJsonObject("body");
                        JsonElement ele = b.get("data");
                        String eleStr = ele.toString();
                        if (eleStr.equals("\"\"")) {
                            b.remove("data");
                        }
                        String json = mjsonObject.toString();
                        IntegralCardRepList integralPoolRepBody = gson.fromJson(json, IntegralCardRepList.class);
                        if (integralPoolRepBody.getIntegralBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(integralPoolRepBody.getIntegralBody().getInfo());
                        } else {
                            view.showIntegralStatus(integralPoolRepBody.getIntegralBody().getInfo());
                        }
                    }

                    @Override
                    protected void onError(ErrorInfo error) {
                        view.onError(error);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    /**
     * Every request from this presenter gets its head here. Only the access token is set, from
     * AppConfig.accessToken read at call time, so a later change to that value affects later requests
     * only.
     */
    public Head buildHead() {
        Head head = new Head();
        // No user id is set here; revokeIntegralOffer adds one to the head it gets from this
        // method.
        head.setAccessToken(AppConfig.accessToken);
        return head;
    }

    /**
     * Posts itemId, offerId, titleDetail, number, point and type to addOffer. number and type are
     * passed as ints and point as a String, as the IntegralBody setters take them. The info text
     * of every reply whose code is not 2 goes to showIntegralCaption.
     */
    @Override
    public void insertIntegralOffer(String itemId, String offerId, String titleDetail, int number, String point, int type) {
        IntegralCardProm integralCardProm = new IntegralCardProm();
        IntegralBody integralBody = new IntegralBody();
        integralBody.setItemId(itemId);
        integralBody.setTitleDetail(titleDetail);
        integralBody.setNumber(number);
        integralBody.setOfferId(offerId);
        integralBody.setPoint(point);
        integralBody.setType(type);

        integralCardProm.setBody(integralBody);
        integralCardProm.setHead(buildHead());

        final Gson gson = new Gson();
        String jsonStr = gson.toJson(integralCardProm);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        addSubscription(api.addOffer(body)
                .compose(new SchedulerTransformer<ResponseBody>())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody value) {
                        String string;
                        try {
                            string = value.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Only an IOException is caught here, and it leaves the text empty.
                            string = "";
                        }

                        JsonObject mjsonObject = gson.fromJson(string, JsonObject.class);

                        JsonObject b = mjsonObject.getAsJsonObject("body");
                        JsonElement ele = b.get("data");
                        String eleStr = ele.toString();
                        if (eleStr.equals("\"\"")) {
                            b.remove("data");
                        }
                        String json = mjsonObject.toString();
                        // Mapped to the list form, although only the code and the info text are
                        // read below.
                        IntegralCardRepList integralCardRep = gson.fromJson(json, IntegralCardRepList.class);
                        if (integralCardRep.getIntegralBody().getCode() == 2) {
                            SessionExpiredHandler.getInstance().showDialog(integralCardRep.getIntegralBody().getInfo());
                        } else {
                            view.showIntegralCaption(integralCardRep.getIntegralBody().getInfo());
                        }
                    }

                    @Override
                    protected void onError(ErrorInfo error) {
                        view.onError(error);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }
}
