package com.telnobex.sq.sh.fragment;

import static com.telnobex.sq.sh.AccountTestSupport.await;
import static org.robolectric.Shadows.shadowOf;

import com.telnobex.sq.base.SQApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.config2.AppConfig;

/** Job 11: the goods exception page loads its H5 page from the company's server once the user is known. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class CommondityAbnormalAnalysisFragmentTest {

    @Test
    public void theCompanysPageIsOpenedForTheUser() {
        GoodsTestSupport.loggedIn();
        CommondityAbnormalAnalysisFragment page = new CommondityAbnormalAnalysisFragment();
        page.pagePath = "/Common/SQAssistant/abnormal/index.html";
        GoodsTestSupport.host().show(page);

        String expected = AppConfig.sessionId + "Common/SQAssistant/abnormal/index.html";
        await(() -> expected.equals(shadowOf(page.jwbvCommondity).getLastLoadedUrl()));
    }
}
