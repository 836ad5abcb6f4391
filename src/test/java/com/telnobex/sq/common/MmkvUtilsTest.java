package com.telnobex.sq.common;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MmkvUtilsTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        MmkvUtils.init(context);
    }

    @Test
    public void keepsWhatTheSplashReadsAcrossARestartAndClearsIt() {
        MmkvUtils.put("com.telnobex.sq.utils.KEY_USERID", "user-7");
        MmkvUtils.put("com.telnobex.sq.utils.KEY_TOKEN", "token-7");

        // A new start of the store reads what was written before.
        MmkvUtils.init(context);
        assertEquals("user-7", MmkvUtils.getString2("com.telnobex.sq.utils.KEY_USERID", ""));
        assertEquals("token-7", MmkvUtils.getString2("com.telnobex.sq.utils.KEY_TOKEN", ""));

        // A logout overwrites the token with an empty value.
        MmkvUtils.put("com.telnobex.sq.utils.KEY_TOKEN", "");
        assertEquals("", MmkvUtils.getString2("com.telnobex.sq.utils.KEY_TOKEN", "none"));
    }

    @Test
    public void readsEachValueWithTheTypeOfItsDefault() {
        MmkvUtils.put("talkNum", 5);
        MmkvUtils.put("themeColor", "#ff112233");

        assertEquals(5, MmkvUtils.getInt2("talkNum", 0));
        assertEquals(5, MmkvUtils.getByDefault("talkNum", 0));
        assertEquals("#ff112233", MmkvUtils.getByDefault("themeColor", ""));
        assertEquals("", MmkvUtils.getByDefault("bgKPI", ""));
    }

    @Test
    public void aValueOfAnotherTypeGivesTheDefault() {
        MmkvUtils.put("talkNum", "not a number");

        assertEquals(0, MmkvUtils.getInt2("talkNum", 0));
    }

    @Test
    public void anotherObjectIsKeptAsItsText() {
        MmkvUtils.put("price", new StringBuilder("12.5"));

        assertEquals("12.5", MmkvUtils.getString2("price", ""));
    }
}
