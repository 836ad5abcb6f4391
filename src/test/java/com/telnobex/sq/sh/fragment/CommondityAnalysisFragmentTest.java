package com.telnobex.sq.sh.fragment;

import static com.telnobex.sq.sh.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;

import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.sh.HomeTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import failure.PageRequest;

/** The whole shop's day with its week and its risers and fallers, then the food tab. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class CommondityAnalysisFragmentTest {

    @After
    public void tearDown() {
        HomeTestSupport.close();
    }

    @Test
    public void theWholeShopAndThenTheFoodDepartmentAreShown() {
        GoodsTestSupport.loggedIn();
        // As the goods tab's analysis button opens it (code 112).
        PageRequest request = new PageRequest(112);
        request.payload = "G100";
        CommondityAnalysisFragment page = GoodsTestSupport.open(request);

        await(() -> page.wholeShopAdapter.getMapDataList().size() == 7);
        // Every goods either rose or fell against the day before.
        await(() -> page.wholeShopAdapter.getIncList().size() + page.wholeShopAdapter.getDecList().size() == 6);
        assertEquals(page.wholeShopAdapter.getMapDataList().get(6).getSdate(), page.wholeShopAdapter.getGoodAttri().getSdate());

        page.btnFood.performClick();
        await(() -> page.foodAdapter != null && page.foodAdapter.getCategoryList().size() == 2);
        await(() -> page.foodAdapter.getIncList().size() + page.foodAdapter.getDecList().size() == 2);
    }
}
