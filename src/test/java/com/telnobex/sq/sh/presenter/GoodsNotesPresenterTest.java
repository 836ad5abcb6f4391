/*
 * Runs GoodsNotesPresenter against a fresh stub server, with a session opened straight in the
 * stub's data for a seeded user. The view records each showGoodsNotes reply under its integer
 * type, and reply takes it out once it arrives. One test walks a note through adding, changing,
 * reading, deleting, a remark and clearing. The others check refused inserts and lookups of goods
 * by id or barcode.
 */
package com.telnobex.sq.sh.presenter;

import static com.telnobex.sq.sh.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonObject;
import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.bean.request.goodsnotes.SqToolGnGoods;
import com.telnobex.sq.bean.request.goodsnotes.SqToolGnNote;
import com.telnobex.sq.bean.respone.goodsnotes.GoodsNotesBean;
import com.telnobex.sq.bean.respone.goodsnotes.NoteGoods;
import com.telnobex.sq.sh.AccountTestSupport;
import com.telnobex.sq.sh.view.GoodsNotesView;
import com.telnobex.sq.stub.server.CompanyServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.config2.AppConfig;
import callback.ErrorInfo;

/** The goods note of a user through GoodsNotesPresenter and the replacement server: write goods down, change, delete, keep a remark, clear. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class GoodsNotesPresenterTest {

    /**
     * Keyed by the type passed to showGoodsNotes. For most calls the test supplies that number
     * itself. updateNote, cleanNoteGoods and loadByIdOrBarCode take none, and their replies are
     * awaited as 7, 6 and 8.
     */
    private final Map<Integer, GoodsNotesBean> replies = new ConcurrentHashMap<>();
    private CompanyServer server;
    private GoodsNotesPresenter presenter;

    @Before
    public void setUp() {
        server = AccountTestSupport.freshServer();
        JsonObject user = server.data().findUser(server.data().company("DEMO01"), "zhangsan");
        AppConfig.accessToken = server.data().openSession(user);
        AppConfig.companyServerUrl = server.url() + "DEMO01/";
        AppConfig.loggedOut = true;
        // onError2 throws instead of recording, so an error reply leaves the awaited type empty.
        presenter = new GoodsNotesPresenter(new GoodsNotesView() {
            @Override
            public void showGoodsNotes(int type, GoodsNotesBean bean) {
                replies.put(type, bean);
            }

            @Override
            public void onError2(ErrorInfo errorInfo) {
                throw new AssertionError(errorInfo.getMessage());
            }

            @Override
            public void onBackPressRequested() {
            }
        });
    }

    private GoodsNotesBean reply(int type) {
        await(() -> replies.containsKey(type));
        return replies.remove(type);
    }

    /**
     * Reloads the note's goods under type 1, checking code 0 before returning them.
     */
    private List<NoteGoods> load() {
        presenter.loadNoteList(1);
        GoodsNotesBean list = reply(1);
        assertEquals(0, list.getBody().getCode());
        return list.getBody().getData().getNoteGoods();
    }

    /**
     * Every item carries goods id 1003 and the same barcode; only the note id, name and price
     * vary.
     */
    private SqToolGnGoods goods(String noteId, String name, String price) {
        SqToolGnGoods goods = new SqToolGnGoods();
        goods.setNoteId(noteId);
        goods.setGoodsId("1003");
        goods.setBarcode("2100300000004");
        goods.setGoodsName(name);
        goods.setPrice(price);
        return goods;
    }

    @Test
    public void writesGoodsDownChangesDeletesAndClearsThem() {
        // Type 11 returns the note itself with its goods. The note already has an id on the first
        // call and holds no goods yet.
        presenter.loadNoteList(11);
        GoodsNotesBean first = reply(11);
        String noteId = first.getBody().getData().getSqToolGnNote().getId();
        assertNotNull(noteId);
        assertEquals(0, first.getBody().getData().getNoteGoods().size());

        presenter.insertNoteGoods(2, goods(noteId, "富士苹果", "9.8"));
        assertEquals("添加成功", reply(2).getBody().getInfo());
        presenter.insertNoteGoods(2, goods(noteId, "富士苹果 大", "12.5"));
        reply(2);
        List<NoteGoods> noted = load();
        assertEquals(2, noted.size());

        SqToolGnGoods changed = goods(noteId, "富士苹果 特级", "15");
        // The second loaded item is changed by its id, then reread through the select path under
        // type 4 to see the new name.
        changed.setId(noted.get(1).getId());
        presenter.updateNoteGoods(5, changed);
        assertEquals(0, reply(5).getBody().getCode());
        presenter.postNoteGoodsById(4, "SQBusiness/goodsNoteController/selectNoteGoods", noted.get(1).getId());
        assertEquals("富士苹果 特级", reply(4).getBody().getData().getSqToolGnGoods().getGoodsName());

        // Deleting goes through the same postNoteGoodsById with another path and type 3, leaving
        // one item.
        presenter.postNoteGoodsById(3, "SQBusiness/goodsNoteController/deleteNoteGoods", noted.get(0).getId());
        assertEquals("删除成功", reply(3).getBody().getInfo());
        assertEquals(1, load().size());

        SqToolGnNote note = new SqToolGnNote();
        note.setId(noteId);
        note.setRemark("周末核价");
        // The remark is read back through a second type 11 load.
        presenter.updateNote(note);
        assertEquals("保存成功", reply(7).getBody().getInfo());
        presenter.loadNoteList(11);
        assertEquals("周末核价", reply(11).getBody().getData().getSqToolGnNote().getRemark());

        // Clearing is checked through load returning no goods.
        presenter.cleanNoteGoods(noteId);
        assertEquals(0, reply(6).getBody().getCode());
        assertEquals(0, load().size());
    }

    @Test
    public void goodsWithoutANameOrOfAnotherNoteAreRefused() {
        presenter.loadNoteList(11);
        String noteId = reply(11).getBody().getData().getSqToolGnNote().getId();

        // An empty name and a note id the user does not own each get refusal info on type 2. The
        // final load shows that nothing was stored.
        presenter.insertNoteGoods(2, goods(noteId, "", "9.8"));
        assertEquals("请输入商品名称", reply(2).getBody().getInfo());
        presenter.insertNoteGoods(2, goods("GN-other", "富士苹果", "9.8"));
        assertEquals("笔记不存在", reply(2).getBody().getInfo());
        assertEquals(0, load().size());
    }

    @Test
    public void looksGoodsUpByIdOrBarCode() {
        // The empty string leaves one key unused: first the lookup is by goods id 1003, then by a
        // barcode the stub maps to goods 1001.
        presenter.loadByIdOrBarCode("1003", "");
        GoodsNotesBean byId = reply(8);
        assertEquals("富士苹果", byId.getBody().getData().getGoodsName());
        assertEquals("9.8", byId.getBody().getData().getPrice());
        presenter.loadByIdOrBarCode("", "6901234500011");
        assertEquals("1001", reply(8).getBody().getData().getGoodsId());
    }
}
