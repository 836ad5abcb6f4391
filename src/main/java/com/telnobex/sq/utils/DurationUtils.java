/*
 * Turns a millisecond count into a Chinese duration string by taking off whole days, hours,
 * minutes and seconds in turn and keeping the rest as milliseconds. Only units with a count above
 * zero are written.
 */
package com.telnobex.sq.utils;

/**
 * 根据時長毫秒获取時长 eg: 1天20小时14分51秒400毫秒
 * <br>
 * 相关api：{@link #formatDuration(Long)}
 */
public final class DurationUtils {



    /**
     * 返回根据毫秒计算出的时长 eg: 1天20小时14分51秒400毫秒
     * @param millis 毫秒
     * @return 时长
     */
    public static String formatDuration(final Long millis) {

        final Integer second = 1000;
        final Integer municipalPoint = 60 * second;
        final Integer hours = 60 * municipalPoint;
        final Integer days = 24 * hours;
        // Each count divides what is left after the larger units. For example, 159291400 gives 1
        // day and leaves 72891400, which gives 20 hours, then 14 minutes, 51 seconds and 400 ms:
        // 1天20小时14分51秒400毫秒.
        final Long dayNum = millis / days;
        final Long a = millis - dayNum * days;
        final Long hourseNum = a / hours;
        final Long b = millis - dayNum * days - hourseNum * hours;
        final Long minutesNum = b / municipalPoint;
        final Long c = millis - dayNum * days - hourseNum * hours - minutesNum * municipalPoint;
        final Long secondsNum = c / second;
        final Long e = millis - dayNum * days - hourseNum * hours - minutesNum * municipalPoint - secondsNum * second;
        final StringBuffer stringBuffer = new StringBuffer();
        // Zero units are skipped, so 3600000 gives just 1小时. Zero or negative input gives an empty
        // string, and a null millis fails when it is unboxed.
        if (dayNum > 0) {
            stringBuffer.append(dayNum + "天");
        }
        if (hourseNum > 0) {
            stringBuffer.append(hourseNum + "小时");
        }
        if (minutesNum > 0) {
            stringBuffer.append(minutesNum + "分");
        }
        if (secondsNum > 0) {
            stringBuffer.append(secondsNum + "秒");
        }
        if (e > 0) {
            stringBuffer.append(e + "毫秒");
        }
        return stringBuffer.toString();
    }



}
