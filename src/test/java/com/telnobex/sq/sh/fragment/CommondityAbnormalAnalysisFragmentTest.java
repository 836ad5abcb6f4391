package com.telnobex.sq.sh.fragment;

import static com.telnobex.sq.sh.AccountTestSupport.await;
import static org.robolectric.Shadows.shadowOf;

import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.sh.HomeTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.config2.AppConfig;
import failure.PageRequest;

/** The goods exception page loads its H5 page from the company's server once the user is known. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class CommondityAbnormalAnalysisFragmentTest {

    @After
    public void tearDown() {
        HomeTestSupport.close();
    }

    @Test
    public void theCompanysPageIsOpenedForTheUser() {
        GoodsTestSupport.loggedIn();
        PageRequest request = new PageRequest();
        request.type = 104;
        request.data = "/Common/SQAssistant/abnormal/index.html";
        CommondityAbnormalAnalysisFragment page = GoodsTestSupport.open(request);

        String expected = AppConfig.companyServerUrl + "Common/SQAssistant/abnormal/index.html";
        await(() -> expected.equals(shadowOf(page.jwbvCommondity).getLastLoadedUrl()));
    }
}
