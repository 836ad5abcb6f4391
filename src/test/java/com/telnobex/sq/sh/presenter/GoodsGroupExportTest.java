/*
 * Exercises FreshAssistantPresenter's note-group calls against a fresh stub server, with a session
 * opened straight in the stub's data. A reflective proxy stands in for the view and records the
 * first argument of each call under the method's name. The tests call the presenter and then take
 * the awaited argument out of that map. The export test also reads the outgoing request back from
 * the stub and opens the saved workbook from the app's storage.
 */
package com.telnobex.sq.sh.presenter;

import static com.telnobex.sq.sh.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.common.FileUtils2;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantResList;
import com.telnobex.sq.bean.respone.freshassistant.FreshDatas;
import com.telnobex.sq.sh.AccountTestSupport;
import com.telnobex.sq.sh.view.FreshAssistantView;
import com.telnobex.sq.stub.server.CompanyServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;
import java.util.zip.ZipFile;

import app.config2.AppConfig;

/** The group export of the goods notes ("好用"): the user's goods groups, the check that one still exists, and its export. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class GoodsGroupExportTest {

    /**
     * Holds the latest first argument of each view method, keyed by method name. A second call to
     * the same method overwrites the first if it has not been taken yet.
     */
    private final Map<String, Object> replies = new ConcurrentHashMap<>();
    private CompanyServer server;
    private FreshAssistantPresenter presenter;

    @Before
    public void setUp() {
        server = AccountTestSupport.freshServer();
        JsonObject user = server.data().findUser(server.data().company("DEMO01"), "zhangsan");
        AppConfig.accessToken = server.data().openSession(user);
        AppConfig.companyServerUrl = server.url() + "DEMO01/";
        AppConfig.loggedOut = true;
        // The proxy spares writing out every view method. Object's equals, hashCode and toString
        // are answered locally, because they are not replies and toString has no arguments.
        FreshAssistantView view = (FreshAssistantView) Proxy.newProxyInstance(FreshAssistantView.class.getClassLoader(),
                new Class<?>[]{FreshAssistantView.class}, (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? 0 : "view";
                    }
                    // Calls without arguments, or with a null first argument, are not recorded, so
                    // they never satisfy a waiting test.
                    if (args != null && args[0] != null) {
                        replies.put(method.getName(), args[0]);
                    }
                    return null;
                });
        presenter = new FreshAssistantPresenter(view);
    }

    /**
     * Removes what it returns, so the same callback can be awaited again later.
     */
    private Object reply(String callback) {
        await(() -> replies.containsKey(callback));
        return replies.remove(callback);
    }

    @Test
    public void exportsAGroupForTheChosenStores() throws IOException {
        presenter.loadNoteGroupList();
        // The group list arrives through showAssistantNext, in the order the stub holds the
        // groups.
        List<FreshDatas> groups = ((FreshAssistantResList) reply("showAssistantNext")).getBody().getData();
        List<String> names = new ArrayList<>();
        for (FreshDatas g : groups) {
            names.add(g.getGroupName());
        }
        assertEquals(List.of("我的关注", "生鲜", "采购关注"), names);

        // The existence check for the second group answers on showAssistantHistory with code 0.
        presenter.checkNoteGroupExists(groups.get(1).getGroupId());
        assertEquals(0, ((FreshAssistantResList) reply("showAssistantHistory")).getBody().getCode());

        presenter.exportNoteGroupExcel("S01", groups.get(1).getAskKey(), groups.get(1).getGroupName(), SQApplication.getAppContext());
        // The export's request body is read back from the stub to check that the chosen store id
        // went out as paramChr.
        await(() -> server.lastRequest("SQBusiness/toExcelController/toExcelGnGroup") != null);
        JsonObject sent = JsonParser.parseString(server.lastRequest("SQBusiness/toExcelController/toExcelGnGroup").json).getAsJsonObject();
        assertEquals("S01", sent.getAsJsonObject("body").get("paramChr").getAsString());
        // The saved .xlsx is a workbook of the group's goods.
        await(() -> excel() != null);
        // An .xlsx file is a zip archive, so the first worksheet's XML is read as UTF-8 text and
        // searched for a goods name.
        try (ZipFile book = new ZipFile(excel())) {
            String sheet = new String(book.getInputStream(book.getEntry("xl/worksheets/sheet1.xml")).readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(sheet.contains("富士苹果"));
        }
    }

    /** The first .xlsx under the app's storage, or null. */
    private static File excel() {
        // Walks the whole storage tree, and try-with-resources closes the walk's stream. If
        // several .xlsx files exist, the walk order decides which one is returned.
        try (Stream<Path> files = Files.walk(Paths.get(FileUtils2.getStorageRoot(SQApplication.getAppContext())))) {
            return files.filter(f -> f.toString().endsWith(".xlsx")).map(Path::toFile).findFirst().orElse(null);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Test
    public void aGroupThatIsGoneIsSaidSo() {
        // An id the stub lacks comes back on the same callback with code 1 and a not-found info
        // text.
        presenter.checkNoteGroupExists("G999");
        FreshAssistantResList reply = (FreshAssistantResList) reply("showAssistantHistory");
        assertEquals(1, reply.getBody().getCode());
        assertTrue(reply.getBody().getInfo().contains("不存在"));
    }
}
