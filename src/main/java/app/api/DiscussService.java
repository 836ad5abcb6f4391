package app.api;

import com.telnobex.sq.bean.respone.discuss_deletemessage.DeletemessageResponseBean;
import com.telnobex.sq.bean.respone.discussall.DiscussAllResponseBean;
import com.telnobex.sq.bean.respone.discussdelete.DiscussDeleteRResponseBean;
import com.telnobex.sq.bean.respone.releasetopical.ReleaseTopicalResponseBean;
import com.telnobex.sq.bean.respone.selectNews.DiscussNewsResponseBean;
import com.telnobex.sq.bean.respone.selecthottalk.SelectHotTalkResponseBean;
import com.telnobex.sq.bean.respone.storeuser.StoreUserResponseBean;
import com.telnobex.sq.bean.respone.success.SuccessResponseBean;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;

/**
 * Contract for discussion requests. Each method takes a prepared request body and returns an
 * Observable of the reply. loadDutyMainUserTree and loadMsgsByUserId hand back the unparsed
 * ResponseBody, so their callers must read and close it themselves.
 */
public interface DiscussService {

    /**
     * fetchDiscussAll and fetchDiscussByTopic share one reply type, so either result can go
     * through the same list handling.
     */
    Observable<DiscussAllResponseBean> fetchDiscussAll(RequestBody body);

    Observable<DiscussAllResponseBean> fetchDiscussByTopic(RequestBody body);

    Observable<SuccessResponseBean> addSingleReply(RequestBody body);

    Observable<SelectHotTalkResponseBean> getHotTalks(RequestBody body);

    Observable<SuccessResponseBean> removeReply(RequestBody body);

    Observable<SuccessResponseBean> addMsgOrReply(RequestBody body);

    Observable<ResponseBody> loadDutyMainUserTree(RequestBody body);

    Observable<ReleaseTopicalResponseBean> releaseTopical(RequestBody body);

    Observable<DiscussNewsResponseBean> getDiscussNews(RequestBody body);

    Observable<SuccessResponseBean> removeMsg(RequestBody body);

    Observable<DiscussDeleteRResponseBean> deleteDiscussReply(RequestBody body);

    Observable<StoreUserResponseBean> getStoreUsers(RequestBody body);

    Observable<ResponseBody> loadMsgsByUserId(RequestBody body);

    Observable<DeletemessageResponseBean> deleteMessage(RequestBody body);
}
