/*
 * Value-level checks of the AppUtils helpers: bracketed parameter values, server colour strings,
 * phone masking, splitting key-value pairs, detecting today's date, month bounds, MD5 of
 * passwords, date styles for export file names, and URL decoding.
 */
package com.telnobex.sq.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AppUtilsTest {

    @Test
    public void dateParametersAreTakenFromBetweenTheBrackets() {
        // The value between the brackets is taken wherever the brackets sit; text without brackets
        // comes back whole; an unclosed "[" is kept as it is; null gives "".
        assertEquals("2024-01-31", AppUtils.extractBetweenBrackets("[2024-01-31]"));
        assertEquals("2024-01-31", AppUtils.extractBetweenBrackets("SDate1=[2024-01-31],x"));
        assertEquals("2024-01-31", AppUtils.extractBetweenBrackets("2024-01-31"));
        assertEquals("[2024", AppUtils.extractBetweenBrackets("[2024"));
        assertEquals("", AppUtils.extractBetweenBrackets(null));
    }

    @Test
    public void serverColoursGetOneHashAndADefault() {
        // null or whitespace yields the default 333333, and a leading "#" is dropped, so "#ff0000"
        // and "ff0000" give the same value.
        assertEquals("333333", AppUtils.emptyToDefault(null));
        assertEquals("333333", AppUtils.emptyToDefault(" "));
        assertEquals("ff0000", AppUtils.emptyToDefault("#ff0000"));
        assertEquals("ff0000", AppUtils.emptyToDefault("ff0000"));
    }

    @Test
    public void phoneNumbersAreMaskedInTheMiddle() {
        // An 11-digit number keeps its first 3 and last 4 digits with 4 stars between them; a
        // 7-character value comes back unchanged, and null stays null.
        assertEquals("138****5678", AppUtils.maskMiddle("13812345678"));
        assertEquals("1234567", AppUtils.maskMiddle("1234567"));
        assertEquals(null, AppUtils.maskMiddle(null));
    }

    @Test
    public void keyValuePairsSplitAtTheFirstDelimiter() {
        // The split happens at the first delimiter only: "k,v,w" gives "k" and "v,w". Without a
        // delimiter, the whole text is "before" and "" is "after".
        assertEquals("k", AppUtils.substringBeforeDelimiter("k,v,w", ","));
        assertEquals("v,w", AppUtils.substringAfterDelimiter("k,v,w", ","));
        assertEquals("kv", AppUtils.substringBeforeDelimiter("kv", ","));
        assertEquals("", AppUtils.substringAfterDelimiter("kv", ","));
    }

    @Test
    public void visitRecordsOfTodayAreRecognised() {
        String now = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);

        assertTrue(AppUtils.isToday(now));
        // The date may use either "/" or "-" as separator; text that cannot be parsed, and null,
        // both give false.
        assertTrue(AppUtils.isToday(now.replace('/', '-')));
        assertFalse(AppUtils.isToday(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(yesterday.getTime())));
        assertFalse(AppUtils.isToday("not a date"));
        assertFalse(AppUtils.isToday((String) null));
        assertTrue(AppUtils.isToday(System.currentTimeMillis()));
        assertFalse(AppUtils.isToday(yesterday.getTimeInMillis()));
    }

    @Test
    public void monthBoundsTakeAOneBasedMonth() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The month is counted from 1, so 2 is February; 2024 is a leap year, so the last day is
        // the 29th, ending at 23:59:59.
        assertEquals("2024-02-01 00:00:00", f.format(AppUtils.getFirstDayOfMonth(2024, 2)));
        assertEquals("2024-02-29 23:59:59", f.format(AppUtils.getLastDayOfMonth(2024, 2)));
        // A zero-based Calendar month passed as is gives the month before.
        assertEquals("2023-12-01 00:00:00", f.format(AppUtils.getFirstDayOfMonth(2024, 0)));
        assertEquals("2023-12-31 23:59:59", f.format(AppUtils.getLastDayOfMonth(2024, 0)));
    }

    @Test
    public void passwordsAreSentAsLowerCaseMd5() {
        // The digest is expected as 32 lowercase hexadecimal characters.
        assertEquals("e10adc3949ba59abbe56e057f20f883e", AppUtils.md5("123456"));
    }

    @Test
    public void exportFileNamesUseTheStyleOfTheirPart() throws Exception {
        long time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2024-03-05 07:08:09").getTime();

        // From 2024-03-05 07:08:09: style 1 gives yyyyMMdd "20240305", style 2 gives HHmmss
        // "070809", and style 3 gives yyyy-MM-dd.
        assertEquals("20240305", AppUtils.formatDate(time, 1));
        assertEquals("070809", AppUtils.formatDate(time, 2));
        assertEquals("2024-03-05", AppUtils.formatDate(time, 3));
    }

    @Test
    public void urlEncodedTextIsDecodedAndBadTextKept() {
        // "+" becomes a space and "%26" becomes "&"; a lone "%" cannot be decoded, so the input is
        // returned unchanged.
        assertEquals("a b&c", AppUtils.urlDecode("a+b%26c"));
        assertEquals("100%", AppUtils.urlDecode("100%"));
        assertEquals("", AppUtils.urlDecode(null));
    }
}
