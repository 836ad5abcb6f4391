/*
 * Drives DisplayPresenter against a fresh stub company server, logged in by writing a session
 * token and company URL straight into AppConfig instead of calling the login endpoints. Each view
 * callback stores its payload in a shared map under its prefix plus the code it received. A test
 * calls a presenter method, then blocks in reply until that key appears and takes the payload out.
 * The first test takes one record from creation through listing, detail, extension, stop and
 * delete; the second adds the same place to a store twice.
 */
package com.telnobex.sq.sh.presenter;

import static com.telnobex.sq.sh.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.bean.request.display.SqToolClDisplay;
import com.telnobex.sq.bean.respone.display.DisplayList;
import com.telnobex.sq.bean.respone.display.DisplayRes;
import com.telnobex.sq.bean.respone.display.GoodsList;
import com.telnobex.sq.sh.AccountTestSupport;
import com.telnobex.sq.sh.view.DisplayView;
import com.telnobex.sq.stub.server.CompanyServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.config2.AppConfig;
import callback.ErrorInfo;

/** Goods display records through DisplayPresenter and the replacement server: create, list by state, open, extend, stop, delete. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class DisplayPresenterTest {

    /**
     * Written by the view callbacks and drained by reply. For example, showDisplayRange(4, data)
     * stores under range4. The map is concurrent because the callbacks may not run on the test's
     * thread.
     */
    private final Map<String, DisplayRes> replies = new ConcurrentHashMap<>();
    private DisplayPresenter presenter;

    @Before
    public void setUp() {
        CompanyServer server = AccountTestSupport.freshServer();
        // Opens a session in the stub's data for the seeded user of company DEMO01. The
        // presenter's requests then go to that company's path under the stub's URL.
        JsonObject user = server.data().findUser(server.data().company("DEMO01"), "zhangsan");
        AppConfig.accessToken = server.data().openSession(user);
        AppConfig.companyServerUrl = server.url() + "DEMO01/";
        AppConfig.loggedOut = true;
        // The three show callbacks differ only in their key prefix (at, range or detail), followed
        // by the code the presenter passes.
        presenter = new DisplayPresenter(new DisplayView() {
            @Override
            public void showDisplayAt(int code, DisplayRes data) {
                replies.put("at" + code, data);
            }

            @Override
            public void showDisplayRange(int code, DisplayRes data) {
                replies.put("range" + code, data);
            }

            @Override
            public void showDisplayDetail(int code, DisplayRes data) {
                replies.put("detail" + code, data);
            }

            @Override
            public void showError(ErrorInfo errorInfo) {
                // An error reply records nothing and raises an AssertionError with the error's
                // message, so the awaited key is never filled.
                throw new AssertionError(errorInfo.getMessage());
            }

            @Override
            public void onBackPressRequested() {
            }
        });
    }

    /**
     * Waits through AccountTestSupport.await until the key is present, then removes it, so each
     * reply is consumed once and the same key can be awaited again.
     */
    private DisplayRes reply(String key) {
        await(() -> replies.containsKey(key));
        return replies.remove(key);
    }

    /**
     * Every record is for store S01 at place DP1 with type DT1 and status 2. Its start is well in
     * the past and its end far in the future.
     */
    private SqToolClDisplay display(String title) {
        SqToolClDisplay d = new SqToolClDisplay();
        d.setStoreId("S01");
        d.setTitle(title);
        d.setDisplayPlaceId("DP1");
        d.setStartTime("2020-01-01 00:00:00");
        d.setEndTime("2090-01-01 23:59:59");
        d.setDispalyIds("DT1");
        d.setStatus(2);
        return d;
    }

    private List<GoodsList> goods(int count) {
        List<GoodsList> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            GoodsList g = new GoodsList();
            g.setGoodsName("矿泉水550ml");
            g.setBarcode("6901234500011");
            list.add(g);
        }
        return list;
    }

    /**
     * Lists page 1, ten per page, with an empty list as the first filter and the given state. It
     * reads the rows from the at2 reply.
     */
    private List<DisplayList> listed(String state) {
        presenter.selectDisplayList(1, 10, Collections.emptyList(), state, "", "");
        return reply("at2").getBody().getData().getList();
    }

    @Test
    public void createsListsExtendsStopsAndDeletesARecord() {
        presenter.selectDisplayTags();
        assertEquals("端架", reply("range1").getBody().getData().getDisplayList().get(0).getName());

        // Creation answers under range4 and is only checked for code 0; the new record's id is
        // taken from the state 3 listing instead.
        presenter.insertDisplay(display("夏季饮料端架"), goods(2));
        assertEquals(0, reply("range4").getBody().getCode());
        List<DisplayList> running = listed("3");
        assertEquals(1, running.size());
        assertEquals("入口端架", running.get(0).getDisplayPlace());
        String id = running.get(0).getId();

        presenter.selectDisplayById(id);
        DisplayRes detail = reply("at3");
        assertEquals(2, detail.getBody().getData().getGoodsList().size());
        // Detail answers under at3 with both goods and the button list 1 to 4.
        assertEquals(List.of(1, 2, 3, 4), detail.getBody().getData().getBtnList());

        SqToolClDisplay extend = display("夏季饮料端架");
        extend.setId(id);
        extend.setEndTime("2095-12-31 23:59:59");
        // The reply is expected under at plus updateDisplay's first argument: at1 here, and at0
        // for the stop and delete calls below.
        presenter.updateDisplay(1, extend);
        assertEquals(0, reply("at1").getBody().getCode());

        SqToolClDisplay stop = display("夏季饮料端架");
        stop.setId(id);
        stop.setIsStop(1);
        presenter.updateDisplay(0, stop);
        reply("at0");
        // After the stop, the record is gone from state 3 and listed under state 4.
        assertEquals(0, listed("3").size());
        assertEquals(1, listed("4").size());

        // The same object is sent again with isStop still 1 and isDelete now 1. Afterwards the
        // unfiltered list no longer has it, and state 6 does.
        stop.setIsDelete(1);
        presenter.updateDisplay(0, stop);
        reply("at0");
        assertEquals(0, listed("").size());
        assertEquals(1, listed("6").size());
    }

    @Test
    public void addsAPlaceToAStore() {
        // An empty first argument adds a new place for store S02, and range2 carries the result.
        presenter.insertOrUpdatePlace("", "S02", "冷柜旁");
        assertEquals(0, reply("range2").getBody().getCode());
        presenter.selectPlaceByStore("S02");
        // Two places are expected for S02, so the stub already holds one before this test adds its
        // own.
        assertEquals(2, reply("range3").getBody().getData().getList().size());
        // Adding the same name again is answered on range2 with the duplicate-place info text, not
        // through showError.
        presenter.insertOrUpdatePlace("", "S02", "冷柜旁");
        assertEquals("位置已存在", reply("range2").getBody().getInfo());
    }
}
