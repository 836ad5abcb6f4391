package com.telnobex.sq.sh.presenter;

import static com.telnobex.sq.sh.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.bean.respone.assistant_college.CollegeList;
import com.telnobex.sq.bean.respone.assistant_college.CollegeResBean;
import com.telnobex.sq.bean.respone.assistant_college.CollegeResBeans;
import com.telnobex.sq.bean.respone.dataanalysis.DataAnalysisList;
import com.telnobex.sq.bean.respone.dataanalysis.DataAnalysisRes;
import com.telnobex.sq.sh.AccountTestSupport;
import com.telnobex.sq.sh.view.AssistantView;
import com.telnobex.sq.sh.view.DataAnalysisView;
import com.telnobex.sq.stub.server.CompanyServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.config2.AppConfig;

/**
 * Analysis reports (listed by date, opened with their sections) and the data college (tags,
 * categories, search, an article with its video and related articles), through their presenters.
 * (Their screens wait for the discussion screens to join the build.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class AnalysisAndCollegePresentersTest {

    private CompanyServer server;
    private final List<Object[]> calls = new ArrayList<>();

    @Before
    public void setUp() {
        server = AccountTestSupport.freshServer();
        JsonObject user = server.data().findUser(server.data().company("DEMO01"), "zhangsan");
        AppConfig.address = server.data().openSession(user);
        AppConfig.sessionId = server.url() + "DEMO01/";
        AppConfig.loggedOut = true;
    }

    private <T> T view(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            synchronized (calls) {
                calls.add(new Object[]{method.getName(), args == null ? null : args[0]});
            }
            return null;
        }));
    }

    private Object reply(String name) {
        Object[] found = new Object[1];
        await(() -> {
            synchronized (calls) {
                for (Object[] c : calls) {
                    if (c[0].equals(name)) {
                        calls.remove(c);
                        found[0] = c[1];
                        return true;
                    }
                }
                return false;
            }
        });
        return found[0];
    }

    @Test
    public void analysisReportsAreListedByDateAndOpenedWithTheirSections() {
        DataAnalysisPresenter presenter = new DataAnalysisPresenter(view(DataAnalysisView.class));
        presenter.loadAnalysisList("2024-12-01", "2024-12-31", 10, 1);
        List<DataAnalysisList> reports = ((DataAnalysisRes) reply("showAnalysisMc")).getBody().getData().getList();
        assertEquals(2, reports.size());
        assertEquals("生鲜损耗分析", reports.get(0).getTitle());
        presenter.loadAnalysisList("2024-12-03", "2024-12-31", 10, 1);
        assertEquals(1, ((DataAnalysisRes) reply("showAnalysisMc")).getBody().getData().getList().size());

        presenter.loadAnalysisById("AR1");
        DataAnalysisRes detail = (DataAnalysisRes) reply("showAnalysisU9");
        assertEquals("销售趋势", detail.getBody().getData().getItems().get(0).getTitle());
        presenter.loadAnalysisList("2024-12-01", "2024-12-31", 10, 1);
        assertEquals(1, ((DataAnalysisRes) reply("showAnalysisMc")).getBody().getData().getList().get(1).getNum());

        presenter.loadAnalysisById("AR9");
        assertEquals("报告不存在或已删除", ((DataAnalysisRes) reply("showAnalysisV8")).getBody().getInfo());
    }

    @Test
    public void theCollegeIsBrowsedByTagCategoryAndSearchAndAnArticleIsRead() {
        String college = AppConfig.apiUrl + "SQOpenAPI/";
        CollegePresenter presenter = new CollegePresenter(view(AssistantView.class));
        presenter.loadHotTags(college);
        assertEquals(2, ((CollegeResBeans) reply("showCollegeListLd")).getBody().getData().size());
        presenter.loadCateDrops("ARTICLE_CATE", college);
        assertEquals("数据分析", ((CollegeResBeans) reply("showCollegeKa")).getBody().getData().get(0).getName());

        presenter.loadArticleList(1, 10, "", "TG1", "", college);
        List<CollegeList> sales = ((CollegeResBean) reply("showCollegeM9")).getBody().getData().getList();
        assertEquals(2, sales.size());
        assertEquals("如何看懂销售日报", sales.get(0).getTitle());
        presenter.loadArticleList(1, 10, "库存", "", "", college);
        assertEquals("库存周转怎么算", ((CollegeResBean) reply("showCollegeM9")).getBody().getData().getList().get(0).getTitle());

        presenter.loadArticleDetail("A2", college);
        CollegeResBean article = (CollegeResBean) reply("showCollegeNb");
        assertEquals("video/a2.mp4", article.getBody().getData().getDetail().getVideoUrl());
        assertEquals("如何看懂销售日报", article.getBody().getData().getRecommends().get(0).getTitle());
        assertTrue(server.data().company("DEMO01").getAsJsonObject("college").toString().contains("\"pageview\":31"));
    }
}
